/*
 * Renders one department as a list row with a checkbox, a name label, an add-person icon and a
 * column of receiver rows, and keeps the shared forward controller in step when the user picks it.
 * updateItem splits the department's receivers into default-chosen ones (observableArrTrue) and
 * the rest, wires the click handlers and draws rows from observableArrTrue. Toggling the
 * department through the checkbox, its name or a receiver label runs addDepartmentAction or
 * removeDepartmentAction. These edit the controller's selected-department list and its shared
 * obsDefaultReceiverChecked list, then redraw the rows and refresh the controller's check-all
 * state. Marking a main receiver follows single-main or multi-main rules, chosen by
 * onlyMainProcess.
 */
package com.dorrira.task.taskhandling.views;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.gluonhq.charm.glisten.control.Dialog;
import com.gluonhq.charm.glisten.control.Toast;
import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.task.model.task.FromDepartmentList;
import com.dorrira.task.model.task.ReceiverUser;
import com.dorrira.util.ComponentUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.VBox;

public class DepartmentListCellController extends CharmListCell<FromDepartmentList> {

	private ImageView mainImageView;
	/**
	 * Receivers flagged defaultChoose at the last updateItem; chooseMainReceiverWhenOneDepartment
	 * may repoint it to the controller's shared checked list.
	 */
	private ObservableList<ReceiverUser> observableArrTrue;
	/**
	 * Widgets of the most recently built receiver row; createGridPane overwrites all four for each
	 * new row.
	 */
	private ReceiverCellBase receiverGridPane;
	private Label receiverNameLabel;
	private Label receiverJobTitleLabel;
	private ImageView removeImageView;
	private boolean check = false;
	private ChoosePersonDirectorateController choosePersonDirectorateController;

	private DepartmentListCellBase departmentListAnchorPane;
	private CheckBox chooseDepartmentCheckBox;
	private Label departmentNameLabel;
	private ImageView addPersonImage;
	private VBox personVBox;
	private DirectorateAndDepartmentForwardHandleController controller;
	/**
	 * Parsed with Boolean.parseBoolean where used, so only "true" in any letter case enables
	 * single-main mode; null or any other text means multi-main.
	 */
	private String onlyMainProcess;
	private ResourceBundle dadfBundle;

	/**
	 * The row graphic is built once per cell and its child controls are cached, so updateItem only
	 * refills them; the bundle supplies the dialog title and the toast text.
	 */
	public DepartmentListCellController(DirectorateAndDepartmentForwardHandleController controller,
			ChoosePersonDirectorateController choosePersonDirectorateController, String onlyMainProcess) {
		this.choosePersonDirectorateController = choosePersonDirectorateController;
		departmentListAnchorPane = new DepartmentListCellBase();
		chooseDepartmentCheckBox = departmentListAnchorPane.getChooseDepartmentCheckBox();
		departmentNameLabel = departmentListAnchorPane.getDepartmentNameLabel();
		addPersonImage = departmentListAnchorPane.getAddPersonImage();
		personVBox = departmentListAnchorPane.getPersonVBox();
		this.controller = controller;
		this.onlyMainProcess = onlyMainProcess;
		dadfBundle = ResourceBundle.getBundle("com.dorrira.task.taskhandling.views.taskhandling",
				DocumentManager.VI_LOCALE);
	}

	/**
	 * On IOException the trace is printed and an empty AnchorPane is returned, so the caller
	 * always gets a node.
	 */
	private AnchorPane getView() {

		AnchorPane view;
		try {
			view = FXMLLoader.load(TaskHandlingListController.class.getResource("departmentlistcell.fxml"));

		} catch (IOException e) {
			e.printStackTrace();
			view = new AnchorPane();
		}
		return view;
	}

