/*
 * Scans a directory tree for attachable files and reports them grouped by type. doInBackground
 * hands the root to listFiles, which recurses through subdirectories and adds each matching file
 * to one or more of five lists kept on the instance. onPostExecute then sorts every list newest
 * first and passes each one to the callback. Because the lists are never cleared, running the same
 * task twice adds the second scan onto the first.
 */
package com.dorrira.filepicker.service;

import com.dorrira.filepicker.model.AttachFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FileManagerTask extends AsyncTask<File, Void, Void> {

    /**
     * Any of these extensions puts a file into lstFileAll; pptx is tested nowhere else, so such
     * files appear only in that list.
     */
    public static String[] EXTENSION_DOCUMENTS = new String[]{
            "pdf",
            "xlsx",
            "xls",
            "docx",
            "doc",
            "pptx"
    };

    public static String[] EXTENSION_MEDIAS = new String[]{
            "png",
            "jpeg",
            "jpg",
            "mp4",
    };

    /**
     * Extensions for lstFileOther, tested by checkFileOther.
     */
    public static String[] EXTENSION_OTHERS = new String[]{
            "txt"
    };

    /**
     * The lists overlap: a .pdf goes into both lstFileAll and lstFilePDF, while a .txt goes only
     * into lstFileOther, so lstFileAll holds document types rather than every file found.
     */
    List<AttachFile> lstFileAll;
    List<AttachFile> lstFilePDF;
    List<AttachFile> lstFileWord;
    List<AttachFile> lstFileExcel;
    List<AttachFile> lstFileOther;

    /**
     * A null callback makes onPostExecute throw NullPointerException at its first call.
     */
    public CallbackTask callbackTask;

    public FileManagerTask(CallbackTask callbackTask) {
        this.callbackTask = callbackTask;

        lstFileAll = new ArrayList<>();
        lstFilePDF = new ArrayList<>();
        lstFileWord = new ArrayList<>();
        lstFileExcel = new ArrayList<>();
        lstFileOther = new ArrayList<>();
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public Void doInBackground(File... files) {
        // Only the first argument is scanned; calling with no files throws
        // ArrayIndexOutOfBoundsException.
        File rootPath = files[0];
        listFiles(rootPath);
        return null;
    }

    @Override
    public void onPostExecute(Void result) {

        // Comparing second to first gives descending order: files modified at 2000 and 1000 sort
        // as 2000, then 1000. lastModified is read from disk on each comparison, and a file
        // deleted since the scan reads as 0 and drops to the end.
        Collections.sort(lstFileAll, new Comparator<AttachFile>() {
            public int compare(AttachFile first, AttachFile second) {
                return Long.valueOf(second.getFile().lastModified()).compareTo(Long.valueOf(first.getFile().lastModified()));
            }
        });

        Collections.sort(lstFilePDF, new Comparator<AttachFile>() {
            public int compare(AttachFile first, AttachFile second) {
                return Long.valueOf(second.getFile().lastModified()).compareTo(Long.valueOf(first.getFile().lastModified()));
            }
        });

        Collections.sort(lstFileWord, new Comparator<AttachFile>() {
            public int compare(AttachFile first, AttachFile second) {
                return Long.valueOf(second.getFile().lastModified()).compareTo(Long.valueOf(first.getFile().lastModified()));
            }
        });

        Collections.sort(lstFileExcel, new Comparator<AttachFile>() {
            public int compare(AttachFile first, AttachFile second) {
                return Long.valueOf(second.getFile().lastModified()).compareTo(Long.valueOf(first.getFile().lastModified()));
            }
        });

        Collections.sort(lstFileOther, new Comparator<AttachFile>() {
            public int compare(AttachFile first, AttachFile second) {
                return Long.valueOf(second.getFile().lastModified()).compareTo(Long.valueOf(first.getFile().lastModified()));
            }
        });

        // The callbacks fire in a fixed order: all, PDF, Word, Excel, other.
        callbackTask.onLoadFiles(lstFileAll);
        callbackTask.onLoadFilePDF(lstFilePDF);
        callbackTask.onLoadFileWord(lstFileWord);
        callbackTask.onLoadFileExcel(lstFileExcel);
        callbackTask.onLoadFileOther(lstFileOther);
    }

    @Override
    public void progressCallback(Void... params) {

    }

    public interface CallbackTask {
        void onLoadFiles(List<AttachFile> lstFile);

        void onLoadFilePDF(List<AttachFile> lstFile);

        void onLoadFileWord(List<AttachFile> lstFile);

        void onLoadFileExcel(List<AttachFile> lstFile);

        void onLoadFileOther(List<AttachFile> lstFile);
    }

    /**
     * Recursively walks the directory and sorts matching files into the category lists.
     *
     * @param rootPath
     */
    public void listFiles(File rootPath) {
        // listFiles returns null when the path is not a directory or cannot be read, in which case
        // nothing is added.
        File[] files = rootPath.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file != null) {
                    if (file.isDirectory()) {
                        listFiles(file);
                    } else {
                        System.out.println("com.dorrira.huy.file" + file.getAbsolutePath());

                        // getAttachFile builds a new object on each call, so every list gets its
                        // own AttachFile for the same file, and a checked flag set in one list
                        // does not show in another.
                        if (checkFileDocument(getAttachFile(file).getFileExtension())) {
                            lstFileAll.add(getAttachFile(file));
                        }

                        if (checkFilePDF(getAttachFile(file).getFileExtension())) {
                            lstFilePDF.add(getAttachFile(file));
                        }

                        if (checkFileWord(getAttachFile(file).getFileExtension())) {
                            lstFileWord.add(getAttachFile(file));
                        }

                        if (checkFileExcel(getAttachFile(file).getFileExtension())) {
                            lstFileExcel.add(getAttachFile(file));
                        }

                        if (checkFileOther(getAttachFile(file).getFileExtension())) {
                            lstFileOther.add(getAttachFile(file));
                        }
                    }
                }
            }
        }
    }

    AttachFile getAttachFile(File item) {
        String fileName = item.getName();
        String fileExtension = getExtensionWith(fileName);
        AttachFile afile = new AttachFile(fileName, fileExtension, item);
        return afile;
    }

    String getExtensionWith(String nameFile) {
        // With no dot, lastIndexOf gives -1 and substring(0) keeps the whole name: "README" yields
        // "readme", which matches no list, while "report.PDF" yields "pdf".
        String fileExtension = nameFile.substring(nameFile.lastIndexOf(".") + 1);
        System.out.println("com.dorrira.huy.file " + fileExtension);
        return fileExtension.toLowerCase();
    }

    /**
     * Both sides are trimmed and lowercased, so " DOCX " still matches docx.
     */
    boolean checkFileDocument(String ext) {
        for (String e : EXTENSION_DOCUMENTS) {
            if (ext.trim().toLowerCase().equals(e.trim().toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    boolean checkFilePDF(String ext) {
        if (ext.trim().toLowerCase().equals("pdf".trim().toLowerCase())) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Word covers doc and docx, and the Excel test below covers xls and xlsx; each test trims and
     * lowercases first.
     */
    boolean checkFileWord(String ext) {
        if (ext.trim().toLowerCase().equals("docx".trim().toLowerCase())
                || ext.trim().toLowerCase().equals("doc".trim().toLowerCase())) {
            return true;
        } else {
            return false;
        }

    }

    boolean checkFileExcel(String ext) {
        if (ext.trim().toLowerCase().equals("xlsx".trim().toLowerCase())
                || ext.trim().toLowerCase().equals("xls".trim().toLowerCase())) {
            return true;
        } else {
            return false;
        }

    }

    boolean checkFileOther(String ext) {
        for (String e : EXTENSION_OTHERS) {
            if (ext.trim().toLowerCase().equals(e.trim().toLowerCase())) {
                return true;
            }
        }
        return false;
    }
}
