/*
 * Drives a six-row by seven-column month grid: it moves the date held in monthCells forward or
 * back, writes the month and year heading, and fills the 42 day cells once the server's list of
 * days with events arrives. The cell labels and boxes come from a CalendarMonthHelpBase that
 * initialize places in the view's center. Each redraw goes through refreshMonth to find the
 * weekday offset, then fillContentMonth, which checks connectivity, shows a wait overlay, requests
 * the month's event days and redraws inside a list listener. Clicking a marked day stores that
 * date under the "dateLong" cache key and switches to the list view, and cacheDataMonthEvent reads
 * the same key to reopen on that month.
 */
package com.dorrira.calendar.views.main;

import com.gluonhq.charm.glisten.control.Icon;
import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.modelcalendar.model.Calendars;
import com.dorrira.modelcalendar.model.MonthCells;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.List;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.VBox;

/**
 * initialize has to run before any month method, because the heading code reads calendarBundle,
 * which only initialize loads.
 */
public class CalendarMonthController {

    @FXML
    private View monthView;

    @FXML
    private Icon backMonthCalendarIcon;

    @FXML
    private Icon nextMonthCalendarIcon;

    @FXML
    private Label monthCalendarLabel;

    /**
     * Filled by initialize, and every heading update reads mMonth and mYear from it, so a month
     * method called before initialize fails on null.
     */
    private ResourceBundle calendarBundle;

    /**
     * Must stay declared above the cell fields: field initializers run in text order, so moving it
     * below them would make every getter call in those initializers run against null.
     */
    private CalendarMonthHelpBase calendarMonthHelpBase = new CalendarMonthHelpBase();

    /**
     * Row one of the grid, Monday to Sunday. Rows two to six follow the same pattern, and
     * fillContentMonth lists them row by row, so a cell's index is row times 7 plus weekday.
     */
    private Label mondayOneLabel = calendarMonthHelpBase.getMondayOneLabel();
    private Label tuesdayOneLabel = calendarMonthHelpBase.getTuesdayOneLabel();
    private Label wednesdayOneLabel = calendarMonthHelpBase.getWednesdayOneLabel();
    private Label thursdayOneLabel = calendarMonthHelpBase.getThursdayOneLabel();
    private Label fridayOneLabel = calendarMonthHelpBase.getFridayOneLabel();
    private Label saturdayOneLabel = calendarMonthHelpBase.getSaturdayOneLabel();
    private Label sundayOneLabel = calendarMonthHelpBase.getSundayOneLabel();

    private Label mondayTwoLabel = calendarMonthHelpBase.getMondayTwoLabel();
    private Label tuesdayTwoLabel = calendarMonthHelpBase.getTuesdayTwoLabel();
    private Label wednesdayTwoLabel = calendarMonthHelpBase.getWednesdayTwoLabel();
    private Label thursdayTwoLabel = calendarMonthHelpBase.getThursdayTwoLabel();
    private Label fridayTwoLabel = calendarMonthHelpBase.getFridayTwoLabel();
    private Label saturdayTwoLabel = calendarMonthHelpBase.getSaturdayTwoLabel();
    private Label sundayTwoLabel = calendarMonthHelpBase.getSundayTwoLabel();

    private Label mondayThreeLabel = calendarMonthHelpBase.getMondayThreeLabel();
    private Label tuesdayThreeLabel = calendarMonthHelpBase.getTuesdayThreeLabel();
    private Label wednesdayThreeLabel = calendarMonthHelpBase.getWednesdayThreeLabel();
    private Label thursdayThreeLabel = calendarMonthHelpBase.getThursdayThreeLabel();
    private Label fridayThreeLabel = calendarMonthHelpBase.getFridayThreeLabel();
    private Label saturdayThreeLabel = calendarMonthHelpBase.getSaturdayThreeLabel();
    private Label sundayThreeLabel = calendarMonthHelpBase.getSundayThreeLabel();

