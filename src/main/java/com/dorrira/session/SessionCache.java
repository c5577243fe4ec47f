/*
 * Holds one observable string shared statically across the whole application.
 */
package com.dorrira.session;

import javafx.beans.property.SimpleStringProperty;

public class SessionCache {

    public static final SimpleStringProperty SESSION_STRING = new SimpleStringProperty();
}
