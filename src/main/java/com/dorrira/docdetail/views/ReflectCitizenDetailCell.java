/*
 * Renders one Reflect as a detail card inside a Gluon list. The constructor loads the FXML layout
 * once and keeps references to its named nodes, and each updateItem call refills those same nodes
 * from the current item. Plain fields are set directly, the events are handed to the detail
 * controller, and the attachment list is filled later through Platform.runLater. The resolve
 * sections (record, decision, report, transferred, resolve and feedback content) are built only
 * when DocumentManager.noLogin is not "true". Each of those blocks is delegated to a helper
 * renderer that appends nodes into the matching data box.
 */
package com.dorrira.docdetail.views;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.gluonhq.charm.glisten.control.Dialog;
import com.gluonhq.charm.glisten.control.FloatingActionButton;
import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.reflect.detail.views.ReflectDetailController;
import com.dorrira.reflect.model.ContentResolve;
import com.dorrira.reflect.model.ContentTransferred;
import com.dorrira.reflect.model.DecisionContent;
import com.dorrira.reflect.model.FeedbackContent;
import com.dorrira.reflect.model.RecordViolationContent;
import com.dorrira.reflect.model.Reflect;
import com.dorrira.reflect.model.ReflectFileAttachment;
import com.dorrira.reflect.model.ReportContent;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.util.List;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

public class ReflectCitizenDetailCell extends CharmListCell<Reflect> {
    
    private String indexChoiseMedia;
    /**
     * One dialog passed to every ImageReflectCell that this cell's image factory creates, so all
     * image cells of the card use the same Dialog instance.
     */
    private Dialog<View> dialog = new Dialog<>(true);

    /**
     * Set by setDataForCell from whether the item has events. The image cell factory lambda reads
     * this field each time it builds a cell, so a cell gets the value current at that moment, not
     * the value held when the factory was installed.
     */
    private boolean isHaveEvent = true;

    /**
     * The helper renderers are created once per list cell and reused for every item this cell
     * displays.
     */
    private ReflectCompRecordViolationContentCell recordViolationContentCell = new ReflectCompRecordViolationContentCell();
    private ReflectCompDecisionContentCell reflectCompDecisionContentCell = new ReflectCompDecisionContentCell();
    private ReflectCompReportContentCell reflectCompReportContentCell = new ReflectCompReportContentCell();

    private ReflectCompContentResolveCell reflectCompContentResolveCell = new ReflectCompContentResolveCell();
    private ReflectCompFeedbackContentCell reflectCompFeedbackContentCell = new ReflectCompFeedbackContentCell();
    private ReflectCompContentTransferredCell reflectCompContentTransferredCell = new ReflectCompContentTransferredCell();
    
    private ResourceBundle detailBundle;
    private ReflectDetailController reflectDetailController;
    private FloatingActionButton fab;
    
    // View
    private VBox reflectDetailVBox;
    
    private VBox imagesVBox;
    private ListView<ReflectFileAttachment> imageListView;  
    private StackPane slideShowImageStackPane;
        
    private Text contentReflectText;
    private Text placeReflectText;
    private Text dateReflectText;
    private Text fieldText;
    private Text dueTimeText;
    private Label statusHandleLabel;
 
    
    // Ha noi dung phan hoi
    private VBox compRelectContentVBox;
    private Label relectContentTitleLabel;
    
    private VBox recordViolationContentDataVBox;
    private VBox decisionContentDataVBox;
    private VBox reportContentDataVBox;
    
    // Ha noi dung phan hoi - Chuyen noi dung

    
    private VBox compContentTransferredVBox;
    private Label contentTransferredTitleLabel;
    private VBox contentTransferredDataVBox;
    
    // Ha noi dung phan hoi - Noi du xu ly
    private VBox compContentResolveVBox;
    private Label contentResolveTitleLabel;
    private VBox contentResolveDataVBox;
    
    // Ha noi dung phan hoi - Noi dung phan hoi
    private VBox compFeedbackContentVBox;
    private Label feedbackContentTitleLabel;
    private VBox feedbackContentDataVBox;
    
    /**
     * Leaves the bundle, controller, FAB and every view node null; only the three-argument
     * constructor builds the layout.
     */
    public ReflectCitizenDetailCell() {
        super();
    }
    
