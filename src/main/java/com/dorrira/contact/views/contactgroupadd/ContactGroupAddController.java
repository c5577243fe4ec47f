/*
 * Drives the screen for adding or editing a contact group, with a group name field, a searchable
 * contact picker and a list of the chosen members. Each time the view is shown, a cache value
 * picks add or edit mode, the form is reset, and in edit mode the group's current members are
 * fetched. The shared `listContact` list holds the members: suggestion picks add to it,
 * `deleteContact` removes from it, and `initStatusListFollowers` redraws the list and count from
 * it. The floating save button checks connectivity, validates, sends the name and comma-joined
 * contact ids, and shows a success or error alert from the first value of the returned observable
 * list.
 */
package com.dorrira.contact.views.contactgroupadd;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.down.plugins.ModeTextField;
import com.gluonhq.charm.glisten.control.Alert;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.control.FloatingActionButton;
import com.gluonhq.charm.glisten.control.Toast;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.contact.model.Contact;
import com.dorrira.contact.model.ContactList;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.modelcontact.model.ContactGroupAddEdits;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.textfieldautocompletion.autocompletion.AutoCompleteTextFieldVni;
import com.dorrira.textfieldautocompletion.model.TextFieldVni;
import com.dorrira.util.ComponentCustomIOS;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.TextFieldDetector;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;

/**
 * Controller for adding or editing a contact group
 *
 */
public class ContactGroupAddController {

    /**
     * Loaded first in `initialize`, because the save button and the app bar title read their
     * labels from it.
     */
    ResourceBundle contactBundle;

    @FXML
    private CharmListView<Contact, String> charmListView;
    @FXML
    private AutoCompleteTextFieldVni<Contact> autoCompleteTextField;
    @FXML
    private View contactGroupAddView;

    @FXML
    private TextFieldVni groupNameTextField;
    /**
     * Nss Gluon Charm AppBar Vni component
     */
    @FXML
    private AppBar nssAppBar;

    @FXML
    private Label countContactsLabel;

    /**
     * Created once in `initActionButton` and attached to the view; hidden while a save is pending
     * and when the view hides.
     */
    FloatingActionButton fabChange;


    /**
     * Members of the group being built; edit mode replaces this reference with the loaded list, so
     * later adds and deletes act on that list.
     */
    private List<Contact> listContact = FXCollections.observableArrayList();

    private ContactGroupAddEdits contactGroupAddEdits = new ContactGroupAddEdits();

    /**
     * {@code Alert} to view for user
     */
    Alert alertInfo = new Alert(javafx.scene.control.Alert.AlertType.INFORMATION);

    /**
     * Group id sent with the save request: 0 after `resetView` (add mode), or the parsed `orgCode`
     * cache value in edit mode.
     */
    private long primary = 0;
    /**
     * Group name taken from the cache in edit mode and overwritten from the text field on save.
     */
    private String name = "";
    /**
     * App bar title, chosen anew each time the view starts showing.
     */
    private String nameView = "";

    /**
     * Observable list model result
     */
    ObservableList<Integer> result;

    /**
     * Kept in a field so the anonymous listener can remove itself after its first change.
     */
    private ListChangeListener<ContactList> listChangeListenerInitEditContactGroup = null;
    /**
     * Load Data Waiting
     */
    LoadDataWaitController loadDataWaitController;
    /**
     * The component used to add {@link ListChangeListener} for
     * Observable list model result
     */
    ListChangeListener<Integer> listChangeListenerAddEditContactGroup = null;
    /**
     * Suggestion-load listener, kept in a field for the same self-removal.
     */
    ListChangeListener<ContactList> listChangeListener = null;
    /**
     * Kept so a repeated show can detach the previous value listener before adding a new one.
     */
    private ChangeListener<Contact> suggestionValueListener = null;

