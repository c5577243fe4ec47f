package com.dorrira.splash.views;

import com.gluonhq.charm.glisten.mvc.View;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.fxml.FXMLLoader;

/**
 * Controller of the splash screen view.
 */
public class SplashController {

    private static final Logger LOGGER = Logger.getLogger(SplashController.class.getName());

    /**
     * Loads the view from splash.fxml.
     *
     * @return the loaded view, or an empty view if the file cannot be loaded
     */
    @Deprecated
    public View getView() {
        View view;
        try {
            // The file is resolved relative to this class's package. A root that is not a View
            // fails the cast, and that error is not caught here.
            view = FXMLLoader.load(SplashController.class.getResource("splash.fxml"));
        } catch (IOException ex) {
            LOGGER.log(Level.FINE, "Not found file splash.fxml");
            ex.printStackTrace();
            // Returning an empty View spares callers a null check.
            view = new View();
        }
        return view;
    }

}
