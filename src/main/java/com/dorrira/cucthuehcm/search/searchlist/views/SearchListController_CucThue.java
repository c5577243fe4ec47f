/*
 * Runs the tax-office search screen: it sets up the list view, app bar and lifecycle listeners,
 * and then searches a remote service hub on a background thread. `initialize` wires everything in
 * a fixed order. Navigation, showing and shown events all lead to `onSearch`, which calls
 * `initSearch`. `initSearch` resets the shared `obsList`, `count`, `end` and `searchGeneration`,
 * then starts a daemon thread that requests the first page of 50. A one-shot list listener copies
 * the returned documents into `obsList` on the FX thread, but only if no newer search has started
 * since.
 */
package com.dorrira.cucthuehcm.search.searchlist.views;

import com.gluonhq.charm.down.plugins.ModeTextField;
import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.Icon;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.doclist.views.DocCellController_CucThue;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.documentmanager.model.search.SearchData;
import com.dorrira.documentmanager.model.statistics.Document;
import com.dorrira.documentmanager.search.searchlist.views.SearchListController;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.navigation.views.DrawerManager;
import com.dorrira.notification.views.NotificationHelp;
import com.dorrira.service.cache.memory.ObservableListCache;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.TextFieldDetector;
import com.dorrira.util.ThreadUtils;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXMLLoader;

public class SearchListController_CucThue extends SearchListController{

    @Override
    public void initialize() {
        // `initialComponent` runs first because it loads `searchBundle`, which `setAppBarName` and
        // `initSearch` read once the later listeners fire.
        initialComponent();
        initializeOnShowing();
        initializeShowing();
        initializeOnShown();
        initialSortDoc();
        initialFilterDoc();
        initialEvent();
        loadMoreData();
        initializeOnHidden();
    }

    @Override
    public void initialComponent(){
        searchBundle = ResourceBundle.getBundle("com.dorrira.documentmanager.search.searchlist.views.search", DocumentManager.VI_LOCALE);
        TransitionUtils.setTransitionView(searchView);
        searchButton.setGraphic(new Icon(MaterialDesignIcon.SEARCH));
        searchButton.setDefaultButton(true);
        searchListView.setFloatingHeaderVisible(false);
        ComponentUtils.addNavGesture(searchView);
    }

    @Override
    public void initializeOnShowing(){
        // The listener fires on every invalidation, so the `get()` check limits it to the flag
        // turning true. Each time, the parameters and both date pickers are reset and a fresh
        // search runs.
        DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_SEARCH.addListener(observable -> {
            if(DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_SEARCH.get()) {
                initParam();
                setAppBarName();
                nssFromDatePicker = null;
                nssToDatePicker = null;
                onSearch();
            }
        });
        searchView.setOnShowing(event -> {
            if(!ObservableListCache.obsListSearchList.isEmpty())
                if(searchListView.getPlaceholder() != null) {
                    searchListView.getPlaceholder().setVisible(true);
                }
        });
    }

