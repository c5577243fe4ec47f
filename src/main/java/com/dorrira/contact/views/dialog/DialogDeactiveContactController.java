package com.dorrira.contact.views.dialog;

import com.gluonhq.charm.glisten.control.Alert;
import com.gluonhq.charm.glisten.control.Dialog;
import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.modelcontact.model.ContactActives;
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
 * <h1>DialogDeactiveContactController</h1>
 * <p>
 * sử dụng để activer và deactive danh sách liên hệ
 * <p>
 */
public class DialogDeactiveContactController {

    @FXML
    private View dialogDeactiveContactView;

    @FXML
    private Button cancelButton, okButton;
    @FXML
    private Label titleNameLabel, contentLabel;

    /**
     * The texts are taken from the contact list bundle, requested in VI_LOCALE rather than the
     * device's default locale.
     */
    private ResourceBundle contactBundle = ResourceBundle.getBundle("com.dorrira.contact.views.contactlist.contactlist", DocumentManager.VI_LOCALE);
    private Dialog<View> dialog;
    private Alert alertRespone = new Alert(AlertType.INFORMATION);
    private LoadDataWaitController loadDataWaitController;
    private ContactActives contactActives = new ContactActives();
    private ObservableList<Integer> result;
    /**
     * biến long primary của contact cần activer và deactive
     */
    long primary = 0l;
    /**
     * biến sử dụng để lấy ra tình trạng hiện tại của contact active hay deactive
     * active == true -> đang active
     * active == false -> đang deactive
     */
    private boolean active = false;

    /**
     * @return FXMLLoader
     */
    @Deprecated
    public FXMLLoader getFXMLLoader(){
        FXMLLoader fxmlLoader = new FXMLLoader();
        fxmlLoader.setLocation(DialogDeactiveContactController.class.getResource("dialogdeactivecontact.fxml"));
        return fxmlLoader;
    }

    /**
     * function khởi tạo dialog
     * @param dialogPrimary dialog cần truyền vào
     * @param contactPrimary đây là contactPrimary cần active hoặc deactive
     * @param primaryStatus đây là trạng thái của contactPrimary đang thái là active hay deactive
     *                 1: đang active
     *                 0: đang deactive
     *
     * trong function này sẽ lấy ra tiêu đề để resource để hiện thị đúng thông tin của dialog
     */
    public void initView(Dialog<View> dialogPrimary, long contactPrimary,boolean primaryStatus){
        // Call only after FXML injection, because this uses the injected view, labels and buttons.
        // The wait overlay is built on this view and starts hidden.
        this.loadDataWaitController = new LoadDataWaitController(dialogDeactiveContactView);
        this.loadDataWaitController.hidden();
        this.dialog = dialogPrimary;
        this.primary = contactPrimary;
        this.active=primaryStatus;
        // The texts offer the opposite of the current status. For example, an active contact gets
        // the deactivate title and question.
        if(this.active){
            titleNameLabel.setText(contactBundle.getString("deactive").toUpperCase());
            contentLabel.setText(contactBundle.getString("areyoudeactivecontact"));
        }else{
            titleNameLabel.setText(contactBundle.getString("active").toUpperCase());
            contentLabel.setText(contactBundle.getString("areyouactivecontact"));
        }
        cancelButton.setText(contactBundle.getString("cancel"));
        okButton.setText(contactBundle.getString("ok"));

        cancelButton.setOnMouseReleased(cancelEvent -> {
            dialogPrimary.hide();
            cancelEvent.consume();
        });

        okButton.setOnMouseReleased(okEvent -> {
            deactiveContact();
            okEvent.consume();
        });
    }

    /**
     * function thực hiện active hoặc deactive contact truyền vào
     */
    public void deactiveContact(){
        // The overlay is shown and the view disabled before the request is sent, so OK cannot
        // start a second request while one is pending.
        showProcessBar();
        dialog.hide();
        // Index 0 of the account list is the server base, prefixed to the service path. Indices 1,
        // 2 and 3 are passed in that order. The flag sent is the negation of active, so active
        // true sends false.
        result = contactActives.contactActive(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)+"/sh-portlet/service-hub/deactive-contact",
                DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                primary,active==true?false:true,
                DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
        // The result arrives later through this list. Changes that leave it empty are ignored. A
        // first element of 1 means success; any other value is an error.
        result.addListener((ListChangeListener.Change<? extends Integer> change) -> {
            if(!result.isEmpty()){
                hidenProcessBar();
                if(result.get(0)==1){
                    alertRespone.setAlertType(AlertType.INFORMATION);
                    alertRespone.setAutoHide(false);
                    alertRespone.setTitleText(contactBundle.getString("messagesuccess"));
                    // Closing the success alert switches to the contact list view. The error
                    // branch sets no hidden handler here.
                    alertRespone.setOnHidden(event -> {
                        HelpSwitchView.prepareEventGoToNext("contactlist");
                    });
                }else{
                    alertRespone.setAlertType(AlertType.ERROR);
                    alertRespone.setTitleText(contactBundle.getString("messageerror"));
                }
                // Platform.runLater defers showAndWait so it runs on the FX application thread
                // after this listener returns.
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
        dialogDeactiveContactView.setDisable(true);
    }

    /**
     * function ẩn processBar
     */
    public void hidenProcessBar(){
        loadDataWaitController.hidden();
        dialogDeactiveContactView.setDisable(false);
    }


}
