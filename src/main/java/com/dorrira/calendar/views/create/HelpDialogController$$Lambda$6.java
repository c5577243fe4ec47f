/*
 * Callback holding one HelpDialogController; each call casts its argument to ListView and returns
 * whatever _lambda$createLocationMeeting$8 builds for that view.
 */
package com.dorrira.calendar.views.create;

import javafx.scene.control.ListView;
import javafx.util.Callback;

final class HelpDialogController$$Lambda$6 implements Callback {
   private final HelpDialogController arg$1;

   private HelpDialogController$$Lambda$6(HelpDialogController controller) {
      this.arg$1 = controller;
   }

   /**
    * A non-ListView argument throws ClassCastException.
    */
   public Object call(Object view) {
      return HelpDialogController._lambda$createLocationMeeting$8(this.arg$1, (ListView)view);
   }

   public static Callback lambdaFactory$(HelpDialogController controller) {
      return new HelpDialogController$$Lambda$6(controller);
   }
}
