/*
 * Renders one notification as a list cell and turns a tap on it into navigation plus read-state
 * bookkeeping. The constructor loads the cell layout from FXML, finds its nodes by id, builds a
 * four-part title and wires the delete and open handlers once, since cells are reused. updateItem
 * refills those nodes for each item and toggles the "isRead" style. A tap marks the item read,
 * picks a target screen, then saves the change locally and posts the push status to the server.
 * Each navigation helper passes its parameters to the next screen through ServiceCache keys set
 * before HelpSwitchView.prepareEventGoToNext.
 */
package com.dorrira.notification.views;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.modelnotification.convert.ConvertNotification;
import com.dorrira.modelnotification.model.Notifications;
import com.dorrira.modelnotification.model.UpdateNotifys;
import com.dorrira.notification.model.Notification;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.util.ResourceBundle;

import javafx.fxml.FXMLLoader;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

/**
 * Cell template for List
 */
public class NotificationListCellController extends CharmListCell<Notification> {

    /**
     * The last non-empty item given to updateItem; both handlers act on it, so it can lag behind
     * getItem() after the cell is emptied.
     */
    private Notification item;

    private VBox notifyMainHBox;
    private TextFlow titleTextFlow;
    private Text notifyContentLabel;
    private Label notifyDateLabel;
    private Button deleteIcon;
    private VBox notifyContentVBox;
    
    private ResourceBundle notificationBundle;
    private Text youReceived,
            notifyType, from,
            sender;

    public NotificationListCellController(ResourceBundle bundle, UpdateNotifys updateNotifys) {
        notifyMainHBox = getView();

        titleTextFlow = (TextFlow) notifyMainHBox.lookup("#titleTextFlow");
        notifyContentLabel = (Text) notifyMainHBox.lookup("#notifyContentLabel");
        notifyDateLabel = (Label) notifyMainHBox.lookup("#notifyDateLabel");
        deleteIcon = (Button) notifyMainHBox.lookup("#deleteIcon");
        notifyContentVBox = (VBox) notifyMainHBox.lookup("#notifyContentVBox");
        this.notificationBundle = bundle;

        youReceived = new Text();
        notifyType = new Text();
        from = new Text();
        from.setText(bundle.getString("from"));
        sender = new Text();
        
        // The title reads as "you received", the lower-cased title, the fixed "from" text and the
        // sender, each a separate Text so the sender can get its own color.
        titleTextFlow.getChildren().addAll(youReceived, notifyType, from, sender);
        
        // The stored copy is deleted by id and the matching entry is removed from the shared list,
        // which also refreshes any badge listening to that list.
        deleteIcon.setOnMouseReleased(event -> {
            event.consume();
            Notifications.deleteNotify(item.getObjectId(), "nss_office_notify");
            DocumentManager.OBSERVABLELIST_NOTIFICATION.remove(getItem());
        });
        
        notifyContentVBox.setOnMouseReleased((MouseEvent event) -> {
            event.consume();
            item.setRead(true);
            item.setOperate(1L);
            // Module type "8" opens the calendar entry; for app ids containing the given text,
            // only items with a non-empty label code navigate, and the rest just get marked read.
            if ("8".equals(item.getModuleWorkflowType())) {
                goToDetailCalendar(item);
            } else if(DocumentManager.APP_ID.contains("com.dorrira.vpdttanbinhhcm")){
                if(!item.getLabelCode().isEmpty()){
                    goToReflect(item);
                }
            }else {
                goTo(item);
            }
            // Runs for every branch, including the one that does not navigate; the status request
            // uses account entries 0 to 3, with entry 0 as the base of the service URL.
            updateNotify(item);

            // Update node Notification app core
            updateNotifys.updatePushNotifyStatus(
                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/" + "notify-push-status",
                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(3),
                    item);
        });
    }

