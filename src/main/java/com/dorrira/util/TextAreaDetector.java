/*
 * Adds focus listeners to JavaFX TextArea controls. On iOS, focusing an area makes its own text
 * transparent and asks the NativePlugin service to set up the native text field for the given
 * ModeTextField. Losing focus turns the text back to black, but only in TEXT_AREA mode. The areas
 * come either from a ".text-area" style lookup under the stored view or from an explicit list, and
 * both paths end in addListenerFocus. Lookup also saves each new detector in a shared static
 * field.
 */
package com.dorrira.util;

import com.gluonhq.charm.down.Services;
import com.gluonhq.charm.down.plugins.ModeTextField;
import com.gluonhq.charm.down.plugins.NativePlugin;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.control.TextArea;

public class TextAreaDetector {

    /**
     * Each Lookup call overwrites this, so it holds only the newest detector; calling the
     * constructor directly leaves it untouched.
     */
    public static TextAreaDetector detector = null;

    private Node view;

    public TextAreaDetector(Node view) {
        this.view = view;
    }

    public static TextAreaDetector Lookup(Node view){
        detector = new TextAreaDetector(view);
        return detector;
    }

    public void settingTextArea(ModeTextField modeTextField){
        // lookupAll matches the view and its descendants by style class; the instanceof check
        // drops matched nodes that are not TextArea.
        Set<Node> lst = view.lookupAll(".text-area");
        for (Node n :
                lst) {
            if (n instanceof TextArea){
                TextArea txt = (TextArea) n;
                addListenerFocus(txt, modeTextField);
            }
        }
    }

    public void settingTextArea(ModeTextField modeTextField, TextArea... txts){
        for (int i = 0; i < txts.length; i++) {
            addListenerFocus(txts[i], modeTextField);
        }
    }

    void addListenerFocus(TextArea txt, ModeTextField modeTextField){
        // Each call adds one more listener, so setting up the same area twice makes two listeners
        // run on every focus change.
        txt.focusedProperty().addListener((value, oldValue, newValue) -> {
            // The work runs on the FX thread after the focus event; on any platform other than iOS
            // the listener does nothing.
            Platform.runLater(()->{
                if (com.gluonhq.charm.down.Platform.isIOS()){
                    if (newValue){
                        // hide the JavaFX text while the native iOS field is in use
                        txt.setStyle("-fx-text-fill: transparent;");

                        Services.get(NativePlugin.class).ifPresent(nativePlugin -> {
                            nativePlugin.settingTextFieldIOS(modeTextField);
                        });
                    }else{
                        // Only TEXT_AREA mode restores a colour; in every other mode the text
                        // stays transparent after focus leaves.
                        switch (modeTextField){
                            case TEXT_AREA:
                                txt.setStyle("-fx-text-fill: #000000;");
                                break;
                            default:
                                break;
                        }
                    }
                }
            });
        });
    }

    public List<TextArea> getAllTextArea(){
        List<TextArea> lstTemp = new ArrayList<>();
        Set<Node> lst = view.lookupAll(".text-area");
        for (Node n :
                lst) {
            if (n instanceof TextArea){
                TextArea txt = (TextArea) n;
                lstTemp.add(txt);
            }
        }
        return lstTemp;
    }

}
