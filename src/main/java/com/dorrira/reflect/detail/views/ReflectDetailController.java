/*
 * Shows the details of one reflect in a Gluon view. It is built as a list fed by a background
 * request and has a floating send button that opens a handling dialog. When the view is shown, the
 * app bar is reset with a back button. That button returns either to the notification view or to
 * the list view name cached under "temp_view". The rows survive a switch to another view through
 * ObservableListCache.obsListReflectDetail: hiding parks them there, and showing restores them
 * when DocumentManager.swithOtherViewNotLoadData is set, otherwise the detail is requested again.
 * The dialog's content is loaded once by checkFabAndInitContentDialog, and later calls only
 * re-initialize its controller with new events.
 */
package com.dorrira.reflect.detail.views;

import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.control.Dialog;
import com.gluonhq.charm.glisten.control.FloatingActionButton;
import com.gluonhq.charm.glisten.control.LifecycleEvent;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.docdetail.views.ReflectCitizenDetailCell;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.reflect.handling.views.ReflectHandlingListController;
import com.dorrira.reflect.handling.views.SpamReflectDialogController;
import com.dorrira.reflect.model.DetailReflects;
import com.dorrira.reflect.model.EventReflect;
import com.dorrira.reflect.model.Reflect;
import com.dorrira.reflect.model.ReflectFileAttachment;
import com.dorrira.service.cache.memory.ObservableListCache;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.task.model.reflect.ReflectHelps;
import com.dorrira.task.taskdetail.views.TaskDetailController;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectUtil;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.util.Callback;

public class ReflectDetailController {

    /**
     * Static, so each call to initialFabButton replaces it, and FabHide and the cells act on the
     * button created most recently.
     */
    public static FloatingActionButton fab = null;
    /**
     * Registered under TaskDetailController's class name, so messages from this class appear under
     * that logger.
     */
    public static final Logger LOGGER = Logger.getLogger(TaskDetailController.class.getName());
    /**
     * Static and shared; cleared before every load and then replaced by the attachment list of the
     * loaded reflect.
     */
    public static List<ReflectFileAttachment> attachmentList = new ArrayList<>();
    public ResourceBundle detailBundle;
    @FXML
    private CharmListView<Reflect, String> detailMainCharmListView;
    @FXML
    private View detailView;
    public LoadDataWaitController loadDataWaitController;
    @FXML
    private AppBar nssAppBar;
    public View viewHandleDialogWork;
    /**
     * Captured from the "temp_view" cache key on each showing and used as the back target when no
     * notification view is pending.
     */
    private String viewPreviousList;
    public Dialog<View> dialog = new Dialog<>();
    /**
     * Kept in a field so the listener can unregister itself once the first detail has arrived.
     */
    ListChangeListener<DetailReflects> listChangeListenerDetail = null;
    private ReflectHelps reflectHelps = new ReflectHelps();
    public ObservableList<Reflect> obsDetail = FXCollections.observableArrayList();
    /**
     * This first instance only supplies the FXMLLoader; after a successful load it is replaced by
     * the controller the loader created.
     */
    private ReflectHandlingListController reflectHandlingListController = new ReflectHandlingListController();
    /**
     * Re-read from the "REFLECT_LABEL_ID" cache key on every request; an empty string gives 0.
     */
    private int labelId = 0;

    /**
     * The bundle is loaded before the other steps because the app bar title and the button text
     * read from it; the handlers registered here run later, by which time fab exists.
     */
    public void initialize() {
        detailBundle = ResourceBundle.getBundle("com.dorrira.reflect.list.views.reflect", DocumentManager.VI_LOCALE);
        TransitionUtils.setTransitionView(detailView);
        initialShowingProperty();
        initialOnShowing();
        initialOnShown();
        initialFabButton();
        initialOnHidden();
    }

