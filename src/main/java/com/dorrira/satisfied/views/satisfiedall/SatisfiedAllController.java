/*
 * Shows satisfied and unsatisfied review counts as a pie chart for a chosen unit scope and time
 * window. Each time the view is shown, or the drawer navigation flag turns true, resetView
 * rebuilds the five drop-downs with their defaults, and the selected option of each is then read
 * back from its Button's id. Pressing the detail button builds a URL and a from/to Date pair from
 * those ids and requests the data, and a one-shot list listener draws the chart. The suggestions
 * label computes the same window and hands it to another view through ServiceCache.
 */
package com.dorrira.satisfied.views.satisfiedall;

import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.dashboard.widget.PieChartCustomController;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.modelsatisfied.model.SatisfiedReviewAlls;
import com.dorrira.navigation.views.DrawerManager;
import com.dorrira.notification.views.NotificationHelp;
import com.dorrira.nsscomponent.model.ComboBoxData;
import com.dorrira.nsscomponent.model.PieChartData;
import com.dorrira.satisfied.model.SatisfiedReviewAll;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.NSSComboBox;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.ResourceBundle;

import javafx.beans.InvalidationListener;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.VBox;

public class SatisfiedAllController {
	
	@FXML
	private View satisfiedView;
	
	@FXML
	private AppBar nssAppBar;
	
	@FXML
	private Button unitTypeCombobox;
	@FXML
	private Button dateTypeCombobox;
	@FXML
	private GridPane satisfiedReviewsAllcityGridPane;
	
	@FXML
	private GridPane satisfiedReviewsByMonthGridPane;
	
	@FXML
	private Button yearCombobox;
	
	@FXML
	private Label labelNoListLabel;
	@FXML
	private VBox pieChartVBox;
	@FXML
	private Label listSuggestionsLabel;

	@FXML
	private Button monthCombobox;

	@FXML
	private Button periodCombobox;
	@FXML
	private Button viewDetailButton;
	
	/**
	 * Each NSSComboBox fills one FXML Button with options; the rest of the class reads the current
	 * choice only through that Button's id.
	 */
	private NSSComboBox unitTypeComboBox = new NSSComboBox();
	private NSSComboBox dateTypeComboBox = new NSSComboBox();
	private NSSComboBox yearComboBox = new NSSComboBox();
	private NSSComboBox monthComboBox = new NSSComboBox();
	private NSSComboBox periodComboBox = new NSSComboBox();

	/**
	 * The pattern matches LocalDate.toString() (ISO yyyy-MM-dd) followed by " HH:mm", which is
	 * exactly the text createFromToDate builds before parsing.
	 */
	public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	
	/**
	 * Set only by createFromToDate; both are sent to the service as epoch milliseconds.
	 */
	private Date fromDate;
	private Date toDate;
	
	/**
	 * Chosen by initData from the unit type id and appended to the account's base address when the
	 * request is made.
	 */
	private String url = "";
	/**
	 * Passed unchanged to dbSatisfiedReviewsAll together with end.
	 */
	private int start = -1;
	private int end = -1;
	
	private ResourceBundle satisfiedBundle;
	
	/**
	 * Created lazily on the first online request and reused afterwards, so every request shows the
	 * same wait indicator on this view.
	 */
	LoadDataWaitController loadDataWaitController;
	ListChangeListener<SatisfiedReviewAll> listChangeListenerSatisfiedReviewAll = null;
	
	/**
	 * Fires on any invalidation of the shared navigation flag but resets only when the flag reads
	 * true.
	 */
	private final InvalidationListener navigationSatisfiedAllListener = observable -> {
		if (DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_SATISFIED_ALL.get()) {

			resetView();
		}
	};
	
	/**
	 * Id "1" shows the single-time grid; any other id shows the by-month range grid.
	 */
	private final InvalidationListener dateTypeIdListener = e -> {
		String idDateType = dateTypeCombobox.getId();
		
		if (idDateType.equals("1")) {
			setChooseSatisfiedReviewsAllcityTime(true);
		}else {
			setChooseSatisfiedReviewsAllcityTime(false);
		}
	};
	
	/**
	 * On an IOException an empty View is returned instead of throwing.
	 */
	@Deprecated
	public View getView() {
		View view ;
		try{
			 view = (View) FXMLLoader.load(SatisfiedAllController.class.getResource("satisfiedall.fxml"));
		}catch(IOException e){
			 view = new View();
		}
		return view;
	}
	
