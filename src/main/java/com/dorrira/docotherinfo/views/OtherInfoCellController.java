/*
 * Shows one entry of an other-information menu as an icon and a label, and navigates when the row
 * is tapped. The constructor loads the row layout from FXML and finds its two child nodes by id.
 * updateItem maps the item key to a bundle text and an icon. On mouse release the key and the
 * object type are written into ServiceCache before HelpSwitchView is asked to move to the matching
 * view.
 */
package com.dorrira.docotherinfo.views;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.HelpSwitchView;

import java.io.IOException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;

public class OtherInfoCellController extends CharmListCell<String> {

    private static final Logger LOGGER = Logger.getLogger(OtherInfoCellController.class.getName());

    private String item;
    private ResourceBundle otherInfoBundle;
    private HBox moreInforHBox ;
    private ImageView iconMoreInforImageView;
    private Label moreInforLabel ;

    public OtherInfoCellController(long objectType) {
    	// Texts always come from the otherinfo bundle in DocumentManager.VI_LOCALE, whatever the
    	// default locale is.
    	otherInfoBundle = ResourceBundle.getBundle("com.dorrira.docotherinfo.views.otherinfo", DocumentManager.VI_LOCALE);
    	
    	moreInforHBox = getView();
    	iconMoreInforImageView = (ImageView) moreInforHBox.lookup("#iconMoreInforImageView");
    	moreInforLabel = (Label) moreInforHBox.lookup("#moreInforLabel");
    	
    	setText(null);
        // The handler reads the item field at release time, so it acts on whatever key the reused
        // cell is bound to then.
        moreInforHBox.setOnMouseReleased(e -> {
            e.consume();
            // Both cache values are written before navigation starts; objectType is stored as its
            // decimal string, so 3 becomes "3".
            ServiceCache.setKeyValue("otherInfoNameType",item);
            ServiceCache.setKeyValue("objectType",String.valueOf(objectType));
            DocumentManager.simpleBooleanProperty_transiton_EventBack.set(false);
            checkViewOtherInforWithItem(item);
        });
    }

    /**
     * A layout that cannot be read is logged and replaced by an empty HBox, so the constructor
     * still gets a node to search.
     */
    private HBox getView() { 
    	HBox box ;
        try {
            box = (HBox) FXMLLoader.load(OtherInfoCellController.class.getResource("otherinfocell.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            LOGGER.log(Level.FINE, "Not found file moreinforlistcell.fxml");
            box = new HBox();
        }
        return box;
    }
    
    @Override
    public void updateItem(String itemName, boolean empty) {
        super.updateItem(itemName, empty);

        if (itemName != null && !empty) {
            item = itemName;
            initImageAndItem(itemName);
            setGraphic(moreInforHBox);
        } else {
            setGraphic(null);
        }

    }
    
    /**
     * Five keys are recognised, and any other key leaves the label and icon from the previous
     * item. The internal-connects key reads its text from the bundle key docLocalConnects.
     */
    public void initImageAndItem(String item) {
    	if (item.equals("infoFeedBackHistory")) {
			moreInforLabel.setText(otherInfoBundle.getString("infoFeedBack"));
			iconMoreInforImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic_comments.png", DocumentManager.class));
		}else if (item.equals("handleWayChangeLog")) {
			moreInforLabel.setText(otherInfoBundle.getString("handleWayChangeLog"));
			iconMoreInforImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic_process_method.png", DocumentManager.class));
		}else if (item.equals("docReceiptConnects")) {
			moreInforLabel.setText(otherInfoBundle.getString("docReceiptConnects"));
			iconMoreInforImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic-xl-fileTo.png", DocumentManager.class));
		}else if (item.equals("docSendConnects")) {
			moreInforLabel.setText(otherInfoBundle.getString("docSendConnects"));
			iconMoreInforImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic-xl-fileSend.png", DocumentManager.class));
		}else if (item.equals("docInternalConnects")) {
			moreInforLabel.setText(otherInfoBundle.getString("docLocalConnects"));
			iconMoreInforImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/files-loca.png", DocumentManager.class));
		}
    }
    
    /**
     * The three connect types all go to the "docConects" target, and the specific type is still in
     * the otherInfoNameType cache entry set just before. Unknown keys do nothing, though the cache
     * has already been updated.
     */
    public void checkViewOtherInforWithItem(String item) {
    	switch (item) {
		case "infoFeedBackHistory": {
			HelpSwitchView.prepareEventGoToNext("infoFeedBackHistory");
			break;
		}
		case "handleWayChangeLog": {
			HelpSwitchView.prepareEventGoToNext("handleWayChangeLog");
			break;
		}
		case "docReceiptConnects": {
			HelpSwitchView.prepareEventGoToNext("docConects");
			break;
		}
		case "docSendConnects": {
			HelpSwitchView.prepareEventGoToNext("docConects");
			break;
		}
		case "docInternalConnects": {
			HelpSwitchView.prepareEventGoToNext("docConects");
			break;
		}
		default:
			break;
		}
    }

}
