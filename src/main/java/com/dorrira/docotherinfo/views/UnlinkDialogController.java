/*
 * Confirmation dialog for unlinking a document connection. initView must run first, because it
 * stores the dialog and loads the bundle that the result listener later uses. initAction then
 * binds the submit button to a cancelDocConnect request for the given id, built from the entries
 * of DocumentManager.OBSERVABLELIST_ACCOUNT. The returned list is observed until it changes: a
 * first value of 0 shows a success toast, and any other value shows an error toast. Either way the
 * dialog is then hidden.
 */
package com.dorrira.docotherinfo.views;

import com.gluonhq.charm.glisten.control.Dialog;
import com.gluonhq.charm.glisten.control.Toast;
import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.modelotherinfor.model.OtherInforDocConnects;

import java.util.ResourceBundle;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.input.MouseEvent;

public class UnlinkDialogController {

    @FXML
    private Label confirmTitleLabel;
    @FXML
    private Label confirmUnlinkDocLabel;
    Dialog<View> dialog;
    ResourceBundle otherInfoBundle;
    private OtherInforDocConnects otherInforDocConnects = new OtherInforDocConnects();
    /**
     * List returned by cancelDocConnect; its contents arrive later through a change event.
     */
    ObservableList<Integer> result;
    /**
     * Kept in a field so the anonymous listener can refer to itself when removing itself.
     */
    ListChangeListener<Integer> listChangeListenerResult = null;
    Toast toast;
    @FXML
    private Button submitButton;
    public void initView(Dialog<View> dialog){
        this.dialog = dialog;
        otherInfoBundle = ResourceBundle.getBundle("com.dorrira.task.taskdetail.views.taskdetail",DocumentManager.VI_LOCALE);
        confirmUnlinkDocLabel.setText(otherInfoBundle.getString("confirmUnlinkDoc"));
        submitButton.setText(otherInfoBundle.getString("submit"));
        confirmTitleLabel.setText(otherInfoBundle.getString("confirmDeleteTitle"));
    }

    @Deprecated
    public FXMLLoader getFXMLLoader() {
        FXMLLoader fxmlLoader = new FXMLLoader();
        fxmlLoader.setLocation(UnlinkDialogController.class.getResource("unlinkdialog.fxml"));
        return fxmlLoader;
    }

    public void initAction(long docConnectId){
        submitButton.setOnMouseReleased((MouseEvent e) -> {
            // Consuming the release stops it from reaching other handlers.
            e.consume();
            // Account entry 0 is the base URL the fixed service path is appended to; entries 1 to
            // 3 and the literal codes are passed through unchanged.
            result = otherInforDocConnects.cancelDocConnect(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                    "02","020013",
                    docConnectId,
                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
            // One-shot listener: reports the result, then detaches itself
            listChangeListenerResult = new ListChangeListener<Integer>() {
                @Override
                public void onChanged(Change<? extends Integer> c) {
                    // Example: a change to [0] gives success and [7] gives error. A change that
                    // leaves the list empty shows nothing and keeps the dialog open, yet the
                    // listener is still removed below.
                    if (!c.getList().isEmpty()){
                        if (c.getList().get(0) == 0){
                            toast = new Toast(otherInfoBundle.getString("messageSuccess"));
                        }else {
                            toast = new Toast(otherInfoBundle.getString("messageError"));
                        }
                        toast.show();
                        dialog.hide();
                    }
                    result.removeListener(listChangeListenerResult);
                }
            };
            // Each release sends a new request and attaches a listener to that request's own
            // result list.
            result.addListener(listChangeListenerResult);
        });
    }

    public Dialog<View> getDialog() {
        return dialog;
    }

    public void dissmisDialog(){
        dialog.hide();
    }
}
