/*
 * Renders one Document as a row in a Gluon CharmListCell, and turns a tap on that row into
 * navigation to a detail view. The constructor takes the widgets from a new DocCellBase, hides the
 * checkbox and the status icon, and installs one mouse-release handler, chosen once by
 * checkStatistic from navigationChoiceTreeItem. On each updateItem, a real document is stored in
 * item and passed through updateItemStatistic or updateItemSearch. Both fill the labels via
 * setDataType and the attachment area via AttachFileCellListHelp, and the DocCellBase then becomes
 * the graphic. The handler later reads item to put the document's id, type and partition into
 * ServiceCache before asking HelpSwitchView to move on.
 */
package com.dorrira.doclist.views;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.dorrira.attachfile.views.AttachFileCellListHelp;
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
import javafx.scene.text.Text;

public class DocCellController extends CharmListCell<Document> {

    /**
     * The layout whose child controls the fields below alias; it is the graphic shown for every
     * non-empty cell.
     */
    public DocCellBase docCellBase;

    public Label docCodeLabel;
    public Label docDateLabel;
    public Label docTypeLabel;
    public Text docContentLabel;
    public Label docFromTitleLabel;
    public HBox file1HBox, file2HBox;
    public ImageView file1Image;
    public Label file1Label;
    public ImageView file2Image;
    public Label file2Label;
    public Label fileMoreLabel;
    public CheckBox docCheckBox;

    /**
     * Set by updateItem and read by the click handlers; a handler can only fire while docCellBase
     * is the graphic, which happens only after this field has been assigned.
     */
    public Document item;
    public ResourceBundle docBundle;
    public String navigationChoiceTreeItem;
    public String docFrom;

    public Label iconTitleStatusLabel;

    /**
     * Leaves every field null, so a cell built this way has no layout; the
     * DocCellController_CucThue constructor runs this one implicitly.
     */
    public DocCellController() {
    }

    public DocCellController(ResourceBundle docBundle, String navigationChoiceTreeItem) {
        // navigationChoiceTreeItem must be set before the checkStatistic call below, because that
        // call picks the click handler once for the life of the cell.
        this.navigationChoiceTreeItem = navigationChoiceTreeItem;
        this.docBundle = docBundle;

        docCellBase = new DocCellBase();

        docCodeLabel = docCellBase.getDocCodeLabel();
        docDateLabel = docCellBase.getDocDateLabel();
        docTypeLabel = docCellBase.getDocTypeLabel();
        docContentLabel = docCellBase.getDocContentLabel();

        docFromTitleLabel = docCellBase.getDocFromTitleLabel();

        file1HBox = docCellBase.getFile1HBox();
        file1Image = docCellBase.getFile1Image();
        file1Label = docCellBase.getFile1Label();

        file2HBox = docCellBase.getFile2HBox();
        file2Image = docCellBase.getFile2Image();
        file2Label = docCellBase.getFile2Label();

        fileMoreLabel = docCellBase.getFileMoreLabel();
        docCheckBox = docCellBase.getDocCheckBox();
        // Along with hiding the checkbox, the constraint from getColumnConstraints gets 0 percent
        // of the width and the one from getColumnConstraints0 gets 100 percent.
        ComponentUtils.setVisibility(docCheckBox, false);
        docCellBase.getColumnConstraints().setPercentWidth(0);
        docCellBase.getColumnConstraints0().setPercentWidth(100);

        iconTitleStatusLabel = docCellBase.getIconTitleStatusLabel();
        ComponentUtils.setVisibility(iconTitleStatusLabel, false);

        // Clears the cell's own text, so only the graphic set in updateItem is displayed.
        setText(null); // no text

        if (checkStatistic()) {
            docCellBase.setOnMouseReleased(event -> {
                // Consuming the release keeps it from reaching parent nodes such as the list
                // itself.
                event.consume();

                ServiceCache.setKeyValue("search_id", String.valueOf(item.getId()));
                ServiceCache.setKeyValue("search_type", String.valueOf(item.getType()));
                // A null partition is stored as "" rather than the text "null"; an id of 42 and a
                // type of 3 are stored as the strings "42" and "3".
                ServiceCache.setKeyValue("partitionValue", String.valueOf(item.getPartitionValue() == null ? "" : item.getPartitionValue()));

                HelpSwitchView.prepareEventGoToNext("detailstatistics");
            });
        } else {
            docCellBase.setOnMouseReleased(event -> {
                event.consume();

                ServiceCache.setKeyValue("search_id", String.valueOf(item.getId()));
                ServiceCache.setKeyValue("search_type", String.valueOf(item.getType()));
                ServiceCache.setKeyValue("partitionValue", String.valueOf(item.getPartitionValue() == null ? "" : item.getPartitionValue()));

                // Search rows opened from the UTILITY_SEARCH tree item go to their own detail
                // view; every other non-statistic item goes to detailsearch.
                if ("UTILITY_SEARCH".equals(navigationChoiceTreeItem)) {
                    HelpSwitchView.prepareEventGoToNext("UTILITY_SEARCH_DETAIL");
                } else {
                    HelpSwitchView.prepareEventGoToNext("detailsearch");
                }

            });
        }
    }