    private Label mondayFourLabel = calendarMonthHelpBase.getMondayFourLabel();
    private Label tuesdayFourLabel = calendarMonthHelpBase.getTuesdayFourLabel();
    private Label wednesdayFourLabel = calendarMonthHelpBase.getWednesdayFourLabel();
    private Label thursdayFourLabel = calendarMonthHelpBase.getThursdayFourLabel();
    private Label fridayFourLabel = calendarMonthHelpBase.getFridayFourLabel();
    private Label saturdayFourLabel = calendarMonthHelpBase.getSaturdayFourLabel();
    private Label sundayFourLabel = calendarMonthHelpBase.getSundayFourLabel();

    private Label mondayFiveLabel = calendarMonthHelpBase.getMondayFiveLabel();
    private Label tuesdayFiveLabel = calendarMonthHelpBase.getTuesdayFiveLabel();
    private Label wednesdayFiveLabel = calendarMonthHelpBase.getWednesdayFiveLabel();
    private Label thursdayFiveLabel = calendarMonthHelpBase.getThursdayFiveLabel();
    private Label fridayFiveLabel = calendarMonthHelpBase.getFridayFiveLabel();
    private Label saturdayFiveLabel = calendarMonthHelpBase.getSaturdayFiveLabel();
    private Label sundayFiveLabel = calendarMonthHelpBase.getSundayFiveLabel();

    private Label mondaySixLabel = calendarMonthHelpBase.getMondaySixLabel();
    private Label tuesdaySixLabel = calendarMonthHelpBase.getTuesdaySixLabel();
    private Label wednesdaySixLabel = calendarMonthHelpBase.getWednesdaySixLabel();
    private Label thursdaySixLabel = calendarMonthHelpBase.getThursdaySixLabel();
    private Label fridaySixLabel = calendarMonthHelpBase.getFridaySixLabel();
    private Label saturdaySixLabel = calendarMonthHelpBase.getSaturdaySixLabel();
    private Label sundaySixLabel = calendarMonthHelpBase.getSundaySixLabel();

    /**
     * Each day cell's box. When a box has exactly two children, the hide and show code treats the
     * child at index 1 as the event image.
     */
    private VBox mondayOneVBox = calendarMonthHelpBase.getMondayOneVBox();
    private VBox tuesdayOneVBox = calendarMonthHelpBase.getTuesdayOneVBox();
    private VBox wednesdayOneVBox = calendarMonthHelpBase.getWednesdayOneVBox();
    private VBox thursdayOneVBox = calendarMonthHelpBase.getThursdayOneVBox();
    private VBox fridayOneVBox = calendarMonthHelpBase.getFridayOneVBox();
    private VBox saturdayOneVBox = calendarMonthHelpBase.getSaturdayOneVBox();
    private VBox sundayOneVBox = calendarMonthHelpBase.getSundayOneVBox();

    private VBox mondayTwoVBox = calendarMonthHelpBase.getMondayTwoVBox();
    private VBox tuesdayTwoVBox = calendarMonthHelpBase.getTuesdayTwoVBox();
    private VBox wednesdayTwoVBox = calendarMonthHelpBase.getWednesdayTwoVBox();
    private VBox thursdayTwoVBox = calendarMonthHelpBase.getThursdayTwoVBox();
    private VBox fridayTwoVBox = calendarMonthHelpBase.getFridayTwoVBox();
    private VBox saturdayTwoVBox = calendarMonthHelpBase.getSaturdayTwoVBox();
    private VBox sundayTwoVBox = calendarMonthHelpBase.getSundayTwoVBox();

    private VBox mondayThreeVBox = calendarMonthHelpBase.getMondayThreeVBox();
    private VBox tuesdayThreeVBox = calendarMonthHelpBase.getTuesdayThreeVBox();
    private VBox wednesdayThreeVBox = calendarMonthHelpBase.getWednesdayThreeVBox();
    private VBox thursdayThreeVBox = calendarMonthHelpBase.getThursdayThreeVBox();
    private VBox fridayThreeVBox = calendarMonthHelpBase.getFridayThreeVBox();
    private VBox saturdayThreeVBox = calendarMonthHelpBase.getSaturdayThreeVBox();
    private VBox sundayThreeVBox = calendarMonthHelpBase.getSundayThreeVBox();

