/*
 * Looks up a taxpayer by tax code and shows the first record returned, or an empty-state panel
 * when there is none. The FXML loader injects the annotated fields, then initialize registers
 * handlers for when the view is showing, shown and hidden, and for button release. A search checks
 * connectivity, shows a wait overlay, replaces obsListTaxPayers with the list returned by
 * TaxPayers.findTaxpayer and attaches a listener to it. That listener fills the labels on the
 * list's first change and then detaches itself. The wait overlay is created on the first search
 * and reused after that.
 */
package com.dorrira.login.views;

import com.gluonhq.charm.down.plugins.ModeTextField;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.Icon;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.cucthuehcm.DocumentApplication;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.documentmanager.electronictax.TaxPayers;
import com.dorrira.documentmanager.model.electronictax.TaxPayer;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.textfieldautocompletion.model.TextFieldVni;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectUtil;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.TextFieldDetector;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;

import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

public class FindTaxPayerController {

    @FXML
    private AppBar nssAppBar;
    @FXML
    private View taxPayerView;
    @FXML
    private TextFieldVni searchTextField;
    @FXML
    private Button searchButton;
    @FXML
    private ImageView noResultImageView;
    @FXML
    private Label labelNoListLabel;
    @FXML
    VBox taxPayerInforVBox;
    @FXML
    Label taxCodeLabel;
    @FXML
    Text nameTaxPayerLabel;
    @FXML
    Text unitnameLabel;
    @FXML
    Text addressLabel;
    @FXML
    Label statusLabel;
    @FXML
    VBox noListVBox;
    @FXML
    private VBox topVbox;

    /**
     * On IOException the stack trace is printed and an empty View is returned, so callers never
     * receive null.
     */
    public View getView() {
        View view;
        try {
            view = FXMLLoader.load(FindTaxPayerController.class.getResource("findtaxpayer.fxml"));
        } catch (IOException ex) {
            ex.printStackTrace();
            view = new View();
        }
        return view;
    }
    /**
     * Holds the current search's listener so that the listener can remove itself by reference;
     * each search replaces it.
     */
    public ListChangeListener<TaxPayer> listChangeListenerDetail = null;
    /**
     * Reassigned on every search, so the list cleared by the button handler is the previous
     * search's list, not the one the next lookup fills.
     */
    public ObservableList<TaxPayer> obsListTaxPayers = FXCollections.observableArrayList();

    /**
     * Each step only registers handlers or sets up controls; the handlers run later, in response
     * to view and button events.
     */
    public void initialize() {

        intialComponent();
        initialShowingProperty();
        initializeOnShown();
        initialEvent();
        initialOnHidden();

    }

    private void intialComponent() {
        TransitionUtils.setTransitionView(taxPayerView);
        TextFieldDetector.Lookup(taxPayerView).settingTextField(ModeTextField.LIGHT);
        labelNoListLabel.setText("Không tìm thấy dữ liệu nào");
        noResultImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/search_empty_x1.jpg", DocumentManager.class));
        searchButton.setGraphic(new Icon(MaterialDesignIcon.SEARCH));
        searchButton.setDefaultButton(true);
        // Consuming the release and hiding the keyboard lets a tap outside the text field dismiss
        // the soft keyboard.
        taxPayerView.setOnMouseReleased(m -> {
            m.consume();
            ComponentUtils.hiddenKeyboard(taxPayerView);
        });
    }
    

    private void initialOnHidden() {
        // Clearing on hide means the next visit starts with an empty search field.
        taxPayerView.setOnHidden((event) -> {
            searchTextField.clear();
        });
    }

    private void initialEvent() {
        // The search runs on mouse release of the button, with whatever text is in the field,
        // including an empty string.
        searchButton.setOnMouseReleased((MouseEvent mouseEvent) -> {
            obsListTaxPayers.clear();
            findTaxpayer(searchTextField.getText());
        });
    }

