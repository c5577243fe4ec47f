/*
 * Builds one notification-setting row. It loads a layout from togglenotifyvbox.fxml and shows the
 * module name in its label. It then replaces the HBox content with a switch whose starting state
 * comes from the module's active flag. A press on the switch asks the given ToggleNotifyController
 * to set that module's notification to the opposite of the switch's current state.
 */
package com.dorrira.userinfo.views;

import com.dorrira.userinfo.model.NotifyModule;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.SwitchLabelButton;

import java.io.IOException;

import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

/**
 * Một View cho item setting notification
 */
public class ToggleNotifyVBoxController extends VBox {

    private SwitchLabelButton toggleNotifySw;
    private VBox toggleNotifyVBox;

    private Label toggleNotifyLabel;
    private HBox toggleNotifyHBox;

    public ToggleNotifyVBoxController(NotifyModule notifyModule, final ToggleNotifyController toggleNotifyController) {

        toggleNotifySw = ComponentUtils.createSwitch();
        toggleNotifyVBox = getView();
        toggleNotifyLabel = (Label) toggleNotifyVBox.lookup("#toggleNotifyLabel");
        toggleNotifyHBox = (HBox) toggleNotifyVBox.lookup("#toggleNotifyHBox");
        toggleNotifyLabel.setText(notifyModule.getModuleName());

        // Acts only when pressed turns true, not on release, so one tap sends one update carrying
        // the negation of the state read at press time.
        toggleNotifySw.pressedProperty().addListener((value, oldValue, newValue) -> {
            if (newValue) {
                toggleNotifyController.updateToggleNotify(notifyModule.getModuleEnum(), !toggleNotifySw.isState());
            }
        });
        // Removes whatever the FXML placed in the HBox, so the created switch is what the row
        // shows.
        toggleNotifyHBox.getChildren().clear();
        ComponentUtils.addSwitch(toggleNotifyHBox, toggleNotifySw, "");
        toggleNotifySw.setState(notifyModule.isActive());
        this.getChildren().add(toggleNotifyVBox);

    }

    /**
     * If an IOException occurs, the stack trace is printed and an empty VBox is returned instead
     * of the exception being thrown.
     */
    public VBox getView() {
        VBox pnLogin = null;
        try {
            pnLogin = (VBox) FXMLLoader.load(ToggleNotifyVBoxController.class.getResource("togglenotifyvbox.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            pnLogin = new VBox();
        }
        return pnLogin;
    }

}
