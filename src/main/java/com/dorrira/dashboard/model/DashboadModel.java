/*
 * Holds one named row of dashboard counts, a label plus six integer tallies, read and written
 * through plain getters and setters and serializable as a unit.
 */
package com.dorrira.dashboard.model;

import java.io.Serializable;

public class DashboadModel implements Serializable {
    /**
     * Fixed version stamp that Java serialization checks when a serialized instance is read back.
     */
    private static final long serialVersionUID = 1L;

    String ten;
    int trongHan;
    int quaHan;
    int dangXuLy;
    int canXacNhan;
    int daTiepNhan;
    int daXuLy;

    /**
     * Only ten, trongHan and quaHan are taken here; canXacNhan, daTiepNhan and daXuLy start at 0.
     */
    public DashboadModel(String ten, int trongHan, int quaHan) {
        this.ten = ten;
        this.trongHan = trongHan;
        this.quaHan = quaHan;
        // Computed once at construction, e.g. trongHan 3 and quaHan 2 give 5; later setTrongHan or
        // setQuaHan calls do not recompute it, so callers must set it again through setDangXuLy.
        this.dangXuLy = trongHan + quaHan;
    }

    public int getDaXuLy() {
        return daXuLy;
    }

    public void setDaXuLy(int daXuLy) {
        this.daXuLy = daXuLy;
    }

    public int getDaTiepNhan() {
        return daTiepNhan;
    }

    public void setDaTiepNhan(int daTiepNhan) {
        this.daTiepNhan = daTiepNhan;
    }

    public String getTen() {
        return ten;
    }

    public void setTen(String ten) {
        this.ten = ten;
    }

    public int getTrongHan() {
        return trongHan;
    }

    public void setTrongHan(int trongHan) {
        this.trongHan = trongHan;
    }

    public int getQuaHan() {
        return quaHan;
    }

    public void setQuaHan(int quaHan) {
        this.quaHan = quaHan;
    }

    public int getDangXuLy() {
        return dangXuLy;
    }

    public void setDangXuLy(int dangXuLy) {
        this.dangXuLy = dangXuLy;
    }

    public int getCanXacNhan() {
        return canXacNhan;
    }

    public void setCanXacNhan(int canXacNhan) {
        this.canXacNhan = canXacNhan;
    }
}
