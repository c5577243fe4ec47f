/*
 * Builds the rows of a document's other-information tab. A listener on the observable OtherInfor
 * list rebuilds the container VBox from the list's first element. It adds one clickable row for
 * each non-empty field, or a no-data placeholder when every field is empty. Each row is a fresh
 * OtherInfoCellBase whose icon and label are chosen by an item key. A click stores the key and
 * object type in ServiceCache, hides the task-detail FAB if one exists and asks HelpSwitchView to
 * open the matching view. The static row fields always point at the most recently built row, so
 * getFXML must run before initImageAndItem.
 */
package com.dorrira.docdetail.views;

import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.otherinfor.model.OtherInfor;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.task.taskdetail.views.TaskDetailController;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.HelpSwitchView;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.control.TabPane;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.VBox;

public class OtherInfoCell {

    /**
     * These static references belong to the row currently being built; each getFXML call replaces
     * them, so earlier rows stay in their VBox but are no longer reachable here.
     */
    private static OtherInfoCellBase otherInfoCellBase;
    private static ImageView iconMoreInforImageView;
    /**
     * Wait indicator used by showProgressIndicator and hiddenProgressIndicator;
     * onChangeTabOtherInfo hides the controller it is given instead.
     */
    private static LoadDataWaitController loadDataWaitController;
    private static Label moreInforLabel;
    /**
     * Labels come from this bundle with the Vietnamese locale; a missing key makes getString throw
     * MissingResourceException.
     */
    private static ResourceBundle otherInfoBundle = ResourceBundle.getBundle("com.dorrira.docotherinfo.views.otherinfo", DocumentManager.VI_LOCALE);
    /**
     * After each list change this holds exactly one element: the first OtherInfor seen by the
     * listener, which may be null.
     */
    public static List<OtherInfor> otherInforList = new ArrayList<>();

    public static void getFXML() {
        otherInfoCellBase = new OtherInfoCellBase();
        iconMoreInforImageView = otherInfoCellBase.getIconMoreInforImageView();
        moreInforLabel = otherInfoCellBase.getMoreInforLabel();
    }

    /**
     * Ham khoi tao single OtherInfoCell
     * 
     * @param containerMoreInforVBox vbox cha chua cac item thong tin khac
     * @param item ten cua item
     */
    public static void inititalDataOtherInfoCell(final VBox containerMoreInforVBox, final String item, final int objectType) {
        // A new row is created on every call, so each call appends a separate node to the
        // container.
        getFXML();
        containerMoreInforVBox.setAlignment(Pos.TOP_CENTER);
        initImageAndItem(item);
        otherInfoCellBase.setOnMouseReleased((MouseEvent e) -> {
            // The release is consumed so handlers on parent nodes do not also react to it.
            e.consume();
            // The key and type are cached before navigating so the next view can read which item
            // and object type were chosen; objectType is stored as its decimal string, so 2
            // becomes "2".
            ServiceCache.setKeyValue("otherInfoNameType", item);
            ServiceCache.setKeyValue("objectType", String.valueOf(objectType));
            if(TaskDetailController.fab != null){
                TaskDetailController.fab.hide();
            }
            checkViewOtherInforWithItem(item);
        });
        containerMoreInforVBox.getChildren().add(otherInfoCellBase);
    }

    /**
     * Ham khoi tao icons va labels cho tung item cua more Information
     * 
     * @param item ten cua item
     */
    public static void initImageAndItem(final String item) {
        // A key not matched here leaves the row with its default "Label" text and no image. The
        // feedback and saved-text rows share the comment icon, and the internal-connects key reads
        // the docLocalConnects bundle entry.
        if (item.equals("infoFeedBackHistory")) {
            moreInforLabel.setText(otherInfoBundle.getString("infoFeedBack"));
            iconMoreInforImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic_comments.png", DocumentManager.class));
        } else if (item.equals("handleWayChangeLog")) {
            moreInforLabel.setText(otherInfoBundle.getString("handleWayChangeLog"));
            iconMoreInforImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic_process_method.png", DocumentManager.class));
        } else if (item.equals("docReceiptConnects")) {
            moreInforLabel.setText(otherInfoBundle.getString("docReceiptConnects"));
            iconMoreInforImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic-xl-fileTo.png", DocumentManager.class));
        } else if (item.equals("docSendConnects")) {
            moreInforLabel.setText(otherInfoBundle.getString("docSendConnects"));
            iconMoreInforImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic-xl-fileSend.png", DocumentManager.class));
        } else if (item.equals("docInternalConnects")) {
            moreInforLabel.setText(otherInfoBundle.getString("docLocalConnects"));
            iconMoreInforImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/files-loca.png", DocumentManager.class));
        } else if (item.equals("infoTextSaves")) {
            moreInforLabel.setText(otherInfoBundle.getString("infoTextSaves"));
            iconMoreInforImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic_comments.png", DocumentManager.class));
        }
    }

