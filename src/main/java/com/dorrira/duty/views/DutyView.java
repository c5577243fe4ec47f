/*
 * Loads duty.fxml from this class's package as the duty screen, returning an empty View instead if
 * loading throws IOException.
 */
package com.dorrira.duty.views;

import com.airhacks.afterburner.views.FXMLView;
import com.gluonhq.charm.glisten.mvc.View;

import java.io.IOException;

import javafx.fxml.FXMLLoader;

public class DutyView extends FXMLView {

	@Override
	public View getView() {
		View view = null;
		try {
			view = (View) FXMLLoader.load(DutyView.class.getResource("duty.fxml"));
		} catch (IOException e) {
			view = new View();
		}
		return view;
	}

}
