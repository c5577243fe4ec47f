/*
 * Runs a screen where the user picks one receiving organization from a radio list fetched from the
 * server, types content, and sends a handling request. `initialize` registers every handler. Each
 * time the view is shown with internet available, it resets the form and fetches the
 * organizations, and a one-shot listener turns the reply into radio rows. Tapping a row stores the
 * organization id in `phongBanId`, which `checkValidate` and `forward` read. `forward` sends the
 * request under a busy overlay, and its listener shows the result dialog; on success it goes to
 * the next view once the dialog closes.
 */
package com.dorrira.reflect.handling.views;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.down.plugins.ModeTextField;
import com.gluonhq.charm.glisten.control.Alert;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.FloatingActionButton;
import com.gluonhq.charm.glisten.control.Toast;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.reflect.model.OrganizationOfReflect;
import com.dorrira.reflect.model.OrganizationOfReflects;
import com.dorrira.reflect.model.ReflectHandles;
import com.dorrira.reflect.model.WardReflects;
import com.dorrira.service.cache.memory.ObservableListCache;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.task.model.reflect.ReflectHelps;
import com.dorrira.textfieldautocompletion.model.TextAreaVni;
import com.dorrira.textfieldautocompletion.model.TextFieldVni;
import com.dorrira.util.ComponentCustomIOS;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.TextAreaDetector;
import com.dorrira.util.TextFieldDetector;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Alert.AlertType;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.VBox;

public class AssignReflectController {

    private static final Logger LOG = Logger.getLogger(AssignReflectController.class.getName());
	@FXML
    private VBox mainVBox;
	@FXML
    private View handleView;
	@FXML
    private VBox receiverVBox;
	@FXML
    private TextFieldVni searchTextField;
	@FXML
    private Label chooseReceiverLabel;
	@FXML
    private Label chooseReceiverRequireLabel;
	@FXML
    private TextAreaVni reflectContentTextArea;
	private GridPane receiverGridPane;
    private Label receiverNameLabel;
	@FXML
    private AppBar nssAppBar;
    FloatingActionButton fabForward;
	private Toast toast;
	private String nameForm;
	/**
	 * One group is shared by every receiver row, so selecting one radio deselects the previously
	 * selected one.
	 */
	private ToggleGroup toggleGroup = new ToggleGroup();
	private ReflectHelps reflectHelps = new ReflectHelps();
	private ListChangeListener<WardReflects> listChangeListenerWardReflects = null;
	private ListChangeListener<OrganizationOfReflects> listChangeListenerOrganizationOfReflects = null;
	
	/**
	 * Listens for the handling result from server
	 */
	ListChangeListener<ReflectHandles> listChangeListenerResult = null;
	ResourceBundle forwardBundle;
	private ObservableList<OrganizationOfReflect> receiverUserList = FXCollections.observableArrayList();
	/**
	 * Result dialog of the handling request
	 */
    Alert alertInfo = new Alert(AlertType.INFORMATION);
    private LoadDataWaitController loadDataWaitController;
    /**
     * Zero means no receiver is chosen: `checkValidate` rejects it, and `resetView` puts it back
     * to zero.
     */
    private long phongBanId = 0;
    /**
     * `fabForward` is built here, before the view is ever shown, because the showing listener
     * calls `setText` on it.
     */
    public void initialize() {
    	initialComponent();
        initialShowingProperty();
        intialOnShown();
        intialFabForward();
        initialOnHidden();
    }
    
    private void intialFabForward() {
		fabForward = new FloatingActionButton(MaterialDesignIcon.SEND.text,e -> {
			// Skips the send when `ComponentUtils` reports a double click, so one repeated tap
			// does not submit twice.
			if(!ComponentUtils.isDoubleClick()) {
				forward();
			}
			});
		fabForward.getStyleClass().add("fab-handle");
		fabForward.setFloatingActionButtonHandler(FloatingActionButton.BOTTOM_CENTER);
		fabForward.showOn(handleView);
    }

