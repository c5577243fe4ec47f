// Stand-in for Gluon Connect's InputStreamInputConverter: a converter that turns the stream of a
// reply into a value. The request side hands it the stream, the subclass reads it.
package com.gluonhq.connect.converter;

import java.io.InputStream;

public abstract class InputStreamInputConverter<T> {

    private InputStream inputStream;

    public InputStream getInputStream() {
        return inputStream;
    }

    public void setInputStream(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    public abstract T read();
}
