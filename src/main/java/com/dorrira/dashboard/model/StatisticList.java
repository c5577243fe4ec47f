/*
 * Holds one row of statistics data as a mutable bean: every field is private, starts at its Java
 * default, and is read and written only through a matching public getter and setter that store or
 * return the value unchanged. The class declares no constructor, so callers create an instance
 * with the implicit no-argument one and then fill in whichever fields apply to their row. Fields
 * left unset read back as 0 for the numeric ones and null for the String and List ones. No method
 * checks, converts or relates one field to another, and since equals and hashCode are not
 * overridden, two instances are equal only when they are the same object.
 */
package com.dorrira.dashboard.model;

import com.dorrira.file.model.AttachFile;

import java.util.List;

/**
 * There is no synchronization, so an instance shared between threads needs outside locking for
 * values written by one thread's setters to be seen reliably by another thread's getters.
 */
public class StatisticList {
    /**
     * appointDate and the other long date and time fields are bare numbers: this class fixes no
     * unit or epoch for them, and an unset one reads 0, so a reader cannot tell a field that was
     * never set from one that was set to 0.
     */
    private long appointDate;
    private long quyetDinhId;
    private String soQuyetDinh;
    private String tenCaNhanToChuc;
    private String linhVucXuPhat;
    private String hinhThucXuPhat;
    /**
     * loaiChuViPham is the only int field here; like the longs, it reads 0 until its setter is
     * called, and any int is accepted.
     */
    private int loaiChuViPham;
    private String trangThai;
    private String tenToChuc;
    private String diaDiemViPham;
    private String soBienBan;
    private long ngayLapBienBan;
    private long ngayRaQuyetDinh;
    private long ngayTongDat;
    private long thoiHanThiHanh;

    /**
     * primary is stored and returned exactly as given, with no check that it is positive or unique
     * across rows.
     */
    private long primary;

    private String content;
    private long time;

    /**
     * attachFiles starts as null rather than an empty list, so code that reads it must test for
     * null before iterating.
     */
    private List<AttachFile> attachFiles;

    private long profileISOId;
    private String fullName;
    private String phoneNumber;
    private String address;
    private String receiptNumber;
    private String status;
    private String procedureName;
    private String fieldName;
    private String briefContent;
    private long receiveDate;
    private long returnDate;
    private String numberOfDoc;

    private String numberOfSymbol;
    private String orgHandling;
    private long completeDate;
    private String peopleHandling;
    /**
     * receiveTime is separate from receiveDate, and each setter writes only its own field, so
     * nothing here keeps the two values in step.
     */
    private long receiveTime;

    /**
     * String getters return the stored reference, which is null if the setter was never called or
     * was last passed null.
     */
    public String getBriefContent() {
        return briefContent;
    }

    /**
     * Setters accept any value, including null or an empty string, and overwrite the previous
     * value without keeping it.
     */
    public void setBriefContent(String briefContent) {
        this.briefContent = briefContent;
    }

    public String getNumberOfSymbol() {
        return numberOfSymbol;
    }

