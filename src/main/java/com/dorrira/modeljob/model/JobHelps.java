/*
 * Turns each job-service request into an ObservableList that a one-time listener fills when the
 * raw string response arrives. Each public method passes its arguments to JobService, gets back a
 * GluonObservableObject<String>, creates an empty list and attaches a ChangeListener. On the next
 * change, the listener checks the string with JobUtils.checkStringJson, converts it or substitutes
 * a placeholder, adds that single element and removes itself. Callers get the empty list at once
 * and must observe it to see the result. Two private helpers turn step and department lists into
 * the JSON arrays the requests send.
 */
package com.dorrira.modeljob.model;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.job.model.ExchangeData;
import com.dorrira.job.model.ISODocData;
import com.dorrira.job.model.JobCycleData;
import com.dorrira.job.model.JobData;
import com.dorrira.job.model.JobDetail;
import com.dorrira.job.model.SignalJobs;
import com.dorrira.job.model.Step;
import com.dorrira.modeljob.convert.JobUtils;
import com.dorrira.modeljob.service.JobService;

import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Beyond the service and the listener fields, instances keep no per-request state, because each
 * call builds its own result list and its own listener.
 */
public class JobHelps {
    /**
     * One JobService instance is created with each JobHelps, and every request method here goes
     * through it.
     */
    private JobService jobService = new JobService();
    /**
     * Each field holds the listener of the latest call of its method; each listener detaches
     * itself, not whatever listener the field holds when it fires.
     */
    private ChangeListener<String> changeListenerJobs = null;
    private ChangeListener<String> changeListenerJobCycles = null;
    private ChangeListener<String> changeListenerJobDetails = null;
    private ChangeListener<String> changeListenerISO = null;
    private ChangeListener<String> changeListenerExchange = null;
    /**
     * Shared by stnmtSignalJob and stnmtAddCommand, so a call to either one replaces the listener
     * reference held here.
     */
    private ChangeListener<String> changeListenerReportTask = null;

    /**
     * All fields are set where they are declared, so the constructor has nothing left to do.
     */
    public JobHelps() {
    }

