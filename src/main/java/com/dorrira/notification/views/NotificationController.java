/*
 * Controller for the notification screen. It binds the list view to the shared
 * DocumentManager.OBSERVABLELIST_NOTIFICATION and re-renders whenever that list changes. Each time
 * the view shows, it rebuilds the app bar with a back button and a settings button, and it shows a
 * delete-all button only while the list is non-empty and visible. initialize must load the
 * resource bundle first, because the title, the button text and the placeholder are all read from
 * it. Back navigation picks its target from a key kept in ServiceCache.
 */
package com.dorrira.notification.views;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.down.Services;
import com.gluonhq.charm.down.plugins.NativePlugin;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.control.Dialog;
import com.gluonhq.charm.glisten.control.FloatingActionButton;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.core.util.Contants;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.modelnotification.model.Notifications;
import com.dorrira.modelnotification.model.UpdateNotifys;
import com.dorrira.notification.model.Notification;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.ScrollListener;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;

/**
 * Hiển thị giao diện notification.
 */
public class NotificationController {
    /**
     * Used only to log a failed database delete in the delete-all handler.
     */
    private static final Logger LOG = Logger.getLogger(NotificationController.class.getName());

    @FXML
    private CharmListView<Notification, String> notificationCharmListView;

    @FXML
    public View notificationView;

    /**
     * Created on the first showFabButtonDeleteNotify call and reused after that. Until then it is
     * null, which is why hiding checks for null.
     */
    public FloatingActionButton fab = null;
    /**
     * This first instance only supplies the FXMLLoader. openSetting replaces it with the
     * controller built from the loaded FXML.
     */
    public NotificationSettingController notificationSettingController = new NotificationSettingController();
    public ResourceBundle notificationBundle;
    @FXML
    public AppBar nssAppBar;
    public Dialog<Object> dialog;
    /**
     * One instance is handed to every list cell the cell factory creates, so all cells share it.
     */
    public UpdateNotifys updateNotifys = new UpdateNotifys();

    /**
     * Ignores what the change was and re-renders from the whole shared list.
     */
    private final ListChangeListener<Notification> notificationListChangeListener = (ListChangeListener.Change<? extends Notification> change) -> {
        updateUI(DocumentManager.OBSERVABLELIST_NOTIFICATION);
    };

    public void initialize() {
        initResourceBundleAndImage();
        initOnShowing();
        initShowingProperty();
    }

    public void initResourceBundleAndImage() {
        notificationBundle = ResourceBundle.getBundle("com.dorrira.notification.views.notification", DocumentManager.VI_LOCALE);
        TransitionUtils.setTransitionView(notificationView);
    }

    public void initOnShowing() {
        // Runs on every showing: checks connectivity, refreshes the list and buttons, then stores
        // "false" under the cache key "IsNotificatinView".
        notificationView.setOnShown(event -> {
            ConnectivityServiceWifiAndCellPhoneData.checkWifiOrCellPhoneDataStackPane();
            initView();
            ServiceCache.setKeyValue("IsNotificatinView", "false");
        });
        // The list view holds the shared list itself, so removals anywhere, such as in the
        // delete-all handler, appear at once.
        notificationCharmListView.setItems(DocumentManager.OBSERVABLELIST_NOTIFICATION);
    }

    public void initShowingProperty() {
        notificationView.showingProperty().
                addListener((value, oldValue, newValue) -> {
                    // Runs each time the view becomes visible. clear() comes first so the settings
                    // action is not added again on every showing.
                    if (newValue) {
                        ComponentUtils.setVisibleAppBar();
                        nssAppBar.clear();

                        nssAppBar.
                                setNavIcon(MaterialDesignIcon.ARROW_BACK.button(event -> {
                                    // Whatever value is cached here is passed straight through.
                                    // backActivity turns null into the home target.
                                    String keyCheck = ServiceCache.getValue("bakcnotify_key");
                                    backActivity(keyCheck);
                                }));
                        nssAppBar.
                                setTitleText(notificationBundle.getString("notificationtitle"));
                        nssAppBar.
                                getActionItems().add(MaterialDesignIcon.SETTINGS.button(event -> {
                                    openSetting();
                                }));
                    }
                });
    }

    public void initView() {
        NotificationHelp.clearBadgeAndTag();

        // Renders the current contents once before the listener is attached, so items already in
        // the list appear.
        updateUI(DocumentManager.OBSERVABLELIST_NOTIFICATION);
        // Remove-then-add keeps exactly one registration across repeated showings. removeListener
        // does nothing if the listener is absent.
        DocumentManager.OBSERVABLELIST_NOTIFICATION.removeListener(notificationListChangeListener);
        DocumentManager.OBSERVABLELIST_NOTIFICATION.addListener(notificationListChangeListener);
    }