    private VBox mondayFourVBox = calendarMonthHelpBase.getMondayFourVBox();
    private VBox tuesdayFourVBox = calendarMonthHelpBase.getTuesdayFourVBox();
    private VBox wednesdayFourVBox = calendarMonthHelpBase.getWednesdayFourVBox();
    private VBox thursdayFourVBox = calendarMonthHelpBase.getThursdayFourVBox();
    private VBox fridayFourVBox = calendarMonthHelpBase.getFridayFourVBox();
    private VBox saturdayFourVBox = calendarMonthHelpBase.getSaturdayFourVBox();
    private VBox sundayFourVBox = calendarMonthHelpBase.getSundayFourVBox();

    private VBox mondayFiveVBox = calendarMonthHelpBase.getMondayFiveVBox();
    private VBox tuesdayFiveVBox = calendarMonthHelpBase.getTuesdayFiveVBox();
    private VBox wednesdayFiveVBox = calendarMonthHelpBase.getWednesdayFiveVBox();
    private VBox thursdayFiveVBox = calendarMonthHelpBase.getThursdayFiveVBox();
    private VBox fridayFiveVBox = calendarMonthHelpBase.getFridayFiveVBox();
    private VBox saturdayFiveVBox = calendarMonthHelpBase.getSaturdayFiveVBox();
    private VBox sundayFiveVBox = calendarMonthHelpBase.getSundayFiveVBox();

    private VBox mondaySixVBox = calendarMonthHelpBase.getMondaySixVBox();
    private VBox tuesdaySixVBox = calendarMonthHelpBase.getTuesdaySixVBox();
    private VBox wednesdaySixVBox = calendarMonthHelpBase.getWednesdaySixVBox();
    private VBox thursdaySixVBox = calendarMonthHelpBase.getThursdaySixVBox();
    private VBox fridaySixVBox = calendarMonthHelpBase.getFridaySixVBox();
    private VBox saturdaySixVBox = calendarMonthHelpBase.getSaturdaySixVBox();
    private VBox sundaySixVBox = calendarMonthHelpBase.getSundaySixVBox();

    /**
     * Turns the month bounds into epoch milliseconds. The pattern matches LocalDate.toString
     * followed by a time, and parsing uses the default time zone.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private Calendars calendars = new Calendars();

    private MonthCells monthCells = new MonthCells();

    // Load data
    LoadDataWaitController loadDataWaitController;

    /**
     * Holds its default only until the first fetch, because each fetch overwrites it from
     * checkCalendarType before sending the request.
     */
    private boolean isMainCalendar = true;

    /**
     * Holds only the most recently created event image, because each createImage call replaces it.
     */
    private ImageView imageView = null;

    public void initialize(){

        // Puts the prebuilt grid into the view so that the cell fields above are the nodes shown.
        monthView.setCenter(calendarMonthHelpBase);

        calendarBundle = ResourceBundle.getBundle("com.dorrira.calendar.views.main.calendar", DocumentManager.VI_LOCALE);

        // Deferred so the first load starts after initialize returns. The flag chooses between the
        // month held in monthCells and the month of the date last stored in the cache.
        Platform.runLater(()-> {
            if (!DocumentManager.swithOtherViewNotLoadData) {
                this.onSelectChangeMonthTab();
            } else {
                this.cacheDataMonthEvent();
            }
        });

        // The release event, not the press, steps the month, and consuming it stops the release
        // from reaching parent nodes.
        backMonthCalendarIcon.setOnMouseReleased(e ->{
            onSelectBackMonthEvent();

            e.consume();
        });

        nextMonthCalendarIcon.setOnMouseReleased(e ->{
            onSelectNextMonthEvent();

            e.consume();
        });
    }

    /**
     * Load FXML for MONTH tabPane.
     * */
    @Deprecated
    public View getView() {
        View view;
        try {
            // Resolves calendar_month.fxml relative to CalendarHelpController's package on the
            // classpath. A load failure yields an empty View instead of throwing.
            view = FXMLLoader.load(CalendarHelpController.class.getResource("calendar_month.fxml"));
        }catch (IOException e){
            view = new View();
        }
        return view;
    }

