package com.dorrira.service.gluonconnect;

import com.gluonhq.connect.converter.InputStreamInputConverter;

import java.io.InputStream;

/**
 * Passes the response data through as an InputStream.
 * 
 */
public class CustomInputStreamInputConverter extends InputStreamInputConverter<InputStream>{

    /**
     * Returns an InputStream representing the given data
     * @return An InputStream representing the data returned by the request
     */
    @Override
    public InputStream read() {
        // The stream is returned unread and unclosed, so the caller owns it and must close it.
        return getInputStream();
    }
}
