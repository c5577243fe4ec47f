/*
 * Reuses the search-result detail screen for documents opened from a task and replaces only its
 * showing behavior. On each showing, it rebuilds the app bar with a back button that sets
 * DocumentManager.DETAIL_TASK_VIEW to 1, switches to the detailtask view and clears the result
 * list on the JavaFX thread. The remaining lifecycle hooks come from the parent screen.
 */
package com.dorrira.task.taskdetail.views;

import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.documentmanager.search.searchdetail.views.SearchDetailDocSendResultController;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.ScrollListener;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;
import java.util.ResourceBundle;
import java.util.logging.Level;

import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.fxml.FXMLLoader;

public class TaskDetailDocSendResultController extends SearchDetailDocSendResultController {

    public TaskDetailDocSendResultController() {
    }

    @Override
    public void initialize() {
        // The bundle comes from the parent's package with the fixed Vietnamese locale, so the
        // labels below use the search-detail keys.
        searchDetailBundle = ResourceBundle.getBundle("com.dorrira.documentmanager.search.searchdetail.views.searchdetail", DocumentManager.VI_LOCALE);
        TransitionUtils.setTransitionView(searchDetailView);
        super.initializeOnShowing();
        // Called without super, so this class's showing listener is the one registered here.
        initializeShowing();        
        super.initializeOnShown();
        super.initializeOnHidden();
    }

    
    @Deprecated
    @Override
    public View getView() {
        View view;
        try {
            view = (View) FXMLLoader.load(TaskDetailDocSendResultController.class.getResource("taskdetaildocsendresult.fxml"));
        } catch (IOException ex) {
            LOGGER.log(Level.SEVERE, "Failed to load layout taskdetaildocsendresult.fxml", ex);
            ex.printStackTrace();
            view = new View();
        }
        return view;
    }

    /**
     * Thiết đặt khi view được hiển thị
     */
    @Override
    public void initializeShowing() {
        searchDetailView.showingProperty().addListener((value, oldValue, newValue) -> {
            if (newValue) {
                ComponentUtils.setVisibleAppBar();
                nssAppBar.clear();
                // setNavIcon is called again below with the back arrow, which takes the place of
                // this menu button.
                nssAppBar.setNavIcon(MaterialDesignIcon.MENU.button(
                        (ActionEvent e) -> MobileApplication.getInstance().getDrawer().open())
                );
                nssAppBar.setTitleText(searchDetailBundle.getString("searchdetail"));
                nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(
                        (ActionEvent e) -> {
                            // Sets DETAIL_TASK_VIEW before the switch; obsList is cleared
                            // afterwards on the JavaFX thread.
                            DocumentManager.DETAIL_TASK_VIEW = 1;
                            HelpSwitchView.prepareEventGoToNext("detailtask");
                            Platform.runLater(() -> {
                                obsList.clear();
                            });
                        }
                ));
            }
            // These steps sit outside the if, so they run on every change of showing, hiding
            // included; setOnSelectionChanged replaces the earlier handler each time.
            ScrollListener scrollHistory = new ScrollListener(historyDetailTreeView);
            detailTab.setText(searchDetailBundle.getString("detailtab"));
            historyTab.setText(searchDetailBundle.getString("historytab"));
            // Tab selection-changed fires both when the history tab is selected and when it is
            // left, so onChangeTabHistory runs in both cases.
            historyTab.setOnSelectionChanged(event -> {
                onChangeTabHistory();
            });
        });
    }
}
