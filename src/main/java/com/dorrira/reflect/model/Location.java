package com.dorrira.reflect.model;

/**
 * Holds lat and lng as strings, so no numeric parsing or range check happens here, and both stay
 * null until set.
 */
public class Location {
    private String lat;
    private String lng;

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }
}
