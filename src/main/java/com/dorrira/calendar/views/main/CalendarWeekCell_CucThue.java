package com.dorrira.calendar.views.main;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.dorrira.calendar.model.Calendar;
import com.dorrira.calendar.model.CalendarButton;
import com.dorrira.calendar.views.buttons.ButtonCellController_CucThue;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.modelcalendar.model.Calendars;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.net.URL;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.List;
import java.util.ResourceBundle;

import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

/**
 * 
 * Cell lịch tuần - cục thuế
 *
 */
public class CalendarWeekCell_CucThue extends CharmListCell<Calendars> {
	
	/**
	*=======================================================================
	* Giao diện thẻ khi ở chế độ lịch tuần
	*=======================================================================
	*/
	
	//VBox chứa ngày thứ 2 ở chế đọ xem tuần
	private VBox weekMondayDataVBox;
	//VBox chứa ngày thứ 3 ở chế đọ xem tuần
	private VBox weekTuesdayDataVBox;
	//VBox chứa ngày thứ 4 ở chế đọ xem tuần
	private VBox weekWednesdayDataVBox;
	//VBox chứa ngày thứ 5 ở chế đọ xem tuần
	private VBox weekThursdayDataVBox;
	//VBox chứa ngày thứ 6 ở chế đọ xem tuần
	private VBox weekFridayDataVBox;
	//VBox chứa ngày thứ 7 ở chế đọ xem tuần
	private VBox weekSaturdayDataVBox;
	//VBox chứa ngày chủ nhật ở chế đọ xem tuần
	private VBox weekSundayDataVBox;
	
	/**
	 *=======================================================================		
	 * Giao diện thẻ khi ở giao diện xem Tuần
	 *=======================================================================
	 */	
	
	//GridPane chứa Calendar
	private GridPane weekGridPane;
	//Nhãn lưu trữ ngày của thứ hai khi ở giao diện tuần
	private Label weekMondayDateLabel;
	//Nhãn lưu trữ ngày của thứ 3 khi ở giao diện tuần
	private Label weekTuesdayDateLabel;
	//Nhãn lưu trữ ngày của thứ 4 khi ở giao diện tuần
	private Label weekWednesdayDateLabel;
	//Nhãn lưu trữ ngày của thứ 5 khi ở giao diện tuần
	private Label weekThursdayDateLabel;
	//Nhãn lưu trữ ngày của thứ 6 khi ở giao diện tuần
	private Label weekFridayDateLabel;
	//Nhãn lưu trữ ngày của thứ 7 khi ở giao diện tuần
	private Label weekSaturdayDateLabel;
	//Nhãn lưu trữ ngày của chủ nhật khi ở giao diện tuần
	private Label weekSundayDateLabel;
	//VBox chứa ngày của thứ 2 khi ở giao diện xem tuần
	private VBox weekMondayTitleVBox;
	//VBox chứa ngày của thứ 3 khi ở giao diện xem tuần
	private VBox weekTuesdayTitleVBox;
	//VBox chứa ngày của thứ 4 khi ở giao diện xem tuần
	private VBox weekWednesdayTilteVBox;
	//VBox chứa ngày của thứ 5 khi ở giao diện xem tuần
	private VBox weekThursdayTilteBox;
	//VBox chứa ngày của thứ 6 khi ở giao diện xem tuần
	private VBox weekFridayTilteVBox;
	//VBox chứa ngày của thứ 7 khi ở giao diện xem tuần
	private VBox weekSaturdayTilteVBox;
	//VBox chứa ngày của chủ nhật khi ở giao diện xem tuần
	private VBox weekSundayTilteVBox;

	//cell chứa lịch khi xem tuần
	private VBox dayOfWeekCellVBox;
	private Label statusTitleLabel;
	private Label statusLabel;
	
