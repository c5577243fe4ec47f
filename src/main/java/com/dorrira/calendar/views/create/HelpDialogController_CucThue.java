/*
 * Builds the JavaFX and Gluon content for the dialogs of a calendar-creation screen: a time
 * picker, a location chooser, a chair chooser, a three-tab participant chooser, and a form for a
 * participant given only by name. Each builder wires its controls back to the
 * CalendarCreateController_CucThue passed to the constructor. That controller supplies search
 * results through its autoComplete methods and receives each choice, for example through
 * setTextLocationMeeting, setTextChaiMain and subitTimeMettingDiaLog. Participants picked in the
 * chooser collect in obsParticipantsSelectTempDiaLog as ParticipantTemp entries, with type 2 for a
 * person and 3 for a group, and duplicate checks go through the controller's equalsListSelected.
 * Visible text is read from calendarBundle, so the bundle must hold every key these builders read.
 */
package com.dorrira.calendar.views.create;

import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.calendar.model.ChaiMain;
import com.dorrira.calendar.model.LocationMeeting;
import com.dorrira.calendar.model.Participant;
import com.dorrira.calendar.model.ParticipantOrthrer;
import com.dorrira.calendar.model.ParticipantTemp;
import com.dorrira.textfieldautocompletion.autocompletion.AutoCompleteTextFieldVni;
import com.dorrira.textfieldautocompletion.model.TextAreaVni;
import com.dorrira.textfieldautocompletion.model.TextFieldVni;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.NSSDatePicker;
import com.dorrira.util.ScrollListener;
import com.dorrira.util.date.DateUtils;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Calendar;
import java.util.ResourceBundle;
import java.util.regex.Pattern;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.input.SwipeEvent;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

public class HelpDialogController_CucThue extends HelpDialogController
{
	/**
	 * Shows the controller's department list; its items are replaced on every search, and its
	 * cells come from ParticipantsDialogCellController, which receives this dialog controller.
	 */
	ListView<Participant> departmentListView;
	/**
	 * Assigned anew each time createParticipantsView runs and filled from the controller's group
	 * list.
	 */
	ListView<Participant> groupListView;	
	/**
	 * Holds ChaiMain rows for the person tab and is reassigned by each createParticipantsView
	 * call.
	 */
	ListView<ChaiMain> personListView;
	/**
	 * Null until createLocationMeeting runs, which creates a fresh text area on every call; other
	 * code reads the typed place through the getter.
	 */
	private TextAreaVni textAreaVniOtherLocation;
	/**
	 * Picks shared by the person and group cells and the add/remove helpers below; handlers fetch
	 * it through the getter at click time, so a list set later through the setter is the one they
	 * change.
	 */
	public ObservableList<ParticipantTemp> obsParticipantsSelectTempDiaLog  = FXCollections.observableArrayList();
	public CalendarCreateController_CucThue calendarCreateController;
	public ResourceBundle calendarBundle;
	
	/**
	 * Only stores the collaborators; no controls exist until one of the create methods is called.
	 */
	public HelpDialogController_CucThue(CalendarCreateController_CucThue calendarCreateController, ResourceBundle calendarBundle)
	{
		this.calendarCreateController = calendarCreateController;
		this.calendarBundle = calendarBundle;
	}
	
