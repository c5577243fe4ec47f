/*
 * Renders one workflow transition as a row of a Gluon list and, when the row is released, stores
 * the transition's fields in ServiceCache and then dispatches on its numeric type. For most types
 * the dispatch hides the static task-detail dialog, asks HelpSwitchView to move to a named view
 * and hides the dialog given to the constructor. Type 7, type 19 and the agree/disagree meeting
 * types instead load an FXML form whose controller receives the floating action button and the
 * task-detail controller. The row graphic is one HandleListCellBase per cell, so updateItem
 * overwrites its label, icon and release handler each time the cell is reused. The cache keys are
 * written before the dispatch, so any view opened by it can already find them.
 */
package com.dorrira.task.taskhandling.views;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.gluonhq.charm.glisten.control.Dialog;
import com.gluonhq.charm.glisten.control.FloatingActionButton;
import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.display.views.DisplayController;
import com.dorrira.duty.views.dutydetail.DutyDetailController;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.task.model.task.WorkflowTransition;
import com.dorrira.task.taskdetail.views.HandleListCellBase;
import com.dorrira.task.taskdetail.views.TaskDetailController;
import com.dorrira.task.taskhandling.views.vote.AgreeAnDisagreeMeetDialogView;
import com.dorrira.task.taskhandling.views.vote.AgreeAndDisagreeMeetDialogController;
import com.dorrira.task.tasklist.views.TaskCellController;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.ImageUtil;
import com.dorrira.util.TaskHandlingUtils;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.VBox;

public class TaskHandlingCellController extends CharmListCell<WorkflowTransition> {

    private static final Logger LOGGER = Logger.getLogger(TaskHandlingCellController.class.getName());
    /**
     * `dialog` comes from the list that built the cell and most transitions hide it;
     * `dialogEndTaskWithContent` is created here with the argument true and is the only dialog
     * this class fills and shows itself, for type 19.
     */
    private Dialog<View> dialog, dialogEndTaskWithContent = new Dialog<>(true);
    private TaskDetailController taskDetailController;
    private FloatingActionButton fab;
    private ImageView handleIconImageView;
    private Label handleNameLabel;
    /**
     * Created once per cell; each constructor takes the image view and label from it, and those
     * are the nodes that updateItem and setIcon change.
     */
    private HandleListCellBase handleCellView = new HandleListCellBase();
    /**
     * Used only to obtain an FXMLLoader for the end-task form; both end-task methods replace it
     * with the controller that loader creates, and the next load asks that controller for its
     * loader.
     */
    private EndTaskDialogController endTaskDialogController = new EndTaskDialogController();
    /**
     * Replaced by openAgreeAnDisagreeMeetDialogController with the controller of each meeting form
     * it loads.
     */
    private AgreeAndDisagreeMeetDialogController agreeAnDisagreeMeetDialogController = new AgreeAndDisagreeMeetDialogController();

    /**
     * Used for task-detail lists; keeps the TaskDetailController that types 7, 19 and the meeting
     * types pass to their forms, while fab stays null. setText(null) leaves the row to be shown
     * only by its graphic.
     */
    public TaskHandlingCellController(Dialog<View> dialog, TaskDetailController taskDetailController) {
        this.handleIconImageView = this.handleCellView.getHandleIconImageView();
        this.handleNameLabel = this.handleCellView.getHandleNameLabel();
        this.dialog = dialog;
        this.taskDetailController = taskDetailController;
        setText(null);
    }

    /**
     * Used from the duty-detail list; keeps the dialog and floating action button, and
     * taskDetailController is left unset in this form.
     */
    public TaskHandlingCellController(Dialog<View> dialog, FloatingActionButton fab, DutyDetailController dutyDetailController) {
        this.handleIconImageView = this.handleCellView.getHandleIconImageView();
        this.handleNameLabel = this.handleCellView.getHandleNameLabel();
        this.dialog = dialog;
        this.fab = fab;
        setText(null);
    }

    /**
     * Used from task-list cells; like the duty-detail form, it keeps the dialog and button and
     * leaves taskDetailController unset.
     */
    public TaskHandlingCellController(Dialog<View> dialog, FloatingActionButton fab, TaskCellController taskDetailController) {
        this.handleIconImageView = this.handleCellView.getHandleIconImageView();
        this.handleNameLabel = this.handleCellView.getHandleNameLabel();
        this.dialog = dialog;
        this.fab = fab;

        setText(null);
    }