    public ReflectCitizenDetailCell(ResourceBundle bundle, ReflectDetailController reflectDetailController, FloatingActionButton fab) {
        this.detailBundle = bundle;
        this.reflectDetailController = reflectDetailController;
        this.fab = fab;

        // getView runs once per list cell, so every item this cell shows reuses one node tree.
        this.reflectDetailVBox = this.getView();

        // Each node is found by its fx:id with lookup on the loaded tree. A missing id leaves the
        // field null, and the casts assume each id belongs to a node of the matching type.
        this.imagesVBox = (VBox) reflectDetailVBox.lookup("#imagesVBox");
            
        this.imageListView = (ListView<ReflectFileAttachment>) reflectDetailVBox.lookup("#imageListView");
        this.slideShowImageStackPane = (StackPane) reflectDetailVBox.lookup("#slideShowImageStackPane");
        
        this.contentReflectText = (Text) reflectDetailVBox.lookup("#contentReflectText");
        this.placeReflectText = (Text) reflectDetailVBox.lookup("#placeReflectText");
        this.dateReflectText = (Text) reflectDetailVBox.lookup("#dateReflectText");
        this.fieldText = (Text) reflectDetailVBox.lookup("#fieldText");
        this.dueTimeText = (Text) reflectDetailVBox.lookup("#dueTimeText");
        this.statusHandleLabel = (Label) reflectDetailVBox.lookup("#statusHandleLabel");
                
        this.compRelectContentVBox = (VBox) reflectDetailVBox.lookup("#compRelectContentVBox");
        this.relectContentTitleLabel = (Label) reflectDetailVBox.lookup("#relectContentTitleLabel");
        
        this.recordViolationContentDataVBox = (VBox) reflectDetailVBox.lookup("#recordViolationContentDataVBox");
        this.decisionContentDataVBox = (VBox) reflectDetailVBox.lookup("#decisionContentDataVBox");
        this.reportContentDataVBox = (VBox) reflectDetailVBox.lookup("#reportContentDataVBox");
        
        this.compContentTransferredVBox = (VBox) reflectDetailVBox.lookup("#compContentTransferredVBox");
        this.contentTransferredTitleLabel = (Label) reflectDetailVBox.lookup("#contentTransferredTitleLabel");
        this.contentTransferredDataVBox = (VBox) reflectDetailVBox.lookup("#contentTransferredDataVBox");
        
        this.compContentResolveVBox = (VBox) reflectDetailVBox.lookup("#compContentResolveVBox");
        this.contentResolveTitleLabel = (Label) reflectDetailVBox.lookup("#contentResolveTitleLabel");
        this.contentResolveDataVBox = (VBox) reflectDetailVBox.lookup("#contentResolveDataVBox");
        
        this.compFeedbackContentVBox = (VBox) reflectDetailVBox.lookup("#compFeedbackContentVBox");
        this.feedbackContentTitleLabel = (Label) reflectDetailVBox.lookup("#feedbackContentTitleLabel");
        this.feedbackContentDataVBox = (VBox) reflectDetailVBox.lookup("#feedbackContentDataVBox");
        
        // Show/Hide component
        ComponentUtils.setVisibility(slideShowImageStackPane, false);

        // Putting the literal first treats a null noLogin as logged in. With "true", the four
        // resolve groups stay hidden for the life of the cell, because setDataForCell never calls
        // setDataForComponentExtends in that mode. Otherwise they start visible and each item then
        // narrows them.
        if("true".equals(DocumentManager.noLogin)) {
            
            // Hide component relate to citizen
            ComponentUtils.setVisibility(compRelectContentVBox, false);

            ComponentUtils.setVisibility(compContentTransferredVBox, false);
            ComponentUtils.setVisibility(compContentResolveVBox, false);
            
            ComponentUtils.setVisibility(compFeedbackContentVBox, false);
        } else {
            
            // Show component relate to citizen
            ComponentUtils.setVisibility(compRelectContentVBox, true);

            ComponentUtils.setVisibility(compContentTransferredVBox, true);
            ComponentUtils.setVisibility(compContentResolveVBox, true);
            
            ComponentUtils.setVisibility(compFeedbackContentVBox, true);
        }
            
        // Clears the text so the cell shows only the graphic set in updateItem.
        this.setText(null);
    }
    
