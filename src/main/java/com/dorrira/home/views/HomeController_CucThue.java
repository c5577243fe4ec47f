/*
 * Builds the tax-office variant of the home screen. It loads its own layout and a resource bundle
 * for DocumentApplication.VI_LOCALE, sets tile icons and texts, and wires each tile tap to a
 * screen switch through HelpSwitchView or to a bottom statistics popup. Each time the view is
 * shown, it reloads the user's avatar on a daemon thread, hands the bytes to the FX thread, and
 * refreshes the notification icon. Screen state is shared with other screens through string keys
 * in ServiceCache, and with the drawer through static members of DrawerManager_CucThue.
 */
package com.dorrira.home.views;

import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.Icon;
import com.gluonhq.charm.glisten.layout.layer.SidePopupView;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.core.util.Contants;
import com.dorrira.cucthuehcm.DocumentApplication;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.navigation.views.DrawerManager_CucThue;
import com.dorrira.notification.views.NotificationHelp;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.ImageUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ResourceBundle;
import java.util.logging.Level;

import javafx.application.Platform;
import javafx.collections.ListChangeListener.Change;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.geometry.Insets;
import javafx.geometry.Side;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.VBox;

/**
 * Overrides the HomeController hooks. Controls not declared here (homeView, searchTextField,
 * rightStackPane and the other tiles) come from the superclass.
 */
public class HomeController_CucThue  extends HomeController{
	
	/**
	 * Drive tile controls are injected from home-cucthue.fxml and exist only in this variant.
	 */
	@FXML
	private ImageView driveImageView;
	@FXML
	private Label driveLabel;
	@FXML
	private VBox driveVBox;
	
	@Override
	public View getView() {
		View view;
		try {
			// On IOException the error is logged at FINE and an empty View is returned, so callers
			// never receive null.
			view = (View) FXMLLoader.load(HomeController_CucThue.class.getResource("home-cucthue.fxml"));
		} catch(IOException e) {
			LOGGER.log(Level.FINE, "Connection failed home.fxml");
			view = new View();
		}
		return view;
	}

	@Override
	public void initialize() {
		
		// Runs first because initializeI18N and the statistics popup factory both read homeBundle.
		initializeHomeBundle();

		super.initializeShowTransition();
		initializeOnShowing();
		super.initializeShowing();
		initializeI18N();
		initializeImage();
		initializeEvent();
	}
	
	@Override
	public void initializeHomeBundle(){
		homeBundle = ResourceBundle.getBundle("com.dorrira.home.views.home-cucthue", DocumentApplication.VI_LOCALE);
	}
	
