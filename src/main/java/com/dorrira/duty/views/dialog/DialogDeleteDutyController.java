/*
 * Controller for a confirmation dialog that deletes either a reminder or a comment. initView has
 * to run first: it wires the buttons and creates the wait indicator that both delete methods use.
 * A delete reads its ids from ServiceCache, calls the service with the cached account entries, and
 * then watches the returned list. When a status arrives, it re-enables the dialog view and shows
 * the shared alert, which on success leads on to the duty-detail view once the alert is closed.
 */
package com.dorrira.duty.views.dialog;

import com.gluonhq.charm.glisten.control.Alert;
import com.gluonhq.charm.glisten.control.Dialog;
import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.modelduty.model.CommentAdds;
import com.dorrira.modelduty.model.RemindAdds;
import com.dorrira.navigation.views.DrawerManager;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.HelpSwitchView;

import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Alert.AlertType;
import javafx.scene.control.Button;
import javafx.scene.control.Label;

public class DialogDeleteDutyController {
	@FXML
	private View dialogDeleteDutyView;

	@Deprecated
	public FXMLLoader getFXMLLoader() {
		FXMLLoader fxmlLoader = new FXMLLoader();
		fxmlLoader.setLocation(DialogDeleteDutyController.class.getResource("dialogdeleteduty.fxml"));
		return fxmlLoader;
	}
	@FXML
	private Label titleLabel;

	@FXML
	private Label nameLabel;
	
	@FXML
	private Button cancelButton;

	@FXML
	private Button deleteButton;
	
	/**
	 * Set in initView; both delete methods call hide on it, so they need initView to have run.
	 */
	private Dialog<View> dialog;
	
	private RemindAdds remindAdds = new RemindAdds();
	
	private CommentAdds commentAdds = new CommentAdds();
	
	/**
	 * Replaced by each delete call; the listener reads the status through this field rather than
	 * through the change object.
	 */
	private ObservableList<Integer> result;
	
	private LoadDataWaitController loadDataWaitController;
	
	/**
	 * A missing key makes getString throw MissingResourceException while the labels are being set.
	 */
	private ResourceBundle dutyBundle = ResourceBundle.getBundle("com.dorrira.duty.views.duty",DocumentManager.VI_LOCALE);

	/**
	 * One alert instance serves every response; each branch sets its type and title before it is
	 * shown.
	 */
	private Alert alertRespone = new Alert(AlertType.INFORMATION);
	
	/**
	 * Uses the injected labels, buttons and root view, so it must run after FXML injection;
	 * isRemind chooses both the confirmation text and which delete method runs.
	 */
	public void initView(Dialog<View> dialog, boolean isRemind) {
		loadDataWaitController = new LoadDataWaitController(dialogDeleteDutyView);
		// The indicator stays hidden until a delete starts.
		loadDataWaitController.hidden();
		this.dialog = dialog;
		
		titleLabel.setText(dutyBundle.getString("delete-duty").toUpperCase());
		cancelButton.setText(dutyBundle.getString("cancel"));
		deleteButton.setText(dutyBundle.getString("delete"));
		if(isRemind) {
			nameLabel.setText(dutyBundle.getString("confirm-delete-remind"));
		} else {
			nameLabel.setText(dutyBundle.getString("confirm-delete-comment"));
		}
		
		cancelButton.setOnMouseReleased(e -> {
			dialog.hide();
			e.consume();
		});
		
		deleteButton.setOnMouseReleased( e -> {
			e.consume();
			if(isRemind) {
				deleteRemind();
			} else {
				deleteComment();				
			}
		});
	}
	
