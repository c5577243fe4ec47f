/*
 * Turns one rendered page image into an interactive JavaFX pane on which the user can draw
 * freehand strokes, place text notes and position a signature image. The mode set by the setters
 * decides what the mouse handlers do: pan mode ignores the mouse, and brush or pen mode turns
 * drags into Line nodes and stores their points as DrawingNote records. In note mode a click opens
 * a PdfTextFieldVni that writes into the shared textLines list. A signature view is added on
 * request and can be dragged inside the working area until locked. Drawing and signature sizes are
 * multiplied by scale for display and divided by it when handed back to callers.
 */
package com.dorrira.pdfviewer.model;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javafx.event.EventHandler;
import javafx.geometry.Bounds;
import javafx.geometry.Insets;
import javafx.geometry.Point2D;
import javafx.geometry.Rectangle2D;
import javafx.scene.Node;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.scene.shape.Line;
import javafx.scene.shape.StrokeLineCap;

public class PdfPagePane extends Pane {

    /**
     * Modes are tested as bits: BRUSH_MODE and PEN_MODE are the two bits of DRAWING_MASK, so (mode
     * & DRAWING_MASK) > 0 holds only for brush or pen, never for NOTE_MODE or SIGN_MODE.
     */
    public static final int PAN_MODE = 0;
    public static final int BRUSH_MODE = 1;
    public static final int PEN_MODE = 2;
    public static final int DRAWING_MASK = 3;
    public static final int NOTE_MODE = 4;
    public static final int SIGN_MODE = 8;

    public static final int TOP_LEFT = 1;
    public static final int TOP_RIGHT = 2;
    public static final int BOTTOM_LEFT = 3;
    public static final int BOTTOM_RIGHT = 4;
    private static final double SIGN_PADDING = 1.0;

    /**
     * Static, so one setting covers every page pane at once.
     */
    private static boolean autoScroll = false;
    private float lineWidth;
    private Color lineColor;
    private float brushOpacity;
    private Color textColor;
    private Color bgTextColor;
    private float bgTextOpacity;
    private float scale;

    private int stdFontSize = 12;
    private int fontIndex = 1;

    private int pageNumber;

    /**
     * Finished strokes, appended by updateContent when a drag ends; the getter hands out this same
     * list.
     */
    private List<DrawingNote> writings = new ArrayList<>();
    /**
     * Shared with each PdfTextFieldVni created in note mode, which receives this list.
     */
    private List<TextNote> textLines = new ArrayList<>();

    private PdfPagePane graphicContainer = this;
    private double lastX = 0.0;
    private double lastY = 0.0;
    private double newX;
    private double newY;
    private volatile boolean started = false;
    /**
     * Points of the stroke in progress, in unscaled page units, as flat x, y pairs.
     */
    private List<Float> vertices = new ArrayList<>();
    private double contentWidth;
    private boolean isSingleClick;
    private int workingMode = PAN_MODE;
    private Insets workingInset;
    private Rectangle2D workingArea;
    private Pane signatureView = null;
    private double signatureWidth;
    private double signatureHeight;
    private double signaturePosX;
    private double signaturePosY;

    private double mouseX;
    private double mouseY;
    private double zoomScale;
    private boolean isDone = false;

    private ZoomableScrollPane pagesScrollPane;
    private ImageView imgView;

    public PdfPagePane(ZoomableScrollPane pagesScrollPane, File imageFile, int pageNumber) throws IOException {
        super();
        this.graphicContainer = this;
        this.pagesScrollPane = pagesScrollPane;

        // The buffer is closed right after the Image is built, since Image(InputStream) reads the
        // stream when it is constructed.
        InputStream inputStream = new FileInputStream(imageFile);
        InputStream buffer = new BufferedInputStream(inputStream);

        imgView = new ImageView(new Image(buffer));
        this.pageNumber = pageNumber;

        buffer.close();
        init();
    }

    /**
     * The caller keeps ownership of imageStream; this constructor does not close it.
     */
    public PdfPagePane(ZoomableScrollPane pagesScrollPane, InputStream imageStream, int pageNumber) {
        super();
        this.graphicContainer = this;
        this.pagesScrollPane = pagesScrollPane;
        imgView = new ImageView(new Image(imageStream));
        this.pageNumber = pageNumber;
        init();
    }

