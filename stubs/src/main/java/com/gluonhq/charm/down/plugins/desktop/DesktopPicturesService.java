// Stand-in for the desktop PicturesService of Charm Down's pictures plugin (not served): a desktop
// has no gallery or camera of a device, so the gallery is a file chooser of image files and the
// camera takes a picture of the shown window, written as a PNG to a temporary file.
package com.gluonhq.charm.down.plugins.desktop;

import com.gluonhq.charm.down.plugins.PicturesService;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Optional;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.scene.image.PixelReader;
import javafx.scene.image.WritableImage;
import javafx.stage.FileChooser;
import javafx.stage.Stage;
import javafx.stage.Window;

import javax.imageio.ImageIO;

/**
 * Found by PicturesServiceFactory on a desktop; made through its public no-arg constructor. Both
 * calls run on the JavaFX thread, as the screens' button handlers do.
 */
public class DesktopPicturesService implements PicturesService {

    private static final Logger LOG = Logger.getLogger(DesktopPicturesService.class.getName());

    /**
     * Size of the plain picture taken when no window is shown.
     */
    private static final int PLAIN_WIDTH = 320;
    private static final int PLAIN_HEIGHT = 240;

    private File imageFile;

    /**
     * Opens a file chooser of image files over the shown window and waits for the choice. Empty
     * when nothing is chosen or the file is no readable image.
     */
    @Override
    public Optional<Image> loadImageFromGallery() {
        FileChooser chooser = new FileChooser();
        chooser.getExtensionFilters().add(new FileChooser.ExtensionFilter("Images",
                "*.png", "*.jpg", "*.jpeg", "*.gif", "*.bmp"));
        File file = chooser.showOpenDialog(shownWindow());
        if (file == null) {
            return Optional.empty();
        }
        Image image = new Image(file.toURI().toString());
        if (image.isError()) {
            LOG.log(Level.WARNING, "not an image: " + file);
            return Optional.empty();
        }
        imageFile = file;
        return Optional.of(image);
    }

    /**
     * Takes a picture of the shown window's scene (a plain grey picture when none is shown) and
     * writes it as a PNG to a temporary file, whether or not savePhoto asks to keep it: the file is
     * what getImageFile gives. Empty when the file cannot be written.
     */
    @Override
    public Optional<Image> takePhoto(boolean savePhoto) {
        Window window = shownWindow();
        Scene scene = window == null ? null : window.getScene();
        Image image = scene == null ? plainPicture() : scene.snapshot(null);
        try {
            File file = File.createTempFile("photo-", ".png");
            file.deleteOnExit();
            ImageIO.write(toBufferedImage(image), "png", file);
            imageFile = file;
        } catch (IOException e) {
            LOG.log(Level.WARNING, "the picture could not be written", e);
            return Optional.empty();
        }
        return Optional.of(image);
    }

    /**
     * The file of the image last loaded or taken.
     */
    @Override
    public Optional<File> getImageFile() {
        return Optional.ofNullable(imageFile);
    }

    /**
     * The focused shown stage, else the first shown one, else null.
     */
    private static Window shownWindow() {
        Window shown = null;
        for (Window window : Window.getWindows()) {
            if (window instanceof Stage && window.isShowing() && (shown == null || window.isFocused())) {
                shown = window;
            }
        }
        return shown;
    }

    private static Image plainPicture() {
        WritableImage image = new WritableImage(PLAIN_WIDTH, PLAIN_HEIGHT);
        for (int y = 0; y < PLAIN_HEIGHT; y++) {
            for (int x = 0; x < PLAIN_WIDTH; x++) {
                image.getPixelWriter().setArgb(x, y, 0xFF808080);
            }
        }
        return image;
    }

    private static BufferedImage toBufferedImage(Image image) {
        int width = (int) image.getWidth();
        int height = (int) image.getHeight();
        BufferedImage buffered = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        PixelReader reader = image.getPixelReader();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                buffered.setRGB(x, y, reader.getArgb(x, y));
            }
        }
        return buffered;
    }
}
