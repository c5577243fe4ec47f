/*
 * An editable text field that is laid over a page image so the user can type a note at a clicked
 * point. The constructor stores the view parts and style values, and init sizes the font as
 * fontSize times scale and applies it as inline CSS. showAtLocation places the field in
 * graphicContainer and adds two listeners. On each text change, the field grows up to maxTextWidth
 * (otherwise the edit is undone) and scrolls into view. On focus loss, it writes its TextNote into
 * the shared textLines list.
 */
package com.dorrira.pdfviewer.model;

import com.dorrira.textfieldautocompletion.model.TextFieldVni;

import java.util.List;

import javafx.application.Platform;
import javafx.geometry.Bounds;
import javafx.geometry.Insets;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TextField;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.Text;

public class PdfTextFieldVni extends TextFieldVni {
    /**
     * Width most recently measured by updateWidth.
     */
    private double calculatedWidth;
    /**
     * Width of the scroll pane's content, read once in init; ensureVisible uses it to turn a pixel
     * offset into an hvalue.
     */
    private double contentWidth;

    /**
     * Click position divided by scale, so the stored note is in unscaled page units.
     */
    private float posX;
    private float posY;
    /**
     * Computed in init as -2 * scale + 5, e.g. 3 at scale 1 and 0 at scale 2.5.
     */
    private float textYOffset;

    private double maxTextWidth = 2500;
    private float scale = 1;
    private int fontSize = 12;
    private int fontIndex = FontColorUtils.FONT_TIMES_NEW_ROMAN;
    /**
     * Rendered size: 12 at scale 1.5 gives 18. init, setScale and setFontSize recompute it before
     * the CSS is rebuilt.
     */
    private double preferredFontSize = fontSize * scale;
    private float bgOpacity = 0.5f;
    private ScrollPane imageScrollPane;
    private int pageNumber;
    /**
     * List owned by the caller; this field only adds and removes its own note.
     */
    private List<TextNote> textLines;
    /**
     * Note this field added last, kept so that a later focus loss replaces it instead of adding a
     * second one.
     */
    private TextNote storedNote;

    private Pane graphicContainer;

    private Color textColor;
    private Color bgColor;

    public PdfTextFieldVni(ScrollPane imageScrollPane, int pageNumber, List<TextNote> textLines,
                           Pane graphicContainer, int fontIndex, int fontSize, Color textColor, Color bgColor, float bgOpacity, float scale) {
        this.imageScrollPane = imageScrollPane;
        this.pageNumber = pageNumber;
        this.textLines = textLines;

        this.graphicContainer = graphicContainer;

        this.scale = scale;
        this.fontSize = fontSize;
        this.fontIndex = fontIndex;
        this.textColor = textColor;
        this.bgColor = bgColor;
        this.bgOpacity = bgOpacity;

        // imageScrollPane must already have content, since init reads its bounds.
        init();
    }

    /**
     * Lays out an off-screen Text in the field's font and adds horizontal padding plus 2px of
     * slack.
     */
    public static double getTextFieldWidth(TextField textField) {
        Text temp = new Text(textField.getText());
        temp.setFont(textField.getFont());

        double width = temp.getLayoutBounds().getWidth()
                + textField.getPadding().getLeft() + textField.getPadding().getRight()
                + 2d;

        return width;
    }

    public static double getTextWidth(Font font, String text) {
        Text temp = new Text(text);
        temp.setFont(font);

        double width = temp.getLayoutBounds().getWidth() + 2d;

        return width;
    }

    /**
     * Also sets the node's font, so the measuring methods use the same font as the CSS. Background
     * alpha is the colour's opacity times bgOpacity, e.g. 1.0 * 0.5 gives 0.5.
     */
    private String getCSS() {
        Font font = FontColorUtils.getFont(fontIndex, preferredFontSize);
        this.setFont(font);
        return "-fx-font-family: " + FontColorUtils.getFontName(fontIndex) +";" +
                "-fx-font-size: " + preferredFontSize + "px;" +
                "-fx-padding: 1px;" +
                "-fx-text-fill: " + FontColorUtils.getColorWebValue(textColor) + ";" +
                "-fx-background-color: rgba(" + (int) Math.round(bgColor.getRed() * 255) + "," +
                (int) Math.round(bgColor.getGreen() * 255) + "," +
                (int) Math.round(bgColor.getBlue() * 255) + "," +
                (bgColor.getOpacity() * bgOpacity) + ");" +
                "-fx-border-width :0;";
    }

    protected void init() {
        preferredFontSize = fontSize * scale;

        // One column keeps the default width minimal; updateWidth sets the real width.
        setPrefColumnCount(1);
        setPadding(new Insets(0, 0, 0, 0));

        setStyle(getCSS());

        textYOffset = (-2f * scale) + 5f;

        contentWidth = imageScrollPane.getContent().getBoundsInLocal().getWidth();
    }

