// Stand-in for Gluon Glisten's ProgressBar: a horizontal progress bar (JavaFX's own).
package com.gluonhq.charm.glisten.control;

public class ProgressBar extends javafx.scene.control.ProgressBar {

    public ProgressBar() {
        super();
    }

    public ProgressBar(double progress) {
        super(progress);
    }
}
