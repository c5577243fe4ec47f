/*
 * Fetches four kinds of ISO statistics reports through DocumentManagerService and exposes each one
 * as an ObservableList that fills in later. Every method asks the service for a
 * GluonObservableObject holding the raw response string and creates an empty list. It then
 * registers a change listener that converts the first value with DocumentUtils and then removes
 * itself. The list is returned before any data arrives, so callers must observe it rather than
 * read it straight away. All four methods assign their listener to one shared field, so after
 * several calls that field holds only the latest listener.
 */
package com.dorrira.documentmanager.statisticiso;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.documentmanager.convert.DocumentUtils;
import com.dorrira.documentmanager.model.statistics.IsoFieldReport;
import com.dorrira.documentmanager.model.statistics.IsoListReport;
import com.dorrira.documentmanager.model.statistics.IsoProcedureReport;
import com.dorrira.documentmanager.model.statistics.IsoReport;
import com.dorrira.documentmanager.services.DocumentManagerService;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class StatisticIsoHelps {
	/**
	 * Created once per helper instance; every request method of this object goes through this one
	 * service.
	 */
	private DocumentManagerService documentManagerService = new DocumentManagerService();
	private ChangeListener<String> changeListenerIsoStatistic = null;

	/**
	 * Returns the field report list at once, still empty; it gains rows only when the service's
	 * observable first changes. The paging and sorting arguments go to the service unchanged.
	 */
	public ObservableList<IsoFieldReport> stnmtGetIsoFieldReport(String url, String userName, String passWord,
			String sessionId, long fromProcessTime, long toProcessTime, int page, int delta, String sortByCol,
			boolean sortByType) {
		GluonObservableObject<String> gluonObservable = documentManagerService.stnmtGetIsoFieldReport(url, userName,
				passWord, sessionId, fromProcessTime, toProcessTime, page, delta, sortByCol, sortByType);
		ObservableList<IsoFieldReport> observableList = FXCollections.observableArrayList();

		changeListenerIsoStatistic = new ChangeListener<String>() {
			@Override
			public void changed(ObservableValue<? extends String> obs, String newState, String newValue) {
			// A response that passes the JSON check adds every converted row. Anything else adds
			// exactly one default-constructed IsoFieldReport, so a failed load shows up as a list
			// of size one, not an empty list.
			if (DocumentUtils.checkStringJson(newValue)) {
				observableList.addAll(DocumentUtils.convertIsoFieldReports(newValue).getData());
			} else {
				observableList.add(new IsoFieldReport());
			}

			// This detaches after the first value so a later change does not append again. It
			// removes this listener itself, not whatever the shared field holds later.
			gluonObservable.removeListener(this);
			}
		};

		// A ChangeListener fires only on later changes, so a value the observable already held
		// before this line would not be delivered.
		gluonObservable.addListener(changeListenerIsoStatistic);

		gluonObservable.stateProperty().addListener((obs, oldState, newState) -> {
		});
		return observableList;
	}

	/**
	 * Follows the same flow as the field report method. Status, status type, field and record-type
	 * filters and a receive-time range go straight to the service.
	 */
	public ObservableList<IsoListReport> stnmtGetIsoListReport(String url, String userName, String passWord,
			String sessionId, int byStatus, int byStatusType, String fieldId, String recordTypeId,
			long fromReceiveTime, long toReceiveTime, int page, int delta, String sortByCol, boolean sortByType) {
		GluonObservableObject<String> gluonObservable = documentManagerService.stnmtGetIsoListReport(url, userName,
				passWord, sessionId, byStatus, byStatusType, fieldId, recordTypeId, fromReceiveTime, toReceiveTime,
				page, delta, sortByCol, sortByType);
		ObservableList<IsoListReport> observableList = FXCollections.observableArrayList();

		changeListenerIsoStatistic = new ChangeListener<String>() {
			@Override
			public void changed(ObservableValue<? extends String> obs, String newState, String newValue) {
			// A response that is not JSON again yields a single default IsoListReport element
			// instead of nothing.
			if (DocumentUtils.checkStringJson(newValue)) {
				observableList.addAll(DocumentUtils.convertIsoListReports(newValue).getData());
			} else {
				observableList.add(new IsoListReport());
			}

			// This is a one-shot detach of this listener itself, as in the field report method.
			gluonObservable.removeListener(this);

			}
		};

		gluonObservable.addListener(changeListenerIsoStatistic);

		gluonObservable.stateProperty().addListener((obs, oldState, newState) -> {
		});
		return observableList;
	}

	/**
	 * Works like the list report, but filters by field id over a process-time range instead of a
	 * receive-time range.
	 */
	public ObservableList<IsoProcedureReport> stnmtGetIsoProcedureReport(String url, String userName, String passWord,
			String sessionId, long fromProcessTime, long toProcessTime, String fieldId, int page, int delta,
			String sortByCol, boolean sortByType) {
		GluonObservableObject<String> gluonObservable = documentManagerService.stnmtGetIsoProcedureReport(url, userName,
				passWord, sessionId, fromProcessTime, toProcessTime, fieldId, page, delta, sortByCol, sortByType);
		ObservableList<IsoProcedureReport> observableList = FXCollections.observableArrayList();

		changeListenerIsoStatistic = new ChangeListener<String>() {
			@Override
			public void changed(ObservableValue<? extends String> obs, String newState, String newValue) {
			// A failed JSON check adds one default IsoProcedureReport.
			if (DocumentUtils.checkStringJson(newValue)) {
				observableList.addAll(DocumentUtils.convertIsoProcedureReports(newValue).getData());
			} else {
				observableList.add(new IsoProcedureReport());
			}
			// This is a one-shot detach of this listener itself.
			gluonObservable.removeListener(this);
			}
		};

		gluonObservable.addListener(changeListenerIsoStatistic);

		gluonObservable.stateProperty().addListener((obs, oldState, newState) -> {
		});
		return observableList;
	}

	/**
	 * Takes no paging or sorting arguments, only the credentials, the session and a process-time
	 * range. The listener still appends however many rows the converter returns.
	 */
	public ObservableList<IsoReport> stnmtGetIsoReport(String url, String userName, String passWord, String sessionId,
			long fromProcessTime, long toProcessTime) {
		GluonObservableObject<String> gluonObservable = documentManagerService.stnmtGetIsoReport(url, userName,
				passWord, sessionId, fromProcessTime, toProcessTime);
		ObservableList<IsoReport> observableList = FXCollections.observableArrayList();

		changeListenerIsoStatistic = new ChangeListener<String>() {
			@Override
			public void changed(ObservableValue<? extends String> obs, String newState, String newValue) {
			// A failed JSON check leaves exactly one default IsoReport in the list.
			if (DocumentUtils.checkStringJson(newValue)) {
				observableList.addAll(DocumentUtils.convertIsoReports(newValue).getData());
			} else {
				observableList.add(new IsoReport());
			}
			// This is a one-shot detach of this listener itself.
			gluonObservable.removeListener(this);
			}
		};

		gluonObservable.addListener(changeListenerIsoStatistic);

		gluonObservable.stateProperty().addListener((obs, oldState, newState) -> {
		});
		// Each call builds a new list, so results from separate calls are never mixed, even though
		// they share the listener field.
		return observableList;
	}
}