	@Override
	public void initializeOnShowing() {
		// A fresh drawer is built on every call, and this instance is captured by the onShown
		// handler below for avatar updates.
		DrawerManager_CucThue drawerManager = new DrawerManager_CucThue();
		drawerManager.buildDrawer(MobileApplication.getInstance());
		
		// The flag works as a one-shot signal: after the search field is cleared it is reset to
		// false. That reset fires the listener again, but get() is then false, so it does not
		// loop.
		DrawerManager_CucThue.SIMPLEBOOLEANPROPERTY_NAVIGATION_HOME.addListener(observable -> {
			if(DrawerManager_CucThue.SIMPLEBOOLEANPROPERTY_NAVIGATION_HOME.get()){
				searchTextField.setText("");
				DrawerManager_CucThue.SIMPLEBOOLEANPROPERTY_NAVIGATION_HOME.setValue(false);
			}
		});
		
		// Runs on every show of the home view, not only the first.
		homeView.setOnShown(event -> {
			
			ConnectivityServiceWifiAndCellPhoneData.checkWifiOrCellPhoneDataStackPane();
			
			// Thay doi thong tin avarta ca nhan
			String userFullName = ServiceCache.getValue("userfullname");
			String role = ServiceCache.getValue("userjobtitle");
			
			String urlAvarta = ServiceCache.getValue("userurlavatar");
			
			// The avatar is fetched only when the cache holds a URL for it.
			if(urlAvarta != null){
				
				final Runnable task = () -> { 
					// The request URL is account element 0 joined with the avatar path; elements 1
					// and 2 are passed as the next two arguments.
					InputStream is = DrawerManager_CucThue.nSSGluonConnect.getGluonInputStream(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)+""+ urlAvarta, 
					DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2)); 
					if(is!=null) {
						byte[] bytes;
						try {
							// The whole stream is read into memory, and the stream is closed in
							// finally even if reading throws; close errors are ignored.
							bytes = ImageUtil.createByteArrayOutputStream(is).toByteArray();
						} finally {
							try {
								is.close();
							} catch (IOException e) {}
						}
						// UI changes must happen on the FX thread. Each of the two updates gets
						// its own ByteArrayInputStream because reading consumes a stream.
						Platform.runLater(() -> {
							drawerManager.updateAvartar(fullNameLabel, jobLabel, profileAvatar, userFullName, role, new ByteArrayInputStream(bytes));
							drawerManager.updateAvartar(DrawerManager_CucThue.fullNameLabel, DrawerManager_CucThue.roleLabel, DrawerManager_CucThue.improfileAvatar, userFullName, role, new ByteArrayInputStream(bytes));
						});
					} 
				}; 
				Thread t = new Thread(task); 
				// A daemon thread does not keep the JVM alive if the app exits during the
				// download.
				t.setDaemon(true); 
				try {
					// The 200 ms sleep runs on the thread handling the show event, before the
					// download thread starts.
					Thread.sleep(200);
				} catch (InterruptedException e1) {}
				t.start();
				
			} 
			
			// Replaces the child at index 1 with a freshly built notification icon. The size check
			// keeps remove(1) from throwing when the pane has fewer than two children.
			if(rightStackPane.getChildren().size()>1)
			{
				rightStackPane.getChildren().remove(1);
				rightStackPane.getChildren().add(new NotificationHelp().createIconNotify("bakcnotify_home"));
			}
			
			// Records that the home screen is current and that the app is not exiting.
			ServiceCache.setKeyValue("IS_EXIT_APP","FALSE");
			ServiceCache.setKeyValue("screenCurent",Contants.HOME);
		});
	}
	
	@Override
	public void initializeI18N() {
		
		taskLabel.setText(homeBundle.getString("task"));
		calendarLabel.setText(homeBundle.getString("calendar"));
		searchLabel.setText(homeBundle.getString("search"));
		statisticLabel.setText(homeBundle.getString("statistic"));
		feedbackLabel.setText(homeBundle.getString("feedback"));
		driveLabel.setText(homeBundle.getString("drive"));
		
		searchTextField.setText("");
		searchButton.setGraphic(new Icon(MaterialDesignIcon.SEARCH));
		// As the default button, pressing Enter fires searchButton's action, which calls search().
		searchButton.setDefaultButton(true);
	}
	
	@Override
	public void initializeImage() {

		// Icons are resolved through ServiceCache using DocumentManager as the resource anchor;
		// the menu icon is fixed at 30 by 30.
		navigationImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/menu_icon_slider.png",DocumentManager.class));
		navigationImageView.setFitHeight(30);
		navigationImageView.setFitWidth(30);
		navigationButton.setGraphic(navigationImageView);

		notifyImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic-bar-bell.png",DocumentManager.class));

		driveImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/menu/menu_command.png",DocumentManager.class));
		taskImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/menu/menu_task.png",DocumentManager.class));
		searchImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/menu/menu_search.png",DocumentManager.class));
		feedbackImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/menu/menu_guide.png",DocumentManager.class));
		statisticImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/menu/menu_statistic.png",DocumentManager.class));
		calendarImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/menu/menu_calendar.png",DocumentManager.class));
		
	}
	
	@Override
	public void initializeEvent() {
		
		// Tapping bare home area hides the soft keyboard.
		homeView.setOnMouseReleased((MouseEvent event) -> {
			
			event.consume();
			ComponentUtils.hiddenKeyboard(homeView);
			
		});  
		
		
		
		
		calendarVBox.setOnMouseReleased((MouseEvent event) -> {
			
			event.consume(); 
			// Calendar, search and the statistics items record navigation_choice_treeitem before
			// switching; task, feedback and drive do not.
			ServiceCache.setKeyValue("navigation_choice_treeitem","calendar_organization_main");
			
			HelpSwitchView.createListListenner("calendar_organization_main");
			HelpSwitchView.prepareEventGoToNext("calendar_organization_main"); 
		});  
		
		
		taskVBox.setOnMouseReleased((MouseEvent event) -> {
			
			event.consume();
			HelpSwitchView.createListListenner("task");
			HelpSwitchView.prepareEventGoToNext("task");
		});  
		
		// Unlike the other tiles this handler does not consume the event, so release handlers on
		// ancestor nodes still receive it; it also clears home_search.
		searchVBox.setOnMouseReleased((MouseEvent event) -> {
			
			ServiceCache.setKeyValue("home_search",""); 
			ServiceCache.setKeyValue("navigation_choice_treeitem","search");
			
			HelpSwitchView.createListListenner("search");
			HelpSwitchView.prepareEventGoToNext("search"); 
		});  
		
		// Registers the statistics layer factory before any tile can call showLayer on it.
		createPopup();
		statisticVBox.setOnMouseReleased((MouseEvent event) -> {
			event.consume();
			ComponentUtils.hiddenKeyboard(homeGridPane);
			MobileApplication.getInstance().showLayer("HOME_STATISTIC_SELECT_BOTTOM_POPUP"); 
		});
		
		feedbackVBox.setOnMouseReleased((MouseEvent event) -> {
			
			event.consume();
			HelpSwitchView.prepareEventGoToNext("feedback");
		});  
		
		driveVBox.setOnMouseReleased((MouseEvent event) -> {
			
			event.consume();
			HelpSwitchView.prepareEventGoToNext("drive");
		});  
		

		navigationImageView.setOnMouseReleased((MouseEvent event) -> { 
			MobileApplication.getInstance().getDrawer().open(); 
			event.consume();
			ComponentUtils.hiddenKeyboard(homeGridPane);
		});

		navigationButton.setOnMouseReleased((MouseEvent event) -> {
			
			MobileApplication.getInstance().getDrawer().open(); 
			event.consume();
			ComponentUtils.hiddenKeyboard(homeGridPane);
		});
		
		// Any change to obsCount rebuilds the notification icon the same way the show handler
		// does.
		DocumentManager.obsCount.addListener((Change<? extends Object> change) -> {
			if(rightStackPane.getChildren().size()>1)
			{
				rightStackPane.getChildren().remove(1);
				rightStackPane.getChildren().add(new NotificationHelp().createIconNotify("bakcnotify_home"));
			}
		});
		
		// Adds the first icon. Both refresh steps replace only index 1, so they act only once the
		// pane holds at least two children.
		rightStackPane.getChildren().add(new NotificationHelp().createIconNotify("bakcnotify_home"));  
		searchButton.setOnAction(actionEvent -> search());
		
		/*
		 * Vuot chuyen man hinh 
		 */
		ComponentUtils.addNavGesture(homeView);
	}
 
	
	@Override
	public void createPopup() {

		try {

			// Reuses the inherited fxmlLoader. The popup layout is loaded once, here, and the
			// factory below works on that same node tree.
			fxmlLoader.setLocation(HomeController.class.getResource("statistic_select_pop_up.fxml"));
			View viewHandle =  (View) fxmlLoader.load();
			viewHandle.setStyle("-fx-background-radius: 10 10 0 0;");

			// Each call of this factory appends the four items to contentVBox again and stores a
			// new SidePopupView in statisticSelectPopupView.
			MobileApplication.getInstance().addLayerFactory("HOME_STATISTIC_SELECT_BOTTOM_POPUP", () -> {

				View statisticSelectView =  (View) viewHandle.lookup("#statisticSelectView");

				Label titleLabel = (Label) viewHandle.lookup("#titleLabel");
				VBox contentVBox = (VBox) viewHandle.lookup("#contentVBox");

				titleLabel.setText(homeBundle.getString("statistictype"));
				titleLabel.getStyleClass().add("textTitleDialog-Bold-Black");

				Label docFrom =  new Label(DocumentManager.MAIN_BUNDLE.getString("statisticdocfrom"));
				docFrom.setPadding(new Insets(10, 0, 10, 0));
				docFrom.setOnMouseReleased((MouseEvent event) -> {  
					// Each item hides the popup, records its key as the navigation choice and
					// switches to the screen of the same name.
					statisticSelectPopupView.hide();
					ServiceCache.setKeyValue("navigation_choice_treeitem","statisticdocfrom"); 
					HelpSwitchView.prepareEventGoToNext("statisticdocfrom");
				}); 

				Label docTo =  new Label(DocumentManager.MAIN_BUNDLE.getString("statisticdocto"));
				docTo.setPadding(new Insets(10, 0, 10, 0));
				docTo.setOnMouseReleased((MouseEvent event) -> {  
					statisticSelectPopupView.hide();
					ServiceCache.setKeyValue("navigation_choice_treeitem","statisticdocto"); 
					HelpSwitchView.prepareEventGoToNext("statisticdocto");
				}); 

				Label docInternal =  new Label(DocumentManager.MAIN_BUNDLE.getString("statisticdocinternal"));
				docInternal.setPadding(new Insets(10, 0, 10, 0));
				docInternal.setOnMouseReleased((MouseEvent event) -> {  
					statisticSelectPopupView.hide();
					ServiceCache.setKeyValue("navigation_choice_treeitem","statisticdocinternal"); 
					HelpSwitchView.prepareEventGoToNext("statisticdocinternal");
				}); 

				Label docAssign =  new Label(DocumentManager.MAIN_BUNDLE.getString("statisticdocassign"));
				docAssign.setPadding(new Insets(10, 0, 10, 0));
				docAssign.setOnMouseReleased((MouseEvent event) -> {  
					statisticSelectPopupView.hide();
					ServiceCache.setKeyValue("navigation_choice_treeitem","statisticdocassign");  
					HelpSwitchView.prepareEventGoToNext("statisticdocassign");
				});    
				
				ObservableList<Node> children = contentVBox.getChildren();
				// The order of addAll sets the display order: from, to, internal, assign.
				children.addAll(docFrom,docTo,docInternal,docAssign);

				// The popup slides in from the bottom; it is kept in a field so the item handlers
				// can hide it.
				statisticSelectPopupView = new SidePopupView(statisticSelectView,Side.BOTTOM,Boolean.TRUE); 
				return statisticSelectPopupView;
			});  
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
