package com.dorrira.documentmanager.statistics.views.statisticinstruction;

import com.airhacks.afterburner.views.FXMLView;

/**
 * Lớp danh sách các chức năng được thông báo
 */
public class InstructionListView extends FXMLView {

    @Override
    protected String getConventionalName(boolean lowercase) {
        // Resources are looked up under this name instead of one derived from the class name.
        return "statistic_instruction_list";
    }
}
