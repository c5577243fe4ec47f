/*
 * Drives a statistics screen that shows organization-wide document counts and a per-department
 * breakdown, both fetched from a remote service-hub endpoint. Each init loader checks
 * connectivity, stores the date range and filters in fields, then fetches on a daemon thread
 * through StatisticHelps and attaches a one-shot list listener that writes the result into labels
 * or builds department rows on the JavaFX thread. Clicking a non-zero count copies the current
 * filters and the chosen statistic into ServiceCache through setParam, then asks HelpSwitchView to
 * move to the next view. The date and filter fields are shared by loaders and click handlers, so a
 * click uses whatever the most recent loader stored.
 */
package com.dorrira.documentmanager.statistics.views.statisticdocbody;

import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.documentmanager.model.statistics.DepartmentDocReport;
import com.dorrira.documentmanager.model.statistics.DepartmentDocReports;
import com.dorrira.documentmanager.model.statistics.OrganizationDocReports;
import com.dorrira.documentmanager.statistics.StatisticHelps;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Iterator;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.VBox;

public class StatisticBodyController {

  @FXML
  public VBox statisticbodyVBox;

  @FXML
  public VBox countAllVBox;

  @FXML
  public VBox totalProcessedVBox;

  @FXML
  public VBox inProcessedVBox;

  @FXML
  public VBox lateDeadlineVBox;

  @FXML
  public VBox totalNoProcessVBox;

  @FXML
  public VBox inNoProcessVBox;

  @FXML
  public VBox pastDeadlineVBox;

  @FXML
  public VBox processingVBox;

  @FXML
  public VBox processedVBox;

  /**
   * Columns that receive one GridPane row per department; getResultDepartment clears and refills
   * them on each load.
   */
  @FXML
  public VBox deptInProcessVBox;
  @FXML
  public VBox deptProcessedVBox;

  @FXML
  public Label organizationLabel;

  @FXML
  public Label percentLabel;

  @FXML
  public Label countAllLabel;

  @FXML
  public Label countAllNumberLabel;

  @FXML
  public Label percentNumberLabel;

  @FXML
  public Label processedLabel;

  @FXML
  public Label noprocessLabel;

  @FXML
  public Label inProcessedLabel;

  @FXML
  public Label inProcessedNumberLabel;

  @FXML
  public Label totalProcessedNumberLabel;

  @FXML
  public Label lateDeadlineLabel;

  @FXML
  public Label lateDeadlineNumberLabel;

  @FXML
  public Label totalNoProcessNumberLabel;

  @FXML
  public Label inNoProcessLabel;

  @FXML
  public Label inNoProcessNumberLabel;

  @FXML
  public Label pastDeadlineLabel;

  @FXML
  public Label pastDeadlineNumberLabel;

  @FXML
  public Label departmentProcessedLabel;

  @FXML
  public Label departmentLabel;

  /**
   * Not injected: createGridPane repoints these four fields at the nodes of the most recently
   * loaded cell, so they only ever refer to the last row built.
   */
  public Label deptNameLabel;

  public Label processCountText;
  public Label totalText;

  public VBox departmentVBox;

  /**
   * Builds the remote requests; each loader calls one of its report methods and gets back an
   * observable list that is filled later.
   */
  public StatisticHelps statisticHelps = new StatisticHelps();

  /**
   * Assigned as ids of the two department columns in initialEvent, replacing any id the FXML gave
   * them.
   */
  public static final String PROCESSED_VBOX_ID = "processedVBox";
  public static final String IN_PROCESS_VBOX_ID = "inProcessVBox";

  /**
   * Range bounds written by createFromToDate and read both by the fetch threads and by every click
   * handler.
   */
  public long fromDate;
  public long toDate;
  /**
   * These filters start at -1 or false and keep those values until a loader that takes them
   * overwrites them; setParam forwards them as they are.
   */
  public long docTypeId = -1;
  public boolean command = false;
  public long docBookId = -1;
  public long groupDocType = -1;

  /**
   * Holds the cell most recently loaded by createGridPane; each createInProcessVBox or
   * createProcessedVBox call replaces it before adding it to a column.
   */
  public GridPane containerGridPane;

  public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

  /**
   * Loaded once when the class initializes, using the application's VI_LOCALE; a missing bundle or
   * key fails there or in initialI18N rather than later.
   */
  public static ResourceBundle statisticsBundle = ResourceBundle
      .getBundle("com.dorrira.documentmanager.statistics.views.statisticdocbody.statistics", DocumentManager.VI_LOCALE);

