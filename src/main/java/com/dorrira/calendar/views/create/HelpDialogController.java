/*
 * Builds the popup content for choosing a meeting's start time, its location, its chair and its
 * participants, and the form for adding an outside participant. Each builder returns a fresh node
 * tree and sends the user's choices back to the CalendarCreateController passed in at
 * construction, through its setters and list methods. Person and group selections go into one
 * observable list of ParticipantTemp held here, and each cell looks up that list when a click
 * happens. Some fields are filled only by certain builders, so initCustomIOS depends on which
 * builders have already run.
 */
package com.dorrira.calendar.views.create;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.down.plugins.ModeTextField;
import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.calendar.model.ChaiMain;
import com.dorrira.calendar.model.LocationMeeting;
import com.dorrira.calendar.model.Participant;
import com.dorrira.calendar.model.ParticipantOrthrer;
import com.dorrira.calendar.model.ParticipantTemp;
import com.dorrira.textfieldautocompletion.autocompletion.AutoCompleteTextFieldVni;
import com.dorrira.textfieldautocompletion.model.TextAreaVni;
import com.dorrira.textfieldautocompletion.model.TextFieldVni;
import com.dorrira.util.ComponentCustomIOS;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.NSSDatePicker;
import com.dorrira.util.ScrollListener;
import com.dorrira.util.TextAreaDetector;
import com.dorrira.util.TextFieldDetector;
import com.dorrira.util.date.DateUtils;

import java.time.Instant;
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
import javafx.scene.control.Control;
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

/**
 * Holds no data of its own beyond the dialog widgets it last built and the shared selection list.
 * Each create method rebuilds its widgets and overwrites the matching fields.
 */
public class HelpDialogController{
	public CalendarCreateController calendarCreateController ;
	public ResourceBundle calendarBundle;
	/**
	 * These list fields are assigned only by createParticipantsView and stay null until it runs.
	 */
	ListView<Participant> departmentListView;
	ListView<ChaiMain> personListView;
	ListView<Participant> groupListView;
	/**
	 * Both the person tab and the group tab add entries here and remove them by id. Cells read it
	 * through the getter on every event, so a list put in through the setter takes effect on the
	 * next click without rebuilding any cells.
	 */
	public ObservableList<ParticipantTemp> obsParticipantsSelectTempDiaLog = FXCollections.observableArrayList();
    /**
     * These two fields are set by createChooseTimeDialog and read later by initCustomIOS.
     */
    private TextFieldVni hoursTextField;
    private TextFieldVni minuteTextField;
    private GridPane mainGridLayout;
	/**
	 * These two fields are set by createLocationMeeting. The text area is exposed through its
	 * getter so the typed free-text location can be read.
	 */
	private VBox otherLocationVBox;
	private TextAreaVni textAreaVniOtherLocation;
	
	/**
	 * Leaves the controller and the bundle null, and every builder here dereferences both. An
	 * instance made this way must not build dialogs.
	 */
	public HelpDialogController() {
		
	}
	
	public HelpDialogController(CalendarCreateController calendarCreateController, ResourceBundle calendarBundle) {
		super();
		this.calendarCreateController = calendarCreateController;
		this.calendarBundle = calendarBundle;
		
	}