	/**
	 * Cells are reused for different items, so every handler is reassigned here via
	 * setOnMouseReleased, replacing the one from the previous item; a null or empty item clears
	 * the graphic.
	 */
	@Override
	public void updateItem(FromDepartmentList item, boolean empty) {
		super.updateItem(item, empty);

		if (item != null && !empty) {
			addPersonImage.setImage(ServiceCache.getImage(
					"/com/dorrira/documentmanager/assets/icons/add_plus_x1.png", DocumentManager.class));

			departmentNameLabel.setText(item.getOrganizationName());
			// The copy is a new list holding the same ReceiverUser objects, so flags changed in
			// the chooser dialog show on this department's receivers.
			ObservableList<ReceiverUser> listData = FXCollections.observableArrayList(item.getReceivers());
			List<ReceiverUser> listArrTrue = new ArrayList<ReceiverUser>();
			List<ReceiverUser> listArrFasle = new ArrayList<ReceiverUser>();
			// Example: receivers A (default), B, C (default) give listArrTrue [A, C] and
			// listArrFasle [B].
			for (int i = 0; i < listData.size(); i++) {
				if (listData.get(i).isDefaultChoose()) {
					listArrTrue.add(listData.get(i));
				} else {
					listArrFasle.add(listData.get(i));
				}
			}

			observableArrTrue = FXCollections.observableArrayList(listArrTrue);

			// Sets the controller's static didPressAddPersion flag, loads a fresh chooser view and
			// hands it the full receiver list plus this cell; on IOException no dialog is shown.
			addPersonImage.setOnMouseReleased(e -> {
				DirectorateAndDepartmentForwardHandleController.didPressAddPersion = true;
				e.consume();
				Dialog<View> choosePersionDialog = new Dialog<View>(true);
				FXMLLoader fxmlLoader = choosePersonDirectorateController.getFXMLLoader();

				try {
					View view = fxmlLoader.load();
					// The field now holds the controller created by this load, so the next click
					// asks that newer controller for its loader.
					choosePersonDirectorateController = fxmlLoader.getController();
					choosePersonDirectorateController.setPersonListView(listData, this);
					choosePersionDialog.setContent(view);
					choosePersionDialog.setTitleText(dadfBundle.getString("chooseReceiver"));
					// showAndWait is deferred with runLater so it runs after this mouse handler
					// has returned.
					Platform.runLater(() -> choosePersionDialog.showAndWait());
				} catch (IOException e1) {
					e1.printStackTrace();
				}

			});

			// Mirrors the model flag so a recycled cell does not keep the previous item's checkbox
			// state.
			if (item.isIsChoose()) {
				chooseDepartmentCheckBox.setSelected(true);
			} else {
				chooseDepartmentCheckBox.setSelected(false);
			}
			
			controller.setVisibleSelectedReceiverLabel();

			// Reads the checkbox's current state to decide between adding and removing, then
			// redraws this cell's rows and lets the controller update its check-all box.
			chooseDepartmentCheckBox.setOnMouseReleased(e -> {
				e.consume();
				if (chooseDepartmentCheckBox.isSelected()) {
					addDepartmentAction(item);

				} else {

					removeDepartmentAction(item);
				}
				createListReceiverVBox(observableArrTrue, item);
				controller.checkAllCheckBox();
			});

			// Clicking the label does not toggle the checkbox by itself, so the handler flips it
			// before applying the same add or remove.
			departmentNameLabel.setOnMouseReleased(e -> {
				e.consume();
				if (!chooseDepartmentCheckBox.isSelected()) {
					chooseDepartmentCheckBox.setSelected(true);
					addDepartmentAction(item);

				} else {
					chooseDepartmentCheckBox.setSelected(false);

					removeDepartmentAction(item);
				}
				createListReceiverVBox(observableArrTrue, item);
				controller.checkAllCheckBox();
			});

			// A tap on the row background only hides the on-screen keyboard.
			departmentListAnchorPane.setOnMouseReleased(e -> {
				e.consume();
				ComponentUtils.hiddenKeyboard(departmentListAnchorPane);
			});

			createListReceiverVBox(observableArrTrue, item);
			setGraphic(departmentListAnchorPane);
		} else {
			setGraphic(null);
		}
	}

