/*
 * Runs a small sort dialog that offers two choices, "up" and "down", to one of several list
 * screens and keeps the dialog in step with that screen's sort flag. An initView method stores the
 * list's controller, puts localized text on the labels, joins the two radio buttons in one toggle
 * group and marks the choice that matches the controller's current flag. The matching initAction
 * method then routes label clicks and radio actions to a private handler. That handler hides the
 * popup, writes the flag back, reruns the list's search and redraws the choice from the flag the
 * controller now reports. Up always means true, down false.
 */
package com.dorrira.doclist.views;

import com.gluonhq.charm.down.Services;
import com.gluonhq.charm.down.plugins.ConnectivityService;
import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.documentmanager.search.searchlist.views.SearchListController;
import com.dorrira.duty.views.dutycommand.DutyCommandController;
import com.dorrira.job.joblist.views.JobListController;
import com.dorrira.reflect.list.views.ReflectListController;
import com.dorrira.reflect.list.views.SearchReflectListController;
import com.dorrira.reflect.list.views.StatisticReflectListController;
import com.dorrira.searchiso.searchlist.views.SearchISOListController;
import com.dorrira.task.tasklist.views.TaskListController;

import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.VBox;

public class DialogSortController {

	@FXML
	private View diaLogSortView;

	@FXML
	private VBox dialogSortVBox;

	@FXML
	private VBox dialogSortGridPane;

	@FXML
	private Label titleLabel;

	@FXML
	private Label downTimeLabel;

	@FXML
	private Label upTimeLabel;

	@FXML
	private RadioButton downTimeRadioButton;

	@FXML
	private RadioButton upTimeRadioButton;

	/**
	 * Loaded once per instance with the fixed DocumentManager.VI_LOCALE; getString throws
	 * MissingResourceException if the keys dialogtitlesoft, downdate or update are absent.
	 */
	private ResourceBundle docListBundle = ResourceBundle.getBundle("com.dorrira.doclist.views.tasklist",
			DocumentManager.VI_LOCALE);

	/**
	 * Each init method sets only its own controller field, and the handlers read that same field,
	 * so the initView call for a list must run before its initAction wiring is used.
	 */
	private SearchListController searchListController;
	private SearchISOListController searchISOListController;
	private DutyCommandController dutyCommandController;
	private ReflectListController reflectlistController;
	private SearchReflectListController searchReflectListController;
	private StatisticReflectListController statisticReflectListController;
	private JobListController jobListController;
	private TaskListController taskListController;
	/**
	 * One group per instance makes the two radio buttons mutually exclusive, so selecting one in
	 * code clears the other.
	 */
	private ToggleGroup group = new ToggleGroup();

	/**
	 * Each call builds a new loader with only its location set; nothing is loaded here, so the
	 * caller must run load() before the view and its injected controls exist.
	 */
	public FXMLLoader getFXMLLoaderSort() {
		FXMLLoader fxmlLoader = new FXMLLoader();
		// The path is resolved relative to DialogFilterController's package, which is the same
		// package as this class, so the file must sit in com/dorrira/doclist/views.
		fxmlLoader.setLocation(DialogFilterController.class.getResource("taskdialogsort.fxml"));
		return fxmlLoader;
	}

	/**
	 * For the task list the up choice is marked when isFilterAscending() is true; for example, a
	 * true flag selects upTimeRadioButton and styles upTimeLabel, while false does the reverse.
	 */
	public void initViewSortTask(TaskListController controller) {
		taskListController = controller;
		titleLabel.setText(docListBundle.getString("dialogtitlesoft"));
		downTimeLabel.setText(docListBundle.getString("downdate"));
		upTimeLabel.setText(docListBundle.getString("update"));
		downTimeRadioButton.setToggleGroup(group);
		upTimeRadioButton.setToggleGroup(group);
		// The chosen label gets the "selected" style class, and the other label loses only that
		// one, keeping its base style classes.
		if (taskListController.isFilterAscending()) {
			upTimeRadioButton.setSelected(true);
			downTimeLabel.getStyleClass().removeAll("selected");
			upTimeLabel.getStyleClass().add("selected");
		} else {
			downTimeRadioButton.setSelected(true);
			upTimeLabel.getStyleClass().removeAll("selected");
			downTimeLabel.getStyleClass().add("selected");
		}
	}