    /**
     * Get view controller from controller
     *
     * @return {@code View}
     */
    @Deprecated
    public View getView() {
        // Loads the FXML; on an `IOException` the stack trace is printed and an empty `View` is
        // returned instead of failing.
        View view;
        try {
            view = FXMLLoader.load(ContactGroupAddController.class.getResource("contactgroupadd.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            view = new View();
        }
        return view;
    }

    /**
     * Initializes the controller
     */
    public void initialize() {
        // Order matters: the bundle must exist before `initzlizeComponent` builds the save button,
        // which reads its label from the bundle.
        initalizeBundle();
        initzlizeComponent();
        initializeOnShow();
        // A mouse release anywhere on the view is consumed and hides the on-screen keyboard.
        contactGroupAddView.setOnMouseReleased(e -> {
            e.consume();
            ComponentUtils.hiddenKeyboard(contactGroupAddView);
        });
    }


    public void initalizeBundle() {
        contactBundle = ResourceBundle.getBundle("com.dorrira.contact.views.contactlist.contactlist", DocumentManager.VI_LOCALE);
    }

    /**
     * Init component-view in controller
     */
    public void initzlizeComponent() {
        initContactGroupAndView();

        initActionButton();
        // The button is attached with `showOn`, so it is hidden explicitly when the view goes
        // away.
        contactGroupAddView.setOnHidden(e -> fabChange.hide());
        initCustomIOS();
    }

    /**
     * Init Action Button for add or edit
     */
    public void initActionButton() {
        // The save handler only runs `addEditContactGroup` when the connectivity check reports
        // internet; otherwise the tap does nothing here.
        fabChange = new FloatingActionButton(MaterialDesignIcon.SEND.text, e
                -> ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
            if (internet) {
                addEditContactGroup();
            }
        }));
        fabChange.setText(contactBundle.getString("save"));
        fabChange.getStyleClass().add("fab-handle");
        fabChange.setFloatingActionButtonHandler(FloatingActionButton.BOTTOM_CENTER);
        fabChange.showOn(contactGroupAddView);
    }

