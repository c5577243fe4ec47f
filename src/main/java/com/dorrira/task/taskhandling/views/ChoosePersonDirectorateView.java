/*
 * Builds an FXMLLoader that points at chooseperson.fxml in this package; the caller still has to
 * call load.
 */
package com.dorrira.task.taskhandling.views;

import javafx.fxml.FXMLLoader;

public class ChoosePersonDirectorateView {
	public FXMLLoader getFXMLLoader() {
		FXMLLoader fxmlLoader = new FXMLLoader();
		fxmlLoader.setLocation(ChoosePersonDirectorateView.class.getResource("chooseperson.fxml"));
		return fxmlLoader;
	}
}