	/**
	 * The job list drives the choice from isSortByType() instead of an ascending flag, with true
	 * still mapped to the up button.
	 */
	public void initViewSortJob(JobListController controller) {
		jobListController = controller;
		titleLabel.setText(docListBundle.getString("dialogtitlesoft"));
		downTimeLabel.setText(docListBundle.getString("downdate"));
		upTimeLabel.setText(docListBundle.getString("update"));
		downTimeRadioButton.setToggleGroup(group);
		upTimeRadioButton.setToggleGroup(group);
		if (jobListController.isSortByType()) {
			upTimeRadioButton.setSelected(true);
			downTimeLabel.getStyleClass().removeAll("selected");
			upTimeLabel.getStyleClass().add("selected");
		} else {
			downTimeRadioButton.setSelected(true);
			upTimeLabel.getStyleClass().removeAll("selected");
			downTimeLabel.getStyleClass().add("selected");
		}
	}

	/**
	 * Same steps as the task variant, reading isFilterAscending() from the document search list.
	 */
	public void initViewSortDoc(SearchListController controller) {

		searchListController = controller;
		titleLabel.setText(docListBundle.getString("dialogtitlesoft"));
		downTimeLabel.setText(docListBundle.getString("downdate"));
		upTimeLabel.setText(docListBundle.getString("update"));
		downTimeRadioButton.setToggleGroup(group);
		upTimeRadioButton.setToggleGroup(group);
		if (searchListController.isFilterAscending()) {
			upTimeRadioButton.setSelected(true);
			downTimeLabel.getStyleClass().removeAll("selected");
			upTimeLabel.getStyleClass().add("selected");
		} else {
			downTimeRadioButton.setSelected(true);
			upTimeLabel.getStyleClass().removeAll("selected");
			downTimeLabel.getStyleClass().add("selected");
		}
	}

	/**
	 * Like the job list, the ISO search list is read through isSortByType(), so a true value marks
	 * the up choice.
	 */
	public void initViewSortISO(SearchISOListController controller) {

		searchISOListController = controller;
		titleLabel.setText(docListBundle.getString("dialogtitlesoft"));
		downTimeLabel.setText(docListBundle.getString("downdate"));
		upTimeLabel.setText(docListBundle.getString("update"));
		downTimeRadioButton.setToggleGroup(group);
		upTimeRadioButton.setToggleGroup(group);
		if (searchISOListController.isSortByType()) {
			upTimeRadioButton.setSelected(true);
			downTimeLabel.getStyleClass().removeAll("selected");
			upTimeLabel.getStyleClass().add("selected");
		} else {
			downTimeRadioButton.setSelected(true);
			upTimeLabel.getStyleClass().removeAll("selected");
			downTimeLabel.getStyleClass().add("selected");
		}
	}

	/**
	 * Same pattern for the duty command list, using its isFilterAscending() flag.
	 */
	public void initViewSortDuty(DutyCommandController controller) {

		dutyCommandController = controller;
		titleLabel.setText(docListBundle.getString("dialogtitlesoft"));
		downTimeLabel.setText(docListBundle.getString("downdate"));
		upTimeLabel.setText(docListBundle.getString("update"));
		downTimeRadioButton.setToggleGroup(group);
		upTimeRadioButton.setToggleGroup(group);
		if (dutyCommandController.isFilterAscending()) {
			upTimeRadioButton.setSelected(true);
			downTimeLabel.getStyleClass().removeAll("selected");
			upTimeLabel.getStyleClass().add("selected");
		} else {
			downTimeRadioButton.setSelected(true);
			upTimeLabel.getStyleClass().removeAll("selected");
			downTimeLabel.getStyleClass().add("selected");
		}
	}

	/**
	 * Three overloads share the name initViewSortReflect; Java picks one by the declared type of
	 * the argument, so the variable's type, not the runtime object, decides which field gets set.
	 */
	public void initViewSortReflect(SearchReflectListController controller) {

		searchReflectListController = controller;
		titleLabel.setText(docListBundle.getString("dialogtitlesoft"));
		downTimeLabel.setText(docListBundle.getString("downdate"));
		upTimeLabel.setText(docListBundle.getString("update"));
		downTimeRadioButton.setToggleGroup(group);
		upTimeRadioButton.setToggleGroup(group);
		if (searchReflectListController.isFilterAscending()) {
			upTimeRadioButton.setSelected(true);
			downTimeLabel.getStyleClass().removeAll("selected");
			upTimeLabel.getStyleClass().add("selected");
		} else {
			downTimeRadioButton.setSelected(true);
			upTimeLabel.getStyleClass().removeAll("selected");
			downTimeLabel.getStyleClass().add("selected");
		}
	}

