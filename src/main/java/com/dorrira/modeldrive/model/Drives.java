/*
 * Holds one decoded drive response (code, message, data list) and also starts a folder listing
 * through its DriveService. The list that getFileFolder returns starts empty and is filled later
 * by a change listener on the request's observable string. A listing with items adds those items,
 * while a failed check, null data or an empty list adds a single Drive(true).
 */
package com.dorrira.modeldrive.model;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.drive.model.Drive;
import com.dorrira.modeldrive.convert.DriveUtils;
import com.dorrira.modeldrive.service.DriveService;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class Drives {
	private int code;
	private String message;
	private List<Drive> data;
	/**
	 * Each instance creates its own service unless setDriveService replaces it.
	 */
	private DriveService driveService = new DriveService();
	/**
	 * Overwritten on every getFileFolder call, so it keeps only the latest listener.
	 */
	private ChangeListener<String> changeListener = null;

	public ObservableList<Drive> getFileFolder(String url, String userName, String passWord, String module, String type,
			long folderId, int start, int end, String sessionId) {
		GluonObservableObject<String> gluonObservableObject = driveService.getFile(url, userName, passWord, module,
				type, folderId, start, end, sessionId);
		// Returned at once while still empty; callers must observe it to see the result.
		ObservableList<Drive> observableList = FXCollections.observableArrayList();
		// One-shot listener: fills the list with the response, then detaches itself
		AtomicReference<ChangeListener<String>> self = new AtomicReference<>();
		changeListener = (value, oldValue, newValue) -> {
			String jsonString = gluonObservableObject.get();
			if (DriveUtils.checkStringJson(jsonString)) {
				// Each call here parses the JSON again, so a non-empty listing is decoded three
				// times.
				if (DriveUtils.convertDrive(jsonString).getData() == null
						|| DriveUtils.convertDrive(jsonString).getData().size() == 0) {
					observableList.add(new Drive(true));
				} else {
					observableList.addAll(DriveUtils.convertDrive(jsonString).getData());
				}
			} else {
				observableList.add(new Drive(true));
			}
			// Detaching after the first change stops later updates from appending a second batch.
			gluonObservableObject.removeListener(self.get());
		};
		// Set before registering so the reference is in place before the first change can fire.
		self.set(changeListener);
		gluonObservableObject.addListener(changeListener);
		return observableList;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public List<Drive> getData() {
		return data;
	}

	public void setData(List<Drive> data) {
		this.data = data;
	}

	public DriveService getDriveService() {
		return driveService;
	}

	public void setDriveService(DriveService driveService) {
		this.driveService = driveService;
	}
}
