/*
 * Drives a tabbed file-picking screen in which files are grouped into five lists (all, PDF, Word,
 * Excel, other), each bound to its own list view. When the view is shown, FilePicker delivers
 * files through a callback that replaces the matching list and rebinds its tab through updateUI.
 * The public set...Choosed methods toggle a file's checked flag and refuse new checks once the
 * combined count across all five lists reaches FilePicker.MAXIMUM_FILE_PICK. The floating button
 * is visible only while at least one file is checked, and pressing it appends the checked files to
 * FilePicker.OBS_FILES_CHOOSED before navigating to the screen named under the "backfilepickerkey"
 * cache entry.
 */
package com.dorrira.filepicker.views;

import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.control.FloatingActionButton;
import com.gluonhq.charm.glisten.control.Toast;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.filepicker.model.AttachFile;
import com.dorrira.service.FileManager.FilePicker;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;

public class FilePickerController {
    
    /**
     * Tab-type codes passed to updateUI and to each FilePickerCellController; updateUI binds
     * nothing for any other value, though it still refreshes the button.
     */
    static final int TYPE_TAB_ALL = 1;
    static final int TYPE_TAB_PDF = 2;
    static final int TYPE_TAB_WORD = 3;
    static final int TYPE_TAB_EXCEL = 4;
    static final int TYPE_TAB_OTHER = 5;
    public static final Logger LOG = Logger.getLogger(FilePickerController.class.getName());

    @FXML
    private View filePickerView;

    @FXML
    public TabPane fileTabPane;

    @FXML
    private AppBar nssAppBar;

    @FXML
    public Tab tabAll;

    @FXML
    public Tab tabExcel;

    @FXML
    public Tab tabOther;

    @FXML
    public Tab tabPDF;

    @FXML
    public Tab tabWord;

    @FXML
    private CharmListView<AttachFile, String> filePickerAllCharmListView;

    @FXML
    private CharmListView<AttachFile, String> filePickerPdfCharmListView;

    @FXML
    private CharmListView<AttachFile, String> filePickerWordCharmListView;

    @FXML
    private CharmListView<AttachFile, String> filePickerExcelCharmListView;
    
    @FXML
    private CharmListView<AttachFile, String> filePickerOtherCharmListView;
    
    /**
     * Created in initialFabButton, so it is null until initialize reaches that step; updateUI and
     * the hidden handler dereference it, so neither may run earlier.
     */
    public FloatingActionButton fab = null;

    // Items shown in each tab's list view
    ObservableList<AttachFile> obsFiles = FXCollections.observableArrayList();
    /**
     * Each of these fields is reassigned to a fresh list on load, so its list view keeps the old
     * list until updateUI calls setItems again.
     */
    ObservableList<AttachFile> obsFilePDF = FXCollections.observableArrayList();
    ObservableList<AttachFile> obsFileWord = FXCollections.observableArrayList();
    ObservableList<AttachFile> obsFileExcel = FXCollections.observableArrayList();

    ObservableList<AttachFile> obsFileOther = FXCollections.observableArrayList();
    
    /**
     * Filled by initialBundle, which initialize runs first because the showing listener, the
     * button text and the limit toast all read keys from it.
     */
    public ResourceBundle filePickerBundle;
    
    
    /**
     * If the FXML resource cannot be read, logs at SEVERE and returns an empty View, so callers
     * get a View rather than null.
     */
    public View getView() {
        View view = null;
        try {
           view = (View) FXMLLoader.load(FilePickerController.class.getResource("filepicker.fxml"));
        } catch (IOException e) {
            LOG.log(Level.SEVERE,String.format("com.dorrira.appinfo: %s", "no load file appinfo.fxml"));
            view = new View();
        }

        return view;
    }
    
