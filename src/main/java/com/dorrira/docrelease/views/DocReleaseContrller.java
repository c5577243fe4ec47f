/*
 * Backs a Gluon mobile view that shows one released document read-only and lets the user forward
 * it for publishing. initialize loads the resource bundles, sets labels and default date pickers,
 * then registers the view's lifecycle handlers. Each time the view is shown, initDocRelease reads
 * the task id from ServiceCache, fetches the release on a daemon thread and fills the disabled
 * fields on the JavaFX thread. The showing listener rebuilds the app bar and the forward button,
 * and forward sends the loaded release back to the service. forward reads the shared fields
 * docRelease, taskId and docBookId, so it does nothing until a load has set docRelease.
 */
package com.dorrira.docrelease.views;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.down.plugins.ModeTextField;
import com.gluonhq.charm.glisten.control.Alert;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.control.FloatingActionButton;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.destination.Destination;
import com.dorrira.docdetail.views.DocDetailHelpController;
import com.dorrira.docrelease.DocRelease;
import com.dorrira.docrelease.DocReleases;
import com.dorrira.doctype.model.DocType;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.documentmanager.docrelease.DocReleaseHelps;
import com.dorrira.documentmanager.statistics.StatisticHelps;
import com.dorrira.documentmanager.statistics.views.statisticdocbody.StatisticBodyUtils;
import com.dorrira.file.model.AttachFile;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.modeldoctype.model.DocTypes;
import com.dorrira.navigation.views.DrawerManager;
import com.dorrira.service.cache.memory.ObservableListCache;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.task.model.taskhandling.TaskHandlings;
import com.dorrira.textfieldautocompletion.autocompletion.AutoCompleteTextFieldVni;
import com.dorrira.textfieldautocompletion.model.TextFieldVni;
import com.dorrira.util.ComponentCustomIOS;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.NSSComboBox;
import com.dorrira.util.NSSDatePicker;
import com.dorrira.util.TextFieldDetector;
import com.dorrira.util.TransitionUtils;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Alert.AlertType;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class DocReleaseContrller {

    /**
     * Written to only when getView fails to load its FXML.
     */
    public static final Logger LOGGER = Logger.getLogger(DocReleaseContrller.class.getName());
    @FXML
    public View docReleaseView;
    @FXML
    public AppBar nssAppBar;
    /**
     * Holds the label texts. initialBundle must fill it before initialComponent reads from it.
     */
    public ResourceBundle docReleaseBundle;

    /**
     * Supplies the success and error titles for the alerts that forward shows.
     */
    ResourceBundle dadfBundle;

    @FXML
    private Label bookLabel;
    @FXML
    private Label typeLabel;
    @FXML
    private Label dateLabel;
    @FXML
    private Label dateSignLabel;
    @FXML
    private Label symbolLabel;
    @FXML
    private Label userSignLabel;
    @FXML
    private Label unitReceiveLabel;
    @FXML
    private Label briefContentDataLabel;
    @FXML
    private Label docCodeDataLabel;
    @FXML
    private Label docCodeLabel;
    @FXML
    Button yearButton;
    @FXML
    private ComboBox<String> yearComboBox;
    @FXML
    AutoCompleteTextFieldVni<DocType> bookAutoCompleteTextField;
    @FXML
    AutoCompleteTextFieldVni<DocType> typeAutoCompleteTextField;
    @FXML
    private VBox docReleaseDetailVBox;
    @FXML
    private VBox bookDocReleaseVBox;
    @FXML
    private VBox typeDocReleaseVBox;
    @FXML
    private VBox dateDocReleaseVBox;
    @FXML
    HBox dateHBox;
    /**
     * Replaced by a new instance on every initDateDocReleasePicker call, so a reference taken
     * earlier points to a picker no longer on screen.
     */
    public NSSDatePicker nssDateDocReleasePicker;
    @FXML
    private VBox dateSignDocReleaseVBox;
    @FXML
    HBox dateSignHBox;
    /**
     * Replaced on every initDateSignPicker call, in the same way as the release date picker.
     */
    public NSSDatePicker nssDateSignDocReleaseDatePicker;
    @FXML
    private VBox symbolDocReleaseVBox;
    @FXML
    private VBox userSignDocReleaseVBox;
    @FXML
    private VBox unitReceiveDocReleaseVBox;
    @FXML
    VBox attachFileVBox;
    @FXML
    TextFieldVni symbolTextField;
    @FXML
    CharmListView<AttachFile, String> attachFileListView;
    @FXML
    CharmListView<Destination, String> unitReceiveCharmListView;
    @FXML
    Label userSignDataLabel;

    public DocReleaseHelps docReleaseHelps = new DocReleaseHelps();
    DocRelease docRelease;

    private LoadDataWaitController loadDataWaitController;
    public DocTypes docTypes = new DocTypes();
    public ListChangeListener<DocType> docTypeListChangeListener = null;
    /**
     * -1 means no book is selected. The book field's listener keeps it current, and forward sends
     * this value as the book id.
     */
    public long docBookId = -1L;
    /**
     * -1 means no type is selected. It is updated only by the listener that
     * initAutoCompleteHelpDocType installs.
     */
    public long docTypeId = -1L;
    private String taskIdString;
    /**
     * Parsed in initDocRelease and read later by forward. An empty cached string gives 0.
     */
    private long taskId;
    public NSSComboBox nssComboBox = new NSSComboBox();
    public StatisticHelps statistics = new StatisticHelps();
    private String nameForm;
    /**
     * A new button is built on every showing, and the hidden handler hides the current one.
     */
    FloatingActionButton fabForward;
    public TaskHandlings taskHandlings = new TaskHandlings();
    /**
     * Each of these two listener fields lets its listener remove itself after the first change it
     * handles.
     */
    ListChangeListener<DocReleases> listChangeListenerDocReleases = null;
    ListChangeListener<Integer> listChangeListenerResult = null;
    Alert alertInfo = new Alert(AlertType.INFORMATION);
    /**
     * Backs unitReceiveCharmListView. resetView clears it, so the next load does not add to the
     * previous document's receivers.
     */
    ObservableList<Destination> destinations = FXCollections.observableArrayList();

    /**
     * Bundles come first because initialComponent reads label texts from them. The lifecycle
     * handlers are registered before the view is first shown.
     */
    public void initialize() {
        initialBundle();
        initialComponent();

        initializeOnShowing();
        initialShowing();

        initialOnShown();
        initialOnHidden();
    }

    public void initialBundle() {
        docReleaseBundle = ResourceBundle.getBundle("com.dorrira.docrelease.views.docrelease", DocumentManager.VI_LOCALE);
        dadfBundle = ResourceBundle.getBundle("com.dorrira.task.taskhandling.views.taskhandling", DocumentManager.VI_LOCALE);
    }

    public void initialComponent() {
        TransitionUtils.setTransitionView(docReleaseView);
        initCustomIOS();

        bookLabel.setText(docReleaseBundle.getString("doc-release-book"));
        typeLabel.setText(docReleaseBundle.getString("doc-release-type"));
        dateLabel.setText(docReleaseBundle.getString("doc-release-date"));
        dateSignLabel.setText(docReleaseBundle.getString("doc-release-date-sign"));
        symbolLabel.setText(docReleaseBundle.getString("doc-release-symbol"));
        userSignLabel.setText(docReleaseBundle.getString("doc-release-user-sign"));
        unitReceiveLabel.setText(docReleaseBundle.getString("doc-release-unit-receive"));

        // show bookAutoCompleteTextField
        StatisticBodyUtils.getDocBooks(1);
        initAutoCompleteHelpDocBook(bookAutoCompleteTextField);

        // show year combobox
        initYearComboBox(-1);

        // set current date for picker
        initDateDocReleasePicker(LocalDate.now());
        initDateSignPicker(LocalDate.now());
    }

    /**
     * Hides the button and clears the loaded data, so the next showing starts empty.
     */
    public void initialOnHidden() {
        docReleaseView.setOnHidden((event) -> {
            fabForward.hide();
            resetView();
        });
    }

    /**
     * Runs the remote load every time the view is shown, not only the first time.
     */
    public void initialOnShown() {
        docReleaseView.setOnShown((event) -> {
            initDocRelease();
        });
    }

    public void initializeOnShowing() {
        docReleaseView.setOnShowing((event) -> {

        });
    }

    /**
     * Reacts only when showing becomes true. Each time, it clears the app bar and builds a fresh
     * title, back button and forward button.
     */
    public void initialShowing() {
        docReleaseView.showingProperty().addListener((observableValue, oldValue, newValue) -> {

            if (newValue == true) {
                ComponentUtils.setVisibleAppBar();
                nameForm = ServiceCache.getValue("workflowTransition_name");
                nssAppBar.clear();
                nssAppBar.setTitleText(nameForm);
                nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(event -> {
                    // To switch to another screen
                    if (DocumentManager.COUNTSELECTED_TASK > 0) {
                        DocumentManager.COUNTSELECTED_TASK = 0;
                        HelpSwitchView.prepareEventBack("tasklist");
                    } else {
                        HelpSwitchView.prepareEventBack("detailtask");
                    }
                }));
                initFabForward(nameForm);
            }
        });
    }

    @Deprecated
    public View getView() {
        // If the FXML fails to load, the IOException is logged and an empty View is returned, so
        // the caller never receives null.
        View view;
        try {
            view = (View) FXMLLoader.load(DocReleaseContrller.class.getResource("docrelease.fxml"));
        } catch (IOException e) {
            LOGGER.log(Level.FINE, "com.dorrira.docrelease.views docrelease.fxml " + e.getMessage());
            e.printStackTrace();
            view = new View();
        }

        return view;
    }

    // --- set current date for picker
    public void initDateDocReleasePicker(LocalDate localDate) {
        nssDateDocReleasePicker = new NSSDatePicker(localDate);
        nssDateDocReleasePicker.setDisableInput(true);
        nssDateDocReleasePicker.showNSSDatePicker();
        dateHBox.getChildren().clear();
        dateHBox.getChildren().add(nssDateDocReleasePicker);
    }

    // --- set current date for picker
    public void initDateSignPicker(LocalDate localDate) {
        nssDateSignDocReleaseDatePicker = new NSSDatePicker(localDate);
        nssDateSignDocReleaseDatePicker.setDisableInput(true);
        nssDateSignDocReleaseDatePicker.showNSSDatePicker();
        dateSignHBox.getChildren().clear();
        dateSignHBox.getChildren().add(nssDateSignDocReleaseDatePicker);
    }

    /// ---- doc type
    private void initAutoCompleteHelpDocType(AutoCompleteTextFieldVni<DocType> docTypeAutoCompleteTextField, ObservableList<DocType> observableListDocTypes) {
        docTypeAutoCompleteTextField.setPossibleSuggestions(observableListDocTypes);
        docTypeAutoCompleteTextField.valueProperty().addListener((observableValue, oldValue, newValue) -> {
            if (newValue != null) {
                docTypeId = newValue.getId();
            } else {
                docTypeId = -1L;
            }
        });
    }

    /// ---- doc book
    private void initAutoCompleteHelpDocBook(AutoCompleteTextFieldVni<DocType> docBookAutoCompleteTextField) {
        docBookAutoCompleteTextField.setPossibleSuggestions(StatisticBodyUtils.observableListDocBooks);
        docBookAutoCompleteTextField.valueProperty().addListener((observableValue, oldValue, newValue) -> {
            if (newValue != null) {
                docBookId = newValue.getId();
                if (docBookId != -1L) {
                    getDocTypes(docBookId);
                }
            } else {
                docBookId = -1L;
            }
        });
    }

    /**
     * The service call runs on a daemon thread and returns a list that is filled later. The
     * listener acts on the first change, then detaches. The daemon flag keeps the thread from
     * holding the application open.
     */
    public void getDocTypes(long docBookId) {
        Runnable taskR = () -> {
            ObservableList<DocType> observableListDocTypesTemp = docTypes.getDocTypeReportGluonConnect(
                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                    "02", "020001", "", -1, -1, docBookId, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));

            docTypeListChangeListener = new ListChangeListener<DocType>() {
                @Override
                public void onChanged(ListChangeListener.Change<? extends DocType> change) {

                    // The items are copied into a new list, so the suggestions no longer depend on
                    // the temporary list once the listener is removed.
                    ObservableList observableList = FXCollections.observableArrayList();
                    observableList.addAll(change.getList());
                    typeAutoCompleteTextField.setPossibleSuggestions(observableList);

                    observableListDocTypesTemp.removeListener(docTypeListChangeListener);
                }
            };

            observableListDocTypesTemp.addListener(docTypeListChangeListener);
        };

        Thread thread = new Thread(taskR);
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Delegates to NSSComboBox, which builds the year control on yearButton using the given year.
     */
    final void initYearComboBox(int year) {
        nssComboBox.createUsableComboboxYear(yearButton, statistics, year);
    }

    /**
     * Nothing happens without a connection. Otherwise the load runs on a daemon thread, and the
     * result is applied later by a list listener.
     */
    private void initDocRelease() {
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (Boolean internet) -> {
            if (internet) {
                Runnable task = () -> {
                    // Gets taskId
                    if ("true".equals(ServiceCache.getValue("IsNotificatinView"))) {
                        taskIdString = ServiceCache.getValue("TaskNotificationId");
                        taskId = taskIdString.isEmpty() ? 0L : Long.parseLong(taskIdString);
                    } else {
                        taskIdString = ServiceCache.getValue("task_id");
                        taskId = taskIdString.isEmpty() ? 0L : Long.parseLong(taskIdString);
                    }
                    // The returned list starts out unfilled. The listener is attached after the
                    // call and reacts when the service adds the result.
                    ObservableList<DocReleases> observableListGluonConnect = docReleaseHelps.getDocReleaseGluonConnect(
                            DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
                            DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                            "02", "020210", taskId, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));

                    listChangeListenerDocReleases = new ListChangeListener<DocReleases>() {
                        @Override
                        public void onChanged(Change<? extends DocReleases> change) {
                            // Only the first element is used. An empty result just detaches the
                            // listener and leaves the view blank.
                            if (!change.getList().isEmpty()) {
                                // Control updates are moved onto the JavaFX thread, and the
                                // listener is detached there once the fields are filled.
                                javafx.application.Platform.runLater(() -> {
                                    DocReleases docReleases = change.getList().get(0);
                                    if (docReleases != null) {
                                        docRelease = docReleases.getData();

                                        if (docRelease != null) {
                                            // --- initial attach file
                                            DocDetailHelpController.viewFiles(docRelease.getAttachFiles(), attachFileListView, null, attachFileVBox);

                                            // --- initial NSSAutoCompleteTextField Book Doc
                                            bookAutoCompleteTextField.setText(docRelease.getDocBook().getName());
                                            // Setting the value fires the book listener. That sets
                                            // docBookId to this book's id, which forward sends,
                                            // and starts a doc type fetch.
                                            bookAutoCompleteTextField.valueProperty().set(docRelease.getDocBook());
                                            bookAutoCompleteTextField.setDisable(true);

                                            // --- initial book year and doc type
                                            initYearComboBox(docRelease.getBookYear());
                                            yearButton.setDisable(true);

                                            typeAutoCompleteTextField.setText(docRelease.getDocType().getName());
                                            typeAutoCompleteTextField.setDisable(true);
                                            // The release date and sign date are stored as long
                                            // values and converted to LocalDate through DateUtils
                                            // before new pickers are built.
                                            initDateDocReleasePicker(DateUtils.convertLocalDateLong(docRelease.getPublishDateTime()));
                                            dateHBox.setDisable(true);

                                            initDateSignPicker(DateUtils.convertLocalDateLong(docRelease.getPublishSignDateTime()));
                                            dateSignHBox.setDisable(true);

                                            symbolTextField.setText(docRelease.getPublishNumberFull());
                                            symbolTextField.setDisable(true);

                                            userSignDataLabel.setText(docRelease.getSigner().getFullName() + " - " + docRelease.getSigner().getOrganizationName());

                                            // addAll appends to the list. This relies on resetView
                                            // having cleared it when the view was last hidden.
                                            destinations.addAll(docRelease.getDestinations());
                                            unitReceiveCharmListView.setItems(destinations);
                                            unitReceiveCharmListView.setCellFactory(l -> new DestinationCell(unitReceiveCharmListView));
                                        }
                                    }

                                    observableListGluonConnect.removeListener(listChangeListenerDocReleases);
                                });
                            } else {
                                observableListGluonConnect.removeListener(listChangeListenerDocReleases);
                            }
                        }
                    };

                    observableListGluonConnect.addListener(listChangeListenerDocReleases);
                };

                Thread thread = new Thread(task);
                thread.setDaemon(true);
                thread.start();
            }
        });
    }

    /**
     * The isDoubleClick check stops a rapid second tap from sending the publish request twice.
     */
    private void initFabForward(String nameForm) {
        fabForward = new FloatingActionButton(MaterialDesignIcon.SEND.text, e -> {
            if (!ComponentUtils.isDoubleClick()) {
                forward();
            }
        });
        fabForward.setText(nameForm);
        fabForward.getStyleClass().add("fab-handle");
        fabForward.setFloatingActionButtonHandler(FloatingActionButton.BOTTOM_CENTER);
        fabForward.showOn(docReleaseView);
    }

    /**
     * Requires a connection and a loaded docRelease. Without either it returns before the progress
     * bar is shown.
     */
    private void forward() {
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (Boolean internet) -> {
            if (internet) {
                if (docRelease == null) {
                    return;
                }
                showProcessBar();

                // Both ids come from ServiceCache as strings. A missing or non-numeric value makes
                // parseLong throw.
                long resourceCodeId = Long.parseLong(ServiceCache.getValue("resourceCodeId"));
                long workflowTransitionId = Long.parseLong(ServiceCache.getValue("workflowTransitionId"));

                // taskId comes from initDocRelease and docBookId from the book field's listener.
                // Every other value is taken from the loaded docRelease.
                ObservableList<Integer> observableListGluonConnect = taskHandlings.publishDocRelease(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "01", "010028", taskId, resourceCodeId,
                        workflowTransitionId, docBookId, docRelease.getBookYear(), docRelease.getPublishNumber(),
                        docRelease.getPublishSymbol(), docRelease.getPublishNumberFull(),
                        docRelease.getPublishCounterId(), docRelease.getPublishDateTime(), docRelease.getPublishSignDateTime(),
                        docRelease.getDocType().getId(), docRelease.getSigner().getUserId(),
                        docRelease.getDestinations(), docRelease.getAttachFiles(), DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));

                listChangeListenerResult = new ListChangeListener<Integer>() {
                    @Override
                    public void onChanged(Change<? extends Integer> change) {
                        // The first element is a result code, where 0 means success. On success
                        // the cached task list is cleared, the notification flag is reset, the
                        // view is reset and navigation is reloaded. The alert's listener then
                        // sends the user to the task list.
                        if (!change.getList().isEmpty()) {
                            hidenProcessBar();
                            int result = change.getList().get(0);

                            if (result == 0) {
                                alertInfo = new Alert(AlertType.INFORMATION);
                                alertInfo.setTitleText(dadfBundle.getString("messageSuccess"));
                                alertInfo.showingProperty().addListener((obs) -> {
                                    // A non-zero selected-task count is reset, together with the
                                    // first workflow activity id, before moving to the task list.
                                    if (DocumentManager.COUNTSELECTED_TASK != 0) {
                                        DocumentManager.COUNTSELECTED_TASK = 0;
                                        DocumentManager.WORKFLOW_ACTIVITY_ID_FIRST = Long.parseLong("-1");
                                    }
                                    HelpSwitchView.prepareEventGoToNext("tasklist");
                                });
                                ObservableListCache.obsListTaskList.clear();
                                ServiceCache.setKeyValue("IsNotificatinView", "false");

                                resetView();
                                DrawerManager.reLoadNavigationSync();
                            } else {
                                // On failure the forward button is shown again through the alert's
                                // listener, so the user can retry, and isHandledInApp is set to
                                // false.
                                alertInfo = new Alert(AlertType.ERROR);
                                alertInfo.setTitleText(dadfBundle.getString("messageError"));
                                alertInfo.showingProperty().addListener((obs) -> {
                                    fabForward.show();
                                });
                                DocumentManager.isHandledInApp = false;
                            }
                            // The change may be reported off the JavaFX thread, so showAndWait is
                            // queued with runLater.
                            javafx.application.Platform.runLater(() -> {
                                alertInfo.showAndWait();
                            });
                        }
                        // The listener is detached after the first change, even when that change
                        // left the list empty.
                        observableListGluonConnect.removeListener(listChangeListenerResult);
                    }
                };
                observableListGluonConnect.addListener(listChangeListenerResult);
            }
        });
    }

    /**
     * The first call only constructs a LoadDataWaitController on the view. Later calls call show
     * on the kept instance.
     */
    public void showProcessBar() {
        if (loadDataWaitController == null) {
            loadDataWaitController = new LoadDataWaitController(docReleaseView);
        } else {
            loadDataWaitController.show();
        }
    }

    /**
     * Does nothing if no progress controller has been created yet.
     */
    public void hidenProcessBar() {
        if (loadDataWaitController != null) {
            loadDataWaitController.hidden();
        }
    }

    /**
     * Setting docRelease to null makes forward a no-op until the next load. The book and type
     * fields stay disabled and keep their text until initDocRelease overwrites them.
     */
    public void resetView() {
        docReleaseView.requestFocus();
        attachFileVBox.getChildren().clear();
        symbolTextField.clear();
        userSignDataLabel.setText("");
        destinations.clear();
        docRelease = null;
    }

    // -- initCustom iso
    public void initCustomIOS() {
        if (Platform.isIOS()) {
            TextFieldDetector.Lookup(docReleaseView).settingTextField(ModeTextField.LIGHT);
            ComponentCustomIOS.removeInputControl();
        }
        ComponentCustomIOS.nofocusInputControl(symbolTextField);
    }
}
