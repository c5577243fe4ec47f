/*
 * Builds one display block per ContentTransferred entry, showing the sender username, receiver,
 * receipt date and content. Each createCellDataForVBox call reloads the FXML, so the caller's loop
 * over a list appends a separate block for each entry, in order.
 */
package com.dorrira.docdetail.views;

import com.dorrira.reflect.model.ContentTransferred;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

public class ReflectCompContentTransferredCell {
	
	private Text usernameText;
	private Text receiverText;
	private Label receiverDateLabel;
	private Text contentText;
	
	private VBox dataCellVBox;
	private static final Logger LOGGER = Logger.getLogger(ReflectCompContentTransferredCell.class.getName());
	
	/**
	 * On an IOException it prints the trace, writes a FINE log entry and returns an empty VBox.
	 */
	private VBox getView() {
		VBox view;
		try {
			view = (VBox) FXMLLoader.load(ReflectCompContentTransferredCell.class.getResource("reflect-comp-content-tranferred-cell.fxml"));
		} catch (IOException exc) {
			exc.printStackTrace();
			LOGGER.log(Level.FINE, "Not found file reflect-comp-content-tranferred-cell.fxml");
			view = new VBox();
		}
		
		return view;
	}
	
	public ReflectCompContentTransferredCell() {
		initParam();
	}
	
	private void initParam() {
		dataCellVBox = this.getView();
		
		usernameText = (Text) dataCellVBox.lookup("#usernameText");
		receiverText = (Text) dataCellVBox.lookup("#receiverText");
		receiverDateLabel = (Label) dataCellVBox.lookup("#receiverDateLabel");
		contentText = (Text) dataCellVBox.lookup("#contentText");
	}
	
	private void setDataForItem(ContentTransferred contentTransferred) {
		usernameText.setText(contentTransferred.getUsername());
		receiverText.setText(contentTransferred.getReceiver());
		// The date is wrapped as "[" + date + " ]", with a space only before the closing bracket.
		receiverDateLabel.setText("[" + DateUtils.covertDateLongString(contentTransferred.getReceiverDate()) + " ]");
		contentText.setText(contentTransferred.getContent());
	}

	/**
	 * The load done by the constructor is replaced here. Without a fresh load, a second entry
	 * would add the same node to the container again, and JavaFX rejects duplicate children.
	 */
	public void createCellDataForVBox(ContentTransferred contentTransferred, VBox cellVBox) {
		initParam();
		
		setDataForItem(contentTransferred);
		
		cellVBox.getChildren().add(dataCellVBox);
	}

}
