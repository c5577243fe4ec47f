/*
 * Mutable holder for one attached file: an extension, url, name, a long fileEntryId and
 * createDate, a sizeFormat string, userName, crcValue, thumbnail and urlWebdav. The setters store
 * their arguments as given, with no checks.
 */
package com.dorrira.reflect.model;

public class ReflectFileAttachment {
    /**
     * ReflectCellController passes the first attachment's extension to
     * ComponentUtils.checkFormatMedia to choose between the bundled default image and the
     * thumbnail.
     */
    private String extension;
    private String url;
    private String name;
    private long fileEntryId;
    private long createDate;
    /**
     * Stored as text rather than as a number, so no arithmetic on sizes happens here.
     */
    private String sizeFormat;
    private String userName;
    private String crcValue;
    /**
     * ReflectCellController appends this to a base address when it downloads the thumbnail, and a
     * null or empty value means no thumbnail is loaded.
     */
    private String thumbnail;

    private String urlWebdav;

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getFileEntryId() {
        return fileEntryId;
    }

    public void setFileEntryId(long fileEntryId) {
        this.fileEntryId = fileEntryId;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public String getSizeFormat() {
        return sizeFormat;
    }

    public void setSizeFormat(String sizeFormat) {
        this.sizeFormat = sizeFormat;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCrcValue() {
        return crcValue;
    }

    public void setCrcValue(String crcValue) {
        this.crcValue = crcValue;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getUrlWebdav() {
        return urlWebdav;
    }

    public void setUrlWebdav(String urlWebdav) {
        this.urlWebdav = urlWebdav;
    }
}
