/*
 * Holds one text annotation: its page, its location, the text, the font index and size, the text
 * and background colours as ints, and the background opacity. There are no setters, so values are
 * fixed at construction.
 */
package com.dorrira.pdfviewer.model;

public class TextNote {
    private int pageNumber;
    private float locationX;
    private float locationY;
    private String text;
    /**
     * Both constructors overwrite this default.
     */
    private int fontIndex = FontColorUtils.FONT_TIMES_NEW_ROMAN;
    private int fontSize;
    private int colorIntValue;
    private int bgColorIntValue;
    /**
     * Kept at 0.5 only by the seven-argument constructor, which also leaves bgColorIntValue at 0.
     */
    private float bgOpacity = 0.5f;

    public TextNote(int pageNumber, float locationX, float locationY, String text, int fontIndex, int fontSize, int colorIntValue) {
        this.pageNumber = pageNumber;

        this.locationX = locationX;
        this.locationY = locationY;

        this.text = text;

        this.fontSize = fontSize;
        this.fontIndex = fontIndex;

        this.colorIntValue = colorIntValue;
    }

    public TextNote(int pageNumber, float locationX, float locationY, String text, int fontIndex, int fontSize, int colorIntValue, int bgColorIntValue, float bgOpacity) {
        // Chains to the shorter constructor first, then sets the two background values.
        this(pageNumber, locationX, locationY, text, fontIndex, fontSize, colorIntValue);

        this.bgColorIntValue = bgColorIntValue;
        this.bgOpacity = bgOpacity;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public float getLocationX() {
        return locationX;
    }

    public float getLocationY() {
        return locationY;
    }

    public String getText() {
        return text;
    }

    public int getFontIndex() {
        return fontIndex;
    }

    public int getFontSize() {
        return fontSize;
    }

    public int getColorIntValue() {
        return colorIntValue;
    }

    public int getBgColorIntValue() {
        return bgColorIntValue;
    }

    public float getBgOpacity() {
        return bgOpacity;
    }
}
