/*
 * Shows one week of organization calendar entries: it picks a week, writes its first and last day
 * into two labels, and, when a connection is reported, fetches that week's entries into
 * weekCalendarCharmListView. Each way in (today, previous, next, or the cached week) sets the
 * shared WeekCells date, then the labels, then calls getWeekCalendars. getWeekCalendars saves the
 * start date under "dateLong" for cacheChangeWeekTab to restore. Entries arrive later through a
 * listener on the returned list.
 */
package com.dorrira.calendar.views.main;

import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.control.Icon;
import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.modelcalendar.model.Calendars;
import com.dorrira.modelcalendar.model.WeekCells;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.text.ParseException;
import java.time.LocalDate;
import java.util.List;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;

public class CalendarWeekController_CucThue extends CalendarWeekController {
	@FXML
	private HBox backWeekCalendarHBox;
	@FXML
	private Icon backWeekCalendarIcon;
	@FXML
	private Label currentWeekCalendarLabel;
	@FXML
	private Label endWeekCalendarLabel;
	@FXML
	private HBox nextWeekCalendarHBox;
	@FXML
	private Icon nextWeekCalendarIcon;
	@FXML
	private Label startWeekCalendarLabel;
	@FXML
	CharmListView<Calendars, String> weekCalendarCharmListView;
	@FXML
	private View weekView;

	@Override
	public View getView() {
		// On an IOException the trace is printed and an empty View replaces the one from the FXML.
		View view = null;
		try {
			view = (View) FXMLLoader.load(CalendarWeekController_CucThue.class.getResource("calendar_week-cucthue.fxml"));
		} catch (IOException e) {
			e.printStackTrace();
			view = new View();
		}
		return view;
	}

	public void initialize() {
		calendarBundle = ResourceBundle.getBundle("com.dorrira.calendar.views.main.calendar", DocumentManager.VI_LOCALE);
		/** reading data **/
		Platform.runLater(() -> {
			// Deferred with runLater; when swithOtherViewNotLoadData is set, the week last stored
			// under "dateLong" is shown instead of today's week.
			if (!DocumentManager.swithOtherViewNotLoadData) {
				onSelectChangeWeekTab();
			} else {
				cacheChangeWeekTab();
			}
		});
		backWeekCalendarIcon.setOnMouseReleased(event -> {
			onSelectChangeWeekPreNext();
			// Consuming the event stops the release from reaching parent handlers.
			event.consume();
		});
		nextWeekCalendarIcon.setOnMouseReleased(event -> {
			onSelectChangeWeekNext();
			event.consume();
		});
		// Any invalidation of the shared reload flag jumps back to today's week.
		CalendarHelpController.simpleBooleanProperty_ReloadCalendar
				.addListener(observable -> onSelectChangeWeekTab());

	}

	public void onSelectChangeWeekTab() {
		WeekCells.setLocalDate(LocalDate.now());
		setValueForLabelWeekHelp(WeekCells.getMonDayOfWeek(), startWeekCalendarLabel);
		setValueForLabelWeekHelp(WeekCells.getSunDayOfWeek(), endWeekCalendarLabel);
		getWeekCalendars(WeekCells.getMonDayOfWeek(), WeekCells.getSunDayOfWeek());
		updateCurrentWeekLabel(WeekCells.getMonDayOfWeek());
	}

	/**
	 * With F the first day of the stored date's week, the previous week is F-7 to F-1, and F-7
	 * becomes the stored date; e.g. F on the 15th gives the 8th to the 14th.
	 */
	public void onSelectChangeWeekPreNext() {
		LocalDate fisrtLocalDate = DateUtils.getFirstDayOfWeek(WeekCells.getLocalDate());
		WeekCells.setLocalDate(fisrtLocalDate.plusDays(-7));
		setValueForLabelWeekHelp(fisrtLocalDate.plusDays(-7), startWeekCalendarLabel);
		setValueForLabelWeekHelp(fisrtLocalDate.plusDays(-1), endWeekCalendarLabel);
		getWeekCalendars(fisrtLocalDate.plusDays(-7), fisrtLocalDate.plusDays(-1));
		updateCurrentWeekLabel(fisrtLocalDate.plusDays(-7));
	}

