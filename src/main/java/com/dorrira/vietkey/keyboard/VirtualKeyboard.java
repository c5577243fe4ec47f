/*
 * Builds a VBox of key rows for one of three layouts and rebuilds every button whenever the
 * layout, shift or input method changes, so labels always match the current state. Each key action
 * looks up the scene's focused text control at the moment of the press, so typing follows focus. A
 * character goes through VietKeyInput.type first and is inserted plainly only when that returns
 * false. Enter adds a newline only in an editable TextArea; anywhere else it hides the keyboard
 * through KeyboardGUI.
 */
package com.dorrira.vietkey.keyboard;

import com.dorrira.vietkey.inputmethod.InputMethods;
import com.dorrira.vietkey.inputmethod.VietKeyInput;

import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextInputControl;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

/**
 * On-screen keyboard shown by KeyboardGUI. Its keys type into the focused text control of the
 * scene without taking the focus. The "VI" key turns Vietnamese Telex typing on and off.
 */
public class VirtualKeyboard extends VBox {

    /**
     * Selects which row set build() lays out; only TEXT gets the shift key.
     */
    public enum Type {
        TEXT, NUMERIC, SYMBOL
    }

    /**
     * Each string is one row and each char becomes one key; the last row also gets a backspace key
     * appended.
     */
    private static final String[] TEXT_ROWS = {"qwertyuiop", "asdfghjkl", "zxcvbnm"};
    private static final String[] NUMERIC_ROWS = {"123", "456", "789", ".0-"};
    private static final String[] SYMBOL_ROWS = {"1234567890", "@#$%&*-+()", "!\"':;/?,."};

    private Type type = Type.TEXT;
    private boolean shift = false;

    public VirtualKeyboard() {
        getStyleClass().add("virtual-keyboard");
        setFillWidth(true);
        build();
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        // A null or unchanged type is ignored, so no needless rebuild happens.
        if (type != null && type != this.type) {
            this.type = type;
            build();
        }
    }

    private void build() {
        // Old buttons are dropped first; every call replaces them all.
        getChildren().clear();
        String[] rows = type == Type.NUMERIC ? NUMERIC_ROWS : type == Type.SYMBOL ? SYMBOL_ROWS : TEXT_ROWS;
        for (int r = 0; r < rows.length; r++) {
            HBox row = new HBox();
            row.getStyleClass().add("keyboard-row");
            // In TEXT the last row becomes ⇧ z x c v b n m ⌫.
            if (type == Type.TEXT && r == rows.length - 1) {
                row.getChildren().add(key("⇧", () -> {
                    shift = !shift;
                    build();
                }));
            }
            for (char c : rows[r].toCharArray()) {
                // The case is fixed when the key is built: with shift on, 'q' becomes a key
                // labelled "Q" that types 'Q'.
                char ch = shift ? Character.toUpperCase(c) : c;
                row.getChildren().add(key(String.valueOf(ch), () -> typeChar(ch)));
            }
            if (r == rows.length - 1) {
                row.getChildren().add(key("⌫", this::backspace));
            }
            VBox.setVgrow(row, Priority.ALWAYS);
            getChildren().add(row);
        }
        HBox bottom = new HBox();
        bottom.getStyleClass().add("keyboard-row");
        // From TEXT this key reads "123" and opens NUMERIC; from NUMERIC or SYMBOL it reads "ABC"
        // and returns to TEXT.
        bottom.getChildren().add(key(type == Type.TEXT ? "123" : "ABC",
                () -> setType(type == Type.TEXT ? Type.NUMERIC : Type.TEXT)));
        bottom.getChildren().add(key("#+=", () -> setType(Type.SYMBOL)));
        // The label comes from VietKeyInput's current input method: null shows EN. Pressing
        // toggles between null and Telex, then rebuilds so the label updates.
        bottom.getChildren().add(key(VietKeyInput.getInputMethod() == null ? "EN" : "VI", () -> {
            VietKeyInput.setInputMethod(VietKeyInput.getInputMethod() == null ? InputMethods.Telex : null);
            build();
        }));
        // The space key takes whatever width the other bottom keys leave.
        Button space = key(" ", () -> typeChar(' '));
        HBox.setHgrow(space, Priority.ALWAYS);
        space.setMaxWidth(Double.MAX_VALUE);
        bottom.getChildren().add(space);
        bottom.getChildren().add(key("↵", this::enter));
        getChildren().add(bottom);
    }

    private Button key(String text, Runnable action) {
        Button button = new Button(text);
        button.getStyleClass().add("keyboard-key");
        // The key must not take the focus from the text control it types into.
        button.setFocusTraversable(false);
        // Unbounded max sizes let keys stretch to fill their row, and rows fill the keyboard
        // height.
        button.setMaxHeight(Double.MAX_VALUE);
        button.setMaxWidth(Double.MAX_VALUE);
        HBox.setHgrow(button, Priority.ALWAYS);
        button.setOnAction(e -> action.run());
        return button;
    }

    private TextInputControl target() {
        Scene scene = getScene();
        // Null when the keyboard is not in a scene or the focus owner is not a text control.
        Node owner = scene == null ? null : scene.getFocusOwner();
        return owner instanceof TextInputControl ? (TextInputControl) owner : null;
    }

    private void typeChar(char ch) {
        TextInputControl control = target();
        if (control == null || !control.isEditable()) {
            return;
        }
        // A true result means VietKeyInput already changed the text itself, for example by
        // composing a Telex letter.
        if (!VietKeyInput.type(control, ch)) {
            control.replaceSelection(String.valueOf(ch));
        }
        // Shift lasts for one typed character, then the keys return to lowercase. If there was no
        // target, shift stays on.
        if (shift) {
            shift = false;
            build();
        }
    }

    private void backspace() {
        TextInputControl control = target();
        if (control != null && control.isEditable()) {
            control.deletePreviousChar();
        }
    }

    private void enter() {
        TextInputControl control = target();
        // A TextField or a read-only control hides the keyboard instead.
        if (control instanceof TextArea && control.isEditable()) {
            control.replaceSelection("\n");
        } else {
            KeyboardGUI.hideKeyboard();
        }
    }
}