    public void onSelectChangeMonthTab(){

        // The heading joins mMonth, the month, mYear and the year, with no separators added here,
        // so any spacing must come from the bundle strings.
        monthCalendarLabel.setText(new StringBuilder()
                .append(calendarBundle.getString("mMonth"))
                .append(DateUtils.getMonth(monthCells.getLocalDate()))
                .append(calendarBundle.getString("mYear"))
                .append(DateUtils.getYear(monthCells.getLocalDate()))
                .toString()
        );

        // Always redraws from the first of the held month, whatever day monthCells stores.
        this.refreshMonth(DateUtils.getFirstDayOfMonth(monthCells.getLocalDate()));
    }

    @FXML
    public void onSelectNextMonthEvent(){

        LocalDate nextLocalDate = monthCells.getLocalDate();
        // plusMonths keeps the day when it exists and otherwise clamps to the month's last day, so
        // Jan 31 plus one month gives Feb 28 or 29. Only the month matters here, because the grid
        // starts from its first day.
        LocalDate monthNext = nextLocalDate.plusMonths( 1 );
        // Stored before the heading is built, because the heading reads monthCells rather than
        // monthNext.
        monthCells.setLocalDate(monthNext);

        monthCalendarLabel.setText(new StringBuilder()
                .append(calendarBundle.getString("mMonth"))
                .append(DateUtils.getMonth(monthCells.getLocalDate()))
                .append(calendarBundle.getString("mYear"))
                .append(DateUtils.getYear(monthCells.getLocalDate()))
                .toString()
        );

        this.refreshMonth(DateUtils.getFirstDayOfMonth(monthNext));
    }

    /**
     * Restores the month from the date stored in the cache.
     * */
    public void cacheDataMonthEvent(){
        String dataLong;

        dataLong = ServiceCache.getValue("dateLong");

        // parseLong throws NumberFormatException unless the stored text is a decimal long, such as
        // the one the click handler in checkEventDayMonth writes. Nothing in this method catches
        // it.
        LocalDate localDate = DateUtils.convertLocalDateLong(Long.parseLong(dataLong));

        monthCells.setLocalDate(localDate);
        monthCalendarLabel.setText(new StringBuilder()
                .append(calendarBundle.getString("mMonth"))
                .append(DateUtils.getMonth(monthCells.getLocalDate()))
                .append(calendarBundle.getString("mYear"))
                .append(DateUtils.getYear(monthCells.getLocalDate()))
                .toString()
        );

        this.refreshMonth(DateUtils.getFirstDayOfMonth(monthCells.getLocalDate()));
    }

    @FXML
    public void onSelectBackMonthEvent(){

        LocalDate backLocalDate = monthCells.getLocalDate();
        // Goes back one month with the same clamping as forward, so Mar 31 gives Feb 28 or 29.
        LocalDate monthBack= backLocalDate.plusMonths( -1 );
        monthCells.setLocalDate(monthBack);

        monthCalendarLabel.setText(new StringBuilder()
                .append(calendarBundle.getString("mMonth"))
                .append(DateUtils.getMonth(monthCells.getLocalDate()))
                .append(calendarBundle.getString("mYear"))
                .append(DateUtils.getYear(monthCells.getLocalDate()))
                .toString()
        );

        this.refreshMonth(DateUtils.getFirstDayOfMonth(monthBack));
    }

    /**
     * Refresh data by month, offset by the weekday of the first day.
     * */
    private void refreshMonth(LocalDate localDate){

        DayOfWeek dayOfWeek = localDate.getDayOfWeek();

        // Switching on the enum name maps Monday to 0 through Sunday to 6. That number is the
        // count of leading cells taken from the previous month, since the grid's columns start on
        // Monday; a month starting on Wednesday gets offset 2.
        switch (dayOfWeek.toString()) {

            case "MONDAY":

                this.fillContentMonth(localDate, 0);
                break;

            case "TUESDAY":

                this.fillContentMonth(localDate, 1);
                break;

            case "WEDNESDAY":

                this.fillContentMonth(localDate, 2);
                break;

            case "THURSDAY":

                this.fillContentMonth(localDate, 3);
                break;

            case "FRIDAY":

                this.fillContentMonth(localDate, 4);
                break;

            case "SATURDAY":

                this.fillContentMonth(localDate, 5);
                break;

            case "SUNDAY":

                this.fillContentMonth(localDate, 6);
                break;
        }

    }