    /**
     * The superclass call comes first so the cell's item and empty state are current. A null or
     * empty item removes the graphic, leaving the old node values in place but not shown. A real
     * item refills the shared nodes before they are attached again.
     */
    @Override
    public void updateItem(final Reflect feedbackScheduled, boolean empty) {
        super.updateItem(feedbackScheduled, empty);
        
        if(feedbackScheduled != null && ! empty) {
            setDataForCell(feedbackScheduled);
            
            this.setGraphic(reflectDetailVBox);
        } else {
            this.setGraphic(null);
        }
    }

    /**
     * Fills the card in a fixed order: plain fields, then the event flag and controller hand-off,
     * then the deferred image list, then the resolve sections. Both dates go through
     * DateUtils.covertDateLongString.
     */
    private void setDataForCell(Reflect reflect) {
        contentReflectText.setText(reflect.getDescription());
        placeReflectText.setText(reflect.getAddress());
        dateReflectText.setText(DateUtils.covertDateLongString(reflect.getCreateDate()));
        fieldText.setText(reflect.getCategory());
        dueTimeText.setText(DateUtils.covertDateLongString(reflect.getDueDate()));
        statusHandleLabel.setText(reflect.getStatusName());
        
        // A non-empty events list sets the flag before the deferred image code can read it, and
        // passes the events to the controller in a new observable list. An empty list only clears
        // the flag, and the controller is not called.
        if(!reflect.getEvents().isEmpty()) {
            isHaveEvent = true;
            reflectDetailController.checkFabAndInitContentDialog(FXCollections.observableArrayList(reflect.getEvents()));
        } else {
            isHaveEvent = false;
        }
        
        // Runs on a later JavaFX pulse. Because the lambda captures reflect rather than reading a
        // field, the images belong to this item even if the cell is updated again before it runs.
        Platform.runLater(() -> {
            setImagestReflect(reflect);
        });

        if(! "true".equals(DocumentManager.noLogin)) {
            setDataForComponentExtends(reflect);
        }
    }
    
    /**
     * With attachments, each call sets a new observable list and installs a new cell factory.
     * Every image cell gets the shared dialog, the item's full attachment list, the FAB and the
     * event flag. With none, an empty list replaces any images left from the previous item.
     */
    private void setImagestReflect(Reflect reflect) {
        if(!reflect.getReflectFileAttachments().isEmpty()) {
            
            ObservableList<ReflectFileAttachment> obsImages = FXCollections.observableArrayList(reflect.getReflectFileAttachments());
            imageListView.setItems(obsImages);
            imageListView.setCellFactory(view -> {
                return new ImageReflectCell(dialog, reflect.getReflectFileAttachments(), fab, isHaveEvent);
                });
        } else {
            imageListView.setItems(FXCollections.observableArrayList());
        }
    }
    
    /**
     * Example: a resolve that has only report text and two transferred entries shows the report
     * box and its enclosing group, plus two blocks in the transferred box, and it hides the
     * resolve and feedback groups. A null resolve hides all four groups.
     */
    private void setDataForComponentExtends(Reflect feedbackScheduled) {
        // The cell is reused: what the last item appended goes before this one's is added.
        for (VBox box : new VBox[] {recordViolationContentDataVBox, decisionContentDataVBox, reportContentDataVBox,
                contentTransferredDataVBox, contentResolveDataVBox, feedbackContentDataVBox}) {
            box.getChildren().clear();
        }
        if(feedbackScheduled.getResolve() != null) {
            setCellCompForRecordViolationContent(feedbackScheduled.getResolve().getRecordViolationContent()); // Show/hide BBVP
            setCellCompForDecisionContent(feedbackScheduled.getResolve().getDecisionContent()); // Show/hide QDXP
            setCellCompForReportContent(feedbackScheduled.getResolve().getReportContent()); // Show/hide BCXP
            
            // Show/hide BBVP, QDXP, BCXP
            if(!recordViolationContentDataVBox.isVisible() && !decisionContentDataVBox.isVisible() && !reportContentDataVBox.isVisible()) {

                // Reached only when none of the three data boxes was left visible. The test must
                // follow the three calls above because it reads the visible flags they have just
                // set.
                ComponentUtils.setVisibility(compRelectContentVBox, false);
            } else {
                ComponentUtils.setVisibility(compRelectContentVBox, true);
            }

            // These three calls toggle their outer groups directly, unlike the three above, which
            // toggle only their inner data boxes.
            setCellCompForContentTransferred(feedbackScheduled.getResolve().getContentTransferred()); // Show/hide NDC
            setCellCompForContentResolve(feedbackScheduled.getResolve().getContentResolve()); // Show/hide NDXL
            setCellCompForFeedbackContent(feedbackScheduled.getResolve().getFeedbackContent()); // Show/hide NPH
        } else {
            ComponentUtils.setVisibility(compRelectContentVBox, false);

            ComponentUtils.setVisibility(compContentTransferredVBox, false);
            ComponentUtils.setVisibility(compContentResolveVBox, false);
            
            ComponentUtils.setVisibility(compFeedbackContentVBox, false);
        }
    }
    