	public void initialize() {
		
		satisfiedBundle = ResourceBundle.getBundle("com.dorrira.satisfied.views.satisfiedall.satisfiedall", DocumentManager.VI_LOCALE);
		
		// The listener is removed before being added so that repeated showings never register it
		// twice.
		satisfiedView.setOnShown(e -> {
			
			resetView();
			
			DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_SATISFIED_ALL.removeListener(navigationSatisfiedAllListener);
			DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_SATISFIED_ALL.addListener(navigationSatisfiedAllListener);
					
		});
		
		// The app bar is cleared before the title, menu icon and notification action are added, so
		// items do not pile up across showings.
		satisfiedView.showingProperty().addListener((value, oldValue, newValue) -> {
	        if (newValue) {
	        	ComponentUtils.setVisibleAppBar();
	            
	            nssAppBar.clear();
		        nssAppBar.setTitleText(satisfiedBundle.getString("satisfiedall"));
		        nssAppBar.setNavIcon(MaterialDesignIcon.MENU.button(e -> MobileApplication.getInstance().getDrawer().open()));
		        nssAppBar.getActionItems().add(new NotificationHelp().createIconNotify("satisfiedall"));
		        
	        }
	        
	    });
		
		initAction();
		
		ComponentUtils.addNavGesture(satisfiedView);
		
	}
	
	public void initAction() {
		
		// Consuming the event keeps the release from reaching parent nodes before the data request
		// starts.
		viewDetailButton.setOnMouseReleased(e->{
			e.consume();
			
			initData();
		});
		
		listSuggestionsLabel.setOnMouseReleased(e -> {
			e.consume();
			
			createFromToDateFromDateType();

			// The window is stored as millisecond strings under fixed keys, which the next view
			// must read back with the same names.
			ServiceCache.setKeyValue("fromDateFromDateType", String.valueOf(fromDate.getTime()));
            ServiceCache.setKeyValue("toDateFromDateType", String.valueOf(toDate.getTime()));

            HelpSwitchView.prepareEventGoToNext("listsuggestions");
			
		});
		
	}

	/**
	 * Exactly one of the two grids is visible and laid out at a time; setManaged(false) also frees
	 * the space of the hidden one.
	 */
	public void setChooseSatisfiedReviewsAllcityTime(boolean choose) {
		satisfiedReviewsAllcityGridPane.setVisible(choose);
		satisfiedReviewsAllcityGridPane.setManaged(choose);
		
		satisfiedReviewsByMonthGridPane.setVisible(!choose);
		satisfiedReviewsByMonthGridPane.setManaged(!choose);
	}
	
	public void initUnitTypeComboBox() {
		ObservableList<ComboBoxData> values = FXCollections.observableArrayList();
		
		ComboBoxData comboBoxData1 = new ComboBoxData("Toàn Thành phố", "1");
		comboBoxData1.setCheck(true);
		values.add(comboBoxData1);
		
		ComboBoxData comboBoxData2 = new ComboBoxData("Toàn Sở", "2");
		values.add(comboBoxData2);

		// The option marked with setCheck(true) is the default, here id "1", which initData maps
		// to the all-unit URL.
		unitTypeComboBox.initComboBox(unitTypeCombobox, values);
	}
	
	public void initDateTypeComboBox() {
		ObservableList<ComboBoxData> values = FXCollections.observableArrayList();
		
		ComboBoxData comboBoxData1 = new ComboBoxData("Thời gian", "1");
		comboBoxData1.setCheck(true);
		values.add(comboBoxData1);
		
		ComboBoxData comboBoxData2 = new ComboBoxData("Khoảng thời gian", "2");
		values.add(comboBoxData2);
		
		// Same remove-then-add guard as in initialize, since resetView calls this method on every
		// showing.
		dateTypeCombobox.idProperty().removeListener(dateTypeIdListener);
		dateTypeCombobox.idProperty().addListener(dateTypeIdListener);
		
		dateTypeComboBox.initComboBox(dateTypeCombobox, values);
		
	}
	
