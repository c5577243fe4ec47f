/*
 * Builds the collaboration screen and opens chat, call or room pages in a web view. FXMLLoader
 * calls initialize after it injects the @FXML fields. initialize loads the bundle, fits the three
 * buttons with icon-and-label graphics, fills the four text fields, and then wires a showing
 * listener and the button handlers. Each time the view is shown, the app bar is rebuilt and the
 * uNName and pWWord fields are reloaded from DocumentManager.OBSERVABLELIST_ACCOUNT. The chat and
 * call handlers read the field text at click time and pass it to NSSWebViewSerVice, if that
 * service is available.
 */
package com.dorrira.collaboration.views;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.down.Services;
import com.gluonhq.charm.down.plugins.ModeTextField;
import com.gluonhq.charm.down.plugins.NSSWebViewSerVice;
import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.Icon;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.notification.views.NotificationHelp;
import com.dorrira.textfieldautocompletion.model.TextFieldVni;
import com.dorrira.util.ComponentCustomIOS;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.TextFieldDetector;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;
import java.util.ResourceBundle;

import javafx.beans.value.ObservableValue;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;

public class CollaborationController {

	/**
	 * Holds the Vietnamese-locale strings for the titles. It stays null until initialBundle runs,
	 * and the showing listener and all three handlers depend on it.
	 */
	private ResourceBundle collaborationBundle;
	@FXML
	private View collaborationView;
	@FXML
	private AppBar nssAppBar;
	@FXML
	private Button createRoomButton;
	@FXML
	private Button chatRoomButton;
	@FXML
	private Button callRoomButton;
	@FXML
	private TextFieldVni urlChatRoomTextField;
	@FXML
	private TextFieldVni urlCallRoomTextField;
	@FXML
	private TextFieldVni uNNameTextField;
	@FXML
	private TextFieldVni pWWordTextField;

	@Deprecated
	public View getView() {
		// Loads collaboration.fxml relative to this class. If loading fails, the trace is printed
		// and an empty View is returned, so callers never receive null.
		View view = null;
		try {
			view = FXMLLoader.load(CollaborationController.class.getResource("collaboration.fxml"));
		} catch (IOException e) {
			e.printStackTrace();
			view = new View();
		}
		return view;
	}

	public void initialize() {
		// The bundle must load first because the listener and handlers registered below read it
		// when they fire.
		initialBundle();
		initialComponent();
		initializeOnShowing();
		initialEvent();
	}

	public void initialBundle() {
		collaborationBundle = ResourceBundle.getBundle("com.dorrira.collaboration.views.collaboration",
				DocumentManager.VI_LOCALE);
	}

	public void initialComponent() {
		TransitionUtils.setTransitionView(collaborationView);
		// These two styles are shared by all three buttons. setText("") clears any FXML text so
		// that only the icon-and-label graphic shows.
		String style = "-fx-background-insets: 0 0 -1 0,0,1; -fx-background-radius: 7,7,6;";
		String styleLabel = "-fx-padding: 7 10 7 10; -fx-font-size: 14px; -fx-text-fill: white;";

		HBox hBox1 = new HBox();
		Icon icon1 = new Icon(MaterialDesignIcon.MESSAGE);
		Label label1 = new Label("Trao đổi");
		label1.setStyle(styleLabel);
		label1.setPrefHeight(40);
		hBox1.getChildren().addAll(icon1, label1);
		chatRoomButton.setText("");
		chatRoomButton.setStyle(style);
		chatRoomButton.setGraphic(hBox1);

		HBox hBox2 = new HBox();
		Icon icon2 = new Icon(MaterialDesignIcon.CALL);
		Label label2 = new Label("Cuộc gọi");
		label2.setStyle(styleLabel);
		label2.setPrefHeight(40);
		hBox2.getChildren().addAll(icon2, label2);
		callRoomButton.setText("");
		callRoomButton.setStyle(style);
		callRoomButton.setGraphic(hBox2);

		HBox hBox = new HBox();
		Icon icon = new Icon(MaterialDesignIcon.ROOM);
		Label label = new Label("Hội nghị");
		label.setStyle(styleLabel);
		label.setPrefHeight(40);
		hBox.getChildren().addAll(icon, label);
		createRoomButton.setText("");
		createRoomButton.setStyle(style);
		createRoomButton.setGraphic(hBox);

		this.urlChatRoomTextField.setText("https://portal.example/widget/group/docs/chat/-/nsschat_WAR_nsschatportlet");
		
		this.urlCallRoomTextField.setText("https://portal.example/widget/group/docs/call/-/videochat_WAR_videochatportlet");
		
		// Reads the entries at positions 1 and 2, so the account collection must already hold at
		// least three entries when the view is built.
		this.uNNameTextField.setText(DocumentManager.OBSERVABLELIST_ACCOUNT.get(1));
		
		this.pWWordTextField.setText(DocumentManager.OBSERVABLELIST_ACCOUNT.get(2));

		initCustomIOS();
	}