    public double getMaxTextWidth() {
        return maxTextWidth;
    }

    public void setMaxTextWidth(double maxTextWidth) {
        this.maxTextWidth = maxTextWidth;
    }

    public double getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
        this.preferredFontSize = fontSize * scale;

        setStyle(getCSS());
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
        this.preferredFontSize = fontSize * scale;

        setStyle(getCSS());
    }

    public void setFontIndex(int fontIndex) {
        this.fontIndex = fontIndex;

        setStyle(getCSS());
    }

    public double getPreferredFontSize() {
        return preferredFontSize;
    }

    public double getTextFieldWidth() {
        Text temp = new Text(getText());
        temp.setFont(getFont());

        double width = temp.getLayoutBounds().getWidth()
                + getPadding().getLeft() + getPadding().getRight()
                + 2d;

        return width;
    }

    public double getTextFieldHeight() {
        Text temp = new Text(getText());
        temp.setFont(getFont());

        double height = temp.getLayoutBounds().getHeight()
                + getPadding().getTop() + getPadding().getBottom();

        return height;
    }

    public double getPureTextFieldHeight() {
        Text temp = new Text(getText());
        temp.setFont(getFont());

        return temp.getLayoutBounds().getHeight();
    }


    /**
     * Returns false and leaves the width unchanged once the measured width reaches maxTextWidth;
     * the text listener then restores the old text.
     */
    public boolean updateWidth() {
        calculatedWidth = getTextFieldWidth();

        boolean result = false;

        if (calculatedWidth < maxTextWidth) {
            setPrefWidth(calculatedWidth);

            positionCaret(getCaretPosition());

            result = true;
        }

        return result;
    }

    public void showAtLocation(double xPos, double yPos, double maxWidth) {
        setMaxTextWidth(maxWidth);

        showAtLocation(xPos, yPos);
    }

    public void showAtLocation(double xPos, double yPos) {
        posX = (float)(xPos / scale);
        posY = (float)(yPos / scale);

        // Lifts the field by three quarters of its height plus textYOffset: height 20 at scale 1
        // and y 150 gives 150 - 15 - 3 = 132.
        yPos = yPos - (3 * getTextFieldHeight() / 4) - textYOffset;

        setTranslateX(xPos);
        setTranslateY(yPos);

        graphicContainer.getChildren().add(this);

        // Runs on the FX thread after the current event, once the field is in the scene graph.
        Platform.runLater(new Runnable() {
            @Override
            public void run() {
                toFront();
                requestFocus();
            }
        });

        // Reject edits that would make the field wider than allowed
        textProperty().addListener((observable, oldValue, newValue) -> {
                if (!updateWidth()) {
                    // This re-fires the listener with the old text, which fits, so it ends without
                    // recursion.
                    setText(oldValue);
                }
                else {
                    ensureVisible();
                }
        });

        // On focus loss, store the note or drop the field if it is empty
        focusedProperty().addListener((observable, wasFocused,  isFocused) -> {
            if (!isFocused) {
                // Text is trimmed, so a whitespace-only field is removed. Each focus loss with
                // text replaces the TextNote stored earlier by this field.
                String text = getText().trim();

                if (storedNote != null) {
                    TextNote previous = storedNote;
                    // Removal is by identity, so a separate note with equal values stays in the
                    // list.
                    textLines.removeIf(note -> note == previous);
                    storedNote = null;
                }

                if (text.isEmpty())
                    graphicContainer.getChildren().remove(PdfTextFieldVni.this);
                else {
                    // Stores fontSize, not preferredFontSize, so the note does not depend on the
                    // zoom level.
                    storedNote = new TextNote(pageNumber, posX, posY, text, fontIndex,
                            fontSize, FontColorUtils.getColorIntValue(textColor),
                            FontColorUtils.getColorIntValue(bgColor), bgOpacity);
                    textLines.add(storedNote);
                }
            }
            else {
                toFront();
            }
        });
    }

    /**
     * Only ever scrolls right, keeping a tenth of the viewport width as margin. With a viewport of
     * 800, node maxX 900 (980 with margin) and content 2000, hValue is 180 / 1200 = 0.15.
     */
    private void ensureVisible() {
        double prevHValue = imageScrollPane.getHvalue();
        Bounds viewport = imageScrollPane.getViewportBounds();
        double leftPadding = viewport.getWidth() / 10;
        double nodeMaxX = getBoundsInParent().getMaxX() + leftPadding;
        if (nodeMaxX > viewport.getWidth()) {
            double hValue = (nodeMaxX - viewport.getWidth()) / (contentWidth - viewport.getWidth());

            if (hValue > prevHValue) {
                imageScrollPane.setHvalue(hValue);
            }
        }

        // Returns focus to the field after the scroll change.
        requestFocus();
    }
}
