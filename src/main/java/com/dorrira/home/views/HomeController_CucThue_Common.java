/*
 * Builds the tax-office home screen. It loads the FXML view, fills the labels, icons and tile
 * click handlers, and sets up a marquee tab pane whose tab order and contents come from a list of
 * tax displays fetched from the server. Each time the view is shown, it shows the shared wait
 * overlay and starts a fresh fetch of that list. It also loads the user's avatar on a background
 * thread and hands it to the FX thread, which updates both the home header and the navigation
 * drawer. When the fetched list first becomes non-empty, a one-shot listener copies it and flips a
 * boolean property, and a listener on that property sorts the copy and rebuilds the tabs. Static
 * per-tab flags make each tab load its content once per showing, and hiding the view clears them.
 */
package com.dorrira.home.views;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.down.Services;
import com.gluonhq.charm.down.plugins.NSSStoreAppService;
import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.Avatar;
import com.gluonhq.charm.glisten.control.LifecycleEvent;
import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.core.util.Contants;
import com.dorrira.cucthuehcm.DocumentApplication;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.documentmanager.electronictax.TaxDiplays;
import com.dorrira.documentmanager.model.electronictax.DataRegistryETransactionTax;
import com.dorrira.documentmanager.model.electronictax.ProgessETaxPayment;
import com.dorrira.documentmanager.model.electronictax.ProgessRevenueEstimate;
import com.dorrira.documentmanager.model.electronictax.TaxDiplay;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.navigation.model.LabelMenu;
import com.dorrira.navigation.views.DrawerManager_CucThue;
import com.dorrira.notification.views.NotificationHelp;
import com.dorrira.service.cache.memory.ObservableListCache;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.BuildConfig;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.ImageUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Comparator;
import java.util.ResourceBundle;
import java.util.function.Consumer;
import java.util.logging.Level;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

/**
 * Overrides the HomeController hooks, and initialize() fixes the order in which they run.
 */
public class HomeController_CucThue_Common extends HomeController {
	@FXML
	private View homeView;

	@FXML
	private BorderPane inforHeaderBorderPane;

	@FXML
	private VBox inforHeaderVBox;

	@FXML
	private Avatar profileAvatar;

	@FXML
	private Label fullNameLabel;

	@FXML
	private Label jobLabel;

	@FXML
	private ImageView notifyImageView;

	// marquee information
	@FXML
	private TabPane marqueeTabPane;

	@FXML
	private Tab marquee1Tab;

	@FXML
	private Tab marquee2Tab;

	@FXML
	private Tab marquee3Tab;
	
	@FXML
	private Tab marquee4ElectronicBillTab;

	@FXML
	private VBox taskFromVBox;

	@FXML
	private ImageView taskFromImageView;

	@FXML
	private Label taskFromLabel;

	@FXML
	private VBox taskToVBox;

	@FXML
	private ImageView taskToImageView;

	@FXML
	private Label taskToLabel;

	@FXML
	private VBox taskInternalVBox;

	@FXML
	private ImageView taskInternalImageView;

	@FXML
	private Label taskInternalLabel;

	@FXML
	private VBox calendarVBox;

	@FXML
	private ImageView calendarImageView;

	@FXML
	private Label calendarLabel;
	
	@FXML
	private StackPane rightStackPane;

	@FXML
	private Button navigationButton;
	/**
	 * Created here and used as the menu button graphic, sized 30 by 30 in initializeImage.
	 */
	private ImageView navigationImageView = new ImageView();

