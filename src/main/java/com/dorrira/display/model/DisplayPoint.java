package com.dorrira.display.model;

/**
 * One signature position on a page, read from the display reply by JsonConverter through its
 * setters. cx and cy are the page coordinates where the signature image is placed; both read 0
 * until set.
 */
public class DisplayPoint {

    private double cx;
    private double cy;

    public double getCx() {
        return cx;
    }

    public void setCx(double cx) {
        this.cx = cx;
    }

    public double getCy() {
        return cy;
    }

    public void setCy(double cy) {
        this.cy = cy;
    }
}
