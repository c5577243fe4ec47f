/*
 * Bundles five display strings for one dashboard cell into a serializable holder that can be built
 * in one call or filled field by field.
 */
package com.dorrira.dashboard.model;

import java.io.Serializable;

public class DashboardCellModel implements Serializable {
    /**
     * Version stamp that Java serialization checks when an instance is read back.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Fields are package-private, so other classes in this package can read or write them without
     * going through the accessors.
     */
    String tenLabelString;
    String ngayGioLabelString;
    String soKyHieuGocLabelString;
    String contentLabelString;
    String phongLanhDaoLabel;

    /**
     * Arguments are stored in declaration order; all five are Strings, so swapping two compiles
     * without error and only shows up as wrong text.
     */
    public DashboardCellModel(String tenLabelString, String ngayGioLabelString, String soKyHieuGocLabelString,
                              String contentLabelString, String phongLanhDaoLabel) {
        this.tenLabelString = tenLabelString;
        this.ngayGioLabelString = ngayGioLabelString;
        this.soKyHieuGocLabelString = soKyHieuGocLabelString;
        this.contentLabelString = contentLabelString;
        this.phongLanhDaoLabel = phongLanhDaoLabel;
    }

    /**
     * Leaves every field null until the matching setter is called.
     */
    public DashboardCellModel() {
    }

    public String getTenLabelString() {
        return tenLabelString;
    }

    public void setTenLabelString(String tenLabelString) {
        this.tenLabelString = tenLabelString;
    }

    public String getNgayGioLabelString() {
        return ngayGioLabelString;
    }

    public void setNgayGioLabelString(String ngayGioLabelString) {
        this.ngayGioLabelString = ngayGioLabelString;
    }

    public String getSoKyHieuGocLabelString() {
        return soKyHieuGocLabelString;
    }

    public void setSoKyHieuGocLabelString(String soKyHieuGocLabelString) {
        this.soKyHieuGocLabelString = soKyHieuGocLabelString;
    }

    public String getContentLabelString() {
        return contentLabelString;
    }

    public void setContentLabelString(String contentLabelString) {
        this.contentLabelString = contentLabelString;
    }

    public String getPhongLanhDaoLabel() {
        return phongLanhDaoLabel;
    }

    public void setPhongLanhDaoLabel(String phongLanhDaoLabel) {
        this.phongLanhDaoLabel = phongLanhDaoLabel;
    }
}
