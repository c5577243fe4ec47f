/*
 * Caches the viewport size of a CharmListView and optional content size, and wraps an optional
 * vertical ScrollBar. lookupScrollBar records the scrollbar and measures the viewport, and the
 * Vvalue accessors delegate to that scrollbar, falling back to no-op or 0 when none is set.
 */
package com.dorrira.util;

import com.gluonhq.charm.glisten.control.CharmListView;

import javafx.collections.ObservableList;
import javafx.geometry.Bounds;
import javafx.scene.control.ScrollBar;

public class ScrollController{

    double viewportWidth, viewportHeight;
    double contentWidth, contentHeight;
    ScrollBar verticalScrollBar = null;
    private CharmListView listView;
    private ObservableList items;

    public ScrollController(CharmListView listView, ObservableList items) {
        this.listView = listView;
        this.items = items;
    }    

    public void setContentSize(double contentWidth, double contentHeight) {
        this.contentHeight = contentHeight;
        this.contentWidth = contentWidth;
    }

    /**
     * Bounds are read at call time, so call this after layout; the viewport sizes stay fixed until
     * it is called again.
     */
    public void lookupScrollBar(ScrollBar vScrollBar) {
        this.verticalScrollBar = vScrollBar;
        
        Bounds bound = this.listView.getBoundsInLocal();
        this.viewportWidth = bound.getWidth();
        this.viewportHeight = bound.getHeight();
        
        if(verticalScrollBar != null)
        {
            // The scrollbar's width is taken out of the usable width, e.g. a 360 px list with a 10
            // px bar gives 350.
            this.viewportWidth =  this.viewportWidth -  this.verticalScrollBar.getBoundsInParent().getWidth();
        }
    }

    public void setVvalue(double value) {
        if (verticalScrollBar != null)
        {      
            verticalScrollBar.setValue(value);
        }
    }
    
    public double getVvalue(){
        // Returns 0 when no scrollbar was found, not an error.
        return verticalScrollBar != null ? this.verticalScrollBar.getValue() : 0;
    }

    public boolean isVerticalScrollBar() {

        return verticalScrollBar != null;
    }

    /**
     * @return the viewportWidth
     */
    public double getViewportWidth() {
        return viewportWidth;
    }

    /**
     * @return the viewportHeight
     */
    public double getViewportHeight() {
        return viewportHeight;
    }
    
    public double getContentWidth() {
        return this.contentWidth;
    }
}