    /**
     * Ham xu ly check item called
     *
     * @param item ten cua item
     */
    public static void checkViewOtherInforWithItem(final String item) {
        // The three connect keys all lead to the same "docConects" target, and an unknown key does
        // nothing.
        switch (item) {
            case "infoFeedBackHistory":
                HelpSwitchView.prepareEventGoToNext("infoFeedBackHistory");
                break;
            case "handleWayChangeLog":
                HelpSwitchView.prepareEventGoToNext("handleWayChangeLog");
                break;
            case "docReceiptConnects":
            case "docSendConnects":
            case "docInternalConnects":
                HelpSwitchView.prepareEventGoToNext("docConects");
                break;
            case "infoTextSaves":
                HelpSwitchView.prepareEventGoToNext("infoTextSaves");
                break;

            default:
                break;
        }
    }

    /**
     * Ham khoi tao gia tri du lieu no other infor
     * 
     * @param containerMoreInforVBox id vbox chua cac item cua moreInformation
     */
    public static void initNoOtherInfor(final VBox containerMoreInforVBox) {
        // The fresh row only has its label cleared and is never added; the container receives the
        // placeholder instead.
        getFXML();
        moreInforLabel.setText("");
        containerMoreInforVBox.setAlignment(Pos.CENTER);
        containerMoreInforVBox.getChildren().add(ComponentUtils.setPlaceholderForCharmListView(otherInfoBundle.getString("nodata-otherinfo")));
    }

    public static void onChangeTabOtherInfo(final View activeView, final VBox containerMoreInforVBox,
            final ObservableList<OtherInfor> obsListOtherInfor, final int objectType,
            final LoadDataWaitController loadDataWaitController, final TabPane tabPaneContainerComponent,
            final String viewName) {
        // Each call adds another listener, so calling this twice on one list rebuilds the
        // container twice per change.
        obsListOtherInfor.addListener((ListChangeListener.Change<? extends OtherInfor> change) -> {
            // An empty list leaves the container unchanged, but the wait indicator below is still
            // hidden.
            if (!obsListOtherInfor.isEmpty()) {
                final OtherInfor otherInfo = obsListOtherInfor.get(0);
                // The static list is reset to just this element, even when that element is null.
                otherInforList.clear();
                otherInforList.add(otherInfo);
                if (otherInfo != null) {
                    // This local list of item keys shadows the static otherInforList for the rest
                    // of the block.
                    final List<String> otherInforList = new ArrayList<>();
                    otherInforList.clear();
                    // Old rows are removed before rebuilding so the container shows only the
                    // current element.
                    containerMoreInforVBox.getChildren().clear();
                    // Keys are added in a fixed order: feedback, handling-way log, receipt,
                    // internal, send, then saved text. For example, an element with non-empty
                    // feedback and send connects yields ["infoFeedBackHistory", "docSendConnects"]
                    // and two rows in that order.
                    if (otherInfo.getInfoFeedBack() != null && !otherInfo.getInfoFeedBack().isEmpty()) {
                        otherInforList.add("infoFeedBackHistory");
                    }
                    if (otherInfo.getHandleWayChangeLog() != null && !otherInfo.getHandleWayChangeLog().isEmpty()) {
                        otherInforList.add("handleWayChangeLog");
                    }
                    if (otherInfo.getDocReceiptConnects() != null && !otherInfo.getDocReceiptConnects().isEmpty()) {
                        otherInforList.add("docReceiptConnects");
                    }
                    if (otherInfo.getDocLocalConnects() != null && !otherInfo.getDocLocalConnects().isEmpty()) {
                        otherInforList.add("docInternalConnects");
                    }
                    if (otherInfo.getDocSendConnects() != null && !otherInfo.getDocSendConnects().isEmpty()) {
                        otherInforList.add("docSendConnects");
                    }
                    if (otherInfo.getInfoTextSave() != null && !otherInfo.getInfoTextSave().isEmpty()) {
                        otherInforList.add("infoTextSaves");
                    }
                    if (!otherInforList.isEmpty()) {
                        otherInforList.forEach((String item) -> {
                            inititalDataOtherInfoCell(containerMoreInforVBox, item, objectType);
                        });
                        // The view name is cached only when at least one row was built.
                        ServiceCache.setKeyValue("temp_view", viewName);
                    } else {
                        initNoOtherInfor(containerMoreInforVBox);
                    }
                }
            }
            // This hides the controller passed in as a parameter, which shadows the static field.
            if (loadDataWaitController != null) {
                loadDataWaitController.hidden();
            }
        });
    }/*
     * Bat dau hien thi progress indicator
     *
     */
    public static void showProgressIndicator(View anchorView) {
        // The first call only constructs the controller; later calls reuse it and call show.
        if (loadDataWaitController == null) {
            loadDataWaitController = new LoadDataWaitController(anchorView);
        } else {
            loadDataWaitController.show();
        }
    }

    /*
     * An progress indicator
     *
     */
    public static void hiddenProgressIndicator() {
        // Does nothing until showProgressIndicator has created the controller.
        if (loadDataWaitController != null) {
            loadDataWaitController.hidden();
        }
    }
}
