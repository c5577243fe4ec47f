/*
 * Renders a Contact into a ContactTabCellBase built once per cell and reused as items change.
 * updateItem copies the contact's fields into the labels, records its primary key and sets the
 * avatar. Releasing the mouse on the row stores that key and viewList in ServiceCache and switches
 * to "contactdetail". Releasing on the phone number opens the dialer instead. Avatars come from
 * ServiceCache when already there; otherwise they are fetched on a background thread.
 */
package com.dorrira.contact.views.contactlist;

import com.gluonhq.charm.down.Services;
import com.gluonhq.charm.down.plugins.DialerService;
import com.gluonhq.charm.glisten.control.Avatar;
import com.gluonhq.charm.glisten.control.CharmListCell;
import com.dorrira.contact.model.Contact;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.service.gluonconnect.NSSGluonConnect;
import com.dorrira.util.HelpSwitchView;

import java.io.InputStream;

import javafx.application.Platform;
import javafx.scene.control.Label;
import javafx.scene.image.Image;

public class ContactTabCellController extends CharmListCell<Contact> {

    /**
     * Static, so a single connection object is shared by all contact cells for avatar downloads.
     */
    public static NSSGluonConnect nSSGluonConnect = new NSSGluonConnect();
    protected long primary;
    public ContactTabCellBase contactTabCellBase;
    protected Avatar avataImageView;
    protected Label nameLabel;
    protected Label roleNameLabel;
    protected Label orgNameLabel;
    protected Label emailLabel;
    protected Label phoneNumberLabel;
    /**
     * Written under "temp_view" in ServiceCache when navigating to the contact detail.
     */
    public String viewList;
    private Image imageDefault;

    public ContactTabCellController(String viewList) {

        contactTabCellBase = new ContactTabCellBase();
        avataImageView = contactTabCellBase.getAvataImageView();
        nameLabel = contactTabCellBase.getNameLabel();
        roleNameLabel = contactTabCellBase.getRoleNameLabel();
        orgNameLabel = contactTabCellBase.getOrgNameLabel();
        emailLabel = contactTabCellBase.getEmailLabel();
        phoneNumberLabel = contactTabCellBase.getPhoneNumberLabel();
        this.viewList = viewList;
        // Loaded once per cell. It is shown while an avatar downloads, when the URL is null or
        // empty, and when the lookup fails.
        imageDefault = ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/user.png", DocumentManager.class);
        contactTabCellBase.setOnMouseReleased((event) -> {
            goToContactDetail();
            event.consume();
        });
        // The event reaches this label's handler before bubbling to the row. Consuming it here
        // stops the row handler, so tapping the number dials instead of opening the detail.
        phoneNumberLabel.setOnMouseReleased((event) -> {
            event.consume();
            if (!"".equals(phoneNumberLabel.getText())) {
                // The call happens only when the platform provides a DialerService; otherwise the
                // Optional is empty and nothing happens.
                Services.get(DialerService.class).ifPresent((service) -> {
                    service.call(phoneNumberLabel.getText());
                });
            }
        });
        setText(null);
    }

    /**
     * The keys are written before the switch is requested, so the detail view can read them when
     * it opens.
     */
    public void goToContactDetail() {
        ServiceCache.setKeyValue("primary", String.valueOf(primary));
        ServiceCache.setKeyValue("temp_view", viewList);
        DocumentManager.simpleBooleanProperty_transiton_EventBack.set(false);
        HelpSwitchView.prepareEventGoToNext("contactdetail");
    }

    @Override
    public void updateItem(Contact item, boolean empty) {
        super.updateItem(item, empty);
        if (item != null && !empty) {
            // Stored before the graphic is shown, so a tap always navigates with the key of the
            // displayed contact.
            primary = item.getPrimary();
            nameLabel.setText(item.getName());
            roleNameLabel.setText(item.getRoleName());
            orgNameLabel.setText(item.getOrgName());
            emailLabel.setText(item.getEmail());
            phoneNumberLabel.setText(item.getPhoneNumber());
            this.setImageForContact(item);
            setGraphic(contactTabCellBase);
        } else {
            setGraphic(null);
        }

    }

    private void setImageForContact(Contact item) {
        try {
            String thumbnail = item.getAvatarURL();
            if (thumbnail != null && !thumbnail.isEmpty()) {
                // The cache is looked up by the avatar URL string itself.
                Image image = ServiceCache.getImageURL(thumbnail);
                if (image == null) {
                    // Not cached yet: the default shows until the avatar, downloaded on a
                    // background thread, is set on the FX thread if the cell still shows this contact
                    avataImageView.setImage(imageDefault);
                    Runnable taskR = () -> {
                        InputStream is = this.nSSGluonConnect.getGluonInputStream(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + item.getAvatarURL(), DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2));
                        // A null stream falls back to the default image instead of building an
                        // Image.
                        Image downloaded = is != null ? ServiceCache.getImage(thumbnail, is) : imageDefault;
                        Platform.runLater(() -> {
                            if (getItem() == item) {
                                avataImageView.setImage(downloaded);
                            }
                        });
                    };
                    // A daemon thread does not keep the JVM alive at exit. Each update of a cell
                    // with an uncached avatar starts a new thread.
                    Thread thread = new Thread(taskR);
                    thread.setDaemon(true);
                    thread.start();
                } else {
                    avataImageView.setImage(image);
                }
            } else {
                avataImageView.setImage(imageDefault);
            }
        } catch (Exception ex) {
            avataImageView.setImage(imageDefault);
            ex.printStackTrace();
        }
    }

}