	public void initYearCombobox() {
		ObservableList<ComboBoxData> values = FXCollections.observableArrayList();

		int yearNow = LocalDate.now().getYear();

		// Six entries from the current year Y down to Y-5, with Y checked by default.
		for(int i = yearNow; i >= yearNow - 5; i--) {
			String name = "Năm " + i;
			String id = String.valueOf(i);
			
			ComboBoxData comboBoxData = new ComboBoxData(name, id);
			
			if (i == yearNow) {
				comboBoxData.setCheck(true);
			}
			
			values.add(comboBoxData);
		}
		yearComboBox.initComboBox(yearCombobox, values);
	}
	
	public void initMonthCombobox() {
		ObservableList<ComboBoxData> values = FXCollections.observableArrayList();
		// Id "0" is the default and stands for the whole year in createFromToDateFromDateType; ids
		// "1" to "12" are calendar months.
		String id = String.valueOf(0);
		
		ComboBoxData comboBoxData = new ComboBoxData("Chọn", id);
		comboBoxData.setCheck(true);
		values.add(comboBoxData);
		
		for(int i = 1; i <= 12; i++) {
			String name = "Tháng " + i;
			id = String.valueOf(i);
			
			comboBoxData = new ComboBoxData(name, id);
			
			values.add(comboBoxData);
		}
		
		monthComboBox.initComboBox(monthCombobox, values);
	}
	
	public void initPeriodCombobox() {
		ObservableList<ComboBoxData> values = FXCollections.observableArrayList();
		
		// Each id is the number of months subtracted from the current month, so with the current
		// month included the ranges span 3 and 6 months.
		ComboBoxData comboBoxData = new ComboBoxData("3 tháng gần nhất", "2");
		comboBoxData.setCheck(true);
		values.add(comboBoxData);
		
		comboBoxData = new ComboBoxData("6 tháng gần nhất", "5");
		values.add(comboBoxData);
		
		periodComboBox.initComboBox(periodCombobox, values);
		
	}
	
	/**
	 * The chart is built before the zero check but added only when at least one count is non-zero.
	 */
	public void initPieChart(int satisfied, int unsatisfied) {
		PieChartData pieChartData1 = new PieChartData("Hài lòng", satisfied, "#2ddeaf", "");
		PieChartData pieChartData2 = new PieChartData("Không hài lòng", unsatisfied, "#ff6b6b", "");
		
		PieChartCustomController pieChart = new PieChartCustomController(pieChartData1, pieChartData2);
		
		pieChartVBox.setAlignment(Pos.CENTER);
		pieChartVBox.setPadding(new Insets(5));
		pieChartVBox.getChildren().clear();
		
		// The no-list label is hidden whether the chart or the no-data label is shown.
		ComponentUtils.setVisibility(labelNoListLabel, false);
		
		if (satisfied == 0 && unsatisfied == 0) {
			pieChartVBox.getChildren().add(new Label("Không có dữ liệu thống kê."));
		}else {
			pieChartVBox.getChildren().add(pieChart);
		}
	}
	
	public void initData() {
		String idUnitType = unitTypeCombobox.getId();
		
		if (idUnitType.equals("1")) {
			url = "/sh-portlet/service-hub/db-satisfied-reviews-allunit";
		}else {
			url = "/sh-portlet/service-hub/db-satisfied-reviews-allcity";
		}
		
		// This fills fromDate and toDate, which initSatisfiedReviewAlls reads, so it must run
		// before the request.
		createFromToDateFromDateType();
		
		initSatisfiedReviewAlls();
	}

	public void createFromToDate(LocalDate fromLocalDate, LocalDate toLocalDate) {
       
        try {
        	
        	 // DateUtils moves each LocalDate within its month; 00:00 and 23:59 are appended so
        	 // the range covers whole days at both ends.
        	 fromDate = dateFormat.parse(DateUtils.getFirstDayOfMonth(fromLocalDate).toString() + " "+"00:00");
        	 toDate = dateFormat.parse(DateUtils.getLastDayOfMonth(toLocalDate).toString() + " "+"23:59");

        } catch (ParseException e) {
            // On a ParseException the fields keep their earlier values.
            e.printStackTrace();
        }
    }
	
