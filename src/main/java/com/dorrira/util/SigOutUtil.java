/*
 * Signs the user out when the server reports a password change, and cleans up native input on iOS
 * when paused, both via Gluon LifecycleService listeners. checkSigOutWhenResume adds a RESUME
 * listener that, while a password is cached, asks the server for a status list and watches it for
 * the first change. A code of -1 leads to sigOutChangePWWordFromServer, which shows a toast,
 * clears the cached password and navigation choice, moves to the sign-out view and clears
 * notification badges. Each call of either check method registers one more lifecycle listener.
 */
package com.dorrira.util;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.down.Services;
import com.gluonhq.charm.down.plugins.LifecycleEvent;
import com.gluonhq.charm.down.plugins.LifecycleService;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.login.model.UserLogins;
import com.dorrira.notification.views.NotificationHelp;
import com.dorrira.service.cache.memory.ServiceCache;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;

public class SigOutUtil {

    private static UserLogins userLogins = new UserLogins();
    
    public static void sigOutChangePWWordFromServer() {
        ToastUtil.showMessage(DocumentManager.MAIN_BUNDLE.getString("signout-when-change-pwword"));
        // With the cached password emptied, later resumes skip the server check.
        ServiceCache.setKeyValue("password", "");
        ServiceCache.setKeyValue("navigation_choice_treeitem", "");
        HelpSwitchView.prepareEventGoToNext("signout");
        NotificationHelp.clearBadgeAndTag();
    }
    
    /**
     * Static so the anonymous listener can refer to itself to unregister; each resume check
     * replaces it.
     */
    public static ListChangeListener<Integer> listChangeListenerCheckSigOutWhenResume = null;

    /**
     * Check if password is change in server this will call service API to
     * check.
     * If password is change, app will notify message and signout to
     * sign in panel.
     */
    public static void checkSigOutWhenResume() {
        // If the platform offers no LifecycleService, the Optional is empty and nothing is
        // registered.
        Services.get(LifecycleService.class).ifPresent(lifecycleService -> {
            lifecycleService.addListener(LifecycleEvent.RESUME, () -> {
                System.out.println("com.dorrira: Application is resumed.");
                if (ServiceCache.getValue("password") != null && !ServiceCache.getValue("password").isEmpty()) {
                    // The first account entry is used as the base URL for the verify path; entries
                    // 1 to 3 are passed as the remaining arguments.
                    ObservableList<Integer> result = userLogins.checkChangePWWord(
                            DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/verify-account",
                            DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                            DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                            DocumentManager.OBSERVABLELIST_ACCOUNT.get(3)
                    );

                    listChangeListenerCheckSigOutWhenResume = new ListChangeListener<Integer>() {
                        @Override
                        public void onChanged(javafx.collections.ListChangeListener.Change<? extends Integer> c) {
                            // Only the first element is read; -1 signs out, and any other code, or
                            // an empty list, leaves the session as is.
                            if (c.getList() != null && !c.getList().isEmpty()) {
                                int code = c.getList().get(0);
                                if (code == -1) {
                                    sigOutChangePWWordFromServer();
                                }
                            }
                            // The listener removes itself after the first change, so each resume
                            // handles at most one response.
                            result.removeListener(listChangeListenerCheckSigOutWhenResume);
                        }
                    };

                    result.addListener(listChangeListenerCheckSigOutWhenResume);
                }
            });
        });
    }

    /**
     * On iOS, removes the native input controls when the app is paused.
     */
    public static void checkRemoveInputControlNativeWhenPause() {
        Services.get(LifecycleService.class).ifPresent(lifecycleService -> {
            lifecycleService.addListener(LifecycleEvent.PAUSE, () -> {
                System.out.println("com.dorrira: Application is Paused.");
                // Runs only on iOS; other platforms just log the pause.
                if(Platform.isIOS()) {
                    ComponentCustomIOS.removeInputControl();
                }
            });
        });
    }
}