	public void initViewSortReflect(ReflectListController controller) {

		reflectlistController = controller;
		titleLabel.setText(docListBundle.getString("dialogtitlesoft"));
		downTimeLabel.setText(docListBundle.getString("downdate"));
		upTimeLabel.setText(docListBundle.getString("update"));
		downTimeRadioButton.setToggleGroup(group);
		upTimeRadioButton.setToggleGroup(group);
		// A choice is marked only when a ConnectivityService exists and reports a connection;
		// otherwise both buttons stay grouped but neither is selected and neither label gets the
		// selected style here.
		Services.get(ConnectivityService.class).ifPresent(service -> {
			boolean connected = service.isConnected();
			if (connected) {
				if (reflectlistController.isFilterAscending()) {
					upTimeRadioButton.setSelected(true);
					downTimeLabel.getStyleClass().removeAll("selected");
					upTimeLabel.getStyleClass().add("selected");
				} else {
					downTimeRadioButton.setSelected(true);
					upTimeLabel.getStyleClass().removeAll("selected");
					downTimeLabel.getStyleClass().add("selected");
				}
			}
		});
	}
	
	/**
	 * The statistic reflect list takes the plain path with no connectivity check, selecting from
	 * isFilterAscending() alone.
	 */
	public void initViewSortReflect(StatisticReflectListController controller) {

		statisticReflectListController = controller;
		titleLabel.setText(docListBundle.getString("dialogtitlesoft"));
		downTimeLabel.setText(docListBundle.getString("downdate"));
		upTimeLabel.setText(docListBundle.getString("update"));
		downTimeRadioButton.setToggleGroup(group);
		upTimeRadioButton.setToggleGroup(group);
		if (statisticReflectListController.isFilterAscending()) {
			upTimeRadioButton.setSelected(true);
			downTimeLabel.getStyleClass().removeAll("selected");
			upTimeLabel.getStyleClass().add("selected");
		} else {
			downTimeRadioButton.setSelected(true);
			upTimeLabel.getStyleClass().removeAll("selected");
			downTimeLabel.getStyleClass().add("selected");
		}
	}

	/**
	 * Both the label and its radio button trigger the same handler, so clicking the text works
	 * like clicking the button. Each setter replaces any earlier handler on that control, so a
	 * later initAction call rebinds the dialog to a different list.
	 */
	public void initActionSortDoc() {

		downTimeLabel.setOnMouseReleased(e -> {
			// Consuming the event stops it from travelling on to parent nodes after the sort is
			// applied.
			e.consume();
			searchAction(false);
		});

		upTimeLabel.setOnMouseReleased(e -> {
			e.consume();
			searchAction(true);
		});

		downTimeRadioButton.setOnAction(e -> {
			e.consume();
			searchAction(false);
		});
		upTimeRadioButton.setOnAction(e -> {
			e.consume();
			searchAction(true);
		});
	}

	/**
	 * Routes the four controls to taskAction, down passing false and up passing true.
	 */
	public void initActionSortTask() {

		downTimeLabel.setOnMouseReleased(e -> {
			e.consume();
			taskAction(false);
		});

		upTimeLabel.setOnMouseReleased(e -> {
			e.consume();
			taskAction(true);
		});

		downTimeRadioButton.setOnAction(e -> {
			e.consume();
			taskAction(false);
		});
		upTimeRadioButton.setOnAction(e -> {
			e.consume();
			taskAction(true);
		});
	}
	
	/**
	 * Routes the four controls to dutyAction with the same down-false, up-true mapping.
	 */
	public void initActionSortDuty() {

		downTimeLabel.setOnMouseReleased(e -> {
			e.consume();
			dutyAction(false);
		});

		upTimeLabel.setOnMouseReleased(e -> {
			e.consume();
			dutyAction(true);
		});

		downTimeRadioButton.setOnAction(e -> {
			e.consume();
			dutyAction(false);
		});
		upTimeRadioButton.setOnAction(e -> {
			e.consume();
			dutyAction(true);
		});
	}

	/**
	 * Routes to jobAction; here true ends up in setSortByType rather than an ascending flag.
	 */
	public void initActionSortJob() {

		downTimeLabel.setOnMouseReleased(e -> {
			e.consume();
			jobAction(false);
		});

		upTimeLabel.setOnMouseReleased(e -> {
			e.consume();
			jobAction(true);
		});

		downTimeRadioButton.setOnAction(e -> {
			e.consume();
			jobAction(false);
		});
		upTimeRadioButton.setOnAction(e -> {
			e.consume();
			jobAction(true);
		});
	}

