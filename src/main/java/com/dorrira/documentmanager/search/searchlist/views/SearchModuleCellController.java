/*
 * List cell that shows a search module as a label whose id is the module's class name and whose
 * text is its name. Releasing the mouse on the label consumes the event and sets the owning
 * controller's combo box value to the cell's stored item. Empty cells clear the text and graphic
 * but keep the last stored item.
 */
package com.dorrira.documentmanager.search.searchlist.views;

import com.dorrira.documentmanager.model.search.SearchModule;

import javafx.scene.control.Label;
import javafx.scene.control.ListCell;

public class SearchModuleCellController extends ListCell<SearchModule> {
	private SearchModule item;
	private Label searchMobduleLabel;
	private SearchListController searchListController;

    public SearchModuleCellController(SearchListController searchListController) {
        this.searchListController = searchListController;
        
    	// searchModule label
    	searchMobduleLabel = new Label();
    	
    	// cau hinh cell
    	setText(null);
    	searchMobduleLabel.setOnMouseReleased((event)->{
    		event.consume();
    		searchListController.getSearchComboBox().valueProperty().set(item); 
    	});
    }
    
    @Override 
    public void updateItem(SearchModule item, boolean empty) {
        super.updateItem(item, empty);
        
        if (item != null && !empty) {
        	this.item = item;
        	searchMobduleLabel.setId(item.getClassName());
        	searchMobduleLabel.setText(item.getName());
            setGraphic(searchMobduleLabel);
        } else {
            setText(null);
            setGraphic(null);
        }
    }
}
