/*
 * Turns task data into JavaFX observable containers for the UI. The remote variants pass their
 * parameters to a shared static TaskService, get back an observable JSON string, and attach a
 * listener that parses each received string with javax.json and maps it through Gluon's
 * JsonConverter. Callers therefore get an empty container at once, and it is filled only when the
 * response string arrives. The overloaded local variant just copies jobs out of TaskData that is
 * already loaded.
 */
package com.dorrira.task.service;

import com.gluonhq.connect.GluonObservableObject;
import com.gluonhq.connect.converter.JsonConverter;
import com.dorrira.task.model.task.Task;
import com.dorrira.task.model.task.TaskData;
import com.dorrira.task.model.task.TaskDataDetail;
import com.dorrira.task.model.taskdetail.TaskDetails;
import com.dorrira.task.model.taskdetail.Tasks;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import javax.json.Json;
import javax.json.JsonObject;
import javax.json.JsonReader;

public class TaskServiceUtil {
    /**
     * One TaskService instance is created when the class loads and is shared by every static
     * method below, so all requests go through the same object.
     */
    private static TaskService taskService = new TaskService();

    /**
     * Copies the jobs of loaded TaskData into a new observable list; null TaskData or a null job
     * list both give an empty list rather than null, so TaskData holding three jobs yields a
     * three-element list and null yields size zero.
     */
    public static ObservableList<Task> countsAndListTask(TaskData tasks) {

        ObservableList<Task> obsevabelList = FXCollections.observableArrayList();
        ObservableList<Task> tmpList = null;

        if (tasks != null) {
            List<Task> getJobs = tasks.getJobs();
            
            if (getJobs == null) {
                getJobs = new ArrayList<>();
            }

            obsevabelList.addAll(getJobs);

            tmpList = obsevabelList;
        } else {
            tmpList = obsevabelList;
        }

        return tmpList;
    }

    /**
     * Returns at once with an empty holder whose value is set, and later replaced, each time the
     * string observable from TaskService changes, so UI code should listen on or bind to the
     * returned object instead of reading it right away.
     */
    public static GluonObservableObject<Tasks> countsAndListTask(
            String url,
            String userName,
            String passWord,
            String module,
            String type,
            String labelCode,
            int rowPerPage,
            String keywords,
            String sortF,
            boolean sortType,
            long orgEditorId,
            long fromReceiveDate,
            long toReceiveDate,
            long fromProcessDate,
            long toProcessDate,
            long fromDueDate,
            long toDueDate,
            String cookie) {

        GluonObservableObject<String> jsonReceived = taskService.countsAndListTask(url, userName, passWord, module, type, labelCode, rowPerPage, keywords, sortF, sortType, orgEditorId, fromReceiveDate, toReceiveDate, fromProcessDate, toProcessDate, fromDueDate, toDueDate, cookie);

        GluonObservableObject<Tasks> tasks = new GluonObservableObject<>();

        jsonReceived.addListener((observable, oldValue, newValue) -> {

            String jsonString = jsonReceived.get();

            // The text is parsed into a JsonObject first because JsonConverter.readFromJson takes
            // a JsonObject, not raw text; the reader can be closed before conversion since the
            // object has already been fully read.
            JsonReader jsonReader = Json.createReader(new StringReader(jsonString));
            JsonObject jsonObject = jsonReader.readObject();
            jsonReader.close();

            JsonConverter<Tasks> taskConv = new JsonConverter<Tasks>(Tasks.class);
            Tasks taskDetail = taskConv.readFromJson(jsonObject);
            tasks.setValue(taskDetail);
        });

        return tasks;
    }

    public static ObservableList<Tasks> getTasks(
            String url,
            String userName,
            String passWord,
            String module,
            String type,
            String labelCode,
            int rowPerPage,
            int numPage,
            String keywords,
            String sortF,
            boolean sortType ,
            long orgEditorId ,
            long fromReceiveDate,
            long toReceiveDate,
            long fromProcessDate,
            long toProcessDate,
            long fromDueDate,
            long toDueDate,
            String cookie) {
        GluonObservableObject<String> jsonReceived = taskService.getTasks( url, userName, passWord, module, type, labelCode, rowPerPage, numPage, keywords, sortF, sortType, orgEditorId, fromReceiveDate, toReceiveDate, fromProcessDate, toProcessDate, fromDueDate, toDueDate, cookie);
        ObservableList<Tasks> tasks = FXCollections.observableArrayList();

        // Unlike the holder-based overload above, each change of the response appends another
        // Tasks entry rather than replacing the previous one, so the list grows by one for every
        // string received.
        jsonReceived.addListener((observable, oldValue, newValue) -> {

            String jsonString = jsonReceived.get();

            JsonReader jsonReader = Json.createReader(new StringReader(jsonString));
            JsonObject jsonObject = jsonReader.readObject();
            jsonReader.close();

            JsonConverter<Tasks> taskConv = new JsonConverter<Tasks>(Tasks.class);
            Tasks task = taskConv.readFromJson(jsonObject);
            tasks.add(task);
        });

        return tasks;

    }

  
    public static ObservableList<TaskDataDetail> getTaskDocDetailGluonConnect(
            String url,
            String userName,
            String passWord,
            String module,
            String type,
            long contentId,
            String sessionId,
            String labelCode) {
        GluonObservableObject<String> jsonReceived = taskService.getTaskDocDetail(url, userName, passWord, module, type, contentId, sessionId,labelCode);
 
        ObservableList<TaskDataDetail> tasks = FXCollections.observableArrayList();

        jsonReceived.addListener((observable, oldValue, newValue) -> {

            String jsonString = jsonReceived.get();

            JsonReader jsonReader = Json.createReader(new StringReader(jsonString));
            JsonObject jsonObject = jsonReader.readObject();
            jsonReader.close();

            JsonConverter<TaskDetails> taskDetailConv = new JsonConverter<TaskDetails>(TaskDetails.class);
            TaskDetails taskDetail = taskDetailConv.readFromJson(jsonObject);
            // Only the data part of the parsed TaskDetails envelope goes into the list, so callers
            // see TaskDataDetail entries, one per received response.
            tasks.add(taskDetail.getData());
        });

        return tasks;
    }
    
}