	/**
	 * Marks the department chosen, registers it with the controller and appends its default
	 * receivers to the shared checked list. If it is now the only selected department and its
	 * first default receiver passes checkSelectDepartment, that receiver becomes main. Otherwise,
	 * in single-main mode with exactly two selected departments, every receiver in all department
	 * data loses its main flag. Example: with onlyMainProcess "true", picking a second department
	 * clears the main set when the first was picked.
	 */
	private void addDepartmentAction(FromDepartmentList item) {
		item.setIsChoose(true);
		controller.addDepartment(item);
		controller.getObsDefaultReceiverChecked().addAll(observableArrTrue);
		if (controller.getListDpartment().size() == 1 && !observableArrTrue.isEmpty()
				&& controller.checkSelectDepartment(observableArrTrue.get(0))) {
			observableArrTrue.get(0).setIsMainCheck(true);
		} else if (Boolean.parseBoolean(onlyMainProcess) && controller.getListDpartment().size() == 2) {
			for (int i = 0; i < controller.getListDepartmentData().size(); i++) {
				for (int j = 0; j < controller.getListDepartmentData().get(i).getReceivers().size(); j++) {
					controller.getListDepartmentData().get(i).getReceivers().get(j).setIsMainCheck(false);
				}
			}
		}
	}
	
	/**
	 * For the department data entry whose organizationId matches, each receiver loses its main
	 * flag and every shared-list entry with the same receiver name is dropped. Matching is by
	 * name, so equal names from other departments go too. It then reapplies the one-department
	 * main rule.
	 */
	private void removeDepartmentAction(FromDepartmentList item) {
		controller.removeDepartment(item);
		item.setIsChoose(false);
		for (int i = 0; i < controller.getListDepartmentData().size(); i++) {
			if(item.getOrganizationId().equals(controller.getListDepartmentData().get(i).getOrganizationId())) {
				for (int j = 0; j < controller.getListDepartmentData().get(i).getReceivers().size(); j++) {
					// In receiverList, set isMainCheck=false :
					controller.getListDepartmentData().get(i).getReceivers().get(j).setIsMainCheck(false);
					// Remove receiver in obsDefaultReceiverChecked (array list in controller) :
					String receiverName = controller.getListDepartmentData().get(i).getReceivers().get(j)
							.getReceiverName();
					// The filtered copy is written back with clear and addAll, so the controller
					// keeps the same list object it already holds.
					ObservableList<ReceiverUser> listTemp = FXCollections.observableArrayList();
					for (ReceiverUser receiverInObsList : controller.getObsDefaultReceiverChecked()) {
						if (!receiverName.equals(receiverInObsList.getReceiverName())) {
							listTemp.add(receiverInObsList);
						}
					}
					controller.getObsDefaultReceiverChecked().clear();
					controller.getObsDefaultReceiverChecked().addAll(listTemp);
				}
			}
		}
		
		// When onthly 1 department is chosen -> that department is default choosed main.
		chooseMainReceiverWhenOneDepartment();
	}

	/**
	 * Must run before the widget fields are used for a row, since each row needs its own node; the
	 * fields then point at the new row's controls.
	 */
	public void createGridPane() {
		receiverGridPane = new ReceiverCellBase();
		receiverNameLabel = receiverGridPane.getReceiverNameLabel();
		receiverJobTitleLabel = receiverGridPane.getReceiverJobTitleLabel();
		mainImageView = receiverGridPane.getMainImageView();
		removeImageView = receiverGridPane.getRemoveImageView();
	}

	/**
	 * Clears old rows first so redrawing never duplicates them; createReceiverVBox skips null
	 * entries.
	 */
	public void createListReceiverVBox(List<ReceiverUser> lstUser, FromDepartmentList item) {
		personVBox.getChildren().clear();
		for (ReceiverUser i : lstUser) {
			createReceiverVBox(i, personVBox, item);
		}
	}

