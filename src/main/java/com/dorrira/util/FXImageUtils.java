package com.dorrira.util;

import javafx.scene.image.Image;

/**
 * Bytes of a JavaFX image.
 */
public class FXImageUtils {

    /**
     * The image encoded as PNG, alpha included; null when it has no readable pixels.
     */
    public static byte[] getByteImage(Image image) {
        return new PngEncoderFX(image, true).pngEncode();
    }
}
