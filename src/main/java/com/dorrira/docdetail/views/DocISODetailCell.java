/*
 * Shows one job record as a form of fields, attached files and three lists: related documents,
 * commands and exchanges. The constructor loads the form from FXML once and keeps its nodes, and
 * updateItem fills them again each time the cell is reused. The text fields are filled in one of
 * two ways, chosen by the current screen name held in ServiceCache. Related documents and commands
 * come from lists passed to the constructor and are drawn at once. Exchanges are fetched page by
 * page on background threads, and a shared load counter discards pages from earlier loads.
 */
package com.dorrira.docdetail.views;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.gluonhq.charm.glisten.control.CharmListView;
import com.dorrira.command.model.FindCommand;
import com.dorrira.docrelate.views.DocRelateCellController;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.exchange.views.ExchangeCellController;
import com.dorrira.file.model.AttachFile;
import com.dorrira.job.model.Exchange;
import com.dorrira.job.model.ExchangeData;
import com.dorrira.job.model.ISODoc;
import com.dorrira.job.model.JobDetail;
import com.dorrira.modeljob.model.JobHelps;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ThreadUtils;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

/**
 * List cell that builds its whole form once and fills it again for each JobDetail it is given.
 */
public class DocISODetailCell extends CharmListCell<JobDetail> {

    private static final Logger LOGGER = Logger.getLogger(TaskFromDetailCell.class.getName());

    private DocRelateCellController docRelateCell;
    ExchangeCellController exchangeCell;
    private CommandISOCellController commandISOCell;
    private ResourceBundle docDetailBundle;
    public ListChangeListener<ExchangeData> listChangeListenerExchangeDataCell;
    /**
     * Raised on each new exchange load; a page load or its listener acts only while this still
     * equals the value it captured. Volatile because background threads read it.
     */
    private volatile int exchangeLoadId;
    private JobHelps jobHelps;

    /**
     * These three lists are given once to the constructor, so every item this cell shows draws the
     * same related documents, commands and exchanges.
     */
    private ObservableList<ISODoc> obsListISODocData;
    private ObservableList<Exchange> obsListExchange;
    private ObservableList<FindCommand> obslistCommand;

    private VBox docISODetailVBox;
    private Label codeTitleLabel;
    private Label codeLabel;
    private Label briefContentLabel;
    private VBox attachFileVBox;
    private CharmListView<AttachFile, String> attachFileListView;
    private Label fieldNameTitleLabel;
    private Text fieldNameLabel;
    private Label recordTypeNameTitleLabel;
    private Text recordTypeNameLabel;
    private Label dueTimeTitleLabel;
    private Text dueTimeLabel;
    private Label ownerNameTitleLabel;
    private Text ownerNameLabel;
    private Label addressFullTitleLabel;
    private Text addressFullLabel;
    private Label receiveTimeTitleLabel;
    private Text receiveTimeLabel;
    private Label apointTimeTitleLabel;
    private Text apointTimeLabel;
    private Label returnTimeTitleLabel;
    private Text returnTimeLabel;
    private Label phoneNumberTitleLabel;
    private Text phoneNumberLabel;
    private Label commandTitleLabel;
    private VBox commandDataVBox;
    private VBox commandComponentVBox;
    private Label docRelatedTitleLabel;
    private VBox docRelatedDataVBox;
    private VBox docRelatedComponentVBox;
    private Label exchangeTitleLabel;
    VBox exchangeDataVBox;
    private VBox exchangeComponentVBox;

