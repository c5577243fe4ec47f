/*
 * Drives a contact form that both creates and edits a contact. Each time the view is shown it
 * clears the form, then reads the cached "contactviewid" value to pick add mode or edit mode; edit
 * mode fetches the contact by its cached primary key and fills the fields. Units are loaded into
 * one selector, and picking a unit reloads the department selector. The save button checks
 * connectivity, validates the form, and sends the fields to the registry-contact service. Each
 * service call returns an observable list, and a listener kept in a field detaches itself after
 * the first change. The fields unitCode, orgCode, primary and avatarBase64 carry the state shared
 * by loading, validation and saving.
 */
package com.dorrira.contact.views.contactadd;

import com.gluonhq.charm.down.plugins.ModeTextField;
import com.gluonhq.charm.glisten.control.Alert;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.Avatar;
import com.gluonhq.charm.glisten.control.Dialog;
import com.gluonhq.charm.glisten.control.FloatingActionButton;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.contact.model.Contact;
import com.dorrira.contact.model.UnitOrg;
import com.dorrira.contact.model.UnitOrgList;
import com.dorrira.contact.views.dialog.DialogContactController;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.modelcontact.model.ContactAddEdits;
import com.dorrira.modelcontact.model.ContactDetails;
import com.dorrira.modelcontact.model.UnitOrgLists;
import com.dorrira.nsscomponent.model.ComboBoxData;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.service.gluonconnect.NSSGluonConnect;
import com.dorrira.textfieldautocompletion.model.TextFieldVni;
import com.dorrira.util.ComponentCustomIOS;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.NSSComboBox;
import com.dorrira.util.TextFieldDetector;
import com.dorrira.util.ToastUtil;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ResourceBundle;
import java.util.regex.Pattern;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Alert.AlertType;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class ContactAddController {

    /**
     * Static connector shared by every instance; here it is only used to open the avatar image
     * stream in edit mode.
     */
    public static NSSGluonConnect nSSGluonConnect = new NSSGluonConnect();
    @FXML
    private Avatar addAvatarImage;
    @FXML
    private HBox addHBox;
    @FXML
    private View contactAddView;
    ResourceBundle contactBundle;
    @FXML
    Avatar editAvatarImage;
    @FXML
    private Label editAvatarLabel;
    @FXML
    private VBox editVBox;
    @FXML
    private Label emailLabel;
    @FXML
    private Label emailRequiredLabel;
    @FXML
    TextFieldVni emailTextField;
    FloatingActionButton fabChange;
    LoadDataWaitController loadDataWaitController;
    @FXML
    private Label nameLabel;
    @FXML
    private Label nameRequiredLabel;
    @FXML
    TextFieldVni nameTextField;
    @FXML
    private AppBar nssAppBar;
    @FXML
    Button orgCodeButton;
    @FXML
    private Label orgCodeLabel;
    @FXML
    private Label orgCodeRequiredLabel;
    @FXML
    private Label phoneNumberLabel;
    @FXML
    private Label phoneNumberRequiredLabel;
    @FXML
    TextFieldVni phoneNumberTextField;
    /**
     * Key of the contact being edited. resetView sets it to 0 and only initEditContact sets it
     * from the cache; addEditContact always sends it to the service.
     */
    private long primary;
    /**
     * List returned by the save call. It is held in a field so the save listener can detach itself
     * from it.
     */
    ObservableList<Integer> result;
    @FXML
    private Label roleNameLabel;
    @FXML
    private Label roleNameRequiredLabel;
    @FXML
    TextFieldVni roleNameTextField;
    @FXML
    Button unitCodeButton;
    @FXML
    private Label unitCodeLabel;
    @FXML
    private Label unitCodeRequiredLabel;
    /**
     * Replaced with a new success or error alert on every save response, so only the latest alert
     * is kept.
     */
    Alert alertInfo = new Alert(AlertType.INFORMATION);
    private ContactAddEdits contactAddEdits = new ContactAddEdits();
    /**
     * Its only use here is as a source of an FXMLLoader; createDialogSort replaces it with the
     * controller of each dialog view it loads.
     */
    private DialogContactController dialogContactController = new DialogContactController();
    private Dialog<View> dialog = new Dialog<View>();
    /**
     * Title and back-navigation target for the app bar, both chosen from the view mode each time
     * the view starts showing.
     */
    private String nameView = "";
    private String idView = "";
    /**
     * 0 means no unit is selected, and validator rejects 0. Any other value marks the matching
     * entry as checked when the unit list is built.
     */
    long unitCode = 0L;
    long orgCode = 0L;
    /**
     * Stays empty unless setAvatarBase64 is called; it is sent unchanged with every save.
     */
    private String avatarBase64 = "";
    /**
     * Name filter and range for every units query. They are never reassigned in this class, so
     * each query uses "", -1 and -1.
     */
    private String name = "";
    private int start = -1;
    private int end = -1;
    NSSComboBox nssComboBoxUnit = new NSSComboBox();
    NSSComboBox nssComboBoxOrg  = new NSSComboBox();
    /**
     * Each listener is kept in a field so the anonymous listener can pass itself to removeListener
     * after its first change.
     */
    ListChangeListener<Contact> listChangeListenerEditContact = null;
    ListChangeListener<Integer> listChangeListenerAddEditContact = null;
    ListChangeListener<UnitOrgList> listChangeListenerUsableComboboxOrgCode = null;
    ListChangeListener<UnitOrgList> listChangeListenerUsableComboboxUnitCode = null;
    
    /**
     * Loads contactadd.fxml on its own; on an IOException it prints the trace and returns an empty
     * View.
     */
    @Deprecated
    public View getView() {
        try {
            return (View) FXMLLoader.load(ContactAddController.class.getResource("contactadd.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new View();
    }

    /**
     * The bundle must load first, because initButtonAction reads the "save" label from
     * contactBundle.
     */
    public void initialize() {
    	initializeBundle();
    	initializeCompopent();
    }

    public void initializeBundle() {
    	contactBundle = ResourceBundle.getBundle("com.dorrira.contact.views.contactlist.contactlist",DocumentManager.VI_LOCALE);
    }

    /**
     * Order matters: initContactAndView registers the show handlers, and initButtonAction creates
     * fabChange, which the on-hidden handler below uses.
     */
    public void initializeCompopent() {
        initContactAndView();       
        setEventAvartar();
        initButtonAction();
        // Any mouse release on the background consumes the event and hides the soft keyboard.
        contactAddView.setOnMouseReleased(event -> {
            event.consume();
            ComponentUtils.hiddenKeyboard(contactAddView);
        });
        ComponentUtils.hiddenKeyboard(contactAddView);
        // On leaving the view, the save button and both selector popups are hidden so they do not
        // stay over the next view.
        contactAddView.setOnHidden(event -> {
            fabChange.hide();
            nssComboBoxUnit.hiddenCombobox();
            nssComboBoxOrg.hiddenCombobox();
        });
    }

    public void initContactAndView() {
        TransitionUtils.setTransitionView(contactAddView);
        // resetView runs before the mode is chosen, so edit data never mixes with leftovers. For
        // example, "contactaddviewid" shows the add layout and loads units while unitCode is 0, so
        // no unit starts checked; any other value shows the edit layout and fetches the contact.
        contactAddView.setOnShown(event -> {
            String contactViewKey = ServiceCache.getValue("contactviewid");
            resetView();
            if(contactViewKey.equals("contactaddviewid")) {
                addHBox.setManaged(true);
                addHBox.setVisible(true);
                editVBox.setManaged(false);
                editVBox.setVisible(false);
                createUsableComboboxUnitCode();
            }
            else {
                addHBox.setManaged(false);
                addHBox.setVisible(false);
                editVBox.setManaged(true);
                editVBox.setVisible(true);                
                initEditContact();
            }
        });
        // The app bar is rebuilt on every show. Add mode goes back to "contactlist" and edit mode
        // goes back to "contactdetail", each with its own title from the bundle.
        contactAddView.showingProperty().addListener((value, oldValue, newValue) -> {
            if(newValue) {
                String contactViewKey = ServiceCache.getValue("contactviewid");
                if(contactViewKey.equals("contactaddviewid")) {
                    idView = "contactlist";
                    nameView = contactBundle.getString("contactadd");
                } else {
                    idView = "contactdetail";
                    nameView = contactBundle.getString("contactedit");
                }
                ComponentUtils.setVisibleAppBar();
                nssAppBar.clear();
                nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(event -> HelpSwitchView.prepareEventBack(idView)));
                nssAppBar.setTitleText(nameView);
            }
        });
        // The camera icon is the default add-mode avatar until a picture is chosen; resetView
        // restores it.
        addAvatarImage.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/cam.png", DocumentManager.class));
    }

    /**
     * Both the add-mode avatar and the edit-mode label open the same image dialog, and consuming
     * the event stops the view's keyboard-hiding handler from seeing the release.
     */
    public void setEventAvartar() {
    	addAvatarImage.setOnMouseReleased(event-> {
            createDialogSort();
            event.consume();
        });
    	editAvatarLabel.setOnMouseReleased(event-> {
        	createDialogSort();
            event.consume();
        });
    }

    public void initButtonAction() {
        // The save action runs only when checkInternet reports a connection; otherwise this code
        // does nothing further.
        fabChange = new FloatingActionButton(MaterialDesignIcon.SAVE.text, event -> {
            ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
                if(internet){
                    addEditContact();
                }
            });
        });
        fabChange.setText(contactBundle.getString("save"));
        fabChange.getStyleClass().add("fab-handle");
        fabChange.setFloatingActionButtonHandler(FloatingActionButton.BOTTOM_CENTER);
        fabChange.showOn(contactAddView);
        // A new unit selection resets the department and reloads the departments of that unit
        unitCodeButton.idProperty().addListener(e ->{
            orgCode = 0L; 
            orgCodeButton.setText("Ch\u1ecdn ph\u00f2ng ban");
            // The department query reads the unit button's id as the parent code, so it sees the
            // newly selected unit.
            createUsableComboboxOrgCode();
        });
    }

    public void initEditContact() {
    	ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
            if(internet){
                String primaryString = ServiceCache.getValue("primary");
                // An empty cached value gives primary 0; any other value must parse as a long.
                primary = primaryString.isEmpty() ? 0 : Long.parseLong(primaryString);
                // The loading overlay is created once and shown again on later requests.
                if(loadDataWaitController == null) {
                    loadDataWaitController = new LoadDataWaitController(contactAddView);
                } else {
                    loadDataWaitController.show();
                }
                ContactDetails contactDetails = new ContactDetails();
                // Index 0 of the account list is the base URL that the service path is added to;
                // the other three entries are passed through as they are.
                ObservableList<Contact> observableListGluonConnect = contactDetails.contactDetail(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-contact", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), primary, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
                listChangeListenerEditContact = new ListChangeListener<Contact>() {
                    @Override public void onChanged(ListChangeListener.Change<? extends Contact> c) {
                        if(!c.getList().isEmpty()) {
                            Contact contactData = c.getList().get(0);
                            if(contactData != null) {
                                nameTextField.setText(contactData.getName());
                                roleNameTextField.setText(contactData.getRoleName());
                                phoneNumberTextField.setText(contactData.getPhoneNumber());
                                emailTextField.setText(contactData.getEmail());
                                // unitCode is cleared, so no unit is checked when the list loads,
                                // while orgCode keeps the contact's department for marking the
                                // department list.
                                unitCode = 0L;
                                orgCode = contactData.getOrgCode();
                                createUsableComboboxUnitCode();
                                try {
                                    if(contactData.getAvatarURL() != null) {
                                        // The avatar path is added to the same base URL. The
                                        // stream is closed in the finally block, and any error is
                                        // only printed, so the text fields stay filled.
                                        InputStream is = nSSGluonConnect.getGluonInputStream(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + contactData.getAvatarURL(), DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2));
                                        if(is != null) {
                                            try {
                                                editAvatarImage.setImage(new Image(is));
                                            } finally {
                                                is.close();
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // The overlay is hidden whenever the list is non-empty, even when the
                            // first element is null.
                            loadDataWaitController.hidden();
                        }
                        // The listener detaches after the first change, whether or not that change
                        // had data.
                        observableListGluonConnect.removeListener(listChangeListenerEditContact);
                    }              
                };
                observableListGluonConnect.addListener(listChangeListenerEditContact);
            }
        });
    }

    private void createDialogSort() {
        FXMLLoader fxmlLoader = dialogContactController.getFXMLLoader();
        try { 
            View viewHandle = (View) fxmlLoader.load();
            dialogContactController = (DialogContactController)fxmlLoader.getController();
            dialog.setContent(viewHandle); 
            dialogContactController.initViewImage(this,dialog);
            Platform.runLater(()->dialog.showAndWait());
        } catch (IOException e) {
            e.printStackTrace();
        } 
    }

    /**
     * The fields are read before validator runs; validator also rewrites unitCode and orgCode from
     * the button ids, so the request carries the validated codes.
     */
    public void addEditContact() {
        String name = nameTextField.getText();
        String roleName = roleNameTextField.getText();
        String phoneNumber = phoneNumberTextField.getText();
        String email = emailTextField.getText();
        boolean validate = validator();
        if(validate) {
            if(loadDataWaitController == null) {
                loadDataWaitController = new LoadDataWaitController(contactAddView);
            } else {
                loadDataWaitController.show();
            }
            // Save is hidden while the request runs and is shown again only on the error path, so
            // a second save cannot start in the meantime.
            fabChange.hide();
            result = contactAddEdits.contactAddEdit(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/registry-contact", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), primary, name, unitCode, orgCode, roleName, email, phoneNumber, avatarBase64, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
            listChangeListenerAddEditContact = new ListChangeListener<Integer>() {
	            @Override public void onChanged(ListChangeListener.Change<? extends Integer> c) {
	                if(!c.getList().isEmpty()) {
	                    loadDataWaitController.hidden();
	                    // A first element of 1 means success, and any other value is an error. For
	                    // example, [1] gives a success alert that opens "contactlist" when closed,
	                    // and [0] gives an error alert that shows the save button again.
	                    if(c.getList().get(0) == 1) {
	                        alertInfo = new Alert(AlertType.INFORMATION);
	                        alertInfo.setAutoHide(false);
	                        alertInfo.setTitleText(contactBundle.getString("messagesuccess"));
	                        alertInfo.setOnHidden(event -> HelpSwitchView.prepareEventGoToNext("contactlist"));
	                    } else {
	                        alertInfo = new Alert(AlertType.ERROR);
	                        alertInfo.setTitleText(contactBundle.getString("messageerror"));
	                        // The invalidation listener fires on both the show and the hide of the
	                        // error alert; calling show on a visible button again has no further
	                        // effect here.
	                        alertInfo.showingProperty().addListener(observable -> {
	                        	fabChange.show();
	                        });
	                    }
	                    // showAndWait blocks, so it is deferred to a later pulse instead of
	                    // running inside the list-change callback.
	                    Platform.runLater(()->alertInfo.showAndWait());
	            	}
	            	result.removeListener(listChangeListenerAddEditContact);
                }
            };
            result.addListener(listChangeListenerAddEditContact);
        }
    }

    /**
     * Requests units with 0 as the parent code. The first returned UnitOrgList fills the unit
     * selector, and entries are marked using the current unitCode.
     */
    public void createUsableComboboxUnitCode() {
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
            if(internet){
                UnitOrgLists unitOrgLists = new UnitOrgLists();
                ObservableList<UnitOrgList> observableListGluonConnect = unitOrgLists.contactUnitOrg(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-units", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), name, Long.valueOf("0"), start, end, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
                // A new list for each call, so entries from earlier requests are never added
                // twice.
                ObservableList<UnitOrg> observableListTemp = FXCollections.observableArrayList();
                listChangeListenerUsableComboboxUnitCode = new ListChangeListener<UnitOrgList>() {
                    @Override public void onChanged(ListChangeListener.Change<? extends UnitOrgList> c) {
                        if(!c.getList().isEmpty()) {
                            UnitOrgList unitOrgList = c.getList().get(0);
                            if(unitOrgList != null) {
                                observableListTemp.addAll(unitOrgList.getList());
                                ObservableList<ComboBoxData> values = convertComboBoxUnitCodeValues(observableListTemp);
                                nssComboBoxUnit.initComboBox(unitCodeButton, values);
                            }
                        }
                        observableListGluonConnect.removeListener(listChangeListenerUsableComboboxUnitCode);
                    }
                };
                observableListGluonConnect.addListener(listChangeListenerUsableComboboxUnitCode);
            }
        });
    }

    public void createUsableComboboxOrgCode() {
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
            if(internet){
                UnitOrgLists unitOrgLists = new UnitOrgLists();
                // Same query as for units, but the parent code is parsed from the unit button's
                // id, and the result fills the department selector.
                ObservableList<UnitOrgList> observableListGluonConnect = unitOrgLists.contactUnitOrg(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-units", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), name, Long.valueOf(unitCodeButton.getId()), start, end, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
                ObservableList<UnitOrg> observableListTemp = FXCollections.observableArrayList();
                listChangeListenerUsableComboboxOrgCode = new ListChangeListener<UnitOrgList>() {
                	@Override public void onChanged(ListChangeListener.Change<? extends UnitOrgList> c) {
                        if(!c.getList().isEmpty()) {
                        	UnitOrgList unitOrgList = c.getList().get(0);
                            if(unitOrgList != null) {
                                observableListTemp.addAll(unitOrgList.getList());
                                ObservableList<ComboBoxData> values = convertComboBoxValues(observableListTemp);
                                nssComboBoxOrg.initComboBox(orgCodeButton, values);
                            }
                        }
                        observableListGluonConnect.removeListener(listChangeListenerUsableComboboxOrgCode);
                	}
                };
                observableListGluonConnect.addListener(listChangeListenerUsableComboboxOrgCode);
            }
        });
    }

    /**
     * Converts each unit to a name/code pair and checks the one whose code equals unitCode. For
     * example, unitCode 12 with codes 5 and 12 checks only the second; with unitCode 0, only an
     * entry whose code is 0 would be checked.
     */
    public ObservableList<ComboBoxData> convertComboBoxUnitCodeValues(ObservableList<UnitOrg> observableListTemp) {
        ObservableList<ComboBoxData> values = FXCollections.observableArrayList();
        for(int i = 0; i < observableListTemp.size(); i++) {
            ComboBoxData comboBoxData = new ComboBoxData(observableListTemp.get(i).getName(), String.valueOf(observableListTemp.get(i).getCode()));
            if(unitCode == observableListTemp.get(i).getCode()) {
                comboBoxData.setCheck(true);
            }
            values.add(comboBoxData);
        }
        return values;
    }
    
    /**
     * Same conversion as for units, but it compares against orgCode, so in edit mode the contact's
     * own department comes up checked.
     */
    public ObservableList<ComboBoxData> convertComboBoxValues(ObservableList<UnitOrg> observableListTemp) {
        ObservableList<ComboBoxData> values = FXCollections.observableArrayList();
        for(int i = 0; i < observableListTemp.size(); i++) {
            ComboBoxData comboBoxData = new ComboBoxData(observableListTemp.get(i).getName(), String.valueOf(observableListTemp.get(i).getCode()));
            if(orgCode == observableListTemp.get(i).getCode()) {
            	comboBoxData.setCheck(true);
            }
            values.add(comboBoxData);
        }
        return values;
    }

    /**
     * Sets both avatar controls, so the picture appears whichever layout is visible.
     */
    public void setImage(Image image) {
        addAvatarImage.setImage(image);
        editAvatarImage.setImage(image);
    }

    public void setAvatarBase64(String avatarBase64) {
        this.avatarBase64 = avatarBase64;
    }

    /**
     * The rotation is in degrees and is applied only on Android; on other platforms the argument
     * is ignored.
     */
    public void setOrientationAvartar(int orientation) {
        if (com.gluonhq.charm.down.Platform.isAndroid()) {
            addAvatarImage.setRotate(orientation);
            editAvatarImage.setRotate(orientation);
        }
    }

    public boolean isValid(String email) {
        String emailRegex = "^[a-zA-Z0-9_+&*-]+(?:\\."+
                "[a-zA-Z0-9_+&*-]+)*@" +
                "(?:[a-zA-Z0-9-]+\\.)+[a-z" +
                "A-Z]{2,7}$";
        Pattern pat = Pattern.compile(emailRegex);
        if (email == null)
            return false;
        return pat.matcher(email).matches();
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: name, unit,
     * department, then email. Role and phone are never checked. For example, an empty name and a
     * bad email give only "nameisempty".
     */
    public boolean validator() {
        String name = nameTextField.getText();
        if(name.equals("")) {
            ToastUtil.showMessage(contactBundle.getString("nameisempty"));
            return false;
        }
        // The unit counts as unselected while the button still shows the literal that resetView
        // writes; otherwise its id must parse to a non-zero code, and that code is stored in
        // unitCode.
        if("Ch\u1ecdn \u0111\u01a1n v\u1ecb".equalsIgnoreCase(unitCodeButton.getText())) {
            ToastUtil.showMessage(contactBundle.getString("unitisempty"));
            return false;
        } else {
        	unitCode = Long.valueOf(unitCodeButton.getId());
        	if(unitCode == 0) {
        		ToastUtil.showMessage(contactBundle.getString("unitisempty"));
        		return false;
        	}
        }
        // The same rule applies to the department button and orgCode, using the literal that
        // resetView and the unit-change listener write.
        if("Ch\u1ecdn ph\u00f2ng ban".equalsIgnoreCase(orgCodeButton.getText())) {
            ToastUtil.showMessage(contactBundle.getString("orgnameisempty"));
            return false;
        } else {
        	orgCode = Long.valueOf(orgCodeButton.getId());
        	if(orgCode == 0) {
        		ToastUtil.showMessage(contactBundle.getString("orgnameisempty"));
        		return false;
        	}
        }
        String email = emailTextField.getText();
        // An empty email is rejected before the pattern is tried, so the two cases give different
        // messages.
        if(email.equals("")) {
        	ToastUtil.showMessage(contactBundle.getString("emailisempty"));
        	return false;
        } else {
            if(!isValid(email)) {
            	ToastUtil.showMessage(contactBundle.getString("emailnotvalid"));
            	return false;
            }
        }
        return true;
    }

    /**
     * Returns the form to its blank add state. It clears primary and avatarBase64 so a later save
     * cannot reuse an earlier contact's key or picture.
     */
    public void resetView() {
    	primary = 0L;
        avatarBase64 = "";
        Image addImage = ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/cam.png", DocumentManager.class);
        addAvatarImage.setImage(addImage);
        editAvatarImage.setImage(null);
        nameTextField.clear();
        roleNameTextField.clear();
        phoneNumberTextField.clear();
        emailTextField.clear();
        unitCode = 0L;
        unitCodeButton.setText("Ch\u1ecdn \u0111\u01a1n v\u1ecb");
        orgCode = 0L;
        orgCodeButton.setText("Ch\u1ecdn ph\u00f2ng ban");
        // The role and phone required markers are hidden and removed from the layout, matching the
        // fact that validator does not check those fields.
        roleNameRequiredLabel.setVisible(false);
        roleNameRequiredLabel.setManaged(false);
        phoneNumberRequiredLabel.setVisible(false);
        phoneNumberRequiredLabel.setManaged(false);
    }
    
    /**
     * On iOS it switches the view's text fields to light mode and removes input controls; the
     * no-focus setting is applied to the four text fields on every platform. This class never
     * calls this method.
     */
    public void initCustomIOS() {
        if(com.gluonhq.charm.down.Platform.isIOS()) {
        	TextFieldDetector.Lookup(contactAddView).settingTextField(ModeTextField.LIGHT);
        	ComponentCustomIOS.removeInputControl();
        }
    	ComponentCustomIOS.nofocusInputControl(nameTextField);
    	ComponentCustomIOS.nofocusInputControl(roleNameTextField);
    	ComponentCustomIOS.nofocusInputControl(phoneNumberTextField);
    	ComponentCustomIOS.nofocusInputControl(emailTextField);
    }
}
