/*
 * Carries five String values for one item, filled either all at once by the five-argument
 * constructor or one at a time through the setters.
 */
package com.dorrira.dashboard.model;

public class NhiemVuCellModel {
    /**
     * These fields have no access modifier, so other classes in this package can read and write
     * them directly, bypassing the setters.
     */
    String tenLabelString;
    String ngayGioLabelString;
    String soKyHieuGocLabelString;
    String contentLabelString;
    /**
     * phongLanhDaoLabel has no getter or setter, so outside this package it can only be supplied
     * through the five-argument constructor.
     */
    String phongLanhDaoLabel;

    public NhiemVuCellModel(  String tenLabelString,
                              String ngayGioLabelString,
                              String soKyHieuGocLabelString,
                              String contentLabelString,
                              String phongLanhDaoLabel){

        this.tenLabelString = tenLabelString;
        this.ngayGioLabelString = ngayGioLabelString;
        this.soKyHieuGocLabelString = soKyHieuGocLabelString;
        this.contentLabelString = contentLabelString;
        this.phongLanhDaoLabel = phongLanhDaoLabel;
    }

    /**
     * Leaves all five fields null until setters are called.
     */
    public NhiemVuCellModel(){}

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

}
