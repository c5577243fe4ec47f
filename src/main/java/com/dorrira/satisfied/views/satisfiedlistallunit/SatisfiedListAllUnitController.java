/*
 * Shows a ranking of units by satisfied or unsatisfied review rate for the current calendar year,
 * using a Gluon View, an app bar and a sort button. Each time the view is shown, and each time the
 * drawer's navigation flag turns true, resetView rebuilds the two sort options and watches the
 * sort button's id. An id change runs unitAscending, which sets the satisfied flag, stores it in
 * ServiceCache under "satisfied", computes the year's date range and requests the list from the
 * server. A one-shot list listener then fills dataVBox with one SatisfiedListAllUnitVBoxController
 * per entry, and those rows read the same cache key, so it must be written before the request.
 */
package com.dorrira.satisfied.views.satisfiedlistallunit;

import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.modelsatisfied.model.SatisfiedReviewsListallunits;
import com.dorrira.navigation.views.DrawerManager;
import com.dorrira.notification.views.NotificationHelp;
import com.dorrira.nsscomponent.model.ComboBoxData;
import com.dorrira.satisfied.model.SatisfiedReviewTop;
import com.dorrira.satisfied.model.SatisfiedReviewTopList;
import com.dorrira.service.cache.memory.ServiceCache;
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

public class SatisfiedListAllUnitController {

    /**
     * Helper that receives the typeSortCombobox button and the option list in
     * initUnitTypeComboBox; it is created once in the constructor and reused on every reset.
     */
    private NSSComboBox typeSortComboBox;
    @FXML
    private View satisfiedView;
    @FXML
    private AppBar nssAppBar;
    @FXML
    private Button typeSortCombobox;
    private Date fromDate;
    private Date toDate;
    /**
     * Paging bounds sent as they are with each request; nothing in this class changes them from
     * -1.
     */
    private int start = -1;
    private int end = -1;
    /**
     * True ranks by satisfied rate and false by unsatisfied rate; it is set from the sort key in
     * unitAscending and copied into ServiceCache for the row widgets.
     */
    boolean satisfied = true;
    /**
     * Sent with the request; it starts true, but unitAscending sets it to false before each
     * request it triggers, and nothing sets it back.
     */
    private boolean ascending = true;
    private ResourceBundle satisfiedBundle;

    @FXML
    VBox dataVBox;
    @FXML
    Label satisfiedLabel;
    LoadDataWaitController loadDataWaitController;
    ListChangeListener<SatisfiedReviewTopList> listChangeListenerSatisfiedReviewTopList = null;

    /**
     * Held in a field so initUnitTypeComboBox can remove this exact instance before adding it
     * again; a new lambda on each reset would stack listeners and reload the data once per
     * listener.
     */
    private final InvalidationListener typeSortIdListener = observable -> {
        String key = typeSortCombobox.getId();
        unitAscending(key);
    };
    /**
     * The pattern must match the "yyyy-MM-dd" date text plus the " HH:mm" suffix built in
     * createFromToDate, or parsing fails.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public SatisfiedListAllUnitController() {
        typeSortComboBox = new NSSComboBox();
    }

    /**
     * Loads the view from satisfiedlistallunit.fxml next to this class; on an IOException it
     * returns an empty View and the error is not reported.
     */
    @Deprecated
    public View getView() {
        View view;
        try {
            view = (View) FXMLLoader.load(SatisfiedListAllUnitController.class.getResource("satisfiedlistallunit.fxml"));
        } catch (IOException e) {
            view = new View();
        }
        return view;
    }

    public void initialize() {
        // Loaded first because the showing listener below reads the app bar title from this
        // bundle.
        satisfiedBundle = ResourceBundle.getBundle("com.dorrira.satisfied.views.satisfiedall.satisfiedall", DocumentManager.VI_LOCALE);

        satisfiedView.setOnShown(event -> {
            resetView();
        });
        // Shares resetView with the shown handler, so the sort options are rebuilt both on show
        // and when navigation sets this flag to true; a change to false does nothing.
        DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_SATISFIED_ALLLIST.addListener(observable -> {
            // resetView after load navigation
            if (DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_SATISFIED_ALLLIST.get()) {
                resetView();
            }
        });
        satisfiedView.showingProperty().addListener((value, oldValue, newValue) -> {
            if (newValue) {
                ComponentUtils.setVisibleAppBar();
                // Cleared before refilling so the action items added below do not pile up each
                // time the view is shown again.
                nssAppBar.clear();
                nssAppBar.setTitleText(satisfiedBundle.getString("satisfiedlistallunit"));
                nssAppBar.setNavIcon(MaterialDesignIcon.MENU.button(e -> MobileApplication.getInstance().getDrawer().open()));
                nssAppBar.getActionItems().add(new NotificationHelp().createIconNotify("satisfiedtop"));
            }
        });
        ComponentUtils.addNavGesture(satisfiedView);
    }

    public void initUnitTypeComboBox() {
        //1: satisfied rate from high to low
        //2: unsatisfied rate from high to low
        ObservableList<ComboBoxData> values = FXCollections.observableArrayList();
        ComboBoxData comboBoxData1 = new ComboBoxData("Tỷ lệ hài lòng từ cao xuống thấp", "1");
        // The first option starts checked, matching the initial value satisfied = true.
        comboBoxData1.setCheck(true);
        values.add(comboBoxData1);
        ComboBoxData comboBoxData2 = new ComboBoxData("Tỷ lệ không hài lòng từ cao xuống thấp", "2");
        values.add(comboBoxData2);
        typeSortCombobox.idProperty().removeListener(typeSortIdListener);
        typeSortCombobox.idProperty().addListener(typeSortIdListener);
        // The id listener is attached before initComboBox runs, so id changes made from this point
        // on already trigger a reload.
        typeSortComboBox.initComboBox(typeSortCombobox, values);
    }

