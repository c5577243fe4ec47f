/*
 * List cell that shows one DetailPrimaryReport. The constructor loads report_cell.fxml once, keeps
 * the VBox and finds its text, file and label nodes by id. updateItem writes the report number,
 * organization, author name, content and time into those nodes, hands the attachments to
 * AttachFileCellListHelp.viewFiles along with the two file slots and fileMoreLabel, then sets the
 * VBox as the graphic. Null items or empty cells get no graphic, and each update overwrites the
 * values left by the previous item.
 */
package com.dorrira.documentmanager.statistics.views.statisticinstruction;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.dorrira.attachfile.views.AttachFileCellListHelp;
import com.dorrira.dashboard.model.DetailPrimaryReport;
import com.dorrira.file.model.AttachFile;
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
import javafx.scene.text.TextFlow;

public class ReportCellController extends CharmListCell<DetailPrimaryReport> {

    private TextFlow docNumberReportTextFlow, orgNameTextFlow,
            contentTextFlow, reportTimeTextFlow;
    
    private Text docNumberReportText, orgNameText,
            reportTimeText, orgNameTitleText,
            contentText, orgEmpNameText;

    private VBox containerVBox;
    
    /**
     * The two file slots and fileMoreLabel are filled only through
     * AttachFileCellListHelp.viewFiles in updateItem.
     */
    private HBox file1HBox, file2HBox, attachFileHBox;
    private ImageView file1Image, file2Image;
    private Label file1Label, file2Label, fileMoreLabel;
    
    /**
     * Supplies the organization title read in updateItem; the report_org key must exist, or
     * getString throws MissingResourceException.
     */
    private ResourceBundle resourceBundle;

    /**
     * The lookups below depend on getView having run first; if the fallback empty VBox is
     * returned, they find nothing and the fields stay null.
     */
    public ReportCellController(ResourceBundle resourceBundle) {
        
        super();
        
        containerVBox = getView();
        this.resourceBundle = resourceBundle;
        
        docNumberReportTextFlow = (TextFlow) containerVBox.lookup("#docNumberReportTextFlow");
        docNumberReportText = (Text) containerVBox.lookup("#docNumberReportText");
        
        orgNameTextFlow = (TextFlow) containerVBox.lookup("#orgNameTextFlow");
        orgNameTitleText = (Text) containerVBox.lookup("#orgNameTitleText");
        orgNameText = (Text) containerVBox.lookup("#orgNameText");
        
        contentTextFlow = (TextFlow) containerVBox.lookup("#contentTextFlow");
        contentText = (Text) containerVBox.lookup("#contentText");
        
        file1HBox = (HBox) containerVBox.lookup("#file1HBox");
        file1Image = (ImageView) containerVBox.lookup("#file1Image");
        file1Label = (Label) containerVBox.lookup("#file1Label");
        
        file2HBox = (HBox) containerVBox.lookup("#file2HBox");
        file2Image = (ImageView) containerVBox.lookup("#file2Image");
        file2Label = (Label) containerVBox.lookup("#file2Label");
        
        fileMoreLabel = (Label) containerVBox.lookup("#fileMoreLabel");
        
        reportTimeTextFlow = (TextFlow) containerVBox.lookup("#reportTimeTextFlow");
        reportTimeText = (Text) containerVBox.lookup("#reportTimeText");
        
        orgEmpNameText = (Text) containerVBox.lookup("#orgEmpNameText");
    }

    /**
     * Called once from the constructor; prints the stack trace and returns an empty VBox when the
     * FXML cannot be read.
     */
    public VBox getView() {
        
        VBox view;
        try {
            
            view = FXMLLoader.load(ReportCellController.class.getResource("report_cell.fxml"));
            
        } catch (IOException e) {
            e.printStackTrace();
            view = new VBox();
        }
        
        return view;
    }

    @Override
    public void updateItem(DetailPrimaryReport item, boolean empty) {

        // super.updateItem runs first so the cell's item and empty state are recorded before the
        // graphic is chosen.
        super.updateItem(item, empty);

        if (item != null && !empty) {
            
            docNumberReportText.setText(item.getDocNumberReport());
            orgNameTitleText.setText(resourceBundle.getString("report_org"));
            orgNameText.setText(item.getOrgName());
            // The author name follows the organization in brackets, so a name A shows as " - [A]",
            // and a null name shows as " - [null]" through string concatenation.
            orgEmpNameText.setText(" - [" + item.getName() + "]");
            contentText.setText(item.getContent());
            // getReportTime is passed to DateUtils as a millisecond timestamp.
            reportTimeText.setText(DateUtils.getDateStringFromMillis(item.getReportTime()));
            
            // Xem file dinh kem
            List<AttachFile> attachFiles = item.getAttachFiles();
            
            // The attachment list is passed on unchanged, and which file slots and overflow label
            // appear is left to viewFiles.
            AttachFileCellListHelp.viewFiles(attachFiles, file1HBox, file2HBox,
                    fileMoreLabel, file1Image, file1Label, 
                    file2Image, file2Label);
            
            setGraphic(containerVBox);
            
        } else {
            
            // Clearing the graphic stops a reused cell from still showing an earlier report once
            // it becomes empty.
            setGraphic(null);
            
            
        }
        
    }

}
