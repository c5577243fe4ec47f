/*
 * Drives the home screen of a Gluon mobile app: FXML injects the tiles, header labels and search
 * controls, and initialize then wires them in a fixed order. Most tiles clear the list caches,
 * record a navigation key in ServiceCache and pass a view name to HelpSwitchView. The statistic
 * tile instead shows a bottom popup layer that createPopup registers once. Each time the view is
 * shown and connectivity is confirmed, the user's avatar is fetched on a daemon thread and applied
 * on the FX thread to both this header and the drawer header. The dashboard tile sends picked
 * files to uploadFiles, which uploads them off the FX thread and reports the result with toasts.
 */
package com.dorrira.home.views;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.down.Services;
import com.gluonhq.charm.down.plugins.ModeTextField;
import com.gluonhq.charm.down.plugins.NSSStoreAppService;
import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.Avatar;
import com.gluonhq.charm.glisten.control.Icon;
import com.gluonhq.charm.glisten.control.Toast;
import com.gluonhq.charm.glisten.layout.layer.SidePopupView;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.core.util.Contants;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.filepicker.model.AttachFile;
import com.dorrira.filepicker.model.AttachFileResponse;
import com.dorrira.filepicker.service.UploadFileTask;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.navigation.views.DrawerManager;
import com.dorrira.notification.views.NotificationHelp;
import com.dorrira.service.FileManager.FilePicker;
import com.dorrira.service.cache.memory.ObservableListCache;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.textfieldautocompletion.model.TextFieldVni;
import com.dorrira.util.BuildConfig;
import com.dorrira.util.ComponentCustomIOS;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.ImageUtil;
import com.dorrira.util.TextFieldDetector;
import com.dorrira.util.ThreadUtils;
import com.dorrira.util.TransitionUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.geometry.Insets;
import javafx.geometry.Side;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

public class HomeController {

    public static final Logger LOGGER = Logger.getLogger(HomeController.class.getName());

    /**
     * Loaded by initializeHomeBundle with DocumentManager.VI_LOCALE. It must be set before
     * initializeI18N reads it and before the statistic popup layer factory runs.
     */
    public ResourceBundle homeBundle;

    @FXML
    public BorderPane topBorderPane;
    @FXML
    public Label fullNameLabel;
    @FXML
    public Label jobLabel;
    @FXML
    public Avatar profileAvatar;
    @FXML
    public Button navigationButton;
    @FXML
    public ImageView notifyImageView;
    @FXML
    public VBox dashboardVBox;
    @FXML
    public ImageView dashboardImageView;
    @FXML
    public Label dashboarLabel;
    @FXML
    public VBox taskVBox;
    @FXML
    public ImageView taskImageView;
    @FXML
    public Label taskLabel;
    @FXML
    public VBox calendarVBox;
    @FXML
    public ImageView calendarImageView;
    @FXML
    public Label calendarLabel;

    /**
     * Not injected by FXML: the constructor creates it and initializeImage installs it as the
     * graphic of navigationButton, so both open the drawer.
     */
    public ImageView navigationImageView;
    @FXML
    public VBox searchVBox;
    @FXML
    public ImageView searchImageView;
    @FXML
    public Label searchLabel;
    @FXML
    public VBox statisticVBox;
    @FXML
    public ImageView statisticImageView;
    @FXML
    public Label statisticLabel;
    @FXML
    public VBox feedbackVBox;
    @FXML
    public ImageView feedbackImageView;
    @FXML
    public Label feedbackLabel;
    @FXML
    public View homeView;
    @FXML
    public GridPane homeGridPane;

    @FXML
    public StackPane rightStackPane;

    @FXML
    public TextFieldVni searchTextField;

    @FXML
    public Button searchButton;

    /**
     * Assigned only inside the layer factory in createPopup, just before the factory returns it.
     * The option labels in that popup can therefore call hide on it.
     */
    public SidePopupView statisticSelectPopupView;

    /**
     * Created in the constructor and used by createPopup to load the statistic popup FXML.
     */
    public FXMLLoader fxmlLoader;

    /**
     * Created lazily by the first showProcessBar call.
     */
    public LoadDataWaitController loadDataWaitController;