	//Nhãn lưu trữ ngày bắt đầu của 1 sự kiện lịch
	private Label startDateLabel;
	//Nội dung lịch họp
	private Text contentLabel;
	private Label chairManNameTilteLabel;
	//lãnh đạo chủ trì
	private Text chairManNameLabel;
	private Label componentJoinTilteLabel;
	//Đơn vị tham gia
	private Text componentJoinLabel;
	private Label placeNameTilteLabel;
	//Địa điểm tổ chức
	private Text placeNameLabel;
	//Các nút thao tác của lịch
	
	private HBox  buttonHBox;
	
	//NgonNgu
	private ResourceBundle calendarBundle;
	
	
	
	private LocalDate startDate;
	private LocalDate endDate;
		
	public GridPane getView(){
		
		GridPane result;
		try {
			// If loading fails, an empty GridPane is used instead, and every lookup in the
			// constructor then returns null.
			URL res = CalendarWeekCell_CucThue.class.getResource("weekcell_calendar-cucthue.fxml");
			result = (GridPane) FXMLLoader.load(res);
		} catch (final IOException ex) {
			result = new GridPane();
		}
		return result;
	}
	
	/**
	 * tạo 1 cell để chứa lịch
	 */	
	public CalendarWeekCell_CucThue(CalendarWeekController_CucThue month, ResourceBundle calendarBundle, LocalDate startDate,LocalDate endDate) {
		this.calendarBundle = calendarBundle;
		this.startDate = startDate;
		this.endDate = endDate;
		
		weekGridPane = getView();
		// Each selector must match an id in weekcell_calendar-cucthue.fxml, including the "Tilte"
		// and "TilteBox" spellings, or lookup returns null.
		weekMondayDateLabel = (Label)weekGridPane.lookup("#weekMondayDateLabel");
		weekTuesdayDateLabel = (Label)weekGridPane.lookup("#weekTuesdayDateLabel");
		weekWednesdayDateLabel= (Label)weekGridPane.lookup("#weekWednesdayDateLabel");
		weekThursdayDateLabel= (Label)weekGridPane.lookup("#weekThursdayDateLabel");
		weekFridayDateLabel= (Label)weekGridPane.lookup("#weekFridayDateLabel");
		weekSaturdayDateLabel= (Label)weekGridPane.lookup("#weekSaturdayDateLabel");
		weekSundayDateLabel= (Label)weekGridPane.lookup("#weekSundayDateLabel"); 
		
		weekMondayTitleVBox = (VBox)weekGridPane.lookup("#weekMondayTitleVBox");
		weekTuesdayTitleVBox = (VBox)weekGridPane.lookup("#weekTuesdayTitleVBox");
		weekWednesdayTilteVBox= (VBox)weekGridPane.lookup("#weekWednesdayTilteVBox");
		weekThursdayTilteBox= (VBox)weekGridPane.lookup("#weekThursdayTilteBox");
		weekFridayTilteVBox= (VBox)weekGridPane.lookup("#weekFridayTilteVBox");
		weekSaturdayTilteVBox= (VBox)weekGridPane.lookup("#weekSaturdayTilteVBox");
		weekSundayTilteVBox= (VBox)weekGridPane.lookup("#weekSundayTilteVBox"); 
		
		weekMondayDataVBox = (VBox)weekGridPane.lookup("#weekMondayDataVBox");
		weekTuesdayDataVBox= (VBox)weekGridPane.lookup("#weekTuesdayDataVBox");
		weekWednesdayDataVBox= (VBox)weekGridPane.lookup("#weekWednesdayDataVBox");
		weekThursdayDataVBox= (VBox)weekGridPane.lookup("#weekThursdayDataVBox");
		weekFridayDataVBox= (VBox)weekGridPane.lookup("#weekFridayDataVBox");
		weekSaturdayDataVBox= (VBox)weekGridPane.lookup("#weekSaturdayDataVBox");
		weekSundayDataVBox= (VBox)weekGridPane.lookup("#weekSundayDataVBox");
		
		
		// Header dates and today's highlight are set once here, not in updateItem, so they stay
		// fixed for the life of the cell.
		this.setText(null);
		this.setValueTilteDayOfWeek();
	}

