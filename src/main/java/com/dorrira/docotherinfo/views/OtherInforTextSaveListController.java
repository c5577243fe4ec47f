/*
 * Shows the saved text entries of the first OtherInfor in OtherInfoCell.otherInforList as a column
 * of cells, one per entry. initialize, which FXMLLoader calls after injecting the @FXML fields,
 * sets up the skin on iOS and attaches the view's lifecycle handlers. On each show the entries are
 * rebuilt, and the back target is read from ServiceCache under "temp_view". While showing, the app
 * bar gets a title and a back button that goes to that target. On hide the cells are removed.
 */
package com.dorrira.docotherinfo.views;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.down.plugins.ModeTextField;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.docdetail.views.OtherInfoCell;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.otherinfor.model.OtherInfor;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.NSSScrollPaneSkin;
import com.dorrira.util.TextAreaDetector;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.VBox;

public class OtherInforTextSaveListController {
    private static final Logger LOGGER = Logger.getLogger(OtherInforTextSaveListController.class.getName());
    private ResourceBundle otherInfoBundle;

    @FXML
    private ScrollPane infoTextSaveScrollPane;
    @FXML
    private VBox infoTextSaveVBox;
    @FXML
    public AppBar nssAppBar;
    @FXML
    private View infoTextSaveView;
    /**
     * View key read from ServiceCache on every show; the back button passes it to
     * HelpSwitchView.prepareEventGoToNext.
     */
    private String checkViewString;

    /**
     * One cell controller builds every entry's cell; each call adds to the VBox it is given.
     */
    private OtherInforTextSaveCellController otherInforTextSaveCellController = new OtherInforTextSaveCellController();

    public void initialize() {
        otherInfoBundle = ResourceBundle.getBundle("com.dorrira.docotherinfo.views.otherinfo",DocumentManager.VI_LOCALE);
        initialComponent();
        initialOnShown();
        initialShowing();
        initialOnHidden();
    }

    private void initialOnShown() {
        infoTextSaveView.setOnShown(event -> {
            // Read on each show rather than once, so the back target follows whatever the previous
            // screen cached before navigating here.
            checkViewString = ServiceCache.getValue("temp_view");
            initData();
        });
    }

    private void initialComponent() {
        TransitionUtils.setTransitionView(infoTextSaveView);
        if (Platform.isIOS()){
            infoTextSaveScrollPane.setSkin(new NSSScrollPaneSkin(infoTextSaveScrollPane));
            TextAreaDetector.Lookup(infoTextSaveView).settingTextArea(ModeTextField.TEXT_AREA);
        }
    }

    private void initialShowing(){
        infoTextSaveView.showingProperty().addListener((observable, oldValue, newValue) -> {
            // Acts only when the view becomes showing; clear() drops the previous screen's app bar
            // content before the title and back icon are set.
            if (newValue) {
                ComponentUtils.setVisibleAppBar();
                nssAppBar.clear();
                nssAppBar.setTitleText(otherInfoBundle.getString("infoTextSaves"));
                nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(e -> {
                    // A positive selected-task count is reset to zero before leaving; zero or
                    // negative values are left as they are.
                    if ( DocumentManager.COUNTSELECTED_TASK > 0){
                        DocumentManager.COUNTSELECTED_TASK = 0;
                    }
                    HelpSwitchView.prepareEventGoToNext(checkViewString);
                }));
            }
        });
    }

    private void initialOnHidden(){
        // Together with the clear at the start of initData, this keeps repeated shows from
        // stacking duplicate cells.
        infoTextSaveView.setOnHidden(event -> infoTextSaveVBox.getChildren().clear());
    }
    private void initData(){
        infoTextSaveVBox.getChildren().clear();
        // Only the first element is used, and the list must be non-empty here or get(0) throws
        // IndexOutOfBoundsException.
        OtherInfor otherInfor = OtherInfoCell.otherInforList.get(0);
        // A null or empty entry list leaves the VBox empty; otherwise cells are added in list
        // order.
        if (otherInfor.getInfoTextSave() != null && !otherInfor.getInfoTextSave().isEmpty()){
            for (int i = 0; i < otherInfor.getInfoTextSave().size(); i++) {
                otherInforTextSaveCellController.creatCellInforTextSave(otherInfor.getInfoTextSave().get(i),infoTextSaveVBox);
            }
        }
    }

    public View getView(){
        View view;
        try {
            // Loading the FXML creates a fresh controller whose initialize runs as part of this
            // call.
            view = (View) FXMLLoader.load(OtherInforTextSaveListController.class.getResource("infotextsavelist.fxml"));
        } catch (IOException e) {
            LOGGER.log(Level.FINE,"Not found file infotextsavelist.fxml");
            e.printStackTrace();
            // On a load failure the caller still gets a non-null, empty View.
            view = new View();
        }
        return view;
    }

}
