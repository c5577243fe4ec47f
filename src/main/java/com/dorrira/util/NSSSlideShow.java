/*
 * Loads a list of remote images into a fixed array of sized ImageViews and, when run as a JavaFX
 * Task, adds them to a StackPane. getImages fills the slides array from a shared connection, one
 * slot per URL, and start reads that array. call runs off the application thread, so it hands
 * start to Platform.runLater, because scene-graph changes must happen on the JavaFX thread.
 * getFadeTransition is a standalone helper for opacity animations on a slide.
 */
package com.dorrira.util;

import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.service.gluonconnect.NSSGluonConnect;

import java.io.File;
import java.io.InputStream;
import java.util.List;

import javafx.animation.FadeTransition;
import javafx.application.Platform;
import javafx.concurrent.Task;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.StackPane;
import javafx.util.Duration;

public class NSSSlideShow extends Task {

    /**
     * Static, so every instance fetches through the same connection object.
     */
    public static NSSGluonConnect nSSGluonConnect = new NSSGluonConnect();
    /**
     * Index i holds the view for URL i; a slot stays null when its URL returned no stream.
     */
    private ImageView[] slides;
    private File outputFolder;
    private StackPane testStackPane;

    public NSSSlideShow(File output_Folder, StackPane pane) {
        this.outputFolder = output_Folder;
        this.testStackPane = pane;
    }
    

    public void start(File output_Folder, StackPane stackPane) {
        // Add images to the main window
        try {
            // Null slots are skipped so failed downloads leave no gap in the pane.
            for (ImageView slide : slides) {
                if (slide != null) {
                    stackPane.getChildren().add(slide);
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();

        }
    }

    /**
     * Method for creating a fading transition for a nodeToFade object, with a
     * fromValue and a toValue, lasting a duration defined by fadeTime.
     */
    public FadeTransition getFadeTransition(ImageView nodeToFade, double fromValue, double toValue, int fadeTime) {
        // Create and initialize a FadeTransition lasting fadeTime milliseconds
        FadeTransition ft = new FadeTransition(Duration.millis(fadeTime), nodeToFade);

        // Set the starting opacity
        ft.setFromValue(fromValue);

        // Set the ending opacity
        ft.setToValue(toValue);

        return ft;
    }

    @Override
    protected Object call() throws Exception {
       // call returns null as soon as the work is queued; it does not wait for start to run.
       Platform.runLater(new Runnable(){
           
            @Override
            public void run() {
                start(outputFolder, testStackPane);
            }
       });    
        return null;
    }

    public void getImages(List<String> url) {
        try {
            // The array is sized to the URL list, so slot indexes line up with URL indexes.
            slides = new ImageView[url.size()];

            for (int i = 0; i < url.size(); i++) {
                // Each URL is built by prefixing the first account entry to the given path; the
                // second and third entries are passed as the other arguments.
                InputStream gluonInputStream = nSSGluonConnect.getGluonInputStream(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + url.get(i), DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2));
                if (gluonInputStream != null) {
                    Image img = new Image(gluonInputStream);
                    // Image(InputStream) loads synchronously, so the pixels are already read when
                    // the stream is closed.
                    gluonInputStream.close();
                    ImageView imageView = new ImageView(img);
                    // Landscape images, and portrait images taller than wide by under 320 px, get
                    // width 320; others get height 550. For example, 400x600 (difference 200) gets
                    // width 320, while 400x800 (difference 400) gets height 550.
                    if(imageView.getImage().getWidth() > imageView.getImage().getHeight()){
                        imageView.setFitWidth(320);
                    }
                    else if(imageView.getImage().getHeight() - imageView.getImage().getWidth() < 320){
                        imageView.setFitWidth(320);
                    }
                    else{
                        imageView.setFitHeight(550);
                    }
                    // With the ratio preserved, the one fit dimension set above scales the other.
                    imageView.setPreserveRatio(true);
                    imageView.setSmooth(true);
                    imageView.setCache(true);
                    
                    this.slides[i] = imageView;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            
        }
    }
}
