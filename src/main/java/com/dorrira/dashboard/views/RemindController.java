/*
 * Drives the reminder screen for one item. Each time the view is shown, it rebuilds the app bar,
 * reads the item key and header values from ServiceCache, and fetches existing reminders into
 * obsList, which backs the list view. When a connection is available, the send button posts the
 * text area's content and, on a success code, prepends a local entry to the same obsList. Both
 * requests return observable lists that fill in later, and a listener on each reads the result and
 * then removes itself.
 */
package com.dorrira.dashboard.views;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.down.plugins.ModeTextField;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.Toast;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.dashboard.model.DutyRemindList;
import com.dorrira.dashboard.model.DutyRemindLists;
import com.dorrira.dashboard.repository.DashboardHelps;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.notification.views.NotificationHelp;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.textfieldautocompletion.model.TextAreaVni;
import com.dorrira.util.ComponentCustomIOS;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.TextAreaDetector;
import com.dorrira.util.TextFieldDetector;
import com.dorrira.util.TransitionUtils;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.image.ImageView;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class RemindController {
  
  @FXML
  private View nhacnhoView;

  @FXML
  private AppBar nssAppBar;
  
  @FXML
  private ListView<DutyRemindList> remindListView;
  
  @FXML
  private TextAreaVni remindTextField;
  
  @FXML
  private Button sendRemindIcon;
  
  @FXML
  private ImageView file1Image;
  
  @FXML
  private Label file1Label;
  
  @FXML
  private ImageView file2Image;
  
  @FXML
  private Label file2Label;
  
  @FXML
  private HBox file1HBox;
  
  @FXML
  private HBox file2HBox;
  
  @FXML
  private Label fileMoreLabel;
  
  @FXML
  private HBox attachFileHBox;
  
  @FXML
  private Label typeLabel;

  @FXML
  private Label dateTimeLabel;
  
  @FXML
  private Label idLabel;
  
  @FXML 
  private VBox contentVBox;

  @FXML
  private GridPane containerGridPane;
  
  @FXML
  private Label contentLabel;
  
  @FXML
  private Label numberOfDocLabel;

  private DashboardHelps dashboardHelps = new DashboardHelps();
  
  /**
   * Shared by initData, which clears and refills it from the server, and send, which inserts new
   * entries at index 0. The list view shows it directly.
   */
  ObservableList<DutyRemindList> obsList = FXCollections.observableArrayList();
  
  /**
   * Held in a field so the anonymous listener can pass itself to removeListener from inside
   * onChanged.
   */
  ListChangeListener<DutyRemindLists> listChangeListenerDutyRemindLists = null;
  
  private ListChangeListener<DutyRemindLists> listChangeListenerSend = null;
  
  /**
   * Key of the item whose reminders are shown. It is reloaded from the cache on every showing and
   * sent with both requests.
   */
  private long primary;
  
  private ResourceBundle dashboardBundle;
  
  private LoadDataWaitController loadController;

  /**
   * Runs once after FXML injection. The per-showing work sits in the showing listener so the
   * header and data refresh each time the view returns.
   */
  public void initialize() {

    dashboardBundle = ResourceBundle.getBundle("com.dorrira.dashboard.views.dashboard", DocumentManager.VI_LOCALE);
    
    TransitionUtils.setTransitionView(nhacnhoView);
    
    loadController = new LoadDataWaitController(nhacnhoView);
    loadController.hidden();
    
    nhacnhoView.showingProperty().addListener((obs, oldValue, newValue) -> {
      if (newValue) {
        
        ComponentUtils.setVisibleAppBar();
        // Cleared first so repeated showings don't stack another notification action each time.
        nssAppBar.clear();
        nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(e -> HelpSwitchView.prepareEventBack("statisticinstructionlist")));
        nssAppBar.setTitleText("Nhắc nhở");
        nssAppBar.getActionItems().add(new NotificationHelp().createIconNotify("bakcnotify_calendar"));
        // init data
        initParam();
	      initHeaderInfo();
        initData();
      }
    });

    sendRemindIcon.setOnMouseReleased(event -> {
      // The send runs only when the check reports a connection; otherwise the tap does nothing.
      ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
        if (internet) {
          send();
        }
      });

    });

    ComponentUtils.addNavGesture(nhacnhoView);
    
    initCustomIOS();
  }
  
  public void initHeaderInfo() {
    
    numberOfDocLabel.setText(ServiceCache.getValue("numberOfDoc"));
    
    ComponentUtils.setBriefLabel(contentLabel, ServiceCache.getValue("content"), 95);
    
    // dateTime must be a string parsable as a long millisecond count, or Long.valueOf throws.
    dateTimeLabel.setText(DateUtils.getDateStringFromMillis(Long.valueOf(ServiceCache.getValue("dateTime"))));
    typeLabel.setVisible(false);
    typeLabel.setManaged(false);

    ComponentUtils.setVisibility(idLabel, false);
    ComponentUtils.setVisibility(typeLabel, false);
    ComponentUtils.setVisibility(attachFileHBox, false);
  }

  public void initData() {
    ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
      if (internet) {
      	// Cleared before the request so a re-showing starts empty; entries arrive only when the
      	// listener fires.
      	obsList.clear();
      	ObservableList<DutyRemindLists> reminds = dashboardHelps.getDutyRemindList(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/ecm-reminds-dashboard", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), primary);
      	// One-shot listener: takes the first response, then unregisters itself
      	listChangeListenerDutyRemindLists = new ListChangeListener<DutyRemindLists>() {
      		
      		@Override
      		public void onChanged(Change<? extends DutyRemindLists> c) {
      			// Only the first DutyRemindLists in the response is read, and its data list is
      			// added only when present and non-empty.
      			if (c.getList() != null) {
      				if (!(c.getList().get(0).getData().getList() == null)) {
      					if (!(c.getList().get(0).getData().getList().isEmpty())) {
      						obsList.addAll(c.getList().get(0).getData().getList());
      					}
      				}
      			}
      			// Removing itself after the first change stops later updates to the same list from
      			// being added again.
      			reminds.removeListener(listChangeListenerDutyRemindLists);
      		}
      	};
      	reminds.addListener(listChangeListenerDutyRemindLists);
      	
      	remindListView.setItems(obsList);
      	remindListView.setCellFactory(view -> {
      		return new RemindChatCellController(dashboardBundle);
      	});
      }
    });
  }

  /**
   * Loads nhacnho.fxml relative to DashboardController. On an IOException it prints the trace and
   * returns an empty View rather than null.
   */
  @Deprecated
  public View getView() {
    View view;
    try {
      view = FXMLLoader.load(DashboardController.class.getResource("nhacnho.fxml"));
    } catch (IOException ex) {
      ex.printStackTrace();
      view = new View();
    }
    return view;
  }

  private void initParam() {
    // Throws NumberFormatException if the cached value is missing or not a parsable long.
    primary = Long.valueOf(ServiceCache.getValue("primary"));
  }

  private void send() {
    
    // Captured at tap time, before the request, so the local entry carries when the user sent it
    // rather than when the server answered.
    long sendTime = System.currentTimeMillis();
    
    // An empty text area shows a toast and makes no request.
    if (!remindTextField.getText().isEmpty()) {
      loadController.show();
      ObservableList<DutyRemindLists> reminds = dashboardHelps.addDutyRemind(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/ecm-add-remind-dashboard", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), primary, remindTextField.getText());
      
      listChangeListenerSend = new ListChangeListener<DutyRemindLists>() {
        
        @Override
        public void onChanged(Change<? extends DutyRemindLists> c) {
          if (c.getList() != null) {
            DutyRemindList temp;
            // Code 1 is the success case. The entry is built from the text still in the field when
            // the response arrives, prepended, and only then is the field cleared and the loader
            // hidden.
            if (c.getList().get(0).getCode() == 1) {
              temp = new DutyRemindList();
              temp.setContent(remindTextField.getText());
              temp.setExchangeTime(sendTime);
              obsList.add(0, temp);
              remindTextField.clear();
              loadController.hidden();
            }
          }
          reminds.removeListener(listChangeListenerSend);
        }
      };
      reminds.addListener(listChangeListenerSend);

      // Other codes leave the loader shown; this call is handed the loader controller so it can be
      // turned off after 10000.
      ComponentUtils.turnOffProgressIndicatorAfter(10000, loadController);
      
    }
    else {
      Toast toast = new Toast();
      toast.show();
    }
  }
  
  public void initCustomIOS() {
	  // Text field and text area styling applies only on iOS; nofocusInputControl below runs on
	  // every platform.
	  if (Platform.isIOS()) {
			TextFieldDetector.Lookup(nhacnhoView).settingTextField(ModeTextField.LIGHT);
			TextAreaDetector.Lookup(nhacnhoView).settingTextArea(ModeTextField.TEXT_AREA);
			ComponentCustomIOS.removeInputControl();
		}
	  ComponentCustomIOS.nofocusInputControl(remindTextField);
  }
}
