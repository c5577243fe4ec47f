/*
 * Controller for a quick-command dialog in which the user picks one of four predefined command
 * texts or types their own, then sends it with account data and a code to a remote add-command
 * service. initView must run after FXML injection, since it configures the injected controls,
 * builds the choice list and tracks typed text; initAction separately wires the save button and
 * keyboard dismissal. commandContent is the shared state: the choice listener and the text
 * listener both write it, and saveCommand reads it. The reply arrives as a change to the list the
 * service returns, and the first element's code decides the toast and whether the dialog closes.
 */
package com.dorrira.doclist.views;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.down.plugins.ModeTextField;
import com.gluonhq.charm.glisten.control.Dialog;
import com.gluonhq.charm.glisten.control.Toast;
import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.job.model.SignalJobs;
import com.dorrira.modeljob.model.JobHelps;
import com.dorrira.nsscomponent.model.ComboBoxData;
import com.dorrira.textfieldautocompletion.model.TextAreaVni;
import com.dorrira.util.ComponentCustomIOS;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.NSSComboBox;
import com.dorrira.util.TextAreaDetector;
import com.dorrira.util.date.DateUtils;

import java.time.LocalDateTime;

import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Button;
import javafx.scene.layout.VBox;

public class DialogCommandController {

  @FXML
  private TextAreaVni commandContentTextAreaVni;
  /**
   * The only value saveCommand checks and sends; it starts empty.
   */
  public String commandContent = "";
  @FXML
  private Button saveButton;
  @FXML
  private View dialogView;
  @FXML
  private VBox boxVBox;
  @FXML
  private VBox inputContentVBox;
  @FXML
  private Button defaultComandButton;
  public NSSComboBox defaultComandComboBox = new NSSComboBox();
  /**
   * Id of the last selected choice, read from the button's id.
   */
  public String idcommandDefaultContent;
  private JobHelps jobHelps = new JobHelps();
  private ListChangeListener<SignalJobs> listChangeListener = null;
  private Toast toast;
  private String code;
  private Dialog<View> dialog;

  public DialogCommandController() {
    super();

  }

  public void initView(Dialog<View> dialog, String code) {
    this.dialog = dialog;
    this.code = code;
    saveButton.setText("Thêm chỉ đạo");
    dialog.setTitleText("Chỉ đạo nhanh");
    // Also resets commandContent to empty before the choice listener is attached.
    createComboboxSourceFile();
    initCustomIOS();
    // The free-text area stays hidden until the choice with id "0" is selected.
    ComponentUtils.setVisibility(inputContentVBox, false);
    // The typed text is copied on every change, so clearing the area also empties
    // commandContent.
    commandContentTextAreaVni.textProperty().addListener(observable -> {
      commandContent = commandContentTextAreaVni.getText();
    });
  }

  /**
   * Only sets the FXML location; loading and getting the controller are left to the caller.
   */
  public FXMLLoader getFXMLLoader() {
    FXMLLoader fxmlLoader = new FXMLLoader();
    fxmlLoader.setLocation(DialogCommandController.class.getResource("dialog-command.fxml"));
    return fxmlLoader;
  }


  public void initAction() {
    saveButton.setOnAction(event -> saveCommand());
    // Any mouse release on the dialog view is consumed and the on-screen keyboard hidden.
    dialogView.setOnMouseReleased(event -> {
      event.consume();
      ComponentUtils.hiddenKeyboard(dialogView);
    });
  }

  public void createComboboxSourceFile() {
    commandContent = "";
    defaultComandButton.setText("Chọn nội dung chỉ đạo mặc định");
    // The button tracks the container's width through the binding.
    defaultComandButton.prefWidthProperty().bind(boxVBox.widthProperty());
    ObservableList<ComboBoxData> values = FXCollections.observableArrayList();
    values.add(new ComboBoxData(
        "Đề nghị Chuyên viên thụ lý tập trung xử lý gấp hồ sơ này.", "1"));
    values.add(new ComboBoxData(
        "Báo cáo Lãnh đạo phòng về tình hình xử lý hồ sơ này.", "2"));
    values.add(new ComboBoxData(
        "Đề nghị tổ chức cuộc họp với Lãnh đạo phòng để thảo luận, giải quyết, xử lý hồ sơ này.",
        "3"));
    values.add(new ComboBoxData(
        "Đề nghị tổ chức cuộc họp với Lãnh đạo Sở để tháo gỡ, giải quyết, xử lý hồ sơ này.",
        "4"));
    values.add(new ComboBoxData("Nhập nội dung khác", "0"));
    // The listener below reacts to changes of the button's id and reads the chosen id and text
    // back from the button.
    defaultComandComboBox.initComboBox(defaultComandButton, values);
    // "0" selects free-text input instead of a predefined command
    defaultComandButton.idProperty().addListener(observable -> {
      idcommandDefaultContent = defaultComandButton.getId();
      if ("0".equals(idcommandDefaultContent)) {
        commandContent = "";
        commandContentTextAreaVni.clear();
        ComponentUtils.setVisibility(inputContentVBox, true);
      } else {
        // For a predefined choice the button's current text becomes the command and the text area
        // is hidden again.
        commandContent = defaultComandButton.getText();
        ComponentUtils.setVisibility(inputContentVBox, false);
      }
    });
  }

  private void saveCommand() {
    // An empty commandContent, such as after choosing "0" without typing, only shows a warning
    // toast and sends nothing.
    if (!commandContent.isEmpty()) {
      // The account list is read by position: element 0 is the base URL the service path is
      // appended to, and element 1 is passed twice.
      ObservableList<SignalJobs> observableListGluon = jobHelps.stnmtAddCommand(
          DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/add-command",
          DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
          DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
          DocumentManager.OBSERVABLELIST_ACCOUNT.get(3),
          DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
          DateUtils.convertLongFromLocalDateTime(LocalDateTime.now()), code,
          commandContent);
      // The listener handles the first change of the returned list and then removes itself, so one
      // save shows one toast.
      listChangeListener = new ListChangeListener<SignalJobs>() {
        @Override
        public void onChanged(Change<? extends SignalJobs> c) {
          // A code of 1 in the first element shows the first toast and hides the dialog; any other
          // code leaves the dialog open.
          if (c.getList().get(0).getCode() == 1) {
            toast = new Toast("Yêu cầu thực hiện thành công");
            dialog.hide();
          } else {
            toast = new Toast("Yêu cầu thực hiện không thành công");
          }
          toast.show();
          observableListGluon.removeListener(this);
        }
      };
      observableListGluon.addListener(listChangeListener);
    } else {
      toast = new Toast("Nội dung chỉ đạo không được bỏ trống!");
      toast.show();
    }
  }

  public void initCustomIOS() {
    // On iOS the text area is switched to text-area mode and input controls are adjusted.
    if (Platform.isIOS()) {
      TextAreaDetector.Lookup(boxVBox).settingTextArea(ModeTextField.TEXT_AREA);
      ComponentCustomIOS.removeInputControl();
    }
    // Runs on every platform, not only on iOS.
    ComponentCustomIOS.nofocusInputControl(commandContentTextAreaVni);
  }
}
