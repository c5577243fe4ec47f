/*
 * Routes a mouse event to a static HelpDialogController method named for
 * createParticipantsOrtherDialog. The controller, three TextFieldVni fields and a Text node
 * captured at creation are passed with it.
 */
package com.dorrira.calendar.views.create;

import com.dorrira.textfieldautocompletion.model.TextFieldVni;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;
import javafx.scene.text.Text;

final class OtherDialogMouseHandler32 implements EventHandler {
    private final HelpDialogController controller;
    private final TextFieldVni field;
    private final TextFieldVni field1;
    private final TextFieldVni field2;
    private final Text text;

    private OtherDialogMouseHandler32(HelpDialogController controller, TextFieldVni field, TextFieldVni field1, TextFieldVni field2, Text text) {
        this.controller = controller;
        this.field = field;
        this.field1 = field1;
        this.field2 = field2;
        this.text = text;
    }

    /**
     * The three fields share one type, so their order here must match what the target method
     * expects; a swap still compiles but hands each field to the wrong slot.
     */
    public static EventHandler lambdaFactory$(HelpDialogController controller, TextFieldVni field, TextFieldVni field1, TextFieldVni field2, Text text) {
        return new OtherDialogMouseHandler32( controller,  field,  field1,  field2,  text);
    }

    @Override
    public void handle(Event arg0) {
        // The raw Event is cast to MouseEvent, so registering this handler for another event type
        // throws ClassCastException.
        HelpDialogController._lambda$createParticipantsOrtherDialog$32(controller, field, field1, field2, text, (MouseEvent) arg0);
    }
}