    /**
     * The filter, date, paging and sort arguments go to the service unchanged. Only
     * listDepartments is converted to a JSON array first, and it must not be null.
     */
    public ObservableList<JobData> stnmtFindJob(String url,
                                                String userName,
                                                String passWord,
                                                String sessionId,
                                                String keywords,
                                                int byType,
                                                int isReadType,
                                                String fieldId,
                                                String recordTypeId,
                                                long fromDate,
                                                long toDate,
                                                long fromDueDate,
                                                long toDueDate,
                                                String uuid,
                                                int page,
                                                int delta,
                                                String sortByCol,
                                                boolean sortByType,
                                                List<String> listDepartments) {
        GluonObservableObject<String> gluonObservableObject = jobService.stnmtFindJob(url,
                userName,
                passWord,
                sessionId,
                keywords,
                byType,
                isReadType,
                fieldId,
                recordTypeId,
                fromDate,
                toDate,
                fromDueDate,
                toDueDate,
                uuid,
                page,
                delta,
                sortByCol,
                sortByType,
                getJsonDepartmentsWithoutKey(listDepartments));
        // The list is returned before any response arrives. It gains one JobData when the listener
        // fires.
        ObservableList<JobData> observableList = FXCollections.observableArrayList();
        // The listener handles only the first response and then detaches itself
        changeListenerJobs = new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> obs, String ov, String nv) {
            if (JobUtils.checkStringJson(nv)) {
                // convertJobs is run on the same string up to three times. When the converted data
                // is null or its list is empty, an empty JobData is added instead. The caller then
                // sees the same placeholder for no matches as for a non-JSON response.
                if (JobUtils.convertJobs(nv).getData() != null && !JobUtils.convertJobs(nv).getData().getList().isEmpty())
                    observableList.add(JobUtils.convertJobs(nv).getData());
                else observableList.add(new JobData());
            } else {
                observableList.add(new JobData());
            }
            gluonObservableObject.removeListener(this);
            }
        };
        // A JavaFX ChangeListener is notified only of changes made after it is added, so the
        // listener reacts to the value set when the response arrives, not to any earlier value.
        gluonObservableObject.addListener(changeListenerJobs);
        return observableList;
    }


    /**
     * Works like stnmtFindJob but for one job by jobId. The converted data is added as it is, with
     * no check for empty content.
     */
    public ObservableList<JobDetail> stnmtGetJobDetail(String url,
                                                       String userName,
                                                       String passWord,
                                                       String sessionId,
                                                       String jobId,
                                                       String uuid) {
        GluonObservableObject<String> gluonObservableObject = jobService.stnmtGetJobDetail(url,
                userName,
                passWord,
                sessionId,
                jobId,
                uuid);
        ObservableList<JobDetail> observableList = FXCollections.observableArrayList();
        changeListenerJobDetails = new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> obs, String ov, String nv) {
            if (JobUtils.checkStringJson(nv)) {
                observableList.add(JobUtils.convertJobDetails(nv).getData());
            } else {
                // A response that is not JSON still adds an element, an empty JobDetail. A caller
                // waiting for the list to become non-empty is therefore also released on failure.
                observableList.add(new JobDetail());
            }
            gluonObservableObject.removeListener(this);
            }
        };
        gluonObservableObject.addListener(changeListenerJobDetails);
        return observableList;
    }


    /**
     * Fetches a job's cycle records for one page. page, delta, sortByCol and sortByType go to the
     * service without checks.
     */
    public ObservableList<JobCycleData> stnmtGetJobCycle(String url,
                                                         String userName,
                                                         String passWord,
                                                         String sessionId,
                                                         String jobId,
                                                         int page,
                                                         int delta,
                                                         String sortByCol,
                                                         boolean sortByType) {
        GluonObservableObject<String> gluonObservableObject = jobService.stnmtGetJobCycle(url,
                userName,
                passWord,
                sessionId,
                jobId,
                page,
                delta,
                sortByCol,
                sortByType);
        ObservableList<JobCycleData> observableList = FXCollections.observableArrayList();
        changeListenerJobCycles = new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> obs, String ov, String nv) {
            if (JobUtils.checkStringJson(nv)) {
                // The list receives only the data part of the converted response. Any other parts
                // returned by convertJobCycles are dropped here.
                observableList.add(JobUtils.convertJobCycles(nv).getData());
            } else {
                observableList.add(new JobCycleData());
            }
            gluonObservableObject.removeListener(this);
            }
        };
        gluonObservableObject.addListener(changeListenerJobCycles);
        return observableList;
    }


    /**
     * Same request shape as stnmtGetJobCycle, for the job's ISO documents. The result list holds
     * one ISODocData, or an empty one when the response is not JSON.
     */
    public ObservableList<ISODocData> stnmtGetISODoc(String url,
                                                     String userName,
                                                     String passWord,
                                                     String sessionId,
                                                     String jobId,
                                                     int page,
                                                     int delta,
                                                     String sortByCol,
                                                     boolean sortByType) {
        GluonObservableObject<String> gluonObservableObject = jobService.stnmtGetISODoc(url,
                userName,
                passWord,
                sessionId,
                jobId,
                page,
                delta,
                sortByCol,
                sortByType);
        ObservableList<ISODocData> observableList = FXCollections.observableArrayList();
        // The listener is stored in changeListenerISO, but removal goes through this, so a later
        // call that replaces the field cannot detach an earlier listener by mistake.
        changeListenerISO = new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> obs, String ov, String nv) {
            if (JobUtils.checkStringJson(nv)) {
                observableList.add(JobUtils.convertISODocs(nv).getData());
            } else {
                observableList.add(new ISODocData());
            }
            gluonObservableObject.removeListener(this);
            }
        };
        gluonObservableObject.addListener(changeListenerISO);
        return observableList;
    }


    /**
     * Same request shape as stnmtGetJobCycle, for the job's exchange records. An invalid response
     * yields an empty ExchangeData.
     */
    public ObservableList<ExchangeData> stnmtGetExchange(String url,
                                                         String userName,
                                                         String passWord,
                                                         String sessionId,
                                                         String jobId,
                                                         int page,
                                                         int delta,
                                                         String sortByCol,
                                                         boolean sortByType) {
        GluonObservableObject<String> gluonObservableObject = jobService.stnmtGetExchange(url,
                userName,
                passWord,
                sessionId,
                jobId,
                page,
                delta,
                sortByCol,
                sortByType);
        ObservableList<ExchangeData> observableList = FXCollections.observableArrayList();
        changeListenerExchange = new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> obs, String ov, String nv) {
            if (JobUtils.checkStringJson(nv)) {
                // Only the data part of the converted response is kept, as in the other page-based
                // requests.
                observableList.add(JobUtils.convertExchanges(nv).getData());
            } else {
                observableList.add(new ExchangeData());
            }
            gluonObservableObject.removeListener(this);
            }
        };
        gluonObservableObject.addListener(changeListenerExchange);
        return observableList;
    }


    /**
     * Sends a status change with an optional comment and a list of steps. The list receives only
     * the integer code from the converted SignalJobs, not the object. listSteps may be null, since
     * getJsonSteps then sends an empty array.
     */
    public ObservableList<Integer> stnmtSignalJob(String url,
                                                  String userName,
                                                  String passWord,
                                                  String sessionId,
                                                  String jobId,
                                                  String userNameSend,
                                                  String status,
                                                  String comment,
                                                  List<Step> listSteps) {
        GluonObservableObject<String> gluonObservableObject = jobService.stnmtSignalJob(url,
                userName,
                passWord,
                sessionId,
                jobId,
                userNameSend,
                status,
                comment,
                getJsonSteps(listSteps));
        ObservableList<Integer> observableList = FXCollections.observableArrayList();
        changeListenerReportTask = new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> obs, String ov, String nv) {
            if (JobUtils.checkStringJson(nv)) {
                // Callers can tell a non-JSON response from a server code only because -1 is used
                // for the former. A server that itself returns -1 would look the same.
                observableList.add(JobUtils.convertSignalJobs(nv).getCode());
            } else {
                // -1 marks a response that is not valid JSON
                observableList.add(-1);
            }
            gluonObservableObject.removeListener(this);
            }
        };
        gluonObservableObject.addListener(changeListenerReportTask);
        return observableList;
    }
    /**
     * Builds one JSON object per step with exactly two keys, stepId and receiver, keeping list
     * order. For example, two steps give a two-element array of those objects. A null list gives
     * an empty array rather than an exception.
     */
    private JSONArray getJsonSteps(List<Step> listSteps) {
        JSONArray jsonSteps = new JSONArray();
        if (listSteps != null) {
            for (int i = 0; i < listSteps.size(); i++) {
                JSONObject json = new JSONObject();
                json.put("stepId", listSteps.get(i).getStepId());
                json.put("receiver", listSteps.get(i).getReceiver());
                jsonSteps.put(json);
            }
        }
        return jsonSteps;
    }


    /**
     * Unlike stnmtSignalJob, the list holds the whole converted SignalJobs rather than just its
     * code. A non-JSON response gives a new SignalJobs with default fields.
     */
    public ObservableList<SignalJobs> stnmtAddCommand(String url,
                                                      String userName,
                                                      String passWord,
                                                      String sessionId,
                                                      String jobId,
                                                      long timeSend,
                                                      String userNameSend,
                                                      String comment) {
        GluonObservableObject<String> gluonObservableObject = jobService.stnmtAddCommand(url,
                userName,
                passWord,
                sessionId,
                jobId,
                timeSend,
                userNameSend,
                comment);
        ObservableList<SignalJobs> observableList = FXCollections.observableArrayList();
        // Assigning here overwrites any listener that stnmtSignalJob left in this field. Each
        // listener still removes itself, so both pending requests complete independently.
        changeListenerReportTask = new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> obs, String ov, String nv) {
            if (JobUtils.checkStringJson(nv)) {
                observableList.add(JobUtils.convertSignalJobs(nv));
            } else {
                observableList.add(new SignalJobs());
            }
            gluonObservableObject.removeListener(this);
            }
        };
        gluonObservableObject.addListener(changeListenerReportTask);
        return observableList;
    }
    /**
     * Copies each department string into the array as a bare element with no key, so a list of d1
     * and d2 becomes the array of those two strings. There is no null check: size() is called on
     * listDepartments directly, so a null list throws before the request is sent.
     */
    private JSONArray getJsonDepartmentsWithoutKey(List<String> listDepartments) {
        JSONArray jsonAttachFile = new JSONArray();
        for (int i = 0; i < listDepartments.size(); i++) {
            jsonAttachFile.put(listDepartments.get(i));
        }
        return jsonAttachFile;
    }
}
