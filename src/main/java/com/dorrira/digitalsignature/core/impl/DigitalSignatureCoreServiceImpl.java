/*
 * Implements DigitalSignatureCoreService without making any request: each of the three methods
 * throws UnsupportedOperationException as soon as it is called, whatever its arguments, so no
 * GluonObservableObject is returned.
 */
package com.dorrira.digitalsignature.core.impl;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.digitalsignature.core.serive.DigitalSignatureCoreService;

/**
 * A caller holding this class through the interface gets the exception at call time, not a failed
 * observable it could listen to.
 */
public class DigitalSignatureCoreServiceImpl implements DigitalSignatureCoreService {

    @Override
    public GluonObservableObject<String> getInfoDigitalSignature(String url, String userName, String passWord, String sessionId, String module, String type) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public GluonObservableObject<String> requestFileDigitalSignature(String url, String userName, String passWord, String sessionId, String module, String type, long fileEntryId, int numPage, float cx, float cy, boolean fastSign, boolean initialSign, boolean insertSignatureInfo) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public GluonObservableObject<String> updateInfoDigitalSignature(String url, String userName, String passWord, String sessionId, String module, String type, long id, double widthImageSign, double heightImageSign, double widthImageInitialSign, double heightImageInitialSign, long fileId) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

}
