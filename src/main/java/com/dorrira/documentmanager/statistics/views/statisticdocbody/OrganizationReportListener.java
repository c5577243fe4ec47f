/*
 * Fills the organization-wide statistic summary from the first report in the watched list. On the
 * JavaFX thread it copies each total and its code from that report into the controller: each code
 * becomes a box's id and each count becomes a label's text. The percentage shown depends on the
 * application id. After its first notification the listener removes itself from the list it was
 * registered on.
 */
package com.dorrira.documentmanager.statistics.views.statisticdocbody;

import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.documentmanager.model.statistics.OrganizationDocReport;
import com.dorrira.documentmanager.model.statistics.OrganizationDocReports;

import javafx.application.Platform;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;

/**
 * Holds the controller whose nodes it writes and the list it must detach from; both are set once
 * in the constructor and never replaced.
 */
class OrganizationReportListener implements ListChangeListener<OrganizationDocReports> {

    final StatisticBodyController statisticBodyController;
    final ObservableList observableListGluonConnect;

    OrganizationReportListener(StatisticBodyController statisticBodyController, ObservableList observableListGluonConnect) {
        this.statisticBodyController = statisticBodyController;
        this.observableListGluonConnect = observableListGluonConnect;
    }

    @Override
    public void onChanged(Change<? extends OrganizationDocReports> c) {
        // Only the first element is read; a null there skips the UI update but not the detach
        // below.
        if (c.getList().get(0) != null) {
            Platform.runLater(() -> {
                OrganizationDocReport organizationDocFromReport = c.getList().get(0).getData();
                // Every pair below follows the same pattern: the code goes into the box id and the
                // count into the label text, both through String.valueOf.
                statisticBodyController.countAllVBox.setId(String.valueOf(organizationDocFromReport.getTotalCode()));
                statisticBodyController.countAllNumberLabel.setText(String.valueOf(organizationDocFromReport.getTotal()));
                // One application id shows the late rate and every other id shows the on-time
                // rate; either way a percent sign is appended to the rate's string form, so a rate
                // that prints as 12.5 is shown as 12.5%.
                if (DocumentManager.APP_ID.equals("com.dorrira.vpdtstttthcm")) {
                    statisticBodyController.percentNumberLabel.setText(String.valueOf(organizationDocFromReport.getRateLate()) + "%");
                } else {
                    statisticBodyController.percentNumberLabel.setText(String.valueOf(organizationDocFromReport.getRateOnTime()) + "%");
                }
                statisticBodyController.totalProcessedVBox.setId(String.valueOf(organizationDocFromReport.getProcessedCode()));
                statisticBodyController.totalProcessedNumberLabel.setText(String.valueOf(organizationDocFromReport.getProcessed()));
                statisticBodyController.inProcessedVBox.setId(String.valueOf(organizationDocFromReport.getProcessedOnTimeCode()));
                statisticBodyController.inProcessedNumberLabel.setText(String.valueOf(organizationDocFromReport.getProcessedOnTime()));
                statisticBodyController.lateDeadlineVBox.setId(String.valueOf(organizationDocFromReport.getProcessedLateCode()));
                statisticBodyController.lateDeadlineNumberLabel.setText(String.valueOf(organizationDocFromReport.getProcessedLate()));
                statisticBodyController.totalNoProcessVBox.setId(String.valueOf(organizationDocFromReport.getInProcessCode()));
                statisticBodyController.totalNoProcessNumberLabel.setText(String.valueOf(organizationDocFromReport.getInProcess()));
                statisticBodyController.inNoProcessVBox.setId(String.valueOf(organizationDocFromReport.getInProcessOnTimeCode()));
                statisticBodyController.inNoProcessNumberLabel.setText(String.valueOf(organizationDocFromReport.getInProcessOnTime()));
                statisticBodyController.pastDeadlineVBox.setId(String.valueOf(organizationDocFromReport.getInProcessLateCode()));
                statisticBodyController.pastDeadlineNumberLabel.setText(String.valueOf(organizationDocFromReport.getInProcessLate()));
            });
        }
        // Detaching here makes the listener one-shot; it has to be registered again for another
        // refresh to reach the UI.
        observableListGluonConnect.removeListener(statisticBodyController.organizationReportListener);
    }
}
