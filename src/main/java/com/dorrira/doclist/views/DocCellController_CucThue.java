/*
 * Variant of DocCellController that renders a Document into a DocCellBase_CucThue layout, using
 * fixed labels for dates, place of release and document type instead of the parent's
 * bundle-prefixed from line. It redeclares the parent's field names, so its own fields hide the
 * parent's; the constructor fills only these copies, while the parent's no-arg constructor leaves
 * the parent's copies null. Beyond the parent's setup, it collapses the third row constraint,
 * hides the copy-date label and takes the connector controls. Its click handlers store the same
 * three ServiceCache keys as the parent, also reset two DocumentManager flags, and navigate to
 * detailstatistics or detailsearch.
 */
package com.dorrira.doclist.views;

import com.dorrira.attachfile.views.AttachFileCellListHelp;
import com.dorrira.attachfile.views.AttachFileCellListHelp_CucThue;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.documentmanager.model.statistics.Document;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.date.DateUtils;

import java.util.ResourceBundle;

import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.RowConstraints;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

public class DocCellController_CucThue extends DocCellController {

    /**
     * Hides the parent's docCellBase, which stays null; updateItem here installs this one as the
     * graphic.
     */
    public DocCellBase_CucThue docCellBase;

    public Label docCodeLabel, docDateLabel;
    public Label docTypeLabel;
    public Text docContentLabel;
    public TextFlow docFromHBox;
    public Text docFromTitleLabel;
    public HBox file1HBox, file2HBox;
    public ImageView file1Image;
    public Label file1Label;
    public ImageView file2Image;
    public Label file2Label;
    public Label fileMoreLabel;
    public CheckBox docCheckBox;

    /**
     * Set in this class's updateItem and read by the handlers below; the parent's item field is
     * set separately by super.updateItem.
     */
    public Document item;
    public ResourceBundle docBundle;
    public String navigationChoiceTreeItem;
    public String docFrom;

    public Label iconTitleStatusLabel;

    /**
     * Connector row showing the place of release; only type 1 documents make it visible.
     */
    public TextFlow connectorHBox;
    public Text placeReleaseTitleLabel;
    public Label placeRelease;

    public RowConstraints rowConstraints3;
    public Label docDateCopyLabel;

    public DocCellController_CucThue(ResourceBundle docBundle, String navigationChoiceTreeItem) {
        this.navigationChoiceTreeItem = navigationChoiceTreeItem;
        this.docBundle = docBundle;

        docCellBase = new DocCellBase_CucThue();

        docCodeLabel = docCellBase.getDocCodeLabel();
        docDateLabel = docCellBase.getDocDateLabel();
        docTypeLabel = docCellBase.getDocTypeLabel();
        docContentLabel = docCellBase.getDocContentLabel();

        docFromHBox = docCellBase.getDocFromHBox();
        docFromTitleLabel = docCellBase.getDocFromTitleLabel();

        file1HBox = docCellBase.getFile1HBox();
        file1Image = docCellBase.getFile1Image();
        file1Label = docCellBase.getFile1Label();

        file2HBox = docCellBase.getFile2HBox();
        file2Image = docCellBase.getFile2Image();
        file2Label = docCellBase.getFile2Label();

        fileMoreLabel = docCellBase.getFileMoreLabel();
        docCheckBox = docCellBase.getDocCheckBox();
        ComponentUtils.setVisibility(docCheckBox, false);
        docCellBase.getColumnConstraints().setPercentWidth(0);
        docCellBase.getColumnConstraints0().setPercentWidth(100);

        iconTitleStatusLabel = docCellBase.getIconTitleStatusLabel();
        ComponentUtils.setVisibility(iconTitleStatusLabel, false);

        connectorHBox = docCellBase.getConnectorHBox();// xử lý ẩn hiện nội dung nơi phát hành    
        placeReleaseTitleLabel = docCellBase.getConnectorTiltleLabel();// truyền thông tin nới phát hành 
        placeRelease = docCellBase.getConnectorLabel();

        // Row constraint 3 gets zero height and docDateCopyLabel is hidden, so the copy-date row
        // takes no space.
        docCellBase.getRowConstraints3().setPercentHeight(0);
        rowConstraints3 = docCellBase.getRowConstraints3();
        rowConstraints3.setPercentHeight(0);
        docDateCopyLabel = docCellBase.getDocDateCopyLabel();
        ComponentUtils.setVisibility(docDateCopyLabel, false);

        setText(null); // no text

        // This calls the overriding checkStatistic, which reads the field assigned just above, so
        // it must come after that assignment.
        if (checkStatistic()) {
            docCellBase.setOnMouseReleased(event -> {
                event.consume();

                ServiceCache.setKeyValue("search_id", String.valueOf(item.getId()));
                ServiceCache.setKeyValue("search_type", String.valueOf(item.getType()));
                ServiceCache.setKeyValue("partitionValue", String.valueOf(item.getPartitionValue() == null ? "" : item.getPartitionValue()));
                // Unlike in the parent, both handlers clear these two DocumentManager flags before
                // navigating.
                DocumentManager.simpleBooleanProperty_transiton_EventBack.set(false);
                DocumentManager.swithOtherViewNotLoadData = false;
                HelpSwitchView.prepareEventGoToNext("detailstatistics");

            });
        } else {
            docCellBase.setOnMouseReleased(event -> {
                event.consume();

                ServiceCache.setKeyValue("search_id", String.valueOf(item.getId()));
                ServiceCache.setKeyValue("search_type", String.valueOf(item.getType()));
                ServiceCache.setKeyValue("partitionValue", String.valueOf(item.getPartitionValue() == null ? "" : item.getPartitionValue()));
                DocumentManager.simpleBooleanProperty_transiton_EventBack.set(false);
                DocumentManager.swithOtherViewNotLoadData = false;

                // There is no UTILITY_SEARCH branch here; every non-statistic row goes to
                // detailsearch.
                HelpSwitchView.prepareEventGoToNext("detailsearch");

            });
        }
    }

