/*
 * Holds one eagerly created, process-wide instance. It keeps the push token in a string wrapper
 * exposed read-only to observers, and appends every received payload to an observable list.
 */
package com.gluonhq.impl.charm.down.plugins.android;

import javafx.beans.property.ReadOnlyStringProperty;
import javafx.beans.property.ReadOnlyStringWrapper;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

/**
 * Singleton to register the token and check for the readonly property in runtime.
 */
public class PushRegistry {

    private static final PushRegistry INSTANCE = new PushRegistry();

    private final ReadOnlyStringWrapper token;
    /**
     * Each setDataNotify call appends in arrival order; duplicates are kept and nothing here
     * removes entries.
     */
    private ObservableList<String> observableList;

    private PushRegistry() {
        this.token = new ReadOnlyStringWrapper();
        this.observableList = FXCollections.observableArrayList();
    }

    public static PushRegistry getInstance() {
        return INSTANCE;
    }

    public void setToken(String newToken) {
        this.token.set(newToken);
    }

    public String getToken() {
        return token.get();
    }

    /**
     * Observers can watch the token but not set it; only setToken changes it.
     */
    public ReadOnlyStringProperty tokenProperty() {
        return token.getReadOnlyProperty();
    }

    public void setDataNotify(String item) {
        observableList.add(item);
    }

    /**
     * Returns the live list rather than a copy, so attached listeners see later additions and
     * callers can modify it.
     */
    public ObservableList<String> getDataNotify() {
        return observableList;
    }
}