    /**
     * An unknown key leaves satisfied unchanged but still forces descending order and reloads. The
     * cache is written before initData because every row built from the response reads "satisfied"
     * from ServiceCache.
     */
    public void unitAscending(String typeKey) {
        switch (typeKey) {
            case "1":
                this.satisfied = true;
                break;
            case "2":
                this.satisfied = false;
                break;
            default:
                break;
        }
        ascending = false;
        ServiceCache.setKeyValue("satisfied", String.valueOf(satisfied));
        initData();
    }

    public void initData() {
        // fromLocalDate is January 1 and toLocalDate December 1 of the current year;
        // createFromToDate passes each through DateUtils and adds the times 00:00 and 23:59.
        int yearNow = LocalDate.now().getYear();
        LocalDate fromLocalDate = LocalDate.of(yearNow, 1, 1);
        LocalDate toLocalDate = LocalDate.of(yearNow, 12, 1);
        createFromToDate(fromLocalDate, toLocalDate);
        initSatisfiedReviewTops();
    }

    /**
     * On a ParseException only the stack trace is printed, and fromDate and toDate keep whatever
     * values they held before.
     */
    public void createFromToDate(LocalDate fromLocalDate, LocalDate toLocalDate) {
        try {
            this.fromDate = dateFormat.parse(DateUtils.getFirstDayOfMonth(fromLocalDate).toString() + " 00:00");
            this.toDate = dateFormat.parse(DateUtils.getLastDayOfMonth(toLocalDate).toString() + " 23:59");
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public void initSatisfiedReviewTops() {
        // When the check reports no connection, nothing happens: no spinner, no request, and
        // dataVBox keeps its old content.
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
            if (internet) {
                // The wait overlay is created once for this view and reused on later requests.
                if (loadDataWaitController == null) {
                    loadDataWaitController = new LoadDataWaitController(satisfiedView);
                }
                loadDataWaitController.setPositionBottomProgressIndicator(true);
                loadDataWaitController.show();
                SatisfiedReviewsListallunits satisfiedReviewsListallunits = new SatisfiedReviewsListallunits();
                // The request URL is the first account entry plus a fixed path; the second and
                // third account entries, the range as epoch milliseconds, the paging bounds, both
                // sort flags and the fourth account entry follow as arguments.
                ObservableList<SatisfiedReviewTopList> observableListGluonConnect = satisfiedReviewsListallunits
                        .dbSatisfiedReviewsListallunit(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)
                                        + "/sh-portlet/service-hub/db-satisfied-reviews-listallunit",
                                DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                                DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                                fromDate.getTime(),
                                toDate.getTime(),
                                start, end,
                                satisfied, ascending,
                                DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
                // The listener removes itself after one change, so each request is handled once.
                // The field keeps a reference to the most recently created listener.
                listChangeListenerSatisfiedReviewTopList = new ListChangeListener<SatisfiedReviewTopList>() {
                    @Override
                    public void onChanged(Change<? extends SatisfiedReviewTopList> c) {
                        // Only the first element of the returned list is read; if the list is
                        // empty or that element is null, dataVBox is left as it was.
                        if (!c.getList().isEmpty()) {
                            SatisfiedReviewTopList satisfiedReviewTopList = c.getList().get(0);
                            if (satisfiedReviewTopList != null) {
                                List<SatisfiedReviewTop> satisfiedReviewTops = satisfiedReviewTopList.getList();
                                // A null entry list and an empty entry list each replace the
                                // content with a single message label instead of rows.
                                if (satisfiedReviewTops != null) {
                                    if (!satisfiedReviewTops.isEmpty()) {
                                        //HÀI LÒNG || KHÔNG HÀI LÒNG
                                        if (satisfied)
                                            satisfiedLabel.setText("HÀI LÒNG".toUpperCase());
                                        else
                                            satisfiedLabel.setText("KHÔNG HÀI LÒNG".toUpperCase());
                                        // Cleared before adding, so the results of an earlier sort
                                        // choice are replaced, not appended.
                                        dataVBox.getChildren().clear();
                                        for (int i = 0; i < satisfiedReviewTops.size(); i++) {
                                            dataVBox.getChildren().add(new SatisfiedListAllUnitVBoxController(satisfiedReviewTops.get(i)));
                                        }
                                    } else {
                                        dataVBox.getChildren().clear();
                                        dataVBox.getChildren().add(new Label("Không có dữ liệu"));
                                    }
                                } else {
                                    dataVBox.getChildren().clear();
                                    dataVBox.getChildren().add(new Label("Không thể kết nối với server"));
                                }
                            }
                        }
                        // Reached on every path through onChanged, so the spinner is hidden and
                        // the listener detached even when nothing was rendered.
                        loadDataWaitController.hidden();
                        observableListGluonConnect.removeListener(this);
                    }
                };
                observableListGluonConnect.addListener(listChangeListenerSatisfiedReviewTopList);
            }
        });
    }

    /**
     * Only rebuilds the sort options; the data reloads when the sort button's id changes.
     */
    public void resetView() {
        initUnitTypeComboBox();
    }
}
