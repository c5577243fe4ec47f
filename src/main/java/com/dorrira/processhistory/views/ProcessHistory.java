/*
 * Controller for a detail panel loaded from historyhandledetail.fxml that shows either a
 * HistoryData entry or a JobCycle entry in the same labels. FXMLLoader injects the @FXML fields
 * and then calls initialize, which sets the row titles from a resource bundle and hides the
 * execution-time, email and phone rows. initData fills the labels for a history entry;
 * ProcessHistoryCellController calls it through ComponentUtils.processHistory. initJobCycleData
 * turns the panel into a job-cycle layout: it replaces the titles, hides the status, view-date and
 * role rows, and shows the contact rows only when a login is in use. Both fill methods need
 * initialize to have run first.
 */
package com.dorrira.processhistory.views;

import com.gluonhq.charm.down.Services;
import com.gluonhq.charm.down.plugins.DialerService;
import com.gluonhq.charm.down.plugins.NSSMailService;
import com.gluonhq.charm.glisten.animation.BounceInRightTransition;
import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.history.model.HistoryData;
import com.dorrira.job.model.JobCycle;
import com.dorrira.modelcalendar.util.DateUtil;
import com.dorrira.util.ComponentUtils;

import java.io.IOException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

public class ProcessHistory {
    
    /**
     * Used only when getView cannot load its layout.
     */
    private static final Logger LOGGER = Logger.getLogger(ProcessHistory.class.getName());
    
    @FXML
    private Label processerTitleLabel;
    @FXML
    private Text processerLabel;
    @FXML
    private HBox statusHBox;
    @FXML
    private Label roleNameTitleLabel;
    @FXML
    private Label roleNameLabel;
    @FXML
    private VBox roleNameVBox;
    @FXML
    private Label statusTitleLabel;
    @FXML
    private Label statusLabel;
    @FXML
    private HBox viewDateHBox;
    @FXML
    private Label receiveDateTitleLabel;
    @FXML
    private Label receiveDateLabel;
    @FXML
    private Label viewDateTitleLabel;
    @FXML
    private Label viewDateLabel;
    @FXML
    private Label processDateTitleLabel;
    @FXML
    private Label processDateLabel; //ngay xu ly xong
    @FXML
    private Label processOrgTitleLabel;
    @FXML
    private Text processOrgLabel;
    @FXML
    private View handleDetailView;
    @FXML
    private HBox executionTimeHBox;
    @FXML
    private Label executionTimeTitleLabel;
    @FXML
    private Label executionTimeLabel;  //so ngay xu ly             
    /**
     * Not injected; initialize fills it, and only initialize reads it for the row titles.
     */
    private ResourceBundle searchDetailBundle;
    @FXML
    private HBox emailAddressHBox;
    @FXML
    private HBox phoneNumberHBox;
    @FXML
    private Label emailAddressTitleLabel;
    @FXML
    private Label emailAddressLabel;
    @FXML
    private Label phoneNumberTitleLabel;
    @FXML
    private Label phoneNumberLabel;

    //Load fxml
    public FXMLLoader getFXMLLoader() {

        // Returns a loader that has not loaded yet, so the caller runs load() and can then read
        // the controller from the same loader.
        FXMLLoader fxmlLoader = new FXMLLoader();
        fxmlLoader.setLocation(
                ProcessHistory.class.getResource("historyhandledetail.fxml"));
        return fxmlLoader;
    }

    public View getView() {
        View view = null;
            try {
                // Only IOException is handled here; the loaded root is cast straight to View.
                view = (View) FXMLLoader.load(ProcessHistory.class.getResource("historyhandledetail.fxml"));
            } catch (IOException e) {
                e.printStackTrace();
                LOGGER.log(Level.FINE, "Connecttion failed layout searchhistoryhandledetail.fxml");
                // Falls back to an empty View so callers never receive null.
                view = new View();
            }
        return view;
    }