	/**
	 * Empty placeholder that replaces the first tab's content when the view is hidden.
	 */
	private VBox vBox = new VBox();
	/**
	 * One marquee per tab; its getView() result becomes the tab content, either when setTabsOrder
	 * rebuilds the tabs or on the tab's first selection after a show.
	 */
	private ProgessRevenueEstimate_Marquee progessRevenueEstimateMarquee = new ProgessRevenueEstimate_Marquee();
	private ProgessETaxPayment_Marquee progessETaxPaymentMarquee = new ProgessETaxPayment_Marquee();
	private DataRegistryETransactionTax_Marquee dataRegistryETransactionTaxMarquee = new DataRegistryETransactionTax_Marquee();
	private ProgessEBillDeploy_Marquee progessEBillDeployMarquee = new ProgessEBillDeploy_Marquee();
	
	/**
	 * Static, so every instance of this controller shares one overlay; showProcessBar creates it
	 * on first use.
	 */
	public static LoadDataWaitController loadDataWait;
	
	public static ObservableList<ProgessRevenueEstimate> obsListProgerssRevenuEstimate = FXCollections.observableArrayList();
	public static ObservableList<ProgessETaxPayment> obsListProgessETaxPayment = FXCollections.observableArrayList();
	public static ObservableList<DataRegistryETransactionTax> obsListDataRegistryETransactionTax = FXCollections.observableArrayList();	
	
	/**
	 * Kept in a field so the listener can remove itself from the fetched list after the first
	 * non-empty change.
	 */
	private ListChangeListener<TaxDiplay> listChangeListenerTaxDiplay = null;
	/**
	 * Working copy of the fetched displays; sorting happens here, not on the fetched list.
	 */
	private ObservableList<TaxDiplay> observableListTaxDiplayTemp = FXCollections.observableArrayList();
	/**
	 * Handshake flag: set true once data is copied into the working copy, and set back to false
	 * after the tabs are rebuilt, so the next true is a real change again.
	 */
	private SimpleBooleanProperty simpleBooleanProperty = new SimpleBooleanProperty(false);
	private TaxDiplays taxDiplays = new TaxDiplays();

	/**
	 * True once a tab's content has been set. The selection handlers check these flags so content
	 * loads only once, and onHidden clears them.
	 */
	public static boolean tab1haveRequestServer 				= false;
	public static boolean tab2haveRequestServer 				= false;
	public static boolean tab3haveRequestServer 				= false;
	public static boolean tab4ElectronicBillhaveRequestServer 	= false;
	
	/**
	 * Another part of the program sets this to true to signal that loading has finished; the
	 * listener below then hides the overlay and resets the flag.
	 */
	public static SimpleBooleanProperty SIMPLEBOOLEANPROPERTY_LOADDATAWAITCONTROLLER_EVENT = new SimpleBooleanProperty(
			false);
	private ChangeListener<Boolean> changeListener = null;

	@Override
	public View getView() {
		View view;
		try {
			// The FXML is resolved relative to this class's package; on IOException an empty View
			// is returned so the caller still gets a view.
			view = (View) FXMLLoader.load(HomeController_CucThue_Common.class.getResource("homeview-cucthue-common.fxml"));
		} catch (IOException e) {
			LOGGER.log(Level.FINE, "Connection failed home.fxml");
			e.printStackTrace();
			view = new View();
		}
		return view;
	}

	@Override
	public void initialize() {
		super.initializeShowTransition();
		super.initializeShowing();
		initializeOnShowing();
		// Order matters: homeBundle must be set before initializeI18N reads it, and the drawer
		// built in initializeOnShowing must exist before the tile handlers read its navigation
		// list.
		initializeHomeBundle();
		initializeI18N();
		initializeImage();
		initializeEvent();
		initContentTab();
		checkVersion();
	}

	@Override
	public void initializeHomeBundle() {
		// Always uses the Vietnamese locale, whatever the device locale is.
		homeBundle = ResourceBundle.getBundle("com.dorrira.home.views.home-cucthue", DocumentApplication.VI_LOCALE);
	}