	@Override
	public GridPane createChooseTimeDialog() {
		GridPane mainGridLayout = new GridPane();
		mainGridLayout.setHgap(5);
		mainGridLayout.setVgap(5);
		// Spans both columns so a long message wraps across the label and field columns.
		Label error = new Label();
		error.setWrapText(true);
		error.setStyle("-fx-text-fill : #FF0000");
		GridPane.setColumnSpan(error, 2);
		Label hoursLabel = new Label(calendarBundle.getString("move_hours"));
		Label minuteLabel = new Label(calendarBundle.getString("move_minute"));
		Label dateLabel = new Label(calendarBundle.getString("cre_date"));
		TextFieldVni hoursTextField = new TextFieldVni();
		TextFieldVni minuteTextField = new TextFieldVni();
		// Starts at today; overwritten below when the controller already holds a start time.
		NSSDatePicker dateDatePicker = new NSSDatePicker(LocalDate.now());
		dateDatePicker.setDateLocal(LocalDate.now());
		dateDatePicker.showNSSDatePicker();
		Button submitButton = new Button(calendarBundle.getString("cre_confirm"));
		Button cancelButton = new Button(calendarBundle.getString("cre_cancel"));
		// add into mainGridLayout
		mainGridLayout.add(error, 0, 0);
		mainGridLayout.add(hoursLabel, 0, 1);
		mainGridLayout.add(hoursTextField, 1, 1);
		mainGridLayout.add(minuteLabel, 0, 2);
		mainGridLayout.add(minuteTextField, 1, 2);
		mainGridLayout.add(dateLabel, 0, 3);
		mainGridLayout.add(dateDatePicker, 1, 3);
		HBox buttonsHBox = new HBox();
		buttonsHBox.setAlignment(Pos.CENTER);
		// css
		buttonsHBox.setSpacing(8);
		submitButton.getStyleClass().add("buttonBlueGradientRadius");
		cancelButton.getStyleClass().add("buttonBlueGradientRadius");
		buttonsHBox.getChildren().addAll(submitButton, cancelButton);
		mainGridLayout.add(buttonsHBox, 0, 4, 2, 1);
		/**
		 * hours listener
		 * - input numberic, 0 - 23
		 */
		hoursTextField.textProperty().addListener((observable, oldValue, newValue) -> {
			    // Calling setText inside this listener runs the listener again with the cleaned
			    // text, and that nested run clears the error. The message is therefore set after
			    // setText returns so that it stays visible; for "1a" the field becomes "1" and the
			    // digits error remains.
			    if (!newValue.matches("\\d*")) {
			    	hoursTextField.setText(newValue.replaceAll("[^\\d]", ""));
			    	error.setText(calendarBundle.getString("cre_errorhours2"));
			    }
			    else
			    {
			    	error.setText("");
			    	// An empty field is allowed and raises no error, so submit can pass an empty
			    	// hour.
			    	if(!newValue.isEmpty())
			    	{
				    	if(Integer.parseInt(newValue) > 23)
				    	{
				    		// Drops the last typed digit: "24" becomes "2". A pasted "245" becomes
				    		// "24", which runs the listener again and trims it to "2", so values
				    		// above 23 cannot remain.
				    		hoursTextField.setText(hoursTextField.getText().substring(0, hoursTextField.getText().length() -1));
				    		error.setText(calendarBundle.getString("cre_errorhours3"));
				    	}
			    	}
			    }
		});
		/**
		 *  minutes listener
		 *  - input numberic, 0 - 59
		 */
		minuteTextField.textProperty().addListener((observable, oldValue, newValue) -> {
			  // Same cleaning as for hours, and the error is again set after the nested listener
			  // run has cleared it.
			  if (!newValue.matches("\\d*")) {
				  minuteTextField.setText(newValue.replaceAll("[^\\d]", ""));
				  error.setText(calendarBundle.getString("cre_errorhours2"));
			    }
			    else
			    {
			    	error.setText("");
			    	if(!newValue.isEmpty())
				    {
				    	if (Integer.parseInt(newValue) > 59)
				    	{ 
				    		// Trims as the hour listener does: "60" becomes "6" and the minute
				    		// error is shown.
				    		minuteTextField.setText(minuteTextField.getText().substring(0, minuteTextField.getText().length() -1));
				    		error.setText(calendarBundle.getString("cre_errorminute3"));
				    	}
				    }
			    }
		});
		// A start time of 0 is taken to mean that none has been chosen. Otherwise the fields are
		// pre-filled from the epoch milliseconds in the default time zone, and those values pass
		// the listeners because they are already in range. Minutes are written without padding,
		// for example "5".
		if (calendarCreateController.getStartTime() != 0)
		{	
			// startTime != 0
			Calendar dateDetail = Calendar.getInstance();
			dateDetail.setTimeInMillis(calendarCreateController.getStartTime());
			minuteTextField.setText(dateDetail.get(Calendar.MINUTE) + "");
			hoursTextField.setText(dateDetail.get(Calendar.HOUR_OF_DAY) + "");
			// Sets both the inner picker and the wrapper's local date, so the shown date and the
			// value read later agree.
			dateDatePicker.getDatePicker().setDate(DateUtils.convertLocalDateLong(dateDetail.getTimeInMillis()));
			dateDatePicker.setDateLocal(DateUtils.convertLocalDateLong(dateDetail.getTimeInMillis()));
		}
		/**
		 * implement cancelButton
		 * 
		 */
		cancelButton.setOnMouseReleased(event ->{
			// Re-enables the create view and hides both the dialog and any open date popup;
			// nothing is passed to the controller.
			calendarCreateController.getCalendarCreateView().setDisable(false);
			calendarCreateController.getTimeMettingDiaLog().hide();
			dateDatePicker.hideDatePickerDialog();
			event.consume();
		});
		submitButton.setOnMouseReleased(event ->{
			// The chosen date, hours and minutes become the start time, then the dialog closes as
			// cancel closes it.
			calendarCreateController.subitTimeMettingDiaLog(convertLongLocalDate(dateDatePicker.getDatePickerValue()), hoursTextField.getText(), minuteTextField.getText());
			calendarCreateController.getCalendarCreateView().setDisable(false);
			calendarCreateController.getTimeMettingDiaLog().hide();
			dateDatePicker.hideDatePickerDialog();
			event.consume();
		});
		// ẩn date picker khi chạm ra ngoài
		mainGridLayout.setOnMouseReleased(event ->{
			dateDatePicker.hideDatePickerDialog();
			event.consume();
		});
		return mainGridLayout;
	}

