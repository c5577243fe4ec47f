package com.gluonhq.charm.down.plugins.android;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric with JavaFX shared with the rest of the JVM: JavaFX's public classes are loaded by
 * the same class loader as its internals (com.sun.*, which Robolectric never loads itself), so
 * properties, lists and the FX thread work inside the Android tests. org.json is the JVM's too: the
 * back-end stand-in that a test starts beside the app needs members that Android's older copy lacks.
 */
public class AndroidFxTestRunner extends RobolectricTestRunner {

    public AndroidFxTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("javafx.")
                .doNotAcquirePackage("org.json.")
                .build();
    }
}
