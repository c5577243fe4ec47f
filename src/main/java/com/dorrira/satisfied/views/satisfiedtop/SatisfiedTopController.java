/*
 * Shows a ranked list of units or fields by citizen satisfaction rate for the current year.
 * Showing the view, or the drawer navigation property turning true, runs resetView, which rebuilds
 * the sort combo box and hooks a listener to the id of the typeSortCombobox button. A change of
 * that id is read as the chosen key; unitAscending then sets the shared url and ascending fields,
 * initData fills fromDate and toDate, and initSatisfiedReviewTops requests the data. The request
 * result arrives through an observable list whose listener fills dataVBox with one
 * SatisfiedTopVBoxController row per item.
 */
package com.dorrira.satisfied.views.satisfiedtop;

import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.modelsatisfied.model.SatisfiedReviewTopLists;
import com.dorrira.navigation.views.DrawerManager;
import com.dorrira.notification.views.NotificationHelp;
import com.dorrira.nsscomponent.model.ComboBoxData;
import com.dorrira.satisfied.model.SatisfiedReviewTop;
import com.dorrira.satisfied.model.SatisfiedReviewTopList;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.NSSComboBox;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.InvalidationListener;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;

public class SatisfiedTopController {

    @FXML
    private View satisfiedView;

    @FXML
    private AppBar nssAppBar;

    @FXML
    VBox dataVBox;

    @FXML
    private Button typeSortCombobox;

    // initialize language
    private ResourceBundle satisfiedBundle;

    /**
     * Holds the listener created by the most recent request; each request replaces it with a new
     * one.
     */
    ListChangeListener<SatisfiedReviewTopList> listChangeListenerSatisfiedReviewTopList = null;

    /**
     * Reloads the combo box and data when the drawer navigation property is true at the time it is
     * invalidated.
     */
    private final InvalidationListener navigationSatisfiedTopListener = observable -> {
        if (DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_SATISFIED_TOP.get()) {
            resetView();
        }
    };

    /**
     * The selected option is carried by the button's id, so its value ("1" to "4") is the key that
     * picks the endpoint and order.
     */
    private final InvalidationListener typeSortIdListener = observable -> {
        String key = typeSortCombobox.getId();
        unitAscending(key);
    };

    // loading wait
    protected LoadDataWaitController loadDataWaitController;
    // date format
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    // create comboBox
    private NSSComboBox typeSortComboBox = new NSSComboBox();

    // from date
    private Date fromDate;
    // to date
    private Date toDate;

    /**
     * Stays empty until unitAscending gets a known key, so a request made before that uses only
     * the server prefix.
     */
    private String url = "";
    private boolean ascending = true;
    /**
     * start and end are never changed here and are sent to the request as -1.
     */
    private int start = -1;
    private int end = -1;

    /**
     * Falls back to an empty View when the FXML cannot be loaded.
     */
    @Deprecated
    public View getView() {
        View view;
        try {
            view = FXMLLoader.load(SatisfiedTopController.class.getResource("satisfiedtop.fxml"));
        } catch (IOException e) {
            view = new View();
        }
        return view;
    }

    /**
     * initialize this controller
     */
    public void initialize() {

        // Labels come from the bundle of the satisfiedall view package, in
        // DocumentManager.VI_LOCALE.
        satisfiedBundle = ResourceBundle.getBundle(
                "com.dorrira.satisfied.views.satisfiedall.satisfiedall",
                DocumentManager.VI_LOCALE);

        // Removing before adding keeps repeated shows from registering the navigation listener
        // more than once.
        satisfiedView.setOnShown(event -> {
            resetView();
            DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_SATISFIED_TOP.removeListener(navigationSatisfiedTopListener);
            DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_SATISFIED_TOP.addListener(navigationSatisfiedTopListener);
        });

        // check on showing
        satisfiedView.showingProperty().addListener((value, oldValue, newValue) -> {
            // The app bar is cleared first because it is rebuilt on every show; without clear()
            // the notification action would be added again each time.
            if (newValue) {
                // visible app bar
                ComponentUtils.setVisibleAppBar();
                nssAppBar.clear();
                nssAppBar.setTitleText(satisfiedBundle.getString("satisfiedtop"));
                // add button handler drawer menu icon
                nssAppBar.setNavIcon(MaterialDesignIcon.MENU.button(e -> MobileApplication.getInstance().getDrawer().open()));
                nssAppBar.getActionItems().add(new NotificationHelp().createIconNotify("satisfiedtop"));
            }
        });

        ComponentUtils.addNavGesture(satisfiedView);
    }

    /**
     * Using combobox
     */
    public void initUnitTypeComboBox() {
        // create data for combo box
        ObservableList<ComboBoxData> values = FXCollections.observableArrayList();
        // The first option is pre-checked, so the highest-rate units list is the initial choice.
        ComboBoxData person = new ComboBoxData("10 đơn vị có tỷ lệ hài lòng cao nhất", "1");
        person.setCheck(true);
        values.add(person);
        ComboBoxData department = new ComboBoxData("10 đơn vị có tỷ lệ hài lòng thấp nhất", "2");
        values.add(department);
        ComboBoxData object = new ComboBoxData("10 lĩnh vực có tỷ lệ công dân hài lòng cao nhất", "3");
        values.add(object);
        ComboBoxData address = new ComboBoxData("10 lĩnh vực có tỷ lệ công dân hài lòng thấp nhất", "4");
        values.add(address);

        // Removing before adding keeps one id listener on the button even though resetView runs on
        // every show and navigation.
        typeSortCombobox.idProperty().removeListener(typeSortIdListener);
        typeSortCombobox.idProperty().addListener(typeSortIdListener);

        typeSortComboBox.initComboBox(typeSortCombobox, values);
    }

