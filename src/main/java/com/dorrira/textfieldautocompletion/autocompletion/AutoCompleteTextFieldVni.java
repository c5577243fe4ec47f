/*
 * Filters on every text change and rebuilds the popup from the current suggestion list. The text
 * listener drives both value and the popup, and pick writes the text with that listener muted.
 */
package com.dorrira.textfieldautocompletion.autocompletion;

import com.dorrira.textfieldautocompletion.model.TextFieldVni;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.geometry.Side;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;

/**
 * Vietnamese text field that offers, below itself, the suggestions whose text (toString) holds
 * the typed text, ignoring case and Vietnamese marks. Picking one shows its text and sets value.
 * Typing afterwards clears value, so value is null until a suggestion is picked.
 */
public class AutoCompleteTextFieldVni<T> extends TextFieldVni {

    private static final int MAX_SHOWN = 10;

    private final ObjectProperty<T> value = new SimpleObjectProperty<>(this, "value");
    private final ContextMenu suggestionsPopup = new ContextMenu();
    private List<T> possibleSuggestions = Collections.emptyList();
    /**
     * Set only while pick writes the text, so the text listener neither clears value nor reopens
     * the popup for that change.
     */
    private boolean picking = false;

    public AutoCompleteTextFieldVni() {
        super();
        textProperty().addListener((observable, oldText, newText) -> {
            if (picking) {
                return;
            }
            // Any typed change drops the earlier pick, so value never disagrees with the text
            // shown.
            value.set(null);
            showSuggestions(newText);
        });
        focusedProperty().addListener((observable, oldValue, focused) -> {
            // Losing focus hides the popup but keeps both the text and value.
            if (!focused) {
                suggestionsPopup.hide();
            }
        });
    }

    public ObjectProperty<T> valueProperty() {
        return value;
    }

    /**
     * Keeps the caller's list, so items added to it later are offered too.
     */
    public void setPossibleSuggestions(List<T> possibleSuggestions) {
        this.possibleSuggestions = possibleSuggestions == null ? Collections.emptyList() : possibleSuggestions;
    }

    private void showSuggestions(String text) {
        String typed = normalize(text);
        // Blank or spaces-only input hides the popup, and a field that is not yet in a scene is
        // not filtered.
        if (typed.isEmpty() || getScene() == null) {
            suggestionsPopup.hide();
            return;
        }
        List<MenuItem> items = new ArrayList<>();
        // Iterates a copy, since the caller's list is kept by reference and may change in the
        // meantime.
        for (T suggestion : new ArrayList<>(possibleSuggestions)) {
            if (suggestion == null) {
                continue;
            }
            String shown = String.valueOf(suggestion);
            // Both sides go through normalize, so typing "da nang" matches "Đà Nẵng", whose
            // normalized form is also "da nang".
            if (normalize(shown).contains(typed)) {
                MenuItem item = new MenuItem(shown);
                item.setOnAction(e -> pick(suggestion));
                items.add(item);
                // Stops at MAX_SHOWN matches, taken in the list's order.
                if (items.size() == MAX_SHOWN) {
                    break;
                }
            }
        }
        suggestionsPopup.getItems().setAll(items);
        if (items.isEmpty()) {
            suggestionsPopup.hide();
        } else if (!suggestionsPopup.isShowing()) {
            suggestionsPopup.show(this, Side.BOTTOM, 0, 0);
        }
    }

    private void pick(T suggestion) {
        picking = true;
        try {
            setText(String.valueOf(suggestion));
            positionCaret(getText().length());
        } finally {
            // The finally block clears the flag even if setText throws, so later typing is not
            // ignored.
            picking = false;
        }
        suggestionsPopup.hide();
        value.set(suggestion);
    }

    private static String normalize(String text) {
        if (text == null) {
            return "";
        }
        // Trims and lowercases first; then NFD splits each letter from its marks and \p{M} removes
        // the marks, so "Ế" becomes "e".
        String plain = Normalizer.normalize(text.trim().toLowerCase(), Normalizer.Form.NFD)
                .replaceAll("\\p{M}", "");
        // NFD does not split đ, so it is mapped to d here; because lowercasing runs first, Đ is
        // covered too.
        return plain.replace('đ', 'd');
    }
}
