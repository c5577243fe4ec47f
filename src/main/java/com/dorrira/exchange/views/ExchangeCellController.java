/*
 * Renders an Exchange as a list cell. Each instance loads its own layout from exchangecell.fxml,
 * keeps references to three labels found by id, and fills them from the item on every update. The
 * labels show the author name, the creation time in brackets, and the content with its HTML markup
 * stripped to plain text. createCellDataForVBox reuses the same filling path to append a
 * standalone row to any VBox outside a list.
 */
package com.dorrira.exchange.views;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.dorrira.docotherinfo.views.OtherInfoFeedbackCellController;
import com.dorrira.job.model.Exchange;
import com.dorrira.modelcalendar.util.DateUtil;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;

import org.jsoup.Jsoup;

public class ExchangeCellController extends CharmListCell<Exchange> {


	private static final Logger LOGGER = Logger.getLogger(OtherInfoFeedbackCellController.class.getName());

	private Label contentFeedbackLabel;
	private VBox exchangeHBox;
	private Label feedbackerLabel;
	private Label timeFeedbackLabel;


	/**
	 * If the FXML cannot be read, an empty VBox is returned so that construction still completes.
	 */
	private VBox getView() {
		VBox result;
		try {
			result = FXMLLoader.load(ExchangeCellController.class.getResource("exchangecell.fxml"));
		} catch (IOException e) {
			e.printStackTrace();
			LOGGER.log(Level.FINE, "Not found file infofeedbackcell.fxml");
			result = new VBox();
		}
		
		return result;
	}

	public ExchangeCellController() {
		initProperties();
		setText(null);
	}
	
	public void initProperties() {
	
		exchangeHBox = getView();
		
		// lookup searches by CSS id, so these ids must match the fx:id values in
		// exchangecell.fxml.
		feedbackerLabel = (Label) exchangeHBox.lookup("#feedbackerLabel");
		timeFeedbackLabel = (Label) exchangeHBox.lookup("#timeFeedbackLabel");
		contentFeedbackLabel = (Label) exchangeHBox.lookup("#contentFeedbackLabel");

	}


	@Override
	public void updateItem(Exchange item, boolean empty) {
	    super.updateItem(item, empty);

	    // Cells are recycled, so a null item clears the graphic and no stale content from an
	    // earlier row stays on screen.
	    if (item != null) {
			setDataForItem(item);
	        setGraphic(exchangeHBox);

	    } else {
	        setGraphic(null);
	    }
	}
	
	private void setDataForItem(Exchange item) {
		feedbackerLabel.setText(item.getFullName());
		// The label reads " - [", then the time formatted by DateUtil, then "]", so it follows the
		// name label with a dash separator.
		timeFeedbackLabel.setText(" - [" + DateUtil.covertDateLongString(item.getCreateTime()) + "]");
		// Jsoup parses the content as HTML, and text() returns only its visible text, so tags such
		// as <b> never reach the label.
		org.jsoup.nodes.Document doc = Jsoup.parse(item.getContent());
		
		String text = doc.text();
		contentFeedbackLabel.setText(text);
	}
	
	public void createCellDataForVBox(Exchange item, VBox exchangeDataVBox){
		// The layout is reloaded first, so each call appends a new node instead of moving the node
		// added by the previous call.
		initProperties();
		setDataForItem(item);
		exchangeDataVBox.getChildren().add(exchangeHBox);
	}
}
