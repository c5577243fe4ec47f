/*
 * Gives the view the forward transition, then switches between NSSNextTransition and
 * NSSPreviousTransition each time the shared DocumentManager back flag changes; true selects the
 * previous transition.
 */
package com.dorrira.util;

import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.documentmanager.DocumentManager;

public class TransitionUtils {

    public static void setTransitionView(View view){
        view.setShowTransitionFactory(NSSNextTransition::new);
        DocumentManager.simpleBooleanProperty_transiton_EventBack.addListener(observable -> {
            if (!DocumentManager.simpleBooleanProperty_transiton_EventBack.get()){
                view.setShowTransitionFactory(NSSNextTransition::new);
            }else {
                view.setShowTransitionFactory(NSSPreviousTransition::new);
            }
        });
    }

}
