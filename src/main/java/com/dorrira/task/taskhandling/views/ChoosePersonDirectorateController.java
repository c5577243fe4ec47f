/*
 * Drives a person-picker view: it shows ReceiverUser entries in a list, filters them by name as
 * the search text changes, and keeps a check-all box in step with each entry's defaultChoose flag.
 * One of the two setPersonListView overloads must run after FXML injection, because it stores the
 * list and the parent controller that the other methods report to. update, the add and remove
 * methods and the last getters all check departmentListCellController first and otherwise use the
 * directorate and department forward controller, so only one parent is meant to be set. Each cell
 * the factory creates is handed this controller so it can call back into it.
 */
package com.dorrira.task.taskhandling.views;

import com.gluonhq.charm.down.plugins.ModeTextField;
import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.control.Dialog;
import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.task.model.task.ReceiverUser;
import com.dorrira.textfieldautocompletion.model.TextFieldVni;
import com.dorrira.util.TextFieldDetector;

import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.CheckBox;

public class ChoosePersonDirectorateController {

	@FXML
	private CharmListView<ReceiverUser, String> choosePersonListView;

	@FXML
	private TextFieldVni searchTextField;

	@FXML
	private CheckBox checkAllCheckBox;

	@FXML
	private View choosePersonView;

	/**
	 * Starts as an empty list; setPersonListView replaces it with the caller's list, which search
	 * filtering and check-all then work on.
	 */
	private ObservableList<ReceiverUser> listData = FXCollections.observableArrayList();

	private DepartmentListCellController departmentListCellController;
	private DirectorateAndDepartmentForwardHandleController directorateAndDepartmentForwardHandleController;

	private Dialog<View> dialog = new Dialog<>();

	private String receiverUserIdChoose;

	/**
	 * FXMLLoader calls this after the annotated fields are injected; it loads strings for the
	 * Vietnamese locale for the check-all label and search prompt, and styles the text fields
	 * under the view.
	 */
	public void initialize() {
		ResourceBundle dadfBundle = ResourceBundle.getBundle("com.dorrira.task.taskhandling.views.taskhandling",
				DocumentManager.VI_LOCALE);
		TextFieldDetector.Lookup(choosePersonView).settingTextField(ModeTextField.LIGHT);

		checkAllCheckBox.setText(dadfBundle.getString("dadf_checkall"));

		searchTextField.setPromptText(dadfBundle.getString("dadf_search"));

		// The listener is attached to the list held at this point, so it reacts to changes in that
		// initial list, not to a list passed in later through setPersonListView.
		listData.addListener((ListChangeListener<ReceiverUser>) (e -> {
			choosePersonListView.setItems(listData);
			choosePersonListView.setCellFactory(view -> new ChoosePersonMainIndividualCellController(
					ChoosePersonDirectorateController.this));
		}));

	}

	/**
	 * Sets each entry's defaultChoose flag to isCheck; an empty list changes nothing.
	 */
	public void setIsCheckUserList(ObservableList<ReceiverUser> receiverUserList, boolean isCheck) {
		for (int i = 0; i < receiverUserList.size(); i++) {
			receiverUserList.get(i).setDefaultChoose(isCheck);
		}
	}

	/**
	 * Resolves chooseperson.fxml against the package of TaskHandlingListController, which is this
	 * class's package, so it gives the same location as ChoosePersonDirectorateView.
	 */
	@Deprecated
	public FXMLLoader getFXMLLoader() {
		FXMLLoader fxmlLoader = new FXMLLoader();
		fxmlLoader.setLocation(TaskHandlingListController.class.getResource("chooseperson.fxml"));
		return fxmlLoader;
	}

	public Dialog<View> getDialog() {
		return dialog;
	}

	public void setDialog(Dialog<View> dialog) {
		this.dialog = dialog;
	}

