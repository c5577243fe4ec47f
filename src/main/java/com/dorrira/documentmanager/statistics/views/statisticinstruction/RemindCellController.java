/*
 * List cell that shows one DetailPrimaryRemind. The constructor loads remind_cell.fxml once and
 * looks up its nodes by id, and updateItem fills the Text nodes with localized titles from the
 * given ResourceBundle plus the item's values, then sets the loaded VBox as the cell graphic. The
 * same VBox is reused for every item the cell shows, so each update overwrites the previous texts,
 * and empty cells get no graphic.
 */
package com.dorrira.documentmanager.statistics.views.statisticinstruction;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.dorrira.dashboard.model.DetailPrimaryRemind;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.util.ResourceBundle;

import javafx.fxml.FXMLLoader;
import javafx.scene.image.ImageView;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

public class RemindCellController extends CharmListCell<DetailPrimaryRemind> {

    private ImageView remindImageView;

    private Text remindTimeText, remindTimeTitleText, orgHandlingText, 
            orgHandlingTitleText, contentSMSText, contentSMSTitleText,
            contentEmailText, contentEmailTitleText;
    
    private TextFlow remindTimeTextFlow, orgHandlingTextFlow,
            contentSMSTextFlow, contentEmailTextFlow;
    
    private VBox containerVBox;
    
    /**
     * Supplies the title and prefix strings read in updateItem; each key used there must exist, or
     * getString throws MissingResourceException.
     */
    private ResourceBundle resourceBundle;

    /**
     * The lookups below depend on getView having run first; if the fallback empty VBox is
     * returned, they find nothing and the fields stay null.
     */
    public RemindCellController(ResourceBundle resourceBundle) {
        
        super();
        
        containerVBox = getView();
        this.resourceBundle = resourceBundle;
        
        remindImageView = (ImageView) containerVBox.lookup("#remindImageView");
        remindTimeTextFlow = (TextFlow) containerVBox.lookup("#remindTimeTextFlow");
        remindTimeTitleText = (Text) containerVBox.lookup("#remindTimeTitleText");
        remindTimeText = (Text) containerVBox.lookup("#remindTimeText");
        
        orgHandlingTextFlow = (TextFlow) containerVBox.lookup("#orgHandlingTextFlow");
        orgHandlingTitleText = (Text) containerVBox.lookup("#orgHandlingTitleText");
        orgHandlingText = (Text) containerVBox.lookup("#orgHandlingText");
        
        contentSMSTextFlow = (TextFlow) containerVBox.lookup("#contentSMSTextFlow");
        contentSMSTitleText = (Text) containerVBox.lookup("#contentSMSTitleText");
        contentSMSText = (Text) containerVBox.lookup("#contentSMSText");
        
        contentEmailTextFlow = (TextFlow) containerVBox.lookup("#contentEmailTextFlow");
        contentEmailTitleText = (Text) containerVBox.lookup("#contentEmailTitleText");
        contentEmailText = (Text) containerVBox.lookup("#contentEmailText");
        
    }

    /**
     * Called once from the constructor; prints the stack trace and returns an empty VBox when the
     * FXML cannot be read.
     */
    public VBox getView() {
        
        VBox view;
        try {
            
            view = FXMLLoader.load(RemindCellController.class.getResource("remind_cell.fxml"));
            
        } catch (IOException e) {
            e.printStackTrace();
            view = new VBox();
        }
        
        return view;
    }
    
    @Override
    public void updateItem(DetailPrimaryRemind item, boolean empty) {

        // super.updateItem runs first so the cell's item and empty state are recorded before the
        // graphic is chosen.
        super.updateItem(item, empty);

        if (item != null && !empty) {
            
            // Bundle strings are joined directly to the values with no separator, so any spacing
            // must be part of the bundle text; the remind number is appended through string
            // conversion.
            remindTimeTitleText.setText(resourceBundle.getString("remind_time_title")
                    + item.getNumberRemind());
            
            // getSendTime is passed to DateUtils as a millisecond timestamp and shown after the
            // localized prefix.
            remindTimeText.setText(resourceBundle.getString("remind_at")
                    + DateUtils.getDateStringFromMillis(item.getSendTime()));
            
            orgHandlingTitleText.setText(resourceBundle.getString("org_handling_title"));
            orgHandlingText.setText(item.getOrgHandlings());
            
            contentSMSTitleText.setText(resourceBundle.getString("content_sms"));
            contentSMSText.setText(item.getContentSMS());
            
            contentEmailTitleText.setText(resourceBundle.getString("content_email"));
            contentEmailText.setText(item.getContentEmail());
            
            setGraphic(containerVBox);
            
        } else {
            
            // Clearing the graphic stops a reused cell from still showing an earlier reminder once
            // it becomes empty.
            setGraphic(null);
            
            
        }
        
    }

}
