/*
 * Drives a week view with eight day columns, Monday to Sunday plus the Monday after, each built
 * from a clickable box, a weekday label, a date label and a list of Calendar events. Three entry
 * points pick the week: today's date, one step back or forward from the date held in WeekCells, or
 * a date restored from the ServiceCache "dateLong" entry. Each fills the column headers through
 * onSelectChangeWeekHelp, updates the week-number label, and calls getWeekCalendars, whose list
 * listener sorts the fetched events into the per-day observable lists by weekday. The WeekCells
 * date and the cached "dateLong" value carry the chosen week between navigation steps and view
 * switches.
 */
package com.dorrira.calendar.views.main;

import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.control.Icon;
import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.calendar.model.Calendar;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.modelcalendar.model.Calendars;
import com.dorrira.modelcalendar.model.WeekCells;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.WeekFields;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;

/**
 * Each column is a group of four injected controls, and the previous week, next week and
 * week-range labels sit beside them; every week change rewrites all eight columns.
 */
public class CalendarWeekController{

	private @FXML GridPane weekGridPane;
	
	private @FXML HBox weekMondayHBox;
	private @FXML Label weekMondayTitleLabel;
	private @FXML Label weekMondayDateLabel;	
	private @FXML CharmListView<Calendar, String> weekMondayListView;
	
	private @FXML HBox weekTuesdayHBox;
	private @FXML Label weekTuesdayTitleLabel;
	private @FXML Label weekTuesdayDateLabel;	
	private @FXML CharmListView<Calendar, String> weekTuesdayListView;
	
	private @FXML HBox weekWednesdayHBox;
	private @FXML Label weekWednesdayTitleLabel;
	private @FXML Label weekWednesdayDateLabel;	
	private @FXML CharmListView<Calendar, String> weekWednesdayListView;
	
	private @FXML HBox weekThursdayHBox;
	private @FXML Label weekThursdayTitleLabel;
	private @FXML Label weekThursdayDateLabel;	
	private @FXML CharmListView<Calendar, String> weekThursdayListView;
	
	private @FXML HBox weekFridayHBox;
	private @FXML Label weekFridayTitleLabel;
	private @FXML Label weekFridayDateLabel;	
	private @FXML CharmListView<Calendar, String> weekFridayListView;
	
	private @FXML HBox weekSaturdayHBox;
	private @FXML Label weekSaturdayTitleLabel;
	private @FXML Label weekSaturdayDateLabel;	
	private @FXML CharmListView<Calendar, String> weekSaturdayListView;
	
	private @FXML HBox weekSundayHBox;
	private @FXML Label weekSundayTitleLabel;
	private @FXML Label weekSundayDateLabel;	
	private @FXML CharmListView<Calendar, String> weekSundayListView;
	
	private @FXML HBox weekNextMondayHBox;
	private @FXML Label weekNextMondayTitleLabel;
	private @FXML Label weekNextMondayDateLabel;	
	private @FXML CharmListView<Calendar, String> weekNextMondayListView;

	
	private @FXML Icon backWeekCalendarIcon;
	private @FXML Icon nextWeekCalendarIcon;
	
	private @FXML Label currentWeekCalendarLabel;
	private @FXML Label startWeekCalendarLabel;
	private @FXML Label endWeekCalendarLabel;
	
	/**
	 * Used only to turn a "yyyy-MM-dd HH:mm" string into epoch milliseconds for the request range,
	 * read in the JVM's default time zone.
	 */
	public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	public Calendars calendars = new Calendars();
	public boolean isMainCalendar = true;
	public String calendarType = "";
	/**
	 * Holds the listener of the latest request; getWeekCalendars replaces it on each call, and
	 * listeners compare themselves to it to spot stale results.
	 */
	public ListChangeListener<Calendars> listChangeListener = null;
	public ResourceBundle calendarBundle;
	