	@Override
	public View createLocationMeeting(ObservableList<LocationMeeting> listItem) 
	{
		View mainView = new View();
		mainView.getStyleClass().add("grp-taskTabPane");	
		// tap tab pane: 
		Tab departmentLocationTab = new Tab("Địa điểm");
		Tab locationOtherTab = new Tab("Địa điểm khác");
		VBox departmentLocationVBox = new VBox();
		
		/**
		 * implement vbox depertment localtion
		 * 
		 */
		new ScrollListener(departmentLocationVBox);
		departmentLocationVBox.getStyleClass().add("wrp-LocationChaiMain");
		ListView<LocationMeeting> listView = new ListView<>();
		TextFieldVni keyWorkTextField = new TextFieldVni();
		// outline: false
		keyWorkTextField.setFocusTraversable(false);
		keyWorkTextField.setPromptText(calendarBundle.getString("cre_searchkey"));
		// Each keystroke replaces the list items with the controller's result for the typed text,
		// so listItem is shown only until the first edit.
		keyWorkTextField.textProperty().addListener((observable, oldValue, newValue) ->{
			ObservableList<LocationMeeting> listTemp = calendarCreateController.autoCompleteLocalMeeting(newValue);
			listView.setItems(listTemp);
		});
		listView.setItems(listItem);
		// Each cell keeps one box and label and reuses them for every item it shows. When the item
		// changes, the text and the click handler are rewritten, so a click always selects the
		// item the cell currently holds.
		listView.setCellFactory(view ->{
			// main content cell
			VBox mainCellVBox = new VBox();
			mainCellVBox.getStyleClass().add("item-userLists");
			mainCellVBox.setAlignment(Pos.CENTER_LEFT);
			Label labelContent = new Label();
			labelContent.getStyleClass().add("text-larger-bold");
			mainCellVBox.getChildren().add(labelContent);
			labelContent.setWrapText(true);
			ListCell<LocationMeeting> cell = new ListCell<>();
			cell.itemProperty().addListener((observable, oldItem, newItem) -> {
				if(newItem != null)
				{
					labelContent.setText(newItem.getName());
				    // The handler sits on the label, so only a tap on the text selects the
				    // location.
				    labelContent.setOnMouseReleased(event ->{
				    	calendarCreateController.setTextLocationMeeting(newItem.getName(),newItem.getId());
				    	event.consume();
				    });
				}
			});
			// A cell that becomes empty drops its graphic, so a recycled cell does not keep
			// showing the text of its last item.
			cell.emptyProperty().addListener((observable,wasEmpty,isEmpty) ->{
				if(isEmpty)
				{
					cell.setGraphic(null);
				}else
				{
					cell.setGraphic(mainCellVBox);
				}
			});
			// set contentDisplay
			cell.setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
			
			return cell;
		});
		departmentLocationVBox.getChildren().addAll(keyWorkTextField,listView);
		VBox.setVgrow(listView, Priority.ALWAYS);
		/**
		 * implement vbox other localtion
		 * 
		 */
		VBox otherLocationVBox = new VBox();
		//style
		otherLocationVBox.getStyleClass().add("p15");
		textAreaVniOtherLocation = new TextAreaVni();
		textAreaVniOtherLocation.setPromptText("Nhập tên địa điểm khác ");
		textAreaVniOtherLocation.setPrefHeight(60);
		textAreaVniOtherLocation.setWrapText(true);
		otherLocationVBox.getChildren().add(textAreaVniOtherLocation);
		// implements pane
		departmentLocationTab.setContent(departmentLocationVBox);
		locationOtherTab.setContent(otherLocationVBox);
		TabPane centerTapPane = new TabPane(departmentLocationTab, locationOtherTab);
		mainView.setCenter(centerTapPane);
		centerTapPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);
		// An event filter runs before the tab contents and any bubbling handler, so consuming each
		// swipe here stops swipes from reaching them.
		centerTapPane.addEventFilter(SwipeEvent.ANY, new EventHandler<SwipeEvent>() {
			
			@Override
			public void handle(SwipeEvent event) {
				event.consume();
			}
		});
		calendarCreateController.dismissProcessBar();
		return mainView;
	}

	@Override
	public VBox createChaiMainVBox(ObservableList<ChaiMain> listItem)
	{
		VBox mainVBox = new VBox();
		ScrollListener scrol = new ScrollListener(mainVBox);
		ListView<ChaiMain> listView = new ListView<>();
		ScrollListener scrolListView = new ScrollListener(listView);
		VBox.setVgrow(listView, Priority.ALWAYS);
		mainVBox.getStyleClass().add("wrp-LocationChaiMain");
		TextFieldVni keyWorkTextField = new TextFieldVni();
		// outline: false
		keyWorkTextField.setFocusTraversable(false);
		keyWorkTextField.setPromptText(calendarBundle.getString("cre_searchkey"));
		// Every text change replaces the list items with the controller's match for the new text.
		keyWorkTextField.textProperty().addListener((observable, oldValue, newValue) ->{
			ObservableList<ChaiMain> listTemp = calendarCreateController.autoCompleteChaiMain(newValue);
			listView.setItems(listTemp);
		});
		listView.setItems(listItem);	
		listView.setCellFactory(view ->{
		// {{start}} implement cellItems cho ListView
			VBox mainCellVBox = new VBox();
			mainCellVBox.getStyleClass().add("item-userLists");
			mainCellVBox.setPrefHeight(-1);
			mainCellVBox.setAlignment(Pos.CENTER_LEFT);
			Label labelContent = new Label();
			labelContent.getStyleClass().add("text-larger-bold");
			labelContent.setWrapText(true);
			Label roleLabel = new Label();
			roleLabel.getStyleClass().add("text-small");
			Label orgLabel = new Label();
			orgLabel.getStyleClass().add("text-small");
			mainCellVBox.getChildren().addAll(labelContent, roleLabel, orgLabel);
			ListCell<ChaiMain> cell = new ListCell<>();
			// Rewrites the three labels and the selection handler whenever the cell is given
			// another ChaiMain; the handler here is on the whole cell box, not only the name.
			cell.itemProperty().addListener((observable, oldItem, newItem) -> {
				if(newItem != null)
				{
					// set text cho item
					labelContent.setText(newItem.getFullName());
					// The bundle prefix and the value are joined with no separator, so any spacing
					// must come from the bundle string.
					roleLabel.setText(calendarBundle.getString("cre_job") + newItem.getRoleName());
					orgLabel.setText(calendarBundle.getString("cre_department") + newItem.getOrganizationName());	
					
					mainCellVBox.setOnMouseReleased(event ->{
						// chọn chủ trì: tên - chức vụ
						calendarCreateController.setTextChaiMain(newItem.getFullName() + " - " + newItem.getRoleName(), newItem.getId());
						event.consume();
					});
				}
			});
			cell.emptyProperty().addListener((observable,wasEmpty,isEmpty) ->{
				if(isEmpty)
				{
					cell.setGraphic(null);
				}else
				{
					cell.setGraphic(mainCellVBox);
				}
			});
			// set contentDisplay
			cell.setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
			
			return cell;
			// {{end}} 
		});
		mainVBox.getChildren().addAll(keyWorkTextField,listView);
		return mainVBox;
	}

	@Override
	public View createParticipantsView()
	{
		View mainView = new View();
		mainView.getStyleClass().add("grp-taskTabPane");	
		/**
		 * tap tab pane: nav(phòng ban + cá nhân + nhóm)  
		 */
		String departmentTitle = calendarBundle.getString("cre_department2");
		Tab departmentTap = new Tab(departmentTitle);
		String groupTitle = calendarBundle.getString("cre_group");
		Tab groupTap = new Tab(groupTitle);
		String personTitle = calendarBundle.getString("cre_person");
		Tab personTap = new Tab(personTitle);
		/**
		 * implement departmentTable
		 *  
		 */
		// implement cell cho department listview
		departmentListView = new ListView<Participant>();
		// implement searchBox
		CheckBox departmentCheckBox = new CheckBox();
		departmentCheckBox.setVisible(false); // tạm thời chưa dùng selectAll
		TextFieldVni departmentTextField = new AutoCompleteTextFieldVni();
		departmentTextField.setPromptText(calendarBundle.getString("cre_searchkey"));
		departmentTextField.textProperty().addListener((observable, oldValue, newValue) ->{
			// Searches with kind 1 and then reads the list back from the controller, so the
			// controller and the ListView hold the same list; the hidden select-all box is
			// unchecked.
			calendarCreateController.setObsParticipantsDepartment(calendarCreateController.autoCompleteParticipantsDepartmentGroup(1, newValue));
			departmentListView.setItems(calendarCreateController.getObsParticipantsDepartment());
			departmentCheckBox.setSelected(false);
		});
		HBox departmentHBox = new HBox(departmentCheckBox, departmentTextField);
		//set css
		departmentHBox.getStyleClass().add("grp-searchBox");
		departmentListView.setItems(calendarCreateController.getObsParticipantsDepartment());
		departmentListView.setCellFactory(view ->{
			return new ParticipantsDialogCellController(calendarCreateController,this);
		});	
		// implement main vbox
		VBox departmentMainVBox = new VBox(departmentHBox, departmentListView);
		VBox.setVgrow(departmentListView, Priority.ALWAYS);
		// style
		departmentMainVBox.getStyleClass().add("grp-contentMainVBox");
		// implement personListView
		personListView = new ListView<>();
		// Loads persons with kind 2 and an empty keyword before the tab is shown.
		calendarCreateController.setObsParticipantsPerson(calendarCreateController.autoCompleteParticipantsPerson(2, ""));
		personListView.setItems(calendarCreateController.getObsParticipantsPerson());
		CheckBox personCheckBox = new CheckBox();
		personCheckBox.setVisible(false); // tạm thời chưa dùng selectAll
		TextFieldVni personTextField = new AutoCompleteTextFieldVni();
		personTextField.setPromptText(calendarBundle.getString("cre_searchkey"));
		personTextField.textProperty().addListener((observable, oldValue, newValue) ->{
			calendarCreateController.setObsParticipantsPerson(calendarCreateController.autoCompleteParticipantsPerson(2, newValue));
			personListView.setItems(calendarCreateController.getObsParticipantsPerson());
		});
		HBox personHBox = new HBox(personCheckBox, personTextField);
		// implement css
		personHBox.getStyleClass().add("grp-searchBox");
		// implement setCellFactory personListView
		personListView.setCellFactory(view ->{
			// mainContent VBox cell
			VBox personContentVBox = new VBox();
			personContentVBox.setAlignment(Pos.CENTER_LEFT);
			// mainHBox cell
			HBox mainPersonCellHBox = new HBox();
			mainPersonCellHBox.setPrefWidth(10);
			mainPersonCellHBox.setAlignment(Pos.CENTER_LEFT);
			mainPersonCellHBox.getStyleClass().add("item-userLists"); // add css
			CheckBox personChechBox = new CheckBox();
			Label personNameLabel = new Label();
			personNameLabel.setWrapText(true);
			personNameLabel.getStyleClass().add("text-larger-bold");
			Label departmentLabel = new Label();
			personContentVBox.getChildren().addAll(personNameLabel, departmentLabel);
			mainPersonCellHBox.getChildren().addAll(personChechBox, personContentVBox);
			
			ListCell<ChaiMain> cell = new ListCell<>();
			cell.itemProperty().addListener((observable, oldItem, newItem) ->{
				if(newItem != null)
				{
					personNameLabel.setText(newItem.getFullName() +" - " + newItem.getRoleName());
					departmentLabel.setText(newItem.getOrganizationName());
					// The checkbox mirrors whether this id is already in the temp list, so a
					// recycled cell does not keep the tick of its previous person.
					personChechBox.setSelected(calendarCreateController.equalsListSelected(getObsParticipantsSelectTempDiaLog(), newItem.getId()));
					/**
					 * khi click vào checkbox:
					 * thêm hoặc xoá item khỏi danh sách tạm theo trạng thái checkbox
					 */
					personChechBox.setOnMouseReleased(event ->{
						if (personChechBox.isSelected())
						{
							getObsParticipantsSelectTempDiaLog().add(new ParticipantTemp(newItem.getId(),2,newItem.getFullName()));
						}else
						{
							calendarCreateController.removeIndexListSelected(getObsParticipantsSelectTempDiaLog() ,newItem.getId());
						}
						event.consume();
					});
					// Tapping the department or name label always ticks the box and adds the
					// person only when the id is absent, so repeated taps do not add duplicates.
					departmentLabel.setOnMouseReleased(event ->{
						personChechBox.setSelected(true);
						if (!checkItemDuplicateInParticipantTem(getObsParticipantsSelectTempDiaLog(),newItem.getId() ))
						{
							getObsParticipantsSelectTempDiaLog().add(new ParticipantTemp(newItem.getId(),2,newItem.getFullName()));
						}
						event.consume();
					});
					personNameLabel.setOnMouseReleased(event ->{
						// nhận về id người được select đưa vào obsParticipantsSelectTempDiaLog
						personChechBox.setSelected(true);
						if (!checkItemDuplicateInParticipantTem(getObsParticipantsSelectTempDiaLog(),newItem.getId() ))
						{
							getObsParticipantsSelectTempDiaLog().add(new ParticipantTemp(newItem.getId(),2,newItem.getFullName()));
						}
						event.consume();
					});
				}
			});
			cell.emptyProperty().addListener((observable,wasEmpty,isEmpty) ->{
				if(isEmpty)
				{
					cell.setGraphic(null);
				}else
				{
					cell.setGraphic(mainPersonCellHBox);
				}
			});
			// set contentDisplay
			cell.setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
			return cell;
		});
		//implement vbox person
		VBox personMainVBox = new VBox(personHBox, personListView);
		VBox.setVgrow(personListView, Priority.ALWAYS);
		// style
		personMainVBox.getStyleClass().add("grp-contentMainVBox");
		/**
		 * implement GroupListView
		 * 
		 */
		groupListView = new ListView<>();
		// Groups are loaded with kind 3 and an empty keyword; the same list is set on the ListView
		// again further down.
		calendarCreateController.setObsParticipantsGroup(calendarCreateController.autoCompleteParticipantsDepartmentGroup(3,""));
		groupListView.setItems(calendarCreateController.getObsParticipantsGroup());
		CheckBox groupCheckBox = new CheckBox();
		groupCheckBox.setVisible(false); // tạm thời chưa dùng selectAll
		TextFieldVni groupTextField = new AutoCompleteTextFieldVni();
		groupTextField.setPromptText(calendarBundle.getString("cre_searchkey"));
		groupTextField.textProperty().addListener((observable, oldValue, newValue) ->{
			calendarCreateController.setObsParticipantsGroup(calendarCreateController.autoCompleteParticipantsDepartmentGroup(3, newValue));
			groupListView.setItems(calendarCreateController.getObsParticipantsGroup());
		});		
		HBox groupHBox = new HBox(groupCheckBox, groupTextField);
		groupHBox.getStyleClass().add("grp-searchBox");
		// implement
		groupListView.setItems(calendarCreateController.getObsParticipantsGroup());
		// Builds group cells that follow the person-cell pattern, but with type 3 and the
		// participant's getName as the stored name.
		groupListView.setCellFactory(view ->{
			VBox mainCellVBox = new VBox();	
			// {{start}} add cell for groupListView
			// add sub HBBox content for mainCell
			HBox cellHBox = new HBox();
			cellHBox.setPrefWidth(10);
			cellHBox.getStyleClass().add("item-userLists"); // set css
			cellHBox.setAlignment(Pos.CENTER_LEFT);
			CheckBox depChechBox = new CheckBox();
			// label.style: font-weight
			Label depContentLabel = new Label();
			depContentLabel.setWrapText(true);
			depContentLabel.getStyleClass().add("text-larger-bold");
			// add listView người trong group
			ListView<ChaiMain> groupPersonListView = new ListView<>();	
			// add 
			cellHBox.getChildren().addAll(depChechBox, depContentLabel);
			mainCellVBox.getChildren().addAll(cellHBox,groupPersonListView);		
			// listener cell group
			ListCell<Participant> cell = new ListCell<>();
			cell.itemProperty().addListener((observable, oldItem, newItem) ->{
				if(newItem != null)
				{
					// Ticks the box from the temp list each time the cell is given a new group, as
					// the person cells do.
					depChechBox.setSelected(calendarCreateController.equalsListSelected(getObsParticipantsSelectTempDiaLog(), newItem.getId()));
					depChechBox.setOnMouseReleased(event -> {
						// tiến hành add item đã chọn vào bảng tạm
						if (depChechBox.isSelected())
						{
								getObsParticipantsSelectTempDiaLog().add(new ParticipantTemp(newItem.getId(),3,newItem.getName()));
						}else
						{
							calendarCreateController.removeIndexListSelected(getObsParticipantsSelectTempDiaLog() ,newItem.getId());
						}
						event.consume();
					});
					// group item
					depContentLabel.setOnMouseReleased(event ->{
						depChechBox.setSelected(true);
						if (!checkItemDuplicateInParticipantTem(getObsParticipantsSelectTempDiaLog(),newItem.getId() ))
						{
							getObsParticipantsSelectTempDiaLog().add(new ParticipantTemp(newItem.getId(),3,newItem.getName()));
						}
						event.consume();
					});
					depContentLabel.setText(newItem.getName()); // content group
				}
			});
			cell.emptyProperty().addListener((observable,wasEmpty,isEmpty) ->{
				if(isEmpty)
				{
					cell.setGraphic(null);
				}else
				{
					cell.setGraphic(mainCellVBox);
				}
			});			
			// set contentDisplay
			cell.setContentDisplay(ContentDisplay.GRAPHIC_ONLY);		
			return cell;
			// {{end}}
		});
		//implement vbox group
		VBox groupMainVBox = new VBox(groupHBox, groupListView);
		VBox.setVgrow(groupListView, Priority.ALWAYS);
		// style
		groupMainVBox.getStyleClass().add("grp-contentMainVBox");
		// implement pane
		departmentTap.setContent(departmentMainVBox);
		groupTap.setContent(groupMainVBox);	
		personTap.setContent(personMainVBox);
		TabPane centerTapPane = new TabPane(departmentTap, groupTap, personTap);
		mainView.setCenter(centerTapPane);
		centerTapPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);
		centerTapPane.addEventFilter(SwipeEvent.ANY, new EventHandler<SwipeEvent>() {
			
			@Override
			public void handle(SwipeEvent event) {
				event.consume();
			}
		});
		calendarCreateController.dismissProcessBar();
		return mainView;
	}

	@Override
	public VBox createParticipantsOrtherDialog()
	{
		VBox mainGridLayout = new VBox();
		mainGridLayout.setPrefWidth(10);
		// style
		mainGridLayout.getStyleClass().add("p15");
		Text error = new Text();
		error.setStyle("-fx-fill : #FF0000");
		// Hidden and unmanaged, so the error takes no space until a save with an empty name shows
		// it.
		error.setVisible(false);
		error.setManaged(false);
		// full name
		String fullNameTitle = calendarBundle.getString("cre_fullname");
		Label nameLabel = new Label(fullNameTitle);
		// style
		nameLabel.getStyleClass().add("textLabel");
		Label nameRequieLabel = new Label(" (*)");
		nameRequieLabel.setStyle("-fx-text-fill : #FF0000");
		HBox nameHBox = new HBox(nameLabel,nameRequieLabel);
		// style Hbox
		nameHBox.getStyleClass().add("grp-textLabel");
		TextFieldVni nameTextField = new TextFieldVni();
		// add into nameVbox
		VBox nameVBox = new VBox(nameHBox, nameTextField);
		nameVBox.getStyleClass().add("grp-breakLine"); // style
		nameTextField.setFocusTraversable(false); // chống focus cho outline
		// add into grid
		mainGridLayout.getChildren().add(error);
		mainGridLayout.getChildren().add(nameVBox);
		/**
		 * ẩn bàn phím khi chạm vào layout
		 * và implement nút lưu participant khác
		 */
		mainGridLayout.setOnMouseReleased(event ->{
			event.consume();
			ComponentUtils.hiddenKeyboard(mainGridLayout);
		});
		calendarCreateController.getSaveInParticipantsOtherButton().setOnMouseReleased(event ->{
			// Only an empty string is refused; a name of spaces passes. The entry is stored with
			// two empty strings, the field is cleared and the dialog is hidden.
			if(!nameTextField.getText().isEmpty())
			{
				calendarCreateController.getObsParticipantsOrther().add(new ParticipantOrthrer(nameTextField.getText(), "",""));
				nameTextField.setText("");
				error.setText("");
				calendarCreateController.getParticipantsOrhterDiaLog().hide();
			}else
			{
				// Shows the message and lets it take layout space above the name field.
				error.setText(calendarBundle.getString("cre_errorfullname"));
				error.setVisible(true);
				error.setManaged(true);
			}
			event.consume();
		});
		return mainGridLayout;
	}

	/**
	 * danh sách tạm các participants được chọn trong hộp thoại
	 */
	@Override
	public ObservableList<ParticipantTemp> getObsParticipantsSelectTempDiaLog() {
		return obsParticipantsSelectTempDiaLog;
	}
	/**
	 * gán lại danh sách tạm obsParticipantsSelectTempDiaLog
	 */
	@Override
	public void setObsParticipantsSelectTempDiaLog(ObservableList<ParticipantTemp> obsParticipantsSelectTempDiaLog) {
		this.obsParticipantsSelectTempDiaLog = obsParticipantsSelectTempDiaLog;
	}
	/**
	 * check email valid
	 * @param email
	 * @return true or false
	 */
	public static boolean isEmailValid(String email)
    {
        String regex = "^[a-zA-Z0-9_+&*-]+(?:\\."+ 
                      "[a-zA-Z0-9_+&*-]+)*@" + 
                      "(?:[a-zA-Z0-9-]+\\.)+[a-z" + 
                      "A-Z]{2,7}$";
                          
        // The pattern is compiled again on every call.
        Pattern pat = Pattern.compile(regex);
        return email == null ? false : pat.matcher(email).matches();
    }
	/**
	 * implement checkCheckBox participant
	 * @param: list
	 * @return: true =-= nếu list đang ở trạng thái full select
	 */
	@Override
	public boolean isCheckAll(ObservableList<ChaiMain> listOriginal)
	{
		for(ChaiMain c: listOriginal)
		{
			if (!c.isSelect())
			{
				return false;
			}
		}
		return true;
	}
	/**
	 * thêm toàn bộ items participant vào danh sách tạm
	 * @param listSelect
	 */
	@Override
	public void addAllListTemp(ObservableList<Participant> listSelect, int type)
	{
		for (Participant  p: listSelect)
		{
			getObsParticipantsSelectTempDiaLog().add(new ParticipantTemp(p.getId() ,type,p.getName()));
		}
	}
	/**
	 * xoá toàn bộ items participant khỏi danh sách tạm
	 * @param listSelect
	 */
	@Override
	public void removeAllListTemp(ObservableList<Participant> listSelect, int type)
	{
		for (Participant  p: listSelect)
		{
			getObsParticipantsSelectTempDiaLog().remove(new ParticipantTemp(p.getId(),type, p.getName()));
		}
	}
	
	// convert LocalDate to long epoch
	public static Long convertLongLocalDate(LocalDate localDate)
	{
		return localDate.atStartOfDay(ZoneOffset.systemDefault()).toInstant().toEpochMilli();
	}

	@Override
	public TextAreaVni getTextAreaVniOtherLocation() {
		return textAreaVniOtherLocation;
	}

	@Override
	public void setTextAreaVniOtherLocation(TextAreaVni textAreaVniOtherLocation) {
		this.textAreaVniOtherLocation = textAreaVniOtherLocation;
		
	}

	/**
	 * sẽ nhận vào id của item participants
	 * @param : long ID
	 * @return : bolean đã tồn tại hay chưa
	 */
	@Override
	public boolean checkItemDuplicateInParticipantTem(ObservableList<ParticipantTemp> list, long id) {
		return calendarCreateController.equalsListSelected(getObsParticipantsSelectTempDiaLog(), id);
	}
}