    private VBox getView() {
        VBox view;
        try {
            view = (VBox) FXMLLoader.load(TaskDetailController.class.getResource("handlelistcell.fxml"));

        } catch (IOException ex) {
            LOGGER.log(Level.FINE, "Not found file handlelistcell.fxml");
            view = new VBox();
        }

        return view;
    }

    @Override
    public void updateItem(WorkflowTransition workflowTransition, boolean empty) {
        // The superclass call runs first so the cell's item and empty state are current before the
        // graphic is chosen.
        super.updateItem(workflowTransition, empty);

        // Empty or null rows get no graphic, so a reused cell does not keep showing an earlier
        // transition.
        if (workflowTransition != null && !empty) {
            handleNameLabel.setText(workflowTransition.getName());
            this.setIcon(workflowTransition.getType());
            // Each update installs a new handler in place of the old one, so a release always acts
            // on the transition the row shows now; consuming the event stops it from travelling
            // further up the scene graph.
            this.handleCellView.setOnMouseReleased((MouseEvent event) -> {
                event.consume();

                // Every value is stored as text through String.valueOf, so a boolean true becomes
                // "true" and an id of 42 becomes "42".
                ServiceCache.setKeyValue("workflowTransitionId", String.valueOf(workflowTransition.getId()));
                ServiceCache.setKeyValue("workflowTransition_name", String.valueOf(workflowTransition.getName()));
                ServiceCache.setKeyValue("workflowTransition_showDueDate", String.valueOf(workflowTransition.isShowChooseDueDate()));
                ServiceCache.setKeyValue("workflowTransition_showHandleWay", String.valueOf(workflowTransition.isShowChooseHandleWay()));
                ServiceCache.setKeyValue("onlyOneMainProcessor", String.valueOf(workflowTransition.isOnlyOneMainProcessor()));
                ServiceCache.setKeyValue("workflowTransitionType", String.valueOf(workflowTransition.getType()));
                // The attribute list is written only when present, so a transition without one
                // leaves in place whatever list an earlier transition stored under that key.
                if(workflowTransition.getExpandoAttributes() != null){
                    ServiceCache.setKeyValueList("expandoAttributes", workflowTransition.getExpandoAttributes());
                }
                checkTaskModuleWorkflowType(workflowTransition.getType());
            });

            setGraphic(handleCellView);
        } else {
            setGraphic(null);
        }

    }

