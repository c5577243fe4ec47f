/*
 * Change listener that forwards each change, together with the controller and ListView captured at
 * creation, to the static _lambda$createChaiMainVBox$9.
 */
package com.dorrira.calendar.views.create;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.ListView;

final class HelpDialogController$$Lambda$7 implements ChangeListener {
   private final HelpDialogController arg$1;
   private final ListView arg$2;

   private HelpDialogController$$Lambda$7(HelpDialogController controller, ListView view) {
      this.arg$1 = controller;
      this.arg$2 = view;
   }

   /**
    * Both values are cast to String, so the listener suits only a String-valued observable; null
    * passes the cast, and any other type throws ClassCastException.
    */
   public void changed(ObservableValue value, Object oldValue, Object newValue) {
      HelpDialogController._lambda$createChaiMainVBox$9(this.arg$1, this.arg$2, value, (String)oldValue, (String)newValue);
   }

   public static ChangeListener lambdaFactory$(HelpDialogController controller, ListView view) {
      return new HelpDialogController$$Lambda$7(controller, view);
   }
}