	@Override
	public void checkVersion() {
		// The store version check runs only on non-desktop platforms, and ifPresent skips it
		// quietly when the service is not available.
		if (!Platform.isDesktop()) {
			Services.get(NSSStoreAppService.class).ifPresent(new Consumer<NSSStoreAppService>() {
				@Override
				public void accept(NSSStoreAppService servicePlugin) {
					servicePlugin.checkAppHasNewVersionInStore(BuildConfig.APP_BUNDLE_NAME,
							DocumentApplication.MAIN_BUNDLE_CUCTHUE.getString("version"),
							BuildConfig.URL_APP_STORE);
				}
			});
		}
	}

	@Override
	public void initializeI18N() {
		taskFromLabel.setText(homeBundle.getString("taskfrom"));
		taskToLabel.setText(homeBundle.getString("taskto"));
		taskInternalLabel.setText(homeBundle.getString("taskinternal"));
		calendarLabel.setText(homeBundle.getString("calendar_part"));
	}

	@Override
	public void initializeOnShowing() {
		// init navigation
		DrawerManager_CucThue drawerManager = new DrawerManager_CucThue();
		// The drawer manager is local, but the avatar task below captures it so it can update both
		// the home header and the drawer.
		drawerManager.buildDrawer(MobileApplication.getInstance());

		// dismiss the progress bar when the load event fires
		changeListener = new ChangeListener<Boolean>() {

			@Override
			public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
				// Only a true value acts. Setting the property back to false calls this listener
				// again with false, and that call is ignored.
				if (newValue) {
					dismissProcessBar();
					SIMPLEBOOLEANPROPERTY_LOADDATAWAITCONTROLLER_EVENT.set(false);
				}
			}
		};

		SIMPLEBOOLEANPROPERTY_LOADDATAWAITCONTROLLER_EVENT.addListener(changeListener);