	/**
	 * Keeps the department cell controller as the parent; listData must be assigned before
	 * handleAllCheckBox runs, because both the search filter and the check-all handling read that
	 * field.
	 */
	public void setPersonListView(ObservableList<ReceiverUser> listData, DepartmentListCellController dlcController) {
		this.departmentListCellController = dlcController;
		choosePersonListView.setItems(listData);

		choosePersonListView.setCellFactory(
				view -> new ChoosePersonMainIndividualCellController(ChoosePersonDirectorateController.this));
		this.listData = listData;

		searchTextField.textProperty()
				.addListener((value, oldValue, newValue) -> ChoosePersonDirectorateController.this.initSearhPersonList(newValue));
		handleAllCheckBox();
	}

	/**
	 * Same wiring as the other overload, but leaves departmentListCellController null, so update
	 * and the delegating methods use the forward controller.
	 */
	public void setPersonListView(ObservableList<ReceiverUser> listData,
			DirectorateAndDepartmentForwardHandleController directorateAndDepartmentForwardHandleController) {
		this.directorateAndDepartmentForwardHandleController = directorateAndDepartmentForwardHandleController;
		choosePersonListView.setItems(listData);

		choosePersonListView.setCellFactory(
				view -> new ChoosePersonMainIndividualCellController(ChoosePersonDirectorateController.this));
		this.listData = listData;

		searchTextField.textProperty()
				.addListener((value, oldValue, newValue) -> ChoosePersonDirectorateController.this.initSearhPersonList(newValue));
		handleAllCheckBox();
	}

	/**
	 * Can only select the box: it is turned on when at least one entry is chosen and left as it is
	 * otherwise, including for an empty list.
	 */
	public void isCheckValues(ObservableList<ReceiverUser> listData, CheckBox checkBox) {
		for (int i = 0; i < listData.size(); i++) {
			if (listData.get(i).isDefaultChoose()) {
				checkBox.setSelected(true);
			}
		}
	}

	public void checkUnchekAll(ObservableList<ReceiverUser> listData) {
		boolean isCheckAll = true;

		for (int i = 0; i < listData.size(); i++) {
			if (!listData.get(i).isDefaultChoose()) {
				isCheckAll = false;

				break;
			}
		}

		// An empty list leaves isCheckAll true, so the box ends up selected; with three entries
		// where the second is unchosen, the loop stops at index 1 and the box is cleared.
		if (isCheckAll) {
			checkAllCheckBox.setSelected(true);

		} else {
			checkAllCheckBox.setSelected(false);
		}

		// onMouseReleased holds a single handler, so the one handleAllCheckBox sets right after
		// calling this method replaces this one.
		checkAllCheckBox.setOnMouseReleased(event -> {
			if (checkAllCheckBox.isSelected()) {
				for (int i = 0; i < listData.size(); i++) {
					listData.get(i).setDefaultChoose(true);
				}

			} else {
				for (int i = 0; i < listData.size(); i++) {
					listData.get(i).setDefaultChoose(false);
				}
			}
			update();
		});
	}

	public String getReceiverUserIdChoose() {
		return receiverUserIdChoose;
	}

	public void setReceiverUserIdChoose(String receiverUserIdChoose) {
		this.receiverUserIdChoose = receiverUserIdChoose;
	}

	public CheckBox getCheckAllCheckBox() {
		return checkAllCheckBox;
	}

	public void setCheckAllCheckBox(CheckBox checkAllCheckBox) {
		this.checkAllCheckBox = checkAllCheckBox;
	}

	public CharmListView<ReceiverUser, String> getChoosePersonListView() {
		return choosePersonListView;
	}

	public void setChoosePersonListView(CharmListView<ReceiverUser, String> choosePersonListView) {
		this.choosePersonListView = choosePersonListView;
	}

	/**
	 * Unlike checkUnchekAll it does not stop early, but the result is the same: true when every
	 * entry is chosen or the list is empty.
	 */
	private boolean isButtonCBAll() {
		boolean isResult = true;
		for (int i = 0; i < listData.size(); i++) {
			if (!listData.get(i).isDefaultChoose()) {
				isResult = false;
			}
		}

		return isResult;
	}

	public void checkButtonCBAll() {
		// Compares against the full listData, not against a list filtered by the search.
		checkAllCheckBox.setSelected(isButtonCBAll());
	}