    private void intialOnShown() {
		// The form is reset and reloaded only when the check reports a connection. Without one,
		// the rows stay empty, because hiding the view cleared them.
		handleView.setOnShown(e -> ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
			if (internet) {
				resetView();
				initialData();
			}
		}));
	}

    private void initialShowingProperty() {
		handleView.showingProperty().addListener((obs, oldValue, newValue) -> {
			// `nameForm` is re-read from the cache on every showing change, hiding included, but
			// the bar and button are updated only when the view becomes visible.
			this.nameForm = ServiceCache.getValue("Event_Name");
			if (newValue) {
				ComponentUtils.setVisibleAppBar();
				nssAppBar.clear();
				nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(e -> backHome("DETAIL_REFLECT")));
	            nssAppBar.setTitleText(nameForm);
	            fabForward.setText(nameForm);
            }
        });
    }

    private void initialComponent() {
    	// Supplies the `messageSuccess` and `messageError` texts used for the result dialogs.
    	this.forwardBundle = ResourceBundle.getBundle("com.dorrira.reflect.list.views.reflect", DocumentManager.VI_LOCALE);
    	TransitionUtils.setTransitionView(this.handleView);
    	initCustomIOS();
    	// Releasing the mouse on the view itself hides the keyboard. Receiver rows consume their
    	// own releases, so the event never reaches this handler.
    	handleView.setOnMouseReleased(e -> {
    		e.consume();
    		ComponentUtils.hiddenKeyboard(handleView);
        });
    }

    private void initialOnHidden() {
    	handleView.setOnHidden(e -> {
    		fabForward.hide();
    		receiverVBox.getChildren().clear();
    	});
    }
    
    private void initialData() {
    	// Index 0 of the account list is the server base that the service path is appended to;
    	// indices 1 to 3 are passed through as they are.
    	ObservableList<OrganizationOfReflects> obsGluonConnect = reflectHelps.getOrganizationOfReflect(
				DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
				DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "09", "090011",DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
    	// One-shot listener: it removes itself after the first change, whether that change brought
    	// data or not. Only the first element's data is used.
    	listChangeListenerOrganizationOfReflects = new ListChangeListener<OrganizationOfReflects>() {
			@Override
			public void onChanged(javafx.collections.ListChangeListener.Change<? extends OrganizationOfReflects> c) {
				if(!c.getList().isEmpty()) {
					c.getList().get(0).getData();
					receiverUserList = FXCollections.observableArrayList(c.getList().get(0).getData());
					createListReceiverVBox(receiverVBox, receiverUserList, toggleGroup);
				}
				obsGluonConnect.removeListener(listChangeListenerOrganizationOfReflects);
			}
		};
		obsGluonConnect.addListener(listChangeListenerOrganizationOfReflects);
    }
    
    
    /**
     * Create all receiver list
     * @param receiverVBox
     * @param receiverUserList	receiver object definded
     * @param toggleGroup	RadioButton group to process it item to group
     */
    private void createListReceiverVBox(VBox receiverVBox,ObservableList<OrganizationOfReflect> receiverUserList, ToggleGroup toggleGroup) {
    	// Clearing first means a repeated load replaces the rows instead of appending duplicates.
    	receiverVBox.getChildren().clear();
		for(OrganizationOfReflect user : receiverUserList)
		{
			createReceiverVBox(receiverVBox, user, toggleGroup);
		}
    }
    
    /**
     * Loads a new row from FXML on each call and keeps it in `receiverGridPane` and
     * `receiverNameLabel`, which `createReceiverVBox` reads straight afterwards; each call
     * overwrites the previous row.
     */
    public void createGridPane() {
		try {
			receiverGridPane = FXMLLoader
					.load(AssignReflectController.class.getResource("receiver_rad_cell_reflect.fxml"));
			receiverNameLabel = (Label) receiverGridPane.lookup("#receiverNameLabel");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
    /**
     * Create RadioButton
     * @param receiverVBox
     * @param user
     * @param toggleGroup
     */
    private void createReceiverVBox(VBox receiverVBox, OrganizationOfReflect user,ToggleGroup toggleGroup) {
    	// Null entries in the list are skipped and produce no row.
    	if(user != null)
    	{
    		createGridPane();
    		RadioButton rad = new RadioButton();
    		rad.setText(null);
    		receiverNameLabel.setText(user.getOrganizationName());
    		receiverGridPane.add(rad, 0, 0);
    		rad.setToggleGroup(toggleGroup);
    		// A tap on the radio selects it through its own default handling, so the only work
    		// here is recording the organization id.
    		rad.setOnMouseReleased(e ->{
    			e.consume();
    			phongBanId = user.getOrganizationId();
    		});
    		// A tap elsewhere on the row selects the row's radio and records the id, so the whole
    		// row acts as the hit area.
    		receiverGridPane.setOnMouseReleased(e ->{
    			e.consume();
    			toggleGroup.selectToggle(rad);
    			phongBanId = user.getOrganizationId();
    		});
    		receiverVBox.getChildren().add(receiverGridPane);
    	}
    }

    private void forward() {
    	if(checkValidate()) {
    		showProcessBar();
    		// The cached text "null" becomes 0. For example, "null" gives 0L and "125" gives 125L.
    		// Any other non-numeric text throws `NumberFormatException`.
    		long reflectId = Long.parseLong(("null".equals(ServiceCache.getValue("REFLECT_ID")))?"0":ServiceCache.getValue("REFLECT_ID"));
    		int eventValue = Integer.parseInt(("null".equals(ServiceCache.getValue("Event_Value")))?"0":ServiceCache.getValue("Event_Value"));
    		String content = reflectContentTextArea.getText();
    		// No attachments are sent, and the optional text and number arguments are passed as
    		// blanks and zeros.
    		List<Integer> fileAttachments = new ArrayList<>();
    		ObservableList<ReflectHandles> result = reflectHelps.handlingReflect(
    				DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
    				DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "07", "070008",reflectId, eventValue,this.phongBanId, content,
    				"", 0, 0L, "", "", "", "","","","", fileAttachments, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
    		
    		// Like the organization load, this listener detaches after its first change. The
    		// overlay is hidden only when that change brings a result.
    		listChangeListenerResult = new ListChangeListener<ReflectHandles>() {
    			@Override
    			public void onChanged(javafx.collections.ListChangeListener.Change<? extends ReflectHandles> c) {
    				if(!c.getList().isEmpty()) {
    					hidenProcessBar();
    					// A code of 0 counts as success; any other code shows the error dialog.
    					if(c.getList().get(0).getCode() == 0)
    					{
    						alertInfo = new Alert(AlertType.INFORMATION);
    						alertInfo.setTitleText(forwardBundle.getString("messageSuccess"));	
    						// The navigation runs once the dialog has closed.
    						alertInfo.showingProperty().addListener((obs, wasShowing, isShowing) ->{
    							if (isShowing) {
    								return;
    							}
    							HelpSwitchView.prepareEventGoToNext("reflect_list");
    						});
    						// The cached reflect list is emptied and the form cleared before the
    						// dialog is shown.
    						ObservableListCache.obsListReflectList.clear();
    						ServiceCache.setKeyValue("IsNotificatinView", "false");
    						resetView();
    					}
    					else {
    						alertInfo = new Alert(AlertType.ERROR);
    						alertInfo.setTitleText(forwardBundle.getString("messageError"));
    						// An invalidation listener, so it runs each time the dialog's showing
    						// state flips, on opening as well as closing.
    						alertInfo.showingProperty().addListener(obs ->{
    							fabForward.show();
    						});
    					}
    					// Queues the blocking dialog on the FX thread to run after this change
    					// callback has returned, rather than blocking inside the callback.
    					javafx.application.Platform.runLater(() ->{
		        			alertInfo.showAndWait();
		        		});
    				}
					result.removeListener(listChangeListenerResult);
    			}
    		};
    		result.addListener(listChangeListenerResult);
    	}
    }
    
    /**
     * Content is checked before the receiver, so only the first failing check shows its toast.
     */
    private boolean checkValidate() {
    	if(reflectContentTextArea.getText().isEmpty())
		{
			toast = new Toast("Chưa nhập nội dung!");
			toast.show();
			return false;
		}else
		if(this.phongBanId == 0)
		{
			toast = new Toast("Chưa chọn đơn vị xử lý");
			toast.show();
			return false;
		}
		return true;
    }
    
    /**
     * Clears the text, search field, radio selection and chosen id; it runs before each reload and
     * after a successful send.
     */
    public void resetView() {
		reflectContentTextArea.clear();
		searchTextField.clear();
		toggleGroup.selectToggle(null);
		phongBanId = 0;
	}
    
	public void showProcessBar() {
        // The overlay is created once, on first use, and reused for later sends.
        if (loadDataWaitController == null) {
        	loadDataWaitController = new LoadDataWaitController(handleView); //View is a parent layout
        }
        loadDataWaitController.show();
        // Disabling the main box stops the inputs from being edited while the request is pending.
        mainVBox.setDisable(true);
	}
	
	public void hidenProcessBar() {
        // Must follow `showProcessBar`, which creates `loadDataWaitController`.
        loadDataWaitController.hidden();
        mainVBox.setDisable(false);
	}
    
    /**
	 * Back home event, using when click the back button
	 * @param nextView string view
	 */
	private void backHome(String nextView) {
        HelpSwitchView.prepareEventBack(nextView);
    }
	
	public View getView() {
		View view;
		try {
			// If the FXML fails to load, the error is logged and an empty `View` is returned
			// instead of a null.
			view = FXMLLoader.load(AssignReflectController.class.getResource("assign_reflect.fxml"));
		} catch (IOException e) {
			e.printStackTrace();
			LOG.log(Level.SEVERE, String.format("com.dorrira.reflect.citizen: %s", "no load file assign_reflect.fxml"));
			view = new View();
		}
		return view;
	}
	
	public void initCustomIOS() {
		// Text detector and input setup runs only on iOS, while the no-focus setting below applies
		// on every platform.
		if(Platform.isIOS())
    	{
    		TextAreaDetector.Lookup(handleView).settingTextArea(ModeTextField.TEXT_AREA);
    		TextFieldDetector.Lookup(handleView).settingTextField(ModeTextField.LIGHT);
    		ComponentCustomIOS.removeInputControl();
    	}
		ComponentCustomIOS.nofocusInputControl(reflectContentTextArea);
		ComponentCustomIOS.nofocusInputControl(searchTextField);
	}
}
