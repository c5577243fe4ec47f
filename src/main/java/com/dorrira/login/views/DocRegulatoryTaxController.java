/*
 * Controller for the tax-regulation document view. getView loads its FXML, and FXMLLoader then
 * injects the view, scroll pane and app bar and calls initialize. initialize sets the view
 * transition and a custom scroll-pane skin. It also adds a listener that rebuilds the app bar with
 * a back button each time the view is shown.
 */
package com.dorrira.login.views;

import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.NSSScrollPaneSkin;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.ScrollPane;

public class DocRegulatoryTaxController {

    public static final Logger LOG = Logger.getLogger(DocRegulatoryTaxController.class.getName());
	
    @FXML
    private View webviewView;

    @FXML
    private ScrollPane webviewScrollpane;

    @FXML
    private AppBar nssAppBar;

    public View getView() {
		try {
			return (View) FXMLLoader.load(DocRegulatoryTaxController.class.getResource("doc-regulatory-tax.fxml"));
		} catch (IOException e) {
			// On a load failure the empty View below keeps callers from getting null.
			LOG.log(Level.SEVERE, String.format("com.dorrira.appinfo: %s", "no load file doc-regulatory-tax.fxml"));
			return new View();
		}
	}

    public void initialize() {
    	TransitionUtils.setTransitionView(webviewView);

    	webviewScrollpane.setSkin(new NSSScrollPaneSkin(webviewScrollpane));
    	initialShowingProperty();
    }

	public void initialShowingProperty() {
    	webviewView.showingProperty().addListener((observable, oldValue, newValue) -> {
	   		 if (newValue) {
	   			ComponentUtils.setVisibleAppBar();
	   			// Cleared on every show so items from earlier displays do not pile up before the
	   			// nav icon and title are set again.
	   			nssAppBar.clear();
	   			nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(e -> {
                    HelpSwitchView.prepareEventGoToNext("signout");
                }));
	   			
	   			nssAppBar.setTitleText("Địa điểm hỗ trợ");
	   			
	   		 } 
	   	});
	   ComponentUtils.disableNavDrawerGesture(webviewView);
    }
}
