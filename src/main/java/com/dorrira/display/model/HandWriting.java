/*
 * Holds one freehand stroke: its page, its vertex values and its drawing settings, all fixed at
 * construction since there are no setters.
 */
package com.dorrira.display.model;

import java.util.ArrayList;
import java.util.List;

public class HandWriting {

    private int pageNumber;
    private List<Float> vertices;

    private float opacity;
    private float lineWidth;
    private float scale;
    private int colorIndex;

    public HandWriting(int pageNumber, List<Float> points, float opacity, float lineWidth, float scale, int colorIndex) {
        this.pageNumber = pageNumber;
        // Copies the caller's points so later changes to that list do not reach this stroke; a
        // null list throws NullPointerException here.
        this.vertices = new ArrayList<>(points);
        this.opacity = opacity;
        this.lineWidth = lineWidth;
        this.scale = scale;
        this.colorIndex = colorIndex;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    /**
     * Returns the internal copy, so edits made through it do alter this stroke.
     */
    public List<Float> getVertices() {
        return vertices;
    }

    public float getOpacity() {
        return opacity;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public float getScale() {
        return scale;
    }

    public int getColorIndex() {
        return colorIndex;
    }

}
