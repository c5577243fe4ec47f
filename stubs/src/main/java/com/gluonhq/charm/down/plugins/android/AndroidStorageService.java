// Stand-in for Charm Down's Android StorageService (storage plugin, Android part not served): the
// app's private files folder and the device's shared folders, from the Android application.
package com.gluonhq.charm.down.plugins.android;

import android.app.Application;
import android.os.Environment;

import com.gluonhq.charm.down.plugins.StorageService;
import com.gluonhq.impl.charm.down.plugins.android.AndroidApplication;

import java.io.File;
import java.util.Optional;

public class AndroidStorageService implements StorageService {

    /**
     * Empty while no activity hosts the app.
     */
    @Override
    public Optional<File> getPrivateStorage() {
        return Optional.ofNullable(AndroidApplication.getApplication()).map(Application::getFilesDir);
    }

    @Override
    public Optional<File> getPublicStorage(String subdirectory) {
        return isExternalStorageReadable()
                ? Optional.of(Environment.getExternalStoragePublicDirectory(subdirectory))
                : Optional.empty();
    }

    @Override
    public boolean isExternalStorageWritable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    @Override
    public boolean isExternalStorageReadable() {
        return isExternalStorageWritable()
                || Environment.MEDIA_MOUNTED_READ_ONLY.equals(Environment.getExternalStorageState());
    }
}
