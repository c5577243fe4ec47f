/*
 * Builds one drive entry cell. The constructor creates a DriveVBoxControllerBase layout, takes
 * references to its nodes, fills them from a Drive and a ResourceBundle, and adds that layout as
 * its only child. Folders and all other types differ in icon size, name style, and whether the
 * child-count row takes part in layout. getView is not part of that path: it loads a separate view
 * from drivecell.fxml.
 */
package com.dorrira.drive.views;

import com.dorrira.drive.model.Drive;
import com.dorrira.util.ImageUtil;

import java.io.IOException;
import java.util.ResourceBundle;

import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class DriveVBoxController extends VBox{
	
	/**
	 * Owns the built node tree; the fields below are references into it, so changing them changes
	 * what this cell displays.
	 */
	private final DriveVBoxControllerBase driverCellBase;
	private ImageView fileTypeImageView;
	private Label nameLabel;
	private HBox folderInfoHBox;
	private Label folderChildCountLabel;
	private Label folderChildTitleLabel;
	private Label fileChildLabel;
	private Label fileChildCountLabel;
	private Image driveImage;
	
	public DriveVBoxController(Drive drive, ResourceBundle resource) {
		// build cell drive layout
		driverCellBase = new DriveVBoxControllerBase();
	
		// get component
		fileTypeImageView = driverCellBase.getFileTypeImageView();
		nameLabel = driverCellBase.getNameLabel();
		folderInfoHBox = driverCellBase.getFolderInfoHBox();
		folderChildCountLabel = driverCellBase.getFolderChildCountLabel();
		folderChildTitleLabel = driverCellBase.getFolderChildTitleLabel();
		fileChildLabel = driverCellBase.getFileChildLabel();
		fileChildCountLabel = driverCellBase.getFileChildCountLabel();
		
		// set label 
		folderChildTitleLabel.setText(resource.getString("folderchild"));
		fileChildLabel.setText(resource.getString("document"));
		
		// The type is compared with equals, so a null type throws NullPointerException here; any
		// type other than exactly "folder" takes the file branch.
		String type = drive.getType(); 
		
		// set element cell drive
		if (type.equals("folder")) {
			driveImage = ImageUtil.setFileTypeIcon("", "drivefolder");
			// set size image
			fileTypeImageView.setFitWidth(25.0);
			fileTypeImageView.setFitHeight(25.0);
			
			// Clearing removes every class, including JavaFX's default "label" class, so only the
			// single class added next applies.
			nameLabel.getStyleClass().clear();
			nameLabel.getStyleClass().add("text-larger-title");
			
			//set visible
			folderInfoHBox.setVisible(true);
			folderInfoHBox.setManaged(true);
		} else {
			driveImage = ImageUtil.setFileTypeIcon(drive.getName(), type);
			// set size image
			fileTypeImageView.setFitWidth(16.0);
			fileTypeImageView.setFitHeight(16.0);
			
			nameLabel.getStyleClass().clear();
			nameLabel.getStyleClass().add("text-larger");
			
			//set visible
			folderInfoHBox.setVisible(false);
			folderInfoHBox.setManaged(false);
		}
		
		fileTypeImageView.setImage(driveImage);
		nameLabel.setText(drive.getName());
		nameLabel.setWrapText(true);
		
		// set count folder and file child
		folderChildCountLabel.setText(String.valueOf(drive.getFolderChildCount()));
		fileChildCountLabel.setText(String.valueOf(drive.getFileChildCount()));
		
		// add view to DriveVBoxController
		this.getChildren().add(driverCellBase);
	}
	
	/**
	 * get view drive cell
	 * @return VBox parrent view
	 */
	public VBox getView() {
    	VBox result;
    	try {
    		// Loads a new tree on every call, independent of this instance's nodes; on IOException
    		// it prints the trace and returns an empty VBox instead of throwing.
    		result = FXMLLoader.load(DriveCellController.class.getResource("drivecell.fxml"));
		} catch (IOException e) {
			result = new VBox();
			e.printStackTrace();
		}
    	return result;
    }
}