	@Override
	public void updateItem(Calendars item, boolean empty) {
		super.updateItem(item, empty);
		if (item != null && !empty) {
			setDataForDayOfWeek(item);				
			// The same weekGridPane is reused on every update; only its day boxes are refilled.
			setGraphic(weekGridPane);

		} else {
			// The day boxes are not cleared for an empty row, but the grid is detached until the
			// next non-empty update refills it.
			setGraphic(null);
		}
	}

	/**
	 * Set ngày cho chế độ xem tuần
	 */
	private void setValueTilteDayOfWeek(){
		// Labels map startDate+0..6 to Monday..Sunday, so startDate is expected to be a Monday.
		// For example, if startDate is day 10 of a month, the Sunday label shows day 16.
		setValueDayOfWeekHelp(weekMondayDateLabel, startDate);
		setValueDayOfWeekHelp(weekTuesdayDateLabel, startDate.plusDays(1));
		setValueDayOfWeekHelp(weekWednesdayDateLabel, startDate.plusDays(2));
		setValueDayOfWeekHelp(weekThursdayDateLabel, startDate.plusDays(3));
		setValueDayOfWeekHelp(weekFridayDateLabel, startDate.plusDays(4));
		setValueDayOfWeekHelp(weekSaturdayDateLabel, startDate.plusDays(5));
		setValueDayOfWeekHelp(weekSundayDateLabel, startDate.plusDays(6));

	}
	
	/**
	 * Set ngày cho Tilte trong GridPane
	 * @param label
	 * @param dateLocal
	 */
	private void setValueDayOfWeekHelp(Label label,LocalDate dateLocal) {
		// Day and month are not zero-padded, so the fifth of March shows as 5/3/ followed by the
		// year.
		label.setText(dateLocal.getDayOfMonth() + "/" + dateLocal.getMonthValue() + "/" + dateLocal.getYear());
		// This only fires for the label whose date is today. The highlight itself is chosen by
		// today's weekday, so it matches this label only when the Monday assumption holds. It runs
		// once, from the constructor, so a cell kept past midnight keeps the old highlight.
		if(dateLocal.equals(LocalDate.now())){
			setBackgroundForNowDay();
		}
	}
	
