// Stand-in for Gluon Glisten's AutoCompleteTextField: a text field typed for the kind of value
// picked from its suggestions. The app only declares a field of this type.
package com.gluonhq.charm.glisten.control;

import javafx.scene.control.TextField;

public class AutoCompleteTextField<T> extends TextField {

    public AutoCompleteTextField() {
        getStyleClass().add("auto-complete-text-field");
    }
}