  public StatisticBodyController() {
  }

  /**
   * Static FXMLLoader.load returns only the root node, so a caller cannot reach the controller
   * instance the FXML creates; on IOException the trace is printed and an empty VBox is returned,
   * so the result is never null.
   */
  public VBox getView() {
    VBox vBox;
    try {
      vBox = FXMLLoader.load(StatisticBodyController.class.getResource("statisticbody.fxml"));
    } catch (IOException ex) {
      ex.printStackTrace();
      vBox = new VBox();
    }
    return vBox;
  }

  /**
   * Returns an unloaded loader, letting a caller call load and then getController to reach the
   * instance that actually owns the labels.
   */
  public FXMLLoader getFXMLLoader() {
    FXMLLoader fxmlLoader = new FXMLLoader(StatisticBodyController.class.getResource("statisticbody.fxml"));
    return fxmlLoader;
  }

  @FXML
  public void initialize() {
    initialI18N();
    initialEvent();
  }

  public void initialI18N() {
    organizationLabel.setText(statisticsBundle.getString("organization"));
    countAllLabel.setText(statisticsBundle.getString("countall"));
    // One specific APP_ID shows the late-rate caption instead of the plain percent caption; every
    // other application gets the plain one.
    if (DocumentManager.APP_ID.equals("com.dorrira.vpdtstttthcm")) {
      percentLabel.setText(statisticsBundle.getString("percentRateLate"));
    } else {
      percentLabel.setText(statisticsBundle.getString("percent"));
    }

    processedLabel.setText(statisticsBundle.getString("processed"));
    noprocessLabel.setText(statisticsBundle.getString("noprocess"));
    inProcessedLabel.setText(statisticsBundle.getString("inprocessed"));
    lateDeadlineLabel.setText(statisticsBundle.getString("latedeadline"));
    inNoProcessLabel.setText(statisticsBundle.getString("innoprocess"));
    pastDeadlineLabel.setText(statisticsBundle.getString("pastdeadline"));

    departmentLabel.setText(statisticsBundle.getString("departmentprocess"));
    departmentProcessedLabel.setText(statisticsBundle.getString("departmentprocessed"));
  }

  /**
   * Each summary box gets a mouse-released handler that consumes the event so enclosing nodes do
   * not react to the same release, then runs the matching onClick method.
   */
  public void initialEvent() {

    countAllVBox.setOnMouseReleased(eventMouse -> {
      eventMouse.consume();
      onClickCountAllNumberLabel();
    });

    totalProcessedVBox.setOnMouseReleased(eventMouse -> {
      eventMouse.consume();
      onClickTotalProcessedNumberLabel();
    });

    inProcessedVBox.setOnMouseReleased(eventMouse -> {
      eventMouse.consume();
      onClickInProcessedNumberLabel();
    });

    lateDeadlineVBox.setOnMouseReleased(eventMouse -> {
      eventMouse.consume();
      onClickLateDeadlineNumberLabel();
    });

    totalNoProcessVBox.setOnMouseReleased(eventMouse -> {
      eventMouse.consume();
      onClickTotalNoProcessNumberLabel();
    });

    inNoProcessVBox.setOnMouseReleased(eventMouse -> {
      eventMouse.consume();
      onClickInNoProcessNumberLabel();
    });

    pastDeadlineVBox.setOnMouseReleased(eventMouse -> {
      eventMouse.consume();
      onClickPastDeadlineNumberLabel();
    });

    deptInProcessVBox.setId(IN_PROCESS_VBOX_ID);
    deptProcessedVBox.setId(PROCESSED_VBOX_ID);

  }

  /**
   * The seven onClick methods share one pattern: skip when the number label shows exactly "0",
   * else store "0" as the department id (organization-wide), the shown count, the box's FXML id as
   * the statistic code and the current filters, then navigate. A count of "15" passes "15" as
   * statisticCount. Navigation uses viewListName, which only the organization loaders set to
   * "statisticlistdoc", so these handlers need one of those loaders to have run first.
   */
  public void onClickCountAllNumberLabel() {
    if (!"0".equals(countAllNumberLabel.getText())) {
      setParam("0", countAllNumberLabel.getText(), countAllVBox.getId(), fromDate, toDate, docTypeId, command, docBookId,
          groupDocType);
      // The flag is cleared before every forward navigation in this class, both here and in the
      // department row handlers.
      DocumentManager.simpleBooleanProperty_transiton_EventBack.set(false);
      HelpSwitchView.prepareEventGoToNext(this.getViewListName());
    }

  }

