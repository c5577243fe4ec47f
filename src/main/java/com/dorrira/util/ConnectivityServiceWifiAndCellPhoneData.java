/*
 * Static helpers that check network state through the Gluon ConnectivityService and tell the user
 * when the device is offline. The user is told by a toast, by the app's message area, or by an
 * error pseudo-class on the status bar. The service-based checks do nothing when no
 * ConnectivityService exists. validateConnectivity reports its result through a shared static
 * flag, and checkInternet reports through a callback.
 */
package com.dorrira.util;

import com.gluonhq.charm.down.Services;
import com.gluonhq.charm.down.plugins.ConnectivityService;
import com.gluonhq.charm.down.plugins.SettingsService;
import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.application.StatusBar;
import com.gluonhq.charm.glisten.control.Dialog;
import com.gluonhq.charm.glisten.control.Toast;
import com.dorrira.documentmanager.DocumentManager;

import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.css.PseudoClass;

public class ConnectivityServiceWifiAndCellPhoneData {

   private static final String OFFLINE_DIALOG_DONT_SHOW_AGAIN = "OFFLINE.DIALOG.DONT_SHOW_AGAIN";

   private static final Logger LOG = Logger.getLogger(ConnectivityServiceWifiAndCellPhoneData.class.getName());

   /**
    * Read once when the class loads, so a MobileApplication instance must already exist by then.
    */
   private static final StatusBar STATUS_BAR = MobileApplication.getInstance().getStatusBar();

   private static final PseudoClass PSEUDO_CLASS_ERROR = PseudoClass.getPseudoClass("error");

   private ConnectivityServiceWifiAndCellPhoneData() {
   }

   public static void checkWifiOrCellPhoneDataToast() {
      Services.get(ConnectivityService.class).ifPresent((ConnectivityService service)->{
         // Logged at SEVERE level on every call, whether connected or not.
         LOG.log(Level.SEVERE, String.format("nss.com.util: no setting wifi or cell phone data: %s", service.isConnected()));
         if (!service.isConnected()) {
            Toast toast = new Toast(DocumentManager.MAIN_BUNDLE.getString("installwifiorcellphonedata"));
            toast.show();
         }
      });

   }

   public static void checkWifiOrCellPhoneDataStackPane() {
      Services.get(ConnectivityService.class).ifPresent((ConnectivityService service)->{
         if (!service.isConnected()) {
            MobileApplication.getInstance().showMessage(DocumentManager.MAIN_BUNDLE.getString("installwifiorcellphonedata"));
         }
      });
   }

   /**
    * Starts true and persists across calls. When no ConnectivityService is available,
    * validateConnectivity returns its last value unchanged, which is true if no reading has ever
    * been taken.
    */
   static boolean result = true;

   public static boolean validateConnectivity() {
      Services.get(ConnectivityService.class).ifPresent((ConnectivityService service)->{
         if (!service.isConnected()) {
            MobileApplication.getInstance().showMessage(DocumentManager.MAIN_BUNDLE.getString("installwifiorcellphonedata"));
         }
         result = service.isConnected();
      });
      return result;
   }

   public static void showConnectivityIndication(boolean online) {
      if (online) {
         showOnlineIndication();
      } else {
         showOfflineIndication();
      }
   }

   public static void showOfflineIndication() {
      STATUS_BAR.pseudoClassStateChanged(PSEUDO_CLASS_ERROR, true);
      // The dialog is shown unless the stored setting is exactly "checked". With no
      // SettingsService, or any other stored value, it is shown.
      boolean show = Services.get(SettingsService.class)
              .map(service -> !"checked".equals(service.retrieve(OFFLINE_DIALOG_DONT_SHOW_AGAIN)))
              .orElse(true);
      if (show) {
         Dialog dialog = new Dialog<>();
         // showAndWait is queued with runLater, so this method returns without blocking on the
         // dialog.
         Platform.runLater(() -> dialog.showAndWait());
      }

   }

   public static void showOnlineIndication() {
      STATUS_BAR.pseudoClassStateChanged(PSEUDO_CLASS_ERROR, false);
   }


   /**
    * On desktop the callback always receives true without consulting the service. On other
    * platforms it receives the service's reading and is never called if no ConnectivityService is
    * present. The message appears only when offline and isShowMsg is true.
    */
   public static void checkInternet(boolean isShowMsg, Consumer consumer){
      if (com.gluonhq.charm.down.Platform.isDesktop()){
         consumer.accept(true);
      }else{
         Services.get(ConnectivityService.class).ifPresent((ConnectivityService service)->{
            if (!service.isConnected() && isShowMsg) {
               MobileApplication.getInstance().showMessage(DocumentManager.MAIN_BUNDLE.getString("installwifiorcellphonedata"));
            }
            consumer.accept(service.isConnected());
         });
      }
   }

   /**
    * Callback for checkInternet that receives the connection state.
    */
   public interface Consumer{
      void accept(Boolean isConnect);
   }
}
