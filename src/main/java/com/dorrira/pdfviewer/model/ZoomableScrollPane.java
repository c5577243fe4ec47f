/*
 * A scroll pane that zooms its content by scaling a target node. The target sits in a Group, whose
 * layout bounds include the child's scale, and the Group sits in a top-centred VBox that receives
 * the zoom gestures. scaleValue is the current zoom; updateScale applies it to the target, and
 * onZooming multiplies it and recomputes the scroll values. Scroll bars are hidden and panning is
 * on.
 */
package com.dorrira.pdfviewer.model;

import com.gluonhq.charm.down.Platform;

import javafx.geometry.Bounds;
import javafx.geometry.Point2D;
import javafx.geometry.Pos;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.VBox;

public class ZoomableScrollPane extends ScrollPane {

    private Node target;
    private Node zoomNode;

    /**
     * Each pinch event's factor is clamped to the range 0.9 to 1.1.
     */
    private static double maxZoomFactor = 1.1;
    private static double minZoomFactor = 0.9;

    /**
     * Initial zoom applied whenever content is set.
     */
    private double scaleValue = 0.75;
    private double zoomIntensity = 0.05;

    public ZoomableScrollPane() {
        super();

        setPannable(true);
        setHbarPolicy(ScrollBarPolicy.NEVER);
        setVbarPolicy(ScrollBarPolicy.NEVER);

        setVmax(1.0);
        setVmin(0.0);

        // Makes the VBox as wide as the viewport, so TOP_CENTER centres narrower content.
        setFitToWidth(true);
    }

    public double getScaleValue() {
        return scaleValue;
    }

    /**
     * target must be non-null, because updateScale dereferences it.
     */
    public ZoomableScrollPane(Node target) {
        this();

        this.target = target;
        this.zoomNode = new Group(target);
        setContent(outerNode(zoomNode));

        updateScale();
    }

    public void setZoomContent(Node target) {
        this.target = target;
        this.zoomNode = new Group(target);
        setContent(outerNode(zoomNode));

        updateScale();
    }

    public void setZoomContent(Node target, double initZoomFactor) {
        // Set before setZoomContent, so its updateScale call applies this factor.
        this.scaleValue = initZoomFactor;

        setZoomContent(target);
    }

    public void revalidateContent() {
        layout();
    }

    private Node outerNode(Node node) {
        Node outerNode = centeredNode(node);

        // Ctrl+scroll zooms on desktop, pinch zooms elsewhere
        if (Platform.isDesktop()) {
            outerNode.setOnScroll(e -> {
                if (e.isControlDown()) {
                    e.consume();

                    // Exponential, so opposite scrolls cancel: a delta of 3 gives exp(0.15) ≈
                    // 1.16, and -3 gives ≈ 0.86.
                    final double zoomFactor = Math.exp(e.getTextDeltaY() * zoomIntensity);

                    onZooming(zoomFactor, new Point2D(e.getX(), e.getY()));
                }
            });
        }
        else {
            outerNode.setOnZoom(e -> {
                e.consume();

                double zoomFactor = e.getZoomFactor();
                if (zoomFactor < minZoomFactor)
                    zoomFactor = minZoomFactor;
                else if (zoomFactor > maxZoomFactor)
                    zoomFactor = maxZoomFactor;

                onZooming(zoomFactor, new Point2D(e.getX(), e.getY()));
            });
        }
        
        return outerNode;
    }

    private Node centeredNode(Node node) {
        VBox vBox = new VBox(node);
        vBox.setAlignment(Pos.TOP_CENTER);
        vBox.getStyleClass().add("wrp-PdfImage");

        return vBox;
    }

    private void updateScale() {
        target.setScaleX(scaleValue);
        target.setScaleY(scaleValue);
    }


    // Scales the content and adjusts the scroll position so the point under the cursor stays in place
    private void onZooming(double zoomFactor, Point2D mousePoint) {
        final Bounds innerBounds = zoomNode.getLayoutBounds();
        final Bounds viewportBounds = getViewportBounds();

        // Converts the scroll fractions into pixel offsets using the bounds from before scaling.
        double valX = getHvalue() * (innerBounds.getWidth() - viewportBounds.getWidth());
        double valY = getVvalue() * (innerBounds.getHeight() - viewportBounds.getHeight());

        scaleValue = scaleValue * zoomFactor;

        updateScale();
        // Forces layout so that the Group's bounds reflect the new scale before they are read.
        this.layout();

        Point2D posInZoomTarget = target.parentToLocal(zoomNode.parentToLocal(mousePoint));

        // The pointer's local point moves by its position times (factor - 1); deltaTransform maps
        // that shift to parent units without translation.
        Point2D adjustment = target.getLocalToParentTransform().deltaTransform(
                posInZoomTarget.multiply(zoomFactor - 1));

        Bounds updatedInnerBounds = zoomNode.getBoundsInLocal();
        // New fraction = (old offset + shift) / new scrollable extent.
        this.setHvalue((valX + adjustment.getX()) / (updatedInnerBounds.getWidth() - viewportBounds.getWidth()));
        this.setVvalue((valY + adjustment.getY()) / (updatedInnerBounds.getHeight() - viewportBounds.getHeight()));

    }
}
