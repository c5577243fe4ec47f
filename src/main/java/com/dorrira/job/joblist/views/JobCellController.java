/*
 * Renders each Job of the list into one DocCellBase layout that is built once per cell and
 * refilled on every update. The constructor copies the layout's controls into fields, collapses
 * the check box column and hides the check box and type label. updateItem then keeps the job in
 * item and fills the code, field name, receive date, brief record type and files. A release on the
 * layout runs goTo, which writes the code and object id to ServiceCache and hides the fab before
 * it asks HelpSwitchView to move to "detailtask", so the keys are in the cache when the detail
 * view reads them.
 */
package com.dorrira.job.joblist.views;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.gluonhq.charm.glisten.control.FloatingActionButton;
import com.dorrira.attachfile.views.AttachFileCellListHelp;
import com.dorrira.doclist.views.DocCellBase;
import com.dorrira.job.model.Job;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.date.DateUtils;

import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.HBox;
import javafx.scene.text.Text;
import javafx.scene.text.TextAlignment;

/**
 * List cell for a Job of the job list. It shows the job in the shared DocCellBase layout; a tap
 * stores the job's code and object id for the job detail view, hides the list's fab and opens
 * the detail.
 */
public class JobCellController extends CharmListCell<Job> {
    /**
     * Set only by updateItem for a non-empty item and never cleared when the cell empties; it is
     * null before the first item, which goTo guards against.
     */
    public Job item;
    public final JobListController jobListController;
    /**
     * May be null; setCacheAndHideFab checks it before hiding.
     */
    public final FloatingActionButton fab;

    /**
     * One layout per cell, reused for every item the cell shows; setDataForCell overwrites its
     * controls instead of building new ones.
     */
    public final DocCellBase docCellBase;
    public final ColumnConstraints columnConstraints;
    public final ColumnConstraints columnConstraints0;
    public CheckBox docCheckBox;
    public Label docCodeLabel;
    public Label docDateLabel;
    public Label docFromTitleLabel;
    public Label docTypeLabel;
    public Text docContentLabel;
    public HBox file1HBox;
    public ImageView file1Image;
    public Label file1Label;
    public HBox file2HBox;
    public ImageView file2Image;
    public Label file2Label;
    public Label fileMoreLabel;

    public JobCellController(JobListController jobListController, FloatingActionButton fab) {
        this.jobListController = jobListController;
        this.fab = fab;
        docCellBase = new DocCellBase();

        columnConstraints = docCellBase.getColumnConstraints();
        // The check box column is collapsed; the content column takes the full width.
        columnConstraints.setMinWidth(0);
        columnConstraints.setPercentWidth(0.0);
        columnConstraints0 = docCellBase.getColumnConstraints0();
        columnConstraints0.setPercentWidth(100.0);
        docCheckBox = docCellBase.getDocCheckBox();
        // The check box and the type label are hidden here and nothing in this class shows them
        // again.
        ComponentUtils.setVisibility(docCheckBox, false);
        docCodeLabel = docCellBase.getDocCodeLabel();
        docDateLabel = docCellBase.getDocDateLabel();
        docFromTitleLabel = docCellBase.getDocFromTitleLabel();
        docTypeLabel = docCellBase.getDocTypeLabel();
        ComponentUtils.setVisibility(docTypeLabel, false);
        docContentLabel = docCellBase.getDocContentLabel();
        file1HBox = docCellBase.getFile1HBox();
        file1Image = docCellBase.getFile1Image();
        file1Label = docCellBase.getFile1Label();
        file2HBox = docCellBase.getFile2HBox();
        file2Image = docCellBase.getFile2Image();
        file2Label = docCellBase.getFile2Label();
        fileMoreLabel = docCellBase.getFileMoreLabel();
        docContentLabel.setTextAlignment(TextAlignment.JUSTIFY);
        // Clears the cell's own text so only the graphic is shown.
        setText(null);

        // Consuming the event keeps the release from reaching parent nodes; navigation uses
        // whatever item the cell holds at release time, then the keyboard is hidden.
        docCellBase.setOnMouseReleased(event -> {
            event.consume();
            goTo(item);
            ComponentUtils.hiddenKeyboard(docCellBase);
        });
    }

    @Override
    public void updateItem(Job item, boolean empty) {
        super.updateItem(item, empty);
        // A null item or an empty row removes the graphic, so recycled cells for blank rows show
        // nothing, while item keeps its previous value.
        if (item != null && !empty) {
            this.item = item;
            setDataForCell(item);
            setGraphic(docCellBase);
        } else {
            setGraphic(null);
        }
    }

    public void goTo(Job item) {
        // Covers a release before any item was set.
        if (item == null) {
            return;
        }
        // The cache writes come first so the detail view finds both keys once the switch to
        // "detailtask" takes effect.
        setCacheAndHideFab(item);
        HelpSwitchView.prepareEventGoToNext("detailtask");
    }

    /**
     * JobDetailController reads STNMT_CODE and STNMT_OBJECT_ID when it is shown.
     */
    public void setCacheAndHideFab(Job item) {
        ServiceCache.setKeyValue("STNMT_CODE", item.getCode());
        ServiceCache.setKeyValue("STNMT_OBJECT_ID", item.getObjectId());
        if (fab != null) {
            fab.hide();
        }
    }

    public void setDataForCell(Job item) {
        docCodeLabel.setText(item.getCode());
        docFromTitleLabel.setText(item.getFieldName());
        // A receive time of 0 counts as unset and shows an empty date instead of a formatted epoch
        // value; any other value goes through DateUtils.
        docDateLabel.setText(item.getReceiveTime() == 0L ? "" : DateUtils.covertDateLongString(item.getReceiveTime()));
        // The record type name, not a content field, fills the content text, passed to
        // setBriefText with 90 as its length argument.
        ComponentUtils.setBriefText(docContentLabel, item.getRecordTypeName(), 90);
        // The job's file list fills the two file rows and the "more" label.
        AttachFileCellListHelp.viewAndDownLoadFilesNoAuthentic(item.getAttachFiles(), file1HBox, file2HBox, fileMoreLabel, file1Image, file1Label, file2Image, file2Label);
    }
}
