/*
 * Deletes a contact group after the user confirms. initView stores the dialog and group code,
 * fills the labels from the contactlist resource bundle and wires the two buttons. It must run
 * before deleteGroup, which relies on the dialog and wait overlay it sets up. deleteGroup sends
 * the request through ContactGroupDeletes and watches the returned observable list. The first
 * value that arrives picks either a success alert, which leads back to the contact list view, or
 * an error alert.
 */
package com.dorrira.contact.views.dialog;

import com.gluonhq.charm.glisten.control.Alert;
import com.gluonhq.charm.glisten.control.Dialog;
import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.modelcontact.model.ContactGroupDeletes;
import com.dorrira.util.HelpSwitchView;

import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Alert.AlertType;
import javafx.scene.control.Button;
import javafx.scene.control.Label;

/**
 * <h1>DialogDeleteGroupController</h1>
 * <p>
 * <b>Note:</b> có chức năng xóa nhóm danh sách liên hệ của khách hàng
 * </p>
 *
 */
public class DialogDeleteGroupController {

    @FXML
    private View dialogDeleteGroupView;

    @FXML
    private Label nameLabel , titleLabel;
    @FXML
    private Button cancelButton, deleteButton;

    private Dialog<View> dialog;
    private ContactGroupDeletes contactGroupDeletes = new ContactGroupDeletes();
    private ResourceBundle contactBundle = ResourceBundle.getBundle("com.dorrira.contact.views.contactlist.contactlist", DocumentManager.VI_LOCALE);
    /**
     * A single alert instance is reused for every response, so its type and title are set again
     * each time before it is shown.
     */
    private Alert alertRespone = new Alert(AlertType.INFORMATION);
    private ObservableList<Integer> result;
    private LoadDataWaitController loadDataWaitController;
    /**
     * khởi tạo orgCode
     */
    private long orgCode = 0l;

    /**
     * function sử dụng để load file fxml để có thể sử dụng
     * @return FXMLLoader
     */
    @Deprecated
    public FXMLLoader getFXMLLoader(){
        FXMLLoader fxmlLoader = new FXMLLoader();
        fxmlLoader.setLocation(DialogDeleteGroupController.class.getResource("dialogdeletegroup.fxml"));
        return fxmlLoader;
    }

    /**
     * function showDialog có thông tin của group được truyền vào
     * @param dialogCollection dialog cần truyền vào
     * @param nameString là tên của group truyền vào
     * @param org là orgCode của group truyền vào
     */
    public void initView(Dialog<View> dialogCollection, String nameString, long org){
        // The wait overlay is built on this dialog's own view and hidden at once, so it stays
        // invisible until showProcessBar runs.
        this.loadDataWaitController = new LoadDataWaitController(dialogDeleteGroupView);
        this.loadDataWaitController.hidden();
        this.dialog = dialogCollection;
        this.orgCode = org;
        titleLabel.setText(contactBundle.getString("deletegroup").toUpperCase());
        cancelButton.setText(contactBundle.getString("cancel"));
        deleteButton.setText(contactBundle.getString("delete"));
        nameLabel.setText(nameString);

        // Cancel only hides the dialog and sends no request.
        cancelButton.setOnMouseReleased(cancelEvent -> {
            dialogCollection.hide();
            cancelEvent.consume();
        });

        deleteButton.setOnMouseReleased(deleteEvent ->{
            deleteGroup();
            deleteEvent.consume();
        });
    }

    /**
     * function thực hiện xóa nhóm danh sách liên hệ
     */
    public void deleteGroup(){
        showProcessBar();
        // The dialog is hidden before the request starts, so the outcome reaches the user only
        // through the alert.
        dialog.hide();
        // The address is the account list's entry 0 joined with the service path. Entries 1, 2 and
        // 3 follow as the other arguments, in that order, with the group code between 2 and 3.
        result = contactGroupDeletes.contactGroupDelete(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)+"/sh-portlet/service-hub/delete-group-contact",
                DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                orgCode,
                DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
        // The list is filled after the call returns, so the listener waits for it to become
        // non-empty before acting. Example: a first value of 1 means success, while 0 or any other
        // value means error.
        result.addListener((ListChangeListener.Change<? extends Integer> change) -> {
            if(!result.isEmpty()){
                hidenProcessBar();
                if(result.get(0)==1){
                    alertRespone.setAlertType(AlertType.INFORMATION);
                    // With auto-hide off, the user must close the alert, and that close fires
                    // onHidden, which switches to the "contactlist" view.
                    alertRespone.setAutoHide(false);
                    alertRespone.setTitleText(contactBundle.getString("messagesuccess"));
                    alertRespone.setOnHidden(event -> {
                        HelpSwitchView.prepareEventGoToNext("contactlist");
                    });
                }else{
                    alertRespone.setAlertType(AlertType.ERROR);
                    alertRespone.setTitleText(contactBundle.getString("messageerror"));
                }
                // runLater moves showAndWait onto the FX application thread, after the current
                // list-change callback has returned.
                Platform.runLater(()->{
                    alertRespone.showAndWait();
                });
            }
        });
    }

    /**
     * function hiển thị processBar
     */
    public void showProcessBar(){
        loadDataWaitController.show();
        dialogDeleteGroupView.setDisable(true);
    }

    /**
     * function ẩn processBar
     */
    public void hidenProcessBar(){
        loadDataWaitController.hidden();
        dialogDeleteGroupView.setDisable(false);
    }

}
