/*
 * Shows a duty's full detail in a list cell built from an FXML layout. The constructor loads a
 * task bundle for DocumentManager.VI_LOCALE, finds every title and value node by id, and fills the
 * titles from dutyBundle once. updateItem writes the DutyDetail values through updateVBox and
 * passes the attachment list to DocDetailHelpController along with the task bundle. updateVBox
 * also stores the publish time in ServiceCache under DutyPublishTime. DutyCommandCellController
 * writes the same key before opening the confirmation view, so the value from the last write wins.
 */
package com.dorrira.duty.views.dutydetail;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.gluonhq.charm.glisten.control.CharmListView;
import com.dorrira.docdetail.views.DocDetailHelpController;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.duty.model.DutyDetail;
import com.dorrira.file.model.AttachFile;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.util.List;
import java.util.ResourceBundle;

import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

public class DetailTabCellController extends CharmListCell<DutyDetail> {

    /**
     * Loaded for a fixed locale and used only by the attachment list helper; it is separate from
     * the dutyBundle passed in.
     */
    private ResourceBundle taskBundle;
    private ResourceBundle dutyBundle;
    private VBox detailTabVBox;
    private CharmListView<AttachFile, String> detailsListView;
    private VBox detailsVBox;
    private Label contentTitleLabel;
    private Text contentLabel;
    private Label nameLeaderTitleLabel;
    private Text nameLeaderLabel;
    private Label orgHandlingTitleLabel;
    private Text orgHandlingLabel;
    private Label peopleHandlingTitleLabel;
    private Text peopleHandlingLabel;
    private Label dueTimeTitleLabel;
    private Text dueTimeLabel;
    private Label publishNumberFullTitleLabel;
    private Text publishNumberFullLabel;
    private Label nameFollowerTitleLabel;
    private Text nameFollowerLabel;
    private Label orgCoordinateTitleLabel;
    private Text orgCoordinateLabel;
    private Label finishTimeTitleLabel;
    private Text finishTimeLabel;
    private Label statusTitleLabel;
    private Text statusLabel;
    private Label numberDayRemainTitleLabel;
    private Text numberDayRemainLabel;

    public DetailTabCellController(ResourceBundle dutyBundle) {
        // ResourceBundle.getBundle throws MissingResourceException if no bundle exists under this
        // base name.
        this.taskBundle = ResourceBundle.getBundle("com.dorrira.task.taskdetail.views.taskdetail", DocumentManager.VI_LOCALE);
        this.dutyBundle = dutyBundle;
        detailTabVBox = getView();
        // The generic cast is unchecked; at runtime only the raw CharmListView type is verified.
        detailsListView = (CharmListView<AttachFile, String>) detailTabVBox.lookup("#detailsListView");
        detailsVBox = (VBox) detailTabVBox.lookup("#detailsVBox");
        contentTitleLabel = (Label) detailTabVBox.lookup("#contentTitleLabel");
        contentLabel = (Text) detailTabVBox.lookup("#contentLabel");
        nameLeaderTitleLabel = (Label) detailTabVBox.lookup("#nameLeaderTitleLabel");
        nameLeaderLabel = (Text) detailTabVBox.lookup("#nameLeaderLabel");
        orgHandlingTitleLabel = (Label) detailTabVBox.lookup("#orgHandlingTitleLabel");
        orgHandlingLabel = (Text) detailTabVBox.lookup("#orgHandlingLabel");
        peopleHandlingTitleLabel = (Label) detailTabVBox.lookup("#peopleHandlingTitleLabel");
        peopleHandlingLabel = (Text) detailTabVBox.lookup("#peopleHandlingLabel");
        dueTimeTitleLabel = (Label) detailTabVBox.lookup("#dueTimeTitleLabel");
        dueTimeLabel = (Text) detailTabVBox.lookup("#dueTimeLabel");
        publishNumberFullTitleLabel = (Label) detailTabVBox.lookup("#publishNumberFullTitleLabel");
        publishNumberFullLabel = (Text) detailTabVBox.lookup("#publishNumberFullLabel");
        nameFollowerTitleLabel = (Label) detailTabVBox.lookup("#nameFollowerTitleLabel");
        nameFollowerLabel = (Text) detailTabVBox.lookup("#nameFollowerLabel");
        orgCoordinateTitleLabel = (Label) detailTabVBox.lookup("#orgCoordinateTitleLabel");
        orgCoordinateLabel = (Text) detailTabVBox.lookup("#orgCoordinateLabel");
        finishTimeTitleLabel = (Label) detailTabVBox.lookup("#finishTimeTitleLabel");
        finishTimeLabel = (Text) detailTabVBox.lookup("#finishTimeLabel");
        statusTitleLabel = (Label) detailTabVBox.lookup("#statusTitleLabel");
        statusLabel = (Text) detailTabVBox.lookup("#statusLabel");
        numberDayRemainTitleLabel = (Label) detailTabVBox.lookup("#numberDayRemainTitleLabel");
        numberDayRemainLabel = (Text) detailTabVBox.lookup("#numberDayRemainLabel");

        // initI18N writes into the title labels, so it must run after the lookups above.
        initI18N();
        setText(null);
    }

