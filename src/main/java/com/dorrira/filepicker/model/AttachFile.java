/*
 * Holds one local file offered for picking: its name, lowercase extension, the File itself, an id
 * and a selection flag. The three-argument constructor takes the id from the file's last-modified
 * time, so two files with the same time share an id, and a file that does not exist gets id 0.
 */
package com.dorrira.filepicker.model;

import java.io.File;

public class AttachFile {
    private long id;
    private String name;
    private String fileExtension;
    private File file;
    private boolean isChecked;

    public AttachFile() {
        isChecked = false;
    }

    public AttachFile(String name, String fileExtension, File file) {
        isChecked = false;
        this.name = name;
        this.fileExtension = fileExtension;
        this.file = file;
        // Dereferences file, so passing a null file throws NullPointerException here.
        this.id = file.lastModified();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFileExtension() {
        return fileExtension;
    }

    public void setFileExtension(String fileExtension) {
        this.fileExtension = fileExtension;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

}