    public void initialize() {
        searchDetailBundle = ResourceBundle.getBundle("com.dorrira.documentmanager.search.searchdetail.views.searchdetail",
                DocumentManager.VI_LOCALE);
        handleDetailView.setShowTransitionFactory(BounceInRightTransition::new);
        processerTitleLabel.setText(searchDetailBundle.getString("processer"));
        roleNameTitleLabel.setText(searchDetailBundle.getString("roleName"));
        statusTitleLabel.setText(searchDetailBundle.getString("status"));
        receiveDateTitleLabel.setText(searchDetailBundle.getString("receiveDate"));
        viewDateTitleLabel.setText(searchDetailBundle.getString("viewDate"));
        processDateTitleLabel.setText(searchDetailBundle.getString("processDate"));
        processOrgTitleLabel.setText(searchDetailBundle.getString("processOrg"));
        
        // These three rows stay hidden until initJobCycleData shows them.
        ComponentUtils.setVisibility(executionTimeHBox, false);
        ComponentUtils.setVisibility(emailAddressHBox, false);
        ComponentUtils.setVisibility(phoneNumberHBox, false);
        
        emailAddressHBox.setOnMouseReleased(event -> {
            // Consuming the release keeps it from reaching enclosing nodes.
            event.consume();
            // An empty address skips the call; if the platform has no mail service, Services.get
            // gives an empty Optional and the tap does nothing.
            if (!emailAddressLabel.getText().isEmpty()) {
                // Opens a new mail to the shown address with an empty subject and body.
                Services.get(NSSMailService.class).ifPresent(service -> service.openMailAppActionSendTo(emailAddressLabel.getText(), "", ""));
            }
        });
        
        phoneNumberHBox.setOnMouseReleased(event -> {
            event.consume();
            if (!phoneNumberLabel.getText().isEmpty()) {
                Services.get(DialerService.class).ifPresent(dialerService -> dialerService.call(phoneNumberLabel.getText()));
            }
        });
    }
    
    /**
     * Copies the seven strings as they are; it does not show rows or restore titles that
     * initJobCycleData hid or replaced.
     */
    public void initData(HistoryData historyData) {
        processerLabel.setText(historyData.getProcesser());
        roleNameLabel.setText(historyData.getRoleName());
        statusLabel.setText(historyData.getStatus());
        receiveDateLabel.setText(historyData.getReceiveDate());
        viewDateLabel.setText(historyData.getViewDate());
        processDateLabel.setText(historyData.getProcessDate());
        processOrgLabel.setText(historyData.getProcessOrg());
    }
    
    public void initJobCycleData(JobCycle jobCycle) {
        //Cap nhat lai ten HBox
        processDateTitleLabel.setText("Ngày phải xử lý xong: ");
        executionTimeTitleLabel.setText("Thời gian thực hiện(ngày): ");
        emailAddressTitleLabel.setText("Địa chỉ Email: ");
        phoneNumberTitleLabel.setText("Số điện thoại: ");
        
        processerLabel.setText(jobCycle.getFullName());
        ComponentUtils.setVisibility(statusHBox, false);
        ComponentUtils.setVisibility(viewDateHBox, false);
        ComponentUtils.setVisibility(roleNameVBox, false);
        // The label is hidden on its own as well as its VBox.
        ComponentUtils.setVisibility(roleNameLabel, false);
        ComponentUtils.setVisibility(executionTimeHBox, true);
        // The flag is compared as a string, so any value other than "true", including null, shows
        // the contact rows.
        if("true".equals(DocumentManager.noLogin)) {
            ComponentUtils.setVisibility(emailAddressHBox, false);
            ComponentUtils.setVisibility(phoneNumberHBox, false);
        }
        else {
            ComponentUtils.setVisibility(emailAddressHBox, true);
            ComponentUtils.setVisibility(phoneNumberHBox, true);
            emailAddressLabel.setText(jobCycle.getEmailAddress());
            phoneNumberLabel.setText(jobCycle.getPhoneNumber());
        }
        // The status text is still set even though its row is hidden just above.
        checkStatusTypeForJobCycle(statusLabel, jobCycle.getStatusType());
        // Both times go through Long.valueOf before DateUtil.convertLocalDateLong, and the result
        // is shown as its String.valueOf text.
        receiveDateLabel.setText(String.valueOf(DateUtil.convertLocalDateLong(Long.valueOf(jobCycle.getReceiveTime()))));
        processDateLabel.setText(String.valueOf(DateUtil.convertLocalDateLong(Long.valueOf(jobCycle.getProcessTime()))));
        processOrgLabel.setText(jobCycle.getOrgName());
        executionTimeLabel.setText(String.valueOf(jobCycle.getExecutionTime()));
    }
    
    /**
     * Maps status code 1, 2 or 3 to one of three fixed texts; any other code, such as 0, leaves
     * the label empty.
     */
    private void checkStatusTypeForJobCycle(Label statusLabel, int statusType) {
        switch(statusType) {
            case 1:
                statusLabel.setText("Còn hạn");
                break;
            case 2:
                statusLabel.setText("Trễ hạn");
                break;
            case 3:
                statusLabel.setText("Đến hạn");
                break;
            default:
                statusLabel.setText("");
                break;
        }
    }
}
