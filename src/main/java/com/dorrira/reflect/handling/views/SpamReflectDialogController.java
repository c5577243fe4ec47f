/*
 * Drives the confirmation view shown before a reflection is marked as spam, and submits the
 * request when the user agrees. The expected call order is getFXMLLoader, loading the view,
 * initView, then initAction. initView fills the texts from the resource bundle and the
 * "Event_Name" cache entry, and stores the detail controller that the button handlers use.
 * Submitting hides the dialog, shows the progress bar and sends a request built from the
 * "REFLECT_ID" and "Event_Value" cache entries. A one-shot listener on the returned list then
 * shows a success or failure toast, navigating on success or reopening the dialog on failure.
 */
package com.dorrira.reflect.handling.views;

import com.gluonhq.charm.glisten.control.Toast;
import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.reflect.detail.views.ReflectDetailController;
import com.dorrira.reflect.model.ReflectHandles;
import com.dorrira.service.cache.memory.ObservableListCache;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.task.model.reflect.ReflectHelps;
import com.dorrira.util.HelpSwitchView;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Button;
import javafx.scene.control.Label;

/**
 * Spam Reflect dialog.
 */
public class SpamReflectDialogController {

    @FXML
    private Button cancelButton;
    @FXML
    private Label confirmSpamReflectLabel;
    /**
     * Static, so it is shared by all instances. It is set when submit is pressed and cleared once
     * a non-empty result arrives.
     */
    public static boolean pressSubmitSpamButton = false;
    ResourceBundle reflectBundle;

    @FXML
    private View spamReflectView;

    @FXML
    private Button submitButton;

    ReflectDetailController detailController;

    ListChangeListener<ReflectHandles> listChangeListenerResult = null;

    /**
     * Context of spam reflect confirm view
     *
     * @param reflectDetailController
     */
    public void initView(ReflectDetailController reflectDetailController) {

        reflectBundle = ResourceBundle.getBundle("com.dorrira.reflect.list.views.reflect", DocumentManager.VI_LOCALE);

        String reflectName = ServiceCache.getValue("Event_Name");

        // The cached name is appended after the bundle text and followed by "?", so a name of "A"
        // yields the bundle text followed by "A?".
        confirmSpamReflectLabel.setText(reflectBundle.getString("confirm-spam-reflect") + reflectName + "?");
        submitButton.setText(reflectBundle.getString("yes"));
        cancelButton.setText(reflectBundle.getString("no"));

        this.detailController = reflectDetailController;
        detailController.getDialog().setTitleText(reflectBundle.getString("yes"));

    }

    /**
     *
     * @return instance of FXMLLoader. this method called First in parent
     * controller.
     */
    public FXMLLoader getFXMLLoader() {
        FXMLLoader fxmlLoader = new FXMLLoader();
        fxmlLoader.setLocation(SpamReflectDialogController.class.getResource("spam_reflect_dialog.fxml"));
        return fxmlLoader;
    }

    /**
     * Initialize action for two button inside dialog.
     */
    public void initAction() {
        submitButton.setOnAction((ActionEvent event) -> {
            detailController.getDialog().hide();
            detailController.showProgressBar();
            pressSubmitSpamButton = true;
            moveToSpamReflect();
        });

        cancelButton.setOnAction((ActionEvent event) -> {
            detailController.getDialog().hide();
        });
    }

    /**
     * Method for send data to Hub then move to Spam
     */
    private void moveToSpamReflect() {
        ReflectHelps reflectHelps = new ReflectHelps();

        // A cached value of the text "null" is replaced by "0". For example, a REFLECT_ID of
        // "null" gives reflectId 0, and an Event_Value of "14" gives moveToTask 14. Non-numeric
        // text makes the parse below throw NumberFormatException.
        String reflectIdStr = "null".equals(ServiceCache.getValue("REFLECT_ID")) ? "0" : ServiceCache.getValue("REFLECT_ID");
        String moveToTaskStr = "null".equals(ServiceCache.getValue("Event_Value")) ? "0" : ServiceCache.getValue("Event_Value");

        long reflectId = Long.parseLong(reflectIdStr);
        int moveToTask = Integer.parseInt(moveToTaskStr);

        List<Integer> fileAttachments = new ArrayList<>();

        String description = "";

        ObservableList<ReflectHandles> result;

        // The first account entry is the server prefix for the request path, and entries 1, 2 and
        // 3 are passed through as further arguments. All other fields are empty or zero except the
        // reflection id and the step value. The outcome comes back through the observable list
        // that the listener below watches.
        result = reflectHelps.handlingReflect(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
                DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "07",
                "070008", reflectId, moveToTask, 0L, description, "",
                0, 0L, "", "", "", "", "", "", "",
                fileAttachments, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));

        listChangeListenerResult = new ListChangeListener<ReflectHandles>() {
            @Override
            public void onChanged(ListChangeListener.Change<? extends ReflectHandles> c) {
                if (!c.getList().isEmpty()) {
                    Toast toast;
                    // A code of 0 on the first entry counts as success: the reflection cache is
                    // cleared and the app navigates to "reflect_list".
                    if (c.getList().get(0).getCode() == 0) {
                        toast = new Toast(reflectBundle.getString("messageSuccess"));
                        //clear cache
                        ObservableListCache.obsListReflectList.clear();
                        ServiceCache.setKeyValue("IsNotificatinView", "false");
                        HelpSwitchView.prepareEventGoToNext("reflect_list");
                    } else {
                        // inform the user and reopen the dialog.
                        toast = new Toast(reflectBundle.getString("messageError"));
                        // The dialog is reopened through Platform.runLater, so the blocking
                        // showAndWait runs on the FX thread after this callback returns rather
                        // than inside it.
                        Platform.runLater(() -> {
                            detailController.getDialog().showAndWait();
                        });
                    }
                    // Both outcomes reset the flag, hide the progress bar shown by the submit
                    // handler and show their toast.
                    pressSubmitSpamButton = false;
                    detailController.dismissProgressBar();
                    toast.show();
                }
                // The listener removes itself after its first change notification, even if that
                // change left the list empty, so it handles a single result.
                result.removeListener(listChangeListenerResult);
            }
        };
        // The listener is installed after the request call, so only changes made to the list from
        // this point on reach it.
        result.addListener(listChangeListenerResult);
    }
}