	/**
	 * These lists are handed to the list views by setItems, so clearing or adding here changes the
	 * displayed columns directly.
	 */
	public ObservableList<Calendar> weekMondayObservableList = FXCollections.observableArrayList();
	public ObservableList<Calendar> weekTuesdayObservableList = FXCollections.observableArrayList();
	public ObservableList<Calendar> weekWebnesdayObservableList = FXCollections.observableArrayList();
	public ObservableList<Calendar> weekThursdayObservableList = FXCollections.observableArrayList();
	public ObservableList<Calendar> weekFridayObservableList = FXCollections.observableArrayList();
	public ObservableList<Calendar> weekSaturdayObservableList = FXCollections.observableArrayList();
	public ObservableList<Calendar> weekSundayObservableList = FXCollections.observableArrayList();
	public ObservableList<Calendar> weekNextMondayObservableList = FXCollections.observableArrayList();

	/**Loading*/
	public LoadDataWaitController loadDataWaitController;
	/**
	 * Passed to LoadDataWaitController as the view the wait indicator is attached to.
	 */
	private @FXML View weekView;

	public String typeCalendarDisplay = "";
	public void initCalendarHelp(CalendarHelpController calendarHelpController) {
		
	}

	public void initialize(){

		// The bundle must be loaded before any header is filled, as weekday names come from it; it
		// uses DocumentManager.VI_LOCALE, while the week number below uses the default locale.
		calendarBundle = ResourceBundle.getBundle("com.dorrira.calendar.views.main.calendar", DocumentManager.VI_LOCALE);
		// The flag chooses between today's week and the week last stored under "dateLong"; the
		// cached path needs that entry to exist.
		Platform.runLater(()-> {
			/**Load the current week, or the cached week when coming back from another view*/
			if(!DocumentManager.swithOtherViewNotLoadData) {
				onSelectChangeWeekTab();
			} else {
				cacheChangeWeekTab();
			}
		});
		
		// Consuming the release keeps it from also reaching parent nodes' handlers.
		backWeekCalendarIcon.setOnMouseReleased(e->{
			onSelectChangeWeekPreNext();
			e.consume();
		});
		
		nextWeekCalendarIcon.setOnMouseReleased(e->{
			onSelectChangeWeekNext();
			e.consume();
		});
	}

	/**Current week*/
	public void onSelectChangeWeekTab(){
		
		// Sets the anchor date that the day getters below read and that the back and next steps
		// start from later.
		WeekCells.setLocalDate(LocalDate.now());
		onSelectChangeWeekHelp(weekMondayHBox, WeekCells.getMonDayOfWeek(), weekMondayTitleLabel, weekMondayDateLabel,
				weekMondayListView, startWeekCalendarLabel, weekMondayObservableList);
		onSelectChangeWeekHelp(weekTuesdayHBox, WeekCells.getTuesDayOfWeek(), weekTuesdayTitleLabel, weekTuesdayDateLabel,
				weekTuesdayListView, null, weekTuesdayObservableList);
		onSelectChangeWeekHelp(weekWednesdayHBox, WeekCells.getWednesDayOfWeek(), weekWednesdayTitleLabel, weekWednesdayDateLabel,
				weekWednesdayListView, null, weekWebnesdayObservableList);
		onSelectChangeWeekHelp(weekThursdayHBox, WeekCells.getThursDayOfWeek(), weekThursdayTitleLabel, weekThursdayDateLabel,
				weekThursdayListView, null, weekThursdayObservableList);
		onSelectChangeWeekHelp(weekFridayHBox, WeekCells.getFriDayOfWeek(), weekFridayTitleLabel, weekFridayDateLabel,
				weekFridayListView, null, weekFridayObservableList);
		onSelectChangeWeekHelp(weekSaturdayHBox, WeekCells.getSaturDayOfWeek(), weekSaturdayTitleLabel, weekSaturdayDateLabel,
				weekSaturdayListView, null, weekSaturdayObservableList);
		LocalDate sunDayLocalDate = WeekCells.getSunDayOfWeek();
		onSelectChangeWeekHelp(weekSundayHBox, sunDayLocalDate, weekSundayTitleLabel, weekSundayDateLabel,
				weekSundayListView, endWeekCalendarLabel, weekSundayObservableList);
		// The eighth column is always the day after that Sunday, and the request range ends on it.
		onSelectChangeWeekHelp(weekNextMondayHBox, sunDayLocalDate.plusDays(1), weekNextMondayTitleLabel, weekNextMondayDateLabel,
				weekNextMondayListView, null, weekNextMondayObservableList);
		
		/**Load events between start date and end date*/	
		getWeekCalendars(WeekCells.getMonDayOfWeek(), sunDayLocalDate.plusDays(1));
		/**Update current week*/
		updateCurrentWeekLabel(WeekCells.getMonDayOfWeek());
	}
	
