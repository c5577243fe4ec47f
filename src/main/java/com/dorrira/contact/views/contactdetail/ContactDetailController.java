/*
 * Drives a contact detail screen. Each time the view is shown, it reads a contact id and the
 * previous view name from the cache, checks connectivity and requests the contact from a remote
 * service. The labels and avatar are then filled from the first contact that arrives in the
 * returned list. While the view is showing, the app bar gets a back arrow and a menu button that
 * opens a dialog. Hiding the view clears every field. The initialize steps must run after FXML
 * injection, because every step uses injected nodes.
 */
package com.dorrira.contact.views.contactdetail;

import com.gluonhq.charm.down.Services;
import com.gluonhq.charm.down.plugins.DialerService;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.Avatar;
import com.gluonhq.charm.glisten.control.Dialog;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.contact.model.Contact;
import com.dorrira.contact.views.dialog.DialogContactController;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.modelcontact.model.ContactDetails;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.service.gluonconnect.NSSGluonConnect;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.text.Text;

public class ContactDetailController {
    @FXML
    protected View contactDetailView;
    @FXML
    Avatar avataImageView;
    @FXML
    Label nameLabel, roleNameLabel;
    @FXML
    Text orgNameLabel, phoneNumberLabel, emailLabel;
    @FXML
    private Label emailTitleLabel;
    @FXML
    protected AppBar nssAppBar;
    @FXML
    private Label orgNameTitleLabel;
    @FXML
    private Label phoneNumberTitleLabel;
    LoadDataWaitController loadDataWaitController;
    public Button menuMoreButton;
    /**
     * This first instance is used only to get an FXMLLoader. createDialogMenu replaces it with the
     * controller each load creates.
     */
    private DialogContactController dialogContactController = new DialogContactController();
    private Dialog<View> dialog = new Dialog<>();
    /**
     * Copied from the loaded contact and handed to the menu dialog. It stays false until data has
     * arrived.
     */
    boolean active = false;
    public static NSSGluonConnect nSSGluonConnect = new NSSGluonConnect();
    /**
     * Id of the contact to request. It is 0 when the cached value is an empty string.
     */
    protected long primary;
    public String viewPrevious;
    protected ResourceBundle contactBundle;

    /**
     * Kept in a field so that the anonymous listener can remove itself from the list it was added
     * to.
     */
    ListChangeListener<Contact> listChangeListener = null;