    /**
     * onShown fires on every display of the view, so this flag keeps the navigation-home listener
     * from being added again each time.
     */
    private boolean navigationHomeListenerAdded;

    public HomeController() {
        navigationImageView = new ImageView();
        fxmlLoader = new FXMLLoader();
    }

    /**
     * Loads home.fxml through the static loader. On an IOException it logs at FINE and returns an
     * empty View, so callers never receive null.
     */
    @Deprecated
    public View getView() {
        View view;
        try {
            view = (View) FXMLLoader.load(HomeController.class.getResource("home.fxml"));
        } catch (IOException e) {
            LOGGER.log(Level.FINE, "Connection failed home.fxml");
            e.printStackTrace();
            view = new View();
        }
        return view;
    }

    /**
     * Order matters: the bundle is loaded before the texts and the popup factory need it.
     * initializeEvent adds the first notification icon, which the onShown handler later replaces.
     */
    @SuppressWarnings("unchecked")
    public void initialize() {
        initializeHomeBundle();
        initializeShowTransition();
        initializeOnShowing();
        initializeShowing();
        initializeI18N();
        initializeImage();
        initializeEvent();
    }

    public void initializeHomeBundle() {
        homeBundle = ResourceBundle.getBundle("com.dorrira.home.views.home", DocumentManager.VI_LOCALE);
    }