    private void init() {
        // Right and bottom hold the image's width and height, so they act as the page's right and
        // bottom edges in pane coordinates rather than as margins.
        this.workingInset = new Insets(0.0d, imgView.getImage().getWidth(), imgView.getImage().getHeight(), 0.0d);
        imgView.setPreserveRatio(true);
        this.getChildren().add(imgView);
        // Runs before setParams, while lineWidth and scale are still zero, so the first working
        // area has no margin and covers the whole image.
        calculateRange();

        // A press marks a click; any drag clears the flag, so the release handler treats only a
        // press without movement as a single click.
        setOnMousePressed(ev -> isSingleClick = true);

        setOnDragDetected((MouseEvent ev) -> {
            if ((workingMode & DRAWING_MASK) > 0) {
                // Content width is captured once per stroke for ensureVisible to convert positions
                // into scroll values.
                contentWidth = pagesScrollPane.getContent().getBoundsInLocal().getWidth();
                started = true;
                lastX = ev.getX();
                lastY = ev.getY();
                ev.consume();
            }
        });

        setOnMouseDragged((MouseEvent ev) -> {
            isSingleClick = false;    //states that mouse has been dragged
            if ((workingMode & DRAWING_MASK) > 0) {
                if (started) {
                    newX = ev.getX();
                    newY = ev.getY();
                    // Points outside the working area are dropped, and lastX/lastY stay put, so
                    // the next accepted point connects from the last one inside.
                    if (!checkRange(newX, newY)) return;
                    if (autoScroll) ensureVisible(newX, newY);
                    Line line = new Line(lastX, lastY, newX, newY);
                    line.setStroke(lineColor);
                    line.setOpacity(brushOpacity);
                    line.setStrokeLineCap(StrokeLineCap.BUTT);
                    line.setStrokeWidth(lineWidth * scale);
                    graphicContainer.getChildren().add(line);
                    lastX = newX;
                    lastY = newY;
                    // Dividing by scale stores the point in page units, independent of the current
                    // display scale.
                    vertices.add((float) newX / scale);
                    vertices.add((float) newY / scale);
                }
                ev.consume();
            }
        });

        setOnMouseReleased((MouseEvent ev) -> {
            if (workingMode != PAN_MODE) {  //if not in PAN mode
                if (workingMode == NOTE_MODE && isSingleClick && checkRange(ev.getX(), ev.getY())) {
                    isSingleClick = false;
                    // Space left between the click and the right edge of the page.
                    double maxTextWidth = workingInset.getRight() - workingInset.getLeft() - ev.getX();
                    // The text field gets pageNumber - 1 as its page argument and adds itself to
                    // graphicContainer.
                    PdfTextFieldVni textField = new PdfTextFieldVni(pagesScrollPane, pageNumber - 1, textLines, graphicContainer, fontIndex, stdFontSize, textColor, bgTextColor, bgTextOpacity, scale);
                    textField.showAtLocation(ev.getX(), ev.getY(), maxTextWidth);
                    textField.requestFocus();
                }

                if ((workingMode & DRAWING_MASK) > 0) {
                    // Saves the stroke only if a drawing drag really started, then resets for the
                    // next stroke.
                    if (started) updateContent();
                    started = false;
                }
                isSingleClick = false;
                ev.consume();
            }
        });
    }

    private void calculateRange() {
        // Shrinks the area by half the displayed stroke width on every side so strokes stay on the
        // page; e.g. lineWidth 2 and scale 1.5 give a margin of 1.5, and a 600x800 page yields the
        // rectangle (1.5, 1.5, 597, 797).
        double margin = lineWidth * scale / 2.0f;
        this.workingArea = new Rectangle2D(workingInset.getLeft() + margin,
                workingInset.getTop() + margin,
                workingInset.getRight() - workingInset.getLeft() - 2 * margin,
                workingInset.getBottom() - workingInset.getTop() - 2 * margin);
    }

    private boolean checkRange(double posX, double posY) {
        return workingArea.contains(posX, posY);
    }

    public List<DrawingNote> getDrawingNotes() {
        return writings;
    }

    public List<TextNote> getTextNotes() {
        return textLines;
    }

    private void updateContent() {

        // At least one x, y pair is needed for a note; shorter strokes are discarded, and the
        // buffer is cleared either way.
        if (vertices.size() >= 2) {
            this.writings.add(new DrawingNote(pageNumber - 1,
                    vertices,
                    brushOpacity,
                    lineWidth,
                    FontColorUtils.getColorIntValue(lineColor)));
        }
        vertices.clear();
    }

