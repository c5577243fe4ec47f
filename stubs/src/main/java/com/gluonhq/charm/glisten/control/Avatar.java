// Stand-in for Gluon Glisten's Avatar: an image shown in a circle of the given radius.
package com.gluonhq.charm.glisten.control;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Region;
import javafx.scene.shape.Circle;

/**
 * Asks for a square of twice the radius plus insets. On layout it fits the image to that square
 * and clips it with a circle centred in the image view's own coordinates. Changing the radius
 * requests a new layout.
 */
public class Avatar extends Region {

    private final ImageView imageView = new ImageView();
    private final Circle clip = new Circle();
    private final DoubleProperty radius = new SimpleDoubleProperty(this, "radius", 20) {
        @Override
        protected void invalidated() {
            requestLayout();
        }
    };

    public Avatar() {
        getStyleClass().add("avatar");
        imageView.setPreserveRatio(false);
        imageView.setClip(clip);
        getChildren().add(imageView);
    }

    public Avatar(double radius) {
        this();
        setRadius(radius);
    }

    public Avatar(double radius, Image image) {
        this(radius);
        setImage(image);
    }

    public final ObjectProperty<Image> imageProperty() {
        return imageView.imageProperty();
    }

    public final Image getImage() {
        return imageView.getImage();
    }

    public final void setImage(Image image) {
        imageView.setImage(image);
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

    @Override
    protected double computePrefWidth(double height) {
        return 2 * getRadius() + snappedLeftInset() + snappedRightInset();
    }

    @Override
    protected double computePrefHeight(double width) {
        return 2 * getRadius() + snappedTopInset() + snappedBottomInset();
    }

    @Override
    protected void layoutChildren() {
        double r = getRadius();
        imageView.setFitWidth(2 * r);
        imageView.setFitHeight(2 * r);
        clip.setRadius(r);
        clip.setCenterX(r);
        clip.setCenterY(r);
        imageView.relocate(snappedLeftInset(), snappedTopInset());
    }
}
