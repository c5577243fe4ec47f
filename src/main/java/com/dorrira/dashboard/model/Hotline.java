/*
 * Holds one record as a mutable bean: each value is set through its own setter and read back
 * through its matching getter, with no constructor arguments, validation or derived values.
 * HotlineList in this package keeps a List of these.
 */
package com.dorrira.dashboard.model;

public class Hotline {
    /**
     * A primitive long, so an id that was never set reads as 0 and cannot be told apart from a
     * real id of 0.
     */
    private long thongDiepPhanAnhId;

    public long getThongDiepPhanAnhId() {
        return thongDiepPhanAnhId;
    }

    public void setThongDiepPhanAnhId(long thongDiepPhanAnhId) {
        this.thongDiepPhanAnhId = thongDiepPhanAnhId;
    }

    private String hoTen;

    public String getHoTen() {
        return hoTen;
    }

    public void setHoTen(String hoTen) {
        this.hoTen = hoTen;
    }

    private String tenTrangThai;

    public String getTenTrangThai() {
        return tenTrangThai;
    }

    public void setTenTrangThai(String tenTrangThai) {
        this.tenTrangThai = tenTrangThai;
    }

    private String tenLinhVuc;

    public String getTenLinhVuc() {
        return tenLinhVuc;
    }

    public void setTenLinhVuc(String tenLinhVuc) {
        this.tenLinhVuc = tenLinhVuc;
    }

    /**
     * Kept exactly as given; the setter does no format or length check and accepts null or empty
     * text.
     */
    private String dienThoai;

    public String getDienThoai() {
        return dienThoai;
    }

    public void setDienThoai(String dienThoai) {
        this.dienThoai = dienThoai;
    }

    /**
     * A primitive int, so it reads as 0 when never set.
     */
    private int ngayXuLy;

    public int getNgayXuLy() {
        return ngayXuLy;
    }

    public void setNgayXuLy(int ngayXuLy) {
        this.ngayXuLy = ngayXuLy;
    }

    private String tenToChucXuLy;

    public String getTenToChucXuLy() {
        return tenToChucXuLy;
    }

    public void setTenToChucXuLy(String tenToChucXuLy) {
        this.tenToChucXuLy = tenToChucXuLy;
    }

    private String noiDung;

    public String getNoiDung() {
        return noiDung;
    }

    public void setNoiDung(String noiDung) {
        this.noiDung = noiDung;
    }

    /**
     * ngayNhap and ngayNhan are raw long values; this class applies no unit, time zone or
     * conversion, so callers must agree on how they are encoded.
     */
    private long ngayNhap;

    public long getNgayNhap() {
        return ngayNhap;
    }

    public void setNgayNhap(long ngayNhap) {
        this.ngayNhap = ngayNhap;
    }

    private long ngayNhan;

    public long getNgayNhan() {
        return ngayNhan;
    }

    public void setNgayNhan(long ngayNhan) {
        this.ngayNhan = ngayNhan;
    }

    private String tenMucDo;

    public String getTenMucDo() {
        return tenMucDo;
    }

    public void setTenMucDo(String tenMucDo) {
        this.tenMucDo = tenMucDo;
    }

    private String tenNguon;

    public String getTenNguon() {
        return tenNguon;
    }

    public void setTenNguon(String tenNguon) {
        this.tenNguon = tenNguon;
    }

    /**
     * Like the other String fields, it stays null until set.
     */
    private String email;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
