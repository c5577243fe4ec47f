/*
 * Renders one linked-document row in a selectable list and records the user's check-box choice.
 * Each cell wraps a DocCellBase and keeps references to its child controls. updateItem fills them
 * from the bound DocConnect, choosing which number and name fields to show by the
 * objectTypeDocConnect string. Toggling the check box writes the choice back onto the item, adds
 * or removes it in the matching map held by the list controller, and updates the static
 * DocConnectDatas.COUNTSELECTED, which decides whether the floating action button is shown.
 */
package com.dorrira.docotherinfo.views;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.gluonhq.charm.glisten.control.FloatingActionButton;
import com.dorrira.attachfile.views.AttachFileCellListHelp;
import com.dorrira.doclist.views.DocCellBase;
import com.dorrira.modelotherinfor.model.DocConnectDatas;
import com.dorrira.otherinfor.model.DocConnect;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.date.DateUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.text.Text;

public class OtherInfoAddDocConnectCellController extends CharmListCell<DocConnect> {

	/**
	 * Last item bound in updateItem; the check-box handler acts on whichever item this is, and it
	 * is not cleared when the cell becomes empty.
	 */
	private DocConnect item;
    /**
     * The values "docReceiptConnects", "docSendConnects" and "docInternalConnects" select both the
     * map the handler writes to and the fields that are shown; any other value matches no case in
     * either switch.
     */
    private String objectTypeDocConnect;
	private ResourceBundle otherInfoBundle;
	
    //LIST DOCS
    private final DocCellBase docCellBase;
    private CheckBox addDocLinkCheckBox;
    private final Label docNumberFullLabel;
    private final Label numberOfSymbolTitleLabel;
    private final Text briefContentLabel;

    private final HBox file1HBox;
    private final ImageView file1Image;
    private final Label file1Label;

    private final HBox file2HBox;
    private final ImageView file2Image;
    private final Label file2Label;

    private final Label fileMoreLabel;
    private final Label iconTitleStatusLabel;
    private final Label taskTypeLabel;
    private final Label taskDateLabel;

	public OtherInfoAddDocConnectCellController(ResourceBundle otherInfoBundle,OtherInfoAddDocConnectListController instance,FloatingActionButton creationFab,String objectTypeDocConnect) {
		
		this.objectTypeDocConnect = objectTypeDocConnect;
		this.otherInfoBundle = otherInfoBundle;
		
		// * KHU VUC DANH CHO LIST DOCS
        docCellBase = new DocCellBase();
        addDocLinkCheckBox = docCellBase.getDocCheckBox();

        docNumberFullLabel = docCellBase.getDocCodeLabel();
        numberOfSymbolTitleLabel = docCellBase.getDocFromTitleLabel();
        briefContentLabel= docCellBase.getDocContentLabel();

        file1HBox = docCellBase.getFile1HBox();
        file1Image = docCellBase.getFile1Image();
        file1Label = docCellBase.getFile1Label();
        
        file2HBox = docCellBase.getFile2HBox();
        file2Image = docCellBase.getFile2Image();
        file2Label = docCellBase.getFile2Label();

        fileMoreLabel = docCellBase.getFileMoreLabel();
        
        iconTitleStatusLabel = docCellBase.getIconTitleStatusLabel();
        // The status icon and type label are hidden here and nothing later shows them again.
        ComponentUtils.setVisibility(iconTitleStatusLabel, false);
        
        taskTypeLabel = docCellBase.getDocTypeLabel();
        ComponentUtils.setVisibility(taskTypeLabel, false);

        taskDateLabel = docCellBase.getDocDateLabel();
        //END BASE DOC CELL
        
        setText(null);
	    addDocLinkCheckBox.setOnAction(e->{
        	e.consume();
        	
        	// If the type string matches no case, this fresh map receives the put or remove and is
        	// then discarded.
        	Map<Long, DocConnect>  mapDocs = new HashMap<Long, DocConnect>();
        	switch(objectTypeDocConnect) {
	        	case "docReceiptConnects":
	        		mapDocs = instance.getMapDocReceipts();
	        		break;
	        	case "docSendConnects":
	        		mapDocs = instance.getMapDocSends();
	        		break;
	        	case "docInternalConnects":
	        		mapDocs = instance.getMapDocLocals();
	        		break;
	        }
        	
        	// updateItem reads this checked flag back into the box when the cell is reused for
        	// this item.
        	item.setChecked(addDocLinkCheckBox.isSelected());
	        if(addDocLinkCheckBox.isSelected()) {
	        	// The counter is a static field shared by every cell, moved by exactly one per
	        	// click.
	        	DocConnectDatas.COUNTSELECTED++;
	        	mapDocs.put(item.getId(), item);
			} else {
				DocConnectDatas.COUNTSELECTED--;
				mapDocs.remove(item.getId());
			}
	        
	        // Example: with the button hidden and the count going from 0 to 1, showFab runs;
	        // unchecking the last row takes the count back to 0 and hideFab runs; other counts
	        // change nothing.
	        if(!creationFab.isShowing() && DocConnectDatas.COUNTSELECTED > 0) {
				OtherInfoAddDocConnectListController.showFab();
			}else if (creationFab.isShowing() && DocConnectDatas.COUNTSELECTED == 0) {
				OtherInfoAddDocConnectListController.hideFab();
			}
        });
        
	}
	
