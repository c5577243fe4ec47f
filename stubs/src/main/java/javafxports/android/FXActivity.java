// Stand-in for javafxports' FXActivity (not served): the Android activity that hosts the JavaFX
// app. It keeps the running instance and hands activity results to the one handler set.
package javafxports.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class FXActivity extends Activity {

    private static FXActivity instance;

    private OnActivityResultHandler onActivityResultHandler;

    /**
     * Receives the result of an activity started with startActivityForResult.
     */
    public interface OnActivityResultHandler {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    public static FXActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Replaces the handler set before; null removes it.
     */
    public void setOnActivityResultHandler(OnActivityResultHandler handler) {
        this.onActivityResultHandler = handler;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        OnActivityResultHandler handler = onActivityResultHandler;
        if (handler != null) {
            handler.onActivityResult(requestCode, resultCode, data);
        }
    }
}