    /**
     * Recomputes the working area because both lineWidth and scale change the margin.
     */
    public void setParams(float opacity, float lineWidth, float scale, Color lineColor, int fontIndex, int stdFontSize, Color textColor, Color bgTextColor, float bgTextOpacity) {
        this.brushOpacity = opacity;
        this.lineWidth = lineWidth;
        this.scale = scale;
        this.lineColor = lineColor;

        this.fontIndex = fontIndex;
        this.stdFontSize = stdFontSize;
        this.textColor = textColor;
        this.bgTextColor = bgTextColor;
        this.bgTextOpacity = bgTextOpacity;

        calculateRange();
    }

    public void setParams(float opacity, float lineWidth, float scale, Color lineColor, int fontIndex, int stdFontSize, Color textColor, Color bgTextColor, float bgTextOpacity, int workingMode) {
        this.workingMode = workingMode;
        this.setParams(opacity, lineWidth, scale, lineColor, fontIndex, stdFontSize, textColor, bgTextColor, bgTextOpacity);
    }

    /**
     * Does not recompute the working area, so the drawing margin keeps the line width from the
     * last setParams call.
     */
    public void setDrawingNoteParams(float opacity, float lineWidth, Color lineColor) {
        this.brushOpacity = opacity;
        this.lineWidth = lineWidth;
        this.lineColor = lineColor;
    }

    public void setTextNoteParams(int fontIndex, int stdFontSize, Color textColor, Color bgTextColor, float bgTextOpacity) {
        this.fontIndex = fontIndex;
        this.stdFontSize = stdFontSize;
        this.textColor = textColor;
        this.bgTextColor = bgTextColor;
        this.bgTextOpacity = bgTextOpacity;
    }

    public int getWorkingMode() {
        return this.workingMode;
    }

    public void setWorkingMode(int workingMode) {
        this.workingMode = workingMode;
    }

    public static boolean isAutoScroll() {
        return autoScroll;
    }

    public static void setAutoScroll(boolean autoScroll) {
        PdfPagePane.autoScroll = autoScroll;
    }

    /**
     * Only horizontal scrolling, and only forward: it keeps a fifth of the viewport ahead of the
     * pen. E.g. viewport 1000, newX 900 gives nodeMaxX 1100; with contentWidth 3000 the scroll
     * value is 100 / 2000 = 0.05, applied only if larger than the current one.
     */
    private void ensureVisible(double newX, double newY) {
        double hScroll = pagesScrollPane.getHvalue();
        Bounds bound = pagesScrollPane.getViewportBounds();
        double viewportOffset = bound.getWidth() / 5;
        double nodeMaxX = newX + viewportOffset;
        if (nodeMaxX > bound.getWidth()) {
            double hvalue = (nodeMaxX - bound.getWidth()) / (contentWidth - bound.getWidth());
            if (hvalue > hScroll) pagesScrollPane.setHvalue(hvalue);
        }
    }

    public int getPageNumber() {
        return pageNumber;
    }

    /**
     * Treats the image as 72 DPI, so one image pixel becomes one point before scaling.
     */
    public void addSignature(Image signImage, int position) {
        int defaultDPI = 72;

        this.addSignature(signImage, defaultDPI, position);

    }

    public void addSignature(Image signImage, int DPI, int position) {

        ImageView imv = new ImageView(signImage);
        imv.setPreserveRatio(true);
        // Converts image pixels to points at the given DPI, then to display size; e.g. a
        // 300-pixel-wide image at 150 DPI with scale 1 is 144 wide.
        signatureWidth = signImage.getWidth() * scale * 72 / DPI;
        signatureHeight = signImage.getHeight() * scale * 72 / DPI;
        imv.setFitWidth(signatureWidth);
        imv.setFitHeight(signatureHeight);
        signatureView = new Pane(new Node[]{imv});
        setSignaturePosition(position);

        this.graphicContainer.getChildren().add(signatureView);
        // Press records the scene position and the scroll pane's scale value that the drag handler
        // divides by.
        signatureView.setOnMousePressed(e -> {
            if (!isDone) {
                mouseX = e.getSceneX();
                mouseY = e.getSceneY();
                zoomScale = pagesScrollPane.getScaleValue();
            }
        });

        signatureView.setOnMouseDragged(e -> {
            if (!isDone) {
                // Scene-pixel movement divided by the zoom captured on press gives movement in
                // this pane's coordinates.
                signaturePosX = signatureView.getLayoutX() + (e.getSceneX() - mouseX) / zoomScale;
                signaturePosY = signatureView.getLayoutY() + (e.getSceneY() - mouseY) / zoomScale;
                // A move that would put any part of the signature outside the working area is
                // ignored, and mouseX/mouseY stay at the last accepted point.
                if (!checkSignatureRange(signaturePosX, signaturePosY)) {
                    e.consume();
                } else {
                    signatureView.relocate(signaturePosX, signaturePosY);
                    mouseX = e.getSceneX();
                    mouseY = e.getSceneY();
                    e.consume();
                }
            }

        });
    }

