// Stand-in for Charm Down's PicturesService (pictures plugin, not served): the gallery and camera
// calls the app makes.
package com.gluonhq.charm.down.plugins;

import java.io.File;
import java.util.Optional;

import javafx.scene.image.Image;

public interface PicturesService {

    Optional<Image> loadImageFromGallery();

    Optional<Image> takePhoto(boolean savePhoto);

    /**
     * The file of the image last loaded or taken.
     */
    Optional<File> getImageFile();
}
