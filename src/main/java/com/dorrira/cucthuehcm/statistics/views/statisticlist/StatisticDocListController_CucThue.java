/*
 * Shows a statistics document list. Each time the view is shown, unless
 * DocumentManager.swithOtherViewNotLoadData is set, it checks connectivity and calls initCommon
 * and then initData. initData puts a wait bar on the list, starts a daemon thread that runs one of
 * four report queries chosen by navigationChoiceTreeItem, and binds the ListView to obsList at
 * once. When the query's result list first changes, its rows are copied into obsList on the FX
 * thread, but only if no newer initData call has started since.
 */
package com.dorrira.cucthuehcm.statistics.views.statisticlist;

import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.doclist.views.DocCellController_CucThue;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.documentmanager.model.statistics.Document;
import com.dorrira.documentmanager.statistics.views.statisticlist.StatisticDocListController;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.ThreadUtils;

import java.io.IOException;

import javafx.application.Platform;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXMLLoader;

public class StatisticDocListController_CucThue extends StatisticDocListController {

    /**
     * Identity token of the latest initData call; a result is kept only while this field still
     * refers to the token that its own call created, so rows from an earlier showing are dropped.
     */
    private Object currentLoad;

    @Override
    public View getView() {
        View view = null;
        try {
            view = FXMLLoader.load(StatisticDocListController_CucThue.class.getResource("statisticdoclist-cucthue.fxml"));
        } catch (IOException ex) {
            ex.printStackTrace();
            view = new View();
        }
        return view;
    }

    @Override
    public void initialize() {
        initialBundle();
        initialComponent();
        initialOnShown();
        initialShowingProperty();
        loadMoreData();
    }

    @Override
    public void initialOnShown() {
        statisticView.setOnShown(event -> {
            DocumentManager.DETAIL_TASK_VIEW = -1;
            // When set, showing the view keeps whatever obsList already holds and skips the
            // network check and reload.
            if (!DocumentManager.swithOtherViewNotLoadData) {
                // Kiểm tra  mạng wifi và 3g
                ConnectivityServiceWifiAndCellPhoneData.checkWifiOrCellPhoneDataStackPane();
                initCommon();
                initData();
            }
        });
    }

    @Override
    public void initData() {
        // Hiển thị giao diện chờ
        LoadDataWaitController.showProcessBar(statisticListListView);
        // A fresh token for each call; the task and its listener capture it as load, and assigning
        // it before the thread starts makes the result of any still-running earlier call stale.
        final Object load = currentLoad = new Object();
        Runnable taskR = () -> {
            // This runs off the FX thread, so the 200 ms pause and the query do not hold up the
            // UI.
            ThreadUtils.delay(200);
            ObservableList<Document> observableListGluonConnect;
            // The navigation item picks the query and its pair of code strings; all four build the
            // URL from account entry 0 plus the service-hub path and pass entries 1, 2 and 3
            // unchanged.
            if ("statisticdocfrom".equals(navigationChoiceTreeItem)) {
                observableListGluonConnect = statisticHelps.getDocFromsReportGluonConnect(
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                        "02", "020105",
                        fromTime, toTime,
                        departmentId,
                        docTypeId, docCommand, 0L,
                        statisticCode,
                        groupdoctype,
                        50,
                        1,
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
            } else if ("statisticdocto".equals(navigationChoiceTreeItem)) {
                observableListGluonConnect = statisticHelps.getDocTosReportGluonConnect(
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                        "02","020205",
                        fromTime, toTime,
                        departmentId, docTypeId,
                        0L,
                        statisticCode,
                        groupdoctype,
                        50,
                        1,
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
            } else if ("statisticdocinternal".equals(navigationChoiceTreeItem)) {
                observableListGluonConnect = statisticHelps.getDocInternalReportGluonConnect(
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                        "02", "020307",
                        fromTime, toTime,
                        departmentId, 0L,
                        statisticCode,
                        50, 1,
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
            } else {
                // Any other navigation value, null included, falls through to the assign report
                // with codes 05 and 050003.
                observableListGluonConnect = statisticHelps.getDocAssignReport(
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                        "05", "050003",
                        fromTime, toTime,
                        departmentId,
                        statisticCode,
                        50, 1,
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
            }

            // Kept in the inherited listChangeListener field; it removes itself after its first
            // change, so only the first update of the result list reaches obsList.
            listChangeListener = new ListChangeListener<Document>() {
                @Override
                public void onChanged(Change<? extends Document> c) {
                    // Nếu dữ liệu thêm vào không rỗng
                    if (!c.getList().isEmpty()) {
                        // obsList backs the ListView, so it is changed only on the FX thread. An
                        // empty result adds nothing, but the listener is still removed. A result
                        // of an earlier showing is dropped.
                        Platform.runLater(() -> {
                            if (currentLoad == load) {
                                // c.getList() is the whole result list, so every row present when
                                // the FX thread runs this is copied, not just the added ones.
                                obsList.addAll(c.getList());
                            }
                        });
                    }
                    // Xóa listener xong data cập nhật
                    observableListGluonConnect.removeListener(this);
                }
            };
            observableListGluonConnect.addListener(listChangeListener);
        };
        Thread thread = new Thread(taskR);
        // A daemon thread does not keep the JVM alive if the app exits while the query is still
        // pending.
        thread.setDaemon(true);
        thread.start();

        // The ListView is bound to obsList now, before the task finishes, and shows rows as the
        // FX-thread callback adds them.
        statisticListListView.setItems(obsList);

        // Each new cell gets the statistics bundle and the value the navigation item holds when
        // the factory runs.
        statisticListListView.setCellFactory(view -> {
            return new DocCellController_CucThue(statisticsBundle, navigationChoiceTreeItem);
        });
    }

}