	/**
	 * With L the last day of the stored date's week, the next week is L+1 to L+7, and L+7, inside
	 * that range, becomes the stored date; e.g. L on the 14th gives the 15th to the 21st.
	 */
	public void onSelectChangeWeekNext() {
		LocalDate lastLocalDate = DateUtils.getLastDayOfWeek(WeekCells.getLocalDate());
		WeekCells.setLocalDate(lastLocalDate.plusDays(7));
		setValueForLabelWeekHelp(lastLocalDate.plusDays(1), startWeekCalendarLabel);
		setValueForLabelWeekHelp(lastLocalDate.plusDays(7), endWeekCalendarLabel);
		getWeekCalendars(lastLocalDate.plusDays(1), lastLocalDate.plusDays(7));
		updateCurrentWeekLabel(lastLocalDate.plusDays(1));
	}

	public void cacheChangeWeekTab() {
		// Reads the start date that getWeekCalendars cached; Long.parseLong throws
		// NumberFormatException if that text is not a number, so the key must already hold one.
		String dataLong = ServiceCache.getValue("dateLong");
		LocalDate localDate = DateUtils.convertLocalDateLong(Long.parseLong(dataLong));
		WeekCells.setLocalDate(localDate);
		setValueForLabelWeekHelp(WeekCells.getMonDayOfWeek(), startWeekCalendarLabel);
		setValueForLabelWeekHelp(WeekCells.getSunDayOfWeek(), endWeekCalendarLabel);
		getWeekCalendars(WeekCells.getMonDayOfWeek(), WeekCells.getSunDayOfWeek());
		updateCurrentWeekLabel(WeekCells.getMonDayOfWeek());
	}

	public void getWeekCalendars(LocalDate startDate, LocalDate endDate) {
		// Cached before the connectivity check, so the week is remembered even when no request is
		// sent.
		ServiceCache.setKeyValue("dateLong", String.valueOf(DateUtils.convertLongLocalDate(startDate)));
		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
			// Without a connection nothing below runs: the labels already show the new week, but
			// the list view is left untouched.
			if (internet)

			{
				resetObservableListCalendar();
				showProgressBar();
				try {
					// Bounds span whole days, 00:00 on the start date to 23:59 on the end date, as
					// epoch milliseconds from the inherited dateFormat.
					long searchstartDate = dateFormat.parse(startDate.toString() + " 00:00").getTime();
					long searchendDate = dateFormat.parse(endDate.toString() + " 23:59").getTime();
					List<String> checkActivityList = CalendarHelpController.checkCalendarType();
					// Settings come back as strings read by fixed index; any flag text other than
					// "true", ignoring case, parses to false.
					isMainCalendar = Boolean.parseBoolean(checkActivityList.get(CalendarHelpController.GET_IS_MAIN_CALENDAR));
					calendarType = checkActivityList.get(CalendarHelpController.GET_TYPE_CALENDAR);
					typeCalendarDisplay = checkActivityList.get(CalendarHelpController.GET_TYPE_CALENDAR_DISPLAY);
					// Account entry 0 is the base URL that the service path is appended to;
					// entries 1 to 3 are passed through as given.
					ObservableList<Calendars> observableListGluonConnect = calendars.getOrganizationCalendars(
							DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
							DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
							"03", calendarType, searchstartDate, searchendDate, isMainCalendar, typeCalendarDisplay,
							DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
					// This listener fires once, then removes itself. It is kept in a field so only
					// the latest request updates the list and progress. If the first change has an
					// empty list, the current items stay, but progress is still hidden.
					listChangeListener = new ListChangeListener<Calendars>() {
						@Override
						public void onChanged(Change<? extends Calendars> c) {
							if (listChangeListener == this) {
								if (!c.getList().isEmpty()) {
									weekCalendarCharmListView.setItems(c.getList());
								}
								loadDataWaitController.hidden();
							}
							observableListGluonConnect.removeListener(this);
						}
					};
					observableListGluonConnect.addListener(listChangeListener);
					weekCalendarCharmListView.setCellFactory(
							view -> new CalendarWeekCell_CucThue(this, calendarBundle, startDate, endDate));
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		});

	}

	/**
	 * Writes day/month/year without zero padding, e.g. day 5 of month 3 gives "5/3/" then the
	 * year; a null label is skipped.
	 */
	public void setValueForLabelWeekHelp(LocalDate date, Label label) {
		if (label != null) {
			label.setText(String.valueOf(date.getDayOfMonth()) + "/" + date.getMonthValue() + "/" + date.getYear());
		}
	}
}
