/*
 * Runs the sort popup of the task detail screen, which offers six radio choices but acts only on
 * the two deadline ones. getFXMLLoaderSort gives the loader for the layout. initViewSortBriefCase
 * stores the presenter, sets the label texts from the bundle, joins all six buttons into one
 * toggle group and marks the deadline direction the presenter already holds.
 * initActionSortBriefCase then sends clicks on the deadline labels and buttons to sortBriefCase.
 * Because sortBriefCase uses the stored presenter, initViewSortBriefCase must run before any of
 * those handlers fires.
 */
package com.dorrira.briefcase.views.dialog;

import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.briefcase.views.BriefCaseDetailPresenter;
import com.dorrira.documentmanager.DocumentManager;

import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.VBox;

public class BriefCaseDetailTaskDialogSortController {
    
    /**
     * Set by initViewSortBriefCase and read by sortBriefCase; it stays null until that call has
     * run.
     */
    private BriefCaseDetailPresenter briefCaseDetailPresenter;
    
    @FXML private View diaLogSortView;
    @FXML private VBox dialogSortGridPane;
    @FXML private VBox dialogSortVBox;
    @FXML private Label titleLabel;
    @FXML private Label downTimeLabel;
    @FXML private Label upTimeLabel;
    @FXML private Label userDownLabel;
    @FXML private Label userUpLabel;
    @FXML private Label contentTaskDownLabel;
    @FXML private Label contentTaskUpLabel;
    @FXML private RadioButton downTimeRadioButton;
    @FXML private RadioButton upTimeRadioButton;
    @FXML private RadioButton userDownRadioButton;
    @FXML private RadioButton userUpRadioButton;
    @FXML private RadioButton contentTaskDownRadioButton;
    @FXML private RadioButton contentTaskUpRadioButton;

    /**
     * Loaded once when the controller is created; getString throws MissingResourceException if a
     * key is absent.
     */
    private ResourceBundle briefcaseBundle = ResourceBundle.getBundle("com.dorrira.briefcase.views.briefcase", DocumentManager.VI_LOCALE);
    /**
     * One group per controller, so selecting any of the six buttons clears the other five.
     */
    private ToggleGroup group = new ToggleGroup();
    
    public FXMLLoader getFXMLLoaderSort(){
        FXMLLoader fxmlLoader = new FXMLLoader();
        // The path is resolved against the package of BriefCaseDialogSortController, which is this
        // class's package too; the loader is returned without being loaded.
        fxmlLoader.setLocation(BriefCaseDialogSortController.class.getResource("briefcasedetailtaskdialogsort.fxml"));
        return fxmlLoader;
    }
    
    public void initViewSortBriefCase(BriefCaseDetailPresenter briefCaseDetailPresenter){
        
        this.briefCaseDetailPresenter = briefCaseDetailPresenter;
        
        // Binding language. (Ngôn ngữ)
        
        titleLabel.setText(briefcaseBundle.getString("dialogtitlesoft"));
        downTimeLabel.setText(briefcaseBundle.getString("downDeadline"));
        upTimeLabel.setText(briefcaseBundle.getString("upDeadline"));
        userDownLabel.setText(briefcaseBundle.getString("downUser"));
        userUpLabel.setText(briefcaseBundle.getString("upUser"));
        contentTaskDownLabel.setText(briefcaseBundle.getString("downContentTask"));
        contentTaskUpLabel.setText(briefcaseBundle.getString("upContentTask"));
        
        // Radio group:
        
        downTimeRadioButton.setToggleGroup(group);
        upTimeRadioButton.setToggleGroup(group);
        userDownRadioButton.setToggleGroup(group);
        userUpRadioButton.setToggleGroup(group);
        contentTaskDownRadioButton.setToggleGroup(group);
        contentTaskUpRadioButton.setToggleGroup(group);
        
        // Check select:
        
        if(briefCaseDetailPresenter.isFilterAscending()){
            upTimeRadioButton.setSelected(true);
            // Only "selected" is removed from the other label, so its base style classes stay;
            // repeated calls can also list "selected" more than once.
            downTimeLabel.getStyleClass().removeAll("selected");
            upTimeLabel.getStyleClass().add("selected");
        }
        else{
            downTimeRadioButton.setSelected(true);
            
            upTimeLabel.getStyleClass().removeAll("selected");
            downTimeLabel.getStyleClass().add("selected");
        }
    }
    
    /**
     * Only the deadline label and radio pairs get handlers; each passes true for up (ascending)
     * and false for down.
     */
    public void initActionSortBriefCase() {

        //Down Time
        this.downTimeLabel.setOnMouseReleased(event -> {
            // Consuming stops the release from also reaching parent nodes.
            event.consume();
            sortBriefCase(false);
        });
        
        //Up Time
        this.upTimeLabel.setOnMouseReleased(event -> {
            event.consume();
            sortBriefCase(true);
        });
        
        // Radio Toggle Down
        this.downTimeRadioButton.setOnAction(event -> {
            event.consume();
            sortBriefCase(false);
        });
        
        // Radio Toggle Up
        this.upTimeRadioButton.setOnAction(event -> {
            event.consume();
            sortBriefCase(true);
        });

    }

    /**
     * The popup is hidden, then the direction is stored, then onSearchFilter(0L, 0L, 0L) reruns
     * the search. The marks are set afterwards from the value read back. For example, releasing
     * upTimeLabel passes true, which selects upTimeRadioButton and adds "selected" to upTimeLabel.
     */
    private void sortBriefCase(boolean bool) {
        briefCaseDetailPresenter.hideSortPopup();
        briefCaseDetailPresenter.setFilterAscending(bool);
        briefCaseDetailPresenter.onSearchFilter(0L, 0L, 0L);
        
        if(briefCaseDetailPresenter.isFilterAscending()){
            // setSelected does not fire onAction, so this does not call sortBriefCase again.
            upTimeRadioButton.setSelected(true);
            downTimeLabel.getStyleClass().removeAll("selected");
            upTimeLabel.getStyleClass().add("selected");
        }
        else{
            downTimeRadioButton.setSelected(true);
            upTimeLabel.getStyleClass().removeAll("selected");
            downTimeLabel.getStyleClass().add("selected");
        }
    
    }
    
}
