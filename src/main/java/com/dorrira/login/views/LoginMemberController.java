/*
 * Controller for the member login view; it is standalone rather than a LoginController subclass.
 * initialize sets the version label, then registers a showing listener that hides the app bar, an
 * on-shown handler that writes two cache keys, and the view transition. The event, hidden and
 * image hooks are empty public methods that a subclass can override. clearDataCache resets cached
 * user data, and getView loads login-member.fxml.
 */
package com.dorrira.login.views;

import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;

public class LoginMemberController {

  /**
   * The logger is named after LoginController, so its records go to that class's logger.
   */
  public final static Logger LOGGER = Logger.getLogger(LoginController.class.getName());

  @FXML
  public View loginMember;

  @FXML
  @SuppressWarnings("unused")
  public Label versionLabel;

  public void initialize() {
    versionLabel.setText("NSS eGov "+ DocumentManager.MAIN_BUNDLE.getString("version"));
    initializeShowingProperty();
    initializeOnShow();
    initializeComponent();
    initializeEvent();
    initializeOnHidden();
    initializeImage();
  }

  @SuppressWarnings("ConstantConditions")
  public void initializeShowingProperty() {
    // The listener runs on every showing change but acts only when the view becomes visible.
    loginMember.showingProperty().addListener((value, oldValue, newValue) -> {
      if (newValue) {
        AppBar appBar = MobileApplication.getInstance().getAppBar();
        updateAppBar(appBar);
      }
    });
  }

  protected void updateAppBar(AppBar bar) {
    // The bar is made unmanaged as well as invisible, so it takes no layout space instead of
    // leaving a gap.
    bar.setManaged(false);
    bar.setVisible(false);
  }

  public void initializeOnShow() {
    loginMember.setOnShown(event -> {
      // These keys are written each time the view is shown, marking it as the current screen and
      // resetting the exit flag to the string FALSE.
      ServiceCache.setKeyValue("screenCurent", DocumentManager.FIRST_VIEW);
      ServiceCache.setKeyValue("IS_EXIT_APP", "FALSE");
    });
  }

  public void initializeComponent() {
    TransitionUtils.setTransitionView(loginMember);
  }

  public void initializeImage() {

  }

  public void initializeEvent() {

  }

  public void initializeOnHidden() {

  }

  public void clearDataCache() {
    // The full name is overwritten with an empty value, and then both the parameter and image
    // caches are emptied.
    ServiceCache.setKeyValueBase64("userfullname","");
    ServiceCache.CACHE_PARAM.removeAll();
    ServiceCache.CACHE_IMAGE.removeAll();
  }

  public void changeTextDefaultForPersional(){
  }

  /**
   * Phương thức getView dùng để lấy kiểu dữ liệu View từ file XML định nghĩa sẵn.
   *
   * @return view.
   */

  public View getView() {
    View view;
    try {
      // A load failure yields an empty View rather than null.
      view = FXMLLoader.load(LoginMemberController.class.getResource("login-member.fxml"));
    } catch (IOException e) {
      e.printStackTrace();
      LOGGER.log(Level.FINE, "Connection failed layout login-member.xml");
      view = new View();
    }
    return view;
  }
}
