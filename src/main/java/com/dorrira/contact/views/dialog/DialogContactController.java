/*
 * Backs a pop-up menu dialog whose labels are configured by one of three init methods. Group mode
 * offers edit and delete-group, image mode offers camera and gallery, and detail mode wires edit,
 * activate/deactivate and the image actions. Picked images go to whichever add or detail
 * controller was supplied, and the add controller also receives a resized Base64 avatar. Edit
 * actions store a view id in ServiceCache and switch views, while activate and delete-group
 * replace the dialog content with a child dialog loaded from FXML. An init method must run before
 * any action, since each action uses the stored dialog.
 */
package com.dorrira.contact.views.dialog;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.down.Services;
import com.gluonhq.charm.down.plugins.PicturesService;
import com.gluonhq.charm.glisten.control.Dialog;
import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.contact.views.contactadd.ContactAddController;
import com.dorrira.contact.views.contactdetail.ContactDetailController;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.userinfo.views.UserInfoController;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.ImageUtil;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Base64;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.image.Image;

public class DialogContactController {

    public final static Logger LOGGER = Logger.getLogger(UserInfoController.class.getName());

    @FXML
    private Label takePictureLabel;

    @FXML
    private Label chooseImageLabel;

    @FXML
    private View dialogContactView;

    @FXML
    private Label editLabel;

    @FXML
    private Label activeLabel;

    /**
     * Dialog supplied by the init method; every action ends by hiding it or by swapping its
     * content.
     */
    private Dialog<View> dialog;

    private ContactAddController contactAddController;

    private ContactDetailController contactDetailController;

   
    /**
     * These first instances only supply an FXMLLoader; each create method replaces them with the
     * controller that FXML builds.
     */
    private DialogDeactiveContactController dialogDeactiveContactController = new DialogDeactiveContactController();

    private DialogDeleteGroupController dialogDeleteGroupController = new DialogDeleteGroupController();

    /**
     * Label texts come from the contact list bundle in the DocumentManager.VI_LOCALE locale.
     */
    private ResourceBundle contactBundle = ResourceBundle.getBundle("com.dorrira.contact.views.contactlist.contactlist", DocumentManager.VI_LOCALE);

    private LoadDataWaitController loadDataWaitController;

    /**
     * Last image returned by the pictures service, read afterwards when the Base64 avatar is
     * built.
     */
    Image tempImg;

    /**
     * Base64 avatar text produced by the pick methods or convertImageToString; it starts empty.
     */
    public String avatarBase64 = "";
    
    /**
     * Active state passed to initViewDetail; it picks the label text and is handed to the
     * deactivate dialog.
     */
    private boolean active = false;

    /**
     * Returns a new loader for dialogcontact.fxml, located beside this class; DialogContactView
     * offers the same loader.
     */
    @Deprecated
    public FXMLLoader getFXMLLoader() {
        FXMLLoader fxmlLoader = new FXMLLoader();
        fxmlLoader.setLocation(DialogContactController.class.getResource("dialogcontact.fxml"));
        return fxmlLoader;
    }

    /**
     * init view for contactgroupadd
     */
    public void initViewGroupContact(Dialog<View> dialog) {
        // Each init builds a fresh wait overlay over the dialog view and keeps it hidden until
        // showProcessBar is called.
        loadDataWaitController = new LoadDataWaitController(dialogContactView);
        loadDataWaitController.hidden();
        this.dialog = dialog;

        editLabel.setText(contactBundle.getString("edit"));
        activeLabel.setText(contactBundle.getString("deletegroup"));
        // Setting managed to false as well as hiding removes the picture labels from layout, so
        // they leave no gap.
        takePictureLabel.setVisible(false);
        takePictureLabel.setManaged(false);
        chooseImageLabel.setVisible(false);
        chooseImageLabel.setManaged(false);
        editLabel.setOnMouseReleased(e -> {
            editGroupContact();
            e.consume();
        });
        activeLabel.setOnMouseReleased(e -> {
            createDialogDeleteGroup();
            e.consume();
        });
    }