    /**
     * isShowPDF is reset before every dispatch, including unlisted types, which do nothing else.
     * Plain navigation types first hide TaskDetailController.dialog, then prepare the target view,
     * then hide this cell's dialog; for example, type 3 targets "backforward". Types 10, 11 and 12
     * do not hide the task-detail dialog; instead they set DutyWorkflowTransitionViewId to
     * "dutydetail".
     */
    private void checkTaskModuleWorkflowType(int typeWorkflowtransition) {
        DisplayController.isShowPDF = false;
        switch (typeWorkflowtransition) {
            case 1:
                TaskDetailController.dialog.hide();
                HelpSwitchView.prepareEventGoToNext("directorateforward");
                dialog.hide();
                break;
            case 2:
                TaskDetailController.dialog.hide();
                HelpSwitchView.prepareEventGoToNext("directorateanddepartmentforward");
                dialog.hide();

                break;
            case 3:
                TaskDetailController.dialog.hide();
                HelpSwitchView.prepareEventGoToNext("backforward");
                dialog.hide();
                break;
            case 4:
                TaskDetailController.dialog.hide();
                HelpSwitchView.prepareEventGoToNext("withdraw");
                dialog.hide();
                break;
            case 5:
                TaskDetailController.dialog.hide();
                HelpSwitchView.prepareEventGoToNext("reportforward");
                dialog.hide();
                break;
            case 6:
                TaskDetailController.dialog.hide();
                HelpSwitchView.prepareEventGoToNext("feedbackforward");
                dialog.hide();
                break;
            case 7:
                // Type 7 builds the end-task form and lets taskDetailController show it with
                // createDialog and false; neither dialog is hidden here.
                taskDetailController.createDialog(openEndtaskConfirmDialog(taskDetailController), false);
                break;
            case 8:
                TaskDetailController.dialog.hide();
                HelpSwitchView.prepareEventGoToNext("changehandleway");
                dialog.hide();
                break;
            case 10:
                // Types 10 and 12 clear the static reminder or comment and set EDIT_ACTION to
                // "false" before navigating.
                ServiceCache.setKeyValue("DutyWorkflowTransitionViewId", "dutydetail");
                RemindsController.remind = null;
                ServiceCache.setKeyValue("EDIT_ACTION", "false");
                HelpSwitchView.prepareEventGoToNext("messagetasks");
                dialog.hide();
                break;
            case 12:
                ServiceCache.setKeyValue("DutyWorkflowTransitionViewId", "dutydetail");
                CommentController.comment = null;
                ServiceCache.setKeyValue("EDIT_ACTION", "false");
                HelpSwitchView.prepareEventGoToNext("contenttasks");
                dialog.hide();
                break;
            case 13:
                TaskDetailController.dialog.hide();
                HelpSwitchView.prepareEventGoToNext("userforward");
                dialog.hide();
                break;
            case 14:
                TaskDetailController.dialog.hide();
                // Type 14 navigates to the same view as type 1.
                HelpSwitchView.prepareEventGoToNext("directorateforward");
                dialog.hide();
                break;
            case 16:
                TaskDetailController.dialog.hide();
                HelpSwitchView.prepareEventGoToNext("add_docconnect_forward");
                dialog.hide();
                break;
            case 18:
                TaskDetailController.dialog.hide();
                HelpSwitchView.prepareEventGoToNext("task_handling_doc_release");
                dialog.hide();
                break;
            case 11:
                ServiceCache.setKeyValue("DutyWorkflowTransitionViewId", "dutydetail");
                HelpSwitchView.prepareEventGoToNext("confirmationcompleted");
                dialog.hide();
                break;
            // Type 19 closes both dialogs first and then opens the end-task form in
            // dialogEndTaskWithContent.
            case 19:
                TaskDetailController.dialog.hide();
                this.dialog.hide();
                this.createDialogEndTaskWithAttachContent(taskDetailController);
                break;
            case 26:
                TaskDetailController.dialog.hide();
                HelpSwitchView.prepareEventGoToNext("task_handling_doc_docnetwork");
                dialog.hide();
                break;
            case 27:
                TaskDetailController.dialog.hide();
                HelpSwitchView.prepareEventGoToNext("task_handling_delete_doc_docnetwork");
                dialog.hide();
                break;
            // The vote and meeting labels are constants from TaskHandlingUtils; for the switch to
            // compile they must be compile-time constants that differ from every literal case
            // here.
            case TaskHandlingUtils.TASK_HANDLING_VOTE_ACTION_TYPE_NUMBER:
                TaskDetailController.dialog.hide();
                HelpSwitchView.prepareEventGoToNext("voteaction");
                dialog.hide();
                break;
            case TaskHandlingUtils.TASK_HANDLING_AGREE_MEET_ACTION_TYPE_NUMBER:
                // Agree passes action type 1 and disagree passes 2 to the same meeting form.
                taskDetailController.createDialog(openAgreeAnDisagreeMeetDialogController(taskDetailController,1), false);
                break;
            case TaskHandlingUtils.TASK_HANDLING_DISAGREE_MEET_ACTION_TYPE_NUMBER:
                taskDetailController.createDialog(openAgreeAnDisagreeMeetDialogController(taskDetailController,2), false);
                break;
            default:
                break;
        }
    }

    /**
     * Loads a new end-task form on every type-7 release and wires it with fab and the given
     * controller before returning its root. On IOException the trace is printed and an empty View
     * is returned, so createDialog still gets content.
     */
    private View openEndtaskConfirmDialog(TaskDetailController taskDetailController) {
        View viewForm;
        FXMLLoader loaderForm = endTaskDialogController.getFXMLLoader();
        try {
            viewForm = loaderForm.load();
            endTaskDialogController = loaderForm.getController();
            endTaskDialogController.initView(fab, taskDetailController);
            endTaskDialogController.initAction();

        } catch (IOException ex) {
            viewForm = new View();
            ex.printStackTrace();
        }
        return viewForm;
    }

    /**
     * Unlike openEndtaskConfirmDialog, this passes dialogEndTaskWithContent to
     * initViewWithAttachContent. If loading fails, the dialog is shown with an empty View.
     */
    private void createDialogEndTaskWithAttachContent(final TaskDetailController taskDetailController) {
        View viewEdit = new View();
        FXMLLoader loaderEdit = endTaskDialogController.getFXMLLoader();

        try {
            viewEdit = (View) loaderEdit.load();
            endTaskDialogController = (EndTaskDialogController) loaderEdit.getController();
            endTaskDialogController.initViewWithAttachContent(dialogEndTaskWithContent, taskDetailController);
            endTaskDialogController.initAction();

        } catch (IOException ex) {
            viewEdit = new View();
        }
        dialogEndTaskWithContent.setContent(viewEdit);
        // runLater postpones showAndWait until after this release handler and the preceding hide
        // calls have returned.
        Platform.runLater(() -> dialogEndTaskWithContent.showAndWait());

    }

