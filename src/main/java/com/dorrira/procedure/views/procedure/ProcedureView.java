/*
 * Loads procedure.fxml into a Gluon View, returning an empty View instead when the load throws
 * IOException.
 */
package com.dorrira.procedure.views.procedure;

import com.gluonhq.charm.glisten.mvc.View;

import java.io.IOException;

import javafx.fxml.FXMLLoader;

public class ProcedureView {
	public View getView() {
		View wallView = null;

		try {
			wallView = (View) FXMLLoader.load(ProcedureView.class.getResource("procedure.fxml"));
		} catch (IOException e) {
			wallView = new View();
		}
		return wallView;
	}

}