    @Override
    public void initializeShowing(){
        // The app bar is cleared before the menu icon, title and notification icon are added. This
        // stops action items from piling up when the view is shown again.
        searchView.showingProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue) {
                ComponentUtils.setVisibleAppBar();
                nssAppBar.clear();
                nssAppBar.setNavIcon(MaterialDesignIcon.MENU.button(e -> MobileApplication.getInstance().getDrawer().open()));
                setAppBarName();
                nssAppBar.getActionItems().add(new NotificationHelp().createIconNotify("bakcnotify_searchlist"));
            }
        });
    }

    @Override
    public void initializeOnShown(){
        searchView.setOnShown(event -> {
            ConnectivityServiceWifiAndCellPhoneData.checkWifiOrCellPhoneDataStackPane();
            // The search field is disabled while the sort or filter image is pressed. Calling
            // `bind` again on a later showing replaces the earlier binding.
            searchTextField.disableProperty().bind(sortImageView.pressedProperty().isEqualTo(new SimpleBooleanProperty(true)).or(filterImageView.pressedProperty().isEqualTo(new SimpleBooleanProperty(true))));
            TextFieldDetector.Lookup(searchTextField).settingTextField(ModeTextField.LIGHT);
            DocumentManager.DETAIL_TASK_VIEW = -1;
            // With an empty cache a new search runs. Otherwise the filter view goes back to its
            // defaults and the earlier results are restored through `LoadDataBack`.
            if(ObservableListCache.obsListSearchList.isEmpty()) {
                super.initParam();
                onSearch();
                nssFromDatePicker = null;
                nssToDatePicker = null;
            } else {
                super.resetViewFilterDefault();
                LoadDataBack();
            }
        });
    }

    @Override
    public void setAppBarName() {
        String nameFormParent = ServiceCache.getValue("menu_parent_label_name");
        // The title joins the bundle's "searchthue" text, " - ", and the parent menu label cached
        // in `ServiceCache`.
        nssAppBar.setTitleText(searchBundle.getString("searchthue") + " - " + nameFormParent);
    }

    @Override
    public void onSearch(){
        // The time range and organization editor id are passed as 0, the label code comes from the
        // cached tree selection, and the sort order comes from `filterAscending`.
        initSearch(ServiceCache.getValue("navigation_choice_treeitem"), searchTextField.getText(), 0, 0, filterAscending, 0);
    }

    @Override
    public void initSearch(String labelCode, String keywords, final long fromTime, final long toTime, final boolean ascending, final long organizationEditorId) {
        obsList.clear();
        // Each call takes a new generation number, and the callback keeps its own copy. Example:
        // search A gets 3 and search B then gets 4. When A's results arrive, 3 != 4, so A's
        // listener detaches without touching `obsList`.
        final int generation = ++searchGeneration;
        // `count` and `end` stay 0 until the first page arrives. `end` then becomes 50, the page
        // size requested below.
        count = 0;
        end = 0;
        setLoadData(true);
        LoadDataWaitController.showProcessBar(searchListView);

        sortImageView.setVisible(true);
        filterImageView.setVisible(true);

        this.navigationChoiceTreeItem = labelCode;
        // When the label code qualifies, the class name is the code from its fourth character on,
        // e.g. "abcXyz" gives "Xyz". Otherwise it comes from the combo box, which must then have a
        // selected item.
        if(checkLabelCodeForFormSearh()) {
            this.classNameSelection = this.navigationChoiceTreeItem.substring(3);
        } else {
            this.singleSelectionModel = searchComboBox.getSelectionModel();
            this.classNameSelection = this.singleSelectionModel.getSelectedItem().getClassName();
        }

        Runnable taskR = () -> {
            // The worker waits 200 ms before sending the request.
            ThreadUtils.delay(200);
            // Account entry 0 is the base URL, to which the service path is appended. Entries 1, 2
            // and 3 are passed through as they are. The request asks for page 1 with 50 rows,
            // ordered by "dateSearch".
            ObservableList<SearchData> observableListGluonConnect = searchHelps.countAndListDocSeachGluonConnect(
                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                    "00",
                    "000107",
                    keywords,
                    this.classNameSelection,
                    fromTime,
                    toTime,
                    "dateSearch",
                    ascending,
                    50,
                    1,
                    organizationEditorId,
                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
            // Handles the first non-empty result, then detaches itself
            listChangeListener = new ListChangeListener<SearchData>() {
                @Override
                public void onChanged(Change<? extends SearchData> change) {
                    // Only a change that leaves the list non-empty is handled. The UI updates are
                    // posted with `Platform.runLater` because the change may come from a non-FX
                    // thread.
                    if (!change.getList().isEmpty()) {
                        Platform.runLater(() -> {
                            if (generation != searchGeneration) {
                                observableListGluonConnect.removeListener(this);
                                return;
                            }
                            // The first element carries both the total count and the documents of
                            // the page.
                            SearchData searchData = change.getList().get(0);
                            if (!searchHelps.countAndListDocSeach(searchData).isEmpty()) {
                                count = searchData.getCount();
                                end = 50;
                                countLabel.setText(searchBundle.getString("countall") + " ");
                                totalResultLabel.setText(String.valueOf(count));
                                ObservableList<Document> obsListSearchResult = searchHelps.countAndListDocSeach(searchData);
                                obsList.addAll(obsListSearchResult);
                                searchListView.scrollTo(obsListSearchResult.get(0));
                            } else {
                                obsList.clear();
                                countLabel.setText(searchBundle.getString("countall") + " ");
                                totalResultLabel.setText(String.valueOf(0));
                                searchListView.setPlaceholder(ComponentUtils.setPlaceholderForCharmListView(searchBundle.getString("listEmtry"), "/com/dorrira/documentmanager/assets/icons/search_empty_x1.jpg"));
                            }
                            // Detaching after the first handled change keeps later changes to the
                            // same list from adding the rows again.
                            observableListGluonConnect.removeListener(this);
                        });
                    }
                }
            };
            observableListGluonConnect.addListener(listChangeListener);
        };

        // The items and the cell factory are set on the calling thread before the worker starts.
        // Each cell gets the bundle and the selected tree-item code.
        searchListView.setItems(obsList);
        searchListView.setCellFactory(view -> new DocCellController_CucThue(searchBundle, this.navigationChoiceTreeItem));

        Thread thread = new Thread(taskR);
        // As a daemon, the worker does not keep the JVM alive after the application exits.
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public View getView() {
        View view;
        try {
            // The FXML is resolved relative to this class. On `IOException` the stack trace is
            // printed and an empty `View` is returned, so callers never receive null.
            view = FXMLLoader.load(SearchListController_CucThue.class.getResource("searchlist-cucthue.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            view = new View();
        }
        return view;
    }
}
