// Stand-in for javafxports' FXDalvikEntity (not served): gives the activity hosting the JavaFX app.
package javafxports.android;

import android.app.Activity;

public class FXDalvikEntity {

    private FXDalvikEntity() {
    }

    public static Activity getActivity() {
        return FXActivity.getInstance();
    }
}