    /**
     * Order matters: the bundle must exist before the listener and button read it, and the button
     * before updateUI shows or hides it. The final updateUI binds the All list view and hides the
     * button, since the lists start empty and nothing is checked.
     */
    public void initialize() {
        initialBundle();
        initializeShowTransition();
        initShowingProperty();
        initializeOnShowing();
        initializeOnShown();
        initI18N();
        initComponent();
        initialOnHidden();
        initialFabButton();
        initialEvent();
        updateUI(TYPE_TAB_ALL);
    }
    
    public void initializeOnShowing() {
        filePickerView.setOnShowing(event -> {
            // While DocumentManager.swithOtherViewNotLoadData is false, every showing resets the
            // selection to the All tab; while it is true, the previously selected tab is kept.
            if (!DocumentManager.swithOtherViewNotLoadData) {
                fileTabPane.getSelectionModel().select(tabAll);
            }
        });
    }
    
    private void initializeShowTransition() {
        TransitionUtils.setTransitionView(filePickerView);
    }
    
    private void initShowingProperty() {
        filePickerView.showingProperty().addListener((observable, oldShowing, isShowing) -> {
            // Clears and rebuilds the app bar on every show, so the back arrow and title set here
            // replace whatever the bar held before.
            if (isShowing) {
                ComponentUtils.setVisibleAppBar();
                nssAppBar.clear();
                nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(event-> backController()));
                nssAppBar.setTitleText(filePickerBundle.getString("title"));
            }
        });
        ComponentUtils.addNavGesture(filePickerView);
    }
    
    public void initialFabButton() {
        // Hides itself before submitting; backController hides it again, so the button is gone
        // whichever path leads to navigation.
        this.fab = new FloatingActionButton(MaterialDesignIcon.SEND.text, e -> {
            this.fab.hide();
            onSubmitFiles();
        });
        this.fab.setFloatingActionButtonHandler(FloatingActionButton.BOTTOM_CENTER);
        this.fab.setText(filePickerBundle.getString("choose"));
        this.fab.getStyleClass().add("fab-handle");
    }

    private void initializeOnShown() {
        filePickerView.setOnShown(event -> {
            // Each callback clears the current list, replaces the field with a new list holding
            // the delivered files, then calls updateUI for that tab so the list view is rebound to
            // the new list. Checked flags come from the AttachFile objects as delivered.
            FilePicker.getInstance().loadFiles(new FilePicker.IFilePicker() {
                @Override
                public void onLoadFiles(List<AttachFile> files) {
                    obsFiles.clear();
                    obsFiles = FXCollections.observableArrayList(files);
                    updateUI(TYPE_TAB_ALL);
                }
    
                @Override
                public void onLoadFilePDF(List<AttachFile> files) {
                    obsFilePDF.clear();
                    obsFilePDF = FXCollections.observableArrayList(files);
                    updateUI(TYPE_TAB_PDF);
                }
    
                @Override
                public void onLoadFileWord(List<AttachFile> files) {
                    obsFileWord.clear();
                    obsFileWord = FXCollections.observableArrayList(files);
                    updateUI(TYPE_TAB_WORD);
                }
    
                @Override
                public void onLoadFileExcel(List<AttachFile> files) {
                    obsFileExcel.clear();
                    obsFileExcel = FXCollections.observableArrayList(files);
                    updateUI(TYPE_TAB_EXCEL);
                }

                @Override
                public void onLoadFileOther(List<AttachFile> files) {
                    obsFileOther.clear();
                    obsFileOther = FXCollections.observableArrayList(files);
                    updateUI(TYPE_TAB_OTHER);
                }
    
            });
    
        });
    }
    
    private void initI18N() {
    }
    
    public void initialEvent() {
        // Selection-changed fires both for the tab gaining selection and the tab losing it; each
        // handler checks isSelected, so only the newly selected tab is redrawn.
        tabAll.setOnSelectionChanged(event -> onChangeTabPickAll());
        tabPDF.setOnSelectionChanged(event -> onChangeTabPickPDF());
        tabWord.setOnSelectionChanged(event -> onChangeTabPickWord());
        tabExcel.setOnSelectionChanged(event -> onChangeTabPickExcel());
        tabOther.setOnSelectionChanged(event -> onChangeTabPickOther());
    
        // Any change of selected tab index hides the layer named "TRANSFER_DETAIL_BOTTOM_POPUP".
        fileTabPane.getSelectionModel().selectedIndexProperty().addListener((observable, oldValue, newValue) ->
                MobileApplication.getInstance().hideLayer("TRANSFER_DETAIL_BOTTOM_POPUP"));
    }
    
    private void initComponent() {
        // Tab labels are set as literal strings here rather than read from filePickerBundle.
        tabAll.setText("Tất cả");
        tabPDF.setText("PDF");
        tabWord.setText("Word");
        tabExcel.setText("Excel");
        tabOther.setText("Khác");
    }
    
    private void initialOnHidden() {
        // Hides the button whenever the view is left, whatever navigation caused it.
        filePickerView.setOnHidden(event -> fab.hide());
    }
    
    public void initialBundle() {
        // Base name and locale are fixed; if no matching bundle exists, getBundle throws
        // MissingResourceException, which stops initialize before the button is created.
        filePickerBundle = ResourceBundle.getBundle("com.dorrira.filepicker.views.filepicker", DocumentManager.VI_LOCALE);
    }
    
    void onSubmitFiles() {
        // The checked set is gathered from all five lists at once and appended with addAll, so
        // files already in OBS_FILES_CHOOSED stay there.
        FilePicker.didSubmitFile = true;
        ObservableList<AttachFile> obsFileChoosed = getFilesChoosed();
        FilePicker.OBS_FILES_CHOOSED.addAll(obsFileChoosed);
        backController();
    }
    
    /**
     * Cập nhật lại listview.
     *
     * @param typeTab loại tab, 1 là tab tất cả
     */
    void updateUI(int typeTab) {
        // Button visibility is recomputed from all five lists on every call regardless of typeTab.
        // For example, one file checked in PDF and none elsewhere gives a size of 1, so the button
        // shows even while the All tab is redrawn.
        int sizeFileChoosed = getFilesChoosed().size();
        if (sizeFileChoosed > 0) {
            fab.show();
        } else {
            fab.hide();
        }
        switch (typeTab) {
            case TYPE_TAB_ALL:
                filePickerAllCharmListView.setItems(obsFiles);
                // A new cell factory is installed on each call, so cells are rebuilt with this
                // controller and the captured tab code.
                filePickerAllCharmListView.setCellFactory(view -> new FilePickerCellController(this, typeTab));
                break;
            case TYPE_TAB_PDF:
                filePickerPdfCharmListView.setItems(obsFilePDF);
                filePickerPdfCharmListView.setCellFactory(view -> new FilePickerCellController(this, typeTab));
                break;
            case TYPE_TAB_WORD:
                filePickerWordCharmListView.setItems(obsFileWord);
                filePickerWordCharmListView.setCellFactory(view -> new FilePickerCellController(this, typeTab));
                break;
            case TYPE_TAB_EXCEL:
                filePickerExcelCharmListView.setItems(obsFileExcel);
                filePickerExcelCharmListView.setCellFactory(view -> new FilePickerCellController(this, typeTab));
                break;

            case TYPE_TAB_OTHER:
                filePickerOtherCharmListView.setItems(obsFileOther);
                filePickerOtherCharmListView.setCellFactory(view -> new FilePickerCellController(this, typeTab));
                break;
        }
    }
    
    /**
     * Flips the checked flag of the first file whose id equals idFile. Unchecking always succeeds,
     * while checking succeeds only if the limit is not yet reached; otherwise a toast is shown. An
     * unknown id changes nothing, but the tab is still redrawn.
     */
    public void setFileAllChoosed(long idFile) {
        int size = obsFiles.size();
        for (int i = 0; i < size; i++) {
            if (idFile == obsFiles.get(i).getId()) {
                boolean currentCheck = obsFiles.get(i).isChecked();
                if (currentCheck == true) {
                    obsFiles.get(i).setChecked(false);
                } else {
                    // The limit is checked before this file is marked. With a limit of 5 and 4
                    // files checked, the check passes and the count becomes 5; with 5 already
                    // checked, this file is refused.
                    if (!checkMaximumFileChoosed()) {
                        obsFiles.get(i).setChecked(true);
                    }
                }
                break;
            }
        }
        updateUI(TYPE_TAB_ALL);
    }
    
    /**
     * Same toggle as setFileAllChoosed, applied to the PDF list and redrawing the PDF tab.
     */
    public void setFilePDFChoosed(long idFile) {
        int size = obsFilePDF.size();
        for (int i = 0; i < size; i++) {
            if (idFile == obsFilePDF.get(i).getId()) {
                boolean currentCheck = obsFilePDF.get(i).isChecked();
                if (currentCheck == true) {
                    obsFilePDF.get(i).setChecked(false);
                } else {
                    if (!checkMaximumFileChoosed()) {
                        obsFilePDF.get(i).setChecked(true);
                    }
                }
                break;
            }
        }
        updateUI(TYPE_TAB_PDF);
    }
    
    /**
     * Same toggle, applied to the Word list.
     */
    public void setFileWordChoosed(long idFile) {
        int size = obsFileWord.size();
        for (int i = 0; i < size; i++) {
            if (idFile == obsFileWord.get(i).getId()) {
                boolean currentCheck = obsFileWord.get(i).isChecked();
                if (currentCheck == true) {
                    obsFileWord.get(i).setChecked(false);
                } else {
                    if (!checkMaximumFileChoosed()) {
                        obsFileWord.get(i).setChecked(true);
                    }
                }
                break;
            }
        }
        updateUI(TYPE_TAB_WORD);
    }
    
    /**
     * Same toggle, applied to the Excel list.
     */
    public void setFileExcelChoosed(long idFile) {
        int size = obsFileExcel.size();
        for (int i = 0; i < size; i++) {
            if (idFile == obsFileExcel.get(i).getId()) {
                boolean currentCheck = obsFileExcel.get(i).isChecked();
                if (currentCheck == true) {
                    obsFileExcel.get(i).setChecked(false);
                } else {
                    if (!checkMaximumFileChoosed()) {
                        obsFileExcel.get(i).setChecked(true);
                    }
                }
                break;
            }
        }
        updateUI(TYPE_TAB_EXCEL);
    }

    /**
     * Same toggle, applied to the other-files list.
     */
    public void setFileOtherChoosed(long idFile) {
        int size = obsFileOther.size();
        for (int i = 0; i < size; i++) {
            if (idFile == obsFileOther.get(i).getId()) {
                boolean currentCheck = obsFileOther.get(i).isChecked();
                if (currentCheck == true) {
                    obsFileOther.get(i).setChecked(false);
                } else {
                    if (!checkMaximumFileChoosed()) {
                        obsFileOther.get(i).setChecked(true);
                    }
                }
                break;
            }
        }
        updateUI(TYPE_TAB_OTHER);
    }

    /**
     * Returns true and shows a toast when the checked count is at or above
     * FilePicker.MAXIMUM_FILE_PICK. The message joins the "maximum_file" text, the limit and the
     * "file" text with spaces.
     */
    boolean checkMaximumFileChoosed() {
        boolean check = false;
        if (getFilesChoosed().size() >= FilePicker.MAXIMUM_FILE_PICK) {
            String msgMaximum = filePickerBundle.getString("maximum_file") + " " + FilePicker.MAXIMUM_FILE_PICK + " " + filePickerBundle.getString("file");
            Toast toast = new Toast(msgMaximum);
            toast.show();
            check = true;
        }
        return check;
    }
    
    /**
     * Concatenates checked files in the fixed order All, PDF, Word, Excel, Other without removing
     * duplicates, so one AttachFile checked in two lists appears twice and counts twice toward the
     * limit.
     */
    ObservableList<AttachFile> getFilesChoosed() {
        ObservableList<AttachFile> obsTemp = FXCollections.observableArrayList();
        obsTemp.addAll(getFileAllChoosed());
        obsTemp.addAll(getFilePDFChoosed());
        obsTemp.addAll(getFileWordChoosed());
        obsTemp.addAll(getFileExcelChoosed());
        obsTemp.addAll(getFileOtherChoosed());
        return obsTemp;
    }
    
    /**
     * Builds a new list of the checked entries in list order; the source list is not modified. The
     * four getters below apply the same filter to their own lists.
     */
    ObservableList<AttachFile> getFileAllChoosed() {
        ObservableList<AttachFile> obsTemp = FXCollections.observableArrayList();
        for (int i = 0; i < obsFiles.size(); i++) {
            if (obsFiles.get(i).isChecked() == true) {
                obsTemp.add(obsFiles.get(i));
            }
        }
        return obsTemp;
    }
    
    ObservableList<AttachFile> getFilePDFChoosed() {
        ObservableList<AttachFile> obsTemp = FXCollections.observableArrayList();
        for (int i = 0; i < obsFilePDF.size(); i++) {
            if (obsFilePDF.get(i).isChecked()) {
                obsTemp.add(obsFilePDF.get(i));
            }
        }
        return obsTemp;
    }
    
    ObservableList<AttachFile> getFileWordChoosed() {
        ObservableList<AttachFile> obsTemp = FXCollections.observableArrayList();
        for (int i = 0; i < obsFileWord.size(); i++) {
            if (obsFileWord.get(i).isChecked()) {
                obsTemp.add(obsFileWord.get(i));
            }
        }
        return obsTemp;
    }
    
    ObservableList<AttachFile> getFileExcelChoosed() {
        ObservableList<AttachFile> obsTemp = FXCollections.observableArrayList();
        for (int i = 0; i < obsFileExcel.size(); i++) {
            if (obsFileExcel.get(i).isChecked()) {
                obsTemp.add(obsFileExcel.get(i));
            }
        }
        return obsTemp;
    }

    ObservableList<AttachFile> getFileOtherChoosed() {
        ObservableList<AttachFile> obsTemp = FXCollections.observableArrayList();
        for (int i = 0; i < obsFileOther.size(); i++) {
            if (obsFileOther.get(i).isChecked()) {
                obsTemp.add(obsFileOther.get(i));
            }
        }
        return obsTemp;
    }
    
    /**
     * Reads the target from ServiceCache under "backfilepickerkey"; equals is called on that
     * value, so it must be set before this runs. "createTask" is reached as a forward step through
     * prepareEventGoToNext, and any other value as a back step through prepareEventBack.
     */
    public void backController() {
        this.fab.hide();
        String controllerIdBack = ServiceCache.getValue("backfilepickerkey");
        if (controllerIdBack.equals("createTask")) {
            HelpSwitchView.prepareEventGoToNext(controllerIdBack);
        } else {
            HelpSwitchView.prepareEventBack(controllerIdBack);
        }
    }
    
    //  Select event
    public void onChangeTabPickAll() {
        // Redraws only when this tab is now the selected one; the same guard applies in the four
        // handlers below.
        if (tabAll.isSelected()) {
            updateUI(TYPE_TAB_ALL);
        }
    }
    
    public void onChangeTabPickPDF() {
        if (tabPDF.isSelected()) {
            updateUI(TYPE_TAB_PDF);
        }
    }
    
    public void onChangeTabPickWord() {
        if (tabWord.isSelected()) {
            updateUI(TYPE_TAB_WORD);
        }
    }
    
    public void onChangeTabPickExcel() {
        if (tabExcel.isSelected()) {
            updateUI(TYPE_TAB_EXCEL);
        }
    }
    
    public void onChangeTabPickOther() {
        if (tabOther.isSelected()) {
            updateUI(TYPE_TAB_OTHER);
        }
    }
    

}