	/**
	 * set Dữ liệu cho GridPane khi hiển thị dưới dạng xem tuần
	 * @param obj
	 */	
	private void setDataForDayOfWeek(Calendars obj){
		//xóa dữ liệu gridpane cũ
		weekMondayDataVBox.getChildren().clear();
		weekTuesdayDataVBox.getChildren().clear();
		weekWednesdayDataVBox.getChildren().clear();
		weekThursdayDataVBox.getChildren().clear();
		weekFridayDataVBox.getChildren().clear();
		weekSaturdayDataVBox.getChildren().clear();
		weekSundayDataVBox.getChildren().clear();
			
		// The list must not be null. An empty list leaves all seven day boxes empty.
		List<Calendar> listCalendar = obj.getData(); 
		//duyệt từng lịch họp
		for(Calendar calendar: listCalendar){
			//Tạo ra cell chứa thông tin lịch họp
			initialCellDayOfWeek(calendar);
			//refresh lại Calendar
			refreshWeekCalendar(calendar, endDate);
		}
	}
	
	
	/**
	 * Load Cell chứa nội dung lịch họp
	 */
	private void getViewCellDayOfWeek(){
		try {
			// Every call loads a fresh node and overwrites all the fields below, so each meeting
			// gets its own VBox. On IOException the fields keep the previous meeting's nodes.
			dayOfWeekCellVBox = (VBox) FXMLLoader.load(CalendarWeekCell_CucThue.class.getResource("dayofweekcell_calendar-cucthue.fxml"));
			
			startDateLabel = (Label)dayOfWeekCellVBox.lookup("#startDateLabel");
			contentLabel = (Text)dayOfWeekCellVBox.lookup("#contentLabel");
			
			chairManNameTilteLabel = (Label)dayOfWeekCellVBox.lookup("#chairManNameTilteLabel");
			chairManNameLabel = (Text)dayOfWeekCellVBox.lookup("#chairManNameLabel");
			componentJoinTilteLabel = (Label)dayOfWeekCellVBox.lookup("#componentJoinTilteLabel");
			componentJoinLabel = (Text)dayOfWeekCellVBox.lookup("#componentJoinLabel");
			placeNameTilteLabel = (Label)dayOfWeekCellVBox.lookup("#placeNameTilteLabel");
			placeNameLabel = (Text)dayOfWeekCellVBox.lookup("#placeNameLabel");
			
			statusTitleLabel= (Label)dayOfWeekCellVBox.lookup("#statusTitleLabel");
			statusLabel = (Label)dayOfWeekCellVBox.lookup("#statusLabel");
			buttonHBox = (HBox)dayOfWeekCellVBox.lookup("#buttonHBox");

		} catch (IOException e) {
			e.printStackTrace();
		}		
	}
	
	
	/**
	 * Tạo ra một lịch họp được render lên một cell
	 * @param calendar lịch họp cần được tạo
	 */
	private void initialCellDayOfWeek(Calendar calendar){	
		//lấy ra View CellDayOfWeek
		getViewCellDayOfWeek();	
		//Đổ Ngôn ngữ
		chairManNameTilteLabel.setText(calendarBundle.getString("detail_chairManName"));
		// Each key must exist in calendarBundle; a missing key makes getString throw
		// MissingResourceException.
		componentJoinTilteLabel.setText(calendarBundle.getString("detail_participants"));
		placeNameTilteLabel.setText(calendarBundle.getString("detail_placeName"));
		statusTitleLabel.setText(calendarBundle.getString("detail_statusHour"));		
		
		// The " - " suffix separates the time type from the content text shown beside it.
		startDateLabel.setText(calendar.getTimeTypeName() +" - ");
		contentLabel.setText(calendar.getContent());
		
		chairManNameLabel.setText(calendar.getChairNanName());
		componentJoinLabel.setText(calendar.getParticipantsName());
		placeNameLabel.setText(calendar.getPlaceName());
		
		// Taken once per meeting, in epoch milliseconds. It is compared directly with
		// getStartDate() and getEndDate(), so those are read as epoch milliseconds too.
		long longCur = java.util.Calendar.getInstance().getTimeInMillis();
		
		//set status for calendar
		if(calendar.getStatus() != 0){
			setStatusForCalendar(calendar,statusLabel,longCur);
		}
		
		List<CalendarButton> buttons = calendar.getButtons();
		
		// getButtons() must not be null. The HBox is cleared only when there is at least one
		// button, otherwise it keeps what the FXML defines.
		if(!buttons.isEmpty()){
			buttonHBox.getChildren().clear();
			for(int i=0;i<buttons.size();i++){
				// The controller instance is not kept here; each one is built with the HBox and
				// the cell node it works on.
				new ButtonCellController_CucThue(buttonHBox, this,calendar,buttons.get(i), dayOfWeekCellVBox);
			}
		}

		// The handler captures this meeting. The cache keys are written before
		// prepareEventGoToNext, so they are in place when the switch to "calendar_detail" is
		// triggered.
		dayOfWeekCellVBox.setOnMouseReleased(event -> {
			ServiceCache.setKeyValue("dateLong", String.valueOf(calendar.getStartDate()));
			//Lưu trữ để hiển thị bên trang chi tiết lịch
			ServiceCache.setKeyValue("nssCalendarId", String.valueOf(calendar.getNssCalendarId()));
			ServiceCache.setKeyValue("calendar_startdate", String.valueOf(calendar.getStartDate()));
			ServiceCache.setKeyValue("calendar_enddate", String.valueOf(calendar.getEndDate()));
			
			DocumentManager.simpleBooleanProperty_transiton_EventBack.set(false);
			
			HelpSwitchView.prepareEventGoToNext("calendar_detail");
		});
		
	}
	
