package com.dorrira.textfieldautocompletion.model;

import com.dorrira.vietkey.inputmethod.VietKeyInput;

import javafx.scene.control.TextArea;
import javafx.scene.input.KeyEvent;

/**
 * Text area for Vietnamese text: typed keys go through the vietkey input method when one is
 * chosen (see VietKeyInput); with none chosen it types as a plain TextArea.
 */
public class TextAreaVni extends TextArea {

    public TextAreaVni() {
        this("");
    }

    public TextAreaVni(String text) {
        super(text);
        addEventFilter(KeyEvent.KEY_TYPED, event -> {
            String ch = event.getCharacter();
            if (ch != null && ch.length() == 1 && VietKeyInput.type(this, ch.charAt(0))) {
                event.consume();
            }
        });
    }
}