	/**
	 * Disables the view and hides the dialog before the request, so the user cannot send the
	 * request twice.
	 */
	public void deleteRemind() {
		
		showProcessBar();
		dialog.hide();
		
		String task_id = ServiceCache.getValue("task_id");
		// An empty cached value becomes 0 instead of reaching parseLong, e.g. "" gives 0 and "125"
		// gives 125; non-numeric text still throws NumberFormatException.
		long taskID = task_id.isEmpty() ? 0 : Long.parseLong(task_id);
		
		String numberRemind = ServiceCache.getValue("NumberRemind");
		int reminID = numberRemind.isEmpty() ? 0 : Integer.parseInt(numberRemind);
		
		// Account entries 0 to 3 supply the base URL and the remaining request arguments.
		result = remindAdds.remindDelete(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
				DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
				DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
				"02",
				"020416",
				taskID,reminID,DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
		
		// A ListChangeListener fires only on later changes, so entries already in the list when it
		// is attached are not handled here.
		result.addListener((ListChangeListener.Change<? extends Integer> c) -> {
			// Ignores changes that leave the list empty; element 0 is the status, where 0 means
			// success and any other value shows the error alert.
			if(!result.isEmpty()) {
				hidenProcessBar();
				if(result.get(0) ==0) {
					alertRespone.setAlertType(AlertType.INFORMATION);
					alertRespone.setAutoHide(false);
					alertRespone.setTitleText(dutyBundle.getString("messagesuccess"));
					// The navigation listener is registered now, but the move to duty detail is
					// triggered only when the user closes the alert.
					HelpSwitchView.createListListennerHelp(DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_DUTY_DETAIL, "dutydetail");
					alertRespone.setOnHidden(e -> {
						HelpSwitchView.prepareEventGoToNext("dutydetail");
					});
				} else {
					alertRespone.setAlertType(AlertType.ERROR);
					alertRespone.setTitleText(dutyBundle.getString("messageerror"));
				}
				
				// Deferred with runLater so that showAndWait runs on the FX application thread
				// after this listener returns.
				Platform.runLater(() -> {
					alertRespone.showAndWait();
				});
				
			} 
		});
	}
	
	/**
	 * Follows the same flow as deleteRemind, keyed only by the cached ExchangeTaskId and sent
	 * through commentDelete with its own request code.
	 */
	public void deleteComment() {
		
		showProcessBar();
		dialog.hide();
		
		String exchangeTaskId = ServiceCache.getValue("ExchangeTaskId");
		// An empty value becomes 0; any other text must parse as a long or parseLong throws.
		long exchangeTaskID = exchangeTaskId.isEmpty() ? 0 : Long.parseLong(exchangeTaskId);
		
		result = commentAdds.commentDelete(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
				DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
				DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
				"02",
				"020415",
				exchangeTaskID,DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
		
		result.addListener((ListChangeListener.Change<? extends Integer> c) -> {
			if(!result.isEmpty()) {
				hidenProcessBar();
				if(result.get(0) ==0) {
					alertRespone.setAlertType(AlertType.INFORMATION);
					alertRespone.setAutoHide(false);
					alertRespone.setTitleText(dutyBundle.getString("messagesuccess"));
					HelpSwitchView.createListListennerHelp(DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_DUTY_DETAIL, "dutydetail");
					alertRespone.setOnHidden(e -> {
						HelpSwitchView.prepareEventGoToNext("dutydetail");
					});
				} else {
					alertRespone.setAlertType(AlertType.ERROR);
					alertRespone.setTitleText(dutyBundle.getString("messageerror"));
				}
						
				Platform.runLater(() -> {
					alertRespone.showAndWait();
				});
				
			} 
		});
		
	}

	/**
	 * Disabling the root view blocks clicks on its controls while the request is pending.
	 */
	public void showProcessBar() {
		loadDataWaitController.show();
		dialogDeleteDutyView.setDisable(true);
	}
	
	/**
	 * Called from the result listener once a status arrives, which re-enables the view.
	 */
	public void hidenProcessBar() {
		loadDataWaitController.hidden();
		dialogDeleteDutyView.setDisable(false);
	}
	
	/**
	 * Gives callers the shared alert so they can adjust it or react to it.
	 */
	public Alert getAlertRespone() {
		return alertRespone;
	}

}
