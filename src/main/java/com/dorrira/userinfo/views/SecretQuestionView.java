/*
 * Builds an FXMLLoader located at secret_question.fxml for the caller to load.
 */
package com.dorrira.userinfo.views;

import javafx.fxml.FXMLLoader;

public class SecretQuestionView {

	public FXMLLoader getFXMLLoader() {
		FXMLLoader fxmlLoader = new FXMLLoader();
		fxmlLoader.setLocation(SecretQuestionView.class.getResource("secret_question.fxml"));
		return fxmlLoader;
	}
}
