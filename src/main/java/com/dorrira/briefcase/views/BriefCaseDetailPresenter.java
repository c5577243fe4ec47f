/*
 * Drives the briefcase detail screen: it labels the tabs from a Vietnamese resource bundle, builds
 * a bottom-sheet sort layer and toggles an inline filter panel. It also runs searches that fill
 * briefCaseDetailTaskCharmListView through obsList. A search clears obsList, shows the list and
 * starts a daemon thread that attaches a one-shot listener; the listener posts its result back to
 * the FX thread. The sort controller receives this presenter, and filterAscending carries the
 * chosen sort direction into the next onSearch call. isFilterAction and holdValueFilter record
 * whether the filter panel is open and whether its controls were already set up.
 */
package com.dorrira.briefcase.views;

import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.control.Icon;
import com.gluonhq.charm.glisten.layout.layer.SidePopupView;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.briefcase.views.dialog.BriefCaseDetailTaskDialogSortController;
import com.dorrira.briefcase.views.doc.BriefCaseDocListView;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.documentmanager.model.search.SearchData;
import com.dorrira.documentmanager.model.statistics.Document;
import com.dorrira.documentmanager.search.SearchHelps;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.textfieldautocompletion.model.TextFieldVni;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.geometry.Side;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class BriefCaseDetailPresenter {

    public ResourceBundle briefCaseBundle;
    @FXML
    public VBox fileVBox;
    @FXML
    public HBox searchFilterHBox;
    public Button searchFilterButton;
    /**
     * Starts false and is read only when onSearch builds its call, so a change made through
     * setFilterAscending takes effect on the next search.
     */
    public boolean filterAscending = false;
    /**
     * True while the filter panel is open; filterAction sets it and resetViewFilterDefault clears
     * it, so the filter icon works as a toggle.
     */
    public boolean isFilterAction = false;
    /**
     * Becomes true the first time the panel is closed or a filter search runs, after which
     * reopening the panel skips createComboboxOrg and keeps the control texts and bindings as they
     * are.
     */
    private boolean holdValueFilter = false;
    @FXML
    public ImageView filterImageView;
    @FXML
    public HBox filterImageHbox;
    @FXML
    public VBox filterVBox;
    @FXML
    public ImageView sortImageView;
    @FXML
    public HBox sortImageHBox;
    /**
     * Stays null until showLayer first asks the factory registered in createSortPopup for the
     * layer.
     */
    public SidePopupView sortPopupView;
    @FXML
    public Button organizationButton;
    @FXML
    public Button userSendButton;
    @FXML
    public CharmListView<Object, String> taskCharmListView;
    @FXML
    public Button searchButton;
    @FXML
    public TabPane briefCaseDetailTabPane;
    @FXML
    public Tab taskTab;
    @FXML
    public Tab fileTab;
    @FXML
    public Tab docTab;
    @FXML
    private View briefCaseDetailView;
    @FXML
    public AppBar nssAppBar;
    @FXML
    public VBox topVbox;
    @FXML
    public TextFieldVni titleTextFieldVni;
    @FXML
    public CheckBox choiceTaskBriefCaseCheckBox;
    @FXML
    public CharmListView<Document, String> briefCaseDetailTaskCharmListView;
    @FXML
    Label countLabel;
    @FXML
    Label totalResultLabel;
    public SearchHelps searchHelps = new SearchHelps();
    public ObservableList<Document> obsList = FXCollections.observableArrayList();
    public int countAll = 0;
    public int end = 0;
    /**
     * This instance only supplies the FXMLLoader in createSortPopup and is then replaced by the
     * controller that the loader creates.
     */
    public BriefCaseDetailTaskDialogSortController briefCaseDetailTaskDialogSortController = new BriefCaseDetailTaskDialogSortController();
    /**
     * Kept in a field so that the listener's own body can remove itself from the list by
     * reference.
     */
    public ListChangeListener<SearchData> listChangeListener = null;

    /**
     * Order matters: initialBundle must run before the steps that read briefCaseBundle, and
     * initDatePickerAndFilterButton creates searchFilterButton before initialEvent attaches a
     * handler to it.
     */
    public void initialize() {
        initialBundle();
        initialComponent();
        initDatePickerAndFilterButton();
        initialSort();
        initialFilter();
        initializeOnShowing();
        initialShowingProperty();
        initialOnShown();
        initializeOnHiding();
        initialOnHidden();
        initialEvent();
        initialDoc();
    }

    public void initialBundle() {
        briefCaseBundle = ResourceBundle.getBundle("com.dorrira.briefcase.views.briefcase", DocumentManager.VI_LOCALE);
    }

    public void initialComponent() {
        TransitionUtils.setTransitionView(briefCaseDetailView);
        taskTab.setText(briefCaseBundle.getString("briefCaseTask"));
        docTab.setText(briefCaseBundle.getString("briefCaseDoc"));
        fileTab.setText(briefCaseBundle.getString("file"));
        searchButton.setGraphic(new Icon(MaterialDesignIcon.SEARCH));
        // As the default button it fires on Enter, so pressing Enter in the title field runs
        // onSearch.
        searchButton.setDefaultButton(true);
          ComponentUtils.disableNavDrawerGesture(briefCaseDetailTabPane);
    }

    public void initializeOnShowing() {
    }

    public void initialShowingProperty() {
        // Runs on every show, not once, so the title re-reads briefcase_docnumber from the cache,
        // and clear() drops items left on the shared app bar by the previous view.
        briefCaseDetailView.showingProperty().addListener((ObservableValue<? extends Boolean> value, Boolean oldValue, Boolean newValue) -> {
            if (newValue) {
                ComponentUtils.setVisibleAppBar();

                nssAppBar.clear();
                nssAppBar.setTitleText(DocumentManager.MAIN_BUNDLE.getString("briefcasedetail") + ": " + ServiceCache.getValue("briefcase_docnumber"));
                nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button((ActionEvent event) -> {
                    HelpSwitchView.prepareEventBack("briefcase");
                }));
            }
        });
    }

    public void initialOnShown() {
    }

    public void initializeOnHiding() {
    }

    public void initialOnHidden() {
    }

    public void initialEvent() {
        topVbox.setOnMouseReleased((MouseEvent event) -> {
            // Tapping the top area hides the on-screen keyboard; consuming the event keeps it from
            // reaching parent handlers.
            event.consume();
            ComponentUtils.hiddenKeyboard(totalResultLabel);
        });
        // The checkbox only consumes its action; its state is read when onSearch runs.
        choiceTaskBriefCaseCheckBox.setOnAction((ActionEvent event) -> {
            event.consume();
        });
        searchButton.setOnAction((ActionEvent event) -> {
            event.consume();
            onSearch();
        });
        // onSubmitFilter replaces this handler once the filter panel is first opened.
        searchFilterButton.setOnMouseReleased((MouseEvent event) -> {
            event.consume();
                        onSearch();
            resetViewFilterDefault();
            holdValueFilter = true;
        });
        sortImageHBox.setOnMouseReleased((MouseEvent event) -> {
            event.consume();
            // The layer name must match the one registered in createSortPopup, or no layer is
            // found.
            MobileApplication.getInstance().showLayer("BRIEFCASEDETAIL_TASK_SEARCH_SORT_BOTTOM_POPUP");
        });
        filterImageHbox.setOnMouseReleased((MouseEvent event) -> {
            event.consume();            
            filterAction();
        });

    }

    public void initialSort() {
        createSortPopup();
        sortImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic-sort.png", DocumentManager.class));
    }

    public void createSortPopup() {
        FXMLLoader fxmlLoader = briefCaseDetailTaskDialogSortController.getFXMLLoaderSort();
        try {
            // The sort view is loaded once here and reused every time the layer factory builds the
            // popup.
            View viewHandle = (View) fxmlLoader.load();
            briefCaseDetailTaskDialogSortController = (BriefCaseDetailTaskDialogSortController) fxmlLoader.getController();
            // The loaded controller receives this presenter before its actions are wired, so those
            // actions can call back into it.
            briefCaseDetailTaskDialogSortController.initViewSortBriefCase(this);
            briefCaseDetailTaskDialogSortController.initActionSortBriefCase();
            viewHandle.setStyle("-fx-background-radius: 10 10 0 0;");// set style cho bottom sheet
            // If loading throws IOException, the stack trace is printed and nothing is registered
            // under this layer name.
            MobileApplication.getInstance().addLayerFactory("BRIEFCASEDETAIL_TASK_SEARCH_SORT_BOTTOM_POPUP", () -> {
                sortPopupView = new SidePopupView(viewHandle, Side.BOTTOM, true);
                return sortPopupView;
            });

        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public void initialFilter() {
        filterImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic-filter.png", DocumentManager.class));
    }

    public void onSearch() {
        // "My tasks" is passed as "1" when ticked, else "0". The date range and the organization
        // are passed as 0, and the sort direction comes from filterAscending.
        initSearch(choiceTaskBriefCaseCheckBox.isSelected() ? "1" : "0", titleTextFieldVni.getText(), 0, 0, filterAscending, 0);
    }

    public void initSearch(String checkbox, String title, long fromReceiveDate, long toReceiveDate, boolean ascending, long organizationEditorId) {
        // Clearing first means the list shows only the new search's documents.
        obsList.clear();
        sortImageView.setVisible(true);
        filterImageView.setVisible(true);
        // This runs on the daemon thread, while the UI changes inside the listener are sent
        // through Platform.runLater because the change may arrive off the FX thread.
        Runnable taskR = () -> {
            
            ObservableList<SearchData> observableListGluonConnect = FXCollections.observableArrayList();
            listChangeListener = new ListChangeListener<SearchData>() {
                @Override
                public void onChanged(ListChangeListener.Change<? extends SearchData> c) {
                    // Empty changes are ignored, and only the first SearchData in the list is
                    // read.
                    if (!c.getList().isEmpty()) {
                        Platform.runLater(() -> {
                            SearchData searchData = ((SearchData) c.getList().get(0));
                            countLabel.setText(briefCaseBundle.getString("countall") + " ");
                            // countAndListDocSeach is called here to test for results and again
                            // below to get them; the list is scrolled to the first returned
                            // document.
                            if (!searchHelps.countAndListDocSeach(searchData).isEmpty()) {
                                countAll = searchData.getCount();
                                // Set together with countAll each time a search returns documents.
                                end = 50;
                                totalResultLabel.setText(String.valueOf(countAll));
                                ObservableList<Document> obsListSearchResult = searchHelps.countAndListDocSeach(searchData);
                                obsList.addAll(obsListSearchResult);
                                briefCaseDetailTaskCharmListView.scrollTo(obsListSearchResult.get(0));

                            } else {
                                totalResultLabel.setText(String.valueOf(0));
                                briefCaseDetailTaskCharmListView.setPlaceholder(ComponentUtils.setPlaceholderForCharmListView(briefCaseBundle.getString("listEmtry"), "/com/dorrira/documentmanager/assets/icons/search_empty_x1.jpg"));
                            }
                            briefCaseDetailTaskCharmListView.setRefreshIndicatorVisible(false);
                            // Removing the listener after the first non-empty change means each
                            // search handles one response.
                            observableListGluonConnect.removeListener(listChangeListener);
                        });
                    }
                }
            };

            observableListGluonConnect.addListener(listChangeListener);
        };
        // Before the background work starts, obsList holds one document numbered HSCV 001, and
        // search results are appended after it.
        Document document1 = new Document();
        document1.setDocNumberFull("HSCV 001");
        obsList.add(document1);
        briefCaseDetailTaskCharmListView.setItems(obsList);

        // The cell factory is set again on every search, each time with a fresh
        // BriefCaseListCellController using the same bundle.
        briefCaseDetailTaskCharmListView.setCellFactory((CharmListView<Document, String> briefCaseCharmListView) -> new BriefCaseListCellController(briefCaseBundle));
        Thread thread = new Thread(taskR);
        // As a daemon, the thread does not keep the JVM alive when the application exits.
        thread.setDaemon(true);
        thread.start();
    }

    public void onSearchFilter(long fromReceiveDate, long toReceiveDate, long organizationEditorId) {
    }

    public void filterAction() {
        
        // First tap: the panel opens, the icon turns active and the main search button is removed
        // from layout. Second tap: resetViewFilterDefault closes the panel.
        if (!isFilterAction) {
            updateFilterGridPane(true);
            filterImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic-filter-ac.png", DocumentManager.class));
            isFilterAction = true;
            // Runs only until holdValueFilter is first set, so the controls are set up on the
            // first open only.
            if (!holdValueFilter) {
                createComboboxOrg();
            }
            searchButton.setVisible(false);
            searchButton.setManaged(false);
            // Tapping inside the panel hides the keyboard; the handler is set again on each open,
            // replacing the previous one.
            filterVBox.setOnMouseReleased((MouseEvent event) -> {
                event.consume();
                ComponentUtils.hiddenKeyboard(filterVBox);
            });
            onSubmitFilter();
        } else {
            resetViewFilterDefault();
            holdValueFilter = true;
        }                     
    }

    public void createComboboxOrg() {
        choiceTaskBriefCaseCheckBox.setText("Nhiệm vụ của tôi");
        // Binding to the panel width makes each control span the panel and follow later resizes.
        choiceTaskBriefCaseCheckBox.prefWidthProperty().bind(filterVBox.widthProperty());
        choiceTaskBriefCaseCheckBox.setId("0");

        userSendButton.setText("Chọn đơn vị phụ trách");
        userSendButton.prefWidthProperty().bind(filterVBox.widthProperty());
        userSendButton.setId("0");

        organizationButton.setText("Chọn đơn vị phụ trách");
        organizationButton.prefWidthProperty().bind(filterVBox.widthProperty());
        organizationButton.setId("0");
        
        ServiceCache.getValue("partitionValue");
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
            if (internet) {
            }
        });
        

    }

    public void onSubmitFilter() {
        // setOnMouseReleased replaces the handler set in initialEvent, so this handler also runs
        // the search and collapses the filter panel.
        searchFilterButton.setOnMouseReleased((MouseEvent event) -> {
            event.consume();            
            onSearch();
            resetViewFilterDefault();
            holdValueFilter = true;
        });
    }

    public void initDatePickerAndFilterButton() {
        // The button is built in code rather than from FXML, so it exists only after this method
        // runs.
        searchFilterButton = new Button();
        searchFilterButton.setGraphic(new Icon(MaterialDesignIcon.SEARCH));
        searchFilterButton.getStyleClass().add("btn-searchButton");
        searchFilterHBox.getChildren().add(searchFilterButton);
    }

    public void resetViewFilterDefault() {
        // searchButton is shown again because opening the filter panel had hidden it and removed
        // it from layout.
        updateFilterGridPane(false);
        isFilterAction = false;
        searchButton.setVisible(true);
        searchButton.setManaged(true);
        filterImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic-filter.png", DocumentManager.class));
    }

    public void updateFilterGridPane(boolean status) {
        // Visibility and managed state change together, so a hidden panel also gives up its layout
        // space.
        filterVBox.setVisible(status);
        filterVBox.setManaged(status);
    }

    public void initialDoc() {
        // The document tab's content is built once, during initialize.
        docTab.setContent(new BriefCaseDocListView().getView());
    }

    public void hideSortPopup() {
        sortPopupView.hide();
    }

    public boolean isFilterAscending() {
        return filterAscending;
    }

    public void setFilterAscending(boolean filterAscending) {
        // Changing the direction does not start a search by itself; it only changes what the next
        // onSearch call sends.
        this.filterAscending = filterAscending;
    }
}
