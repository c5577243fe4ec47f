package com.dorrira.documentmanager.statistics.views.statisticinstruction;

import com.airhacks.afterburner.views.FXMLView;

/**
 * View chứa các FXML thống kê của tab này
 */
public class InstructionMonthView extends FXMLView{
    
    @Override
    protected String getConventionalName(boolean lowercase){
        // Replaces the class-derived name, so afterburner loads the statisticinstruction_month
        // resources.
        return "statisticinstruction_month";
    }
    
}
