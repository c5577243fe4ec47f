package com.gluonhq.charm.down.plugins.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;

import androidx.core.content.FileProvider;

import com.dorrira.documentmanager.MainActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Runs each test as the app runs on Android: Charm Down's platform is Android, so Services.get
 * hands out the Android classes, MainActivity hosts the app, and a JavaFX thread runs beside
 * Android's main thread.
 *
 * Some services keep the activity of the moment in a static field when their class is first
 * used, and Robolectric keeps classes loaded from one test to the next. Each of those services is
 * therefore used by one test method only.
 */
public abstract class AndroidTestSupport {

    private String previousPlatform;
    protected MainActivity activity;
    protected Application application;

    @Before
    public void startAsAndroid() throws Exception {
        // JavaFX reads javafx.platform too: the toolkit is started before the property is set, so
        // it keeps running as a desktop toolkit.
        startFx();
        previousPlatform = System.getProperty("javafx.platform");
        System.setProperty("javafx.platform", "android");
        application = RuntimeEnvironment.getApplication();
        // FileProvider keeps each authority's folders for the life of the process; every test has
        // folders of its own.
        Field pathCache = FileProvider.class.getDeclaredField("sCache");
        pathCache.setAccessible(true);
        ((Map<?, ?>) pathCache.get(null)).clear();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void restorePlatform() {
        if (previousPlatform == null) {
            System.clearProperty("javafx.platform");
        } else {
            System.setProperty("javafx.platform", previousPlatform);
        }
    }

    private static void startFx() throws InterruptedException {
        CountDownLatch started = new CountDownLatch(1);
        try {
            javafx.application.Platform.startup(started::countDown);
        } catch (IllegalStateException alreadyRunning) {
            started.countDown();
        }
        javafx.application.Platform.setImplicitExit(false);
        started.await(20, TimeUnit.SECONDS);
    }

    protected static <T> CompletableFuture<T> onFx(Callable<T> call) {
        CompletableFuture<T> result = new CompletableFuture<>();
        javafx.application.Platform.runLater(() -> {
            try {
                result.complete(call.call());
            } catch (Throwable t) {
                result.completeExceptionally(t);
            }
        });
        return result;
    }

    /**
     * Waits until the JavaFX thread has run everything posted to it so far.
     */
    protected static void flushFx() throws Exception {
        onFx(() -> null).get(10, TimeUnit.SECONDS);
    }

    protected void grant(String... permissions) {
        shadowOf(application).grantPermissions(permissions);
    }

    /** Installs Google Play services on the device, which Firebase asks for. */
    protected void installPlayServices() {
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(application.getPackageManager()).installPackage(playServices);
    }

    /**
     * The next activity started for a result from the given activity, waiting for it when another
     * thread starts it.
     */
    protected static ShadowActivity.IntentForResult awaitStartedForResult(Activity from) throws InterruptedException {
        ShadowActivity shadow = shadowOf(from);
        for (int i = 0; i < 200; i++) {
            ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
            if (started != null) {
                return started;
            }
            Thread.sleep(25);
        }
        return null;
    }

    /**
     * The activities started since the last check, leaving out the permission requests.
     */
    protected List<Intent> startedBesidesPermissionRequests() {
        List<Intent> started = new ArrayList<>();
        for (Intent next; (next = shadowOf(application).getNextStartedActivity()) != null; ) {
            if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                started.add(next);
            }
        }
        return started;
    }

    protected static Intent chosen(Intent chooser) {
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
    }
}