    @Override
    public void updateItem(Document item, boolean empty) {
        super.updateItem(item, empty);

        // Null items, empty cells and documents of type -1 clear the graphic, so a reused cell
        // shows nothing stale; item keeps its last value in that case.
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

    /**
     * Both update paths do the same work here; DocCellController_CucThue overrides them and uses a
     * different attachment helper for statistics.
     */
    public void updateItemStatistic(Document item) {
        setDataType(item);
        AttachFileCellListHelp.viewFiles(item.getAttachFile(), file1HBox, file2HBox, fileMoreLabel, file1Image, file1Label, file2Image, file2Label);
    }

    public void updateItemSearch(Document item) {
        setDataType(item);
        AttachFileCellListHelp.viewFiles(item.getAttachFile(), file1HBox, file2HBox, fileMoreLabel, file1Image, file1Label, file2Image, file2Label);
    }

    /**
     * Types 1, 3, 4 and 5 each fill the number, the date, a bundle-prefixed name and the type
     * name. Type 7 clears the number, date, name and type labels. Other types write none of these
     * labels. A null name becomes "", so the label shows just the prefix.
     */
    public void setDataType(Document item) {
        if (1 == item.getType()) {
            docCodeLabel.setText(item.getNumberOfSymbol() == null ? "" : item.getNumberOfSymbol());
            docDateLabel.setText(DateUtils.getDateDMYStringFromMilliseconds(item.getReceiveDateTime()));

            docFrom = item.getDocNumberFull() == null ? "" : item.getDocNumberFull();
            docFromTitleLabel.setText(docBundle.getString("docnumberfull") + docFrom);

            // The type label is shown again whenever a name exists, because a reused cell may have
            // hidden it for an earlier item.
            if (item.getTypeName() != null && !item.getTypeName().isEmpty()) {
                docTypeLabel.setText(item.getTypeName());
                ComponentUtils.setVisibility(docTypeLabel, true);
            } else {
                ComponentUtils.setVisibility(docTypeLabel, false);
            }

        } else if (3 == item.getType()) {
            docCodeLabel.setText(item.getPublishNumber());
            docDateLabel.setText(DateUtils.getDateDMYStringFromMilliseconds(item.getPublishDateTime()));

            docFrom = item.getPublishSignerName() == null ? "" : item.getPublishSignerName();
            docFromTitleLabel.setText(docBundle.getString("signername") + docFrom);

            if (item.getTypeName() != null && !item.getTypeName().isEmpty()) {
                docTypeLabel.setText(item.getTypeName());
                ComponentUtils.setVisibility(docTypeLabel, true);
            } else {
                ComponentUtils.setVisibility(docTypeLabel, false);
            }

        } else if (4 == item.getType()) {
            docCodeLabel.setText(item.getDocNumber());
            docDateLabel.setText(DateUtils.getDateDMYStringFromMilliseconds(item.getCreateDateTime()));

            docFrom = item.getEditorName() == null ? "" : item.getEditorName();
            docFromTitleLabel.setText(docBundle.getString("editorname") + docFrom);

            if (item.getTypeName() != null && !item.getTypeName().isEmpty()) {
                docTypeLabel.setText(item.getTypeName());
                ComponentUtils.setVisibility(docTypeLabel, true);
            } else {
                ComponentUtils.setVisibility(docTypeLabel, false);
            }

        } else if (5 == item.getType()) {
            docCodeLabel.setText(item.getCodeWorkFull());
            docDateLabel.setText(DateUtils.getDateDMYStringFromMilliseconds(item.getCreateDateTime()));

            docFrom = item.getCreatorName() == null ? "" : item.getCreatorName();
            docFromTitleLabel.setText(docBundle.getString("editorname") + docFrom);

            if (item.getTypeName() != null && !item.getTypeName().isEmpty()) {
                docTypeLabel.setText(item.getTypeName());
                ComponentUtils.setVisibility(docTypeLabel, true);
            } else {
                ComponentUtils.setVisibility(docTypeLabel, false);
            }

        } else if (7 == item.getType()) {
            docCodeLabel.setText("");
            docDateLabel.setText("");
            docFromTitleLabel.setText("");
            docTypeLabel.setText("");

        }
        // The content text is shortened by ComponentUtils with a limit of 90, and only when
        // DocumentManager.APP_ID equals this id does it get the title from the
        // "title-content-ubndtp" bundle key. This step runs for every type, including those that
        // fill no other label.
        if (DocumentManager.APP_ID.equals("com.dorrira.vpdtvpubndhcm")) {
            ComponentUtils.setBriefTextWithTitle(docContentLabel, item.getBriefContent(), 90, docBundle.getString("title-content-ubndtp"));
        } else {
            ComponentUtils.setBriefText(docContentLabel, item.getBriefContent(), 90);
        }
    }

    /**
     * True only for the four statistic tree items; any other value, null included, selects the
     * search path, because equals is called on the constants.
     */
    public boolean checkStatistic() {
        return "statisticdocfrom".equals(navigationChoiceTreeItem) || "statisticdocto".equals(navigationChoiceTreeItem)
                || "statisticdocinternal".equals(navigationChoiceTreeItem) || "statisticdocassign".equals(navigationChoiceTreeItem);
    }

}