	/**
	 * The main icon reflects isMainCheck when the row is built; the row is added to the given box
	 * only after all its handlers are set.
	 */
	public void createReceiverVBox(ReceiverUser item, VBox vbox, FromDepartmentList fromDepartmentList) {
		if (item != null) {
			createGridPane();
			receiverNameLabel.setText(item.getReceiverName());
			receiverJobTitleLabel.setText(item.getRoleName());
			if (item.isIsMainCheck()) {
				mainImageView.setImage(ServiceCache.getImage(
						"/com/dorrira/documentmanager/assets/icons/ic_main_user.png", DocumentManager.class));
			} else {
				mainImageView.setImage(ServiceCache.getImage(
						"/com/dorrira/documentmanager/assets/icons/ic_main_user_vis.png", DocumentManager.class));
			}

			removeImageView.setImage(ServiceCache.getImage(
					"/com/dorrira/documentmanager/assets/icons/ic_cal_trash.png", DocumentManager.class));
			// Removing clears both flags, drops every shared-list entry with this name, reapplies
			// the one-department main rule and asks the controller to redraw.
			removeImageView.setOnMouseReleased(e -> {
				e.consume();
				item.setDefaultChoose(false);
				item.setIsMainCheck(false);
				// The controller's list is rebuilt from its own entries minus the
				// removed name.
				ObservableList<ReceiverUser> listTemp = FXCollections.observableArrayList();
				for (ReceiverUser receiverInObsList : controller.getObsDefaultReceiverChecked()) {
					if (!item.getReceiverName().equals(receiverInObsList.getReceiverName())) {
						listTemp.add(receiverInObsList);
					}
				}
				controller.getObsDefaultReceiverChecked().clear();
				controller.getObsDefaultReceiverChecked().addAll(listTemp);
				chooseMainReceiverWhenOneDepartment();
				updateReceiverListOfDepartment();
			});

			// When only one main receiver is allowed.
			if (Boolean.parseBoolean(onlyMainProcess)) {
				selectOneMainProcess(item);
			}

			// When multiple main receivers are allowed.
			else {
				selectMultilMainProcess(item);
			}

			// Both labels of a receiver row toggle the whole department, like the department name
			// label.
			selectReceiverName(receiverNameLabel, fromDepartmentList);
			selectReceiverName(receiverJobTitleLabel, fromDepartmentList);
			vbox.getChildren().add(receiverGridPane);
		}
	}
	
	/**
	 * Redrawing goes through the controller, which owns the list, and then the selected-receiver
	 * label visibility is refreshed.
	 */
	public void updateReceiverListOfDepartment() {
		controller.notifyDepartmentListCell();
		controller.setVisibleSelectedReceiverLabel();
	}

	/**
	 * Turning main on calls setDepartmentFalseMain before setting this receiver's flag, so the
	 * clearing cannot undo it; the controller is told of both on and off changes.
	 */
	public void selectOneMainProcess(ReceiverUser receiver) {
		mainImageView.setOnMouseReleased(e -> {
			e.consume();
			// If this user is Main -> uncheck Main
			if (receiver.isIsMainCheck()) {
				receiver.setIsMainCheck(false);
				controller.updateDepartmentMain(receiver, false);
				mainImageView.setImage(ServiceCache.getImage(
						"/com/dorrira/documentmanager/assets/icons/ic_main_user_vis.png", DocumentManager.class));
			}
			// If this user is not Main yet ->
			else {
				// Check if this user is belong to "selected" department or not.
				// If belonged -> can choose main and set main for this user, set main for this
				// department.
				// If not belonging -> raise error and can't set main.
				if (controller.checkSelectDepartment(receiver)) {
					// Make all the receivers that havent been user false.
					controller.setDepartmentFalseMain();
					// Make this user is main.
					receiver.setIsMainCheck(true);
					controller.updateDepartmentMain(receiver, true);

					mainImageView.setImage(ServiceCache.getImage(
							"/com/dorrira/documentmanager/assets/icons/ic_main_user.png", DocumentManager.class));
				} else {
					new Toast(dadfBundle.getString("dadf_errorlistdpartment")).show();
				}
			}
			// The redraw also runs after the error toast, when nothing changed.
			updateReceiverListOfDepartment();
		});
	}