	/**
	 * Routes to searchISOAction, which like the job handler stores the choice through
	 * setSortByType.
	 */
	public void initActionSortISO() {

		downTimeLabel.setOnMouseReleased(e -> {
			e.consume();
			searchISOAction(false);
		});

		upTimeLabel.setOnMouseReleased(e -> {
			e.consume();
			searchISOAction(true);
		});

		downTimeRadioButton.setOnAction(e -> {
			e.consume();
			searchISOAction(false);
		});
		upTimeRadioButton.setOnAction(e -> {
			e.consume();
			searchISOAction(true);
		});
	}

	/**
	 * Routes to reflectAction, which uses the ReflectListController set by its initViewSortReflect
	 * overload.
	 */
	public void initActionSortReflect() {

		downTimeLabel.setOnMouseReleased(e -> {
			e.consume();
			reflectAction(false);
		});

		upTimeLabel.setOnMouseReleased(e -> {
			e.consume();
			reflectAction(true);
		});

		downTimeRadioButton.setOnAction(e -> {
			e.consume();
			reflectAction(false);
		});
		upTimeRadioButton.setOnAction(e -> {
			e.consume();
			reflectAction(true);
		});
	}

	/**
	 * Routes to reflectSearchAction, backed by the SearchReflectListController overload's field.
	 */
	public void initActionSortSearchReflect() {

		downTimeLabel.setOnMouseReleased(e -> {
			e.consume();
			reflectSearchAction(false);
		});

		upTimeLabel.setOnMouseReleased(e -> {
			e.consume();
			reflectSearchAction(true);
		});

		downTimeRadioButton.setOnAction(e -> {
			e.consume();
			reflectSearchAction(false);
		});
		upTimeRadioButton.setOnAction(e -> {
			e.consume();
			reflectSearchAction(true);
		});
	}
	
	/**
	 * Routes to reflectStatisticAction, backed by the StatisticReflectListController overload's
	 * field.
	 */
	public void initActionSortStatisticReflect() {

		downTimeLabel.setOnMouseReleased(e -> {
			e.consume();
			reflectStatisticAction(false);
		});

		upTimeLabel.setOnMouseReleased(e -> {
			e.consume();
			reflectStatisticAction(true);
		});

		downTimeRadioButton.setOnAction(e -> {
			e.consume();
			reflectStatisticAction(false);
		});
		upTimeRadioButton.setOnAction(e -> {
			e.consume();
			reflectStatisticAction(true);
		});
	}

	/**
	 * The popup is hidden first, then the flag is stored and the search is rerun with zero
	 * arguments. For example, releasing the mouse on upTimeLabel calls this with true, sets
	 * ascending to true, refreshes the list and then marks the up choice.
	 */
	private void searchAction(boolean isTrue) {

		searchListController.hideSortPopup();
		searchListController.setFilterAscending(isTrue);
		searchListController.onSearchFilter(0, 0, 0);
		// The dialog redraws from the controller's flag, not from isTrue, so it shows whatever
		// state the controller holds after onSearchFilter returns.
		if (searchListController.isFilterAscending()) {
				// Setting selection in code does not fire the button's onAction handler, so this
				// redraw does not re-enter the sort handler.
				upTimeRadioButton.setSelected(true);
				downTimeLabel.getStyleClass().removeAll("selected");
				upTimeLabel.getStyleClass().add("selected");
			} else {
				downTimeRadioButton.setSelected(true);
				upTimeLabel.getStyleClass().removeAll("selected");
				downTimeLabel.getStyleClass().add("selected");
			}
	}

	/**
	 * Same sequence for the task list: hide, store the ascending flag, search with three zeros,
	 * then redraw from the stored flag.
	 */
	private void taskAction(boolean isTrue) {

		taskListController.hideSortPopup();
		taskListController.setFilterAscending(isTrue);
		taskListController.onSearchFilter(0, 0, 0);
		if (taskListController.isFilterAscending()) {
			upTimeRadioButton.setSelected(true);
			downTimeLabel.getStyleClass().removeAll("selected");
			upTimeLabel.getStyleClass().add("selected");
		} else {
			downTimeRadioButton.setSelected(true);
			upTimeLabel.getStyleClass().removeAll("selected");
			downTimeLabel.getStyleClass().add("selected");
		}
	}
	