    /**
     * A record counts as present only when its violation number is non-null. Without the number,
     * its box is hidden even if other fields are set.
     */
    private void setCellCompForRecordViolationContent(RecordViolationContent recordViolationContent) {
        if(recordViolationContent != null && recordViolationContent.getRecordViolationNumber() != null) {
            ComponentUtils.setVisibility(recordViolationContentDataVBox, true);
            
            recordViolationContentCell.createCellDataForVBox(recordViolationContent, recordViolationContentDataVBox);
        } else {
            ComponentUtils.setVisibility(recordViolationContentDataVBox, false);
        }
    }
    
    /**
     * The decision box is shown only when the decision number is non-null.
     */
    private void setCellCompForDecisionContent(DecisionContent decisionContent) {
        if(decisionContent != null && decisionContent.getDecisionNumber() != null) {
            ComponentUtils.setVisibility(decisionContentDataVBox, true);
            
            reflectCompDecisionContentCell.createCellDataForVBox(decisionContent, decisionContentDataVBox);
        } else {
            ComponentUtils.setVisibility(decisionContentDataVBox, false);
        }
    }
    
    /**
     * The report box is shown only when the report text is non-null.
     */
    private void setCellCompForReportContent(ReportContent reportContent) {
        if(reportContent != null && reportContent.getContent() != null) {
            ComponentUtils.setVisibility(reportContentDataVBox, true);
            
            reflectCompReportContentCell.createCellDataForVBox(reportContent, reportContentDataVBox);
        } else {
            ComponentUtils.setVisibility(reportContentDataVBox, false);
        }
    }
    
    /**
     * A null list and an empty list both hide the whole group. Otherwise each entry appends its
     * own block in list order, which is why the data box is cleared first in
     * setDataForComponentExtends.
     */
    private void setCellCompForContentTransferred(List<ContentTransferred> contentTransferred) {
        if(contentTransferred != null && !contentTransferred.isEmpty()) {
            ComponentUtils.setVisibility(compContentTransferredVBox, true);
            
            for(int i=0; i<contentTransferred.size(); i++) {
                reflectCompContentTransferredCell.createCellDataForVBox(contentTransferred.get(i), contentTransferredDataVBox);
            }
        } else {
            ComponentUtils.setVisibility(compContentTransferredVBox, false);
        }
    }
    
    /**
     * The group is shown only when the resolve text is non-null; attachments alone are not enough.
     */
    private void setCellCompForContentResolve(ContentResolve contentResolve) {
        if(contentResolve != null && contentResolve.getContent() != null) {
            ComponentUtils.setVisibility(compContentResolveVBox, true);
            
            reflectCompContentResolveCell.createCellDataForVBox(contentResolve, contentResolveDataVBox);
        } else {
            ComponentUtils.setVisibility(compContentResolveVBox, false);
        }
    }
    
    /**
     * Uses the same rule as the transferred list: null and empty both hide the group, and each
     * entry appends one block.
     */
    private void setCellCompForFeedbackContent(List<FeedbackContent> feedbackContent) {
        if(feedbackContent != null && !feedbackContent.isEmpty()) {
            ComponentUtils.setVisibility(compFeedbackContentVBox, true);
            
            for(int i=0; i<feedbackContent.size(); i++) {
                reflectCompFeedbackContentCell.createCellDataForVBox(feedbackContent.get(i), feedbackContentDataVBox);
            }
        } else {
            ComponentUtils.setVisibility(compFeedbackContentVBox, false);
        }
    }
 
    /**
     * Loads the FXML stored beside this class on each call. On an IOException it prints the trace
     * and returns an empty VBox, in which the constructor's lookups find nothing.
     */
    public VBox getView() {
        VBox view;
        try {
            view = FXMLLoader.load(ReflectCitizenDetailCell.class.getResource("reflect-citizen-detail-cell.fxml"));
        } catch (IOException exc) {
            exc.printStackTrace();
            view = new VBox();
        }
    
        return view;
    }

}
