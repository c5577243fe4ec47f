/*
 * Shows each Job row as a reusable list cell whose layout comes from a DocCellBase, with its first
 * grid column collapsed and its checkbox hidden. updateItem copies the Job's code, field name,
 * receive time, record type name and attachments into the labels, and remembers the Job in item.
 * Releasing the mouse on the cell stores the Job's code in ServiceCache and prepares a switch to
 * the "detailsearch" view. Releasing on the type label loads the command dialog from FXML and
 * shows it on a later FX pulse.
 */
package com.dorrira.doclist.views;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.gluonhq.charm.glisten.control.Dialog;
import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.attachfile.views.AttachFileCellListHelp;
import com.dorrira.job.model.Job;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;

import javafx.application.Platform;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.HBox;
import javafx.scene.text.Text;
import javafx.scene.text.TextAlignment;

public class ProfileISOCellController extends CharmListCell<Job> {
	/**
	 * Last non-empty Job bound by updateItem and read by both release handlers, so after the list
	 * reuses this cell they act on the Job it shows now; it stays null until the first bind.
	 */
	public Job item;
	/**
	 * Created once per cell and reused by every createDialogCommand call; only its content is
	 * replaced each time.
	 */
	public Dialog<View> dialog = new Dialog<View>(true);
	public DialogCommandController dialogCommandController = new DialogCommandController();
    /**
     * Compared as text with "true" only, so any other value, null included, is treated as not
     * logged in.
     */
    public String isLogin;
    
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

    public ProfileISOCellController(String isLogin) {
        this.isLogin = isLogin;
        docCellBase = new DocCellBase();

        columnConstraints = docCellBase.getColumnConstraints();
        // A 0 percent width collapses the first column and 100 percent gives the second column all
        // the row width.
        columnConstraints.setMinWidth(0);
        columnConstraints.setPercentWidth(0.0);
        columnConstraints0 = docCellBase.getColumnConstraints0();
        columnConstraints0.setPercentWidth(100.0);
        docCheckBox = docCellBase.getDocCheckBox();
        // The checkbox stays enabled but is hidden through ComponentUtils.
        docCheckBox.setDisable(false);
        ComponentUtils.setVisibility(docCheckBox, false);
        docCodeLabel = docCellBase.getDocCodeLabel();
        docCellBase.getIconTitleStatusLabel();
        docDateLabel = docCellBase.getDocDateLabel();
        docFromTitleLabel = docCellBase.getDocFromTitleLabel();
        docTypeLabel = docCellBase.getDocTypeLabel();
        docTypeLabel.getStyleClass().add("addCommand");
        docTypeLabel.setText("Chỉ đạo");
        docContentLabel = docCellBase.getDocContentLabel();
        file1HBox = docCellBase.getFile1HBox();
        file1Image = docCellBase.getFile1Image();
        file1Label = docCellBase.getFile1Label();
        file2HBox = docCellBase.getFile2HBox();
        file2Image = docCellBase.getFile2Image();
        file2Label = docCellBase.getFile2Label();
        fileMoreLabel = docCellBase.getFileMoreLabel();
        docCellBase.getConfidentialImageView();
        docCheckBox.getStyleClass().add("checkclass");
        docContentLabel.setTextAlignment(TextAlignment.JUSTIFY);
        // Clearing the cell's own text leaves only the graphic set in updateItem.
        setText(null);

        docCellBase.setOnMouseReleased(event -> {
            // Consuming the release stops it from bubbling further up the scene graph.
            event.consume();
            goTo(item);
            ComponentUtils.hiddenKeyboard(docCellBase);
        });

        docTypeLabel.setOnMouseReleased(event -> {
            // Also consumed, so the release reaches no handler further up the scene graph.
            event.consume();
            createDialogCommand(item.getCode());
        });
    }

    @Override
    public void updateItem(Job item, boolean empty) {
        // The superclass call comes first so the cell's own item and empty state are updated
        // before the graphic is chosen.
        super.updateItem(item, empty);

        if (item != null && !empty) {
            this.item = item;
            setDataForCell(item);
            setGraphic(docCellBase);
        } else {
            // Empty or null rows drop the graphic so a reused cell shows no stale row, though the
            // item field keeps the previous Job.
            setGraphic(null);
        }
    }

    public void goTo(Job item) {
        setCacheAndHideFab(item);
        HelpSwitchView.prepareEventGoToNext("detailsearch");
    }

    public void setCacheAndHideFab(Job item) {
        // goTo calls this before prepareEventGoToNext, so the code is cached before the view
        // switch is prepared.
        ServiceCache.setKeyValue("STNMT_CODE", item.getCode());
    }

    public void setDataForCell(Job item) {
        docCodeLabel.setText(item.getCode());
        docFromTitleLabel.setText(item.getFieldName());
        docDateLabel.setText(DateUtils.covertDateLongString(item.getReceiveTime()));
        ComponentUtils.setBriefText(docContentLabel, item.getRecordTypeName(), 90);
        AttachFileCellListHelp.viewAndDownLoadFilesNoAuthentic(item.getAttachFiles(), file1HBox, file2HBox, fileMoreLabel, file1Image, file1Label, file2Image, file2Label);

        // For example, isLogin "true" always hides the label; otherwise a Job with isCommand()
        // true shows it and any other Job hides it.
        if ("true".equals(isLogin)) {
            ComponentUtils.setVisibility(docTypeLabel, false);
        } else {
            if (item.isCommand()) {
                ComponentUtils.setVisibility(docTypeLabel, true);
            } else {
                ComponentUtils.setVisibility(docTypeLabel, false);
            }
        }
    }

    private void createDialogCommand(String code) {
        View contextDialogCommand = new View();
        FXMLLoader fxmlLoader = dialogCommandController.getFXMLLoader();
        try {
            contextDialogCommand = fxmlLoader.load();
            // The controller can only be read after load() has built it from the FXML, and it
            // replaces the field's instance for later calls.
            dialogCommandController = ((DialogCommandController) fxmlLoader.getController());
            dialogCommandController.initView(dialog,code);
            dialogCommandController.initAction();
        } catch (IOException ex) {
        	contextDialogCommand = new View();
        }
        dialog.setContent(contextDialogCommand);
        // Deferring to a later pulse lets the release handler return before showAndWait blocks.
        Platform.runLater(() ->{
         dialog.showAndWait();
        });
    }
}
