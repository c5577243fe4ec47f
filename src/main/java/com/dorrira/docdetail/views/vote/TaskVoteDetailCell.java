/*
 * List cell that renders one task's details, attachments and votes in a single FXML-loaded VBox
 * built per cell. The constructor loads the layout and finds each control by id with lookup,
 * because no FXML controller binding fills these fields for this instance. On each non-empty
 * update the item is cast to TaskDataDetail and its values fill the controls. Attachments go to
 * DocDetailHelpController, votes go to a nested list drawn with VoteCell, and workflow transitions
 * go back to the owning TaskDetailController. Several values are also written to ServiceCache
 * under fixed keys, so the most recently rendered item decides what the cache holds.
 */
package com.dorrira.docdetail.views.vote;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.gluonhq.charm.glisten.control.CharmListView;
import com.dorrira.docdetail.views.DocDetailHelpController;
import com.dorrira.file.model.AttachFile;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.task.model.task.TaskDataDetail;
import com.dorrira.task.model.task.WorkflowTransition;
import com.dorrira.task.taskdetail.views.TaskDetailController;
import com.dorrira.util.date.DateUtils;
import com.dorrira.vote.Voting;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

public class TaskVoteDetailCell extends CharmListCell<Object> {

  @FXML
  private VBox receivedTaskDetailVBox;

  @FXML
  private Label fileCodeLabel;
  @FXML
  private Label fileCodeDataLabel;
  @FXML
  private Label briefContentDataLabel;
  @FXML
  private CharmListView<AttachFile, String> attachFileListView;
  @FXML
  private VBox attachFileVBox;
  @FXML
  private Text docTypeNameDataLabel;
  @FXML
  private Text sendDateTimeDataLabel;
  @FXML
  private Text senderDataLabel;
  @FXML
  private CharmListView<Voting, String> voteListView;

  private ResourceBundle taskDetailBundle;
  private TaskDetailController taskDetailController;

  public TaskVoteDetailCell(TaskDetailController taskDetailController,
      ResourceBundle taskDetailBundle) {
    this.taskDetailBundle = taskDetailBundle;
    this.taskDetailController = taskDetailController;

    // The lookups below need the loaded tree; with the empty fallback VBox each lookup finds
    // nothing and returns null.
    receivedTaskDetailVBox = getView();
    fileCodeDataLabel = ((Label) receivedTaskDetailVBox.lookup("#fileCodeDataLabel"));
    briefContentDataLabel = ((Label) receivedTaskDetailVBox.lookup("#briefContentDataLabel"));
    attachFileVBox = ((VBox) receivedTaskDetailVBox.lookup("#attachFileVBox"));
    attachFileListView =
        ((CharmListView<AttachFile, String>) receivedTaskDetailVBox.lookup("#attachFileListView"));
    docTypeNameDataLabel = ((Text) receivedTaskDetailVBox.lookup("#docTypeNameDataLabel"));
    sendDateTimeDataLabel = ((Text) receivedTaskDetailVBox.lookup("#sendDateTimeDataLabel"));
    senderDataLabel = ((Text) receivedTaskDetailVBox.lookup("#senderDataLabel"));
    voteListView =
        ((CharmListView<Voting, String>) receivedTaskDetailVBox.lookup("#voteListView"));

    setText(null);
  }

  @Override
  public void updateItem(Object item, boolean empty) {
    super.updateItem(item, empty);

    if (item != null && !empty) {
      // Items must be TaskDataDetail; any other type throws ClassCastException here.
      TaskDataDetail taskData = (TaskDataDetail) item;
      initTaskVoteData(taskData);

      setGraphic(receivedTaskDetailVBox);
    } else
      setGraphic(null);
  }

  private void initTaskVoteData(TaskDataDetail taskData) {
    fileCodeDataLabel.setText(taskData.getFileCode());
    briefContentDataLabel.setText(taskData.getBriefContent());

    List<AttachFile> attachFiles = taskData.getAttachFile();
    // Arrays.toString stores the attachments as one bracketed, comma-separated string of each
    // AttachFile's toString.
    ServiceCache.setKeyValue("attachFiles", Arrays.toString(attachFiles.toArray()));
    DocDetailHelpController.viewFiles(attachFiles, attachFileListView, taskDetailBundle,
        attachFileVBox);

    docTypeNameDataLabel.setText(taskData.getDocTypeName());
    sendDateTimeDataLabel
        .setText(DateUtils.getDateStringFromMillis(taskData.getSendDateTime()));
    senderDataLabel.setText(taskData.getSender());

    // The cell factory and vote items are set again on every update because this cell is reused
    // for different tasks.
    voteListView.setCellFactory(item -> new VoteCell());
    voteListView.setItems(taskData.getVotes());


    // The owning controller is called only when the task has transitions; for an empty list it is
    // not called at all.
    if (!taskData.getWorkflowTransition().isEmpty()) {
      // Copies the transitions into a new observable list before handing them to the controller.
      ObservableList<WorkflowTransition> workflowTransition =
          FXCollections.observableArrayList(taskData.getWorkflowTransition());
      taskDetailController.checkFabAndInitContentDialog(workflowTransition);
    }
    // Sender name, contact name and object id are cached under fixed keys, each overwriting the
    // previous item's value.
    ServiceCache.setKeyValue("sender_name", taskData.getSender());
    ServiceCache.setKeyValue("sender_org", taskData.getContactName());
    ServiceCache.setKeyValue("objectId", String.valueOf(taskData.getObjectId()));
  }

  public VBox getView() {
    VBox vbox;
    try {
      vbox =
          (VBox) FXMLLoader.load(TaskVoteDetailCell.class.getResource("taskvotedetail.fxml"));
    } catch (IOException e) {
      e.printStackTrace();
      // An empty VBox is returned if the FXML cannot be loaded.
      vbox = new VBox();
    }
    return vbox;
  }

}
