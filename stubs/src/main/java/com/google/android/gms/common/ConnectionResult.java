// Stand-in for Play services' ConnectionResult (not served): the result codes of a Play services
// check.
package com.google.android.gms.common;

public class ConnectionResult {

    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;

    private ConnectionResult() {
    }
}