    /**
     * Places the signature centred on newX, newY, which are in pane display coordinates.
     */
    public void addSignature(Image signImage, int DPI, double newX, double newY) {

        ImageView imv = new ImageView(signImage);
        imv.setPreserveRatio(true);
        signatureWidth = signImage.getWidth() * scale * 72 / DPI;
        signatureHeight = signImage.getHeight() * scale * 72 / DPI;
        imv.setFitWidth(signatureWidth);
        imv.setFitHeight(signatureHeight);
        signatureView = new Pane(new Node[]{imv});
        setSignaturePosition(newX - signatureWidth / 2, newY - signatureHeight / 2);

        this.graphicContainer.getChildren().add(signatureView);
        signatureView.setOnMousePressed(e -> {
            if (!isDone) {
                mouseX = e.getSceneX();
                mouseY = e.getSceneY();
                zoomScale = pagesScrollPane.getScaleValue();
            }
        });

        signatureView.setOnMouseDragged(e -> {
            if (!isDone) {
                signaturePosX = signatureView.getLayoutX() + (e.getSceneX() - mouseX) / zoomScale;
                signaturePosY = signatureView.getLayoutY() + (e.getSceneY() - mouseY) / zoomScale;
                if (!checkSignatureRange(signaturePosX, signaturePosY)) {
                    e.consume();
                } else {
                    signatureView.relocate(signaturePosX, signaturePosY);
                    mouseX = e.getSceneX();
                    mouseY = e.getSceneY();
                    e.consume();
                }
            }

        });
    }

    private boolean checkSignatureRange(double newX, double newY) {
        // True only when the whole signature rectangle at that top-left corner fits inside the
        // working area.
        return workingArea.contains(newX, newY, signatureWidth, signatureHeight);
    }

    private void setSignaturePosition(int position) {
        // 72 points per inch divided by 2.54 cm per inch turns SIGN_PADDING into centimetres of
        // padding, about 28.35 at scale 1.
        double signPadding = SIGN_PADDING * 72 * scale / 2.54;
        signaturePosX = signPadding;
        signaturePosY = signPadding;

        // Any other value, including TOP_LEFT, keeps the padded top-left corner.
        switch (position) {
            case TOP_RIGHT:
                signaturePosX = workingInset.getRight() - signatureWidth - signPadding;
                break;
            case BOTTOM_LEFT:
                signaturePosY = workingInset.getBottom() - signatureHeight - signPadding;
                break;
            case BOTTOM_RIGHT:
                signaturePosX = workingInset.getRight() - signatureWidth - signPadding;
                signaturePosY = workingInset.getBottom() - signatureHeight - signPadding;
                break;
        }

        signatureView.relocate(signaturePosX, signaturePosY);
    }

    private void setSignaturePosition(double newX, double newY) {
        signatureView.relocate(newX, newY);
    }

    public Point2D getSignatureCenter() {
        if (signatureView == null) return null;
        double newX = signatureView.getLayoutX() + signatureWidth / 2;
        double newY = signatureView.getLayoutY() + signatureHeight / 2;

        // Divided by scale so callers get the centre in page units, the same units as stored
        // stroke points.
        return new Point2D(newX / scale, newY / scale);
    }

    public boolean hasSignature() {
        return signatureView != null;
    }

    /**
     * Locking stops the signature from being dragged; it has no effect before a signature exists.
     */
    public void setLockSignature(boolean done) {
        if (signatureView != null) {
            this.isDone = done;
        }

    }

    public void setSignatureVisible(boolean signatureVisible) {
        if (signatureView != null) signatureView.setVisible(signatureVisible);
    }

    public void removeSignature() {
        if (signatureView == null) return;
        // Removes the pane's last child, so the signature view must still be the most recently
        // added child when this runs.
        this.graphicContainer.getChildren().remove(this.graphicContainer.getChildren().size() - 1);
        signatureView = null;
    }

    public Insets getWorkingInset() {
        return workingInset;
    }

    /**
     * Does not recompute the working area; that happens on the next setParams call.
     */
    public void setWorkingInset(Insets workingInset) {
        this.workingInset = workingInset;
    }
}
