/*
 * Change listener that forwards each change, together with the controller and a CheckBox captured
 * at creation, to the static _lambda$createParticipantsView$14.
 */
package com.dorrira.calendar.views.create;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.CheckBox;

final class HelpDialogController$$Lambda$9 implements ChangeListener {
   private final HelpDialogController arg$1;
   private final CheckBox arg$2;

   private HelpDialogController$$Lambda$9(HelpDialogController controller, CheckBox box) {
      this.arg$1 = controller;
      this.arg$2 = box;
   }

   /**
    * Both values are cast to String, so the listener suits only a String-valued observable; null
    * passes the cast, and any other type throws ClassCastException.
    */
   public void changed(ObservableValue value, Object oldValue, Object newValue) {
      HelpDialogController._lambda$createParticipantsView$14(this.arg$1, this.arg$2, value, (String)oldValue, (String)newValue);
   }

   public static ChangeListener lambdaFactory$(HelpDialogController controller, CheckBox box) {
      return new HelpDialogController$$Lambda$9(controller, box);
   }
}
