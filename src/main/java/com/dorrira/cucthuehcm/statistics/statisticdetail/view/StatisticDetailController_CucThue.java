/*
 * Specializes the inherited statistic detail screen by loading its own FXML layout and refreshing
 * on each show. Unless a view switch set DocumentManager.swithOtherViewNotLoadData, it reads the
 * selected document's id, type and partition from ServiceCache. It then fetches detail results on
 * a daemon thread and shows the first result with a cell renderer chosen by type. The lists, ids
 * and list view are inherited fields shared with the superclass.
 */
package com.dorrira.cucthuehcm.statistics.statisticdetail.view;

import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.docdetail.views.DocAssignDetailCell_CucThue;
import com.dorrira.docdetail.views.DocFromDetailCell_CucThue;
import com.dorrira.docdetail.views.DocInternalDetailCell_CucThue;
import com.dorrira.docdetail.views.DocToDetailCell_CucThue;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.documentmanager.model.search.SearchDocumentDetailResult;
import com.dorrira.documentmanager.statistics.statisticdetail.view.StatisticDetailController;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;

import java.io.IOException;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.collections.ListChangeListener;
import javafx.fxml.FXMLLoader;

public class StatisticDetailController_CucThue extends StatisticDetailController {
    /**
     * Marks the most recent load; compared by reference so a listener left from an earlier load
     * discards its late result.
     */
    private Object currentLoadToken;

    @Override
    public void initialize() {
        initialBundle();
        initialOnShown();
        initialShowingProperty();
        initialI18N();
        initialEvent();
        initialComponent();
    }


    @Override
    public void initialOnShown() {
        statisticDetailView.setOnShown(event -> {
            // While the flag is set, the view keeps its current content and click count.
            if (!DocumentManager.swithOtherViewNotLoadData) {
                ConnectivityServiceWifiAndCellPhoneData.checkWifiOrCellPhoneDataStackPane();
                checkTaskModuleWorkflowType();
                onChangeTabOtherInfo();
                countClickTabHistory = 0;
            }
        });
    }

    @Override
    public View getView() {
        View view;
        try {
            view = FXMLLoader.load(StatisticDetailController_CucThue.class.getResource("statisticdetail-cucthue.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            // On a load failure the stack trace is printed and an empty View is returned instead
            // of throwing.
            view = new View();
        }
        return view;
    }


    @Override
    public void checkTaskModuleWorkflowType() {
        // Emptying both lists first clears the screen before new data arrives.
        obsList.clear();
        obsListOtherInfor.clear();
        LoadDataWaitController.showProcessBar(detailMainCharmListView);
        String objectIdString = ServiceCache.getValue("search_id");
        // An empty cached value maps to 0, so "" gives 0 and "42" gives 42; non-numeric text
        // throws NumberFormatException.
        objectId = objectIdString.isEmpty() ? 0 : Long.parseLong(objectIdString);
        String objectTypeString = ServiceCache.getValue("search_type");
        objectType = objectTypeString.isEmpty() ? 0 : Integer.parseInt(objectTypeString);
        partitionValue = ServiceCache.getValue("partitionValue");

        // A fresh token per call makes any earlier load's check on currentLoadToken fail.
        final Object loadToken = new Object();
        currentLoadToken = loadToken;
        Runnable taskR = () -> {
            // The returned observable list is filled later; only its first change is used.
            obsListDocDataDetail = getSearchDocumentDetailResult(objectType, objectId, partitionValue);
            // Takes the first loaded result on the first change, then stops listening
            listChangeListener = new ListChangeListener<SearchDocumentDetailResult>() {
                @Override
                public void onChanged(Change<? extends SearchDocumentDetailResult> change) {
                    // The shared lists back the visible list view, so they are changed on the
                    // JavaFX application thread.
                    Platform.runLater(() -> {
                        if (currentLoadToken != loadToken) {
                            return;
                        }
                        // Only element 0 is shown, with its other info kept in the parallel list.
                        obsList.add(change.getList().get(0));
                        obsListOtherInfor.add(change.getList().get(0).getOtherInfo());
                    });
                    // Removal runs at once, before the queued update, so later changes are
                    // ignored.
                    change.getList().removeListener(this);
                }
            };
            obsListDocDataDetail.addListener(listChangeListener);
        };
        Thread thread = new Thread(taskR);
        // As a daemon the fetch thread does not keep the JVM running at exit.
        thread.setDaemon(true);
        thread.start();

        ResourceBundle taskDetailBundle = ResourceBundle.getBundle("com.dorrira.task.taskdetail.views.taskdetail", DocumentManager.VI_LOCALE);
        // Types 1, 3, 4 and 5 each pick a cell class, for example 3 gives DocToDetailCell_CucThue;
        // any other type, including 0, leaves items and cell factory unchanged.
        switch (objectType) {
            case 1:

                detailMainCharmListView.setItems(obsList);
                detailMainCharmListView.setCellFactory(view -> new DocFromDetailCell_CucThue(this, taskDetailBundle));
                break;
            case 3:
                detailMainCharmListView.setItems(obsList);
                detailMainCharmListView.setCellFactory(view -> new DocToDetailCell_CucThue(this, taskDetailBundle));
                break;
            case 4:
                detailMainCharmListView.setItems(obsList);
                detailMainCharmListView.setCellFactory(view -> new DocInternalDetailCell_CucThue(this, taskDetailBundle));
                break;
            case 5:
                detailMainCharmListView.setItems(obsList);
                detailMainCharmListView.setCellFactory(view -> new DocAssignDetailCell_CucThue(this, taskDetailBundle));
                break;
        }
    }

}