    /**
     * On an IOException the stack trace is printed and an empty VBox is returned, so the id
     * lookups in the constructor find none of their nodes.
     */
    public VBox getView() {
        VBox box;
        try {
            // Load the fxml document and retrieve the root node
            box = FXMLLoader.load(NotificationController.class.getResource("notificationlistcell.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            box = new VBox();
        }
        return box;
    }

    @Override
    public void updateItem(Notification notification, boolean empty) {
        super.updateItem(notification, empty);
        
        // Cells are reused, so an empty or null slot must drop its graphic or it would keep
        // showing the previous notification.
        if (notification != null && !empty) { // <== test for null item and empty parameter
            this.item = notification;
            youReceived.setText(notificationBundle.getString("youreceive") + " ");
            notifyType.setText(notification.getTitle().toLowerCase());
            
            sender.setText(notification.getSender());
            sender.setFill(Color.web("#03a9f4"));
            
            ComponentUtils.setBriefText(notifyContentLabel, notification.getBody(), 75);
            notifyDateLabel.setText(notificationBundle.getString("pickupdate") + " " + DateUtils.getDateStringFromMillis(notification.getSendTime()));
            setGraphic(notifyMainHBox);
            // The style class is added at most once, and removeAll clears every copy when a reused
            // cell shows an unread item.
            if (notification.isRead()) {
                if (!notifyMainHBox.getStyleClass().contains("isRead")) {
                    notifyMainHBox.getStyleClass().add("isRead");
                }
            } else {
                notifyMainHBox.getStyleClass().removeAll("isRead");
            }

        } else {
            setGraphic(null);
        }
    }

    /**
     * Sets the cache keys read by the "detailtask" view; the module type is stored as text, and
     * partitionValue falls back to "0" when the item has no extend data.
     */
    private void goTo(Notification notification) {
        ServiceCache.setKeyValue("TaskNotificationId", notification.getObjectId());
        ServiceCache.setKeyValue("IsNotificatinView", "true");

        if ("com.dorrira.isostnmthcm".equals(DocumentManager.APP_ID)) {
            ServiceCache.setKeyValue("STNMT_CODE", notification.getCode());
            // Only the part before the first "#%%#" is kept, so "A#%%#B" stores "A"; an id without
            // the separator is stored whole.
            ServiceCache.setKeyValue("STNMT_OBJECT_ID", notification.getObjectId().split("#%%#")[0]);
        }

        ServiceCache.setKeyValue("task_moduleworkflowtype", String.valueOf(notification.getModuleWorkflowType()));
        ServiceCache.setKeyValue("resourceCodeId", "0");
        if (notification.getExtendData() != null) {
            ServiceCache.setKeyValue("partitionValue", notification.getExtendData().getPartitionValue());
        } else {
            ServiceCache.setKeyValue("partitionValue", "0");
        }

        ServiceCache.setKeyValue("NOTIFY_VIEW", "1");
        DocumentManager.DETAIL_TASK_VIEW = 1;
        HelpSwitchView.prepareEventGoToNext("detailtask");
    }

    private void goToDetailCalendar(Notification notification) {
        ServiceCache.setKeyValue("NOTIFY_VIEW", "1");
        ServiceCache.setKeyValue("nssCalendarId", String.valueOf(notification.getObjectId()));
        // Without extend data both dates fall back to "0", so the calendar view always finds both
        // keys set.
        if (notification.getExtendData() != null) {
            ServiceCache.setKeyValue("calendar_startdate", String.valueOf(notification.getExtendData().getStartDate()));
            ServiceCache.setKeyValue("calendar_enddate", String.valueOf(notification.getExtendData().getEndDate()));
        } else {
            ServiceCache.setKeyValue("calendar_startdate", "0");
            ServiceCache.setKeyValue("calendar_enddate", "0");
        }

        HelpSwitchView.prepareEventGoToNext("calendar_detail");
    }

    /**
     * The label code picks the tree entry that the reflect list opens, and DETAIL_TASK_VIEW is set
     * as in goTo.
     */
    private void goToReflect(Notification notification) {
        ServiceCache.setKeyValue("IsNotificatinView", "true");
        ServiceCache.setKeyValue("navigation_choice_treeitem", notification.getLabelCode());
        ServiceCache.setKeyValue("NOTIFY_VIEW", "1");
        DocumentManager.DETAIL_TASK_VIEW = 1;
        HelpSwitchView.prepareEventGoToNext("reflect_list");
    }

    /**
     * The refresh is queued first, and the local store then gets the item re-serialized to JSON
     * under its object id.
     */
    private void updateNotify(Notification notify) {
        // update la doc 
        // edit list item trong manager
        // update laf lable number
        new NotificationHelp().updateLabel();
        Notifications.updateNotify(notify.getObjectId(), "nss_office_notify", ConvertNotification.convertNotificationToJson(notify));
        // Only the first entry with the same object id is marked read; the loop stops there, even
        // though the tapped item is usually that same entry already.
        int siz = DocumentManager.OBSERVABLELIST_NOTIFICATION.size();
        for (int i = 0; i < siz; i++) {
            Notification item = DocumentManager.OBSERVABLELIST_NOTIFICATION.get(i);
            if (item.getObjectId().equals(notify.getObjectId())) {
                DocumentManager.OBSERVABLELIST_NOTIFICATION.get(i).setRead(true);
                break;
            }
        }
    }

}