    @Override
    public void updateItem(Document item, boolean empty) {
        // super.updateItem runs DocCellController.updateItem, which stores the parent's item,
        // calls this class's overrides (so the labels are filled a first time) and sets the
        // parent's null docCellBase as the graphic. The lines below repeat the work with this
        // class's fields, and their setGraphic is the one that stays.
        super.updateItem(item, empty);
        if (item != null && !empty && item.getType() != -1) {
            this.item = item;

            if (checkStatistic()) {
                updateItemStatistic(item);
            } else {
                updateItemSearch(item);
            }

            setGraphic(docCellBase);
        } else {
            setGraphic(null);
        }
    }

    @Override
    public void updateItemStatistic(Document item) {
        setDataType(item);
        AttachFileCellListHelp_CucThue.viewFiles(item.getAttachFile(), file1HBox, file2HBox, fileMoreLabel, file1Image, file1Label, file2Image, file2Label);
    }

    @Override
    public void updateItemSearch(Document item) {
        setDataType(item);
        AttachFileCellListHelp.viewFiles(item.getAttachFile(), file1HBox, file2HBox, fileMoreLabel, file1Image, file1Label, file2Image, file2Label);
    }

    @Override
    public void setDataType(Document item) {
        if (1 == item.getType()) {
            docCodeLabel.setText(item.getNumberOfSymbol() == null ? "" : item.getNumberOfSymbol());
            // A receive time of 0 leaves the date label empty instead of formatting 0
            // milliseconds; otherwise the label reads "Ngày đến " followed by the day-month-year
            // date.
            if (item.getReceiveDateTime() == 0) {
                docDateLabel.setText("");
            } else {
                docDateLabel.setText("Ngày đến " + DateUtils.getDateDMYStringFromMilliseconds(item.getReceiveDateTime()));
            }

            // Type 1 hides docFromHBox entirely and shows the contact name in the connector row
            // instead.
            ComponentUtils.setVisibility(docFromHBox, false);// Xử lý ẩn thông tin "Đơn vị phát hành" 

            if (item.getTypeName() != null && !item.getTypeName().isEmpty()) {
                docTypeLabel.setText(item.getTypeName());
                ComponentUtils.setVisibility(docTypeLabel, true);
            } else {
                ComponentUtils.setVisibility(docTypeLabel, false);
            }
            // When otherData or its contact name is null, only the "Nơi phát hành: " prefix is
            // shown. Type 1 shows connectorHBox, type 7 leaves it as it is, and the other types hide it.
            ComponentUtils.setVisibility(connectorHBox, true);
            if (item.getOtherData() != null && item.getOtherData().getContactName() != null) {
                placeReleaseTitleLabel.setText("Nơi phát hành: " + item.getOtherData().getContactName());
            } else {
                placeReleaseTitleLabel.setText("Nơi phát hành: ");
            }

        } else if (3 == item.getType()) {
            docCodeLabel.setText(item.getPublishNumber());
            // The same zero check applies here, and a set publish time is shown after "Ngày nhận
            // ".
            if (item.getPublishDateTime() == 0) {
                docDateLabel.setText("");
            } else {
                docDateLabel.setText("Ngày nhận " + DateUtils.getDateDMYStringFromMilliseconds(item.getPublishDateTime()));
            }

            ComponentUtils.setVisibility(docFromHBox, false);// Xử lý ẩn thông tin "Người ký" 

            if (item.getTypeName() != null && !item.getTypeName().isEmpty()) {
                docTypeLabel.setText(item.getTypeName());
                ComponentUtils.setVisibility(docTypeLabel, true);
            } else {
                ComponentUtils.setVisibility(docTypeLabel, false);
            }
            ComponentUtils.setVisibility(connectorHBox, false);// Xử lý ẩn  "Nơi phát hành"

        } else if (4 == item.getType()) {
            docCodeLabel.setText(item.getDocNumber());
            // The create time is formatted without a zero check, after the "Ngày nhận " prefix.
            docDateLabel.setText("Ngày nhận " + DateUtils.getDateDMYStringFromMilliseconds(item.getCreateDateTime()));
            // For type 4, the from line shows the document type name from otherData, and
            // docFromHBox is shown.
            ComponentUtils.setVisibility(docFromHBox, true);
            if (item.getOtherData() != null && item.getOtherData().getDocTypeName() != null) {
                docFromTitleLabel.setText("Loại văn bản: " + item.getOtherData().getDocTypeName());
            } else {
                docFromTitleLabel.setText("Loại văn bản: ");
            }

            if (item.getTypeName() != null && !item.getTypeName().isEmpty()) {
                docTypeLabel.setText(item.getTypeName());
                ComponentUtils.setVisibility(docTypeLabel, true);
            } else {
                ComponentUtils.setVisibility(docTypeLabel, false);
            }
            ComponentUtils.setVisibility(connectorHBox, false); // Xử lý ẩn "Nơi phát hành" 

        } else if (5 == item.getType()) {
            docCodeLabel.setText(item.getCodeWorkFull());
            if (item.getCreateDateTime() == 0) {
                docDateLabel.setText("");
            } else {
                docDateLabel.setText(DateUtils.getDateDMYStringFromMilliseconds(item.getCreateDateTime()));
            }

            // Type 5 keeps the parent's from line: the "editorname" bundle text plus the creator
            // name, with null becoming "".
            ComponentUtils.setVisibility(docFromHBox, true);
            docFrom = item.getCreatorName() == null ? "" : item.getCreatorName();
            docFromTitleLabel.setText(docBundle.getString("editorname") + docFrom);

            if (item.getTypeName() != null && !item.getTypeName().isEmpty()) {
                docTypeLabel.setText(item.getTypeName());
                ComponentUtils.setVisibility(docTypeLabel, true);
            } else {
                ComponentUtils.setVisibility(docTypeLabel, false);
            }
            ComponentUtils.setVisibility(connectorHBox, false); // Xử lý ẩn "Nơi phát hành" 

        } else if (7 == item.getType()) {
            // Type 7 only clears text; docFromHBox, docTypeLabel and connectorHBox keep whatever
            // visibility the cell's previous item set, since cells are reused.
            docCodeLabel.setText("");
            docDateLabel.setText("");
            docFromTitleLabel.setText("");
            docTypeLabel.setText("");

        }
        // Every item, whatever its type, gets the fixed "Trích yếu: " title and a limit of 80,
        // with no APP_ID check as in the parent.
        ComponentUtils.setBriefLabelWithTitle("Trích yếu: ", docContentLabel, item.getBriefContent(), 80);
    }

    @Override
    public boolean checkStatistic() {
        return "statisticdocfrom".equals(navigationChoiceTreeItem) || "statisticdocto".equals(navigationChoiceTreeItem)
                || "statisticdocinternal".equals(navigationChoiceTreeItem) || "statisticdocassign".equals(navigationChoiceTreeItem);
    }

}
