/*
 * Builds one dashboard card that summarises a single year. The constructor loads
 * dashboard_component2.fxml, finds its labels and panes by fx:id, maps the type key to a service
 * path and then requests that year's statistics. Statistics arrive through an observable list, and
 * its listener switches between the data pane and the no-data pane. Tapping the title stores the
 * path and type in ServiceCache and moves to "dashboardhoso". Tapping the hotline count stores
 * that count and moves to "hotlinelist".
 */
package com.dorrira.dashboard.views;

import com.dorrira.dashboard.model.StatisticBrief;
import com.dorrira.dashboard.model.StatisticBriefs;
import com.dorrira.dashboard.repository.DashboardHelps;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;

import java.io.IOException;
import java.util.Calendar;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.VBox;

public class DashboardReflectVBox extends VBox {

    /**
     * The year is fixed at construction and sets both bounds of the requested date range.
     */
    private int year;
    private VBox contentVBox;
    private Label processByOrgTitleLabel;
    private Label receivedTitleLabel;
    private Label receivedLabel;
    private Label inDueTitleLabel;
    private Label inDueLabel;
    private Label processedTitleLabel;
    private Label processedLabel;
    private VBox titleAnchorPane;
    private VBox dataVBox;
    private VBox nodataVBox;
    /**
     * This stays null for any type other than the four handled in the switch below.
     */
    private String urlData;

    public DashboardReflectVBox(String type, int year, String titleText) {
        this.year = year;
        // Each of the looked-up ids must exist in the FXML. If a lookup returns null, the setText
        // calls below throw NullPointerException.
        contentVBox = getView();
        processByOrgTitleLabel = (Label) contentVBox.lookup("#processByOrgTitleLabel");
        receivedTitleLabel = (Label) contentVBox.lookup("#receivedTitleLabel");
        receivedLabel = (Label) contentVBox.lookup("#receivedLabel");
        inDueTitleLabel = (Label) contentVBox.lookup("#inDueTitleLabel");
        inDueLabel = (Label) contentVBox.lookup("#inDueLabel");
        processedTitleLabel = (Label) contentVBox.lookup("#processedTitleLabel");
        processedLabel = (Label) contentVBox.lookup("#processedLabel");
        titleAnchorPane = (VBox) contentVBox.lookup("#titleAnchorPane");
        dataVBox = (VBox) contentVBox.lookup("#dataVBox");
        nodataVBox = (VBox) contentVBox.lookup("#nodataVBox");

        // The title and the year are joined with no separator, so titleText must carry its own
        // trailing space.
        processByOrgTitleLabel.setText((titleText + year).toUpperCase());
        // setManaged(false) also takes the pane out of layout, so it uses no space until the
        // listener decides which pane to show.
        nodataVBox.setVisible(false);
        nodataVBox.setManaged(false);

        // This is a switch on a String, so a null type throws NullPointerException. TYPE_EVALUATE
        // and any unknown key fall to default and leave urlData unset.
        switch (type) {
            case DashboardController.TYPE_VIOLATION:
                urlData = DashboardController.URL_VIOLATION_ORDER;
                break;
            case DashboardController.TYPE_HOTLINE:
                urlData = DashboardController.URL_HOTLINE;
                break;
            case DashboardController.TYPE_COMPLAIN:
                urlData = DashboardController.URL_COMPLAIN;
                break;
            case DashboardController.TYPE_ISO:
                urlData = DashboardController.URL_ISO;
                break;
            default:
                break;
        }

        // consume() stops the release event from reaching parent nodes. The cache keys are written
        // before prepareEventGoToNext so that the next view can read them.
        titleAnchorPane.setOnMouseReleased(e -> {
            e.consume();
            ServiceCache.setKeyValue("dashboard_brief_value", urlData);
            ServiceCache.setKeyValue("statistics_by_month_type1", "type1");
            ServiceCache.setKeyValue("statistics_by_month_type", type);
            DocumentManager.simpleBooleanProperty_transiton_EventBack.set(false);
            HelpSwitchView.prepareEventGoToNext("dashboardhoso");
        });

        // The request starts before contentVBox is added to this box, but the labels are only
        // filled later, from the list listener.
        initStatisticBriefs();
        this.getChildren().add(contentVBox);
    }

    public void initStatisticBriefs() {
        // Calendar months are zero-based, so 0 is January and 11 is December. For year Y the range
        // runs from the start of 1 January Y to the end of 31 December Y.
        Calendar c = Calendar.getInstance();
        c.set(year, 0, 1, 0, 0, 0);
        // Calendar.set does not change milliseconds, so they are set explicitly. The bounds then
        // run from .000 at the start to .999 at the end, an inclusive range in the device's
        // default time zone.
        c.set(Calendar.MILLISECOND, 0);
        long firstLong = c.getTimeInMillis();
        c.set(year, 11, 31, 23, 59, 59);
        c.set(Calendar.MILLISECOND, 999);
        long lastLong = c.getTimeInMillis();

        DashboardHelps dashboardHelps = new DashboardHelps();
        // The request URL is account entry 0 plus urlData, and entries 1 to 3 are passed on as
        // further arguments. The account list must therefore hold at least four entries.
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (Boolean internet) -> {
            if (internet) {
                ObservableList<StatisticBriefs> getStatisticBriefs = dashboardHelps.getStatisticBriefs(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + urlData,
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(3),
                        firstLong,
                        lastLong);
                // The labels are set only when the list fires a change. The listener reads element
                // 0 alone, and a null getData() shows the no-data pane instead.
                getStatisticBriefs.addListener((ListChangeListener.Change<? extends StatisticBriefs> change) -> {
                    if (getStatisticBriefs != null && getStatisticBriefs.get(0).getData() != null) {
                        dataVBox.setVisible(true);
                        dataVBox.setManaged(true);
                        nodataVBox.setVisible(false);
                        nodataVBox.setManaged(false);

                        StatisticBrief statisticBrief = getStatisticBriefs.get(0).getData();
                        // The received and processed labels get fixed text. Only inDueLabel shows
                        // a value from the response, the received count.
                        receivedTitleLabel.setText("1022");
                        receivedLabel.setText(String.valueOf("0"));

                        processedTitleLabel.setText("Phản ánh");
                        processedLabel.setText(String.valueOf("0"));

                        inDueTitleLabel.setText("Đường dây nóng");
                        inDueLabel.setText(String.valueOf(statisticBrief.getReceived()));
                        // Each change event assigns this handler again, replacing the earlier one.
                        // The count is stored as a string under "hotlinecount".
                        inDueLabel.setOnMouseClicked((e) -> {
                            e.consume();
                            ServiceCache.setKeyValue("hotlinecount", String.valueOf(statisticBrief.getReceived()));
                            HelpSwitchView.prepareEventGoToNext("hotlinelist");
                        });
                    } else {
                        dataVBox.setVisible(false);
                        dataVBox.setManaged(false);
                        nodataVBox.setVisible(true);
                        nodataVBox.setManaged(true);
                    }
                });
            }
        });
    }

    /**
     * The FXML path is resolved relative to ItemDashboardTwo's package. On IOException the method
     * returns an empty VBox.
     */
    public VBox getView() {
        VBox box;
        try {
            box = FXMLLoader.load(ItemDashboardTwo.class.getResource("dashboard_component2.fxml"));
        } catch (IOException ex) {
            ex.printStackTrace();
            box = new VBox();
        }
        return box;
    }
}
