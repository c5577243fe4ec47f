// Stand-in for Gluon Connect's ConnectState: the stages a GluonObservableObject goes through
// while its request runs (only the constants the project and NSSGluonConnect use).
package com.gluonhq.connect;

public enum ConnectState {
    READY,
    RUNNING,
    SUCCEEDED,
    FAILED
}
