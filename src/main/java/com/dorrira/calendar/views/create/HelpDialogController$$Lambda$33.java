/*
 * Adapts a mouse event into a call on HelpDialogController: the handler holds a controller and a
 * LocationMeeting fixed at creation and passes both, with the event cast to MouseEvent, to
 * _lambda$null$5.
 */
package com.dorrira.calendar.views.create;

import com.dorrira.calendar.model.LocationMeeting;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class HelpDialogController$$Lambda$33 implements EventHandler {
   private final HelpDialogController arg$1;
   private final LocationMeeting arg$2;

   private HelpDialogController$$Lambda$33(HelpDialogController controller, LocationMeeting meeting) {
      this.arg$1 = controller;
      this.arg$2 = meeting;
   }

   /**
    * Any event that is not a MouseEvent fails the cast with ClassCastException.
    */
   public void handle(Event event) {
      HelpDialogController._lambda$null$5(this.arg$1, this.arg$2, (MouseEvent)event);
   }

   public static EventHandler lambdaFactory$(HelpDialogController controller, LocationMeeting meeting) {
      return new HelpDialogController$$Lambda$33(controller, meeting);
   }
}