    private void initialShowingProperty() {
        // Runs on every change of the view's showing state, but only rebuilds the app bar when the
        // view becomes visible.
        detailView.showingProperty().addListener(new ChangeListener() {

            @Override
            public void changed(ObservableValue ov, Object wasShowing, Object isShowing) {
                Boolean newValue = (Boolean) isShowing;
                if (newValue) {
                    ComponentUtils.setVisibleAppBar();
                    nssAppBar.clear();
                    nssAppBar.setTitleText(detailBundle.getString("reflect-detail"));
                    nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(new EventHandler<ActionEvent>() {
                        @Override
                        public void handle(ActionEvent event) {
                            // A non-empty NOTIFY_VIEW means the view was opened from a
                            // notification, so back goes there and the key is cleared so the next
                            // back uses the previous list instead.
                            if (ServiceCache.getValue("NOTIFY_VIEW") != null && !ServiceCache.getValue("NOTIFY_VIEW").isEmpty()) {
                                HelpSwitchView.prepareEventBack("notificationview");
                                ServiceCache.setKeyValue("NOTIFY_VIEW", null);
                            } else {
                                HelpSwitchView.prepareEventBack(viewPreviousList);
                                // Clearing is queued on the FX thread behind the current event, so
                                // the rows are emptied after the switch back has been requested.
                                Platform.runLater(new Runnable() {
                                    @Override
                                    public void run() {
                                        obsDetail.clear();
                                    }
                                });
                            }
                        }
                    }));
                }
            }
        });
    }

    private void initialOnShowing() {
        detailView.setOnShowing(new EventHandler<LifecycleEvent>() {
            @Override
            public void handle(LifecycleEvent event) {
                viewPreviousList = ServiceCache.getValue("temp_view");
            }
        });
    }

    private void initialOnShown() {
        detailView.setOnShown(new EventHandler<LifecycleEvent>() {
            @Override
            public void handle(LifecycleEvent event) {
                // When the flag is set, the rows saved on hide are put back instead of being
                // requested again.
                if (!DocumentManager.swithOtherViewNotLoadData) {
                    initDataDetailMain();
                } else {
                    loadDataBack(); //goi lai cac gia tri da khoi tao
                }
            }
        });
    }

    /**
     * obsDetail was emptied on hide, so after this it holds exactly the saved rows, and the cache
     * is emptied so they are not restored twice.
     */
    private void loadDataBack() {
        obsDetail.addAll(ObservableListCache.obsListReflectDetail);
        ObservableListCache.obsListReflectDetail.clear();
    }

    public void initialFabButton() {
        // The button hides itself and opens the handling dialog in content mode;
        // dialogShowingListener shows it again when the dialog closes.
        fab = new FloatingActionButton(MaterialDesignIcon.SEND.text, new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent event) {
                fab.hide();
                createDialog(viewHandleDialogWork, true);
            }
        });

        fab.setFloatingActionButtonHandler(FloatingActionButton.BOTTOM_CENTER);
        fab.setText(detailBundle.getString("handle"));
        fab.getStyleClass().add("fab-handle");
    }

    /**
     * Does nothing at all without internet: no progress bar, no items and no cell factory are set.
     * The reflect id comes from "TaskNotificationId" when "IsNotificatinView" is "true", otherwise
     * from "REFLECT_ID".
     */
    private void initDataDetailMain() {
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, new ConnectivityServiceWifiAndCellPhoneData.Consumer() {
            @Override
            public void accept(Boolean internet) {
                if (internet) {
                    LoadDataWaitController.showProcessBar(detailMainCharmListView);

                    attachmentList.clear();

                    String reflectIdString;
                    if ("true".equals(ServiceCache.getValue("IsNotificatinView"))) {
                        reflectIdString = ServiceCache.getValue("TaskNotificationId");
                    } else {
                        reflectIdString = ServiceCache.getValue("REFLECT_ID");
                    }

                    // For example "42" gives 42 and an empty string gives 0; a non-numeric value
                    // throws NumberFormatException.
                    long reflectId = reflectIdString.isEmpty() ? 0 : Long.parseLong(reflectIdString);

                    // The request runs off the FX thread, and the returned list is watched for its
                    // first change whose first element carries data.
                    Runnable taskR = new Runnable() {
                        @Override
                        public void run() {
                            final ObservableList<DetailReflects> obsListTaskDataDetail = requestDataDetailReflect(reflectId);

                            // adds the first loaded detail on the FX thread, then stops listening
                            listChangeListenerDetail = new ListChangeListener<DetailReflects>() {
                                @Override
                                public void onChanged(javafx.collections.ListChangeListener.Change<? extends DetailReflects> c) {
                                    // Skips changes that leave the list empty or whose first
                                    // element or its data is null, so the listener stays
                                    // registered for a later change.
                                    if (c.getList() != null && !c.getList().isEmpty() && c.getList().get(0) != null && c.getList().get(0).getData() != null) {
                                        Platform.runLater(new Runnable() {
                                            @Override
                                            public void run() {
                                                obsDetail.add(c.getList().get(0).getData());
                                                attachmentList = c.getList().get(0).getData().getReflectFileAttachments();
                                                obsListTaskDataDetail.removeListener(listChangeListenerDetail);
                                            }
                                        });
                                    }
                                }
                            };
                            obsListTaskDataDetail.addListener(listChangeListenerDetail);
                        }
                    };
                    // A daemon thread, so a pending request does not keep the JVM running.
                    Thread thread = new Thread(taskR);
                    thread.setDaemon(true);
                    thread.start();

                    // Items and cell factory are set at once on the calling thread, while rows
                    // arrive later through obsDetail; each cell receives the bundle, this
                    // controller and the shared fab.
                    detailMainCharmListView.setItems(obsDetail);
                    detailMainCharmListView.setCellFactory(new Callback() {
                        @Override
                        public Object call(Object view) {
                            return new ReflectCitizenDetailCell(detailBundle, ReflectDetailController.this, fab);
                        }
                    });

                }
            }
        });
    }

    /**
     * On hide, the dialog and fab are closed, then the rows are copied into the cache and the live
     * list is emptied; the cache is cleared first so rows from an earlier hide are not duplicated.
     */
    private void initialOnHidden() {
        detailView.setOnHidden(new EventHandler<LifecycleEvent>() {
            @Override
            public void handle(LifecycleEvent event) {
                dialog.hide();
                fab.hide();

                if (detailMainCharmListView.getPlaceholder() != null) {
                    detailMainCharmListView.getPlaceholder().setVisible(false);
                }
                ObservableListCache.obsListReflectDetail.clear();  // clear data truoc
                ObservableListCache.obsListReflectDetail.addAll(obsDetail);
                obsDetail.clear();
            }
        });

    }

    /**
     * Uses ConnectUtil's default URL, credentials and session when DocumentManager.noLogin is
     * "true". Otherwise it uses account entry 0 as the base URL, and entries 1 to 3 in the
     * positions of the default user, password and session. Both branches pass the same two code
     * strings and the same ids.
     */
    public ObservableList<DetailReflects> requestDataDetailReflect(long reflectId) {
        String labelIdString = ServiceCache.getValue("REFLECT_LABEL_ID");
        labelId = labelIdString.isEmpty() ? 0 : Integer.parseInt(labelIdString);
        ObservableList<DetailReflects> detailReflect;
        if ("true".equals(DocumentManager.noLogin)) {
            detailReflect = reflectHelps.getDetailReflect(ConnectUtil.url + "/sh-portlet/service-hub/get-data", ConnectUtil.uNNameDefault, ConnectUtil.pWWordDefault, "07", "070009", reflectId, labelId, ConnectUtil.sessionDefault);

        } else {
            detailReflect = reflectHelps.getDetailReflect(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "07", "070009", reflectId, labelId, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
        }
        return detailReflect;
    }

    /**
     * Shows the fab once the dialog has closed while the detail view is visible and the spam
     * submit flag is off; keeps it hidden while that flag is on; changes nothing when the detail
     * view is not showing.
     */
    private final InvalidationListener dialogShowingListener = new InvalidationListener() {

        @Override
        public void invalidated(Observable o) {
            if (!dialog.showingProperty().get() && detailView.isShowing() && !SpamReflectDialogController.pressSubmitSpamButton) {
                fab.show();
            } else if (detailView.isShowing() && SpamReflectDialogController.pressSubmitSpamButton) {
                fab.hide();
            }
        }
    };

    /**
     * With isContent true, the dialog gets a title, a cancel button, auto-hide and the fab
     * listener. With false, only the content is set, the title is hidden and no buttons are shown.
     * Either way showAndWait is queued with runLater, so the caller returns before the dialog
     * blocks.
     */
    public void createDialog(View view, boolean isContent) {
        if (isContent) {
            // Buttons are cleared first so repeated openings do not stack a new cancel button each
            // time.
            dialog.getButtons().clear();
            createButtonDialogWork(dialog);
            dialog.setContent(view);
            dialog.setAutoHide(true);
            // Once the dialog closes, the button is shown again unless the spam
            // dialog's submit was pressed.
            dialog.showingProperty().removeListener(dialogShowingListener);
            // Paired with the removal just above, this keeps exactly one registration however
            // often the dialog is opened.
            dialog.showingProperty().addListener(dialogShowingListener);
            Platform.runLater(new Runnable() {
                @Override
                public void run() {
                    dialog.showAndWait();
                }
            });

        } else {
            // Hiding and unmanaging the title removes it from the layout; a later content-mode
            // call sets a new title Label.
            dialog.getTitle().setVisible(false);
            dialog.getTitle().setManaged(false);
            dialog.getButtons().clear();
            dialog.setContent(view);
            Platform.runLater(new Runnable() {
                @Override
                public void run() {
                    dialog.showAndWait();
                }
            });

        }

    }

    /**
     * Cancel closes the dialog and shows the fab directly, rather than relying on the showing
     * listener.
     */
    public void createButtonDialogWork(final Dialog<View> dialog) {
        dialog.setTitle(new Label(detailBundle.getString("choiceprocess")));

        final Button cancelButton = new Button(detailBundle.getString("cancel"));
        cancelButton.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent event) {
                dialog.hide();
                fab.show();
            }
        });

        dialog.getButtons().add(cancelButton);
    }

    /**
     * Fab visibility is set first from the events. The first call loads the handling layout and
     * keeps the loader's controller, and later calls only pass new events to that controller. If
     * loading fails, an empty View is stored, so later calls take the else branch with the
     * controller created in the field initializer.
     */
    public void checkFabAndInitContentDialog(ObservableList<EventReflect> eventReflects) {
        checkFabShow(eventReflects);
        if (viewHandleDialogWork == null) { // chua khoi tao se tao moi
            final FXMLLoader fxmlLoader = reflectHandlingListController.getFXMLLoader(); // nap layout

            try {
                viewHandleDialogWork = (View) fxmlLoader.load();
                reflectHandlingListController = (ReflectHandlingListController) fxmlLoader.getController();
                reflectHandlingListController.init(eventReflects, ReflectDetailController.this);
            } catch (IOException e) {
                LOGGER.log(Level.FINE, "com.dorrira ot found file fxml of dialog " + e.getMessage());
                viewHandleDialogWork = new View();
            }

        } else {
            reflectHandlingListController.init(eventReflects, ReflectDetailController.this);

        }

    }

    /**
     * No events means nothing to handle, so the fab is hidden; any event shows it.
     */
    public void checkFabShow(ObservableList<EventReflect> eventReflects) { //check before init contentDialog
        if (eventReflects.isEmpty()) {
            fab.hide();
        } else {
            fab.show();
        }
    }

    /**
     * Hides the shared fab only while the given view is visible, leaving it alone for hidden
     * views.
     */
    public static void FabHide(View view) {
        if (view.isShowing()) {
            fab.hide();
        }
    }

    /**
     * Each call loads a new view, with its own controller instance, from the FXML beside this
     * class; a load failure returns an empty View.
     */
    public View getView() {
        View view;
        try {
            view = (View) FXMLLoader.load(ReflectDetailController.class.getResource("reflect_detail.fxml"));
        } catch (IOException e) {
            LOGGER.log(Level.FINE, "com.dorrira Connection fail layout reflect_detail.fxml " + e.getMessage());
            e.printStackTrace();
            view = new View();
        }
        return view;
    }

    public Dialog<View> getDialog() {
        return dialog;
    }

    public void setDialog(Dialog<View> dialog) {
        this.dialog = dialog;
    }

    /**
     * The first call creates the wait controller on detailView and later calls reuse it; the list
     * is disabled so it takes no input while loading.
     */
    public void showProgressBar(){
         //start processBar
        if (loadDataWaitController == null) {
            loadDataWaitController = new LoadDataWaitController(detailView);
        } else {
            loadDataWaitController.show();
        }
        // end
        detailMainCharmListView.setDisable(true);
    }

     /**
      * Safe to call before showProgressBar, because the wait controller is only hidden if it
      * exists; the list is always re-enabled.
      */
     public void dismissProgressBar(){
         // hide  ProcessBar
        if (loadDataWaitController != null) {
            loadDataWaitController.hidden();
        }
        // end
        detailMainCharmListView.setDisable(false);
     }
}
