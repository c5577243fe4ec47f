package com.dorrira.digitalsignature.core.serive;

import com.gluonhq.connect.GluonObservableObject;

/**
 * Each method returns the connector's observable String result; url, userName, passWord and
 * sessionId travel with every call, and module and type become JSON fields of the same names.
 */
public interface DigitalSignatureCoreService {

    /**
     * Lấy thông tin chữ ký
     */
    public GluonObservableObject<String> getInfoDigitalSignature(String url, String userName, String passWord, String sessionId, String module, String type);

    /**
     * Thực hiện ký số cho file dạng file entry Id
     */
    public GluonObservableObject<String> requestFileDigitalSignature(String url, String userName, String passWord, String sessionId, String module, String type, long fileEntryId, int numPage, float cx, float cy, boolean fastSign, boolean initialSign, boolean insertSignatureInfo);

    /**
     * Thực hiện cập nhật thông tin ký số lên server
     */
    public GluonObservableObject<String> updateInfoDigitalSignature(String url, String userName, String passWord, String sessionId, String module, String type, long id, double widthImageSign, double heightImageSign, double widthImageInitialSign, double heightImageInitialSign, long fileId);
}