  public void onClickTotalProcessedNumberLabel() {
    if (!"0".equals(totalProcessedNumberLabel.getText())) {
      setParam("0", totalProcessedNumberLabel.getText(), totalProcessedVBox.getId(), fromDate, toDate, docTypeId, command,
          docBookId, groupDocType);
      DocumentManager.simpleBooleanProperty_transiton_EventBack.set(false);
      HelpSwitchView.prepareEventGoToNext(this.getViewListName());
    }

  }

  public void onClickInProcessedNumberLabel() {
    if (!"0".equals(inProcessedNumberLabel.getText())) {
      setParam("0", inProcessedNumberLabel.getText(), inProcessedVBox.getId(), fromDate, toDate, docTypeId, command, docBookId,
          groupDocType);
      DocumentManager.simpleBooleanProperty_transiton_EventBack.set(false);
      HelpSwitchView.prepareEventGoToNext(this.getViewListName());
    }

  }

  public void onClickLateDeadlineNumberLabel() {
    if (!"0".equals(lateDeadlineNumberLabel.getText())) {
      setParam("0", lateDeadlineNumberLabel.getText(), lateDeadlineVBox.getId(), fromDate, toDate, docTypeId, command, docBookId,
          groupDocType);
      DocumentManager.simpleBooleanProperty_transiton_EventBack.set(false);
      HelpSwitchView.prepareEventGoToNext(this.getViewListName());
    }

  }

  public void onClickTotalNoProcessNumberLabel() {
    if (!"0".equals(totalNoProcessNumberLabel.getText())) {
      setParam("0", totalNoProcessNumberLabel.getText(), totalNoProcessVBox.getId(), fromDate, toDate, docTypeId, command,
          docBookId, groupDocType);
      DocumentManager.simpleBooleanProperty_transiton_EventBack.set(false);
      HelpSwitchView.prepareEventGoToNext(this.getViewListName());
    }

  }

  public void onClickInNoProcessNumberLabel() {
    if (!"0".equals(inNoProcessNumberLabel.getText())) {
      setParam("0", inNoProcessNumberLabel.getText(), inNoProcessVBox.getId(), fromDate, toDate, docTypeId, command, docBookId,
          groupDocType);
      DocumentManager.simpleBooleanProperty_transiton_EventBack.set(false);
      HelpSwitchView.prepareEventGoToNext(this.getViewListName());
    }
  }

  public void onClickPastDeadlineNumberLabel() {
    if (!"0".equals(pastDeadlineNumberLabel.getText())) {
      setParam("0", pastDeadlineNumberLabel.getText(), pastDeadlineVBox.getId(), fromDate, toDate, docTypeId, command, docBookId,
          groupDocType);
      DocumentManager.simpleBooleanProperty_transiton_EventBack.set(false);
      HelpSwitchView.prepareEventGoToNext(this.getViewListName());
    }

  }

  /**
   * Makes the range cover whole days: the start is converted from the LocalDate itself, the end
   * from the last second of the end day. With equal from and to dates the range spans that one day
   * up to 23:59:59. Both bounds take the long form produced by DateUtils.
   */
  public void createFromToDate(LocalDate fromLocalDate, LocalDate toLocalDate) {
    LocalDateTime tolocalDateTime = toLocalDate.atTime(23, 59, 59);
    fromDate = DateUtils.convertLongLocalDate(fromLocalDate);
    toDate = DateUtils.convertLongFromLocalDateTime(tolocalDateTime);
  }

