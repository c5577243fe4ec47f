/*
 * Renders one file attachment as an icon and a name inside a VBox supplied by the caller, and
 * starts a download when either is clicked. createCellDataForVBox reloads the row layout from
 * reflect-comp-file-attachment-cell.fxml, looks up the icon and label by id, fills them and
 * appends the new row. Because the layout is rebuilt on each call, one instance can be reused to
 * add many rows.
 */
package com.dorrira.docdetail.views;

import com.dorrira.attachfile.views.AttachFileCellController;
import com.dorrira.reflect.model.ReflectFileAttachment;
import com.dorrira.util.ImageUtil;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.EventHandler;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.VBox;

public class ReflectCompFileAttachmentCell {
	private static final Logger LOGGER = Logger.getLogger(AttachFileCellController.class.getName());

	private Label titleLabel;
	private ImageView labelImageView;
	private VBox attachFileVBox;
	private ReflectFileAttachment item;

	public ReflectCompFileAttachmentCell() {
		super();
		initParam();
	}

	private void initParam() {
		attachFileVBox = getView();
		labelImageView = (ImageView) attachFileVBox.lookup("#labelImageView");
		titleLabel = (Label) attachFileVBox.lookup("#titleLabel");
	}

	private void setDataForItem(ReflectFileAttachment fileAttachment) {
		titleLabel.setText(fileAttachment.getName());
		// The icon is picked by ImageUtil from both the file name and the extension.
		labelImageView.setImage(ImageUtil.setFileTypeIcon(fileAttachment.getName(), fileAttachment.getExtension()));
		// The handlers capture fileAttachment, the argument, so each row downloads its own file even when
		// one instance builds many rows.
		titleLabel.setOnMouseReleased(new EventHandler<MouseEvent>() {

			@Override
			public void handle(MouseEvent event) {
				ImageReflectCell.downloadFileMedia(fileAttachment);
			}
		});
		labelImageView.setOnMouseReleased(new EventHandler<MouseEvent>() {

			@Override
			public void handle(MouseEvent event) {
				ImageReflectCell.downloadFileMedia(fileAttachment);
			}
		});
	}

	public void createCellDataForVBox(ReflectFileAttachment item, VBox compVBox) {

		this.item = item;
		// initParam must run before setDataForItem. It replaces attachFileVBox and both controls,
		// so the text and the click handlers land on the new row rather than on a row that was
		// already appended.
		initParam();
		setDataForItem(item);
		compVBox.getChildren().add(attachFileVBox);

	}

	private VBox getView() {
		VBox attachFileVBox = new VBox();
		try {
			attachFileVBox = (VBox) FXMLLoader
					.load(ReflectCompFileAttachmentCell.class.getResource("reflect-comp-file-attachment-cell.fxml"));
		} catch (IOException e) {
			// On IOException the empty VBox is returned, and the lookups on it in initParam yield
			// null.
			LOGGER.log(Level.FINE, "Not found file reflect-comp-file-attachment-cell.fxml");
			e.printStackTrace();
		}
		return attachFileVBox;
	}
}