    public DocISODetailCell(ObservableList<ISODoc> obsListISODocData,
            ObservableList<Exchange> obsListExchange,
            ObservableList<FindCommand> obslistCommand) {
        // Each helper adds rows into a VBox passed to it, so one instance of each serves every
        // item.
        this.docRelateCell = new DocRelateCellController();
        this.exchangeCell = new ExchangeCellController();
        this.commandISOCell = new CommandISOCellController();

        this.docDetailBundle = ResourceBundle.getBundle(
                "com.dorrira.task.taskdetail.views.taskdetail", DocumentManager.VI_LOCALE);
        listChangeListenerExchangeDataCell = null;
        this.jobHelps = new JobHelps();

        this.obsListISODocData = obsListISODocData;
        this.obsListExchange = obsListExchange;
        this.obslistCommand = obslistCommand;

        // The form is loaded once per cell, and the fields below are found in it by their fx:id
        // through CSS id lookups.
        docISODetailVBox = getView();

        codeTitleLabel = (Label) docISODetailVBox.lookup("#codeTitleLabel");
        codeLabel = (Label) docISODetailVBox.lookup("#codeLabel");
        briefContentLabel = (Label) docISODetailVBox.lookup("#briefContentLabel");
        attachFileVBox = (VBox) docISODetailVBox.lookup("#attachFileVBox");
        // Unchecked cast; the node with this id must be a CharmListView of AttachFile, or a
        // ClassCastException is thrown here.
        attachFileListView = (CharmListView<AttachFile, String>) docISODetailVBox.lookup("#attachFileListView");
        fieldNameTitleLabel = (Label) docISODetailVBox.lookup("#fieldNameTitleLabel");
        fieldNameLabel = (Text) docISODetailVBox.lookup("#fieldNameLabel");
        recordTypeNameTitleLabel = (Label) docISODetailVBox.lookup("#recordTypeNameTitleLabel");
        recordTypeNameLabel = (Text) docISODetailVBox.lookup("#recordTypeNameLabel");
        dueTimeTitleLabel = (Label) docISODetailVBox.lookup("#dueTimeTitleLabel");
        dueTimeLabel = (Text) docISODetailVBox.lookup("#dueTimeLabel");
        ownerNameTitleLabel = (Label) docISODetailVBox.lookup("#ownerNameTitleLabel");
        ownerNameLabel = (Text) docISODetailVBox.lookup("#ownerNameLabel");
        addressFullTitleLabel = (Label) docISODetailVBox.lookup("#addressFullTitleLabel");
        addressFullLabel = (Text) docISODetailVBox.lookup("#addressFullLabel");
        receiveTimeTitleLabel = (Label) docISODetailVBox.lookup("#receiveTimeTitleLabel");
        receiveTimeLabel = (Text) docISODetailVBox.lookup("#receiveTimeLabel");
        apointTimeTitleLabel = (Label) docISODetailVBox.lookup("#apointTimeTitleLabel");
        apointTimeLabel = (Text) docISODetailVBox.lookup("#apointTimeLabel");
        returnTimeTitleLabel = (Label) docISODetailVBox.lookup("#returnTimeTitleLabel");
        returnTimeLabel = (Text) docISODetailVBox.lookup("#returnTimeLabel");
        phoneNumberTitleLabel = (Label) docISODetailVBox.lookup("#phoneNumberTitleLabel");
        phoneNumberLabel = (Text) docISODetailVBox.lookup("#phoneNumberLabel");
        commandTitleLabel = (Label) docISODetailVBox.lookup("#commandTitleLabel");
        commandDataVBox = (VBox) docISODetailVBox.lookup("#commandDataVBox");
        commandComponentVBox = (VBox) docISODetailVBox.lookup("#commandComponentVBox");
        docRelatedTitleLabel = (Label) docISODetailVBox.lookup("#docRelatedTitleLabel");
        docRelatedDataVBox = (VBox) docISODetailVBox.lookup("#docRelatedDataVBox");
        docRelatedComponentVBox = (VBox) docISODetailVBox.lookup("#docRelatedComponentVBox");
        exchangeTitleLabel = (Label) docISODetailVBox.lookup("#exchangeTitleLabel");
        exchangeDataVBox = (VBox) docISODetailVBox.lookup("#exchangeDataVBox");
        exchangeComponentVBox = (VBox) docISODetailVBox.lookup("#exchangeComponentVBox");
    }

    /**
     * Loads docisodetail.fxml next to this class. If reading it throws IOException, the error is
     * logged and an empty VBox is returned so construction can go on.
     */
    public VBox getView() {
        VBox vboxISODetail;
        try {
            vboxISODetail = FXMLLoader.load(DocISODetailCell.class.getResource("docisodetail.fxml"));

        } catch (IOException e) {

            LOGGER.log(Level.FINE, "Not found file docisodetail.fxml");
            vboxISODetail = new VBox();
        }

        return vboxISODetail;
    }