	/**
	 * Unlike single-main mode, no other receiver is cleared and updateDepartmentMain is not
	 * called, so several receivers can be main at once.
	 */
	public void selectMultilMainProcess(ReceiverUser receiver) {
		mainImageView.setOnMouseReleased(e -> {
			e.consume();
			// If this user is Main -> uncheck Main
			if (receiver.isIsMainCheck()) {
				receiver.setIsMainCheck(false);
				mainImageView.setImage(ServiceCache.getImage(
						"/com/dorrira/documentmanager/assets/icons/ic_main_user_vis.png", DocumentManager.class));
			}
			// If this user is not Main yet ->
			else {
				// Check if this user is belong to "selected" department or not.
				// If belonged -> can choose main and set main for this user, set main for this
				// department.
				// If not belonging -> raise error and can't set main.
				if (controller.checkSelectDepartment(receiver)) {
					// Make this user is main.
					receiver.setIsMainCheck(true);

					mainImageView.setImage(ServiceCache.getImage(
							"/com/dorrira/documentmanager/assets/icons/ic_main_user.png", DocumentManager.class));
				} else {
					new Toast(dadfBundle.getString("dadf_errorlistdpartment")).show();
				}
			}
			updateReceiverListOfDepartment();
		});
	}

	/**
	 * In one department is chosen -> automatically set main process for this user.
	 */
	public void chooseMainReceiverWhenOneDepartment() {
		// Applies only when exactly one department is selected; the cell then draws from the
		// controller's shared list. The first entry is made main only if checkDepartmentMain
		// reports none and the list is not empty.
		if (controller.getListDpartment().size() == 1) {
			observableArrTrue.clear();
			observableArrTrue = controller.getObsDefaultReceiverChecked();
			if (!controller.checkDepartmentMain()) {
				if (!observableArrTrue.isEmpty()) {
					observableArrTrue.get(0).setIsMainCheck(true);
				}
			}
			updateReceiverListOfDepartment();
		}
	}

	public void selectReceiverName(Label label, FromDepartmentList fromDepartmentList) {
		label.setOnMouseReleased(e -> {
			e.consume();
			if (!chooseDepartmentCheckBox.isSelected()) {
				chooseDepartmentCheckBox.setSelected(true);
				addDepartmentAction(fromDepartmentList);

			} else {
				chooseDepartmentCheckBox.setSelected(false);
				removeDepartmentAction(fromDepartmentList);
			}
			createListReceiverVBox(observableArrTrue, fromDepartmentList);
			controller.checkAllCheckBox();
		});

	}

	/**
	 * Appends without checking whether the receiver is already present.
	 */
	public void addReceiverToObsDefaultReceiverChecked(ReceiverUser receiver) {
		controller.getObsDefaultReceiverChecked().add(receiver);
	}

	/**
	 * Removal is by identity, so only this entry goes.
	 */
	public void removeReceiverFromObsDefaultReceiverChecked(ReceiverUser receiver) {
		ObservableList<ReceiverUser> listTemp = FXCollections.observableArrayList();
		for (int i = 0; i < controller.getObsDefaultReceiverChecked().size(); i++) {
			if (receiver != controller.getObsDefaultReceiverChecked().get(i)) {
				listTemp.add(controller.getObsDefaultReceiverChecked().get(i));
			}
		}
		// Writing back through clear and addAll keeps the controller's list instance in place.
		controller.getObsDefaultReceiverChecked().clear();
		controller.getObsDefaultReceiverChecked().addAll(listTemp);
	}

	/**
	 * Returns the number of selected departments, not the list.
	 */
	public int getListDepartment() {
		return controller.getListDpartment().size();
	}

	/**
	 * Exposes the controller's shared checked list to holders of this cell.
	 */
	public ObservableList<ReceiverUser> getObsDefaultReceiverChecked() {
		return controller.getObsDefaultReceiverChecked();
	}

	/**
	 * Delegates to the controller, which decides whether a main receiver already exists.
	 */
	public boolean checkDepartmentMain() {
		return controller.checkDepartmentMain();
	}
}
