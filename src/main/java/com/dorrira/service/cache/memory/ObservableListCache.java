/*
 * Holds shared static observable lists that keep list and detail data for tasks, document search,
 * ISO jobs, duty commands and reflects across views. clearCacheObsList empties every one of these
 * lists in place rather than replacing them, so any code that holds or observes a list keeps the
 * same object and sees it become empty.
 */
package com.dorrira.service.cache.memory;

import com.dorrira.documentmanager.model.statistics.Document;
import com.dorrira.duty.model.DutyCommand;
import com.dorrira.job.model.Job;
import com.dorrira.job.model.JobDetail;
import com.dorrira.otherinfor.model.OtherInfor;
import com.dorrira.reflect.model.Reflect;
import com.dorrira.task.model.task.Task;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class ObservableListCache {

    /**
     * This list holds Object elements, so it can hold items of different types.
     */
    public static ObservableList<Object> obsListTaskDetail = FXCollections.observableArrayList();
    public static ObservableList<OtherInfor> obsListOtherInforTaskDetail = FXCollections.observableArrayList();
    public static ObservableList<Task> obsListTaskList = FXCollections.observableArrayList();

    // Document
    public static ObservableList<Document> obsListSearchList = FXCollections.observableArrayList();
    public static ObservableList<Object> obsListSearchDetail = FXCollections.observableArrayList();
    public static ObservableList<OtherInfor> obsListOtherInforSearchDetail = FXCollections.observableArrayList();

    public static ObservableList<Job> obsListSearchISOList = FXCollections.observableArrayList();
    public static ObservableList<Job> obsListJobISOList = FXCollections.observableArrayList();
    public static ObservableList<JobDetail> obsListISODetail = FXCollections.observableArrayList();

    public static ObservableList<DutyCommand> obsListDutyCommandList = FXCollections.observableArrayList();

    //Ph??n ??nh
    public static ObservableList<Reflect> obsListReflectDetail = FXCollections.observableArrayList();
    public static ObservableList<Reflect> obsListReflectList = FXCollections.observableArrayList();


    /**
     * All twelve lists are cleared rather than reassigned, so listeners attached to them are
     * notified and remain attached.
     */
    public static void clearCacheObsList() {
        obsListTaskList.clear();
        obsListTaskDetail.clear();
        obsListOtherInforTaskDetail.clear();

        obsListSearchList.clear();
        obsListSearchDetail.clear();
        obsListOtherInforSearchDetail.clear();

        obsListSearchISOList.clear();
        obsListJobISOList.clear();
        obsListISODetail.clear();

        obsListDutyCommandList.clear();

        obsListReflectDetail.clear();
        obsListReflectList.clear();
    }
}