    public void setNumberOfSymbol(String numberOfSymbol) {
        this.numberOfSymbol = numberOfSymbol;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public long getQuyetDinhId() {
        return quyetDinhId;
    }

    public void setQuyetDinhId(long quyetDinhId) {
        this.quyetDinhId = quyetDinhId;
    }

    public String getSoQuyetDinh() {
        return soQuyetDinh;
    }

    public void setSoQuyetDinh(String soQuyetDinh) {
        this.soQuyetDinh = soQuyetDinh;
    }

    public long getNgayLapBienBan() {
        return ngayLapBienBan;
    }

    public void setNgayLapBienBan(long ngayLapBienBan) {
        this.ngayLapBienBan = ngayLapBienBan;
    }

    public String getLinhVucXuPhat() {
        return linhVucXuPhat;
    }

    public void setLinhVucXuPhat(String linhVucXuPhat) {
        this.linhVucXuPhat = linhVucXuPhat;
    }

    public String getHinhThucXuPhat() {
        return hinhThucXuPhat;
    }

    public void setHinhThucXuPhat(String hinhThucXuPhat) {
        this.hinhThucXuPhat = hinhThucXuPhat;
    }

    public int getLoaiChuViPham() {
        return loaiChuViPham;
    }

    public void setLoaiChuViPham(int loaiChuViPham) {
        this.loaiChuViPham = loaiChuViPham;
    }

    public String getSoBienBan() {
        return soBienBan;
    }

    public void setSoBienBan(String soBienBan) {
        this.soBienBan = soBienBan;
    }

    public String getTenToChuc() {
        return tenToChuc;
    }

    public void setTenToChuc(String tenToChuc) {
        this.tenToChuc = tenToChuc;
    }

    public String getDiaDiemViPham() {
        return diaDiemViPham;
    }

    public void setDiaDiemViPham(String diaDiemViPham) {
        this.diaDiemViPham = diaDiemViPham;
    }

    public String getTrangThai() {
        return trangThai;
    }

    public void setTrangThai(String trangThai) {
        this.trangThai = trangThai;
    }

    public long getNgayRaQuyetDinh() {
        return ngayRaQuyetDinh;
    }

    public void setNgayRaQuyetDinh(long ngayRaQuyetDinh) {
        this.ngayRaQuyetDinh = ngayRaQuyetDinh;
    }

    public long getNgayTongDat() {
        return ngayTongDat;
    }

    public void setNgayTongDat(long ngayTongDat) {
        this.ngayTongDat = ngayTongDat;
    }

    public long getThoiHanThiHanh() {
        return thoiHanThiHanh;
    }

    public void setThoiHanThiHanh(long thoiHanThiHanh) {
        this.thoiHanThiHanh = thoiHanThiHanh;
    }

    public String getTenCaNhanToChuc() {
        return tenCaNhanToChuc;
    }

    public void setTenCaNhanToChuc(String tenCaNhanToChuc) {
        this.tenCaNhanToChuc = tenCaNhanToChuc;
    }

    public long getPrimary() {
        return primary;
    }

    public void setPrimary(long primary) {
        this.primary = primary;
    }

    public long getAppointDate() {
        return appointDate;
    }

    public void setAppointDate(long appointDate) {
        this.appointDate = appointDate;
    }

    public String getNumberOfDoc() {
        return numberOfDoc;
    }

    public void setNumberOfDoc(String numberOfDoc) {
        this.numberOfDoc = numberOfDoc;
    }

    public String getOrgHandling() {
        return orgHandling;
    }

    public void setOrgHandling(String orgHandling) {
        this.orgHandling = orgHandling;
    }

    public String getPeopleHandling() {
        return peopleHandling;
    }

    public void setPeopleHandling(String peopleHandling) {
        this.peopleHandling = peopleHandling;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns the list object held in the field, not a copy, so adding or removing elements
     * through the result changes this object's contents too.
     */
    public List<AttachFile> getAttachFiles() {
        return attachFiles;
    }

    /**
     * Stores the caller's list reference directly, so later changes the caller makes to that list
     * show through getAttachFiles; passing null puts the field back in its unset state.
     */
    public void setAttachFiles(List<AttachFile> attachFiles) {
        this.attachFiles = attachFiles;
    }

    public long getProfileISOId() {
        return profileISOId;
    }

    public void setProfileISOId(long profileISOId) {
        this.profileISOId = profileISOId;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getReceiptNumber() {
        return receiptNumber;
    }

    public void setReceiptNumber(String receiptNumber) {
        this.receiptNumber = receiptNumber;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getProcedureName() {
        return procedureName;
    }

    public void setProcedureName(String procedureName) {
        this.procedureName = procedureName;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public long getReceiveDate() {
        return receiveDate;
    }

    public void setReceiveDate(long receiveDate) {
        this.receiveDate = receiveDate;
    }

    public long getCompleteDate() {
        return completeDate;
    }

    public void setCompleteDate(long completeDate) {
        this.completeDate = completeDate;
    }

    public long getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(long returnDate) {
        this.returnDate = returnDate;
    }
}