	/**
	 * Returns a two-column grid with an error line, hour and minute fields and a date picker.
	 * Every edit is checked as it is typed, and confirm passes the values to the controller as
	 * strings.
	 */
	public GridPane createChooseTimeDialog() {
		
		mainGridLayout = new GridPane();
		mainGridLayout.setHgap(5);
		mainGridLayout.setVgap(5);
		
        Label error = new Label();
        error.setWrapText(true);
	    error.setStyle("-fx-text-fill : #FF0000");
	    GridPane.setColumnSpan(error, 2);
		
		Label hoursLabel = new Label(calendarBundle.getString("move_hours"));
		Label minuteLabel = new Label(calendarBundle.getString("move_minute"));
		Label dateLabel = new Label(calendarBundle.getString("cre_date"));
		
		hoursTextField = new TextFieldVni();
		minuteTextField= new TextFieldVni();
		// The picker starts on today's date. The block further down moves it to the existing start
		// time when one is set.
		NSSDatePicker dateDatePicker = new NSSDatePicker(LocalDate.now());
		dateDatePicker.setDateLocal(LocalDate.now());
		dateDatePicker.showNSSDatePicker();
		
		Button submitButton = new Button(calendarBundle.getString("cre_confirm"));
		Button cancelButton = new Button(calendarBundle.getString("cre_cancel"));
		
		
		mainGridLayout.add(error, 0, 0);
		mainGridLayout.add(hoursLabel, 0, 1);
		mainGridLayout.add(hoursTextField, 1, 1);
		mainGridLayout.add(minuteLabel, 0, 2);
		mainGridLayout.add(minuteTextField, 1, 2);
		mainGridLayout.add(dateLabel, 0, 3);
		mainGridLayout.add(dateDatePicker, 1, 3);
		
		HBox buttonsHBox = new HBox();
		buttonsHBox.setAlignment(Pos.CENTER);
		buttonsHBox.setSpacing(8);
		
		submitButton.getStyleClass().add("buttonBlueGradientRadius");
		cancelButton.getStyleClass().add("buttonBlueGradientRadius");
		
		buttonsHBox.getChildren().addAll(submitButton, cancelButton);
		
		mainGridLayout.add(buttonsHBox, 0, 4, 2, 1);
		
		
		// Calling setText inside this listener fires it again at once with the cleaned text, which
		// goes through the else branch and clears the error. The outer call then sets the message
		// again, so it stays on screen. Typing "24" parses above 23, the last character is dropped
		// to give "2", and "cre_errorhours3" ends up showing.
		hoursTextField.textProperty().addListener((observable, oldValue, newValue) -> {
            if (!newValue.matches("\\d*")) {
            	hoursTextField.setText(newValue.replaceAll("[^\\d]", ""));
            	error.setText(calendarBundle.getString("cre_errorhours2"));
            }else {
            	error.setText("");
            	// The empty check comes first so that clearing the field never reaches parseInt.
            	if(!newValue.isEmpty() && Integer.parseInt(newValue) > 23) {
            		hoursTextField.setText(hoursTextField.getText()
            				.substring(0, hoursTextField.getText().length() - 1));
            		error.setText(calendarBundle.getString("cre_errorhours3"));
				}
            }
		});

		// Uses the same strip-and-trim rule as the hours field with 59 as the cap. Typing "60"
		// becomes "6" and shows "cre_errorminute3"; pasting "5a" becomes "5" and shows
		// "cre_errorhours2".
		minuteTextField.textProperty().addListener((observable, oldValue, newValue) -> {
			if (!newValue.matches("\\d*")) {
				minuteTextField.setText(newValue.replaceAll("[^\\d]", ""));
				error.setText(calendarBundle.getString("cre_errorhours2"));
            }else {
            	error.setText("");
            	if(!newValue.isEmpty() && Integer.parseInt(newValue) > 59) {
            		minuteTextField.setText(minuteTextField.getText()
            				.substring(0, minuteTextField.getText().length() - 1));
            		error.setText(calendarBundle.getString("cre_errorminute3"));
				}
            }
        });
		
		
		
		// A start time of zero counts as not chosen yet. Otherwise the fields are prefilled from
		// the millis in the default time zone. Minutes are not zero-padded, so 9:05 shows as "9"
		// and "5".
		if (calendarCreateController.getStartTime() != 0) {
			Calendar dateDetail = Calendar.getInstance();
			dateDetail.setTimeInMillis(calendarCreateController.getStartTime());
			minuteTextField.setText(dateDetail.get(Calendar.MINUTE) + "");
			hoursTextField.setText(dateDetail.get(Calendar.HOUR_OF_DAY) + "");

			// Both the inner picker and its local-date value are set so that the displayed date
			// and the value read on confirm agree.
			dateDatePicker.getDatePicker().setDate(DateUtils.convertLocalDateLong(dateDetail.getTimeInMillis()));
			dateDatePicker.setDateLocal(DateUtils.convertLocalDateLong(dateDetail.getTimeInMillis()));
		}
		
		// The chosen date, hours and minutes become the start time, then the dialog closes as
		// cancel closes it.
		submitButton.setOnMouseReleased(event -> {
			calendarCreateController.subitTimeMettingDiaLog(convertLongLocalDate(dateDatePicker.getDatePickerValue()), hoursTextField.getText(), minuteTextField.getText());
			calendarCreateController.getCalendarCreateView().setDisable(false);
			calendarCreateController.getTimeMettingDiaLog().hide();
			dateDatePicker.hideDatePickerDialog();
			event.consume();
		});

		// The create view is re-enabled here and by confirm, so closing by either button undoes
		// its disabled state. The picker popup is closed too, or it would outlive the dialog.
		cancelButton.setOnMouseReleased(event -> {
			calendarCreateController.getCalendarCreateView().setDisable(false);
			calendarCreateController.getTimeMettingDiaLog().hide();
			dateDatePicker.hideDatePickerDialog();
			event.consume();
		});
		
		// Releasing the mouse anywhere in the grid closes the picker popup. Consuming the event
		// keeps the release from reaching handlers further up.
		mainGridLayout.setOnMouseReleased(event -> {
			dateDatePicker.hideDatePickerDialog();
			event.consume();
		});
		
		return mainGridLayout;
		
	}
	
	
	/**
	 * Builds a view with two fixed tabs: a searchable list of known locations, and a free-text
	 * area for a location not in that list. Choosing a list entry hands its name and id to the
	 * controller. The free text stays in textAreaVniOtherLocation for the caller to read.
	 */
	public View createLocationMeeting(ObservableList<LocationMeeting> listItem) {
		
	View mainView = new View();
	mainView.getStyleClass().add("grp-taskTabPane");
	Tab departmentLocationTab = new Tab("Địa điểm");
	Tab locationOtherTab = new Tab("Địa điểm khác");
	
	
	VBox departmentLocationVBox = new VBox();
	new ScrollListener(departmentLocationVBox);
	departmentLocationVBox.getStyleClass().add("wrp-LocationChaiMain");
	
	VBox LocationVBox = new VBox();
	LocationVBox.getStyleClass().add("grp-searchBox");
	
	ListView<LocationMeeting> listView = new ListView<>();
	TextFieldVni keyWorkTextField = new TextFieldVni();
	keyWorkTextField.setFocusTraversable(false);
	keyWorkTextField.setPromptText(calendarBundle.getString("cre_searchkey"));
	// Each keystroke replaces the list's items with the controller's autocomplete result. The list
	// first passed in is shown only until the first edit.
	keyWorkTextField.textProperty().addListener((observable, oldValue, newValue) -> {
		ObservableList<LocationMeeting> listTemp = calendarCreateController.autoCompleteLocalMeeting(newValue);
	    listView.setItems(listTemp);
	});
	
	listView.setItems(listItem);
	// Each cell owns one VBox and label that are reused as the cell is recycled. Because
	// setOnMouseReleased replaces the earlier handler, a click always reports the cell's current
	// item.
	listView.setCellFactory(view -> {
		
		VBox mainCellVBox = new VBox();
		mainCellVBox.getStyleClass().add("item-userLists");
		mainCellVBox.setAlignment(Pos.CENTER_LEFT);
		
		Label labelContent = new Label();
		labelContent.getStyleClass().add("text-larger-bold");
		mainCellVBox.getChildren().add(labelContent);
		labelContent.setWrapText(true);
		
		ListCell<LocationMeeting> cell = new ListCell<>();
		
		cell.itemProperty().addListener((observable, oldItem, newItem) -> {
			if (newItem != null) {
				labelContent.setText(newItem.getName());
				
                    labelContent.setOnMouseReleased(event -> {
						calendarCreateController.setTextLocationMeeting(newItem.getName(), newItem.getId());
						event.consume();
					});
                }
            });
            // The graphic follows the cell's empty state and not the item. An empty cell hides its
            // box even though the label still holds the last name.
            cell.emptyProperty().addListener((observable, wasEmpty, isEmpty) -> {
                if (isEmpty) {
                    cell.setGraphic(null);
                } else {
                    cell.setGraphic(mainCellVBox);
                }
            });
           
            cell.setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
            return cell;
        });  
	
	

	
	LocationVBox.getChildren().add(keyWorkTextField);
	departmentLocationVBox.getChildren().addAll(LocationVBox,listView);
	VBox.setVgrow(listView, Priority.ALWAYS);
	
	// Applies the light text-field mode to the search field inside LocationVBox, which is why this
	// call follows adding that field.
	TextFieldDetector.Lookup(LocationVBox).settingTextField(ModeTextField.LIGHT);
	
	otherLocationVBox = new VBox();
	otherLocationVBox.getStyleClass().add("p15");
	textAreaVniOtherLocation = new TextAreaVni();
	textAreaVniOtherLocation.setPromptText("Nhập tên địa điểm khác");
	textAreaVniOtherLocation.setPrefHeight(60);
	textAreaVniOtherLocation.setWrapText(true);
	otherLocationVBox.getChildren().add(textAreaVniOtherLocation);
	
	// Must run after otherLocationVBox and textAreaVniOtherLocation are created just above,
	// because initCustomIOS reads both.
	this.initCustomIOS();
	
	departmentLocationTab.setContent(departmentLocationVBox);
	locationOtherTab.setContent(otherLocationVBox);
	
	TabPane centerTapPane = new TabPane(departmentLocationTab,locationOtherTab );
	mainView.setCenter(centerTapPane);
	centerTapPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);
	
