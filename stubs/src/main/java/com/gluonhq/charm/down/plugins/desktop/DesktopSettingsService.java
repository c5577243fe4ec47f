// Stand-in for Charm Down's desktop settings service (settings plugin, desktop part not served): the
// settings live in a properties file in the private storage, read at each call and written on each
// change, so what one run stores the next run reads.
package com.gluonhq.charm.down.plugins.desktop;

import com.gluonhq.charm.down.Services;
import com.gluonhq.charm.down.plugins.SettingsService;
import com.gluonhq.charm.down.plugins.StorageService;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Properties;

public class DesktopSettingsService implements SettingsService {

    private static final String FILE_NAME = "settings.properties";

    @Override
    public synchronized void store(String key, String value) {
        Properties settings = load();
        settings.setProperty(key, value);
        save(settings);
    }

    @Override
    public synchronized void remove(String key) {
        Properties settings = load();
        if (settings.remove(key) != null) {
            save(settings);
        }
    }

    @Override
    public synchronized String retrieve(String key) {
        return load().getProperty(key);
    }

    /**
     * The file in the private storage, looked up at each call; null when there is no storage.
     */
    private static File file() {
        return Services.get(StorageService.class)
                .flatMap(StorageService::getPrivateStorage)
                .map(dir -> new File(dir, FILE_NAME))
                .orElse(null);
    }

    private static Properties load() {
        Properties settings = new Properties();
        File file = file();
        if (file != null && file.isFile()) {
            try (InputStream in = Files.newInputStream(file.toPath())) {
                settings.load(in);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return settings;
    }

    private static void save(Properties settings) {
        File file = file();
        if (file == null) {
            return;
        }
        try (OutputStream out = Files.newOutputStream(file.toPath())) {
            settings.store(out, null);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