		homeView.setOnShown(new EventHandler<LifecycleEvent>() {
			@Override
			public void handle(LifecycleEvent event) {
				// Runs on every show: connectivity check, wait overlay, then a new fetch of the
				// tab list for this showing.
				ConnectivityServiceWifiAndCellPhoneData.checkWifiOrCellPhoneDataStackPane();
				showProcessBar();
				initTabsOrder();

				// Name and role are read with getValueBase64, while the avatar path is read as a
				// plain value.
				String userFullName = ServiceCache.getValueBase64("userfullname");
				String role = ServiceCache.getValueBase64("userjobtitle");
				String urlAvarta = ServiceCache.getValue("userurlavatar");
				// Without a stored avatar path, the fetch and both avatar updates are skipped.
				if (urlAvarta != null) {
					Runnable task = new Runnable() {
						public void run() {
							// load image and set to layout navigation component
							InputStream is = DrawerManager_CucThue.nSSGluonConnect.getGluonInputStream(
									DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + urlAvarta, DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2));

							if (is != null) {
								// The avatar nodes belong to the scene, so they are updated on the
								// FX application thread.
								javafx.application.Platform.runLater(new Runnable() {
									@Override
									public void run() {
										// The stream is read into a byte array once, so two
										// separate ByteArrayInputStreams can feed the home avatar
										// and the drawer avatar; a single stream could be read
										// only once.
										byte[] bytes = ImageUtil.createByteArrayOutputStream(is).toByteArray();
										// update home avartar
										drawerManager.updateAvartar(fullNameLabel, jobLabel, profileAvatar, userFullName, role,
												new ByteArrayInputStream(bytes));
										// update navigation avartar
										drawerManager.updateAvartar(DrawerManager_CucThue.fullNameLabel, DrawerManager_CucThue.roleLabel,
												DrawerManager_CucThue.improfileAvatar, userFullName, role, new ByteArrayInputStream(bytes));
									}
								});
							}
						}
					};
					Thread thread = new Thread(task);
					// Daemon thread, so a pending avatar fetch does not keep the JVM running.
					thread.setDaemon(true);
					try {
						// This sleep runs in the shown handler, on the FX thread, and delays it
						// 200 ms before the fetch thread starts; an interrupt is ignored.
						Thread.sleep(200);
					} catch (InterruptedException e) {
					}
					thread.start(); // Get avatar
				}

				// initializeEvent adds the notify icon as a second child, so more than one child
				// means an icon is present; on each show it is replaced with a new one at index 1.
				if (rightStackPane.getChildren().size() > 1) {
					rightStackPane.getChildren().remove(1);
					rightStackPane.getChildren().add(new NotificationHelp().createIconNotify("bakcnotify_home"));
				}
				
				// Records for the rest of the app that the home screen is current and the app is
				// not exiting.
				ServiceCache.setKeyValue("IS_EXIT_APP", "FALSE");
				ServiceCache.setKeyValue("screenCurent", Contants.HOME);
			}
		});
	}

	@Override
	public void initializeImage() {
		// Each icon is loaded through ServiceCache.getImage, with DocumentManager as the class
		// used to find the resource path.
		navigationImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/menu_icon_slider.png", DocumentManager.class));
		navigationImageView.setFitHeight(30);
		navigationImageView.setFitWidth(30);
		navigationButton.setGraphic(navigationImageView);
		notifyImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic-bar-bell.png", DocumentManager.class));
		taskFromImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/branch/ic-menu-one.png", DocumentManager.class));
		taskToImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/branch/ic-menu-two.png", DocumentManager.class));
		taskInternalImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/branch/ic-menu-three.png", DocumentManager.class));
		calendarImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/branch/ic-menu-four.png", DocumentManager.class));
	}

	@Override
	public void initializeEvent() {
		calendarVBox.setOnMouseReleased(new EventHandler<MouseEvent>() {
			@Override
			public void handle(MouseEvent event) {
				event.consume();
				// Every tile handler follows the same steps: store the navigation keys, clear the
				// cached lists, then switch view.
				ServiceCache.setKeyValue("navigation_choice_treeitem", "calendar_organization_main");
				ObservableListCache.clearCacheObsList();
				HelpSwitchView.prepareEventGoToNext("calendar_organization_main");
			}
		});

		taskFromVBox.setOnMouseReleased(new EventHandler<MouseEvent>() {
			@Override
			public void handle(MouseEvent event) {
				event.consume();
				ServiceCache.setKeyValue("navigation_choice_treeitem", Contants.HOME);
				// The three task tiles use drawer navigation entries 0, 1 and 2 and the first
				// label of each. Each entry must exist and must have at least one label, or get(0)
				// throws.
				LabelMenu lmTaskFrom = DrawerManager_CucThue.OBSERVABLELIST_NAVIGATION.get(0); // get tree Navigation Component
				ServiceCache.setKeyValue("default_LabelCode_Home", lmTaskFrom.getLabels().get(0).getLabelCode());
				ServiceCache.setKeyValue("menu_parent_label_name", lmTaskFrom.getLabelName());
				ServiceCache.setKeyValue("menu_label_name", lmTaskFrom.getLabels().get(0).getLabelName());
				ObservableListCache.clearCacheObsList();
				HelpSwitchView.prepareEventGoToNext("task");
			}
		});

		taskToVBox.setOnMouseReleased(new EventHandler<MouseEvent>() {
			@Override
			public void handle(MouseEvent event) {
				event.consume();
				ServiceCache.setKeyValue("navigation_choice_treeitem", Contants.HOME);
				LabelMenu lmTaskTo = DrawerManager_CucThue.OBSERVABLELIST_NAVIGATION.get(1); // get tree Navigation Component
				ServiceCache.setKeyValue("default_LabelCode_Home", lmTaskTo.getLabels().get(0).getLabelCode());
				ServiceCache.setKeyValue("menu_parent_label_name", lmTaskTo.getLabelName());
				ServiceCache.setKeyValue("menu_label_name", lmTaskTo.getLabels().get(0).getLabelName());
				ObservableListCache.clearCacheObsList();
				HelpSwitchView.prepareEventGoToNext("task");
			}
		});

		taskInternalVBox.setOnMouseReleased(new EventHandler<MouseEvent>() {
			@Override
			public void handle(MouseEvent event) {
				event.consume();
				ServiceCache.setKeyValue("navigation_choice_treeitem", Contants.HOME);	
				LabelMenu lmTaskInternal = DrawerManager_CucThue.OBSERVABLELIST_NAVIGATION.get(2); // get tree Navigation Component
				ServiceCache.setKeyValue("default_LabelCode_Home", lmTaskInternal.getLabels().get(0).getLabelCode());
				ServiceCache.setKeyValue("menu_parent_label_name", lmTaskInternal.getLabelName());
				ServiceCache.setKeyValue("menu_label_name", lmTaskInternal.getLabels().get(0).getLabelName());
				ObservableListCache.clearCacheObsList();
				HelpSwitchView.prepareEventGoToNext("task");
			}
		});

		navigationButton.setOnMouseReleased(new EventHandler<MouseEvent>() {
			@Override
			public void handle(MouseEvent event) {
				// Opens the drawer, then hides the on-screen keyboard.
				MobileApplication.getInstance().getDrawer().open();
				event.consume();
				ComponentUtils.hiddenKeyboard(inforHeaderVBox);
			}
		});

		// The notify icon is added once here; the shown handler later replaces it at index 1.
		rightStackPane.getChildren().add(new NotificationHelp().createIconNotify("bakcnotify_home"));
		ComponentUtils.addNavGesture(homeView);
	}

	public void initContentTab() {
		// set order default
		setTabsOrder();

		marquee1Tab.setOnSelectionChanged(new EventHandler<Event>() {

			@Override
			public void handle(Event event) {
				event.consume();
								
				// Loads the content on first selection only, if setTabsOrder has not already
				// loaded it during this showing.
				if (marquee1Tab.isSelected() && !tab1haveRequestServer) {
					showProcessBar();
					marquee1Tab.setContent(progessRevenueEstimateMarquee.getView());	
					tab1haveRequestServer = true;
				}
			}
		});
		
		marquee2Tab.setOnSelectionChanged(new EventHandler<Event>() {

			@Override
			public void handle(Event event) {
				event.consume();

				if (marquee2Tab.isSelected() && !tab2haveRequestServer) {
					showProcessBar();
					marquee2Tab.setContent(progessETaxPaymentMarquee.getView());	
					tab2haveRequestServer = true;
				}
			}
		});
		
		marquee3Tab.setOnSelectionChanged(new EventHandler<Event>() {

			@Override
			public void handle(Event event) {
				event.consume();

				if (marquee3Tab.isSelected() && !tab3haveRequestServer) {
					showProcessBar();
					marquee3Tab.setContent(dataRegistryETransactionTaxMarquee.getView());	
					tab3haveRequestServer = true;
				}
			}
		});
		
		marquee4ElectronicBillTab.setOnSelectionChanged(new EventHandler<Event>() {

			@Override
			public void handle(Event event) {
				event.consume();

				if (marquee4ElectronicBillTab.isSelected() && !tab4ElectronicBillhaveRequestServer) {
					showProcessBar();
					marquee4ElectronicBillTab.setContent(progessEBillDeployMarquee.getView());	
					tab4ElectronicBillhaveRequestServer = true;
				}
			}
		});
		
		homeView.setOnHidden(new EventHandler<LifecycleEvent>() {
			@Override
			public void handle(LifecycleEvent event) {
				// Clearing the flags makes each tab load its content again on the next show. Only
				// the first tab's content is swapped for the empty placeholder.
				tab1haveRequestServer = false;
				tab2haveRequestServer = false;
				tab3haveRequestServer = false;
				tab4ElectronicBillhaveRequestServer = false;
				marquee1Tab.setContent(vBox);
			}
		});
	}
	
	/**
	 * show process bar
	 */
	@Override
	public void showProcessBar() {
			// The first call only constructs the shared controller with homeView; later calls show
			// the existing one.
			if(loadDataWait == null) {
				loadDataWait = new LoadDataWaitController(homeView);
			}else {
				loadDataWait.show();
			}
	}
	
	/**
	 * dismiss process bar
	 */
	@Override
	public void dismissProcessBar() {
		// Does nothing if showProcessBar was never called.
		if(loadDataWait != null)
			loadDataWait.hidden();
	}
	
	private void initTabsOrder() {
		// Request details are account entries 0 to 3 plus fixed service and feature codes. The
		// listener added below sees only changes made to the returned list after it is attached.
		ObservableList<TaxDiplay> observableListTaxDiplay = taxDiplays.getTaxDiplayList(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data", // url
				DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),  // username
				DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),  // password
				"02", "020501", 			// serviceCode,featureCode
				DocumentManager.OBSERVABLELIST_ACCOUNT.get(3)); // orgCode
		listChangeListenerTaxDiplay = new ListChangeListener<TaxDiplay>() {

			@Override
			public void onChanged(Change<? extends TaxDiplay> change) {
				// Acts on the first change that leaves the list non-empty: it copies the list,
				// raises the flag and detaches itself, so later changes to that list are ignored.
				if (!change.getList().isEmpty()) {
					observableListTaxDiplayTemp.clear();
					observableListTaxDiplayTemp.addAll(change.getList());
					simpleBooleanProperty.set(true);
					observableListTaxDiplay.removeListener(listChangeListenerTaxDiplay);
				}
			}

		};

		observableListTaxDiplay.addListener(listChangeListenerTaxDiplay);
	}
	
	private void setTabsOrder() {

		simpleBooleanProperty.addListener(new InvalidationListener() {

			@Override
			public void invalidated(Observable observable) {
				// The listener calls get(), which revalidates the property, so a later set(true)
				// invalidates it and triggers this listener again.
				if (simpleBooleanProperty.get() == true) {

					// sort by priority; the list order becomes the tab order
					FXCollections.sort(observableListTaxDiplayTemp, new Comparator<TaxDiplay>() {

						@Override
						public int compare(TaxDiplay td1, TaxDiplay td2) {
							// ascending order
							return td1.getPriority() < td2.getPriority() ? -1 : td1.getPriority() == td2.getPriority() ? 0 : 1;
						}
					});

					// The pane is emptied, then filled only with tabs whose code matches one of
					// the four cases. Any other code adds no tab.
					marqueeTabPane.getTabs().clear();

					for (int i = 0; i < observableListTaxDiplayTemp.size(); i++) {
						// Mapping whith tabs
						if (observableListTaxDiplayTemp.get(i).getCode() == 2) {
							marqueeTabPane.getTabs().add(marquee1Tab);
							marquee1Tab.setContent(progessRevenueEstimateMarquee.getView());	
							tab1haveRequestServer = true;
						}else if (observableListTaxDiplayTemp.get(i).getCode() == 1) {
							marqueeTabPane.getTabs().add(marquee2Tab);
							marquee2Tab.setContent(progessETaxPaymentMarquee.getView());	
							tab2haveRequestServer = true;
						}else if (observableListTaxDiplayTemp.get(i).getCode() == 5) {
							marqueeTabPane.getTabs().add(marquee4ElectronicBillTab);
							marquee4ElectronicBillTab.setContent(progessEBillDeployMarquee.getView());
							tab4ElectronicBillhaveRequestServer = true;
						}else if (observableListTaxDiplayTemp.get(i).getCode() == 7) {
							marqueeTabPane.getTabs().add(marquee3Tab);
							marquee3Tab.setContent(dataRegistryETransactionTaxMarquee.getView());	
							tab3haveRequestServer = true;
						}
					}

					// set boolean event to default
					simpleBooleanProperty.set(false);
				}
			}
		});
	}

}
