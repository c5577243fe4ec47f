/*
 * Subclass of TaskListController that builds one variant of the task list screen, with its own
 * action button, app bar title, search request and reload button. initialize runs the setup steps
 * in a fixed order, mixing overridden and inherited steps, and registers listeners on view
 * lifecycle events and on shared flags in DocumentManager and DrawerManager. initSearch checks
 * connectivity and then fetches tasks on a daemon thread. The result is applied on the FX thread
 * by a one-shot list listener, which replaces the contents of the inherited obsList. The
 * isProcessing flag and the counters are shared with the superclass.
 */
package com.dorrira.task.tasklist.views;

import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.FloatingActionButton;
import com.gluonhq.charm.glisten.control.LifecycleEvent;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.navigation.views.DrawerManager;
import com.dorrira.notification.views.NotificationHelp;
import com.dorrira.service.cache.memory.ObservableListCache;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.task.model.task.Task;
import com.dorrira.task.model.task.TaskData;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.ThreadUtils;

import java.io.IOException;
import java.util.logging.Level;

import javafx.application.Platform;
import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Button;
import javafx.scene.input.MouseEvent;
import javafx.util.Callback;

/**
 * Lớp Cục Thuế
 */
public class TaskListController_CucThue extends TaskListController {

    @FXML
    private Button buttonLoadnew;

    @Override
    public void initialize() {
        // The bundle must load before initializeActionButton, which reads the button text from
        // taskListBundle.
        super.initializeTaskBundle();
        initializeActionButton();
        initializeOnShowing();
        initializeComponent();
        super.initializeI18N();
        super.initializeEvent();
        super.createSortPopup();
        super.loadMoreData();
        initializeOnShow();
        super.initializeOnHidden();

        // Runs last, so the reload button's listener is registered only after the rest of the
        // screen is wired.
        refeshList();
    }

    @Override
    public void initializeActionButton() {
        fab = new FloatingActionButton();
        // The button is placed at the bottom centre and starts hidden. The same instance is handed
        // to every cell built in initSearch.
        fab.setFloatingActionButtonHandler(FloatingActionButton.BOTTOM_CENTER);
        fab.setText(taskListBundle.getString("forward-handle-cucthue"));
        fab.getStyleClass().add("fab-handle");
        fab.hide();
    }

    @Override
    public void setAppBarName() {
        String nameFormParent = ServiceCache.getValue("menu_parent_label_name");
        String nameForm = ServiceCache.getValue("menu_label_name");
        // Only the parent name is null-checked; when it is present the title is "parent - child",
        // joined with a spaced hyphen.
        if (nameFormParent == null) {
            nssAppBar.setTitleText(DocumentManager.MAIN_BUNDLE.getString("task"));
        } else {
            nssAppBar.setTitleText(nameFormParent + " - " + nameForm);
        }
    }

    @Override
    public void initializeComponent() {
        sortImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic-sort.png", DocumentManager.class));
        filterImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic-filter.png", DocumentManager.class));
        taskListView.setFloatingHeaderVisible(false);
        // newValue is cast straight to Boolean, relying on showingProperty carrying boolean
        // values.
        taskView.showingProperty().addListener(new ChangeListener() {
            @Override
            public void changed(ObservableValue value, Object oldValue, Object newValue) {
                Boolean showing = (Boolean) newValue;
                if (showing) {
                    ComponentUtils.setVisibleAppBar();
                    resetViewFilterDefault();
                    // The app bar is cleared before the nav icon and notification icon are added
                    // again, so repeated showings do not stack duplicate action items.
                    nssAppBar.clear();
                    nssAppBar.setNavIcon(MaterialDesignIcon.MENU.button(e -> MobileApplication.getInstance().getDrawer().open()));
                    setAppBarName();
                    nssAppBar.getActionItems().add(new NotificationHelp().createIconNotify("bakcnotify_tasklist"));
                    ServiceCache.setKeyValue("temp_view", "tasklist");
                }
            }
        });
        ComponentUtils.addNavGesture(taskView);
    }

    @Override
    public void initializeOnShowing() {
        DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_TASK.addListener(new InvalidationListener() {
            @Override
            public void invalidated(Observable o) {
                // Reacts only when the navigation flag reads true; a change to false does nothing
                // here.
                if (DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_TASK.get()) {
                    initData();
                    obsList.clear();
                    setAppBarName();
                    // The shared button is hidden only when no task is selected and it is
                    // currently visible.
                    if (DocumentManager.COUNTSELECTED_TASK == 0 && fab != null && fab.isShowing()) {
                        fab.hide();
                    }
                }
            }
        });
        taskView.setOnShowing(new EventHandler<LifecycleEvent>() {
            @Override
            public void handle(LifecycleEvent event) {
                hiddenSelectAllGridPane();
                if (taskListView.getPlaceholder() != null) {
                    taskListView.getPlaceholder().setVisible(true);
                }
            }
        });
    }

    @Override
    public void initializeOnShow() {
        taskView.setOnShown(new EventHandler<LifecycleEvent>() {
            @Override
            public void handle(LifecycleEvent event) {
                // The -1L argument is passed on unchanged to the inherited notifyListTask.
                notifyListTask(TaskListController_CucThue.this, -1L);
                // An empty cached list triggers a full reset of the search text, sort dialog and
                // date pickers before reloading. Otherwise the existing data is restored through
                // LoadDataBack.
                if (ObservableListCache.obsListTaskList.isEmpty()) {
                    searchTextField.setText("");
                    dialogSortController.initViewSortTask(TaskListController_CucThue.this);
                    initData();
                    nssFromDatePicker = null;
                    nssToDatePicker = null;
                } else {
                    hiddenSelectAllGridPane();
                    LoadDataBack();
                }
            }
        });
    }