	// A filter on the tab pane runs in the capturing phase, so consuming here stops every swipe
	// before any tab content receives it.
	centerTapPane.addEventFilter(SwipeEvent.ANY, new EventHandler<SwipeEvent>() {

       public void handle(SwipeEvent event) {
           event.consume();
         }
    });
	
	// Called only once the view is fully built, just before it is returned.
	calendarCreateController.dismissProcessBar();
	
	return mainView;
	
}
	
	
	/**
	 * Builds a searchable list of chair candidates. Each row shows the name, the role and the
	 * organization, with the last two prefixed by bundle labels. A click on any row sends "full
	 * name - role" and the id to setTextChaiMain.
	 */
	public VBox createChaiMainVBox(ObservableList<ChaiMain> listItem) {
		
		VBox mainVBox = new VBox();
		new ScrollListener(mainVBox);
		
		
		VBox ChaiMainVBox = new VBox();
		ChaiMainVBox.getStyleClass().add("grp-searchBox");
		
		ListView<ChaiMain> listView = new ListView<>();
		new ScrollListener(listView);
		VBox.setVgrow(listView, Priority.ALWAYS);
		
		mainVBox.getStyleClass().add("wrp-LocationChaiMain");
		
		
		TextFieldVni keyWorkTextField = new TextFieldVni();
		// Lookup is given mainVBox while it is still empty, because the search field is added to
		// it only at the end of this method.
		TextFieldDetector.Lookup(mainVBox).settingTextField(ModeTextField.LIGHT);
		
		keyWorkTextField.setFocusTraversable(false);
		keyWorkTextField.setPromptText(calendarBundle.getString("cre_searchkey"));
		keyWorkTextField.textProperty().addListener((observable, oldValue, newValue) -> {
		   ObservableList<ChaiMain> listTemp = calendarCreateController.autoCompleteChaiMain(newValue);
		    listView.setItems(listTemp);
		});
		
		listView.setItems(listItem);
		listView.setCellFactory(view -> {
			
			VBox mainCellVBox = new VBox();
			mainCellVBox.getStyleClass().add("item-userLists");
			mainCellVBox.setPrefHeight(Control.USE_COMPUTED_SIZE);
			mainCellVBox.setAlignment(Pos.CENTER_LEFT);
			
			Label labelContent = new Label();
			labelContent.getStyleClass().add("text-larger-bold");
			labelContent.setWrapText(true);
			
			Label roleLabel = new Label();
			roleLabel.getStyleClass().add("text-small");
			
			Label orgLabel = new Label();
			orgLabel.getStyleClass().add("text-small");
			
			mainCellVBox.getChildren().addAll(labelContent,roleLabel,orgLabel);
			
			ListCell<ChaiMain> cell = new ListCell<>();
			
			cell.itemProperty().addListener((observable, oldItem, newItem) -> {
				if (newItem != null) {
					labelContent.setText(newItem.getFullName());
					roleLabel.setText(calendarBundle.getString("cre_job") + newItem.getRoleName());
					orgLabel.setText(calendarBundle.getString("cre_department") + newItem.getOrganizationName());
					
                    // The whole cell box takes the click, unlike the location list where only the
                    // label does.
                    mainCellVBox.setOnMouseReleased(event -> {
						calendarCreateController.setTextChaiMain(
						newItem.getFullName() + " - " + newItem.getRoleName(), newItem.getId());
						event.consume();
					});
                }
            });
            cell.emptyProperty().addListener((observable, wasEmpty, isEmpty) -> {
                if (isEmpty) {
                    cell.setGraphic(null);
                } else {
                    cell.setGraphic(mainCellVBox);
                }
            });
           
            cell.setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
            return cell;
        });  
		
		ChaiMainVBox.getChildren().addAll(keyWorkTextField);
		mainVBox.getChildren().addAll(ChaiMainVBox,listView);
		return mainVBox;
		
	}


	/**
	 * Builds three tabs, each with a search field above a list, and each search result is stored
	 * back in the controller before being shown. The department search passes 1 to
	 * autoCompleteParticipantsDepartmentGroup, the person search passes 2 to
	 * autoCompleteParticipantsPerson, and the group search passes 3. Person and group rows carry
	 * checkboxes bound to the shared selection list.
	 */
	public View createParticipantsView() {
		View mainView = new View();
		mainView.getStyleClass().add("grp-taskTabPane");
		
		Tab departmentTap = new Tab(calendarBundle.getString("cre_department2"));
		Tab groupTap = new Tab(calendarBundle.getString("cre_group"));
		Tab personTap = new Tab(calendarBundle.getString("cre_person"));
		
		//department
		departmentListView = new ListView<>();
		
		// The per-tab checkboxes are hidden and unmanaged, so they take no space in the search
		// row. The department one is still cleared on every search.
		CheckBox departmentCheckBox = new CheckBox();
		departmentCheckBox.setVisible(false);
		departmentCheckBox.setManaged(false);
		
		TextFieldVni departmentTextField = new AutoCompleteTextFieldVni<>();
		departmentTextField.setPromptText(calendarBundle.getString("cre_searchkey"));
		departmentTextField.textProperty().addListener((observable, oldValue, newValue) -> {
			calendarCreateController.setObsParticipantsDepartment(
			calendarCreateController.autoCompleteParticipantsDepartmentGroup(1, newValue));
			departmentListView.setItems(calendarCreateController.getObsParticipantsDepartment());
			departmentCheckBox.setSelected(false);
		});
		HBox departmentHBox = new HBox(departmentCheckBox,departmentTextField);
		departmentHBox.getStyleClass().add("grp-searchBox");
		
		departmentTextField.prefWidthProperty().bind(departmentHBox.widthProperty());
		TextFieldDetector.Lookup(departmentHBox).settingTextField(ModeTextField.LIGHT);
		
		// The department tab starts with whatever list the controller already holds, while the
		// person and group tabs load a fresh empty-keyword search first.
		departmentListView.setItems(calendarCreateController.getObsParticipantsDepartment());
		// Department rows come from ParticipantsDialogCellController, which receives this object
		// and so can reach the shared selection list.
		departmentListView.setCellFactory(view -> new ParticipantsDialogCellController(calendarCreateController, this));
		
		VBox departmentMainVBox = new VBox(departmentHBox,departmentListView);
		VBox.setVgrow(departmentListView, Priority.ALWAYS);
		departmentMainVBox.getStyleClass().add("grp-contentMainVBox");
		
		//Person
		personListView = new ListView<>();
		// Runs the person search with an empty keyword so the tab opens with a full list before
		// anything is typed.
		calendarCreateController.setObsParticipantsPerson(
		calendarCreateController.autoCompleteParticipantsPerson(2, ""));
		personListView.setItems(calendarCreateController.getObsParticipantsPerson());
		
		CheckBox personCheckBox = new CheckBox();
		personCheckBox.setVisible(false);
		personCheckBox.setManaged(false);
		
		TextFieldVni personTextField = new AutoCompleteTextFieldVni<>();
		personTextField.setPromptText(calendarBundle.getString("cre_searchkey"));
		personTextField.textProperty().addListener((observable, oldValue, newValue) -> {
			calendarCreateController.setObsParticipantsPerson(
			calendarCreateController.autoCompleteParticipantsPerson(2, newValue));
			personListView.setItems(calendarCreateController.getObsParticipantsPerson());
		});
		HBox personHBox = new HBox(personCheckBox,personTextField);
		personHBox.getStyleClass().add("grp-searchBox");
		
		personTextField.prefWidthProperty().bind(personHBox.widthProperty());
		TextFieldDetector.Lookup(personHBox).settingTextField(ModeTextField.LIGHT);
		
		personListView.setCellFactory(view -> {
			
			VBox personContentVBox = new VBox();
			personContentVBox.setAlignment(Pos.CENTER_LEFT);
			
			HBox mainPersonCellHBox = new HBox();
			mainPersonCellHBox.setPrefWidth(10);
			mainPersonCellHBox.setAlignment(Pos.CENTER_LEFT);
			mainPersonCellHBox.getStyleClass().add("item-userLists");
			
			CheckBox personChechBox = new CheckBox();
			
			Label personNameLabel = new Label();
			personNameLabel.setWrapText(true);
			personNameLabel.getStyleClass().add("text-larger-bold");
			
			Label departmentLabel = new Label();
			
			personContentVBox.getChildren().addAll(personNameLabel,departmentLabel);
			mainPersonCellHBox.getChildren().addAll(personChechBox,personContentVBox);
			
			ListCell<ChaiMain> cell = new ListCell<>();
			
			cell.itemProperty().addListener((observable, oldItem, newItem) -> {
				if (newItem != null) {
					personNameLabel.setText(newItem.getFullName() + " - " + newItem.getRoleName());
					departmentLabel.setText(newItem.getOrganizationName());
					// When a recycled cell gets a new person, its checkbox is set from whether
					// that id is already in the shared selection. This keeps ticks right while
					// scrolling.
					personChechBox.setSelected(calendarCreateController.equalsListSelected(
                    getObsParticipantsSelectTempDiaLog(), newItem.getId()));
					
                   // Reads the checkbox's state and adds a ParticipantTemp of type 2 when it is
                   // ticked, otherwise removes by id. This path adds without the duplicate check
                   // the label handlers use.
                   personChechBox.setOnMouseReleased(event -> {
					   if (personChechBox.isSelected()) {
						   getObsParticipantsSelectTempDiaLog().add(
						   new ParticipantTemp(newItem.getId(),2, newItem.getFullName()));
					   }else {
					calendarCreateController.removeIndexListSelected(getObsParticipantsSelectTempDiaLog(),newItem.getId());
				}
						event.consume();
					});
                   
                   // Tapping either label toggles the box by code and keeps the selection list in
                   // step. An id already in the list is not added a second time.
                   departmentLabel.setOnMouseReleased(event -> {
					   if(personChechBox.isSelected()) {
						personChechBox.setSelected(false);
						calendarCreateController.removeIndexListSelected(
						getObsParticipantsSelectTempDiaLog(), newItem.getId());
					}else {
						personChechBox.setSelected(true);
						if(!checkItemDuplicateInParticipantTem(getObsParticipantsSelectTempDiaLog(),newItem.getId())) {
							getObsParticipantsSelectTempDiaLog().add(new ParticipantTemp(
							newItem.getId(),2, newItem.getFullName()));
						}
					}
					event.consume();
					});
                   
                   personNameLabel.setOnMouseReleased(event -> {
					if(personChechBox.isSelected()) {
						personChechBox.setSelected(false);
						calendarCreateController.removeIndexListSelected(
						getObsParticipantsSelectTempDiaLog(), newItem.getId());
					}else {
						personChechBox.setSelected(true);
						if(!checkItemDuplicateInParticipantTem(getObsParticipantsSelectTempDiaLog(),newItem.getId())) {
							getObsParticipantsSelectTempDiaLog().add(
							new ParticipantTemp(newItem.getId(),2, newItem.getFullName()));
						}
					}
					event.consume();
					});
                }
            });
            
            cell.emptyProperty().addListener((observable, wasEmpty, isEmpty) -> {
                if (isEmpty) {
                    cell.setGraphic(null);
                } else {
                    cell.setGraphic(mainPersonCellHBox);
                }
            });
           
            cell.setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
            return cell;
        });  
		
		VBox personMainVBox = new VBox(personHBox,personListView);
		VBox.setVgrow(personListView, Priority.ALWAYS);
		personMainVBox.getStyleClass().add("grp-contentMainVBox");
		
		//Group
		groupListView = new ListView<>();
		// Loads the full group list with an empty keyword, as the person tab does.
		calendarCreateController.setObsParticipantsGroup(
        calendarCreateController.autoCompleteParticipantsDepartmentGroup(3, ""));
		groupListView.setItems(calendarCreateController.getObsParticipantsGroup());
		
		
		CheckBox groupCheckBox = new CheckBox();
		groupCheckBox.setVisible(false);
		groupCheckBox.setManaged(false);
		
		TextFieldVni groupTextField = new AutoCompleteTextFieldVni<>();
		groupTextField.setPromptText(calendarBundle.getString("cre_searchkey"));
		groupTextField.textProperty().addListener((observable, oldValue, newValue) -> {
			calendarCreateController.setObsParticipantsGroup(
			calendarCreateController.autoCompleteParticipantsDepartmentGroup(3, newValue));
			groupListView.setItems(calendarCreateController.getObsParticipantsGroup());
		});
		
		HBox groupHBox = new HBox(groupCheckBox,groupTextField);
		groupHBox.getStyleClass().add("grp-searchBox");
		
		groupTextField.prefWidthProperty().bind(groupHBox.widthProperty());
		TextFieldDetector.Lookup(groupHBox).settingTextField(ModeTextField.LIGHT);
		
		groupListView.setItems(calendarCreateController.getObsParticipantsGroup());
		groupListView.setCellFactory(view -> {
			
			VBox mainCellVBox = new VBox();
			HBox cellHBox = new HBox();
			cellHBox.setPrefWidth(10);
			cellHBox.getStyleClass().add("item-userLists");
			cellHBox.setAlignment(Pos.CENTER_LEFT);
			
			CheckBox depChechBox = new CheckBox();
			
			Label depContentLabel = new Label();
			depContentLabel.setWrapText(true);
			depContentLabel.getStyleClass().add("text-larger-bold");
			
			ListView<ChaiMain> groupPersonListView = new ListView<>();
			
			cellHBox.getChildren().addAll(depChechBox,depContentLabel);
			mainCellVBox.getChildren().addAll(cellHBox,groupPersonListView);
			
			ListCell<Participant> cell = new ListCell<>();
			
			cell.itemProperty().addListener((observable, oldItem, newItem) -> {
				if (newItem != null) {
				// Uses the same pattern as the person cell, but groups are stored as type 3 under
				// getName, and the row label takes the text after the handlers are set.
				depChechBox.setSelected( calendarCreateController.equalsListSelected(
                       getObsParticipantsSelectTempDiaLog(), newItem.getId()));
				
                    depChechBox.setOnMouseReleased(event -> {
						if (depChechBox.isSelected()) {
							getObsParticipantsSelectTempDiaLog().add(new ParticipantTemp(
							newItem.getId(),3, newItem.getName()));
						}else {
						calendarCreateController.removeIndexListSelected(getObsParticipantsSelectTempDiaLog(),newItem.getId());
					   }
						event.consume();
					});
                    
                    depContentLabel.setOnMouseReleased(event -> {
						if(depChechBox.isSelected()) {
							depChechBox.setSelected(false);
							calendarCreateController.removeIndexListSelected(
                            getObsParticipantsSelectTempDiaLog(), newItem.getId());
						}else {
							depChechBox.setSelected(true);
							if(!checkItemDuplicateInParticipantTem(getObsParticipantsSelectTempDiaLog(),newItem.getId())) {
							getObsParticipantsSelectTempDiaLog().add(new ParticipantTemp(
							newItem.getId(),3, newItem.getName()));
							}
						   }
						event.consume();
						});
                   depContentLabel.setText(newItem.getName());
                }
            });
            cell.emptyProperty().addListener((observable, wasEmpty, isEmpty) -> {
                if (isEmpty) {
                    cell.setGraphic(null);
                } else {
                    cell.setGraphic(mainCellVBox);
                }
            });
           
            cell.setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
            return cell;
        });  
		
		VBox groupMainVBox = new VBox(groupHBox,groupListView);
		VBox.setVgrow(groupListView, Priority.ALWAYS);
		groupMainVBox.getStyleClass().add("grp-contentMainVBox");
		
		
		departmentTap.setContent(departmentMainVBox);
		groupTap.setContent(groupMainVBox);
		personTap.setContent(personMainVBox);
		
		TabPane centerTapPane = new TabPane(departmentTap,groupTap,personTap);
		mainView.setCenter(centerTapPane);
		centerTapPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);
		
		centerTapPane.addEventFilter(SwipeEvent.ANY, new EventHandler<SwipeEvent>() {

           public void handle(SwipeEvent event) {
               event.consume();
             }
        });
		
		calendarCreateController.dismissProcessBar();
		
		return mainView;
	}


