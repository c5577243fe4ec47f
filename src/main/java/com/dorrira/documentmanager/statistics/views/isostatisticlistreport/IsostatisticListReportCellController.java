/*
 * A list cell that shows one IsoListReportChild and opens its detail view on tap. Each cell loads
 * its own layout from the fxml resource and finds its labels and file rows by id. updateItem fills
 * those nodes and saves the item's code in a field. The mouse-release handler reads that field,
 * writes it to ServiceCache under "STNMT_CODE" and then asks HelpSwitchView to go to
 * "isostatisticdetail". Because cells are reused, a tap always uses the item most recently bound
 * to this cell.
 */
package com.dorrira.documentmanager.statistics.views.isostatisticlistreport;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.dorrira.attachfile.views.AttachFileCellListHelp;
import com.dorrira.documentmanager.model.statistics.IsoListReportChild;
import com.dorrira.file.model.AttachFile;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.util.List;

import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

public class IsostatisticListReportCellController extends CharmListCell<IsoListReportChild> {
  private String code = "";
  /**
   * This must come before the lookup fields, because Java runs field initializers in declaration
   * order and the lookups need the loaded VBox.
   */
  private VBox isoStatisticListReportCellVBox = getView();

  private Label codeLabel = (Label) isoStatisticListReportCellVBox.lookup("#codeLabel");
  private Label receiveTimeLabel = (Label) isoStatisticListReportCellVBox.lookup("#receiveTimeLabel");
  private Text recordTypeNameLabel = (Text) isoStatisticListReportCellVBox.lookup("#recordTypeNameLabel");
  private Text fieldNameLabel = (Text) isoStatisticListReportCellVBox.lookup("#fieldNameLabel");

  private HBox file1HBox = (HBox) isoStatisticListReportCellVBox.lookup("#file1HBox");
  private ImageView file1Image = (ImageView) isoStatisticListReportCellVBox.lookup("#file1Image");
  private Label file1Label = (Label) isoStatisticListReportCellVBox.lookup("#file1Label");

  private HBox file2HBox = (HBox) isoStatisticListReportCellVBox.lookup("#file2HBox");
  private ImageView file2Image = (ImageView) isoStatisticListReportCellVBox.lookup("#file2Image");
  private Label file2Label = (Label) isoStatisticListReportCellVBox.lookup("#file2Label");

  private Label fileMoreLabel = (Label) isoStatisticListReportCellVBox.lookup("#fileMoreLabel");

  /**
   * Instantiates a new Iso statistic list report cell controller.
   */
  public IsostatisticListReportCellController() {
    // The handler is added once per cell, not in updateItem, because it reads the mutable code
    // field. Consuming the event keeps the release from reaching parent nodes.
    isoStatisticListReportCellVBox.setOnMouseReleased(e -> {
      e.consume();
      goToISOStatisticDetail();
    });
  }

  /**
   * Method process chuyen den man hinh chi tiet
   */
  public void goToISOStatisticDetail() {
    // The code must be in the cache before navigation is requested, so the next view can read it.
    ServiceCache.setKeyValue("STNMT_CODE", code);
    HelpSwitchView.prepareEventGoToNext("isostatisticdetail");
  }

  public VBox getView() {
    VBox vBox;

    try {
      vBox = FXMLLoader.load(IsostatisticListReportCellController.class.getResource("isostatisticlistreportcell.fxml"));
    } catch (IOException e) {
      e.printStackTrace();
      // If loading fails, the stack trace is printed and an empty VBox is returned in place of the
      // layout.
      vBox = new VBox();
    }

    return vBox;
  }

  @Override
  public void updateItem(IsoListReportChild item, boolean empty) {
    super.updateItem(item, empty);

    if (item != null && !empty) {
      code = item.getCode();
      codeLabel.setText(item.getCode());
      // The receive time is formatted with the day/month/year hour:minute pattern, for example
      // "05/03/2021 14:30".
      receiveTimeLabel.setText(DateUtils.parse(item.getReceiveTime(), "dd/MM/yyyy HH:mm"));
      recordTypeNameLabel.setText(item.getRecordTypeName());
      fieldNameLabel.setText(item.getFieldName());
      List<AttachFile> attachFiles = item.getAttachFiles();
      // The attachment list is passed on together with the two file rows and the "more" label,
      // which fill in the file display.
      AttachFileCellListHelp.viewFiles(attachFiles, file1HBox, file2HBox, fileMoreLabel, file1Image, file1Label, file2Image, file2Label);
      setGraphic(isoStatisticListReportCellVBox);
    } else {
      // An empty or reused slot gets no graphic, so data from a previous item is never shown.
      setGraphic(null);
    }
  }
}