    /**
     * Set up the view's transition, data loading on show and app bar
     */
    public void initContactGroupAndView() {
        // Shown handler: reads the mode from the cache, clears old form data, then loads data for
        // that mode.
        TransitionUtils.setTransitionView(contactGroupAddView);
        contactGroupAddView.setOnShown(e -> {
            String contactViewKey = ServiceCache.getValue("contactviewid");
            // Reset runs before either branch, so members and the name from an earlier visit never
            // carry over.
            resetView();
            // Add mode: no members to fetch, so the list is drawn at once, empty, with a count of
            // (0).
            if (contactViewKey.equals("groupcontactaddviewid")) {
                initAutoCompleteHelpDocType(autoCompleteTextField);
                initStatusListFollowers();
            } else {
                String primaryString = ServiceCache.getValue("orgCode");
                // An empty cache value maps to 0 instead of reaching `Long.parseLong`, which would
                // throw on "".
                primary = primaryString.isEmpty() ? 0 : Long.parseLong(primaryString);
                initEditContactGroup();
                initAutoCompleteHelpDocType(autoCompleteTextField);
            }
        });
        // The app bar is rebuilt every time `showing` turns true, because other views share and
        // clear it.
        contactGroupAddView.showingProperty().addListener((value, oldValue, newValue) -> {
            if (newValue) {
                ComponentUtils.setVisibleAppBar();
                nssAppBar.clear();
                nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(e
                        -> HelpSwitchView.prepareEventBack("contactlist")));
                // Get the contact view id from the service cache
                String contactViewKey = ServiceCache.getValue("contactviewid");
                // The app bar title depends on whether a group is added or edited
                if (contactViewKey.equals("groupcontactaddviewid")) {
                    nameView = contactBundle.getString("contactgroupadd");
                } else {
                    nameView = contactBundle.getString("contactgroupedit");
                }
                nssAppBar.setTitleText(nameView);
            }
        });
    }

    /**
     * Load the contacts of the contact-group being edited
     */
    public void initEditContactGroup() {
        // The wait overlay is created on first use and only re-shown afterwards.
        if (loadDataWaitController == null) {
            loadDataWaitController = new LoadDataWaitController(contactGroupAddView);
        } else {
            loadDataWaitController.show();
        }
        String orgCodeString = ServiceCache.getValue("orgCode");
        // Same empty-to-0 rule as the shown handler.
        long orgCode = orgCodeString.isEmpty() ? 0 : Long.parseLong(orgCodeString);
        name = ServiceCache.getValue("contactname");
        groupNameTextField.setText(name);
        int status = 0;
        com.dorrira.modelcontact.model.ContactLists contactLists = new com.dorrira.modelcontact.model.ContactLists();
        // Requests this group's contacts, using the account values from `DocumentManager` and the
        // group id read above.
        ObservableList<ContactList> observableListGluonConnect = contactLists.contactList(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)
                + "/sh-portlet/service-hub/get-contacts", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                3, orgCode, "", status, -1, -1, "createDate", true, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
        // Handles the first change of the returned list; its first element holds the group's
        // contacts.
        listChangeListenerInitEditContactGroup = new ListChangeListener<ContactList>() {
            @Override
            public void onChanged(Change<? extends ContactList> c) {
                if (!c.getList().isEmpty()) {
                    ContactList contactListData = (ContactList) c.getList().get(0);
                    if (contactListData != null) {
                        // Replaces the member list reference, then redraws the list and count from
                        // it.
                        listContact = contactListData.getList();
                        initStatusListFollowers();
                    }
                    // The overlay is hidden only when the change carries data.
                    loadDataWaitController.hidden();
                }
                // Removes itself after any change, so the handler runs at most once per request.
                observableListGluonConnect.removeListener(listChangeListenerInitEditContactGroup);
            }
        };
        observableListGluonConnect.addListener(listChangeListenerInitEditContactGroup);
    }

    /**
     * Add or Edit contact-group follower
     */
    public void addEditContactGroup() {
        // Nothing is sent, and the button stays visible, when the name is empty or there are no
        // members.
        boolean validate = validator();
        if (validate) {
            if (loadDataWaitController == null) {
                loadDataWaitController = new LoadDataWaitController(contactGroupAddView);
            } else {
                loadDataWaitController.show();
            }
            // Hidden during the request; only the error branch shows it again, so a success cannot
            // be submitted twice.
            fabChange.hide();
            name = groupNameTextField.getText();
            String contacts = "";
            boolean isFirst = true;
            // Joins member ids with commas, none before the first; for ids 5, 9 and 12 the string
            // becomes "5,9,12".
            for (int i = 0; i < listContact.size(); i++) {
                if (isFirst) {
                    contacts = contacts + listContact.get(i).getPrimary();
                    isFirst = false;
                } else {
                    contacts = contacts + "," + listContact.get(i).getPrimary();
                }
            }
            // Sends the id (0 when adding), the name and the joined ids; the reply arrives as a
            // change to `result`.
            result = contactGroupAddEdits.contactGroupAddEdit(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)
                            + "/sh-portlet/service-hub/registry-group-contacts",
                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                    primary, name, contacts, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
            listChangeListenerAddEditContactGroup = new ListChangeListener<Integer>() {
                @Override
                public void onChanged(Change<? extends Integer> c) {
                    if (!c.getList().isEmpty()) {
                        loadDataWaitController.hidden();
                        // A first value of 1 counts as success; any other value shows the error
                        // alert.
                        if ((c.getList().get(0) == 1)) {
                            alertInfo = new Alert(javafx.scene.control.Alert.AlertType.INFORMATION);
                            alertInfo.setAutoHide(false);
                            alertInfo.setTitleText(contactBundle.getString("messagesuccess"));
                            // The success alert does not hide by itself; closing it moves on to
                            // the contact list view.
                            alertInfo.setOnHidden(e
                                    -> HelpSwitchView.prepareEventGoToNext("contactlist"));
                        } else {
                            alertInfo = new Alert(javafx.scene.control.Alert.AlertType.ERROR);
                            alertInfo.setTitleText(contactBundle.getString("messageerror"));
                            // The listener fires on any change of `showing`, so the save button
                            // comes back and the user can retry.
                            alertInfo.showingProperty().addListener(observable
                                    -> fabChange.show());
                        }
                        // Showing the alert is deferred to a later run on the FX thread instead of
                        // happening inside the change callback.
                        javafx.application.Platform.runLater(() -> alertInfo.showAndWait());
                    }
                    // Self-removal, so each save reacts to just one change.
                    result.removeListener(listChangeListenerAddEditContactGroup);
                }
            };
            result.addListener(listChangeListenerAddEditContactGroup);
        }
    }

    /**
     * Init state list follower for contact group
     */
    public void initStatusListFollowers() {
        // A fresh observable copy is given to the list view on each redraw, and the count label
        // shows the size, for example "(3)".
        ObservableList<Contact> observableListTemp = FXCollections.observableArrayList();
        observableListTemp.addAll(listContact);
        countContactsLabel.setText("(" + String.valueOf(listContact.size()) + ")");
        charmListView.setItems(observableListTemp);
        // Each cell is given this controller as a reference.
        charmListView.setCellFactory(ls -> new ContactGroupAddCellController(this));
    }

    /**
     * Load all contacts as suggestions and add a selected suggestion to the group
     *
     * @param autoCompleteTextField auto complete textfield for contacts
     */
    public void initAutoCompleteHelpDocType(AutoCompleteTextFieldVni<Contact> autoCompleteTextField) {
        // Suggestions are loaded and the pick listener is attached only when internet is
        // available.
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
            if (internet) {
                int status = 0;
                com.dorrira.modelcontact.model.ContactLists contactLists = new com.dorrira.modelcontact.model.ContactLists();
                // Requests the contact list used as suggestions; the result comes back through the
                // listener below.
                ObservableList<ContactList> observableListGluonConnect = contactLists.contactList(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)
                                + "/sh-portlet/service-hub/get-contacts", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), 1, Long.parseLong("0"), "", status, -1, -1,
                        "createDate", true, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
                // New per call, so suggestions from an earlier show are not kept.
                ObservableList<Contact> observableListTemp = FXCollections.observableArrayList();
                listChangeListener = new ListChangeListener<ContactList>() {
                    @Override
                    public void onChanged(Change<? extends ContactList> c) {
                        if (!c.getList().isEmpty()) {
                            ContactList contactListData = (ContactList) c.getList().get(0);
                            if (contactListData != null) {
                                // Suggestions are set only after the list has data; until then the
                                // field has none from this call.
                                observableListTemp.addAll(contactListData.getList());
                                autoCompleteTextField.setPossibleSuggestions(observableListTemp);
                            }
                        }
                        observableListGluonConnect.removeListener(listChangeListener);
                    }
                };
                observableListGluonConnect.addListener(listChangeListener);
                // Without this, each show would add another listener, and one pick would be added
                // several times.
                if (suggestionValueListener != null) {
                    autoCompleteTextField.valueProperty().removeListener(suggestionValueListener);
                }
                suggestionValueListener = (value, oldValue, newValue) -> {
                    // Null values are ignored; a non-null pick is appended with no duplicate
                    // check, so picking a contact twice lists it twice.
                    if (newValue != null) {
                        listContact.add(autoCompleteTextField.valueProperty().getValue());
                        // The field is cleared and the list redrawn so the next contact can be
                        // searched.
                        autoCompleteTextField.clear();
                        initStatusListFollowers();
                    }
                };
                autoCompleteTextField.valueProperty().addListener(suggestionValueListener);
            }
        });
    }

    /**
     * Get auto complete textfield value
     *
     * @param autoCompleteTextField give auto complete textfield vni
     * @return {@code String} String
     */
    public String getAutoCompleValue(AutoCompleteTextFieldVni<String> autoCompleteTextField) {
        // Returns the field's value, or "" when none is selected, so callers never get null.
        String docType = autoCompleteTextField.valueProperty().getValue();
        if (docType != null) {
            docType = autoCompleteTextField.valueProperty().getValue();
        } else {
            docType = "";
        }
        return docType;
    }

    /**
     * Called on initialization; currently does nothing
     */
    public void initializeOnShow() {
    }

    /**
     * Remove contact from charm listview for contact-group by primary
     *
     * @param primaryContact primary key of the contact
     */
    public void deleteContact(long primaryContact) {
        // Linear search by id: only the first match is removed.
        for (Contact contact : listContact) {
            if (contact.getPrimary() == primaryContact) {
                listContact.remove(contact);
                initStatusListFollowers();
                // Leaving right after `remove` means the for-each loop never steps over the
                // changed list.
                break;
            }
        }
    }

    /**
     * Validator textfield before you add contact group-follower
     *
     * @return {@code true} if the group name is set and the group has contacts
     */
    public boolean validator() {
        boolean validate = true;
        // A local copy that shadows the `name` field; the field itself is set only when saving.
        String name = groupNameTextField.getText();
        // Only the first failing check shows a toast: an empty name is reported before an empty
        // member list. A name made only of spaces passes.
        if (name.equals("")) {
            new Toast(contactBundle.getString("groupnameisempty")).show();
            validate = false;
        } else if (listContact.isEmpty()) {
            new Toast(contactBundle.getString("countzero")).show();
            validate = false;
        }
        return validate;
    }

    /**
     * Method reset all field in view
     */
    public void resetView() {
        // Puts the form back to add mode; edit mode sets `primary` again after this runs.
        primary = 0;
        groupNameTextField.clear();
        // Clears whatever list `listContact` points to at this moment, which may be the one loaded
        // in edit mode.
        listContact.clear();
    }

    /**
     * Apply iOS specific text field settings
     */
    public void initCustomIOS() {
        // The text field look and input control changes apply only on iOS; the no-focus setting on
        // the name field below applies on every platform.
        if (Platform.isIOS()) {
            TextFieldDetector.Lookup(contactGroupAddView).settingTextField(ModeTextField.LIGHT);
            ComponentCustomIOS.removeInputControl();
        }
        ComponentCustomIOS.nofocusInputControl(groupNameTextField);
    }

}