	/**
	 * refresh lại lịch theo ngày
	 * @param calendar
	 * @param date
	 */
	private void refreshWeekCalendar(Calendar calendar,LocalDate date){
		// The column comes only from the weekday of the start date. A meeting spanning several
		// days appears only in its start day. A start date outside startDate..startDate+6 still
		// lands in the column with the same weekday.
		LocalDate calendarLocalDate = DateUtils.convertLocalDateLong(calendar.getStartDate());
		DayOfWeek dayOfWeek = calendarLocalDate.getDayOfWeek();
		
		// DayOfWeek has exactly seven names, so the default branch never runs.
		switch(dayOfWeek.toString()){
		case "MONDAY":
			weekMondayDataVBox.getChildren().add(dayOfWeekCellVBox); 
			// Only the first node added to a day box gets the "first" style class. Later nodes are
			// added without it.
			if(weekMondayDataVBox.getChildren().size()==1){
				ComponentUtils.addStyleForComponent(weekMondayDataVBox.getChildren().get(0),"first");
			}
		    break;
		 case "TUESDAY":
			weekTuesdayDataVBox.getChildren().add(dayOfWeekCellVBox); 
			if(weekTuesdayDataVBox.getChildren().size()==1){
				ComponentUtils.addStyleForComponent(weekTuesdayDataVBox.getChildren().get(0),"first");
			}
		    break;
		 case "WEDNESDAY":
			weekWednesdayDataVBox.getChildren().add(dayOfWeekCellVBox); 
			if(weekWednesdayDataVBox.getChildren().size()==1){
				ComponentUtils.addStyleForComponent(weekWednesdayDataVBox.getChildren().get(0),"first");
			}
		    break;
		 case "THURSDAY":
			weekThursdayDataVBox.getChildren().add(dayOfWeekCellVBox); 
			if(weekThursdayDataVBox.getChildren().size()==1){
				ComponentUtils.addStyleForComponent(weekThursdayDataVBox.getChildren().get(0),"first");
			}
		    break;
		 case "FRIDAY":
			weekFridayDataVBox.getChildren().add(dayOfWeekCellVBox); 
			if(weekFridayDataVBox.getChildren().size()==1){
				ComponentUtils.addStyleForComponent(weekFridayDataVBox.getChildren().get(0),"first");
			}
		    break;
		 case "SATURDAY":
			 weekSaturdayDataVBox.getChildren().add(dayOfWeekCellVBox); 
			if(weekSaturdayDataVBox.getChildren().size()==1){
				ComponentUtils.addStyleForComponent(weekSaturdayDataVBox.getChildren().get(0),"first");
			}
		    break;
		 case "SUNDAY":
			weekSundayDataVBox.getChildren().add(dayOfWeekCellVBox); 
			if(weekSundayDataVBox.getChildren().size()==1){
				ComponentUtils.addStyleForComponent(weekSundayDataVBox.getChildren().get(0),"first");
			}
			 break;
		 default:
		    break;
	      }
	}
	
	/**
	 * cài đạt status cho Calendar
	 * @param calendar
	 * @param statusHourLabel
	 * @param longCur
	 */
	public void setStatusForCalendar(Calendar calendar,Label statusHourLabel,long longCur) {
		 // Known codes are 1 to 5. Only 2 works out the text from the current time, and only 1 and
		 // 2 add a style class. Any other value leaves the label untouched.
		 switch(calendar.getStatus()) {
		    case 1:
		      statusHourLabel.setText(calendarBundle.getString("unapproved"));
		      ComponentUtils.addStyleForComponent(statusHourLabel,"calendar-unapproved");
		      break;
		    //đã được duyệt
		    case 2:  
		     // calendar.getStatusHour() is passed as the fallback text for when no time range
		     // matches.
		     setStyleCSSForStatusCalendar(calendar,statusHourLabel,longCur,calendar.getStatusHour());
		      break; 
		    case 3:
		      statusHourLabel.setText(calendarBundle.getString("delay_calendar"));
		      break;
		    case 4:
		      statusHourLabel.setText(calendarBundle.getString("move_calendar"));
		      break; 
		    case 5:
			  statusHourLabel.setText(calendarBundle.getString("cancel_calendar"));
			  break;  
		    default:
		    break;
		  }
	}
	