    @Override
    public void updateItem(JobDetail item, boolean empty) {
        super.updateItem(item, empty);

        // An empty or null item clears the graphic but keeps the built form for the next reuse.
        if (item != null && !empty) {
            // Only the exact value "detailtask" picks the task layout; any other value, null
            // included, picks the search layout.
            String screenName = ServiceCache.getValue("screenCurent");
            if ("detailtask".equals(screenName)) {
                setDataForTask(item);
            } else {
                setDataForSearch(item);
            }

            // When noLogin is the string "true", the three list sections are hidden and none of
            // their data is loaded, so no exchange request is sent.
            if ("true".equals(DocumentManager.noLogin)) {
                ComponentUtils.setVisibility(docRelatedComponentVBox, false);
                ComponentUtils.setVisibility(exchangeComponentVBox, false);
                ComponentUtils.setVisibility(commandComponentVBox, false);
            } else {
                ComponentUtils.setVisibility(docRelatedComponentVBox, true);
                ComponentUtils.setVisibility(exchangeComponentVBox, true);
                ComponentUtils.setVisibility(commandComponentVBox, true);

                // Each section first clears the rows left from the item this cell showed before,
                // so rows never pile up across reuses.
                setDataDocRelated();
                setDataExchange();
                setDataCommand();
            }

            setGraphic(docISODetailVBox);
        } else {
            setGraphic(null);
        }
    }

    /**
     * Fills every field, the four time fields included. A time of 0 shows as an empty string
     * instead of a formatted date.
     */
    private void setDataForTask(JobDetail item) {
        codeLabel.setText(item.getCode());
        briefContentLabel.setText(item.getContent());
        DocDetailHelpController.viewFiles(item.getAttchFiles(), attachFileListView,
                docDetailBundle, attachFileVBox);

        fieldNameLabel.setText(item.getFieldName());
        recordTypeNameLabel.setText(item.getRecordTypeName());
        // Due and appointment times use covertDateLongString2, while receive and return times use
        // covertDateLongString.
        dueTimeLabel.setText((item.getDueTime() == 0L) ? "" : DateUtils.covertDateLongString2(item.getDueTime()));
        ownerNameLabel.setText(item.getOwnerName());
        addressFullLabel.setText(item.getAddressFull());
        receiveTimeLabel.setText((item.getReceiveTime() == 0L) ? "" : DateUtils.covertDateLongString(item.getReceiveTime()));
        apointTimeLabel.setText((item.getApointTime() == 0L) ? "" : DateUtils.covertDateLongString2(item.getApointTime()));
        returnTimeLabel.setText((item.getReturnTime() == 0L) ? ""
                : DateUtils.covertDateLongString(item.getReturnTime()));
        phoneNumberLabel.setText(item.getPhoneNumber());
    }

    /**
     * Same as setDataForTask but without the due and return times: their labels are hidden and
     * their text is left as it was.
     */
    private void setDataForSearch(JobDetail item) {
        ComponentUtils.setVisibility(dueTimeTitleLabel, false);
        ComponentUtils.setVisibility(dueTimeLabel, false);
        ComponentUtils.setVisibility(returnTimeTitleLabel, false);
        ComponentUtils.setVisibility(returnTimeLabel, false);

        codeLabel.setText(item.getCode());
        briefContentLabel.setText(item.getContent());
        DocDetailHelpController.viewFiles(item.getAttchFiles(),
                attachFileListView, docDetailBundle, attachFileVBox);

        fieldNameLabel.setText(item.getFieldName());
        recordTypeNameLabel.setText(item.getRecordTypeName());
        ownerNameLabel.setText(item.getOwnerName());
        addressFullLabel.setText(item.getAddressFull());
        receiveTimeLabel.setText((item.getReceiveTime() == 0L) ? "" : DateUtils.covertDateLongString(item.getReceiveTime()));
        apointTimeLabel.setText((item.getApointTime() == 0L) ? "" : DateUtils.covertDateLongString2(item.getApointTime()));
        phoneNumberLabel.setText(item.getPhoneNumber());

    }

