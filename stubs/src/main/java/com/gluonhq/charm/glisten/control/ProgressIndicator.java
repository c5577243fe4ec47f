// Stand-in for Gluon Glisten's ProgressIndicator: a round progress indicator whose size is given
// as a radius.
package com.gluonhq.charm.glisten.control;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;

public class ProgressIndicator extends javafx.scene.control.ProgressIndicator {

    private final DoubleProperty radius = new SimpleDoubleProperty(this, "radius", 15) {
        @Override
        protected void invalidated() {
            double size = 2 * get();
            setPrefSize(size, size);
            setMaxSize(size, size);
        }
    };

    public ProgressIndicator() {
        super();
    }

    public ProgressIndicator(double progress) {
        super(progress);
    }

    public final DoubleProperty radiusProperty() {
        return radius;
    }

    public final double getRadius() {
        return radius.get();
    }

    public final void setRadius(double value) {
        radius.set(value);
    }
}