    public VBox getView() {
        VBox view;
        try {
            // If loading fails, the trace is printed and an empty VBox is returned, so every
            // lookup in the constructor finds nothing.
            view = (VBox) FXMLLoader.load(DetailTabCellController.class.getResource("detailtabcell.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            view = new VBox();
        }
        return view;
    }

    @Override
    public void updateItem(DutyDetail item, boolean empty) {
        super.updateItem(item, empty);
        if (item != null && !empty) {
            // The text values are written and the publish time is cached before the attachment
            // list is handed to the helper.
            updateVBox(item);
            List<AttachFile> attachFiles = item.getAttachFiles();
            DocDetailHelpController.viewFiles(attachFiles, detailsListView, taskBundle, detailsVBox);
            setGraphic(detailTabVBox);
        } else {
            setGraphic(null);
        }
    }

    /**
     * The titles are the same for every item, so they are set only in the constructor; each
     * getString throws MissingResourceException if its key is absent.
     */
    public void initI18N() {
        contentTitleLabel.setText(dutyBundle.getString("contenttitle"));
        nameLeaderTitleLabel.setText(dutyBundle.getString("nameleadertitle"));
        orgHandlingTitleLabel.setText(dutyBundle.getString("orghandlingtitle"));
        peopleHandlingTitleLabel.setText(dutyBundle.getString("peoplehandlingtitle"));
        dueTimeTitleLabel.setText(dutyBundle.getString("dueTimetitle"));
        publishNumberFullTitleLabel.setText(dutyBundle.getString("publishnumberfulltitle"));
        nameFollowerTitleLabel.setText(dutyBundle.getString("namefollowertitle"));
        orgCoordinateTitleLabel.setText(dutyBundle.getString("orgcoordinatetitle"));
        finishTimeTitleLabel.setText(dutyBundle.getString("finishtimetitle"));
        statusTitleLabel.setText(dutyBundle.getString("statustitle"));
        numberDayRemainTitleLabel.setText(dutyBundle.getString("numberdayremaintitle"));
    }

    public void updateVBox(DutyDetail model) {
        contentLabel.setText(model.getContent());
        nameLeaderLabel.setText(model.getNameLeader());
        orgHandlingLabel.setText(model.getOrgHandling());
        peopleHandlingLabel.setText(model.getPeopleHandling());
        // The due time is shown as a date only.
        dueTimeLabel.setText(DateUtils.parse(model.getDueTime(), "dd/MM/yyyy"));
        publishNumberFullLabel.setText(model.getPublishNumberFull());
        nameFollowerLabel.setText(model.getNameFollower());
        orgCoordinateLabel.setText(model.getOrgCoordinate());
        // A finish time of 0 leaves the label blank instead of being formatted; any other value is
        // formatted as dd/MM/yyyy.
        if (model.getFinishTime() == 0) {
            finishTimeLabel.setText("");
        } else {
            finishTimeLabel.setText(DateUtils.parse(model.getFinishTime(), "dd/MM/yyyy"));
        }
        statusLabel.setText(model.getStatus());
        // The remaining-days value is shown as the string the model returns, without any
        // formatting.
        numberDayRemainLabel.setText(model.getNumberDayRemain());
        // Every bind overwrites this shared cache key with this detail's publish time, converted
        // with String.valueOf.
        ServiceCache.setKeyValue("DutyPublishTime", String.valueOf(model.getPublishTime()));

    }
}