	/**Next week*/
	public void onSelectChangeWeekNext(){
		
		// If getLastDayOfWeek gives the Sunday of the shown week, say the 7th, the columns become
		// the 8th to the 15th and WeekCells moves to the 14th, the new Sunday, so the next press
		// steps on from there.
		LocalDate lastLocalDate = DateUtils.getLastDayOfWeek(WeekCells.getLocalDate());
		WeekCells.setLocalDate(lastLocalDate.plusDays(7));
		/**Remember the selected week in the cache*/
		ServiceCache.setKeyValue("dateLong", String.valueOf(DateUtils.convertLongLocalDate(lastLocalDate.plusDays(1))));
		/**Next week*/
		onSelectChangeWeekHelp(weekMondayHBox, lastLocalDate.plusDays(1), weekMondayTitleLabel, weekMondayDateLabel,
				weekMondayListView, startWeekCalendarLabel, weekMondayObservableList);
		onSelectChangeWeekHelp(weekTuesdayHBox, lastLocalDate.plusDays(2), weekTuesdayTitleLabel, weekTuesdayDateLabel,
				weekTuesdayListView, null, weekTuesdayObservableList);
		onSelectChangeWeekHelp(weekWednesdayHBox, lastLocalDate.plusDays(3), weekWednesdayTitleLabel, weekWednesdayDateLabel,
				weekWednesdayListView, null, weekWebnesdayObservableList);
		onSelectChangeWeekHelp(weekThursdayHBox, lastLocalDate.plusDays(4), weekThursdayTitleLabel, weekThursdayDateLabel,
				weekThursdayListView, null, weekThursdayObservableList);
		onSelectChangeWeekHelp(weekFridayHBox, lastLocalDate.plusDays(5), weekFridayTitleLabel, weekFridayDateLabel,
				weekFridayListView, null, weekFridayObservableList);
		onSelectChangeWeekHelp(weekSaturdayHBox, lastLocalDate.plusDays(6), weekSaturdayTitleLabel, weekSaturdayDateLabel,
				weekSaturdayListView, null, weekSaturdayObservableList);
		onSelectChangeWeekHelp(weekSundayHBox, lastLocalDate.plusDays(7), weekSundayTitleLabel, weekSundayDateLabel,
				weekSundayListView, endWeekCalendarLabel, weekSundayObservableList);
		onSelectChangeWeekHelp(weekNextMondayHBox, lastLocalDate.plusDays(8), weekNextMondayTitleLabel, weekNextMondayDateLabel,
				weekNextMondayListView, null, weekNextMondayObservableList);
		
		/**Load events between start date and end date*/	
		getWeekCalendars(lastLocalDate.plusDays(1), lastLocalDate.plusDays(8));
		/**Update current week*/
		updateCurrentWeekLabel(lastLocalDate.plusDays(1));
	}
	
