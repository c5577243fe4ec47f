// Stand-in for Gluon Connect's GluonObservableObject: an observable value filled later by a
// request, with the request's state and, after a failure, its exception. Only the members the
// project calls (value listeners, get/set, stateProperty) and the setters NSSGluonConnect uses.
package com.gluonhq.connect;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;

public class GluonObservableObject<T> extends SimpleObjectProperty<T> {

    private final ObjectProperty<ConnectState> state = new SimpleObjectProperty<>(this, "state", ConnectState.READY);
    private final ObjectProperty<Throwable> exception = new SimpleObjectProperty<>(this, "exception");

    public GluonObservableObject() {
    }

    public final ObjectProperty<ConnectState> stateProperty() {
        return state;
    }

    public final ConnectState getState() {
        return state.get();
    }

    public final void setState(ConnectState value) {
        state.set(value);
    }

    public final ObjectProperty<Throwable> exceptionProperty() {
        return exception;
    }

    public final Throwable getException() {
        return exception.get();
    }

    public final void setException(Throwable value) {
        exception.set(value);
    }
}
