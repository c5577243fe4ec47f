/*
 * Shows a file picker and scans public storage for files, reporting results through callbacks.
 * showPickerFile stores the calling controller in ServiceCache, resets the shared selection list,
 * arms a one-shot listener on it, and then switches to the picker view. loadFiles keeps an
 * IFilePicker listener, resolves the public storage directory through StorageService, and hands it
 * to a FileManagerTask. That task's callbacks forward each file group to the stored listener, so
 * loadFiles must set the listener before any results arrive.
 */
package com.dorrira.service.FileManager;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.down.Services;
import com.gluonhq.charm.down.plugins.StorageService;
import com.dorrira.filepicker.model.AttachFile;
import com.dorrira.filepicker.service.FileManagerTask;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.HelpSwitchView;

import java.io.File;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;

public class FilePicker {
    private static final String ROOT_DIRECTORY = "";

    public interface IFilePicker {
        void onLoadFiles(List<AttachFile> listData);
        void onLoadFileExcel(List<AttachFile> listData);

        void onLoadFilePDF(List<AttachFile> listData);

        void onLoadFileWord(List<AttachFile> listData);
        void onLoadFileOther(List<AttachFile> listData);
    }

    public static FilePicker instance;
    IFilePicker listenerResultFile;
    public static String [] EXTENSION_DOCUMENTS ={"pdf","xlsx","xls","docx", "doc", "pptx"};
    public static String [] EXTENSION_MEDIAS ={"png","jpeg", "jpg", "mp4"};
    public static String [] EXTENSION_OTHERS ={"txt"};
    public static ObservableList<AttachFile> OBS_FILES_CHOOSED= FXCollections.observableArrayList();
    /**
     * Holds the limit passed to the most recent showPickerFile call.
     */
    public static int MAXIMUM_FILE_PICK =0;
    public static boolean didSubmitFile=false;

    /**
     * The instance is created on the first call, and later calls return that same object.
     */
    public static FilePicker getInstance(){
        if(instance==null) {
            instance = new FilePicker();
        }
        return instance;
    }
    public interface ISubmitFile{
        void onLoadFiles(List<AttachFile> listData);

    }

    public void showPickerFile(int maximumFile,String controller , ISubmitFile listenerResultFile) {

        ServiceCache.setKeyValue("backfilepickerkey",controller);
        MAXIMUM_FILE_PICK = maximumFile;
        // A new list replaces the old one, so no listener from an earlier picker session stays
        // attached to the selection.
        OBS_FILES_CHOOSED= null;
        OBS_FILES_CHOOSED= FXCollections.observableArrayList();
        OBS_FILES_CHOOSED.clear();

        ListChangeListener<AttachFile> listChangeListenerAttachFile = new ListChangeListener<AttachFile>() {
            @Override
            public void onChanged(Change<? extends AttachFile> c) {
                // This forwards the whole list on its first change and then detaches, so later
                // edits to the selection do not call the ISubmitFile listener again.
                listenerResultFile.onLoadFiles((List<AttachFile>) c.getList());
                OBS_FILES_CHOOSED.removeListener(this);
            }
        };
        OBS_FILES_CHOOSED.addListener(listChangeListenerAttachFile);
        HelpSwitchView.prepareEventGoToNext("filepicker");
    }

    public void loadFiles(IFilePicker listenerResultFile) {
        this.listenerResultFile = listenerResultFile;
        // If StorageService or the public storage is not available, nothing is read and no
        // callback fires.
        Services.get(StorageService.class)
                .ifPresent(service ->
                        service.getPublicStorage(ROOT_DIRECTORY)
                                .ifPresent(this::doActionFile));
    }

    private void doActionFile(File dir) {
        // On iOS the parent of the public storage directory is scanned instead of the directory
        // itself.
        readFiles(Platform.isIOS() ? dir.getParentFile() : dir);
    }

    void readFiles(File publicDir) {
        // Each category callback passes its list straight to listenerResultFile, which therefore
        // must be set by loadFiles before this runs.
        FileManagerTask.CallbackTask callback = new FileManagerTask.CallbackTask() {
            @Override
            public void onLoadFiles(List<AttachFile> listData) {
                listenerResultFile.onLoadFiles(listData);
            }

            @Override
            public void onLoadFilePDF(List<AttachFile> listData) {
                listenerResultFile.onLoadFilePDF(listData);
            }

            @Override
            public void onLoadFileWord(List<AttachFile> listData) {
                listenerResultFile.onLoadFileWord(listData);
            }

            @Override
            public void onLoadFileExcel(List<AttachFile> listData) {
                listenerResultFile.onLoadFileExcel(listData);
            }

            @Override
            public void onLoadFileOther(List<AttachFile> listData) {
                listenerResultFile.onLoadFileOther(listData);
            }
        };
        // The task receives a one-element array holding only the chosen directory.
        new FileManagerTask(callback).execute(new File[]{publicDir});
    }

}