	/**
	 * Collects matches into a new list, so listData itself is never filtered; the match is a
	 * case-insensitive substring test, so empty text matches every entry, and the text "an"
	 * matches both "Lan" and "Anh".
	 */
	private void initSearhPersonList(String searchText) {
		ObservableList<ReceiverUser> listDataTemp = FXCollections.observableArrayList();

		for (int i = 0; i < listData.size(); i++) {
			if (listData.get(i).getReceiverName().toLowerCase().contains(searchText.toLowerCase())) {
				listDataTemp.add(listData.get(i));
			}
		}

		choosePersonListView.setItems(listDataTemp);
		choosePersonListView.setCellFactory(
				view -> new ChoosePersonMainIndividualCellController(ChoosePersonDirectorateController.this));
	}

	public ObservableList<ReceiverUser> getListData() {
		return listData;
	}

	public DepartmentListCellController getDepartmentListCellController() {
		return departmentListCellController;
	}

	/**
	 * Tells whichever parent was set that the choices changed; on the forward controller path the
	 * selected-receiver label is refreshed too.
	 */
	public void update() {
		if (departmentListCellController != null) {
			departmentListCellController.updateReceiverListOfDepartment();
		} else {
			directorateAndDepartmentForwardHandleController.notifyDepartmentListCell();
			directorateAndDepartmentForwardHandleController.setVisibleSelectedReceiverLabel();
		}
	}

	public void handleAllCheckBox() {
		checkUnchekAll(listData);
		checkAllCheckBox.setOnMouseReleased(event -> {
			if (checkAllCheckBox.isSelected()) {
				setIsCheckUserList(listData, true);
			} else {
				setIsCheckUserList(listData, false);
			}

			// Puts the full listData back in the view, so after a toggle every entry is shown
			// again even if a search had narrowed the list.
			choosePersonListView.setItems(listData);
			choosePersonListView.setCellFactory(view -> new ChoosePersonMainIndividualCellController(
					ChoosePersonDirectorateController.this));

			update();
		});
	}

	public void addReceiverToObsDefaultReceiverChecked(ReceiverUser receiver) {

		if (departmentListCellController != null) {
			departmentListCellController.addReceiverToObsDefaultReceiverChecked(receiver);
		} else {
			directorateAndDepartmentForwardHandleController.getObsDefaultReceiverChecked().add(receiver);
		}
	}

	public void removeReceiverFromObsDefaultReceiverChecked(ReceiverUser receiver) {

		if (departmentListCellController != null) {
			departmentListCellController.removeReceiverFromObsDefaultReceiverChecked(receiver);
		} else { // directorateAndDepartmentForwardHandleController

			// Matching is by identity, not receiver name, so only this entry is removed.
			ObservableList<ReceiverUser> listTemp = FXCollections.observableArrayList();
			// Copies each entry that is not this same object, then clear and addAll refill the
			// shared list in its original order, dropping every reference to receiver.
			for (int i = 0; i < directorateAndDepartmentForwardHandleController.getObsDefaultReceiverChecked()
					.size(); i++) {
				if (receiver != directorateAndDepartmentForwardHandleController.getObsDefaultReceiverChecked()
						.get(i)) {

					listTemp.add(
							directorateAndDepartmentForwardHandleController.getObsDefaultReceiverChecked()
									.get(i));
				}
			}
			directorateAndDepartmentForwardHandleController.getObsDefaultReceiverChecked()
					.clear();

			directorateAndDepartmentForwardHandleController.getObsDefaultReceiverChecked()
					.addAll(listTemp);

		}
	}

	/**
	 * Returns a count: the department cell controller reports an int directly, while the forward
	 * controller gives the size of its department list.
	 */
	public int getListDepartment() {

		return departmentListCellController != null ? departmentListCellController.getListDepartment()
				: directorateAndDepartmentForwardHandleController.getListDpartment().size();
	}

	public ObservableList<ReceiverUser> getObsDefaultReceiverChecked() {

		return departmentListCellController != null ? departmentListCellController.getObsDefaultReceiverChecked()
				: directorateAndDepartmentForwardHandleController.getObsDefaultReceiverChecked();
	}

	public boolean checkDepartmentMain() {
		return departmentListCellController != null ? departmentListCellController.checkDepartmentMain()
				: directorateAndDepartmentForwardHandleController.checkDepartmentMain();
	}
}
