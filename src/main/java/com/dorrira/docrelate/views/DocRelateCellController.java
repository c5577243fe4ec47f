/*
 * Renders an ISODoc as a compact row by reusing the shared DocCellBase layout and hiding the parts
 * this view does not need. initProperies builds the layout, collapses one column and caches the
 * code, content and attachment nodes in fields. setDataForItem then fills those cached nodes from
 * one ISODoc. It is reached either through updateItem, the list cell path, or through
 * createCellDataForVBox, which builds a standalone row, and in both cases initProperies must
 * already have run.
 */
package com.dorrira.docrelate.views;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.dorrira.attachfile.views.AttachFileCellListHelp;
import com.dorrira.doclist.views.DocCellBase;
import com.dorrira.job.model.ISODoc;
import com.dorrira.util.ComponentUtils;

import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;
import javafx.scene.text.TextAlignment;

public class DocRelateCellController extends CharmListCell<ISODoc> {

    public ISODoc item;

    /**
     * A new instance is made by every initProperies call, and all the node fields below are taken
     * from whichever instance was made last.
     */
    private DocCellBase docCellBase;

    /**
     * A width of 0 percent here, with 100 percent on columnConstraints0, gives the whole row to
     * the column tied to columnConstraints0.
     */
    private ColumnConstraints columnConstraints;
    private ColumnConstraints columnConstraints0;
    private CheckBox docCheckBox;
    private Label docFromTitleLabel;
    private Label docCodeLabel;
    private Label iconTitleStatusLabel;
    private Label docDateLabel;
    private Label docTypeLabel;
    private Text docContentLabel;

    private HBox file1HBox;
    private HBox file2HBox;
    private ImageView file1Image;
    private Label file1Label;
    private ImageView file2Image;
    private Label file2Label;
    private Label fileMoreLabel;

    /**
     * setText(null) stops the cell from drawing its own text, so only the graphic set in
     * updateItem is shown.
     */
    public DocRelateCellController() {
        initProperies();
        setText(null);
    }

    public void initProperies() {
        docCellBase = new DocCellBase();

        // column constraints
        columnConstraints = docCellBase.getColumnConstraints();
        columnConstraints.setPercentWidth(0);

        columnConstraints0 = docCellBase.getColumnConstraints0();
        columnConstraints0.setPercentWidth(100);

        // checkbox
        docCheckBox = docCellBase.getDocCheckBox();
        // Hidden parts stay in the layout but are switched off through
        // ComponentUtils.setVisibility, the same call used for the title, status icon, date and
        // type below.
        ComponentUtils.setVisibility(docCheckBox, false);

        docFromTitleLabel = docCellBase.getDocFromTitleLabel();
        ComponentUtils.setVisibility(docFromTitleLabel, false);

        // label code
        docCodeLabel = docCellBase.getDocCodeLabel();

        // icon
        iconTitleStatusLabel = docCellBase.getIconTitleStatusLabel();
        ComponentUtils.setVisibility(iconTitleStatusLabel, false);

        // date
        docDateLabel = docCellBase.getDocDateLabel();
        ComponentUtils.setVisibility(docDateLabel, false);

        docCellBase.getDocFromTitleLabel();

        docTypeLabel = docCellBase.getDocTypeLabel();
        ComponentUtils.setVisibility(docTypeLabel, false);

        docContentLabel = docCellBase.getDocContentLabel();

        // attacth file
        file1HBox = docCellBase.getFile1HBox();
        file1Image = docCellBase.getFile1Image();
        file1Label = docCellBase.getFile1Label();
        file2HBox = docCellBase.getFile2HBox();
        file2Image = docCellBase.getFile2Image();
        file2Label = docCellBase.getFile2Label();
        fileMoreLabel = docCellBase.getFileMoreLabel();

        // icon
        docCellBase.getUrgencyImageView();
        docCellBase.getConfidentialImageView();
        docCellBase.getOverNetworkImageView();

        docContentLabel.setTextAlignment(TextAlignment.JUSTIFY);
    }

    @Override
    public void updateItem(ISODoc item, boolean empty) {
        super.updateItem(item, empty);
        if (item != null) {
            setDataForItem(item);
            setGraphic(docCellBase);
        } else {
            setGraphic(null);
        }
    }

    /**
     * Cells are recycled, so every shown value must be written here on each call, or a reused row
     * would keep the previous document's text.
     */
    private void setDataForItem(ISODoc item) {
        // get so ky hieu
        docCodeLabel.setText(item.getDocId());

        // content, shortened to 90 characters
        ComponentUtils.setBriefText(docContentLabel, item.getDescription(), 90);

        // get attact file
        AttachFileCellListHelp.viewAndDownLoadFilesNoAuthentic(
                item.getAttchFiles(), file1HBox, file2HBox, fileMoreLabel,
                file1Image, file1Label, file2Image, file2Label);
    }

    public void createCellDataForVBox(ISODoc item, VBox docRelatedDataVBox) {
        // A fresh layout is needed because a JavaFX node can have only one parent, and reusing the
        // last docCellBase would pull it out of the container it already sits in.
        initProperies();
        setDataForItem(item);
        docRelatedDataVBox.getChildren().add(docCellBase);
    }

}