    /**
     * Keys "1" and "3" request descending order (highest rates), "2" and "4" ascending (lowest);
     * "1"/"2" use the unit endpoint and "3"/"4" the field endpoint. An unknown key leaves url and
     * ascending as they were but still reloads data.
     */
    public void unitAscending(String key) {
        switch (key) {
            case "1":
                ascending = false;
                url = "/sh-portlet/service-hub/db-satisfied-reviews-topunit";
                break;
            case "2":
                ascending = true;
                url = "/sh-portlet/service-hub/db-satisfied-reviews-topunit";
                break;
            case "3":
                ascending = false;
                url = "/sh-portlet/service-hub/db-satisfied-reviews-topfield";
                break;
            case "4":
                ascending = true;
                url = "/sh-portlet/service-hub/db-satisfied-reviews-topfield";
                break;
        }
        initData();
    }

    public void initData() {
        // date now
        LocalDate now = LocalDate.now();
        int yearNow = now.getYear();
        // The range runs from January to December of the current year; createFromToDate widens it
        // to the first day of January at 00:00 and the last day of December at 23:59.
        LocalDate fromLocalDate = LocalDate.of(yearNow,1,1);
        LocalDate toLocalDate = LocalDate.of(yearNow,12,1);
        createFromToDate(fromLocalDate, toLocalDate);

        // init data satisfied top
        initSatisfiedReviewTops();
    }

    /**
     * create from date and to date
     * @param fromLocalDate - from date
     * @param toLocalDate - to date
     */
    public void createFromToDate(LocalDate fromLocalDate, LocalDate toLocalDate) {
        try {
            // The date text is joined with " 00:00" or " 23:59" so the whole string fits the
            // "yyyy-MM-dd HH:mm" pattern of dateFormat.
            fromDate = dateFormat.parse(DateUtils.getFirstDayOfMonth(fromLocalDate).toString() + " 00:00");
            toDate = dateFormat.parse(DateUtils.getLastDayOfMonth(toLocalDate).toString() + " 23:59");
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 1) show wait loading data
     * 2) show data
     */
    public void initSatisfiedReviewTops() {
        // check internet
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
            if (internet) {
                // One wait controller is created lazily and reused by later requests on this view.
                if (loadDataWaitController == null) {
                    loadDataWaitController = new LoadDataWaitController(satisfiedView);
                }

                loadDataWaitController.setPositionBottomProgressIndicator(true);
                loadDataWaitController.show();

                SatisfiedReviewTopLists satisfiedReviewTopLists = new SatisfiedReviewTopLists();
                // The full address is account entry 0 followed by the endpoint path; entries 1, 2
                // and 3 fill the other request arguments, and the dates are sent as epoch
                // milliseconds.
                ObservableList<SatisfiedReviewTopList> observableListGluonConnect = satisfiedReviewTopLists.satisfiedReviewTopList(new StringBuilder().append(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)).append(url).toString(),
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                        fromDate.getTime(), toDate.getTime(), start, end, ascending,  DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));

                listChangeListenerSatisfiedReviewTopList = new ListChangeListener<SatisfiedReviewTopList>() {

                    @Override
                    public void onChanged(Change<? extends SatisfiedReviewTopList> c) {
                        // Only the first element of the result list is read; if the list is empty
                        // or that element is null, dataVBox keeps its old content but the wait
                        // indicator is still hidden.
                        if (!c.getList().isEmpty()) {
                            SatisfiedReviewTopList satisfiedReviewTopList = c.getList().get(0);
                            if (satisfiedReviewTopList != null){
                                List<SatisfiedReviewTop> satisfiedReviewTops = satisfiedReviewTopList.getList();
                                if (satisfiedReviewTops != null) {
                                    if (!satisfiedReviewTops.isEmpty()) {
                                        // Old rows are cleared before the new ones are added, so
                                        // each response replaces the whole list.
                                        dataVBox.getChildren().clear();
                                        for (int i=0;i<satisfiedReviewTops.size();i++){
                                            dataVBox.getChildren().add(new SatisfiedTopVBoxController(satisfiedReviewTops.get(i)));
                                        }
                                    } else {
                                        // show label no data
                                        dataVBox.getChildren().clear();
                                        dataVBox.getChildren().add(new Label("Không có dữ liệu"));
                                    }
                                } else {
                                    dataVBox.getChildren().clear();
                                    dataVBox.getChildren().add(new Label("Không thể kết nối với server"));
                                }
                            }
                        }

                        // hidden loading wait progress indicator
                        loadDataWaitController.hidden();

                        // The listener removes itself after the first change, so each request
                        // updates the view once.
                        observableListGluonConnect.removeListener(this);
                    }
                };
                observableListGluonConnect.addListener(listChangeListenerSatisfiedReviewTopList);
            }
        });
    }

    public void resetView() {
        // Using combobox
        initUnitTypeComboBox();
    }

}