	/**Previous week*/
	public void onSelectChangeWeekPreNext() {
		
		// Mirror of the forward step: if getFirstDayOfWeek gives Monday the 15th, the columns span
		// the 8th to the 15th and WeekCells moves to the 8th.
		LocalDate firstLocalDate = DateUtils.getFirstDayOfWeek(WeekCells.getLocalDate());
		WeekCells.setLocalDate(firstLocalDate.plusDays(-7));
		/**Remember the selected week in the cache*/
		ServiceCache.setKeyValue("dateLong", String.valueOf(DateUtils.convertLongLocalDate(firstLocalDate.plusDays(-7))));
		/**Previous week*/
		onSelectChangeWeekHelp(weekMondayHBox, firstLocalDate.plusDays(-7), weekMondayTitleLabel, weekMondayDateLabel,
				weekMondayListView, startWeekCalendarLabel, weekMondayObservableList);
		onSelectChangeWeekHelp(weekTuesdayHBox, firstLocalDate.plusDays(-6), weekTuesdayTitleLabel, weekTuesdayDateLabel, 
				weekTuesdayListView, null, weekTuesdayObservableList);
		onSelectChangeWeekHelp(weekWednesdayHBox, firstLocalDate.plusDays(-5), weekWednesdayTitleLabel, weekWednesdayDateLabel, 
				weekWednesdayListView, null, weekWebnesdayObservableList);
		onSelectChangeWeekHelp(weekThursdayHBox, firstLocalDate.plusDays(-4), weekThursdayTitleLabel, weekThursdayDateLabel, 
				weekThursdayListView, null, weekThursdayObservableList);
		onSelectChangeWeekHelp(weekFridayHBox, firstLocalDate.plusDays(-3), weekFridayTitleLabel, weekFridayDateLabel, 
				weekFridayListView, null, weekFridayObservableList);
		onSelectChangeWeekHelp(weekSaturdayHBox, firstLocalDate.plusDays(-2), weekSaturdayTitleLabel, weekSaturdayDateLabel, 
				weekSaturdayListView, null, weekSaturdayObservableList);
		onSelectChangeWeekHelp(weekSundayHBox, firstLocalDate.plusDays(-1), weekSundayTitleLabel, weekSundayDateLabel, 
				weekSundayListView, endWeekCalendarLabel, weekSundayObservableList);
		onSelectChangeWeekHelp(weekNextMondayHBox, firstLocalDate, weekNextMondayTitleLabel, weekNextMondayDateLabel, 
				weekNextMondayListView, null, weekNextMondayObservableList); 
		
		/**Load events between start date and end date*/	
		getWeekCalendars(firstLocalDate.plusDays(-7), firstLocalDate);
		/**Update current week*/
		updateCurrentWeekLabel(firstLocalDate.plusDays(-7));
	}
	
	public void cacheChangeWeekTab(){
		
		/**Restore the week from the cached date*/
		String dataLong = ServiceCache.getValue("dateLong");
		// Relies on "dateLong" holding a numeric epoch value written by a week step or a day
		// click; Long.parseLong throws NumberFormatException for null or non-numeric text.
		LocalDate localDate = DateUtils.convertLocalDateLong(Long.parseLong(dataLong));
		WeekCells.setLocalDate(localDate);
		onSelectChangeWeekHelp(weekMondayHBox, WeekCells.getMonDayOfWeek(), weekMondayTitleLabel, weekMondayDateLabel,
				weekMondayListView, startWeekCalendarLabel, weekMondayObservableList);
		onSelectChangeWeekHelp(weekTuesdayHBox, WeekCells.getTuesDayOfWeek(), weekTuesdayTitleLabel, weekTuesdayDateLabel,
				weekTuesdayListView, null, weekTuesdayObservableList);
		onSelectChangeWeekHelp(weekWednesdayHBox, WeekCells.getWednesDayOfWeek(), weekWednesdayTitleLabel, weekWednesdayDateLabel,
				weekWednesdayListView, null, weekWebnesdayObservableList);
		onSelectChangeWeekHelp(weekThursdayHBox, WeekCells.getThursDayOfWeek(), weekThursdayTitleLabel, weekThursdayDateLabel,
				weekThursdayListView, null, weekThursdayObservableList);
		onSelectChangeWeekHelp(weekFridayHBox, WeekCells.getFriDayOfWeek(), weekFridayTitleLabel, weekFridayDateLabel,
				weekFridayListView, null, weekFridayObservableList);
		onSelectChangeWeekHelp(weekSaturdayHBox, WeekCells.getSaturDayOfWeek(), weekSaturdayTitleLabel, weekSaturdayDateLabel,
				weekSaturdayListView, null, weekSaturdayObservableList);
		LocalDate sunDayLocalDate = WeekCells.getSunDayOfWeek();
		onSelectChangeWeekHelp(weekSundayHBox, sunDayLocalDate, weekSundayTitleLabel, weekSundayDateLabel,
				weekSundayListView, endWeekCalendarLabel, weekSundayObservableList);
		onSelectChangeWeekHelp(weekNextMondayHBox, sunDayLocalDate.plusDays(1), weekNextMondayTitleLabel, weekNextMondayDateLabel,
				weekNextMondayListView, null, weekNextMondayObservableList);
		
		/**Load events between start date and end date*/	
		getWeekCalendars(WeekCells.getMonDayOfWeek(), sunDayLocalDate.plusDays(1));
		/**Update current week*/
		updateCurrentWeekLabel(WeekCells.getMonDayOfWeek());
	}
	