/**
 * Builds the form for a participant outside the system, with a required name, a phone limited to
 * digits and an email checked by isEmailValid. A single red Text shows the latest validation
 * message. Saving goes through the controller's own save button, which this method rebinds.
 */
public VBox createParticipantsOrtherDialog() {
	VBox mainGridLayout = new VBox();
	mainGridLayout.setPrefWidth(10); 
	mainGridLayout.getStyleClass().add("p15");

    // Starts invisible and unmanaged so it takes no space until the first message. Once shown it
    // stays managed, and a cleared message leaves it empty.
    Text error  = new Text();
	error.setStyle("-fx-fill : #FF0000");
	error.setVisible(false);
	error.setManaged(false);

    Label nameLabel = new Label(calendarBundle.getString("cre_fullname"));
    nameLabel.getStyleClass().add("textLabel");
    Label nameRequieLabel = new Label(" (*)");
    nameRequieLabel.setStyle("-fx-text-fill : #FF0000");
    HBox nameHBox = new HBox(nameLabel,nameRequieLabel);
    nameHBox.getStyleClass().add("grp-textLabel");
    TextFieldVni nameTextField = new TextFieldVni();
    VBox nameVBox = new VBox(nameHBox,nameTextField);
    nameVBox.getStyleClass().add("grp-breakLine");
    nameTextField.setFocusTraversable(false);

    Label phoneLabel = new Label(calendarBundle.getString("cre_phone"));
    phoneLabel.getStyleClass().add("textLabel");
    TextFieldVni phoneTextField = new TextFieldVni();
    VBox phoneVBox = new VBox(phoneLabel,phoneTextField);
    phoneVBox.getStyleClass().add("grp-breakLine");
    phoneTextField.setFocusTraversable(false);

    Label emailLabel = new Label(calendarBundle.getString("cre_email"));
    emailLabel.getStyleClass().add("textLabel");
    TextFieldVni emailTextField = new TextFieldVni();
    VBox emailVBox = new VBox(emailLabel,emailTextField);
    emailVBox.getStyleClass().add("grp-breakLine");
    emailTextField.setFocusTraversable(false);

    mainGridLayout.getChildren().add(error);
    mainGridLayout.getChildren().add(nameVBox);
    mainGridLayout.getChildren().add(phoneVBox);
    mainGridLayout.getChildren().add(emailVBox);
	// A tap on blank space in the form hides the on-screen keyboard.
	mainGridLayout.setOnMouseReleased(event -> {
	event.consume();
	ComponentUtils.hiddenKeyboard(mainGridLayout);
});
	TextFieldDetector.Lookup(nameVBox).settingTextField(ModeTextField.LIGHT);


    // Non-digits are stripped as in the time dialog, and the length is capped at 11. A twelfth
    // digit is cut off, so "123456789012" becomes "12345678901".
    phoneTextField.textProperty().addListener((observable, oldValue, newValue) -> {
        if (!newValue.matches("\\d*")) {
        	phoneTextField.setText(newValue.replaceAll("[^\\d]", ""));
        	error.setText(calendarBundle.getString("cre_error_phone"));
        	error.setVisible(true);
        	error.setManaged(true);
        }else {
        	error.setText("");
        	if(!newValue.isEmpty() && newValue.length() > 11) {
        		phoneTextField.setText(phoneTextField.getText().substring(0, phoneTextField.getText().length() - 1));
        		error.setText(calendarBundle.getString("cre_errorphone"));
        		error.setVisible(true);
	            error.setManaged(true);
			}
        }
	});


	// Any value that fails isEmailValid shows the message, including an empty field.
	emailTextField.textProperty().addListener((observable, oldValue, newValue) -> {

	        if (!isEmailValid(newValue)) {
	         error.setText(calendarBundle.getString("cre_errorphone"));
	         error.setVisible(true);
	         error.setManaged(true);
	        }else {
	            error.setText("");
	        }
		});


	// setOnMouseReleased replaces any earlier handler, so the shared save button always acts on
	// the form built most recently. Only a non-empty name is required; phone and email are stored
	// as typed.
	calendarCreateController.getSaveInParticipantsOtherButton().setOnMouseReleased(event -> {
	   if (!nameTextField.getText().isEmpty()) {
		   calendarCreateController.getObsParticipantsOrther().add(
		   new ParticipantOrthrer(nameTextField.getText(),
		   emailTextField.getText(), phoneTextField.getText()));
		   nameTextField.setText("");
		   emailTextField.setText("");
		   phoneTextField.setText("");
		   // Must come after the fields are cleared. Clearing the email fires its listener, which
		   // finds "" invalid and sets the message, and this line wipes it again.
		   error.setText("");
		   calendarCreateController.getParticipantsOrhterDiaLog().hide();
		}else {
			error.setText(calendarBundle.getString("cre_errorfullname"));
			error.setVisible(true);
			error.setManaged(true);
		}
	   event.consume();
	});


return mainGridLayout;
}
	
	
public ObservableList<ParticipantTemp> getObsParticipantsSelectTempDiaLog() {
		return obsParticipantsSelectTempDiaLog;
	}

