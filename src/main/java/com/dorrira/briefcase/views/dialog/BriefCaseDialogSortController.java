/*
 * Runs the sort popup of the briefcase list, with one up and one down entry, each shown as a label
 * plus a radio button. getFXMLLoaderSort returns the loader for the layout. initViewSortBriefCase
 * stores the list presenter, sets the texts, groups the two buttons and marks the direction the
 * presenter holds. initActionSortBriefCase routes clicks to sortBriefCase. That method stores the
 * new direction in the presenter, reruns the search and moves the mark. initViewSortBriefCase must
 * come first, because the handlers use the stored presenter.
 */
package com.dorrira.briefcase.views.dialog;

import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.briefcase.views.BriefCaseListPresenter;
import com.dorrira.documentmanager.DocumentManager;

import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.VBox;

public class BriefCaseDialogSortController {
    
    /**
     * Null until initViewSortBriefCase runs, and sortBriefCase depends on it.
     */
    private BriefCaseListPresenter briefCaseListPresenter;
    
    @FXML private View diaLogSortView;
    @FXML private VBox dialogSortGridPane;
    @FXML private VBox dialogSortVBox;
    @FXML private Label titleLabel;
    @FXML private Label downTimeLabel;
    @FXML private Label upTimeLabel;
    @FXML private RadioButton downTimeRadioButton;
    @FXML private RadioButton upTimeRadioButton;

    /**
     * Same bundle as the detail dialog, but this dialog reads the "downtitle" and "uptitle" keys
     * for its entries.
     */
    private ResourceBundle briefcaseBundle = ResourceBundle.getBundle("com.dorrira.briefcase.views.briefcase", DocumentManager.VI_LOCALE);
    /**
     * Grouping the two buttons makes them exclusive, so selecting one clears the other.
     */
    private ToggleGroup group = new ToggleGroup();
    
    public FXMLLoader getFXMLLoaderSort(){
        FXMLLoader fxmlLoader = new FXMLLoader();
        fxmlLoader.setLocation(BriefCaseDialogSortController.class.getResource("briefcasedialogsort.fxml"));
        return fxmlLoader;
    }
    
    public void initViewSortBriefCase(BriefCaseListPresenter briefCaseListPresenter){
        
        this.briefCaseListPresenter = briefCaseListPresenter;
        
        // Binding language. (Ngôn ngữ)
        
        titleLabel.setText(briefcaseBundle.getString("dialogtitlesoft"));
        downTimeLabel.setText(briefcaseBundle.getString("downtitle"));
        upTimeLabel.setText(briefcaseBundle.getString("uptitle"));
        
        // Radio group:
        
        downTimeRadioButton.setToggleGroup(group);
        upTimeRadioButton.setToggleGroup(group);
        
        // Check select:
        
        if(briefCaseListPresenter.isFilterAscending()){
            upTimeRadioButton.setSelected(true);
            // Only the "selected" marker moves; the other style classes of the labels are kept.
            downTimeLabel.getStyleClass().remove("selected");
            // The contains check keeps "selected" listed at most once, however often this method
            // runs.
            if(!upTimeLabel.getStyleClass().contains("selected")) upTimeLabel.getStyleClass().add("selected");
        }
        else{
            downTimeRadioButton.setSelected(true);
            
            upTimeLabel.getStyleClass().remove("selected");
            if(!downTimeLabel.getStyleClass().contains("selected")) downTimeLabel.getStyleClass().add("selected");
        }
    }
    
    /**
     * Label releases and radio actions share sortBriefCase; true means up (ascending) and false
     * means down.
     */
    public void initActionSortBriefCase() {

        //Down Time
        this.downTimeLabel.setOnMouseReleased(event -> {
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
     * The popup closes before the direction is stored and onSearchFilter(0L, 0L, 0L) reruns the
     * search. The marks then follow the flag read back from the presenter, not the argument.
     */
    private void sortBriefCase(boolean bool) {
        briefCaseListPresenter.hideSortPopup();
        briefCaseListPresenter.setFilterAscending(bool);
        briefCaseListPresenter.onSearchFilter(0L, 0L, 0L);
        
        if(briefCaseListPresenter.isFilterAscending()){
            // setSelected does not fire onAction, so this does not trigger another sort.
            upTimeRadioButton.setSelected(true);
            downTimeLabel.getStyleClass().remove("selected");
            if(!upTimeLabel.getStyleClass().contains("selected")) upTimeLabel.getStyleClass().add("selected");
        }
        else{
            downTimeRadioButton.setSelected(true);
            upTimeLabel.getStyleClass().remove("selected");
            if(!downTimeLabel.getStyleClass().contains("selected")) downTimeLabel.getStyleClass().add("selected");
        }
    
    }
    
}