	/**
	 * Fills one column for one date: optionally the week start or end label, the weekday and
	 * day/month labels, the click handler and the list binding.
	 */
	public void onSelectChangeWeekHelp(HBox weekHBox, LocalDate localDate, 
			Label oneLabel, Label twoLabel, CharmListView<Calendar, String> listView, 
			Label startEndWeek, ObservableList<Calendar> calendars) {
		
		// Only the Monday and Sunday calls pass a label; the text is day/month/year without zero
		// padding, so day 5 of month 3 starts with "5/3/".
		if(startEndWeek != null) {
			startEndWeek.setText(String.valueOf(localDate.getDayOfMonth())+"/"+
					(localDate.getMonthValue())+"/"+
					localDate.getYear());
		}		
		// The bundle key is the DayOfWeek enum name, such as "MONDAY"; a missing key makes
		// getString throw MissingResourceException.
		oneLabel.setText(calendarBundle.getString(localDate.getDayOfWeek().toString())+",");
		twoLabel.setText(String.valueOf(localDate.getDayOfMonth())+"/"+
				(localDate.getMonthValue()));
		/**Clicking a day opens the calendar list for that date*/
		weekHBox.setOnMouseReleased(e->{
			
			// The handler captures this call's date, and each call replaces the box's previous
			// handler, so a click always stores the date currently shown before switching to the
			// "calendar_list" view.
			ServiceCache.setKeyValue("dateLong", String.valueOf(DateUtils.convertLongLocalDate(localDate)));
			DocumentManager.simpleBooleanProperty_transiton_EventBack.set(false);
			HelpSwitchView.prepareEventGoToNext("calendar_list");
			e.consume();
		});
		// Binding the shared field list means events added later by refreshWeekCalendar appear
		// without another setItems call.
		listView.setItems(calendars);
		// Every cell the list view creates gets its own WeekCellController.
		listView.setCellFactory(ev -> new WeekCellController());
	}
	
	/**Update current week*/
	public void updateCurrentWeekLabel(LocalDate localDate) {
        // Week numbering follows the default locale's first day of week and minimal days, not the
        // bundle's locale, so the number for the Monday passed in can differ between locales.
        WeekFields weekFields = WeekFields.of(Locale.getDefault());
		int weekNumber = localDate.get(weekFields.weekOfWeekBasedYear());
		String currWeek = calendarBundle.getString("mWeek")+ " " + weekNumber;
		currentWeekCalendarLabel.setText(currWeek);
	}

	@Deprecated
	public View getView(){

		View view;
		try {
			// The FXML is looked up next to CalendarHelpController; on IOException an empty View
			// is returned instead of failing.
			view =  FXMLLoader.load(CalendarHelpController.class.getResource("calendar_week.fxml"));
		} catch (IOException ex) {
			ex.printStackTrace();
			view = new View();
		}
		return view;
	}
	
	public void showProgressBar() {
		// The first call only constructs the controller; later calls reuse it through show(). The
		// listener in getWeekCalendars calls hidden() on it, which relies on this having run
		// first.
		if(loadDataWaitController == null) {
			loadDataWaitController = new LoadDataWaitController(weekView);
		} else {
			loadDataWaitController.show();
		}		
	}
	