    /**
     * Skipped on desktop. Only after the connectivity check reports internet does it ask
     * NSSStoreAppService, when the platform provides one, to check the store for a newer build.
     */
    public void checkVersion() {
        if (!Platform.isDesktop()) {
            ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
                if (internet) {
                    Services.get(NSSStoreAppService.class).ifPresent((appHasNewVersionStore) ->
                            appHasNewVersionStore.checkAppHasNewVersionInStore(
                            BuildConfig.APP_BUNDLE_NAME, "", BuildConfig.URL_APP_STORE)
                    );
                }
            });
        }
    }

    public void initializeShowTransition() {
        TransitionUtils.setTransitionView(homeView);
    }

    @SuppressWarnings("unchecked")
    public void initializeOnShowing() {
        // A new DrawerManager is built here and captured by the avatar lambda below, which uses it
        // to update both headers.
        DrawerManager drawerManager = new DrawerManager();
        drawerManager.buildDrawer(MobileApplication.getInstance());
        homeView.setOnShown(event -> {
            ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
                if (internet) {

                    if (!navigationHomeListenerAdded) {
                    navigationHomeListenerAdded = true;
                    // When the drawer sets the flag to true, the search text is cleared and the
                    // flag is reset to false, so the next true is seen as a fresh change. The TRUE
                    // check stops the reset from looping back into this listener.
                    DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_HOME.addListener((observable) -> {
                        if (Boolean.TRUE.equals(DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_HOME.get())) {
                            searchTextField.setText("");
                            DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_HOME.setValue(false);
                        }
                    });
                    }

                    // Name and job title are read base64-decoded from the cache, and the avatar
                    // path is read raw. When no path is cached, no fetch starts and both headers
                    // keep their current contents.
                    String userFullName = ServiceCache.getValueBase64("userfullname");
                    String role = ServiceCache.getValueBase64("userjobtitle");
                    String urlAvarta = ServiceCache.getValue("userurlavatar");
                    if (urlAvarta != null) {
                        Runnable task = () -> {
                            // Builds the URL from the first account entry plus the cached path and
                            // passes the next two entries along. The network read runs on the
                            // worker thread.
                            final InputStream is = DrawerManager.nSSGluonConnect.getGluonInputStream(
                                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + urlAvarta,
                                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(2));
                            if (is != null) {
                                javafx.application.Platform.runLater(() -> {
                                    // The stream is read once into a byte array so each header
                                    // gets its own ByteArrayInputStream; a single stream would be
                                    // used up by the first update.
                                    byte[] bytes = ImageUtil.createByteArrayOutputStream(is).toByteArray();
                                    drawerManager.updateAvartar(fullNameLabel, jobLabel, profileAvatar, userFullName, role, new ByteArrayInputStream(bytes));
                                    drawerManager.updateAvartar(DrawerManager.fullNameLabel, DrawerManager.roleLabel, DrawerManager.improfileAvatar, userFullName, role, new ByteArrayInputStream(bytes));
                                });
                            }
                        };
                        Thread thread = new Thread(task);
                        thread.setDaemon(true);
                        ThreadUtils.delay(200);
                        thread.start();

                    }

                    // The notification icon added in initializeEvent sits after the FXML child.
                    // For example, with children [bell, icon] the icon at index 1 is removed and a
                    // fresh one is appended, so the size stays 2.
                    int size = rightStackPane.getChildren().size();
                    if (size > 1) {
                        rightStackPane.getChildren().remove(1);
                        rightStackPane.getChildren().add(new NotificationHelp().createIconNotify("bakcnotify_home"));
                    }
                    // Records that the app is on the home screen and not exiting; other screens
                    // read these keys.
                    ServiceCache.setKeyValue("IS_EXIT_APP", "FALSE");
                    ServiceCache.setKeyValue("screenCurent", Contants.HOME);
                }
            });
        });
    }

    public void initializeShowing() {
        initCustomIOS();
        // Makes the app bar visible each time the view starts showing.
        homeView.showingProperty().addListener((value, oldValue, newValue) -> {
            if (newValue) {
                ComponentUtils.setVisibleAppBar();
            }
        });

        homeView.setOnShowing(event -> {
            // On the first showing after login, both headers are blanked so the previous user's
            // name and avatar are not shown while the fetch runs. The flag is then cleared, so
            // later showings keep the values.
            if (DocumentManager.firstLogin) {
                fullNameLabel.setText("");
                jobLabel.setText("");
                profileAvatar.setImage(null);
                DrawerManager.fullNameLabel.setText("");
                DrawerManager.roleLabel.setText("");
                DrawerManager.improfileAvatar.setImage(null);
                DocumentManager.firstLogin = false;
            }
        });
    }

    /**
     * The dashboard label is not set here. The search button is made the default button, so
     * pressing Enter in the field fires its action.
     */
    public void initializeI18N() {
        taskLabel.setText(homeBundle.getString("task"));
        calendarLabel.setText(homeBundle.getString("calendar"));
        searchLabel.setText(homeBundle.getString("search"));
        statisticLabel.setText(homeBundle.getString("statistic"));
        feedbackLabel.setText(homeBundle.getString("feedback"));
        searchTextField.setText("");
        searchButton.setGraphic(new Icon(MaterialDesignIcon.SEARCH));
        searchButton.setDefaultButton(true);
    }

    /**
     * Icons are resolved through ServiceCache relative to DocumentManager's resources. Only the
     * navigation image gets a fixed 30x30 size.
     */
    public void initializeImage() {
        navigationImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/menu_icon_slider.png", DocumentManager.class));
        navigationImageView.setFitHeight(30);
        navigationImageView.setFitWidth(30);
        navigationButton.setGraphic(navigationImageView);
        notifyImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic-bar-bell.png", DocumentManager.class));
        dashboardImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/menu/menu_dashboard.png", DocumentManager.class));
        taskImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/menu/menu_task.png", DocumentManager.class));
        searchImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/menu/menu_search.png", DocumentManager.class));
        feedbackImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/menu/menu_guide.png", DocumentManager.class));
        statisticImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/menu/menu_statistic.png", DocumentManager.class));
        calendarImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/menu/menu_calendar.png", DocumentManager.class));
    }

    /**
     * Builds an UploadFileTask from the first three account entries. Success shows the name of the
     * first returned response, and failure shows the message.
     */
    void uploadFiles(final AttachFile[] files) {
        Runnable taskR = () -> {
            UploadFileTask uploadFileTask = new UploadFileTask(
                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(0),
                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(2));
            uploadFileTask.setCallBackUploadTask(new UploadFileTask.CallbackUploadFileTask() {
                @Override
                public void onSuccess(List<AttachFileResponse> fileResponse) {
                    new Toast("Upload success: " + fileResponse.get(0).getName()).show();
                }

                @Override
                public void onFailure(String message) {
                    new Toast("Upload failed: " + message).show();
                }
            });
            uploadFileTask.execute(files);
        };
        // A daemon thread keeps the upload off the FX thread and does not keep the JVM alive on
        // exit.
        Thread thread = new Thread(taskR);
        thread.setDaemon(true);
        thread.start();

    }

    public void initializeEvent() {

        // A release on any unhandled area of the view hides the soft keyboard.
        homeView.setOnMouseReleased(event -> {
            event.consume();
            ComponentUtils.hiddenKeyboard(homeView);
        });

        calendarVBox.setOnMouseReleased(event -> {
            event.consume();
            // The navigation key is stored and the list caches are cleared before the switch, so
            // the calendar view opens without stale lists.
            ServiceCache.setKeyValue("navigation_choice_treeitem", "calendar_main");
            ObservableListCache.clearCacheObsList();
            HelpSwitchView.prepareEventGoToNext("calendar_main");
        });

        // The dashboard tile opens the file picker and uploads the chosen files
        dashboardVBox.setOnMouseReleased(event -> {
            event.consume();
            // The FilePicker callback does nothing for an empty selection. Otherwise the list is
            // copied into an array, and toArray fills and returns the presized array.
            FilePicker.getInstance().showPickerFile(1, Contants.HOME, new FilePicker.ISubmitFile() {
                @Override
                public void onLoadFiles(List<AttachFile> files) {
                    if (!files.isEmpty()) {
                        AttachFile[] fileArray =  new AttachFile[files.size()];
                        fileArray = files.toArray(fileArray);
                        uploadFiles(fileArray);
                    }
                }
            });
        });

        taskVBox.setOnMouseReleased(event -> {
            event.consume();
            // Stores the code of the first label of the first navigation entry as the task view's
            // default. This needs both lists to be non-empty, or get(0) throws.
            ComponentUtils.updateLabelCount();
            ServiceCache.setKeyValue("default_LabelCode_Home", DrawerManager.OBSERVABLELIST_NAVIGATION.get(0).getLabels().get(0).getLabelCode());
            ObservableListCache.clearCacheObsList();
            HelpSwitchView.prepareEventGoToNext("task");
        });

        searchVBox.setOnMouseReleased(event -> {
            // Clears home_search so the search view opens without a query, unlike search(), which
            // stores the typed text. This handler does not consume the event.
            ServiceCache.setKeyValue("home_search", "");
            ServiceCache.setKeyValue("navigation_choice_treeitem", "search");
            ObservableListCache.clearCacheObsList();
            HelpSwitchView.prepareEventGoToNext("search");
        });

        // Registers the popup layer before the statistic handler, so the layer exists by the time
        // the tile is tapped.
        createPopup();
        statisticVBox.setOnMouseReleased(event -> {
            event.consume();
            ObservableListCache.clearCacheObsList();
            MobileApplication.getInstance().showLayer("HOME_STATISTIC_SELECT_BOTTOM_POPUP");
            ComponentUtils.hiddenKeyboard(statisticVBox);
        });

        feedbackVBox.setOnMouseReleased(event -> {
            event.consume();
            ObservableListCache.clearCacheObsList();
            HelpSwitchView.prepareEventGoToNext("feedback");
        });

        navigationImageView.setOnMouseReleased(event -> {
            MobileApplication.getInstance().getDrawer().open();
            event.consume();
            ComponentUtils.hiddenKeyboard(homeGridPane);
        });

        navigationButton.setOnMouseReleased(event -> {
            MobileApplication.getInstance().getDrawer().open();
            event.consume();
            ComponentUtils.hiddenKeyboard(homeGridPane);
        });

        // The initial notification icon. It becomes the child at index 1 that onShown replaces.
        rightStackPane.getChildren().add(new NotificationHelp().createIconNotify("bakcnotify_home"));

        // A search runs only after the connectivity check reports internet access.
        searchButton.setOnAction(event -> {
            ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (internet) -> {
                if (internet) {
                    search();
                }
            });
        });
        ComponentUtils.addNavGesture(homeView);
    }

    /**
     * Null or empty text is ignored. Whitespace-only text still passes: "  " is stored in
     * home_search and the search view opens.
     */
    public void search() {
        String searchParam = searchTextField.getText();
        if (!(searchParam == null || searchParam.isEmpty())) {
            ServiceCache.setKeyValue("home_search", searchParam);
            HelpSwitchView.prepareEventGoToNext("search");
        }
    }

    /**
     * Loads the popup FXML once and registers a layer factory. The factory looks up the title and
     * content nodes by id, adds three statistic options and wraps the view in a bottom
     * SidePopupView. If loading throws, the trace is printed and no layer is registered, so
     * showLayer from the statistic tile finds nothing to show.
     */
    @SuppressWarnings("unchecked")
    public void createPopup() {
        try {
            fxmlLoader.setLocation(HomeController.class.getResource("statistic_select_pop_up.fxml"));
            View viewHandle = (View) fxmlLoader.load();
            // Rounds only the top corners because the popup slides up from the bottom edge.
            viewHandle.setStyle("-fx-background-radius: 10 10 0 0;-fx-padding: 15px;");
            MobileApplication.getInstance().addLayerFactory("HOME_STATISTIC_SELECT_BOTTOM_POPUP", () -> {
                View statisticSelectView = (View) viewHandle.lookup("#statisticSelectView");
                Label titleLabel = (Label) viewHandle.lookup("#titleLabel");
                VBox contentVBox = (VBox) viewHandle.lookup("#contentVBox");
                titleLabel.setText(homeBundle.getString("statistictype"));
                titleLabel.getStyleClass().add("text-larger");
                Label docFrom = new Label(DocumentManager.MAIN_BUNDLE.getString("statisticdocfrom"));
                docFrom.setPadding(new Insets(8, 0, 8, 0));
                // Each option hides the popup, records its key, sets up the list listener and then
                // switches view. The three handlers differ only in the key they use.
                docFrom.setOnMouseReleased(event -> {
                    event.consume();
                    statisticSelectPopupView.hide();
                    ServiceCache.setKeyValue("navigation_choice_treeitem", "statisticdocfrom");
                    HelpSwitchView.createListListenner("statisticdocfrom");
                    HelpSwitchView.prepareEventGoToNext("statisticdocfrom");
                });
                Label docTo = new Label(DocumentManager.MAIN_BUNDLE.getString("statisticdocto"));
                docTo.setPadding(new Insets(10, 0, 10, 0));
                docTo.setOnMouseReleased(event -> {
                    event.consume();
                    statisticSelectPopupView.hide();
                    ServiceCache.setKeyValue("navigation_choice_treeitem", "statisticdocto");
                    HelpSwitchView.createListListenner("statisticdocto");
                    HelpSwitchView.prepareEventGoToNext("statisticdocto");
                });
                Label docInternal = new Label(DocumentManager.MAIN_BUNDLE.getString("statisticdocinternal"));
                docInternal.setPadding(new Insets(10, 0, 10, 0));
                docInternal.setOnMouseReleased(event -> {
                    event.consume();
                    statisticSelectPopupView.hide();
                    ServiceCache.setKeyValue("navigation_choice_treeitem", "statisticdocinternal");
                    HelpSwitchView.createListListenner("statisticdocinternal");
                    HelpSwitchView.prepareEventGoToNext("statisticdocinternal");
                });
                contentVBox.getChildren().addAll(docFrom,docTo,docInternal);
                statisticSelectPopupView = new SidePopupView(statisticSelectView, Side.BOTTOM, true);
                return statisticSelectPopupView;
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The first call only constructs the controller on homeView. Later calls reuse it and call
     * show.
     */
    public void showProcessBar() {
        if (loadDataWaitController == null) {
            loadDataWaitController = new LoadDataWaitController(homeView);
        } else {
            loadDataWaitController.show();
        }
    }

    /**
     * Does nothing if showProcessBar was never called.
     */
    public void dismissProcessBar() {
        if (loadDataWaitController != null) {
            loadDataWaitController.hidden();
        }
    }

    /**
     * The text fields get the light style and the input controls are adjusted only on iOS. The
     * search field is made non-focused on every platform.
     */
    public void initCustomIOS(){
        if (Platform.isIOS()) {
            TextFieldDetector.Lookup(homeView).settingTextField(ModeTextField.LIGHT);
            ComponentCustomIOS.removeInputControl();
        }
        ComponentCustomIOS.nofocusInputControl(searchTextField);
    }
}
