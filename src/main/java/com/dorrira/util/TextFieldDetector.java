/*
 * Adds focus listeners to JavaFX TextField controls. On iOS, focusing a field hides its own text
 * and hands the ModeTextField to the NativePlugin service so the native field can be set up. On
 * blur, the text colour is restored according to the mode. Fields come from a ".text-field" style
 * lookup under the stored view or from an explicit varargs list, and both routes share
 * addListenerFocus. Lookup records the newest instance in a static field.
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
import javafx.scene.control.TextField;

public class TextFieldDetector {

    /**
     * Replaced on every Lookup call, so only the latest detector is reachable here.
     */
    public static TextFieldDetector detector = null;

    private Node view;

    public TextFieldDetector(Node view) {
        this.view = view;
    }

    public static TextFieldDetector Lookup(Node view){
        detector = new TextFieldDetector(view);
        return detector;
    }

    public void settingTextField(ModeTextField modeTextField){
        // The instanceof check skips nodes that carry the style class but are not TextField.
        Set<Node> lst = view.lookupAll(".text-field");
        for (Node n :
                lst) {
            if (n instanceof TextField){
                TextField txt = (TextField) n;
                addListenerFocus(txt, modeTextField);
            }
        }
    }

    public void settingTextField(ModeTextField modeTextField,TextField... txts){
        for (int i = 0; i < txts.length; i++) {
            addListenerFocus(txts[i], modeTextField);
        }
    }

    void addListenerFocus(TextField txt, ModeTextField modeTextField){
        txt.focusedProperty().addListener((arg, oldVal, newVal) -> {
            // Deferred to the FX thread; off iOS nothing happens on focus changes.
            Platform.runLater(()->{
                if (com.gluonhq.charm.down.Platform.isIOS()){
                    if (newVal){
                        // hide the JavaFX text while the native iOS field is in use
                        txt.setStyle("-fx-text-fill: transparent;");

                        Services.get(NativePlugin.class).ifPresent(nativePlugin -> {
                            nativePlugin.settingTextFieldIOS(modeTextField);
                        });

                    }else{

                        // LOGIN and DEFAULT restore white text and LIGHT restores black; any other
                        // mode leaves the text transparent after blur.
                        switch (modeTextField){
                            case LOGIN:
                            case DEFAULT:
                                txt.setStyle("-fx-text-fill: #ffffff;");
                                break;
                            case LIGHT:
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

    /**
     * Returns a new list on each call, in the order of the lookup set; it is empty when no
     * TextField matches.
     */
    public List<TextField> getAllTextField(){
        List<TextField> lstTemp = new ArrayList<>();
        Set<Node> lst = view.lookupAll(".text-field");
        for (Node n :
                lst) {
            if (n instanceof TextField){
                TextField txt = (TextField) n;
                lstTemp.add(txt);
            }
        }
        return lstTemp;
    }

}