    @Override
    public void initSearch(String labelCode, String keywords, boolean ascending, long organizationEditorId, long fromReceiveDate, long toReceiveDate, long fromProcessDate, long toProcessDate, long fromDueDate, long toDueDate) {

        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, new ConnectivityServiceWifiAndCellPhoneData.Consumer() {
            @Override
            public void accept(Boolean online) {
                // When offline, the total is set to "0" and no request, thread or cell factory is
                // created.
                if (!online) {
                    totalLabel.setText("0");
                } else {
                    LoadDataWaitController.showProcessBar(taskListView);
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            // The fetch thread waits 200 ms before calling getTasks, after the
                            // progress bar has been shown.
                            ThreadUtils.delay(200);
                            // The endpoint is built from account entry 0 plus a fixed path, and
                            // entries 1, 2 and 3 are passed as further arguments. Results arrive
                            // asynchronously through the returned list, hence the listener below.
                            ObservableList<TaskData> listredirect = tasks.getTasks(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "01", "010003", labelCode, 50, 1, keywords, "", ascending, organizationEditorId, fromReceiveDate, toReceiveDate, fromProcessDate, toProcessDate, fromDueDate, toDueDate, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
                            ListChangeListener<TaskData> listener = new ListChangeListener<TaskData>() {
                                @Override
                                public void onChanged(Change<? extends TaskData> c) {
                                    // The reference is kept here because inside the Runnable
                                    // below, this would refer to the Runnable rather than the
                                    // listener.
                                    ListChangeListener<TaskData> self = this;
                                    // Change events on an empty list are ignored, and the listener
                                    // stays attached until a non-empty list arrives.
                                    if (!c.getList().isEmpty()) {
                                        Platform.runLater(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The block runs only while isProcessing is true.
                                                // Whatever the outcome, the flag is left true
                                                // afterwards.
                                                if (isProcessing) {
                                                    isProcessing = false;
                                                    TaskData taskData = c.getList().get(0);
                                                    // Only the first TaskData in the list is used. If it
                                                    // is null or has no jobs, the list is emptied, the
                                                    // total shows "0", and the "job_not_found"
                                                    // placeholder is shown.
                                                    if (taskData == null || taskData.getJobs() == null || taskData.getJobs().isEmpty()) {
                                                        obsList.clear();
                                                        count = 0;
                                                        totalLabel.setText(String.valueOf(count));
                                                        taskListView.setPlaceholder(ComponentUtils.setPlaceholderForCharmListView(taskListBundle.getString("job_not_found")));
                                                    } else {
                                                        // Example: if the first TaskData holds 12 jobs,
                                                        // countCurrent becomes 12, the label shows "12",
                                                        // obsList is replaced with those 12 tasks and the
                                                        // view scrolls to the first one. end is set to 50,
                                                        // matching the 50 passed to getTasks.
                                                        countCurrent = taskData.getJobs().size();
                                                        end = 50;
                                                        obsList.clear();
                                                        totalLabel.setText(String.valueOf(countCurrent));
                                                        ObservableList<Task> taskList = FXCollections.observableArrayList(taskData.getJobs());
                                                        obsList.addAll(taskList);
                                                        taskListView.scrollTo(taskList.get(0));
                                                    }
                                                }
                                                isProcessing = true;
                                                // the listener only serves a single response
                                                listredirect.removeListener(self);
                                            }
                                        });
                                    }
                                }
                            };
                            // The listener is attached on the fetch thread, while the code it
                            // schedules runs on the FX thread through Platform.runLater.
                            listredirect.addListener(listener);

                        }
                    };
                    // Items and cell factory are set on the calling thread before the fetch thread
                    // starts, so every cell shares this controller and the same fab.
                    taskListView.setItems(obsList);
                    taskListView.setCellFactory(new Callback() {
                        @Override
                        public Object call(Object t) {
                            return new TaskCellController_CucThue(TaskListController_CucThue.this, fab);
                        }
                    });

                    Thread thread = new Thread(runnable);
                    // As a daemon, the fetch thread does not keep the JVM alive on exit.
                    thread.setDaemon(true);
                    thread.start();

                }
            }

        });

    }

    @Override
    public void refeshList() {
        DocumentManager.simpleBooleanProperty_updateTaskList.addListener(new InvalidationListener() {
            @Override
            public void invalidated(Observable o) {
                // The button is shown when the update was not handled in the app and hidden
                // otherwise.
                if (!DocumentManager.isHandledInApp) {
                    ComponentUtils.setVisibility(buttonLoadnew, true);
                } else {
                    ComponentUtils.setVisibility(buttonLoadnew, false);
                }
                // Each invalidation installs a new click handler, replacing the previous one,
                // because setOnMouseClicked sets a single handler property. A click reloads the
                // data and hides the button.
                buttonLoadnew.setOnMouseClicked(new EventHandler<MouseEvent>() {
                    @Override
                    public void handle(MouseEvent event) {
                        initData();
                        ComponentUtils.setVisibility(buttonLoadnew, false);
                    }
                });
            }
        });
    }

    @Override
    @Deprecated
    public View getView() {
        View view;
        try {
            // The FXML is resolved relative to this class's package.
            view = FXMLLoader.load(TaskListController_CucThue.class.getResource("tasklist-cucthue.fxml"));
        } catch (IOException ex) {
            ex.printStackTrace();
            LOG.log(Level.SEVERE, String.format("com.dorrira.task.tasklist: %s", "no load file tasklist.fxml"));
            // If loading fails, the error is logged and an empty View is returned, so callers
            // never receive null.
            view = new View();
        }
        return view;
    }

}
