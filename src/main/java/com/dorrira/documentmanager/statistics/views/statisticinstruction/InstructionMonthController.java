/*
 * Drives the monthly instruction-statistics screen, where two combo boxes on buttonMonth and
 * buttonYear pick a period. A text change on either button, the drawer flag turning true and the
 * first deferred init all call onTabSelected. onTabSelected shows the loading indicator, turns the
 * chosen month and year into a one-month date range and asks the shared statistic body controller
 * in InstructionBodyUtils for organization and branch figures over that range. The month box must
 * be built before the year box, because the year box's hide handler also closes monthComboBox.
 */
package com.dorrira.documentmanager.statistics.views.statisticinstruction;

import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.LifecycleEvent;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.documentmanager.model.statistics.MonthPreciousYear;
import com.dorrira.documentmanager.statistics.StatisticHelps;
import com.dorrira.documentmanager.statistics.views.statisticdocbody.StatisticBodyController;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.navigation.views.DrawerManager;
import com.dorrira.notification.views.NotificationHelp;
import com.dorrira.nsscomponent.model.ComboBoxData;
import com.dorrira.util.NSSComboBox;
import com.dorrira.util.NSSScrollPaneSkin;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import javafx.application.Platform;
import javafx.beans.Observable;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.VBox;

/**
 * FXML Controller class
 */
public class InstructionMonthController {

	/**
	 * Static, so the indicator made in the latest initialize can be reached from other classes;
	 * initialize hides it at start and onTabSelected shows it before each load.
	 */
	public static LoadDataWaitController LOADDATAWAITCONTROLLER;

	@FXML
	private Button buttonMonth, buttonYear;
	@FXML
	private View monthBodyView;
	@FXML
	private ScrollPane monthScrollPane;
	@FXML
	private VBox monthVBox;

	private StatisticHelps statistics = new StatisticHelps();
	private List<Label> listLabelMonth = new ArrayList<>();
	private List<Label> listLabelYear = new ArrayList<>();
	/**
	 * Kept so the hide handler set in createUsableComboboxYear can close the month box as well.
	 */
	private NSSComboBox monthComboBox;

	@Deprecated
	public View getView() {
		View view;

		try {

			view = FXMLLoader.load(InstructionMonthController.class.getResource("statisticinstruction_month.fxml"));

		} catch (IOException e) {

			// On IOException the stack trace is printed and an empty View is returned instead of
			// propagating the error.
			e.printStackTrace();
			view = new View();
		}

		return view;
	}

	public void initialize() {

		LOADDATAWAITCONTROLLER = new LoadDataWaitController(monthBodyView);

		// mac dinh khi khoi tao luon clear layout ngay de load lai du lieu
		LOADDATAWAITCONTROLLER.hidden();

		createUsableComboboxMonth();
		createUsableComboboxYear();

		// Reloads the statistics each time the drawer flag changes to true; a change to false does
		// nothing.
		DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_STATISTIC_INSTRUCT
				.addListener((Observable observable) -> {

					if (DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_STATISTIC_INSTRUCT.get()) {
						
						onTabSelected();
						
					}
					
				});

		monthScrollPane.setSkin(new NSSScrollPaneSkin(monthScrollPane));
		
		// init runs later on the FX application thread, after initialize has returned, and makes
		// the first data load.
		Platform.runLater(() -> {init();});
		
		// On each showing, the app bar gets a menu icon that opens the drawer, this screen's title
		// and a notification icon appended to the action items.
		monthBodyView.showingProperty().addListener((value, oldValue, newValue) -> {
			
			if(newValue) {
				
				AppBar appBar = MobileApplication.getInstance().getAppBar();
				
				appBar.setNavIcon(MaterialDesignIcon.MENU.button(e -> MobileApplication.getInstance().getDrawer().open()));
				
				appBar.setTitleText("Thống kê chỉ đạo");
				
				appBar.getActionItems().add(new NotificationHelp().createIconNotify("bakcnotify_statisticinstruction"));
				
			}
			
		});
		
	}
	
	public void init() {
		
		// A JavaFX node has only one parent, so adding the shared body VBox here takes it out of
		// any container it was in before.
		monthVBox.getChildren().add(InstructionBodyUtils.statisticBodyVBox);
		
		onTabSelected();
		
	}