	public void initializeOnShowing() {
		collaborationView.showingProperty()
				.addListener((ObservableValue<? extends Boolean> obs, Boolean oldValue, Boolean newValue) -> {
					// The listener fires on both hide and show, but only showing (true) runs this
					// block.
					if (newValue) {
						ComponentUtils.setVisibleAppBar();
						// The bar is cleared before items are added, so repeated showings do not
						// stack extra notification icons.
						nssAppBar.clear();
						nssAppBar.setNavIcon(MaterialDesignIcon.MENU.button(e -> MobileApplication.getInstance().getDrawer().open()));
						nssAppBar.setTitleText(this.collaborationBundle.getString("collaboration"));						
						nssAppBar.getActionItems().add(new NotificationHelp().createIconNotify("bakcnotify_userinfo"));
						
						// Refresh the credentials each time the view is shown
						this.uNNameTextField.setText(DocumentManager.OBSERVABLELIST_ACCOUNT.get(1));
						
						this.pWWordTextField.setText(DocumentManager.OBSERVABLELIST_ACCOUNT.get(2));						
					}
				});
	}
		
	
	public void initialEvent() {
		// This handler opens a fixed address and ignores every text field. If the web-view service
		// is missing on the platform, the Optional is empty and the click does nothing.
		createRoomButton.setOnAction(event -> {
			Services.get(NSSWebViewSerVice.class).ifPresent(webViewService -> {	
				webViewService.openWebViewURL("https://call.example/room",collaborationBundle.getString("create-room"));
			});	
		});
		
		
		chatRoomButton.setOnAction(event -> {
			Services.get(NSSWebViewSerVice.class).ifPresent(webViewService -> {
				// The text is taken at click time, so edits made since showing are used. The next
				// showing overwrites the two credential fields again.
				String urlRoomJoin = this.urlChatRoomTextField.getText();
				
				// A null or empty URL makes the click do nothing at all.
				if (urlRoomJoin!=null&&!urlRoomJoin.isEmpty()) {
					
					String uNNameRoomJoin = this.uNNameTextField.getText();
					
					String pWWordRoomJoin = this.pWWordTextField.getText();
					
					// Log in automatically only when both credentials are present
					if ((uNNameRoomJoin!=null&&!uNNameRoomJoin.isEmpty())&&(pWWordRoomJoin!=null&&!pWWordRoomJoin.isEmpty())) {
						
						webViewService.openWebViewURL(urlRoomJoin,collaborationBundle.getString("chat"),uNNameRoomJoin,pWWordRoomJoin);
					}
					else {
						// Any empty value falls back to the two-argument call. For example, uNName
						// "a" with an empty pWWord opens the page with only the URL and title.
						webViewService.openWebViewURL(urlRoomJoin,collaborationBundle.getString("chat"));
					}				
				}			
			});	
		});
		
		callRoomButton.setOnAction(event -> {
			Services.get(NSSWebViewSerVice.class).ifPresent(webViewService -> {
				// Works the same way as the chat handler, using the call URL field and the "call"
				// title key.
				String urlRoomJoin = this.urlCallRoomTextField.getText();
				
				if (urlRoomJoin!=null&&!urlRoomJoin.isEmpty()) {
					
					String uNNameRoomJoin = this.uNNameTextField.getText();
					
					String pWWordRoomJoin = this.pWWordTextField.getText();
					
					if ((uNNameRoomJoin!=null&&!uNNameRoomJoin.isEmpty())&&(pWWordRoomJoin!=null&&!pWWordRoomJoin.isEmpty())) {
						
						webViewService.openWebViewURL(urlRoomJoin,collaborationBundle.getString("call"),uNNameRoomJoin,pWWordRoomJoin);
					}
					else {
						webViewService.openWebViewURL(urlRoomJoin,collaborationBundle.getString("call"));
					}				
				}
			});
		});
	}

	public void initCustomIOS() {
		// The light text-field mode and the input-control removal apply only on iOS, while
		// nofocusInputControl below applies to the four fields on every platform.
		if (Platform.isIOS()) {
			TextFieldDetector.Lookup(this.collaborationView).settingTextField(ModeTextField.LIGHT);
			ComponentCustomIOS.removeInputControl();
		}
		
		ComponentCustomIOS.nofocusInputControl(this.urlChatRoomTextField);
		ComponentCustomIOS.nofocusInputControl(this.urlCallRoomTextField);		
		ComponentCustomIOS.nofocusInputControl(this.uNNameTextField);		
		ComponentCustomIOS.nofocusInputControl(this.pWWordTextField);
	}
}
