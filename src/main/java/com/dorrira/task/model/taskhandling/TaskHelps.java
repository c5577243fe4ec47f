/*
 * Fetches a generated number through TaskService and exposes it as an observable list that
 * receives one element when the asynchronous response arrives. Unlike the request methods that add
 * a collection, it adds the converted data as a single NumberIncurred. The listener removes itself
 * through an AtomicReference captured in the lambda.
 */
package com.dorrira.task.model.taskhandling;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.task.convert.TaskUtils;
import com.dorrira.task.model.task.NumberIncurred;
import com.dorrira.task.service.TaskService;

import java.util.concurrent.atomic.AtomicReference;

import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class TaskHelps {
	private TaskService taskService = new TaskService();
	private ChangeListener<String> changeListenerNumberGenerate = null;

	public ObservableList<NumberIncurred> getNumberIncurred(String url, String userName, String passWord, String module,
			String type, String sessionId) {
		GluonObservableObject<String> gluonObservableObject = taskService.getNumberIncurred(url, userName, passWord,
				module, type, sessionId);
		ObservableList<NumberIncurred> observableList = FXCollections.observableArrayList();

		// A lambda cannot refer to itself, so it reads its own reference from this holder, which
		// later writes to the field do not affect.
		final AtomicReference<ChangeListener<String>> listenerRef = new AtomicReference<>();
		changeListenerNumberGenerate = (observable, oldValue, newValue) -> {
			if (TaskUtils.checkStringJson(newValue)) {
				observableList.add(TaskUtils.convertNumberIncurreds(newValue).getData());
			} else {
				observableList.add(new NumberIncurred());
			}
			gluonObservableObject.removeListener(listenerRef.get());
		};
		// Set before the listener is registered, so the reference is already filled in whenever
		// the listener fires.
		listenerRef.set(changeListenerNumberGenerate);
		gluonObservableObject.addListener(changeListenerNumberGenerate);
		return observableList;
	}
}