	public void getWeekCalendars(LocalDate startLocalDate, LocalDate endLocalDate) {	
		
		// Nothing is cleared or requested when the check reports no connection, so the columns
		// keep their old events under the new headers.
		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet->{
			if(internet) {
				
				/**Clear the events of the week*/
				resetObservableListCalendar();
				/**Show Progress bar */
				showProgressBar();
				try {
					// The range runs from 00:00 on the start date to 23:59 on the end date, so the
					// request covers all eight columns, for example Monday 00:00 through the
					// following Monday 23:59.
					long startDate = dateFormat.parse(startLocalDate.toString()+ " 00:00").getTime();
					long endDate = dateFormat.parse(endLocalDate.toString()+ " 23:59").getTime();
					// The returned list holds the main-calendar flag, calendar type and display
					// type at the positions named by the CalendarHelpController constants; they
					// are stored in fields before the request uses them.
					List<String> checkActivityList = CalendarHelpController.checkCalendarType();
					isMainCalendar = Boolean.parseBoolean(checkActivityList.get(CalendarHelpController.GET_IS_MAIN_CALENDAR));
					calendarType = checkActivityList.get(CalendarHelpController.GET_TYPE_CALENDAR);
					typeCalendarDisplay = checkActivityList.get(CalendarHelpController.GET_TYPE_CALENDAR_DISPLAY);	
					// The request URL is the first account entry plus a fixed path, and the next
					// account entries are passed as arguments; results arrive later through the
					// returned observable list.
					ObservableList<Calendars> observableListGluonConnect = calendars.getOrganizationCalendars(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)+"/sh-portlet/service-hub/get-data", 
							DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "03", calendarType, 
							startDate, endDate, isMainCalendar, typeCalendarDisplay, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
					// Assigning the field before attaching the listener makes any listener still
					// waiting from an earlier call fail the identity check below.
					listChangeListener = new ListChangeListener<Calendars>() {
						@Override
						public void onChanged(Change<? extends Calendars> c) {
							// An empty result adds nothing but still hides the progress bar. Only
							// the data of the first Calendars element is used. A listener from an
							// older request detaches and leaves the lists alone.
							observableListGluonConnect.removeListener(this);
							// Because the listener detaches first, only the first change event of
							// a request is processed, whether or not the request is still current.
							if(listChangeListener != this) {
								return;
							}
							if(!c.getList().isEmpty()) {
								// Events are read from the data of the first element only; any
								// further elements are ignored.
								List<Calendar> calendarsGC = c.getList().get(0).getData();
								for(Calendar calendar:calendarsGC) {
									// Passing the range end lets refreshWeekCalendar tell the
									// trailing Monday from the first one.
									refreshWeekCalendar(calendar, endLocalDate);
								}
							}
							/**Hide process bar*/
							loadDataWaitController.hidden();
						}									
					};
					observableListGluonConnect.addListener(listChangeListener);
				} catch (ParseException e) {
					// After a ParseException the request is not sent and no listener is attached.
					e.printStackTrace();
				}
			}
		});
	}

	/*
	 * Adds the event to the list of the weekday it starts on
	 * */
	public void refreshWeekCalendar(Calendar calendar , LocalDate endLocalDate) {

		// Placement depends on the weekday of the start date; a Monday equal to the end date goes
		// to the next Monday column.
		LocalDate localDate = DateUtils.convertLocalDateLong(calendar.getStartDate());
		// Placement uses only the weekday of the start date, not whether that date lies inside the
		// shown week.
		DayOfWeek dayOfWeek = localDate.getDayOfWeek();
		switch(dayOfWeek.toString()) {
		case "MONDAY":
			// With a range from Monday to the next Monday, an event starting on the end date goes
			// to the eighth column and one starting on any other Monday goes to the first.
			if(localDate.equals(endLocalDate)) {
				weekNextMondayObservableList.add(calendar);
			} else {
				weekMondayObservableList.add(calendar);
			}
			break;
		case "TUESDAY":
			weekTuesdayObservableList.add(calendar);
			break;
		case "WEDNESDAY":
			weekWebnesdayObservableList.add(calendar);
			break;
		case "THURSDAY":
			weekThursdayObservableList.add(calendar);
			break;
		case "FRIDAY":
			weekFridayObservableList.add(calendar);
			break;
		case "SATURDAY":
			weekSaturdayObservableList.add(calendar);
			break;
		case "SUNDAY":
			weekSundayObservableList.add(calendar);
			break;
		default:
			weekNextMondayObservableList.add(calendar);
		}
	}
	
	/**Reset week cells*/
	public void resetObservableListCalendar() {
		// Clearing the bound lists empties the eight list views at once, before new results are
		// added.
		weekMondayObservableList.clear();
		weekTuesdayObservableList.clear();
		weekWebnesdayObservableList.clear();
		weekThursdayObservableList.clear();
		weekFridayObservableList.clear();
		weekSaturdayObservableList.clear();
		weekSundayObservableList.clear();
		weekNextMondayObservableList.clear();
	}
}