	/**
	 * Cài đặt trạng thái cho lịch họp
	 * @param calendar
	 * @param statusHourLabel
	 * @param longCur
	 * @param statusHour
	 */
	public void setStyleCSSForStatusCalendar(Calendar calendar,Label statusHourLabel,long longCur,String statusHour){
		//Nếu lịch đang ở trong thời gian họp
		if(longCur>=calendar.getStartDate() && longCur <= calendar.getEndDate()){
			statusHour = calendarBundle.getString("meeting");
			ComponentUtils.addStyleForComponent(statusHourLabel,"calendar-meeting");
		//Nếu lịch họp chưa diễn ra
		}else if(longCur<calendar.getStartDate() && longCur < calendar.getEndDate()){
			statusHour = calendarBundle.getString("notMeet");
			ComponentUtils.addStyleForComponent(statusHourLabel,"calendar-default");
		}else if(longCur>calendar.getEndDate() && longCur > calendar.getStartDate()){
			statusHour = calendarBundle.getString("meeted");
			ComponentUtils.addStyleForComponent(statusHourLabel,"calendar-met");
		}
		// The label is always set. When no branch above matched, statusHour is still the value
		// passed in (calendar.getStatusHour() from the caller), so that becomes the text.
		statusHourLabel.setText(statusHour);
	}
	
	/**
	 * Set lại màu nền cho ngày hôm nay
	 */
	private void setBackgroundForNowDay(){
		DayOfWeek dayOfWeek = LocalDate.now().getDayOfWeek();
		
		switch(dayOfWeek.toString()){
		case "MONDAY":
			// The title box and the data box get the same background so the whole day column
			// stands out.
			weekMondayTitleVBox.setStyle("-fx-background-color: #fffde7");
			weekMondayDataVBox.setStyle("-fx-background-color: #fffde7");
		    break;
		 case "TUESDAY":
			 weekTuesdayTitleVBox.setStyle("-fx-background-color: #fffde7");
			 weekTuesdayDataVBox.setStyle("-fx-background-color: #fffde7");
		    break;
		 case "WEDNESDAY":
			 weekWednesdayTilteVBox.setStyle("-fx-background-color: #fffde7");
			 weekWednesdayDataVBox.setStyle("-fx-background-color: #fffde7");
		    break;
		 case "THURSDAY":
			 weekThursdayTilteBox.setStyle("-fx-background-color: #fffde7");
			 weekThursdayDataVBox.setStyle("-fx-background-color: #fffde7");
		    break;
		 case "FRIDAY":
			 weekFridayTilteVBox.setStyle("-fx-background-color: #fffde7");
			 weekFridayDataVBox.setStyle("-fx-background-color: #fffde7");
		    break;
		 case "SATURDAY":
			 weekSaturdayTilteVBox.setStyle("-fx-background-color: #fffde7");
			 weekSaturdayDataVBox.setStyle("-fx-background-color: #fffde7");
		    break;
		 case "SUNDAY":
			 weekSundayTilteVBox.setStyle("-fx-background-color: #fffde7");
			 weekSundayDataVBox.setStyle("-fx-background-color: #fffde7");
			 break;
		 default:
		    break;
	      }
	}
	
	public ResourceBundle getCalendarBundle() {
		return calendarBundle;
	}

