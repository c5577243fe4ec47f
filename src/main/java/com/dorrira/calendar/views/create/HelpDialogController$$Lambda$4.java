/*
 * Mouse handler that keeps one NSSDatePicker and forwards each event, cast to MouseEvent, to the
 * static _lambda$createChooseTimeDialog$3; it holds no controller instance.
 */
package com.dorrira.calendar.views.create;

import com.dorrira.util.NSSDatePicker;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class HelpDialogController$$Lambda$4 implements EventHandler {
   private final NSSDatePicker arg$1;

   private HelpDialogController$$Lambda$4(NSSDatePicker picker) {
      this.arg$1 = picker;
   }

   public void handle(Event event) {
      HelpDialogController._lambda$createChooseTimeDialog$3(this.arg$1, (MouseEvent)event);
   }

   /**
    * Each call returns a new handler bound to the given picker.
    */
   public static EventHandler lambdaFactory$(NSSDatePicker picker) {
      return new HelpDialogController$$Lambda$4(picker);
   }
}
