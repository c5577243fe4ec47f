package com.dorrira.modelcalendar.model;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.calendar.model.Calendar;
import com.dorrira.calendar.model.MonthCell;
import com.dorrira.modelcalendar.convert.CalendarUtils;
import com.dorrira.modelcalendar.service.CalendarService;

import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

/**
 * Also the shape of a parsed calendar response, since the converter returns Calendars objects with
 * code, message and data. The request methods return lists that are filled asynchronously.
 */
public class Calendars {
	private int code;
	private String message;
	private List<Calendar> data;

	private CalendarService calendarService = new CalendarService();
	/**
	 * One field per request kind, holding the listener most recently registered for that kind.
	 */
	private ChangeListener<String> changeListenerDelayCalendar = null;
	private ChangeListener<String> changeListenerDeleteCalendar = null;
	private ChangeListener<String> changeListenerMoveCalendar = null;
	private ChangeListener<String> changeListenerInspectionCalendar = null;
	private ChangeListener<String> changeListenerGetOrganizationCalendars = null;
	private ChangeListener<String> changeListenerGetDetailOrganizationCalendars = null;

	/**
	 * delayCalendar: Hàm dùng để hoãn lịch
	 * 
	 * @param url
	 * @param userName
	 * @param passWord
	 * @param module
	 * @param typeCalendar
	 * @param calendarId
	 * @param numberDelay
	 * @param contentDelay
	 * @param sendEmail
	 * @param sendSMS
	 * @param patternId
	 * @param counterId
	 * @param timeDisplay
	 * @param sessionId
	 * @return
	 */
	public ObservableList<Integer> delayCalendar(String url, String userName, String passWord, String module,
			String typeCalendar, long calendarId, String numberDelay, String contentDelay, boolean sendEmail,
			boolean sendSMS, long patternId, long counterId, String timeDisplay, String sessionId) {

		GluonObservableObject<String> gluonObservableObj = calendarService.delayCalendar(url, userName, passWord,
				module, typeCalendar, calendarId, numberDelay, contentDelay, sendEmail, sendSMS, patternId, counterId,
				timeDisplay, sessionId);
		// Starts empty and receives the result code only after the response string is set, so
		// observe it instead of reading it on return.
		ObservableList<Integer> observableCodes = FXCollections.observableArrayList();

		changeListenerDelayCalendar = new ChangeListener<String>() {
			@Override
			public void changed(ObservableValue<? extends String> obs, String ov, String nv) {

			if (CalendarUtils.checkStringJson(nv)) {
				// Only the response code is kept, so at most one element is added per call.
				observableCodes.addAll(CalendarUtils.convertCalendars(nv).getCode());
			}
			// Detaches after the first change, whether or not the JSON was valid, so a later value
			// never appends a second code.
			gluonObservableObj.removeListener(this);
			}
		};

		gluonObservableObj.addListener(changeListenerDelayCalendar);

		return observableCodes;
	}

	/**
	 * deleteCalendar: Xóa lịch
	 * 
	 * @param url
	 * @param userName
	 * @param passWord
	 * @param module
	 * @param typeCalendar
	 * @param calendarId
	 * @param removeCalRelated
	 * @param timeDisplay
	 * @param sessionId
	 * @return
	 */
	public ObservableList<Integer> deleteCalendar(String url, String userName, String passWord, String module,
			String typeCalendar, long calendarId, boolean removeCalRelated, long timeDisplay, String sessionId) {

		GluonObservableObject<String> gluonObservableObj = calendarService.deleteCalendar(url, userName, passWord,
				module, typeCalendar, calendarId, removeCalRelated, timeDisplay, sessionId);
		ObservableList<Integer> observableCodes = FXCollections.observableArrayList();

		// Same one-shot pattern as delayCalendar: on invalid JSON the list stays empty and no
		// error is reported to the caller.
		changeListenerDeleteCalendar = new ChangeListener<String>() {
			@Override
			public void changed(ObservableValue<? extends String> obs, String ov, String nv) {

			if (CalendarUtils.checkStringJson(nv)) {
				observableCodes.addAll(CalendarUtils.convertCalendars(nv).getCode());
			}
			gluonObservableObj.removeListener(this);
			}
		};

		gluonObservableObj.addListener(changeListenerDeleteCalendar);

		return observableCodes;
	}

	/**
	 * moveCalendar: Di chuyển lịch
	 * 
	 * @param url
	 * @param userName
	 * @param passWord
	 * @param module
	 * @param typeCalendar
	 * @param calendarId
	 * @param fromTime
	 * @param toTime
	 * @param moveNumberHours
	 * @param moveNumberMinutes
	 * @param moveTime
	 * @param reasonMoveCalendar 'reason for moving calendar'
	 * @param sendEmail
	 * @param sendSMS
	 * @param sessionId
	 * @return
	 */
	public ObservableList<Integer> moveCalendar(String url, String userName, String passWord, String module,
			String typeCalendar, long calendarId, long fromTime, long toTime, int moveNumberHours,
			int moveNumberMinutes, int moveTime, String reasonMoveCalendar, boolean sendEmail, boolean sendSMS,
			String sessionId) {

		GluonObservableObject<String> gluonObservableObj = calendarService.moveCalendar(url, userName, passWord, module,
				typeCalendar, calendarId, fromTime, toTime, moveNumberHours, moveNumberMinutes, moveTime,
				reasonMoveCalendar, sendEmail, sendSMS, sessionId);
		ObservableList<Integer> observableCodes = FXCollections.observableArrayList();

		// As with the other requests, only the first response is handled and only its code is
		// kept.
		changeListenerMoveCalendar = new ChangeListener<String>() {
			@Override
			public void changed(ObservableValue<? extends String> obs, String ov, String nv) {

			if (CalendarUtils.checkStringJson(nv)) {
				observableCodes.addAll(CalendarUtils.convertCalendars(nv).getCode());
			}
			gluonObservableObj.removeListener(this);
			}
		};

		gluonObservableObj.addListener(changeListenerMoveCalendar);

		return observableCodes;
	}

