/*
 * Describes one uploaded file as read from a JSON response: its id, name, extension and size, plus
 * links to view, thumbnail and delete it. FilePickerUtils.convertFileAttachRespones fills these
 * through a JsonConverter, so the property names here have to match the JSON keys.
 */
package com.dorrira.filepicker.model;

public class AttachFileResponse {

    private String deleteType;
    private String deleteUrl;
    private String extension;
    /**
     * id and size are int, so a JSON number beyond the int range, such as a size over about 2.1
     * billion bytes, cannot be held in these fields.
     */
    private int id;
    private String name;
    private int size;
    private String thumbnailUrl;
    private String url;

    /**
     * The empty constructor and the getter and setter pairs let the JSON mapper create the object
     * and then fill each property by name.
     */
    public AttachFileResponse() {
    }

    public AttachFileResponse(String deleteType, String deleteUrl, String extension, int id, String name, int size, String thumbnailUrl, String url) {
        this.deleteType = deleteType;
        this.deleteUrl = deleteUrl;
        this.extension = extension;
        this.id = id;
        this.name = name;
        this.size = size;
        this.thumbnailUrl = thumbnailUrl;
        this.url = url;
    }

    public void setDeleteType(String deleteType) {
         this.deleteType = deleteType;
     }
     public String getDeleteType() {
         return deleteType;
     }

    public void setDeleteUrl(String deleteUrl) {
         this.deleteUrl = deleteUrl;
     }
     public String getDeleteUrl() {
         return deleteUrl;
     }

    public void setExtension(String extension) {
         this.extension = extension;
     }
     public String getExtension() {
         return extension;
     }

    public void setId(int id) {
         this.id = id;
     }
     public int getId() {
         return id;
     }

    public void setName(String name) {
         this.name = name;
     }
     public String getName() {
         return name;
     }

    public void setSize(int size) {
         this.size = size;
     }
     public int getSize() {
         return size;
     }

    public void setThumbnailUrl(String thumbnailUrl) {
         this.thumbnailUrl = thumbnailUrl;
     }
     public String getThumbnailUrl() {
         return thumbnailUrl;
     }

    public void setUrl(String url) {
         this.url = url;
     }
     public String getUrl() {
         return url;
     }

}