	public void onTabSelected() {

		LOADDATAWAITCONTROLLER.show();
		// hien thong bao cho biet dang tai du lieu

		String monthS = (buttonMonth.getId() != null && !buttonMonth.getId().isEmpty())
				? buttonMonth.getId() : String.valueOf(DateUtils.getMonth(LocalDate.now()));

		// The selected number is carried by the button id, not its text; a null or empty id falls
		// back to the current month, and an id that is not a plain integer makes parseInt throw
		// NumberFormatException.
		int month = Integer.parseInt(monthS);

		String yearS = (buttonYear.getId() != null && !buttonYear.getId().isEmpty())
				? buttonYear.getId() : String.valueOf(DateUtils.getYear(LocalDate.now()));

		int year = Integer.parseInt(yearS);

		// thang bat dau
		LocalDate localDateStart = LocalDate.of(year, month, 1);
		// thang ket thuc
		LocalDate localDateEnd = localDateStart.plusMonths(1);

		// The range runs from the first of the chosen month to the first of the next; month 12 of
		// year Y gives December 1 of Y to January 1 of Y+1, because plusMonths rolls the year
		// over.
		InstructionBodyUtils.statisticBodyController.initOrganizationStatistic(localDateStart, localDateEnd);
		InstructionBodyUtils.statisticBodyController.initBranchesStatistic(localDateStart, localDateEnd);

	}

	public void createUsableComboboxMonth() {

		ObservableList<MonthPreciousYear> observableMonth = statistics
				.createMonths(StatisticBodyController.statisticsBundle.getString("month"));

		// The entry marked checked is the one whose value equals the current month written without
		// leading zeros.
		String currMonth = String.valueOf(DateUtils.getMonth(LocalDate.now()));

		ObservableList<ComboBoxData> values = convertComboBoxValues(observableMonth, currMonth);

		NSSComboBox nssComboBox = new NSSComboBox();

		monthBodyView.setOnHidden((LifecycleEvent event) -> {

			nssComboBox.hiddenCombobox();

		});

		monthComboBox = nssComboBox;

		nssComboBox.initComboBox(buttonMonth, values);

		// Any change of the button text reloads the data, using the current ids of both buttons.
		this.buttonMonth.textProperty().addListener(new ChangeListener<String>() {
			@Override
			public void changed(ObservableValue<? extends String> value, String oldValue, String newValue) {

				onTabSelected();
			}
		});

	}

	public void createUsableComboboxYear() {

		ObservableList<MonthPreciousYear> observableYear = statistics
				.createYears(StatisticBodyController.statisticsBundle.getString("year"));

		String currYear = String.valueOf(DateUtils.getYear(LocalDate.now()));

		ObservableList<ComboBoxData> values = convertComboBoxValues(observableYear, currYear);

		NSSComboBox nssComboBox = new NSSComboBox();

		// setOnHidden holds a single handler, so this replaces the one set in
		// createUsableComboboxMonth; it closes both boxes, which needs monthComboBox to be
		// assigned already.
		monthBodyView.setOnHidden((LifecycleEvent event) -> {

			nssComboBox.hiddenCombobox();
			monthComboBox.hiddenCombobox();

		});

		nssComboBox.initComboBox(buttonYear, values);

		// Same reload as for the month button, so changing either selector refreshes the range.
		this.buttonYear.textProperty().addListener(new ChangeListener<String>() {
			@Override
			public void changed(ObservableValue<? extends String> value, String oldValue, String newValue) {

				onTabSelected();
			}
		});

	}

	/**
	 * Each entry's label is name plus value, e.g. "Month" and "5" give "Month 5". An entry is
	 * checked only when its value equals currMonthOrYear exactly, so "05" would not match "5". Duplicate
	 * values are all checked.
	 */
	public ObservableList<ComboBoxData> convertComboBoxValues(ObservableList<MonthPreciousYear> observableList,
			String currMonthOrYear) {


		ObservableList<ComboBoxData> values = FXCollections.observableArrayList();

		for (int i = 0; i < observableList.size(); i++) {

			MonthPreciousYear monthPreciousYear = observableList.get(i);

			String name = monthPreciousYear.getName() + " " + monthPreciousYear.getValue();
			String value = monthPreciousYear.getValue();

			ComboBoxData comboBoxData = new ComboBoxData(name, value);

			if (currMonthOrYear.equals(value)) {

				comboBoxData.setCheck(true);

			}

			values.add(comboBoxData);

		}

		return values;

	}

}