    /**
     * Several types share one icon: 7 and 19, 1/14/16, and 27 to 30. An unlisted type clears the
     * image.
     */
    private void setIcon(int typeWorkflowtransition) {
        switch (typeWorkflowtransition) {
            case 1:
                handleIconImageView.setImage(ImageUtil.setIconTaskHandlingCell("directorateforward"));
                break;
            case 2:
                handleIconImageView.setImage(ImageUtil.setIconTaskHandlingCell("directorateanddepartmentforward"));
                break;
            case 3:
                handleIconImageView.setImage(ImageUtil.setIconTaskHandlingCell("backforward"));
                break;
            case 4:
                handleIconImageView.setImage(ImageUtil.setIconTaskHandlingCell("withdraw"));
                break;
            case 5:
                handleIconImageView.setImage(ImageUtil.setIconTaskHandlingCell("reportforward"));
                break;
            case 6:
                handleIconImageView.setImage(ImageUtil.setIconTaskHandlingCell("feedbackforward"));
                break;
            case 7:
                handleIconImageView.setImage(ImageUtil.setIconTaskHandlingCell("fishnish"));
                break;
            case 8:
                handleIconImageView.setImage(ImageUtil.setIconTaskHandlingCell("changehandleway"));
                break;
            case 10:
                handleIconImageView.setImage(ImageUtil.setIconTaskHandlingCell("messagetasks"));
                break;
            case 12:
                handleIconImageView.setImage(ImageUtil.setIconTaskHandlingCell("contenttasks"));
                break;
            case 13:
                handleIconImageView.setImage(ImageUtil.setIconTaskHandlingCell("userforward"));
                break;
            case 14:
                handleIconImageView.setImage(ImageUtil.setIconTaskHandlingCell("directorateforward"));
                break;
            case 16:
                handleIconImageView.setImage(ImageUtil.setIconTaskHandlingCell("directorateforward"));
                break;
            case 18:
                handleIconImageView.setImage(ImageUtil.setIconTaskHandlingCell("task_handling_doc_release"));
                break;
            case 11:
                handleIconImageView.setImage(ImageUtil.setIconTaskHandlingCell("confirmationcompleted"));
                break;
            case 19:
                handleIconImageView.setImage(ImageUtil.setIconTaskHandlingCell("fishnish"));
                break;
            case 26:
                handleIconImageView.setImage(ImageUtil.setIconTaskHandlingCell("task_handling_doc_docnetwork"));
                break;
            case 27:
                handleIconImageView.setImage(ImageUtil.setIconTaskHandlingCell("task_handling_delete_doc_docnetwork"));
                break;
            case TaskHandlingUtils.TASK_HANDLING_VOTE_ACTION_TYPE_NUMBER:
                handleIconImageView.setImage(ImageUtil.setIconTaskHandlingCell("task_handling_delete_doc_docnetwork"));
                break;
            case TaskHandlingUtils.TASK_HANDLING_AGREE_MEET_ACTION_TYPE_NUMBER:
                handleIconImageView.setImage(ImageUtil.setIconTaskHandlingCell("task_handling_delete_doc_docnetwork"));
                break;
            case TaskHandlingUtils.TASK_HANDLING_DISAGREE_MEET_ACTION_TYPE_NUMBER:
                handleIconImageView.setImage(ImageUtil.setIconTaskHandlingCell("task_handling_delete_doc_docnetwork"));
                break;
            default:
                // Clearing the image keeps a reused cell from showing the icon of the row it held
                // before.
                handleIconImageView.setImage(null);
                break;
        }
    }
    /**
     * Each call builds a new AgreeAnDisagreeMeetDialogView only to get its loader, then
     * initialises the loaded controller with fab and the given controller. initAction receives 1
     * for agree and 2 for disagree from the dispatch. On IOException it returns an empty View.
     */
    public View openAgreeAnDisagreeMeetDialogController(TaskDetailController taskDetailController, int actionType) {
        View viewForm;
        FXMLLoader loaderForm = new AgreeAnDisagreeMeetDialogView().getFXMLLoader();
        try {
            viewForm = loaderForm.load();
            agreeAnDisagreeMeetDialogController = loaderForm.getController();
            agreeAnDisagreeMeetDialogController.initView(fab, taskDetailController);
            agreeAnDisagreeMeetDialogController.initAction(actionType);
        } catch (IOException ex) {
            viewForm = new View();
            ex.printStackTrace();
        }
        return viewForm;
    }
}