	public void initSatisfiedReviewAlls() {
		
		// When there is no connection the callback does nothing, so no request or indicator
		// appears.
		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {

			if (internet) {
				if(loadDataWaitController == null) {
					loadDataWaitController = new LoadDataWaitController(satisfiedView);
				}
				
				loadDataWaitController.setPositionBottomProgressIndicator(true);
				loadDataWaitController.show();
				
				SatisfiedReviewAlls satisfiedReviewAlls = new SatisfiedReviewAlls();
				
				// Account entries 0 to 3 supply the base address (joined with url), two further
				// arguments and a final one, in that fixed order.
				ObservableList<SatisfiedReviewAll> observableListGluonConnect = satisfiedReviewAlls.dbSatisfiedReviewsAll(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + url, DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), fromDate.getTime(), toDate.getTime(), start, end, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
				
				listChangeListenerSatisfiedReviewAll = new ListChangeListener<SatisfiedReviewAll>() {
					
					@Override
					public void onChanged(Change<? extends SatisfiedReviewAll> c) {
						
						// Only the first element is read; an empty list leaves the chart as it was
						// but still hides the indicator.
						if(!c.getList().isEmpty()) {
							int satisfied = 0;
							int unsatisfied = 0;
							
							SatisfiedReviewAll satisfiedReviewAll = c.getList().get(0);
							if (satisfiedReviewAll != null) {
								// An empty string counts as zero; any other text is parsed with
								// Integer.valueOf.
								if(satisfiedReviewAll.getOpsRating().getSatisfied().equals("")) {
									satisfied = 0;
								}else {
									satisfied += Integer.valueOf(satisfiedReviewAll.getOpsRating().getSatisfied());
								}
								
								if(satisfiedReviewAll.getOpsRating().getUnsatisfied().equals("")) {
									unsatisfied = 0;
								}else {
									unsatisfied += Integer.valueOf(satisfiedReviewAll.getOpsRating().getUnsatisfied());
								}
								
								initPieChart(satisfied, unsatisfied);
							}
						}
						
						loadDataWaitController.hidden();
						
						// The listener removes itself after the first change, so each request
						// updates the chart once and later changes to that list are ignored.
						observableListGluonConnect.removeListener(this);
						
					}
				};
				
				observableListGluonConnect.addListener(listChangeListenerSatisfiedReviewAll);
				
			}
			
		});
		
	}
	
	public void resetView() {
		// Restores the single-time grid to match the default date type "1" set by
		// initDateTypeComboBox.
		setChooseSatisfiedReviewsAllcityTime(true);
		initUnitTypeComboBox();
		initDateTypeComboBox();
		initYearCombobox();
		initMonthCombobox();
		initPeriodCombobox();
		pieChartVBox.getChildren().clear();
		
		ComponentUtils.setVisibility(labelNoListLabel, true);
		
	}
	
	private void createFromToDateFromDateType() {
	
		String idDateType = dateTypeCombobox.getId();
		
		// For type "1", month id 0 gives January 1 to December 1 of the chosen year, which
		// createFromToDate widens to the whole year; any other month gives that month alone.
		if (idDateType.equals("1")) {

			int month = Integer.valueOf(monthCombobox.getId());
			int year = Integer.valueOf(yearCombobox.getId());
			
			// month 0 means the whole year
			if(month == 0) {
				LocalDate fromLocalDate = LocalDate.of(year, 1, 1);
				LocalDate toLocalDate = LocalDate.of(year, 12, 1);
				
				createFromToDate(fromLocalDate, toLocalDate);
				
			}else {
				LocalDate localDate = LocalDate.of(year, month, 1);
				
				createFromToDate(localDate, localDate);
			}
			
		}else {
			// the period id is the number of months before the current one
			int numberMonth = Integer.valueOf(periodCombobox.getId());
			// Worked example in March with period id 5: 3 - 5 = -2, so the month becomes 10 of the
			// previous year, and the range runs from October of last year through March, six
			// months.
			int monthNow = LocalDate.now().getMonthValue();
			int yearNow = LocalDate.now().getYear();
			
			LocalDate fromLocalDate;
			LocalDate toLocalDate;
			
			int month;
			int year;
			
			month = monthNow - numberMonth;
			year = yearNow;
			// A month of 0 or below wraps into the previous year, which is what keeps LocalDate.of
			// from getting an invalid month.
			if(month <= 0) {
				month += 12;
				year -= 1;
			}
			
			fromLocalDate = LocalDate.of(year, month, 1);
			toLocalDate = LocalDate.of(yearNow, monthNow, 1);
			
			createFromToDate(fromLocalDate, toLocalDate);
			
		}
	}
}