public void setObsParticipantsSelectTempDiaLog(ObservableList<ParticipantTemp> obsParticipantsSelectTempDiaLog) {
		this.obsParticipantsSelectTempDiaLog = obsParticipantsSelectTempDiaLog;
	}
	
	public static boolean isEmailValid(String email) 
    { 
        String emailRegex = "^[a-zA-Z0-9_+&*-]+(?:\\."+ 
                            "[a-zA-Z0-9_+&*-]+)*@" +  
                            "(?:[a-zA-Z0-9-]+\\.)+[a-z" +  
                            "A-Z]{2,7}$"; 
        Pattern pat = Pattern.compile(emailRegex); 
        // The pattern is compiled before this null check, so a null argument still costs a compile
        // and then returns false.
        if (email == null) 
            return false; 
        return pat.matcher(email).matches(); 
    }
	
	/**
	 * Stops at the first unselected item. An empty list returns true.
	 */
	public boolean isCheckAll(ObservableList<ChaiMain> obsParticipants) {
		boolean check = true;
		for (ChaiMain c : obsParticipants) {
			if (!c.isSelect()) {
				check = false;
				break;
			}
		}
		return check;
	}
	
	/**
	 * Adds one entry per participant under the given type code without checking for duplicates.
	 * Calling it twice lists each participant twice.
	 */
	public void addAllListTemp(ObservableList<Participant> listObsParticipant, int type) {
		for (Participant p : listObsParticipant) {
			getObsParticipantsSelectTempDiaLog().add(new ParticipantTemp(p.getId(),type, p.getName()));
		}
	}

	/**
	 * Relies on List.remove, which drops at most one element per participant, and only one that
	 * ParticipantTemp's equals accepts as equal to the new object.
	 */
	public void removeAllListTemp(ObservableList<Participant> listObsParticipant, int type) {
		for (Participant p : listObsParticipant) {
			getObsParticipantsSelectTempDiaLog().remove(new ParticipantTemp(p.getId(),type, p.getName()));
		}
	}
	
	/**
	 * Takes the local midnight of the date in the JVM default zone. In a zone seven hours ahead of
	 * UTC, that midnight is 17:00 UTC of the previous day. A null date throws a
	 * NullPointerException.
	 */
	public static Long convertLongLocalDate(LocalDate value) {
		Instant instant = value.atStartOfDay(ZoneOffset.systemDefault()).toInstant();
		return instant.toEpochMilli();
	}
	
	public TextAreaVni getTextAreaVniOtherLocation() {
		return textAreaVniOtherLocation;
	}

	public void setTextAreaVniOtherLocation(TextAreaVni textAreaVniOtherLocation) {
		this.textAreaVniOtherLocation = textAreaVniOtherLocation;
	}
	
	/**
	 * Looks the id up in the dialog's shared selection list through equalsListSelected. The list
	 * passed in as listCheck is not the one searched.
	 */
	public boolean checkItemDuplicateInParticipantTem(ObservableList<ParticipantTemp> listCheck, long value) {
		return calendarCreateController.equalsListSelected(getObsParticipantsSelectTempDiaLog(),value);
		
	}
	
	/**
	 * On iOS it also sets the text-area mode on otherLocationVBox and the light text-field mode on
	 * mainGridLayout. The no-focus calls run on every platform. The hour and minute fields used
	 * here are set only by createChooseTimeDialog, so until it has run those two arguments are
	 * null.
	 */
	public void initCustomIOS() {
		if (Platform.isIOS()) {
		   TextAreaDetector.Lookup(otherLocationVBox).settingTextArea(ModeTextField.TEXT_AREA);
		   TextFieldDetector.Lookup(mainGridLayout).settingTextField(ModeTextField.LIGHT);
		   
		   ComponentCustomIOS.removeInputControl();
		}
		ComponentCustomIOS.nofocusInputControl(textAreaVniOtherLocation);
		ComponentCustomIOS.nofocusInputControl(hoursTextField);
		ComponentCustomIOS.nofocusInputControl(minuteTextField);
		
	}
	

}