    public void initViewImage(ContactAddController contactAddController, Dialog<View> dialog) {
        loadDataWaitController = new LoadDataWaitController(dialogContactView);
        loadDataWaitController.hidden();

        this.contactAddController = contactAddController;
        this.dialog = dialog;

        editLabel.setText(contactBundle.getString("edit"));
        activeLabel.setText(contactBundle.getString("active"));
        editLabel.setVisible(false);
        editLabel.setManaged(false);
        activeLabel.setVisible(false);
        activeLabel.setManaged(false);
        takePictureLabel.setOnMouseReleased(e -> {
            takePicture();
            e.consume();
        });
        chooseImageLabel.setOnMouseReleased(e -> {
            loadImageFromGallery();
            e.consume();
        });
    }

    /**
     * init view for contactdetail
     */
    public void initViewDetail(ContactDetailController contactDetailController, Dialog<View> dialog, boolean active) {
        loadDataWaitController = new LoadDataWaitController(dialogContactView);
        loadDataWaitController.hidden();
        this.contactDetailController = contactDetailController;
        this.dialog = dialog;
        this.active = active;
        // An active contact gets the nonactive text, so the label offers the opposite of the
        // current state.
        if (active) {
        	activeLabel.setText(contactBundle.getString("nonactive"));
        } else {
        	activeLabel.setText(contactBundle.getString("active"));
        }
        takePictureLabel.setText(contactBundle.getString("takepicture"));
        chooseImageLabel.setText(contactBundle.getString("loadimagefromgallery"));
        // The picture labels are hidden, yet handlers are still attached below, so making them
        // visible is enough to enable them.
        takePictureLabel.setVisible(false);
        takePictureLabel.setManaged(false);
        chooseImageLabel.setVisible(false);
        chooseImageLabel.setManaged(false);
        takePictureLabel.setOnMouseReleased(e -> {
            takePicture();
            e.consume();
        });
        chooseImageLabel.setOnMouseReleased(e -> {
            loadImageFromGallery();
            e.consume();
        });
        editLabel.setOnMouseReleased(e -> {
            editContact();
            e.consume();
        });
        activeLabel.setOnMouseReleased(e -> {
            createDialogDeactive();
            e.consume();
        });
    }

    public void takePicture() {
        // If the platform has no pictures service, nothing is picked, but the dialog is still
        // hidden at the end.
        Services.get(PicturesService.class).ifPresent(picturesService -> {
            // The image is stored first because the file callback below resizes tempImg rather
            // than reading the file.
            picturesService.takePhoto(true).ifPresent((Image image) -> {
                tempImg = image;
                if (contactDetailController != null) {
                    contactDetailController.setImage(image);
                }
                if (contactAddController != null) {
                    contactAddController.setImage(image);
                }
            });

            picturesService.getImageFile().ifPresent(file -> {
                // On Android, the file's orientation is stored globally in ImageUtil and passed to
                // the add controller.
                if (Platform.isAndroid()) {
                    int orientation = ImageUtil.getImageOrientation(file);
                    ImageUtil.IMG_ORIENTATION = orientation;
                    contactAddController.setOrientationAvartar(orientation);
                }

                // The avatar is computed in every mode, but only an add controller receives it.
                avatarBase64 = ImageUtil.resizeImageIfNessessary(tempImg);
                if (contactAddController != null) {
                    contactAddController.setAvatarBase64(avatarBase64);
                }
            });
        });
        dialog.hide();
    }