    @Override
    public void updateItem(DocConnect itemName, boolean empty) {
        super.updateItem(itemName, empty);

        if (itemName != null && !empty) {
            item = itemName;
            // The date falls back from publish to create to receive time, taking the first one
            // above zero; publish 0 with a positive create time shows the create time, and all
            // three at zero leave the label blank.
            if (item.getPublishDateTime() > 0) {
                taskDateLabel.setText(DateUtils.parse(item.getPublishDateTime(), "dd/MM/yyyy HH:mm"));
            } else if (item.getCreateDateTime() > 0) {
                taskDateLabel.setText(DateUtils.parse(item.getCreateDateTime(), "dd/MM/yyyy HH:mm"));
            } else if (item.getReceiveDateTime() > 0) {
                taskDateLabel.setText(DateUtils.parse(item.getReceiveDateTime(), "dd/MM/yyyy HH:mm"));
            } else {
                taskDateLabel.setText("");
            }

            ComponentUtils.setBriefText(briefContentLabel, item.getBriefContent(), 90);
            // Receipt rows show the full document number with the symbol number, send rows the
            // publish number with the signer name, and internal rows the document number with the
            // editor name. Each second line starts with a bundle label. If no case matches, both
            // labels keep the text from the cell's previous item.
            switch (objectTypeDocConnect) {
				case "docReceiptConnects":{
					docNumberFullLabel.setText(item.getDocNumberFull());
					numberOfSymbolTitleLabel.setText(new StringBuilder().append(otherInfoBundle.getString("numberOfSymbolTitle"))
		            		 .append(item.getNumberOfSymbol()).toString());
					break;
				}
				case "docSendConnects":{
					docNumberFullLabel.setText(item.getPublishNumber());
					numberOfSymbolTitleLabel.setText(new StringBuilder().append(otherInfoBundle.getString("editorname"))
		            		 .append(item.getPublishSignerName()).toString());
					break;
				}
				case "docInternalConnects":{
					docNumberFullLabel.setText(item.getDocNumber());
					numberOfSymbolTitleLabel.setText(new StringBuilder().append(otherInfoBundle.getString("editorname"))
		            		 .append(item.getEditorName()).toString());
					break;
				}
			}
            AttachFileCellListHelp.viewFiles(item.getAttachFile(), file1HBox, file2HBox, fileMoreLabel, file1Image, file1Label, file2Image, file2Label);
            // Setting the box in code does not fire the action handler, so the shared count is left
            // alone.
            addDocLinkCheckBox.setSelected(item.isChecked());

            setGraphic(docCellBase);
        } else {
            // An empty cell drops its graphic but keeps its child controls, which are refilled on
            // the next non-empty update.
            setGraphic(null);
        }
    }
	
}