	/**
	 * Lấy ra VBox chứa ngày thứ 2 ở chế đọ xem tuần
	 * @return voBox
	 */
	public VBox getWeekMondayDataVBox() {
		return weekMondayDataVBox;
	}
	/**
	 * Thiết lập VBox chứa ngày thứ 2 ở chế đọ xem tuần
	 * @param weekMondayDataVBox
	 */
	public void setWeekMondayDataVBox(VBox weekMondayDataVBox) {
		// This only replaces the field. The node inside weekGridPane is not swapped, and
		// setDataForDayOfWeek will fill the new box instead.
		this.weekMondayDataVBox = weekMondayDataVBox;
	}
	/**
	 * Lấy ra VBox chứa ngày thứ 3 ở chế đọ xem tuần
	 * @return voBox
	 */
	public VBox getWeekTuesdayDataVBox() {
		return weekTuesdayDataVBox;
	}
	/**
	 * Thiết lập VBox chứa ngày thứ 3 ở chế đọ xem tuần
	 * @param weekTuesdayDataVBox
	 */
	public void setWeekTuesdayDataVBox(VBox weekTuesdayDataVBox) {
		this.weekTuesdayDataVBox = weekTuesdayDataVBox;
	}
	/**
	 * Lấy ra VBox chứa ngày thứ 4 ở chế đọ xem tuần
	 * @return voBox
	 */
	public VBox getWeekWednesdayDataVBox() {
		return weekWednesdayDataVBox;
	}
	/**
	 * Thiết lập VBox chứa ngày thứ 4 ở chế đọ xem tuần
	 * @param weekWednesdayDataVBox
	 */
	public void setWeekWednesdayDataVBox(VBox weekWednesdayDataVBox) {
		this.weekWednesdayDataVBox = weekWednesdayDataVBox;
	}
	/**
	 * Lấy ra VBox chứa ngày thứ 5 ở chế đọ xem tuần
	 * @return voBox
	 */
	public VBox getWeekThursdayDataVBox() {
		return weekThursdayDataVBox;
	}
	/**
	 * Thiết lập VBox chứa ngày thứ 5 ở chế đọ xem tuần
	 * @param weekThursdayDataVBox
	 */
	public void setWeekThursdayDataVBox(VBox weekThursdayDataVBox) {
		this.weekThursdayDataVBox = weekThursdayDataVBox;
	}
	/**
	 * Lấy ra VBox chứa ngày thứ 6 ở chế đọ xem tuần
	 * @return voBox
	 */
	public VBox getWeekFridayDataVBox() {
		return weekFridayDataVBox;
	}
	/**
	 * Thiết lập VBox chứa ngày thứ 6 ở chế đọ xem tuần
	 * @param weekFridayDataVBox
	 */
	public void setWeekFridayDataVBox(VBox weekFridayDataVBox) {
		this.weekFridayDataVBox = weekFridayDataVBox;
	}
	/**
	 * Lấy ra VBox chứa ngày thứ 7 ở chế đọ xem tuần
	 * @return voBox
	 */
	public VBox getWeekSaturdayDataVBox() {
		return weekSaturdayDataVBox;
	}
	/**
	 * Thiết lập VBox chứa ngày thứ 7 ở chế đọ xem tuần
	 * @param weekSaturdayDataVBox
	 */
	public void setWeekSaturdayDataVBox(VBox weekSaturdayDataVBox) {
		this.weekSaturdayDataVBox = weekSaturdayDataVBox;
	}
	/**
	 * Lấy ra VBox chứa ngày chủ nhật ở chế đọ xem tuần
	 * @return voBox
	 */
	public VBox getWeekSundayDataVBox() {
		return weekSundayDataVBox;
	}
	/**
	 * Thiết lập VBox chứa ngày chủ nhật ở chế đọ xem tuần
	 * @param weekSundayDataVBox
	 */
	public void setWeekSundayDataVBox(VBox weekSundayDataVBox) {
		this.weekSundayDataVBox = weekSundayDataVBox;
	}
}