    private void setDataDocRelated() {
        // Rows are rebuilt from obsListISODocData on every update. When the list is empty the box
        // is hidden rather than left showing empty space.
        docRelatedDataVBox.getChildren().clear();
        if (obsListISODocData.isEmpty()) {
            ComponentUtils.setVisibility(docRelatedDataVBox, false);
        } else {
            ComponentUtils.setVisibility(docRelatedDataVBox, true);
            for (int i = 0; i < obsListISODocData.size(); i++) {
                docRelateCell.createCellDataForVBox(obsListISODocData.get(i), docRelatedDataVBox);
            }
        }
    }

    /**
     * Starts a new exchange load from page 1, 20 rows per page.
     */
    private void setDataExchange() {
        exchangeDataVBox.getChildren().clear();
        // Raising the counter before loading makes any page chain still running for an earlier
        // item stop adding rows or fetching more pages.
        exchangeLoadId++;
        loadDataExchange(1, 20);
    }

    /**
     * Works like setDataDocRelated, but over obslistCommand and with the command row builder.
     */
    private void setDataCommand() {
        commandDataVBox.getChildren().clear();
        if (obslistCommand.isEmpty()) {
            ComponentUtils.setVisibility(commandDataVBox, false);
        } else {
            ComponentUtils.setVisibility(commandDataVBox, true);
            for (int i = 0; i < obslistCommand.size(); i++) {
                commandISOCell.createCellDataForVBox(obslistCommand.get(i), commandDataVBox);
            }
        }
    }

    /**
     * Fetches one page of exchanges on a new daemon thread, then draws its rows and starts the
     * next page while rows remain. Account entries 0 to 3 give the base of the service URL and
     * three more request values, and the rows are sorted by "createDate".
     */
    final void loadDataExchange(int page, int count) {
        // Captured before the thread starts, so each later check compares against the load that
        // asked for this page.
        final int loadId = exchangeLoadId;
        Runnable taskR = () -> {
            ObservableList<ExchangeData> obsListGluonConnectExchangeData
                    = this.jobHelps.stnmtGetExchange(
                            DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-exchange",
                            DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                            DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                            DocumentManager.OBSERVABLELIST_ACCOUNT.get(3),
                            ServiceCache.getValue("STNMT_CODE"),
                            page, count, "createDate", true);
            // Rows are drawn only when the returned list reports a change, not straight after the
            // call returns.
            obsListGluonConnectExchangeData
                    .addListener(new ListChangeListener<ExchangeData>() {

                        @Override
                        public void onChanged(ListChangeListener.Change<? extends ExchangeData> c) {
                            // Only the first element of the changed list is read. The change is
                            // ignored if a newer load has started or that element holds no
                            // exchange list.
                            if (loadId == exchangeLoadId && c.getList().get(0).getList() != null) {
                                ExchangeData exchangeData = c.getList().get(0);

                                // An empty page leaves the box as it is and stops paging.
                                if (!exchangeData.getList().isEmpty()) {
                                    ComponentUtils.setVisibility(exchangeDataVBox, true);
                                    List<Exchange> exchanges = exchangeData.getList();
                                    for (Exchange exchange : exchanges) {
                                        exchangeCell.createCellDataForVBox(exchange, exchangeDataVBox);
                                    }

                                    // more exchanges remain on the server: load the next page
                                    if ((exchangeData.getCount() - count * page) > 0) {
                                        // Paging rule with a total count of 45 and 20 rows per
                                        // page: page 1 leaves 45 − 20 = 25, so page 2 loads; page
                                        // 2 leaves 45 − 40 = 5, so page 3 loads; page 3 gives 45 −
                                        // 60 < 0 and stops. The call waits one second before the
                                        // next page.
                                        ThreadUtils.delay(1000);
                                        // Checked again after the wait, since a new load may have
                                        // started during the one-second delay.
                                        if (loadId == exchangeLoadId) {
                                            loadDataExchange(page + 1, count);
                                        }
                                    }
                                }
                            }
                        }
                    });
        };

        Thread thread = new Thread(taskR);
        // As a daemon thread, a pending page load does not keep the JVM running at exit.
        thread.setDaemon(true);
        thread.start();
    }

}