    private void initializeOnShown() {
        // Each time the view is shown, the last result is hidden and the empty-state panel
        // returns.
        taxPayerView.setOnShown(v -> {
            ComponentUtils.setVisibility(taxPayerInforVBox, false);
            ComponentUtils.setVisibility(noListVBox, true);
        });
    }

    private void initialShowingProperty() {
        // Only the transition to showing rebuilds the app bar; clearing first drops items left by
        // earlier setup before the back icon and bundle title are set.
        taxPayerView.showingProperty().addListener((value, oldValue, newValue) -> {
            if (newValue) {
                ComponentUtils.setVisibleAppBar();
                nssAppBar.clear();
                nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(f -> HelpSwitchView.prepareEventGoToNext("signout")));
                nssAppBar.setTitleText(DocumentApplication.MAIN_BUNDLE_CUCTHUE.getString("find-taxpayer"));
            }
        });
    }

    private void findTaxpayer(String taxCode) {
        // The lookup runs only when the callback reports connectivity; with no connection this
        // method does nothing further, and no overlay is shown.
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, intenet -> {
            if (intenet) {
                showProgressIndicator();
                TaxPayers taxPayers = new TaxPayers();
                obsListTaxPayers = taxPayers.findTaxpayer(ConnectUtil.url + "/sh-portlet/service-hub/get-data", ConnectUtil.uNNameDefault, ConnectUtil.pWWordDefault, "02", "020505", taxCode, ConnectUtil.sessionDefault);
                // Shows the result once the lookup fills the list, then detaches itself
                listChangeListenerDetail = new ListChangeListener<TaxPayer>() {
                    @Override
                    public void onChanged(Change<? extends TaxPayer> change) {
                        // Only element 0 is read, whatever the list size: a non-null tax code
                        // fills the detail panel, and a null code shows the empty state. The list
                        // must hold at least one item when the change fires.
                        if (change.getList().get(0).getTaxCode() != null) {
                            TaxPayer taxPayer = change.getList().get(0);
                            ComponentUtils.setVisibility(noListVBox, false);
                            ComponentUtils.setVisibility(taxPayerInforVBox, true);
                            nameTaxPayerLabel.setText(taxPayer.getCompanyName());
                            addressLabel.setText(taxPayer.getAddress());
                            unitnameLabel.setText(taxPayer.getManagementUnitName());
                            taxCodeLabel.setText(taxPayer.getTaxCode());
                            setStatusTax(taxPayer.getStatus(), statusLabel);
                        } else {
                            ComponentUtils.setVisibility(taxPayerInforVBox, false);
                            ComponentUtils.setVisibility(noListVBox, true);
                        }
                        hiddenProgressIndicator();
                        // Removing the listener here stops later changes, such as the clear at the
                        // next search, from running this handler again.
                        obsListTaxPayers.removeListener(listChangeListenerDetail);
                    }
                };
                obsListTaxPayers.addListener(listChangeListenerDetail);
            }
        });

    }

    /**
     * Codes 1 to 4 each set a fixed text, so status 3 gives "Đã xóa". Any other code leaves the
     * label showing the previous result's status.
     */
    final void setStatusTax(int status, Label label) {
        switch (status) {
            case 1:
                label.setText("Đang hoạt động");
                break;
            case 2:
                label.setText("Ngừng hoạt động");
                break;
            case 3:
                label.setText("Đã xóa");
                break;
            case 4:
                label.setText("Sửa mã số thuế");
                break;
        }

    }

    /**
     * The first call only constructs the overlay on this view, while later calls reuse it through
     * show().
     */
    public void showProgressIndicator() {
        if (loadDataWaitController == null) {
            loadDataWaitController = new LoadDataWaitController(taxPayerView);
        } else {
            loadDataWaitController.show();
        }
    }

    /**
     * Before the first search the controller is null, so this does nothing.
     */
    public void hiddenProgressIndicator() {
        if (loadDataWaitController != null) {
            loadDataWaitController.hidden();
        }
    }

    public LoadDataWaitController loadDataWaitController;
}