    public void loadImageFromGallery() {
        Services.get(PicturesService.class).ifPresent(picturesService -> {
            picturesService.loadImageFromGallery().ifPresent((Image image) -> {
                tempImg = image;
                if (contactDetailController != null) {
                    contactDetailController.setImage(image);
                }

                if (contactAddController != null) {
                    contactAddController.setImage(image);
                }
            });
            // Unlike takePicture, orientation and avatar are handled only when an add controller
            // is present.
            picturesService.getImageFile().ifPresent(file -> {
                if (contactAddController != null) {
                    if (Platform.isAndroid()) {
                        int orientation = ImageUtil.getImageOrientation(file);
                        ImageUtil.IMG_ORIENTATION = orientation;
                        contactAddController.setOrientationAvartar(orientation);
                    }
                    avatarBase64 = ImageUtil.resizeImageIfNessessary(tempImg);
                    contactAddController.setAvatarBase64(avatarBase64);
                }

            });
        });
        dialog.hide();
    }

    /**
     * Reads the whole file into memory and Base64-encodes it; if reading fails, avatarBase64 keeps
     * its previous value and a log entry is written.
     */
    public void convertImageToString(File file) {

        try {
            byte[] fileContent = Files.readAllBytes(file.toPath());
            String tmp = Base64.getEncoder().encodeToString(fileContent);
            avatarBase64 = tmp;

        } catch (IOException ex) {
            LOGGER.log(Level.SEVERE, "Can't convert file to avatar base64");
        }
    }

    public void editContact() {
        // The cached view id tells the next view to open in edit mode; the view switch is prepared
        // before this dialog is hidden.
        ServiceCache.setKeyValue("contactviewid", "contacteditviewid");
        HelpSwitchView.prepareEventGoToNext("contactadd");

        dialog.hide();
    }

    public void editGroupContact() {
        // Same flow as editContact, but the id marks group editing and the target is the group add
        // view.
        ServiceCache.setKeyValue("contactviewid", "groupcontacteditviewid");
        HelpSwitchView.prepareEventGoToNext("contactgroupadd");

        dialog.hide();
    }

    public void createDialogDeactive() {
        FXMLLoader fXMLLoader = dialogDeactiveContactController.getFXMLLoader();
        
        try {
            // Loading creates a new controller, which replaces the field so that initView runs on
            // the controller bound to the loaded pane.
            View pane = fXMLLoader.load();
            dialogDeactiveContactController = fXMLLoader.getController();
            // The child view replaces this menu's content inside the same Dialog instance.
            dialog.setContent(pane);
            
            String primaryString = ServiceCache.getValue("primary");
            // An empty cached value maps to 0; for example "" gives 0 and "42" gives 42.
            long primary = (primaryString.isEmpty()) ? 0 : Long.parseLong(primaryString);
           
            dialogDeactiveContactController.initView(dialog, primary, active);
            // Showing is deferred with runLater, so it happens after the current mouse handler has
            // returned.
            javafx.application.Platform.runLater(() -> {
                dialog.showAndWait();
            });
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public void createDialogDeleteGroup() {
        FXMLLoader fXMLLoader = dialogDeleteGroupController.getFXMLLoader();
        try {
            View pane = fXMLLoader.load();
            dialogDeleteGroupController = fXMLLoader.getController();
            dialog.setContent(pane);
            
            // Group name and org code are read from the cache; an empty org code becomes 0, as for
            // primary above.
            String name = ServiceCache.getValue("contactviewname");
            String orgCodeString = ServiceCache.getValue("orgCode");
            long orgcode = (orgCodeString.isEmpty()) ? 0 : Long.parseLong(orgCodeString);
            
            dialogDeleteGroupController.initView(dialog, name, orgcode);
            javafx.application.Platform.runLater(() -> {
                dialog.showAndWait();
            });
           
            
        } catch (IOException ex) {
            ex.printStackTrace();
        }

    }
    
    /**
     * Shows the wait overlay and disables the view so no label can be clicked during work;
     * hidenProcessBar reverses both steps.
     */
    public void showProcessBar() {
        loadDataWaitController.show();
        dialogContactView.setDisable(true);
    }

    public void hidenProcessBar() {
        loadDataWaitController.hidden();
        dialogContactView.setDisable(false);

    }

}
