/*
 * Supplies an FXMLLoader for display-ubnd.fxml in place of the inherited one, leaving the loading
 * to the caller.
 */
package com.dorrira.display.views;

import javafx.fxml.FXMLLoader;

public class DisplayView_UBND extends DisplayController {

    @Override
    public FXMLLoader getFXMLLoader() {
        FXMLLoader fxmlLoader = new FXMLLoader();
        fxmlLoader.setLocation(getClass().getResource("display-ubnd.fxml"));
        return fxmlLoader;
    }

}
