/*
 * Renders one `ReceiverUser` per list cell, showing name, role-organization text, a main-user icon
 * and a trash icon. Each cell builds a single `ReceiverCellBase` in its constructor and reuses it
 * whenever `updateItem` is called with a new item. Every `updateItem` call therefore resets the
 * text and icons and reinstalls both click handlers for the current item. Those handlers change
 * the item's main flag or remove the item from an ObservableList handed in by the caller, so
 * anything else holding that list sees the changes.
 */
package com.dorrira.task.taskhandling.views;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.task.model.task.ReceiverUser;

import javafx.collections.ObservableList;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.VBox;

public class DirectorateAndDepartmentCellSelectFastUer extends CharmListCell<ReceiverUser> {

    private ObservableList<ReceiverUser> receiverUsersForReceiver;
    private boolean onlyMainProcess;

    /**
     * Wrapper built once per cell and set as the graphic for every non-empty item.
     */
    private VBox vBox;

    private ReceiverCellBase receiverGridPane;
    private Label receiverNameLabel;
    private Label receiverJobTitleLabel;
    private ImageView mainImageView;
    private ImageView removeImageView;

    public DirectorateAndDepartmentCellSelectFastUer(ObservableList<ReceiverUser> receiverUsers, boolean onlyMainProcess) {
        receiverUsersForReceiver = receiverUsers;
        this.onlyMainProcess = onlyMainProcess;
        vBox = new VBox();
        vBox.getStyleClass().add("grp-personVBox");
        receiverGridPane = new ReceiverCellBase();
        receiverNameLabel = receiverGridPane.getReceiverNameLabel();
        receiverJobTitleLabel = receiverGridPane.getReceiverJobTitleLabel();
        mainImageView = receiverGridPane.getMainImageView();
        removeImageView = receiverGridPane.getRemoveImageView();
        vBox.getChildren().add(receiverGridPane);
        // Clearing the text means only the graphic is displayed.
        setText(null);
    }

    @Override
    public void updateItem(ReceiverUser item, boolean empty) {
        super.updateItem(item, empty);

        if (item == null || empty) {
            // Empty or null updates drop the graphic, so a recycled cell does not keep showing a
            // previous row.
            setGraphic(null);
        } else {
            receiverNameLabel.setText(item.getReceiverName());
            // Role and organization are joined with a hyphen, giving text such as "Role-Org".
            receiverJobTitleLabel.setText(item.getRoleName() + "-" + item.getOrganizationName());
            if (item.isIsMainCheck()) {
                mainImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic_main_user.png", DocumentManager.class));
            } else {
                mainImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic_main_user_vis.png", DocumentManager.class));
            }

            removeImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic_cal_trash.png", DocumentManager.class));

            // The handler is replaced on each update, so it always captures the cell's current
            // item. Calling consume keeps the release from being handled further along the
            // dispatch chain.
            removeImageView.setOnMouseReleased(event -> {
                event.consume();
                receiverUsersForReceiver.remove(item);
                // If the removed receiver was the main one, promote the first remaining receiver
                boolean hasMainCheck = false;
                // After the removal the whole list is scanned. For example, removing main receiver
                // A from [A, B, C] leaves no main entry, so B is promoted. Removing B instead
                // leaves A as main and changes nothing. Removing the last entry leaves an empty
                // list with nothing to promote.
                for (ReceiverUser receiverUser : receiverUsersForReceiver) {
                    if (receiverUser.isIsMainCheck()) {
                        hasMainCheck = true;
                    }
                }
                if (!hasMainCheck && !receiverUsersForReceiver.isEmpty()) {
                    receiverUsersForReceiver.get(0).setIsMainCheck(true);
                }
            });
            selectMainProcess(item);

            setGraphic(vBox);
        }
    }

    /**
     * Flips only this receiver's flag and icon on each release and leaves the other receivers
     * untouched.
     */
    public void selectMainProcess(ReceiverUser receiver) {
        mainImageView.setOnMouseReleased(event -> {
            event.consume();
            if (receiver.isIsMainCheck()) {
                receiver.setIsMainCheck(false);
                mainImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic_main_user_vis.png", DocumentManager.class));
            } else {
                receiver.setIsMainCheck(true);
                mainImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic_main_user.png", DocumentManager.class));
            }
        });
    }

}
