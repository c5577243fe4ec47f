package com.dorrira.drive.model;

/**
 * Chứa các thông tin của một tập tin trong ổ cứng.
 */
public class Drive {

    /**
     * Id của Drive.
     */
    private long id;

    /**
     * Tên của Drive.
     */
    private String name;

    /**
     * Type của Drive nếu là folder thì là folder.
     */
    private String type;

    /**
     * Type "folder" marks a folder; for any other value, type is used as the file extension when
     * building the local file name.
     */
    private String creator;

    private long createDateTimes;

    private long modifiedDateTimes;

    private int folderChildCount;

    private int fileChildCount;

    private long size;

    /**
     * Used as the download source when the file is not yet in local storage.
     */
    private String url;

    private long crcValue;

    /**
     * The back stack stores this value; 0 is treated as the root folder.
     */
    private long folderParentId;

    /**
     * Marks a placeholder item for an empty folder. DriveController checks it only on the first
     * item of a listing.
     */
    private boolean isEmpty;

    /**
     * Khởi tạo Drive mặc định.
     *
     */
    public Drive() {
    }

    /**
     * Khởi tạo Drive với isEmpty.
     *
     * @param isEmpty true nếu Drive không có dữ liệu.
     */
    public Drive(boolean isEmpty) {
        // All other fields keep their defaults, so only the flag is meaningful. For example,
        // Drive(true) has id 0 and a null type.
        this.isEmpty = isEmpty;
    }

    /**
     * Lấy Id của Drive.
     *
     * @return một long.
     */
    public long getId() {
        return id;
    }

    /**
     * Thiết lập Id của Drive.
     *
     * @param id id của drive.
     */
    public void setId(long id) {
        this.id = id;
    }

    /**
     * Lấy tên của Drive.
     *
     * @return một tên của Drive.
     */
    public String getName() {
        return name;
    }

    /**
     * Thiết lập tên của Drive.
     *
     * @param name một tên của Drive.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Lấy type của Drive.
     *
     * @return một type của Drive.
     */
    public String getType() {
        return type;
    }

    /**
     * Thiết lập type của Drive.
     *
     * @param type một type của Drive, nếu là thư mục thì là folder.
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Lấy người tạo cho Drive.
     *
     * @return người tạo của Drive.
     */
    public String getCreator() {
        return creator;
    }

    /**
     * Thiết lập người tạo cho Drive.
     *
     * @param creator người tạo của Drive.
     */
    public void setCreator(String creator) {
        this.creator = creator;
    }

    /**
     * Lấy ngày tạo của Drive.
     *
     * @return ngày tạo của Drive dạng long.
     */
    public long getCreateDateTimes() {
        return createDateTimes;
    }

    /**
     * Thiết lập ngày tạo của Drive.
     *
     * @param createDateTimes ngày tạo của drive dạng long.
     */
    public void setCreateDateTimes(long createDateTimes) {
        this.createDateTimes = createDateTimes;
    }

    /**
     * Lấy ngày chỉnh sửa cuối cùng của Drive.
     *
     * @return ngày chỉnh sửa cuối của drive dạng long.
     */
    public long getModifiedDateTimes() {
        return modifiedDateTimes;
    }

    /**
     * Thiết lập ngày chỉnh sửa cuối cùng của Drive.
     *
     * @param modifiedDateTimes ngày chỉnh sửa của drive dạng long.
     */
    public void setModifiedDateTimes(long modifiedDateTimes) {
        this.modifiedDateTimes = modifiedDateTimes;
    }

    /**
     * Lấy số lượng folder con của Drive.
     *
     * @return số lượng folder con của Drive.
     */
    public int getFolderChildCount() {
        return folderChildCount;
    }

    /**
     * Thiết lập số lượng folder con của Drive.
     *
     * @param folderChildCount số lượng folder con của Drive.
     */
    public void setFolderChildCount(int folderChildCount) {
        this.folderChildCount = folderChildCount;
    }

    /**
     * Lấy số lượng file con của Drive.
     *
     * @return số lượng file con của Drive.
     */
    public int getFileChildCount() {
        return fileChildCount;
    }

    /**
     * Thiết lập số lượng file con của Drive.
     *
     * @param fileChildCount số lượng file con của Drive.
     */
    public void setFileChildCount(int fileChildCount) {
        this.fileChildCount = fileChildCount;
    }

    /**
     * Lấy độ lớn của Drive.
     *
     * @return độ lớn của Drive.
     */
    public long getSize() {
        return size;
    }

    /**
     * Thiết lập độ lớn của Drive.
     *
     * @param size kích thước của Drive.
     */
    public void setSize(long size) {
        this.size = size;
    }

    /**
     * Lấy địa chỉ của Drive.
     *
     * @return địa chỉ của Drive.
     */
    public String getUrl() {
        return url;
    }

    /**
     * Thiết lập địa chỉ của Drive.
     *
     * @param url địa chỉ của Drive.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * CRC value.
     *
     * @return CRC value.
     */
    public long getCrcValue() {
        return crcValue;
    }

    /**
     * CRC value.
     *
     * @param crcValue CRC value.
     */
    public void setCrcValue(long crcValue) {
        this.crcValue = crcValue;
    }

    /**
     * Lấy Id của folder cha của Drive.
     *
     * @return một id của folder cha của drive.
     */
    public long getFolderParentId() {
        return folderParentId;
    }

    /**
     * Thiết lập folder parent id của Drive.
     *
     * @param folderParentId folder parent id của Drive.
     */
    public void setFolderParentId(long folderParentId) {
        this.folderParentId = folderParentId;
    }

    /**
     * Lấy ra một boolean nếu Drive không có dữ liệu thì trả về true.
     *
     * @return một boolean nếu Drive không có dữ liệu thì trả về true.
     */
    public boolean isEmpty() {
        return isEmpty;
    }

    /**
     * Thiết lập một boolean nếu Drive không có dữ liệu thì là true.
     *
     * @param isEmpty một boolean nếu Drive không có dữ liệu thì là true.
     */
    public void setEmpty(boolean isEmpty) {
        this.isEmpty = isEmpty;
    }

}