  /**
   * Organization summary for the chosen range and filters. If checkInternet reports no connection,
   * the callback does nothing and the labels keep their previous values.
   */
  public void initOrganizationStatisticDocFrom(
      LocalDate fromLocalDate,
      LocalDate toLocalDate,
      long docTypeId,
      boolean command,
      long groupDocType) {

    // All field updates and the fetch happen inside the callback, so nothing changes when the
    // connection check reports false.
    ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (internet) -> {
      if(internet) {
        // The range must be stored before the thread starts, because the request reads fromDate
        // and toDate from the fields rather than from the parameters.
        createFromToDate(fromLocalDate, toLocalDate);
        this.docTypeId = docTypeId;
        this.command = command;
        this.groupDocType = groupDocType;
        // Sets the navigation target that the summary click handlers pass to HelpSwitchView.
        viewListName = "statisticlistdoc";

        infoConnect();

        // The request is built by prefixing entry 0 of OBSERVABLELIST_ACCOUNT to the service path
        // and passing entries 1 to 3 through; the two fixed code strings choose the report. The
        // call returns a list that getResultOrganization then watches.
        Runnable taskR = () -> {
          ObservableList<OrganizationDocReports> observableListGluonConnect =
              statisticHelps.organizationDocFromReportGluonConnect(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
                  DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "02", "020106",
                  fromDate, toDate, docTypeId, command, groupDocType, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));

          getResultOrganization(observableListGluonConnect);
        };

        // Runs the request off the JavaFX thread so the UI stays responsive; as a daemon thread it
        // does not keep the JVM alive on exit.
        Thread thread = new Thread(taskR);
        thread.setDaemon(true);
        thread.start();
      }
    });

  }

  /**
   * Department breakdown for the same filters as initOrganizationStatisticDocFrom. docTypeId,
   * command and groupDocType go into the request and are kept for later row clicks. This is the
   * only department loader that shows the wait view, though all
   * of them hide it once rows are built.
   */
  public void initDepartmentStatisticDocFrom(
      LocalDate fromLocalDate,
      LocalDate toLocalDate,
      long docTypeId,
      boolean command,
      long groupDocType,
      LoadDataWaitController loadDataWaitController) {

    ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (internet) -> {
      if(internet) {
        if(loadDataWaitController != null){
          loadDataWaitController.show();
        }
        createFromToDate(fromLocalDate, toLocalDate);
        this.docTypeId = docTypeId;
        this.command = command;
        this.groupDocType = groupDocType;

        infoConnect();
        Runnable taskR = () -> {
          ObservableList<DepartmentDocReports> observableListGluonConnect =
              statisticHelps.departmentDocFromReportGluonConnect(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
                  DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "02", "020108", fromDate,
                  toDate, docTypeId, command, groupDocType, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));

          getResultDepartment(observableListGluonConnect, loadDataWaitController);
        };

        Thread thread = new Thread(taskR);
        thread.setDaemon(true);
        thread.start();
      }
    });
  }

  /**
   * Organization summary filtered by docBookId and groupDocType instead of docTypeId and command;
   * it stores those two filters for later clicks and leaves docTypeId and command as they were.
   */
  public void initOrganizationStatisticDocTo(
      LocalDate fromLocalDate,
      LocalDate toLocalDate,
      long docBookId,
      long groupDocType) {

    ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (internet) -> {
      if(internet) {
        createFromToDate(fromLocalDate, toLocalDate);
        this.docBookId = docBookId;
        viewListName = "statisticlistdoc";
        this.groupDocType = groupDocType;

        infoConnect();

        Runnable taskR = () -> {
          ObservableList<OrganizationDocReports> observableListGluonConnect =
              statisticHelps.organizationDocToReportGluonConnect(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
                  DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "02", "020207",
                  fromDate, toDate, docBookId, groupDocType, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));

          getResultOrganization(observableListGluonConnect);
        };

        Thread thread = new Thread(taskR);
        thread.setDaemon(true);
        thread.start();
      }
    });
  }

  /**
   * Department breakdown keyed by docBookId and groupDocType; it updates only the date range
   * fields, and the wait view is hidden at the end when one is passed but is not shown here.
   */
  public void initDepartmentStatisticDocTo(
      LocalDate fromLocalDate,
      LocalDate toLocalDate,
      long docBookId,
      long groupDocType,
      LoadDataWaitController loadDataWaitController) {

    ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (internet) -> {
      if(internet) {
        createFromToDate(fromLocalDate, toLocalDate);

        infoConnect();
        Runnable taskR = () -> {
          ObservableList<DepartmentDocReports> observableListGluonConnect =
              statisticHelps.departmentDocToReportGluonConnect(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
                  DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "02", "020208", fromDate,
                  toDate, docBookId, groupDocType, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));

          getResultDepartment(observableListGluonConnect, loadDataWaitController);
        };

        Thread thread = new Thread(taskR);
        thread.setDaemon(true);
        thread.start();
      }
    });
  }

  /**
   * Organization summary filtered only by date range; none of the type, book or group filters are
   * sent or changed.
   */
  public void initOrganizationStatisticDocInternal(
      LocalDate fromLocalDate,
      LocalDate toLocalDate) {

    ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (internet) -> {
      if(internet) {
        createFromToDate(fromLocalDate, toLocalDate);
        viewListName = "statisticlistdoc";

        infoConnect();

        Runnable taskR = () -> {
          ObservableList<OrganizationDocReports> observableListGluonConnect =
              statisticHelps.organizationDocInternalReportGluonConnect(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
                  DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "02", "020305", fromDate,
                  toDate, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
          getResultOrganization(observableListGluonConnect);
        };

        Thread thread = new Thread(taskR);
        thread.setDaemon(true);
        thread.start();
      }
    });
  }

  /**
   * Department breakdown by date range only; apart from fromDate and toDate, the filter fields
   * stay as earlier loaders left them, and click handlers on its rows forward those values.
   */
  public void initDepartmentStatisticDocInternal(
      LocalDate fromLocalDate,
      LocalDate toLocalDate,
      LoadDataWaitController loadDataWaitController) {

    ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (internet) -> {
      if(internet) {
        createFromToDate(fromLocalDate, toLocalDate);
        infoConnect();

        Runnable taskR = () -> {
          ObservableList<DepartmentDocReports> observableListGluonConnect =
              statisticHelps.departmentDocInternalReportGluonConnect(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
                  DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "02", "020306", fromDate,
                  toDate, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));

          getResultDepartment(observableListGluonConnect, loadDataWaitController);
        };
        Thread thread = new Thread(taskR);
        thread.setDaemon(true);
        thread.start();
      }
    });
  }

  /**
   * Organization summary for a second report family, selected by a different pair of fixed codes,
   * filtered only by date range.
   */
  public void initOrganizationStatisticDocAssign(
      LocalDate fromLocalDate,
      LocalDate toLocalDate) {

    ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (internet) -> {
      if(internet) {
        createFromToDate(fromLocalDate, toLocalDate);
        viewListName = "statisticlistdoc";
        infoConnect();

        Runnable taskR = () -> {
          ObservableList<OrganizationDocReports> observableListGluonConnect =
              statisticHelps.organizationDocAssignReport(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
                  DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "05", "050001", fromDate,
                  toDate, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
          getResultOrganization(observableListGluonConnect);
        };

        Thread thread = new Thread(taskR);
        thread.setDaemon(true);
        thread.start();
      }
    });
  }

  /**
   * Department breakdown for the same report family as initOrganizationStatisticDocAssign; like
   * the other department loaders without an explicit show call, it only hides the wait view when
   * done.
   */
  public void initDepartmentStatisticDocAssign(
      LocalDate fromLocalDate,
      LocalDate toLocalDate,
      LoadDataWaitController loadDataWaitController) {

    ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (internet) -> {
      if(internet) {
        createFromToDate(fromLocalDate, toLocalDate);

        infoConnect();
        Runnable taskR = () -> {
          ObservableList<DepartmentDocReports> observableListGluonConnect =
              statisticHelps.departmentDocAssignReport(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
                  DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "05", "050002", fromDate,
                  toDate, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
          getResultDepartment(observableListGluonConnect, loadDataWaitController);
        };

        Thread thread = new Thread(taskR);
        thread.setDaemon(true);
        thread.start();
      }
    });
  }

  public Label getOrganizationLabel() {
    return organizationLabel;
  }

  /**
   * These setters replace only the field reference; the node already in the scene graph is not
   * swapped, so later text updates go to whichever label the field now holds.
   */
  public void setOrganizationLabel(Label organizationLabel) {
    this.organizationLabel = organizationLabel;
  }

  public Label getCountAllLabel() {
    return countAllLabel;
  }

  public void setCountAllLabel(Label countAllLabel) {
    this.countAllLabel = countAllLabel;
  }

  public Label getPercentLabel() {
    return percentLabel;
  }

  public void setPercentLabel(Label percentLabel) {
    this.percentLabel = percentLabel;
  }

  public Label getCountAllNumberLabel() {
    return countAllNumberLabel;
  }

  public void setCountAllNumberLabel(Label countAllNumberLabel) {
    this.countAllNumberLabel = countAllNumberLabel;
  }

  public Label getPercentNumberLabel() {
    return percentNumberLabel;
  }

  public void setPercentNumberLabel(Label percentNumberLabel) {
    this.percentNumberLabel = percentNumberLabel;
  }

  public Label getProcessedLabel() {
    return processedLabel;
  }

  public void setProcessedLabel(Label processedLabel) {
    this.processedLabel = processedLabel;
  }

  public Label getNoprocessLabel() {
    return noprocessLabel;
  }

  public void setNoprocessLabel(Label noprocessLabel) {
    this.noprocessLabel = noprocessLabel;
  }

  public Label getLateDeadlineLabel() {
    return lateDeadlineLabel;
  }

  public void setLateDeadlineLabel(Label lateDeadlineLabel) {
    this.lateDeadlineLabel = lateDeadlineLabel;
  }

  public Label getPastDeadlineLabel() {
    return pastDeadlineLabel;
  }

  public void setPastDeadlineLabel(Label pastDeadlineLabel) {
    this.pastDeadlineLabel = pastDeadlineLabel;
  }

  public Label getTotalProcessedNumberLabel() {
    return totalProcessedNumberLabel;
  }

  public void setTotalProcessedNumberLabel(Label totalProcessedNumberLabel) {
    this.totalProcessedNumberLabel = totalProcessedNumberLabel;
  }

  public Label getLateDeadlineNumberLabel() {
    return lateDeadlineNumberLabel;
  }

  public void setLateDeadlineNumberLabel(Label lateDeadlineNumberLabel) {
    this.lateDeadlineNumberLabel = lateDeadlineNumberLabel;
  }

  public Label getTotalNoProcessNumberLabel() {
    return totalNoProcessNumberLabel;
  }

  public void setTotalNoprocessNumberLabel(Label totalNoProcessNumberLabel) {
    this.totalNoProcessNumberLabel = totalNoProcessNumberLabel;
  }

  public Label getPastDeadlineNumberLabel() {
    return pastDeadlineNumberLabel;
  }

  public void setPastDeadlineNumberLabel(Label pastDeadlineNumberLabel) {
    this.pastDeadlineNumberLabel = pastDeadlineNumberLabel;
  }

  public Label getDepartmentLabel() {
    return departmentLabel;
  }

  public void setDepartmentLabel(Label departmentLabel) {
    this.departmentLabel = departmentLabel;
  }

  public SimpleDateFormat getDateFormat() {
    return dateFormat;
  }

  public void setDateFormat(SimpleDateFormat dateFormat) {
    this.dateFormat = dateFormat;
  }

  /**
   * Read by the summary click handlers as the navigation target; it stays null until an
   * organization loader runs.
   */
  public String viewListName;

  public String getViewListName() {
    return viewListName;
  }

  public void setViewListName(String viewListName) {
    this.viewListName = viewListName;
  }

  /**
   * Writes the selection under fixed ServiceCache keys, converting each value to a string: a
   * docTypeId of -1 is stored as "-1" and a command of false as "false". Each call overwrites all
   * nine keys, so no value from an earlier selection survives.
   */
  public void setParam(
      String statisticDepartmentId,
      String statisticCount,
      String statisticCode,
      long fromTime,
      long toTime,
      long docTypeId,
      boolean command,
      long docBookId,
      long groupDocType) {
    ServiceCache.setKeyValue("statistic_departmentId", statisticDepartmentId);
    ServiceCache.setKeyValue("statistic_count", statisticCount);
    ServiceCache.setKeyValue("statistic_code", statisticCode);
    ServiceCache.setKeyValue("statistic_fromTime", String.valueOf(fromTime));
    ServiceCache.setKeyValue("statistic_toTime", String.valueOf(toTime));
    ServiceCache.setKeyValue("statistic_docTypeId", String.valueOf(docTypeId));
    ServiceCache.setKeyValue("statistic_command", String.valueOf(command));
    ServiceCache.setKeyValue("statistic_docBookId", String.valueOf(docBookId));
    ServiceCache.setKeyValue("statistic_groupdoctype", String.valueOf(groupDocType));

  }

  /**
   * Kept in a field so the listener can be replaced on each load; the listener removes itself
   * after the first non-empty result.
   */
  ListChangeListener<OrganizationDocReports> listChangeListenerResultOrganization = null;

  /**
   * Attaches a listener instead of reading the list at once because the list returned by
   * StatisticHelps is filled after the request completes. Only element 0 is read; a null element
   * leaves the labels unchanged but the listener is still removed.
   */
  public void getResultOrganization(ObservableList<OrganizationDocReports> observableListGluonConnect) {

    // the listener fills the summary labels and detaches itself once the result arrives
    listChangeListenerResultOrganization = new ListChangeListener<OrganizationDocReports>() {
      @Override
      public void onChanged(ListChangeListener.Change<? extends OrganizationDocReports> changed) {
      // Changes that leave the list empty are ignored and the listener stays attached, waiting for
      // a later change that adds data.
      if (observableListGluonConnect != null && !observableListGluonConnect.isEmpty()) {
        // The change may arrive on the fetch thread, and JavaFX labels may only be changed on the
        // application thread, hence runLater.
        Platform.runLater(() -> {
          OrganizationDocReports reports = observableListGluonConnect.get(0);
          if (reports != null) {
            countAllNumberLabel.setText(String.valueOf(reports.getAllDocs()));
            // The rate is shown with a percent sign appended, so a rate of 40 appears as "40 %".
            percentNumberLabel.setText(String.valueOf(reports.getAllDocrate()) + " %");
            totalProcessedNumberLabel.setText(String.valueOf(reports.getAllDocProcessed()));
            inProcessedNumberLabel.setText(String.valueOf(reports.getAllDocInProcessed()));
            lateDeadlineNumberLabel.setText(String.valueOf(reports.getAllDocProcessedLate()));
            // The no-process total takes the in-process count and the in-no-process label takes
            // the late in-process count, while the in-processed label takes a separate
            // in-processed count.
            totalNoProcessNumberLabel.setText(String.valueOf(reports.getAllDocInProcess()));
            inNoProcessNumberLabel.setText(String.valueOf(reports.getAllDocInProcessLate()));
            pastDeadlineNumberLabel.setText(String.valueOf(reports.getAllDocLate()));
          }
          // Removal happens inside runLater, so it follows the label updates; this listener is
          // anonymous so that this refers to itself.
          changed.getList().removeListener(this);
        });
      }
      }
    };

    observableListGluonConnect.addListener(listChangeListenerResultOrganization);
  }

  /**
   * Replaced on each call to getResultDepartment; the lambda removes the listener through this
   * field, not through a self reference.
   */
  ListChangeListener<DepartmentDocReports> listChangeListenerResultDepartment = null;
  /**
   * Adds one row per department to each of the two department columns, then hides the wait view if
   * one was given. Rows from an earlier load are removed first.
   */
  public void getResultDepartment(
      ObservableList<DepartmentDocReports> observableListGluonConnect,
      LoadDataWaitController loadDataWaitController) {
    // Like the organization listener, it ignores empty changes and defers all node work to the
    // JavaFX thread.
    listChangeListenerResultDepartment = (ListChangeListener.Change<? extends DepartmentDocReports> changed) -> {
      if (observableListGluonConnect != null && !observableListGluonConnect.isEmpty()) {
        Platform.runLater(() -> {
          // Only the first DepartmentDocReports is used; its organization list supplies one entry
          // per department row.
          DepartmentDocReports department = observableListGluonConnect.get(0);
          DepartmentDocReport reports = null;
          if (department != null) {
            ObservableList<DepartmentDocReport> departmentDocReportList = department.getOrganizations();

            // Only GridPane children are removed, which are the rows built by createGridPane; any
            // other children of the columns stay in place.
            deptInProcessVBox.getChildren().removeIf(node -> node instanceof GridPane);
            deptProcessedVBox.getChildren().removeIf(node -> node instanceof GridPane);
            // Both columns are filled in the same loop, so row n in each column belongs to the
            // same department and the columns always have the same length.
            Iterator<DepartmentDocReport> iterator = departmentDocReportList.iterator();
            while (iterator.hasNext()) {
              reports = iterator.next();
              createInProcessVBox(reports, deptInProcessVBox);
              createProcessedVBox(reports, deptProcessedVBox);
            }

          }
          // Runs even when element 0 is null, so the wait view closes whether or not rows were
          // built.
          if (loadDataWaitController != null) {
            loadDataWaitController.hidden();
          }
          if (listChangeListenerResultDepartment != null) {
            changed.getList().removeListener(listChangeListenerResultDepartment);
          }
        });
      }
    };
    observableListGluonConnect.addListener(listChangeListenerResultDepartment);
  }

  /**
   * Loads a fresh cell on every call, so each department row gets its own nodes; lookup finds them
   * by CSS id inside the loaded tree. On IOException the trace is printed and the four fields keep
   * their previous values.
   */
  public void createGridPane() {
    try {
      containerGridPane = FXMLLoader.load(StatisticBodyController.class.getResource("statisticdeptdoccell.fxml"));
      deptNameLabel = (Label) containerGridPane.lookup("#nameDepartmentLabel");
      processCountText = (Label) containerGridPane.lookup("#processCountText");
      totalText = (Label) containerGridPane.lookup("#totalText");
      departmentVBox = (VBox) containerGridPane.lookup("#departmentVBox");
    } catch (IOException ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Builds one in-process row: the small count shows late in-process documents, the total shows
   * all in-process ones. Each click handler captures the department argument rather than the
   * shared fields, so a row's clicks use that row's data even after later rows reassign the
   * fields.
   */
  public void createInProcessVBox(
      DepartmentDocReport department,
      VBox vBoxTemp) {
    // Must come first, because every following line writes to the nodes that this call has just
    // pointed the fields at.
    createGridPane();
    processCountText.setText(String.valueOf(department.getInProcessLate()));
    // Style class for the late in-process count; createProcessedVBox applies a different class to
    // its late count.
    processCountText.getStyleClass().add("count-quahan");
    totalText.setText(String.valueOf(department.getInProcess()));
    totalText.setOnMouseReleased(eventMouse -> {
      eventMouse.consume();
      // A click on a zero count does nothing; otherwise the department's organization id, the
      // count and the matching code go into setParam with the current filters, and navigation
      // always targets "statisticlistdoc".
      if (department.getInProcess() > 0) {
        setParam(
            String.valueOf(department.getOrganizationId()),
            String.valueOf(department.getInProcess()),
            String.valueOf(department.getInProcessCode()),
            fromDate, toDate, docTypeId, command, docBookId, groupDocType);
        DocumentManager.simpleBooleanProperty_transiton_EventBack.set(false);
        HelpSwitchView.prepareEventGoToNext("statisticlistdoc");
      }
    });
    // Same flow as the total handler but with the late count and the late code, so a department
    // with 3 late items stores "3" as the count.
    processCountText.setOnMouseReleased(eventMouse -> {
      eventMouse.consume();
      if (department.getInProcessLate() > 0) {
        setParam(
            String.valueOf(department.getOrganizationId()),
            String.valueOf(department.getInProcessLate()),
            String.valueOf(department.getInProcessLateCode()),
            fromDate, toDate, docTypeId, command, docBookId, groupDocType);
        DocumentManager.simpleBooleanProperty_transiton_EventBack.set(false);
        HelpSwitchView.prepareEventGoToNext("statisticlistdoc");
      }
    });
    deptNameLabel.setText(department.getOrganizationName());
    vBoxTemp.getChildren().add(containerGridPane);
  }

  /**
   * Builds one processed row in the same way as createInProcessVBox, using the processed and
   * processed-late counts and codes instead.
   */
  public void createProcessedVBox(
      DepartmentDocReport department,
      VBox vBoxTemp) {
    createGridPane();
    processCountText.setText(String.valueOf(department.getProcessedLate()));
    // Style class for the processed-late count, distinct from the in-process row's class.
    processCountText.getStyleClass().add("count-trehan");
    totalText.setText(String.valueOf(department.getProcessed()));
    totalText.setOnMouseReleased(eventMouse -> {
      eventMouse.consume();
      if (department.getProcessed() > 0) {
        setParam(
            String.valueOf(department.getOrganizationId()),
            String.valueOf(department.getProcessed()),
            String.valueOf(department.getProcessedCode()),
            fromDate, toDate, docTypeId, command, docBookId, groupDocType);
        DocumentManager.simpleBooleanProperty_transiton_EventBack.set(false);
        HelpSwitchView.prepareEventGoToNext("statisticlistdoc");
      }
    });
    processCountText.setOnMouseReleased(eventMouse -> {
      eventMouse.consume();
      if (department.getProcessedLate() > 0) {
        setParam(
            String.valueOf(department.getOrganizationId()),
            String.valueOf(department.getProcessedLate()),
            String.valueOf(department.getProcessedLateCode()), fromDate,
            toDate, docTypeId, command,  docBookId, groupDocType);
        DocumentManager.simpleBooleanProperty_transiton_EventBack.set(false);
        HelpSwitchView.prepareEventGoToNext("statisticlistdoc");
      }
    });
    deptNameLabel.setText(department.getOrganizationName());
    vBoxTemp.getChildren().add(containerGridPane);
  }

  public VBox getProcessingVBox() {
    return processingVBox;
  }

  public void setProcessingVBox(VBox processingVBox) {
    this.processingVBox = processingVBox;
  }

  public VBox getProcessedVBox() {
    return processedVBox;
  }

  public void setProcessedVBox(VBox processedVBox) {
    this.processedVBox = processedVBox;
  }

  /**
   * Has no body; every loader calls it after the connectivity check passes and before the fetch
   * thread starts.
   */
  public void infoConnect() {
  }

}
