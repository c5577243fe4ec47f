// Stand-in for Gluon Glisten's Swatch: a colour set for the app; assignTo(scene) gives the scene's
// app bar, buttons and accents that colour.
package com.gluonhq.charm.glisten.visual;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javafx.scene.Scene;

public enum Swatch {
    BLUE("#2196f3", "#1976d2");

    private final String light;
    private final String dark;

    Swatch(String light, String dark) {
        this.light = light;
        this.dark = dark;
    }

    public void assignTo(Scene scene) {
        String css = ".root { -primary-swatch-500: " + light + "; -primary-swatch-700: " + dark + "; -fx-accent: " + light + "; }";
        String url = "data:text/css;base64," + Base64.getEncoder().encodeToString(css.getBytes(StandardCharsets.UTF_8));
        scene.getStylesheets().removeIf(s -> s.startsWith("data:text/css;base64,") && s.length() < 200
                && new String(Base64.getDecoder().decode(s.substring(s.indexOf(',') + 1)), StandardCharsets.UTF_8).contains("-primary-swatch-700"));
        scene.getStylesheets().add(url);
    }
}
