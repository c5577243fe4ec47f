/*
 * Renders each guide entry as a list cell whose body can be collapsed or expanded by tapping. The
 * constructor loads one layout per cell from guidecell.fxml and finds the title, arrow and content
 * nodes by id. It wires a tap to expandCell and then calls expandCell once to set the starting
 * state. updateItem fills the labels from the current Guide each time the list assigns an entry to
 * the cell.
 */
package com.dorrira.guide.views;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.guide.model.Guide;
import com.dorrira.service.cache.memory.ServiceCache;

import java.io.IOException;

import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.VBox;

public class GuideCellController extends CharmListCell<Guide>{
	
    /**
     * Starts true because the constructor's first expandCell call flips it, so each new cell
     * begins collapsed with the right arrow.
     */
    private boolean isExpand = true;
	
	private VBox guildecellVBox;
	private Label nameLabel;
	private ImageView expandImage;
	private Label contentLabel;
	
	public GuideCellController() {
		
		this.guildecellVBox = getView();
		this.nameLabel = (Label) guildecellVBox.lookup("#nameLabel");
		this.expandImage = (ImageView) guildecellVBox.lookup("#expandImage");
		this.contentLabel = (Label) guildecellVBox.lookup("#contentLabel");
		
		guildecellVBox.setOnMouseReleased((MouseEvent e) -> {
			// Consuming the release keeps it from reaching parent handlers, and each release
			// toggles the state once.
			e.consume();
			expandCell();
		});
	
		expandCell();
	}
		
	public VBox getView() {
		VBox voucherCellVbox = null;
		try {
			voucherCellVbox = FXMLLoader.load(GuideCellController.class.getResource("guidecell.fxml"));
		}
		catch (IOException e) { e.printStackTrace(); voucherCellVbox = new VBox();}
		return voucherCellVbox;
	}
	
	public void expandCell() {
		isExpand = !isExpand;
		contentLabel.setVisible(isExpand);
		// Unmanaging the hidden label also drops its space from the layout, so a collapsed cell
		// shrinks to the title row.
		contentLabel.setManaged(isExpand);
		expandImage.setImage(getImage());
	}
	
	private Image getImage() {
		Image image;
		if(!isExpand) {
			image = ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/right_arrow_nav.png",DocumentManager.class);
		} else {
			image = ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/down_arrow_nav.png",DocumentManager.class);
		}
		return image;
	}
	
	@Override
	public void updateItem(Guide guide, boolean empty) {
		super.updateItem(guide, empty);
		// Empty slots, or a null entry, get no graphic, so a reused cell does not keep showing a
		// previous entry.
		if (guide != null && !empty) {
			contentLabel.setText(guide.getContent());
			nameLabel.setText(guide.getTitle());
			setGraphic(guildecellVBox);
		} else {
			setGraphic(null);
		}
	}
}