	/**
	 * inspectionCalendar: kiểm tra lịch
	 * 
	 * @param url
	 * @param typeCalendar
	 */
	public ObservableList<Integer> inspectionCalendar(String url, String userName, String passWord, String module,
			String typeCalendar, long calendarId, boolean sendEmail, boolean sendSMS, String sessionId) {

		GluonObservableObject<String> gluonObservableObj = calendarService.inspectionCalendar(url, userName, passWord,
				module, typeCalendar, calendarId, sendEmail, sendSMS, sessionId);
		ObservableList<Integer> observableCodes = FXCollections.observableArrayList();

		// Inspection reports only the result code, not the inspected calendar.
		changeListenerInspectionCalendar = new ChangeListener<String>() {
			@Override
			public void changed(ObservableValue<? extends String> obs, String ov, String nv) {

			if (CalendarUtils.checkStringJson(nv)) {
				observableCodes.addAll(CalendarUtils.convertCalendars(nv).getCode());
			}
			gluonObservableObj.removeListener(this);
			}
		};

		gluonObservableObj.addListener(changeListenerInspectionCalendar);

		return observableCodes;
	}

	/**
	 * getOrganizationCalendars: lay thong tin danh sach calendar theo khoang thoi
	 * gian
	 * 
	 * @param typeCalendar
	 * @param startTime
	 * @param endTime
	 * @param approved
	 * @param calendarType
	 * @param sessionId
	 * @return ObservableList<Calendars>
	 */
	public ObservableList<Calendars> getOrganizationCalendars(String url, String userName, String passWord,
			String module, String typeCalendar, long startTime, long endTime, boolean approved, String calendarType,
			String sessionId) {

		GluonObservableObject<String> gluonObservableObj = calendarService.getOrganizationCalendars(url, userName,
				passWord, module, typeCalendar, startTime, endTime, approved, calendarType, sessionId);
		ObservableList<Calendars> observableCalendars = FXCollections.observableArrayList();

		changeListenerGetOrganizationCalendars = new ChangeListener<String>() {
			@Override
			public void changed(ObservableValue<? extends String> obs, String ov, String nv) {

			if (CalendarUtils.checkStringJson(nv)) {
				// Adds one Calendars object holding code, message and the calendar list, not the
				// calendars one by one.
				observableCalendars.addAll(CalendarUtils.convertCalendars(nv));
			}
			gluonObservableObj.removeListener(this);
			}
		};

		gluonObservableObj.addListener(changeListenerGetOrganizationCalendars);

		return observableCalendars;
	}

	/**
	 * getDetailOrganizationCalendars: lay thong tin chi tiet moi calendar trong
	 * khoang ngay
	 * 
	 * @param url
	 * @param userName
	 * @param passWord
	 * @param module
	 * @param typeCalendar
	 * @param nssCalendaId
	 * @param startTime
	 * @param endTime
	 * @param sessionId
	 * @return
	 */
	public ObservableList<MonthCell> getDetailOrganizationCalendars(String url, String userName, String passWord,
			String module, String typeCalendar, long nssCalendaId, long startTime, long endTime, String sessionId) {

		GluonObservableObject<String> gluonObservableObj = calendarService.getOrganizationCalendarDetail(url, userName,
				passWord, module, typeCalendar, nssCalendaId, startTime, endTime, sessionId);
		ObservableList<MonthCell> observableCalendars = FXCollections.observableArrayList();

		changeListenerGetDetailOrganizationCalendars = new ChangeListener<String>() {
			@Override
			public void changed(ObservableValue<? extends String> obs, String ov, String nv) {

			if (CalendarUtils.checkStringJson(nv)) {
				// Adds every MonthCell from the parsed data, so the list can grow by many elements
				// in one change.
				observableCalendars.addAll(CalendarUtils.convertMonthCells(nv).getData());
			}
			gluonObservableObj.removeListener(this);
			}
		};

		gluonObservableObj.addListener(changeListenerGetDetailOrganizationCalendars);

		return observableCalendars;
	}

	/**
	 * getDaysHaveCalendar : hàm lấy ra danh sách ngày có lịch
	 * 
	 * @param url
	 * @param userName
	 * @param passWord
	 * @param module
	 * @param typeCalendar
	 * @param startTime
	 * @param endTime
	 * @param approved
	 * @param calendarType              'loai calendar'
	 * @param roleDayHaveCalendarConfig
	 * @param sessionId
	 * @return
	 */
	public ObservableList<String> getDaysHaveCalendar(String url, String userName, String passWord, String module,
			String typeCalendar, long startTime, long endTime, boolean approved, int roleDayHaveCalendarConfig,
			String calendarType, String sessionId) {

		// Delegates to a new DayHaveCalendars on each call, so none of this object's listener
		// fields are involved.
		DayHaveCalendars dayHaveCalendars = new DayHaveCalendars();

		return dayHaveCalendars.getDaysHaveCalendar(url, userName, passWord, module, typeCalendar, startTime, endTime,
				approved, roleDayHaveCalendarConfig, calendarType, sessionId);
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

	public List<Calendar> getData() {
		return data;
	}

	public void setData(List<Calendar> data) {
		this.data = data;
	}
}