    /**
     * Display checked date on each date.
     *
     * When choose back, next, Months.
     *
     * @param firstDayOfMonth start Month
     * @param first index date
     * */
    private void fillContentMonth(LocalDate firstDayOfMonth,long first){

        // Everything below runs only when the callback reports a connection. Without one, the grid
        // keeps the previous month's cells while the heading, set by the caller, already shows the
        // new month.
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {

            if (internet){

                // Must come before any hidden call below, because it creates
                // loadDataWaitController on first use.
                this.showProgressBar();

                // lastDay is the month's length and last is the count of trailing next-month
                // cells. A 30-day month starting on Wednesday gives last = 42 - 30 - 2 = 10, so
                // cells 2 to 31 hold the month.
                long lastDay = DateUtils.getLastDayOfMonth(firstDayOfMonth).getDayOfMonth();
                long last = 42 - lastDay - first;

                // Date current in Calendar.
                String dayCurent = LocalDate.now().toString();

                // Row-major with Monday first, and it must match dayVBoxArray below position for
                // position, because cell i pairs dayLabelArray[i] with dayVBoxArray[i].
                Label[] dayLabelArray = new Label[] {
                        mondayOneLabel, tuesdayOneLabel, wednesdayOneLabel, thursdayOneLabel, fridayOneLabel, saturdayOneLabel, sundayOneLabel,
                        mondayTwoLabel, tuesdayTwoLabel, wednesdayTwoLabel, thursdayTwoLabel, fridayTwoLabel, saturdayTwoLabel, sundayTwoLabel,
                        mondayThreeLabel, tuesdayThreeLabel, wednesdayThreeLabel, thursdayThreeLabel, fridayThreeLabel, saturdayThreeLabel, sundayThreeLabel,
                        mondayFourLabel, tuesdayFourLabel, wednesdayFourLabel, thursdayFourLabel, fridayFourLabel, saturdayFourLabel, sundayFourLabel,
                        mondayFiveLabel, tuesdayFiveLabel, wednesdayFiveLabel, thursdayFiveLabel, fridayFiveLabel, saturdayFiveLabel, sundayFiveLabel,
                        mondaySixLabel, tuesdaySixLabel, wednesdaySixLabel, thursdaySixLabel, fridaySixLabel, saturdaySixLabel, sundaySixLabel
                } ;

                VBox[] dayVBoxArray = new VBox[] {
                        mondayOneVBox, tuesdayOneVBox, wednesdayOneVBox, thursdayOneVBox, fridayOneVBox, saturdayOneVBox, sundayOneVBox,
                        mondayTwoVBox, tuesdayTwoVBox, wednesdayTwoVBox, thursdayTwoVBox, fridayTwoVBox, saturdayTwoVBox, sundayTwoVBox,
                        mondayThreeVBox, tuesdayThreeVBox, wednesdayThreeVBox, thursdayThreeVBox, fridayThreeVBox, saturdayThreeVBox, sundayThreeVBox,
                        mondayFourVBox, tuesdayFourVBox, wednesdayFourVBox, thursdayFourVBox, fridayFourVBox, saturdayFourVBox, sundayFourVBox,
                        mondayFiveVBox, tuesdayFiveVBox, wednesdayFiveVBox, thursdayFiveVBox, fridayFiveVBox, saturdayFiveVBox, sundayFiveVBox,
                        mondaySixVBox, tuesdaySixVBox, wednesdaySixVBox, thursdaySixVBox, fridaySixVBox, saturdaySixVBox, sundaySixVBox
                };

                // Hide event images left from the previously shown month.
                for (VBox vBox : dayVBoxArray) {
                    // Only a box with exactly two children is treated as holding an image. Hiding
                    // it also unmanages it, so it takes no layout space until checkEventDayMonth
                    // shows it again.
                    if (vBox.getChildren().size() == 2) {

                        if ( vBox.getChildren().get(1).isVisible() ) {
                            vBox.getChildren().get(1).setVisible(false);
                            vBox.getChildren().get(1).setManaged(false);
                        }
                    }
                }

                try {
                    // The lower bound is the first of the month at 00:00 in epoch milliseconds.
                    // getFirstDayOfMonth is applied again, so the bound holds even if the argument
                    // is not a first day.
                    long startTime = dateFormat.parse(new StringBuilder()
                            .append(DateUtils.getFirstDayOfMonth(firstDayOfMonth).toString())
                            .append(" 00:00")
                            .toString()).getTime();

                    // The upper bound is 23:59:00 on the last day of the month, in epoch
                    // milliseconds.
                    long endTime = dateFormat.parse(new StringBuilder()
                            .append(DateUtils.getLastDayOfMonth(firstDayOfMonth).toString())
                            .append(" 23:59")
                            .toString()).getTime();

                    // Check Calendar, CalendarType
                    List<String> checkActivityList = CalendarHelpController.checkCalendarType();

                    // Each entry arrives as text. A parse failure here or in the next line throws
                    // into the catch below, which hides the overlay and leaves the grid unchanged.
                    isMainCalendar = Boolean.parseBoolean(checkActivityList.get(CalendarHelpController.GET_IS_MAIN_CALENDAR));

                    int calendarTypeInt = Integer.parseInt(checkActivityList.get(3));

                    String typeCalendarDisplay = checkActivityList.get(CalendarHelpController.GET_TYPE_CALENDAR_DISPLAY);

                    // Days of the month that have events, filled asynchronously.
                    ObservableList<String> daysHaveCalendar = calendars.getDaysHaveCalendar(
                            new StringBuilder().append(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)).append("/sh-portlet/service-hub/get-data").toString(),
                            DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                            DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                            "03" ,
                            "030009" ,
                            startTime,
                            endTime,
                            isMainCalendar,
                            calendarTypeInt,
                            typeCalendarDisplay,
                            DocumentManager.OBSERVABLELIST_ACCOUNT.get(3)
                    );

                    // Drop the listener still waiting on an earlier month's request.
                    if (pendingDaysHaveCalendar != null) {
                        // Runs before listChangeListener is reassigned, so the field still names
                        // the earlier listener. In the reverse order that listener would stay on
                        // its list, and a late reply for the earlier month could then repaint the
                        // grid.
                        pendingDaysHaveCalendar.removeListener(listChangeListener);
                    }

                    // Acts only on the first change, redrawing all 42 cells and then detaching
                    // itself. If that first change leaves the list empty, no cell is redrawn and
                    // hidden is not called, but the listener is still removed.
                    listChangeListener = change -> {

                        if (!change.getList().isEmpty()) {

                            // Steps back by the offset to the date in the top-left cell, so offset
                            // 2 from a Wednesday the 1st gives the Monday two days earlier.
                            LocalDate firstLocalDateTemp = firstDayOfMonth.plusDays(-first);

                            for(int i = 0; i < dayLabelArray.length; i++) {

                                // Cells with index from first up to 41 minus last belong to the
                                // month, so with first = 2 and last = 10 that is indices 2 to 31.
                                if(i > first - 1 && i < 42 - last) {

                                    dayLabelArray[i].getStyleClass().clear();
                                    dayLabelArray[i].getStyleClass().add("date-month-normal");

                                }else {

                                    dayLabelArray[i].getStyleClass().clear();
                                    dayLabelArray[i].getStyleClass().add("date-month-other");

                                }

                                // Date current in Calendar.
                                if (dayCurent.equals(firstLocalDateTemp.toString())){

                                    // Replaces the normal or other-month class set just above, so
                                    // today is marked even when it falls in a leading or trailing
                                    // cell.
                                    dayLabelArray[i].getStyleClass().clear();
                                    dayLabelArray[i].getStyleClass().add("date-month-current");
                                }

                                dayLabelArray[i].setText(String.valueOf(firstLocalDateTemp.getDayOfMonth()));

                                // Also called for leading and trailing cells. Each call removes
                                // its matched date from the list.
                                this.checkEventDayMonth(change.getList(), dayVBoxArray[i],dayLabelArray[i], firstLocalDateTemp);

                                firstLocalDateTemp = firstLocalDateTemp.plusDays(1);

                                loadDataWaitController.hidden();
                            }
                        }

                        // Detached after the first change, so later changes to this list,
                        // including the removals made by checkEventDayMonth, do not redraw the
                        // grid again.
                        daysHaveCalendar.removeListener(listChangeListener);
                    };

                    daysHaveCalendar.addListener(listChangeListener);
                    // Recorded so the next fillContentMonth can detach this listener if the reply
                    // has not arrived by then.
                    pendingDaysHaveCalendar = daysHaveCalendar;

                }catch(Exception e){

                    // Covers the date parsing, the number parsing and the request call, and the
                    // overlay shown above is dismissed in each of these cases.
                    e.printStackTrace();
                    loadDataWaitController.hidden();
                }
            }
        });
    }

    /**
     * Package-visible. It holds the listener last attached, which fillContentMonth reads to detach
     * it from pendingDaysHaveCalendar.
     */
    ListChangeListener<String> listChangeListener = null;

    /**
     * The list that the last attached listener was added to. It is not reset when that listener
     * detaches itself.
     */
    private ObservableList<String> pendingDaysHaveCalendar = null;

    /**
     * Shows the event image on a day that has events and opens the
     * calendar list for that day on click; hides it otherwise.
     * */
    final void checkEventDayMonth(ObservableList<? extends String> listMonthCells, VBox dayVBoxArray, Label label, LocalDate dateEqualsLocalDate){

        // Read now, before the deferred block, so the show-or-create choice uses the child count
        // at call time.
        int countChildrenVBox = dayVBoxArray.getChildren().size();

        // remove both tests for the date and consumes it, returning true only if the list held it.
        // One copy is removed per call.
        boolean hasCalendar = listMonthCells.remove(dateEqualsLocalDate.toString());

        if (hasCalendar) {

            Platform.runLater(() -> {

                // Two children means an image was created earlier and is only hidden; otherwise a
                // new image is appended at index 1.
                if (countChildrenVBox == 2) {

                    dayVBoxArray.getChildren().get(1).setVisible(true);
                    dayVBoxArray.getChildren().get(1).setManaged(true);

                }else{

                    this.createImage(dayVBoxArray);
                }

                // Replaces any earlier handler, so each box opens only the date it currently
                // shows.
                dayVBoxArray.setOnMouseReleased(e -> {

                    // Stores the date in long form so that cacheDataMonthEvent can parse it back
                    // with parseLong and restore this month.
                    ServiceCache.setKeyValue("dateLong", String.valueOf(DateUtils.convertLongLocalDate(dateEqualsLocalDate)));

                    DocumentManager.simpleBooleanProperty_transiton_EventBack.set(false);

                    HelpSwitchView.prepareEventGoToNext("calendar_list");

                    e.consume();
                });
            });

        }else if(countChildrenVBox == 2){

            // No event for this date: hide the image and drop the click handler so the cell no
            // longer opens the list.
            dayVBoxArray.getChildren().get(1).setVisible(false);
            dayVBoxArray.getChildren().get(1).setManaged(false);
            dayVBoxArray.setOnMouseReleased(null);
        }
    }

    private void showProgressBar() {
        // The first call builds the overlay on monthView; later calls reuse it and call show.
        if (loadDataWaitController == null) {
            loadDataWaitController = new LoadDataWaitController(monthView);
        } else {
            loadDataWaitController.show();
        }
    }

    /**
     * When get data.
     * @see #checkEventDayMonth(ObservableList, VBox, Label, LocalDate)
     * */
    private void createImage(VBox vBox){

        // Fit size 20 with preserved ratio keeps the icon within a 20 by 20 box without
        // distortion.
        imageView = new ImageView(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic_notes.png", DocumentManager.class));
        imageView.setFitWidth(20);
        imageView.setFitHeight(20);
        imageView.setPreserveRatio(true);
        imageView.setSmooth(true);

        // Appended last, so in a box that had one child it lands at index 1, where the show and
        // hide code looks for it.
        vBox.getChildren().add(imageView);
    }
}
