/*
 * Shows one feedback entry in a list by filling three labels with the entry's user name, content
 * and creation date. The constructor loads infofeedbackcell.fxml once and finds the labels by id,
 * and `updateItem` refills them each time the cell is reused.
 */
package com.dorrira.docotherinfo.views;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.dorrira.otherinfor.model.InfoFeedBack;

import java.io.IOException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;

public class OtherInfoFeedbackCellController extends CharmListCell<InfoFeedBack>{
    
    private static final Logger LOGGER = Logger.getLogger(OtherInfoFeedbackCellController.class.getName());
    private VBox infofeedbackCellHBox;
    private Label feedbackerLabel;
    private Label timeFeedbackLabel;
    private Label contentFeedbackLabel;

    public OtherInfoFeedbackCellController(OtherInfoFeedbackListController otherInfoFeedbackListController, ResourceBundle otherInfoBundle) {
        this.infofeedbackCellHBox = getView();
        this.feedbackerLabel = (Label) this.infofeedbackCellHBox.lookup("#feedbackerLabel");
        this.timeFeedbackLabel = (Label) this.infofeedbackCellHBox.lookup("#timeFeedbackLabel");
        this.contentFeedbackLabel = (Label) this.infofeedbackCellHBox.lookup("#contentFeedbackLabel");
        
    }
    
   /**
    * If the resource cannot be read, this logs at FINE and returns an empty `VBox`, in which the
    * label lookups find nothing.
    */
   private VBox getView(){
       VBox vBox;
       try {
           vBox = FXMLLoader.load(OtherInfoFeedbackCellController.class.getResource("infofeedbackcell.fxml"));
       } catch (IOException ex){
           ex.printStackTrace();
           LOGGER.log(Level.FINE, "Not found file infofeedbackcell.fxml");
           vBox = new VBox();
       }
       return vBox;
   }
    
    @Override
    public void updateItem(InfoFeedBack infofeed, boolean empty) {
        // The base class updates its state first, and an empty or null entry then clears the
        // graphic so a recycled cell shows nothing.
        super.updateItem(infofeed, empty); 

        if (infofeed != null && !empty) {
            
            this.feedbackerLabel.setText(infofeed.getUserName());
            this.contentFeedbackLabel.setText(infofeed.getContent());
            this.timeFeedbackLabel.setText(infofeed.getCreateDate());
            setGraphic(infofeedbackCellHBox);
            
        } else {
            setGraphic(null);
        }
    }
}