	/**
	 * Same sequence for the duty command list, whose onSearchFilter also takes three arguments.
	 */
	private void dutyAction(boolean isTrue) {

		dutyCommandController.hideSortPopup();
		dutyCommandController.setFilterAscending(isTrue);
		dutyCommandController.onSearchFilter(0, 0, 0);
		if (dutyCommandController.isFilterAscending()) {
			upTimeRadioButton.setSelected(true);
			downTimeLabel.getStyleClass().removeAll("selected");
			upTimeLabel.getStyleClass().add("selected");
		} else {
			downTimeRadioButton.setSelected(true);
			upTimeLabel.getStyleClass().removeAll("selected");
			downTimeLabel.getStyleClass().add("selected");
		}
	}

	/**
	 * The job list's onSearchFilter takes two arguments, and the redraw reads isSortByType() so
	 * the marked button follows the stored type flag.
	 */
	private void jobAction(boolean isTrue) {

		jobListController.hideSortPopup();
		jobListController.setSortByType(isTrue);
		jobListController.onSearchFilter(0, 0);
		if (jobListController.isSortByType()) {
			upTimeRadioButton.setSelected(true);
			downTimeLabel.getStyleClass().removeAll("selected");
			upTimeLabel.getStyleClass().add("selected");
		} else {
			downTimeRadioButton.setSelected(true);
			upTimeLabel.getStyleClass().removeAll("selected");
			downTimeLabel.getStyleClass().add("selected");
		}
	}

	/**
	 * Mirrors jobAction for the ISO search list, storing the choice with setSortByType and
	 * redrawing from isSortByType().
	 */
	private void searchISOAction(boolean isTrue) {

		searchISOListController.hideSortPopup();
		searchISOListController.setSortByType(isTrue);
		searchISOListController.onSearchFilter(0, 0);
		if (searchISOListController.isSortByType()) {
			upTimeRadioButton.setSelected(true);
			downTimeLabel.getStyleClass().removeAll("selected");
			upTimeLabel.getStyleClass().add("selected");
		} else {
			downTimeRadioButton.setSelected(true);
			upTimeLabel.getStyleClass().removeAll("selected");
			downTimeLabel.getStyleClass().add("selected");
		}
	}

	/**
	 * Reflect list variant; its search is rerun with two zero arguments before the redraw.
	 */
	private void reflectAction(boolean isTrue) {

		reflectlistController.hideSortPopup();
		reflectlistController.setFilterAscending(isTrue);
		reflectlistController.onSearchFilter(0, 0);
		if (reflectlistController.isFilterAscending()) {
			upTimeRadioButton.setSelected(true);
			downTimeLabel.getStyleClass().removeAll("selected");
			upTimeLabel.getStyleClass().add("selected");
		} else {
			downTimeRadioButton.setSelected(true);
			upTimeLabel.getStyleClass().removeAll("selected");
			downTimeLabel.getStyleClass().add("selected");
		}
	}

	/**
	 * Search reflect variant, using the same two-argument search call as the reflect list.
	 */
	private void reflectSearchAction(boolean isTrue) {

		searchReflectListController.hideSortPopup();
		searchReflectListController.setFilterAscending(isTrue);
		searchReflectListController.onSearchFilter(0, 0);
		if (searchReflectListController.isFilterAscending()) {
			upTimeRadioButton.setSelected(true);
			downTimeLabel.getStyleClass().removeAll("selected");
			upTimeLabel.getStyleClass().add("selected");
		} else {
			downTimeRadioButton.setSelected(true);
			upTimeLabel.getStyleClass().removeAll("selected");
			downTimeLabel.getStyleClass().add("selected");
		}
	}
	
	/**
	 * The statistic reflect list reruns its search with no arguments, then the dialog redraws from
	 * isFilterAscending() as in the other handlers.
	 */
	private void reflectStatisticAction(boolean isTrue) {

		statisticReflectListController.hideSortPopup();
		statisticReflectListController.setFilterAscending(isTrue);
		statisticReflectListController.onSearchFilter();
		if (statisticReflectListController.isFilterAscending()) {
			upTimeRadioButton.setSelected(true);
			downTimeLabel.getStyleClass().removeAll("selected");
			upTimeLabel.getStyleClass().add("selected");
		} else {
			downTimeRadioButton.setSelected(true);
			upTimeLabel.getStyleClass().removeAll("selected");
			downTimeLabel.getStyleClass().add("selected");
		}
	}
}
