/*
 * Controller for the inspection dialog. FXML injects the labels, button, close image and layout
 * boxes, then initialize fills the texts from the VI_LOCALE calendar bundle, sets the close icon
 * and rebuilds the notification row. The email and SMS switches are created in the constructor,
 * before injection, so they exist even when they are not shown. Whether each one is added depends
 * on static flags in ButtonCellController, read when initialize runs. Getters expose the switches,
 * the close image and the commit button to the code that opens the dialog.
 */
package com.dorrira.calendar.views.buttons;

import com.gluonhq.charm.glisten.control.Dialog;
import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.SwitchLabelButton;

import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

/**
 * Hộp thoại tạo ra từ nút ở tùy chọn trong ô thời gian.
 */
public class InspectionCalendarDialogButtonController {

    @FXML
    private Label inspectionCalendarLabel;
    @FXML
    private Label inspectionContentCalendarLabel;
    @FXML
    private ImageView exitImagView;
    @FXML
    private Button inspectionCalendarButton;
    @FXML
    private View inspectionView;
    @FXML
    private VBox inspectionCalendarVBox;
    @FXML
    private HBox notifyHBox;

    private SwitchLabelButton emailSw, smsSw;

    Dialog<View> dialog = new Dialog<>();

    /**
     * The switches are built here rather than in initialize, so the getters return them even
     * before the FXML is loaded.
     */
    public InspectionCalendarDialogButtonController() {
        emailSw = ComponentUtils.createSwitch();
        smsSw = ComponentUtils.createSwitch();
    }

    public void initialize() {
        ResourceBundle calendarBundle = ResourceBundle.getBundle("com.dorrira.calendar.views.main.calendar", DocumentManager.VI_LOCALE);
        inspectionCalendarLabel.setText(calendarBundle.getString("inspection_title"));
        inspectionContentCalendarLabel.setText(calendarBundle.getString("inspection_content"));

        // The icon path is resolved against DocumentManager's class, not this one.
        exitImagView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic_closethick_1x.png", DocumentManager.class));

        inspectionCalendarButton.setText(calendarBundle.getString("inspection_commit"));

        // The row is cleared first so that repeated initialize calls do not stack duplicate
        // switches; with both flags true it ends up holding two switches, email then SMS.
        notifyHBox.getChildren().clear();
        if (ButtonCellController.sendEmail) {
            ComponentUtils.addSwitch(notifyHBox, emailSw, calendarBundle.getString("inspection_email"));
        }
        if (ButtonCellController.sendSMS) {
            ComponentUtils.addSwitch(notifyHBox, smsSw, calendarBundle.getString("inspection_sms"));
        }
    }

    @Deprecated
    public FXMLLoader getFXMLLoader() {
        // Returns an unloaded loader for inspectioncalendar.fxml in this class's package; the
        // caller must call load.
        FXMLLoader fxmlLoader = new FXMLLoader();
        fxmlLoader.setLocation(InspectionCalendarDialogButtonController.class.getResource("inspectioncalendar.fxml"));
        return fxmlLoader;
    }

    public ImageView getExitImagView() {
        return exitImagView;
    }

    public void setExitImagView(ImageView exitImagView) {
        this.exitImagView = exitImagView;
    }

    public SwitchLabelButton getEmailSw() {
        return emailSw;
    }

    public void setEmailSw(SwitchLabelButton emailSw) {
        this.emailSw = emailSw;
    }

    public SwitchLabelButton getSmsSw() {
        return smsSw;
    }

    public void setSmsSw(SwitchLabelButton smsSw) {
        this.smsSw = smsSw;
    }

    public Button getInspectionCalendarButton() {
        return inspectionCalendarButton;
    }
}