    @Deprecated
    public View getView() {
        View view;
        // If notification.fxml cannot be read, this returns an empty View instead of throwing.
        try {
            view = FXMLLoader.load(NotificationController.class
                    .getResource("notification.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            view = new View();
        }
        return view;
    }

    /**
     * Hiển thị fab button xoá tất cả thông báo.
     */
    public void showFabButtonDeleteNotify() {
        // The handler, text and position are set only when the button is first built; later calls
        // just show it again.
        if (fab == null) {
            fab = new FloatingActionButton(MaterialDesignIcon.DELETE.text, event -> {
                if (Platform.isIOS()) {
                    // ifPresent skips the badge reset when the native service is not available.
                    Services.get(NativePlugin.class).ifPresent(plugins -> {
                        plugins.clearBadgeNotify();
                    });
                }
                //delete collection
                DocumentManager.OBSERVABLELIST_NOTIFICATION.removeAll(DocumentManager.OBSERVABLELIST_NOTIFICATION);
                //delete all notify in database
                try {
                    // On any exception the error is logged and
                    // NotificationHelp.deleteAllNotifyWhenException is used as the fallback.
                    Notifications.deleteAllDataTable("nss_office_notify");
                } catch (Exception ex) {
                    LOG.severe("com.dorrira: error " + ex.getMessage());
                    NotificationHelp.deleteAllNotifyWhenException();
                }
            });
            fab.setText(notificationBundle.getString("deleteall"));
            fab.getStyleClass().add("fab-handle");
            fab.setFloatingActionButtonHandler(FloatingActionButton.BOTTOM_CENTER);
            fab.showOn(notificationView);
            fab.show();
        } else {
            fab.show();
        }
    }

    /**
     * Ẩn fab button xoá tất cả thông báo.
     */
    public void hiddenFabButtonDeleteNotify() {
        if (fab != null) {
            fab.hide();
        }
    }

    /**
     * Back khi nhấn nút back ở appbar
     */
    public void backActivity(String activityId) {
        // The button is hidden first so it does not stay on the screen being returned to.
        hiddenFabButtonDeleteNotify();
        if (activityId == null) {
            // A switch on a null String throws NullPointerException, so null is mapped to
            // Contants.HOME. Unless that equals a case label, it falls to the default branch,
            // which also goes home.
            activityId = Contants.HOME;
        }
        // Keys with the "bakcnotify_" prefix map to a different target, e.g. "bakcnotify_userinfo"
        // goes back to "changeuserinfo". Keys without the prefix are passed through unchanged, and
        // any unknown key goes home.
        switch (activityId) {
            case "bakcnotify_home":
                HelpSwitchView.prepareEventBack(Contants.HOME);
                break;
            case "bakcnotify_guide":
                HelpSwitchView.prepareEventBack("guide");
                break;
            case "bakcnotify_sratisticdocfrom":
                HelpSwitchView.prepareEventBack("statisticdocfrom");
                break;
            case "bakcnotify_sratisticdocinternal":
                HelpSwitchView.prepareEventBack("statisticdocinternal");
                break;
            case "bakcnotify_sratisticdocto":
                HelpSwitchView.prepareEventBack("statisticdocto");
                break;
            case "bakcnotify_statisticdocassign":
                HelpSwitchView.prepareEventBack("statisticdocassign");
                break;
            case "bakcnotify_tasklist":
                // The only branch with a side effect: the task selection count is reset to 0
                // before going back to "tasklist".
                DocumentManager.COUNTSELECTED_TASK = 0;
                HelpSwitchView.prepareEventBack("tasklist");
                break;
            case "bakcnotify_feedback":
                HelpSwitchView.prepareEventBack("feedback");
                break;
            case "bakcnotify_userinfo":
                HelpSwitchView.prepareEventBack("changeuserinfo");
                break;
            case "bakcnotify_appinfo":
                HelpSwitchView.prepareEventBack("appinfo");
                break;
            case "bakcnotify_calendarprepare":
                HelpSwitchView.prepareEventBack("calendar_prepare");
                break;
            case "bakcnotify_calendar":
                HelpSwitchView.prepareEventBack("calendar_main");
                break;
            case "bakcnotify_searchlist":
                HelpSwitchView.prepareEventBack("search");
                break;
            case "bakcnotify_statisticinstructionlist":
                HelpSwitchView.prepareEventBack("statisticinstructionlist");
                break;
            case "bakcnotify_statisticinstruction":
                HelpSwitchView.prepareEventBack("statisticinstruction");
                break;
            case "bakcnotify_dashboard":
                HelpSwitchView.prepareEventBack("dashboard");
                break;
            case "calendar_main":
                HelpSwitchView.prepareEventBack("calendar_main");
                break;
            case "calendar_prepare":
                HelpSwitchView.prepareEventBack("calendar_prepare");
                break;
            case "calendar_person":
                HelpSwitchView.prepareEventBack("calendar_person");
                break;
            case "calendar_department":
                HelpSwitchView.prepareEventBack("calendar_department");
                break;
            case "calendar_organization":
                HelpSwitchView.prepareEventBack("calendar_organization");
                break;
            case "calendar_department_main":
                HelpSwitchView.prepareEventBack("calendar_department_main");
                break;
            case "calendar_organization_main":
                HelpSwitchView.prepareEventBack("calendar_organization_main");
                break;
            case "calendar_external_organization_main":
                HelpSwitchView.prepareEventBack("calendar_external_organization_main");
                break;
            case "calendar_department_prepare":
                HelpSwitchView.prepareEventBack("calendar_department_prepare");
                break;
            case "calendar_organization_prepare":
                HelpSwitchView.prepareEventBack("calendar_organization_prepare");
                break;
            case "drive":
                HelpSwitchView.prepareEventBack("drive");
                break;
            case "contactlist":
                HelpSwitchView.prepareEventBack("contactlist");
                break;
            case "statisticduty":
                HelpSwitchView.prepareEventBack("statisticduty");
                break;
            case "dutytotal":
                HelpSwitchView.prepareEventBack("dutytotal");
                break;
            case "dutystatus":
                HelpSwitchView.prepareEventBack("dutystatus");
                break;
            case "dutylist":
                HelpSwitchView.prepareEventBack("dutylist");
                break;
            case "dutycommand":
                HelpSwitchView.prepareEventBack("dutycommand");
                break;
            case "command":
                HelpSwitchView.prepareEventBack("command");
                break;
            case "commandlist":
                HelpSwitchView.prepareEventBack("commandlist");
                break;
            case "satisfiedall":
                HelpSwitchView.prepareEventBack("satisfiedall");
                break;
            case "listsuggestions":
                HelpSwitchView.prepareEventBack("listsuggestions");
                break;
            case "satisfiedtop":
                HelpSwitchView.prepareEventBack("satisfiedtop");
                break;
            case "satisfiedalllist":
                HelpSwitchView.prepareEventBack("satisfiedalllist");
                break;
            case "isostatistic":
                HelpSwitchView.prepareEventBack("isostatistic");
                break;
            case "isostatisticprocedure":
                HelpSwitchView.prepareEventBack("isostatisticprocedure");
                break;
            case "isostatisticlistreport":
                HelpSwitchView.prepareEventBack("isostatisticlistreport");
                break;
            case "navigation_choice_treeitem":
                HelpSwitchView.prepareEventBack("navigation_choice_treeitem");
                break;
            case "DETAIL_REFLECT":
                HelpSwitchView.prepareEventBack("DETAIL_REFLECT");
                break;
            case "statisticreflect":
                HelpSwitchView.prepareEventBack("statisticreflect");
                break;
            case "bakcnotify_digital_signature_setting":
                HelpSwitchView.prepareEventBack("digitalsignaturesetting");
                break;
            default:
                HelpSwitchView.prepareEventBack(Contants.HOME);
                break;
        }
    }

    /**
     * Mở dialog setting notify.
     */
    public void openSetting() {
        // The loader comes from the current controller. After the first open, that is the instance
        // taken from the previous load.
        FXMLLoader fxmlLoader = notificationSettingController.getFXMLLoader();
        try {
            View viewHandle = fxmlLoader.load();
            // Swapped in only after load succeeds, so the close handler saves through the
            // controller behind the dialog's own view.
            notificationSettingController = fxmlLoader.<NotificationSettingController>getController();
            //create dialog
            dialog = new Dialog<>(true);
            dialog.
                    setTitleText(notificationBundle.getString("notify_setting"));
            dialog.
                    setContent(viewHandle);
            dialog.setOnCloseRequest(event -> {
                // Closing the dialog is the only point where the module setting changes are saved.
                notificationSettingController.updateNotifyModules();
            });
            //show
            javafx.application.Platform.
                    runLater(() -> {
                        dialog.showAndWait();
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cập nhật danh sách thông báo thay đổi.
     */
    public void updateUI(ObservableList<Notification> list) {
        // The factory is replaced on every update. Each new cell gets the bundle and the shared
        // updateNotifys.
        notificationCharmListView.
                setCellFactory(view -> {
                    return new NotificationListCellController(notificationBundle, updateNotifys);
                });
        // The view not showing is treated like an empty list. For example, three notifications
        // arriving while another screen is visible only set the placeholder and keep the button
        // hidden; the next onShown runs initView, which calls this again and then shows the
        // button.
        if (list.isEmpty() || !notificationView.isShowing()) {
            notificationCharmListView.
                    setPlaceholder(ComponentUtils.setPlaceholderForCharmListView(notificationBundle.getString("nonotification")));
            hiddenFabButtonDeleteNotify();
        } else {
            // A new ScrollListener is attached on every non-empty update; the reference is not
            // kept.
            new ScrollListener(notificationCharmListView);
            showFabButtonDeleteNotify();
        }
    }
}
