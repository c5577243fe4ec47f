package com.dorrira.textfieldautocompletion.model;

import com.dorrira.vietkey.inputmethod.VietKeyInput;

import javafx.scene.control.TextField;
import javafx.scene.input.KeyEvent;

/**
 * Text field for Vietnamese text: typed keys go through the vietkey input method when one is
 * chosen (see VietKeyInput); with none chosen it types as a plain TextField.
 */
public class TextFieldVni extends TextField {

    public TextFieldVni() {
        this("");
    }

    public TextFieldVni(String text) {
        super(text);
        addEventFilter(KeyEvent.KEY_TYPED, event -> {
            String ch = event.getCharacter();
            if (ch != null && ch.length() == 1 && VietKeyInput.type(this, ch.charAt(0))) {
                event.consume();
            }
        });
    }
}
