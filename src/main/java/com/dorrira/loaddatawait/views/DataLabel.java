/*
 * Label that first shows only a spinning progress indicator near the screen centre, then switches
 * to showing its text once text is set. The setup runs only when a DisplayService is available;
 * otherwise the label stays plain, with no graphic and no position. The listener removes itself
 * after the first non-null text, so later text changes keep the plain layout.
 */
package com.dorrira.loaddatawait.views;

import com.gluonhq.charm.down.Services;
import com.gluonhq.charm.down.plugins.DisplayService;
import com.gluonhq.charm.glisten.control.ProgressIndicator;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.geometry.Dimension2D;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Label;

/**
 * class label hien vong quay loading o giua man hinh,
 * khi label duoc gan text thi bo vong quay va hien text.
 */
public class DataLabel extends Label {

    public DataLabel() {
        Services.get(DisplayService.class)
                .ifPresent(s -> {
                    // Pixel resolution divided by screen scale gives logical size; for example
                    // 1080x1920 at scale 3 gives 360x640.
                    Dimension2D dim = new Dimension2D(s.getScreenResolution().getWidth() / s.getScreenScale(),
                            s.getScreenResolution().getHeight() / s.getScreenScale());
                    ProgressIndicator progressIndicator = new ProgressIndicator();
                    this.setGraphic(progressIndicator);
                    this.setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
                    this.textProperty().addListener(new ChangeListener<String>() {
                        @Override
                        public void changed(ObservableValue<? extends String> ov, String oldText, String newText) {
                            if (newText != null) {
                                DataLabel.this.setContentDisplay(ContentDisplay.LEFT);
                                DataLabel.this.setGraphic(null);
                                // An anonymous class is used so that `this` refers to the
                                // listener, letting it detach after the first switch.
                                DataLabel.this.textProperty().removeListener(this);
                            }
                        }
                    });
                    // Subtracts a fixed 45 before halving; with width 360 the x position is (360 -
                    // 45) / 2 = 157.5.
                    this.setLayoutX((dim.getWidth() - 45) / 2);
                    this.setLayoutY((dim.getHeight() - 45) / 2);
                });
    }
}