    /**
     * On IOException the stack trace is printed and an empty View is returned instead of throwing.
     */
    @Deprecated
    public View getView() {
        View view;
        try {
            view = FXMLLoader.load(ContactDetailController.class.getResource("contactdetail.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            view = new View();
        }
        return view;
    }

    /**
     * The order matters: the bundle and menuMoreButton must exist before the showing listener
     * reads them.
     */
    public void initialize() {
        initializeBundle();
        initializeComponent();
        initializeOnShown();
        initializeShowingProperty();
        initializeEvent();
        initializeOnHidden();
    }

    public void initializeBundle() {
        // This bundle comes from the contact list package, so the "contactdetail" title key has to
        // be defined there.
        contactBundle = ResourceBundle.getBundle("com.dorrira.contact.views.contactlist.contactlist", DocumentManager.VI_LOCALE);
    }

    public void initializeComponent() {
        TransitionUtils.setTransitionView(contactDetailView);
        initMenuButton();
        initAvatar();
    }

    public void initializeOnShown() {
        contactDetailView.setOnShown(
                event -> {
                    String primaryString=ServiceCache.getValue("primary");
                    viewPrevious = ServiceCache.getValue("temp_view");
                    // For example, "" gives 0 and "42" gives 42. A non-numeric value throws
                    // NumberFormatException inside the shown handler.
                    primary=primaryString.isEmpty() ? 0 :  Long.parseLong(primaryString);
                    initData();
                }
        );
    }

    public void initializeShowingProperty() {
        contactDetailView.showingProperty().addListener((value, oldValue, newValue) -> {
            if (newValue) {
                ComponentUtils.setVisibleAppBar();
                // The app bar is cleared before items are added, so showing the view again does
                // not add menuMoreButton a second time.
                nssAppBar.clear();
                // viewPrevious is read when the arrow is clicked, so it uses the value cached on
                // the latest show.
                nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(e -> HelpSwitchView.prepareEventBack(viewPrevious)));
                nssAppBar.getActionItems().add(menuMoreButton);
                nssAppBar.setTitleText(contactBundle.getString("contactdetail"));
            }
        });
    }

    private void initAvatar() {
        Image image = ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/user.png", DocumentManager.class);
        avataImageView.setImage(image);
    }

    private void initMenuButton() {
        Image imageMenuMore = ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/menu_more.png", DocumentManager.class);
        ImageView menuMoreImageView = new ImageView(imageMenuMore);
        menuMoreImageView.setFitWidth(25);
        menuMoreImageView.setFitHeight(25);
        menuMoreButton = new Button();
        menuMoreButton.getStyleClass().add("menuMoreButton");
        menuMoreButton.setGraphic(menuMoreImageView);
        menuMoreButton.setOnMouseReleased(e -> {
            createDialogMenu();
            // Consuming stops the release from reaching parent nodes after the dialog has been
            // requested.
            e.consume();
        });
    }

    public void initializeEvent() {
        phoneNumberLabel.setOnMouseReleased(
                event -> {
                    event.consume();
                    // An empty number skips the call. Services.get returns an Optional, so
                    // platforms without a dialer do nothing.
                    if (!"".equals(phoneNumberLabel.getText())) {
                        Services.get(DialerService.class)
                                .ifPresent(service -> service.call(phoneNumberLabel.getText()));
                    }
                }
        );
    }

    public void initializeOnHidden() {
        contactDetailView.setOnHidden(
                event -> {
                    // Clearing on hide means the next contact never shows stale values while its
                    // request is pending.
                    nameLabel.setText("");
                    roleNameLabel.setText("");
                    orgNameLabel.setText("");
                    phoneNumberLabel.setText("");
                    emailLabel.setText("");
                    avataImageView.setImage(null);
                }
        );
    }

    public void initData() {
        // Without internet the callback does nothing: no wait overlay, no request, and the fields
        // stay empty.
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
            if (internet) {
                // The overlay is built on the first load and reused through show() on later loads.
                if (loadDataWaitController == null) {
                    loadDataWaitController = new LoadDataWaitController(contactDetailView);
                } else {
                    loadDataWaitController.show();
                }
                ContactDetails contactDetails = new ContactDetails();
                // The URL joins account entry 0 with the service path. Entries 1, 2 and 3 are
                // passed through unchanged, as is primary.
                ObservableList<Contact> observableListGluonConnect = contactDetails.contactDetail(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-contact",
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                        primary,
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
                // Fills the view from the first loaded contact, then detaches itself
                listChangeListener = new ListChangeListener<Contact>() {
                    @Override
                    public void onChanged(Change<? extends Contact> c) {
                        // Only element 0 is used. The overlay is hidden only when the list is
                        // non-empty, but the listener detaches either way.
                        if (!c.getList().isEmpty()) {
                            Contact contactData = c.getList().get(0);
                            if (contactData != null) {
                                nameLabel.setText(contactData.getName());
                                roleNameLabel.setText(contactData.getRoleName());
                                orgNameLabel.setText(contactData.getOrgName());
                                phoneNumberLabel.setText(contactData.getPhoneNumber());
                                emailLabel.setText(contactData.getEmail());
                                active=contactData.isActive();
                                try {
                                    // The avatar path is appended to the same base as the request.
                                    // Any failure is printed and leaves the avatar unchanged.
                                    if (contactData.getAvatarURL() != null) {
                                        InputStream is = nSSGluonConnect.getGluonInputStream(
                                                DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + contactData.getAvatarURL(),
                                                DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                                                DocumentManager.OBSERVABLELIST_ACCOUNT.get(2));
                                        if (is != null) {
                                            try {
                                                avataImageView.setImage(new Image(is));
                                            } finally {
                                                // The stream is closed in finally, so it is closed
                                                // even if building the Image throws.
                                                is.close();
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            loadDataWaitController.hidden();
                        }
                        // Removing the listener after its first change stops later list updates
                        // from overwriting the fields.
                        observableListGluonConnect.removeListener(listChangeListener);
                    }
                };
                observableListGluonConnect.addListener(listChangeListener);
            }
        });
    }

    private void createDialogMenu() {
        // A fresh dialog view and controller are loaded on every menu press. Passing this lets the
        // dialog reach methods such as setImage.
        FXMLLoader fxmlLoader = dialogContactController.getFXMLLoader();
        try {
            View viewHandle = fxmlLoader.load();
            dialogContactController = fxmlLoader.getController();
            dialog.setContent(viewHandle);
            dialogContactController.initViewDetail(this, dialog, active);
            // showAndWait is deferred with runLater, so the mouse handler returns before the modal
            // dialog blocks.
            Platform.runLater(() -> {
                dialog.showAndWait();
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Public, so code holding this controller can replace the avatar shown in the view.
     */
    public void setImage(Image image){
        avataImageView.setImage(image);
    }
}
