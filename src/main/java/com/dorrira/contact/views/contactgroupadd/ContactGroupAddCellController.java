/*
 * Shows one contact in the group-add list with its avatar, name, role in parentheses and a delete
 * icon. The constructor loads the cell layout through getView and looks up its nodes by id once
 * per cell. updateItem then refills those nodes for each contact and records the contact's primary
 * key. Tapping the delete icon passes that key to the owning ContactGroupAddController.
 */
package com.dorrira.contact.views.contactgroupadd;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.contact.model.Contact;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.service.gluonconnect.NSSGluonConnect;

import java.io.IOException;
import java.io.InputStream;

import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

public class ContactGroupAddCellController extends CharmListCell<Contact> {

    /**
     * Static, so a single connection object is shared by every cell of this class for avatar
     * downloads.
     */
    public static NSSGluonConnect nSSGluonConnect = new NSSGluonConnect();
    /**
     * Key of the contact currently shown, rewritten on each updateItem, so a delete always targets
     * whatever contact the cell displays when tapped.
     */
    private long primary;
    private ContactGroupAddController contactGroupAddController;
    private View contactGroupAddCellView;
    private ImageView groupImageView;
    private Label nameLabel;
    private Label roleNameLabel;
    private ImageView deleteImageView;

    public ContactGroupAddCellController(ContactGroupAddController contactGroupAddController) {
        this.contactGroupAddController = contactGroupAddController;
        contactGroupAddCellView = getView();
        groupImageView = (ImageView) contactGroupAddCellView.lookup("#groupImageView");
        nameLabel = (Label) contactGroupAddCellView.lookup("#nameLabel");
        roleNameLabel = (Label) contactGroupAddCellView.lookup("#roleNameLabel");
        deleteImageView = (ImageView) contactGroupAddCellView.lookup("#deleteImageView");

        deleteImageView.setOnMouseReleased((event) -> {
            deleteContact();
            event.consume();
        });
        setText(null);
    }

    /**
     * Loads contactgroupaddcell.fxml from this class's package. If it throws IOException, the
     * stack trace is printed and an empty View is returned.
     */
    public View getView() {
        View view;
        try {
            view = (View) FXMLLoader.load(ContactGroupAddCellController.class.getResource("contactgroupaddcell.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            view = new View();
        }
        return view;
    }

    public void deleteContact() {
        contactGroupAddController.deleteContact(primary);
    }

    @Override
    public void updateItem(Contact item, boolean empty) {
        super.updateItem(item, empty);
        if (item != null && !empty) {
            primary = item.getPrimary();
            deleteImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic-delete.png", DocumentManager.class));
            // Clearing first keeps a reused cell from keeping the previous contact's avatar when
            // this contact has no URL or the stream comes back null.
            groupImageView.setImage(null);
            try {
                if (item.getAvatarURL() != null) {
                    // The address is the first account entry plus the avatar path, and the second
                    // and third entries are passed along. The download runs synchronously on the
                    // calling thread, and try-with-resources closes the stream.
                    try (InputStream is = this.nSSGluonConnect.getGluonInputStream(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + item.getAvatarURL(), DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2))) {
                        if (is != null) {
                            groupImageView.setImage(new Image(is));
                        }
                    }
                }
            } catch (Exception ex) {
                // Any exception from fetching or decoding the avatar falls back to the generic
                // user icon.
                Image image = ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/user.png", DocumentManager.class);
                groupImageView.setImage(image);
                ex.printStackTrace();
            }
            nameLabel.setText(item.getName());
            // For example, role "Admin" is shown as "(Admin)".
            roleNameLabel.setText("(" + item.getRoleName() + ")");
            setGraphic(contactGroupAddCellView);
        } else {
            setGraphic(null);
        }
    }

}
