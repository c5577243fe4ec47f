/*
 * Shows one on/off switch per notify module returned by the server and later sends the switch
 * states back. initialize copies the app id, then calls initSetting with account entries 1 to 3.
 * initSetting requests the module list through NotifyModules and waits for the returned observable
 * list to change. On that first change a listener fills contentVBox with switches for the
 * activated and then the deactivated modules, keeps them in lstSw, and detaches itself.
 * updateNotifyModules reads lstSw, so it sends nothing until the listener has filled it.
 */
package com.dorrira.notification.views;

import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.modelnotification.model.NotifyModule;
import com.dorrira.modelnotification.model.NotifyModuleCount;
import com.dorrira.modelnotification.model.NotifyModuleStatus;
import com.dorrira.modelnotification.model.NotifyModules;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.SwitchLabelButton;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.layout.VBox;

public class NotificationSettingController {

    /**
     * Filled by initParam, which initialize runs before initSetting so that the request carries
     * it.
     */
    private String appId;

    @FXML
    private VBox contentVBox;
    @FXML
    private View notifySettingView;

    /**
     * One service object is used both for the fetch in initSetting and for the send in
     * updateNotifyModules.
     */
    private NotifyModules notifyModules = new NotifyModules();

    /**
     * Holds every switch the listener builds, in display order. It is never cleared, so a second
     * initSetting result is appended to the switches already here.
     */
    private List<SwitchLabelButton> lstSw = new ArrayList<>();

    /**
     * Kept in a field so onChanged can pass this same listener to removeListener.
     */
    private ListChangeListener<NotifyModules> listChangeListenerGetNotify = null;

    public void initialize() {
        ResourceBundle resourceBundle = ResourceBundle.getBundle("com.dorrira.notification.views.notification", DocumentManager.VI_LOCALE);
        initParam();
        initSetting(DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), appId);
    }

    /**
     * Returns a loader located at notify_setting_dialog.fxml next to this class; nothing is loaded
     * until the caller calls load.
     */
    @Deprecated
    public FXMLLoader getFXMLLoader() {
        FXMLLoader fxmlLoader = new FXMLLoader();
        fxmlLoader.setLocation(NotificationSettingController.class.getResource("notify_setting_dialog.fxml"));
        return fxmlLoader;
    }

    public void initSetting(String uNName, String pWWord, String sessionId, String appId) {
        // The endpoint is account entry 0 followed by the fixed service-hub path. That path starts
        // with a slash, so a trailing slash in entry 0 gives a doubled slash.
        ObservableList<NotifyModules> lst = notifyModules.getNotifyModules(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/" + "notify-modules",
                uNName, pWWord, sessionId, appId);
        listChangeListenerGetNotify = new ListChangeListener<NotifyModules>() {

            @Override
            public void onChanged(Change<? extends NotifyModules> change) {
                // Cleared first. The loop below then re-adds every switch in lstSw, including any
                // from earlier calls.
                contentVBox.getChildren().clear();
                // Only the first element of the changed list is read; its data splits the modules
                // into an activated group and a deactivated group.
                NotifyModuleStatus moduleStatus = change.getList().get(0).getData();
                if (moduleStatus != null) {
                    NotifyModuleCount notifyModuleCountActive = moduleStatus.getActivate();
                    // A null group or an empty list adds no switches.
                    if (notifyModuleCountActive != null && !notifyModuleCountActive.getList().isEmpty()) {
                        for (NotifyModule modules : notifyModuleCountActive.getList()) {
                            // This call differs from the one in the deactivated branch only in its
                            // last argument.
                            SwitchLabelButton sw = ComponentUtils.createSwitch(true, modules.getName(), true);
                            // Stores the module id as the switch id in text form.
                            // updateNotifyModules parses it back with Long.valueOf, so it must
                            // stay a plain number.
                            sw.setId(String.valueOf(modules.getId()));
                            lstSw.add(sw);
                        }
                    }
                    NotifyModuleCount notifyModuleCountDeActive = moduleStatus.getDeactivate();
                    if (notifyModuleCountDeActive != null && !notifyModuleCountDeActive.getList().isEmpty()) {
                        for (NotifyModule modules : notifyModuleCountDeActive.getList()) {
                            SwitchLabelButton sw = ComponentUtils.createSwitch(true, modules.getName(), false);
                            sw.setId(String.valueOf(modules.getId()));
                            lstSw.add(sw);
                        }
                    }
                    // Activated modules are placed above deactivated ones, and each group keeps
                    // its list order.
                    for (SwitchLabelButton sw : lstSw) {
                        contentVBox.getChildren().add(sw);
                    }
                }
                // Only the first result is needed, so detach after handling it
                lst.removeListener(listChangeListenerGetNotify);
            }
        };
        // A JavaFX list listener fires only on later changes, so content already in lst when this
        // runs does not trigger it.
        lst.addListener(listChangeListenerGetNotify);
    }

    /**
     * Acts only when the connectivity callback receives true. Each switch id goes into active if
     * isState is true, otherwise into deactive. For example, switch "5" on and switch "7" off send
     * active [5] and deactive [7]. Credentials are read from account entries 1 to 3 at send time.
     */
    public void updateNotifyModules() {
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
            if (internet) {
                List<Long> active = new ArrayList<>();
                List<Long> deactive = new ArrayList<>();
                for (SwitchLabelButton sw : lstSw) {
                    if (sw.isState()) {
                        active.add(Long.valueOf(sw.getId()));
                    } else {
                        deactive.add(Long.valueOf(sw.getId()));
                    }
                }
                // Both lists are empty only when lstSw is empty, so no request is made before the
                // listener has built switches.
                if (!active.isEmpty() || !deactive.isEmpty()) {
                    notifyModules.updateNotifyModules(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/" + "update-notify-modules",
                            DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), DocumentManager.OBSERVABLELIST_ACCOUNT.get(3),
                            active, deactive);
                }
            }
        });
    }

    /**
     * Copies the value once, so a later change to DocumentManager.APP_ID is seen only after this
     * runs again.
     */
    public void initParam() {
        appId = DocumentManager.APP_ID;
    }

    /**
     * Returns the field itself, not a copy, so callers that add or change switches affect what
     * updateNotifyModules sends.
     */
    public List<SwitchLabelButton> getLstSw() {
        return lstSw;
    }
}
