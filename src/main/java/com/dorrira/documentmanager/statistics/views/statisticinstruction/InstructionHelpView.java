package com.dorrira.documentmanager.statistics.views.statisticinstruction;

import com.airhacks.afterburner.views.FXMLView;

/**
 * Lấy ra chi tiết của của các chức năng được thông báo
 */
public class InstructionHelpView extends FXMLView {

}
