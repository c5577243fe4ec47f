/*
 * Controller for the instruction statistics view, wired by FXML. It puts the month view into
 * monthTab and rebuilds the app bar each time the view is shown. initialize registers the view for
 * transitions and stores a loading-wait controller in a static field. It also hooks the showing
 * events. The month content is set once at initialization and again on every showing, after a
 * connectivity check. One static InstructionMonthController serves every instance of this class.
 */
package com.dorrira.documentmanager.statistics.views.statisticinstruction;

import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.notification.views.NotificationHelp;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;

public class InstructionController {
    /**
     * Public and static, and replaced on each initialize call, so it refers to the most recently
     * initialized view.
     */
    public static LoadDataWaitController LOADDATAWAITCONTROLLER;
    private static InstructionMonthController statisticInstructionMonthController = new InstructionMonthController();

    @FXML
    private View statisticView;
    @FXML
    private TabPane statisticTabPane;
    @FXML
    private Tab monthTab;
    @FXML
    private AppBar nssAppBar;

    /**
     * Loads a new view from statisticinstruction.fxml. On IOException it logs the error and
     * returns an empty View.
     */
    @Deprecated
    public View getView() {
        View view;
        try {
            view = (View) FXMLLoader.load(InstructionController.class.getResource("statisticinstruction.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            view = new View();
        }

        return view;
    }

    public void initialize() {
        TransitionUtils.setTransitionView(statisticView);
        LOADDATAWAITCONTROLLER = new LoadDataWaitController(statisticView);

        statisticView.setOnShowing(event -> {
            ConnectivityServiceWifiAndCellPhoneData.checkWifiOrCellPhoneDataStackPane();
            // getView is called on the shared month controller at each showing, so the tab content
            // is replaced every time the view opens.
            monthTab.setContent(statisticInstructionMonthController.getView());
        });
        statisticView.showingProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue) {
                ComponentUtils.setVisibleAppBar();
                // The app bar is cleared first so repeated showings do not stack duplicate action
                // items. The nav icon then opens the application drawer, and a notification icon
                // is added with its key.
                nssAppBar.clear();
                nssAppBar.setNavIcon(MaterialDesignIcon.MENU.button(event -> MobileApplication.getInstance().getDrawer().open()));
                nssAppBar.setTitleText("Thống kê chỉ đạo");
                nssAppBar.getActionItems().add(new NotificationHelp().createIconNotify("bakcnotify_sratisticdocfrom"));
            }
        });

        //Tab month
        monthTab.setContent(statisticInstructionMonthController.getView());
    }
}
