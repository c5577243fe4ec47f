/*
 * Mutable holder for one page image's properties and its list of signature positions, filled
 * through setters and read back through getters with no checks.
 */
package com.dorrira.display.model;

import java.util.List;

public class Display {

    /**
     * Number fields default to 0, and the string and list fields to null, until their setters are
     * called.
     */
    private long imageCRC;
    private int imagePage;
    private long imageSize;
    private String imageType;
    private String imageVersion;
    private List<DisplayPoint> positionSignatures;

    public String getImageVersion() {
        return imageVersion;
    }

    public void setImageVersion(String imageVersion) {
        this.imageVersion = imageVersion;
    }

    public long getImageCRC() {
        return imageCRC;
    }

    public void setImageCRC(long imageCRC) {
        this.imageCRC = imageCRC;
    }

    public long getImageSize() {
        return imageSize;
    }

    public void setImageSize(long imageSize) {
        this.imageSize = imageSize;
    }

    public int getImagePage() {
        return imagePage;
    }

    public void setImagePage(int imagePage) {
        this.imagePage = imagePage;
    }

    public String getImageType() {
        return imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    /**
     * Returns the stored list itself, so changes made through it change this object; it is null
     * until setPositionSignatures is called.
     */
    public List<DisplayPoint> getPositionSignatures() {
        return positionSignatures;
    }

    public void setPositionSignatures(List<DisplayPoint> positionSignatures) {
        this.positionSignatures = positionSignatures;
    }
    
}
