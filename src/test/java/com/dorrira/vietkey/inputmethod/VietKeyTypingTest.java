package com.dorrira.vietkey.inputmethod;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dorrira.AppHarness;
import com.dorrira.cucthuehcm.DocumentApplication;
import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.control.TextInputControl;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import org.junit.jupiter.api.Test;

/** Vietnamese typing in a screen's text field: off, keys type as they are; with Telex chosen, they add marks. */
class VietKeyTypingTest {

    @Test
    void telexKeysTypedInASearchFieldMakeVietnameseLetters() throws Exception {
        try (AppHarness app = AppHarness.start(DocumentApplication::new)) {
            app.open("FIND_TAXPAYER");
            app.waitFor("the search field", () -> app.find("#searchTextField") != null);
            Node field = app.find("#searchTextField");

            typeKeys(field, "Vieetj");
            assertEquals("Vieetj", AppHarness.fx(() -> ((TextInputControl) field).getText()));

            try {
                // As the on-screen keyboard's language key chooses it.
                VietKeyInput.setInputMethod(InputMethods.Telex);
                app.type("#searchTextField", "");
                typeKeys(field, "Vieetj Nam ddaats");
                assertEquals("Việt Nam đất", AppHarness.fx(() -> ((TextInputControl) field).getText()));

                // The horn key on "oa" puts a breve on the a.
                app.type("#searchTextField", "");
                typeKeys(field, "hoawcj");
                assertEquals("hoặc", AppHarness.fx(() -> ((TextInputControl) field).getText()));
            } finally {
                VietKeyInput.setInputMethod(null);
            }
        }
    }

    /** Types the keys one by one, as a keyboard does. */
    private static void typeKeys(Node field, String keys) throws Exception {
        AppHarness.fx(() -> {
            field.requestFocus();
            ((TextInputControl) field).end();
            for (char key : keys.toCharArray()) {
                Event.fireEvent(field, new KeyEvent(KeyEvent.KEY_TYPED, String.valueOf(key), "", KeyCode.UNDEFINED,
                        false, false, false, false));
            }
            return null;
        });
    }
}
