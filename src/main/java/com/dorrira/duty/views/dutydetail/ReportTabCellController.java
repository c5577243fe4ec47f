/*
 * Shows one Report in a Glisten list as a card loaded from reporttabvbox.fxml. The constructor
 * looks up each child node by fx:id once, sets the organisation title from the resource bundle and
 * makes a release on the card hide the keyboard. Each updateItem call refills the same nodes from
 * the report and formats the report time as day/month/year hours:minutes. It also passes the
 * attached files, with the two file rows and fileMoreLabel, to AttachFileCellListHelp.viewFiles. A
 * null or empty item clears the graphic, so a reused cell shows nothing.
 */
package com.dorrira.duty.views.dutydetail;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.dorrira.attachfile.views.AttachFileCellListHelp;
import com.dorrira.duty.model.Report;
import com.dorrira.file.model.AttachFile;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.util.List;
import java.util.ResourceBundle;

import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

public class ReportTabCellController extends CharmListCell<Report> {
    private ResourceBundle dutyBundle;
    
    private VBox reportTabCellVBox;
    private Label docNumberReportLabel;
    private Label reportTimeLabel;
    private Label orgNameLabel;
    private Text orgNameText;
    private Text nameText;
    private Label contentLabel;
    private HBox file1HBox;
    private ImageView file1Image;
    private Label file1Label;
    private HBox file2HBox;
    private ImageView file2Image;
    private Label file2Label;
    private Label fileMoreLabel;
    public ReportTabCellController(ResourceBundle dutyBundle) {
        this.dutyBundle = dutyBundle;
        // Loaded before the lookups because every node below is searched for inside this card.
        this.reportTabCellVBox = this.getView();
        
        this.docNumberReportLabel = (Label) reportTabCellVBox.lookup("#docNumberReportLabel");
        this.reportTimeLabel = (Label) reportTabCellVBox.lookup("#reportTimeLabel");
        this.orgNameLabel = (Label) reportTabCellVBox.lookup("#orgNameLabel");
        this.orgNameText = (Text) reportTabCellVBox.lookup("#orgNameText");
        this.nameText = (Text) reportTabCellVBox.lookup("#nameText");
        this.contentLabel = (Label) reportTabCellVBox.lookup("#contentLabel");
        this.file1HBox = (HBox) reportTabCellVBox.lookup("#file1HBox");
        this.file1Image = (ImageView) reportTabCellVBox.lookup("#file1Image");
        this.file1Label = (Label) reportTabCellVBox.lookup("#file1Label");
        this.file2HBox = (HBox) reportTabCellVBox.lookup("#file2HBox");
        this.file2Image = (ImageView) reportTabCellVBox.lookup("#file2Image");
        this.file2Label = (Label) reportTabCellVBox.lookup("#file2Label");
        this.fileMoreLabel = (Label) reportTabCellVBox.lookup("#fileMoreLabel");
        
        this.orgNameLabel.setText(this.dutyBundle.getString("orgname"));
        // With the text cleared, the cell displays only its graphic.
        setText(null);
        this.reportTabCellVBox.setOnMouseReleased(event -> {
            // Consuming the release stops it from bubbling to parent nodes, and hiding the
            // keyboard means a tap on the card closes any open input.
            event.consume();
            ComponentUtils.hiddenKeyboard(reportTabCellVBox);
        });
        
    }
    
    
    @Override
    public void updateItem(Report report, boolean empty) {
        super.updateItem(report, empty);
        if(report != null && !empty) {
            this.docNumberReportLabel.setText(report.getDocNumberReport());
            this.reportTimeLabel.setText(DateUtils.parse(report.getReportTime(), "dd/MM/yyyy HH:mm"));
            this.orgNameText.setText(report.getOrgName());
            // The name follows the organisation text in brackets: for a name X the text becomes "
            // - [X]".
            this.nameText.setText(" - ["+report.getName()+"]");
            this.contentLabel.setText(report.getContent());
            
            List<AttachFile> attachFiles = report.getAttachFiles();
            
            // The card has only two file rows, so the helper gets both rows with their icons and
            // labels, plus fileMoreLabel.
            AttachFileCellListHelp.viewFiles(attachFiles, file1HBox, file2HBox, fileMoreLabel, file1Image, file1Label, file2Image, file2Label);
            
            setGraphic(reportTabCellVBox);
        }
        else {
            // Clearing the graphic keeps a reused cell from showing the previous report once it
            // becomes empty.
            setGraphic(null);
        }
    }
    
    
    public VBox getView() {
        VBox authenticateVBox = null;
        try {
            authenticateVBox = (VBox) FXMLLoader.load(ReportTabCellController.class.getResource("reporttabvbox.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            // On a load failure, an empty VBox takes the place of the card.
            authenticateVBox = new VBox();
        }
        return authenticateVBox;
    }
}
