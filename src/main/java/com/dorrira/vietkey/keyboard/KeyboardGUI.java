/*
 * Provides a single shared on-screen keyboard layer that the static methods show, hide and retype.
 * When a focused node is known, showing the keyboard shifts the application view upward by however
 * much the node's bottom edge would fall below the keyboard's top, and hiding resets that shift.
 * The keyboard's size and position are taken from the glass pane the first time they are needed
 * and are then kept. focusSetup ties a text control's focus and mouse releases to showing and
 * hiding.
 */
package com.dorrira.vietkey.keyboard;

import com.gluonhq.charm.glisten.application.GlassPane;
import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.layout.Layer;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.geometry.Bounds;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.TextInputControl;
import javafx.scene.input.MouseEvent;

public class KeyboardGUI extends Layer {

    public static boolean resume = false;
    /**
     * The one instance every static method acts on.
     */
    private static final KeyboardGUI keyboard = new KeyboardGUI();
    
    public static final void showKeyboard(Node textComponent) {
        keyboard.showBelow(textComponent);
    }

    public static final void showKeyboard() {
        keyboard.show();
    }
    public static final void hideKeyboard() {
        keyboard.hide();
    }
    /**
     * Matching ignores case, and a string other than TEXT, NUM or SYM leaves the current type
     * unchanged.
     */
    public static final void setKeyboardType(String type) {
        if (type.equalsIgnoreCase("TEXT")) {
            keyboard.virtualKeyboard.setType(VirtualKeyboard.Type.TEXT);
        } else if (type.equalsIgnoreCase("NUM")) {
            keyboard.virtualKeyboard.setType(VirtualKeyboard.Type.NUMERIC);
        } else if (type.equalsIgnoreCase("SYM")) {
            keyboard.virtualKeyboard.setType(VirtualKeyboard.Type.SYMBOL);
        }
    }
    public static final void setKeyboardType(com.dorrira.vietkey.keyboard.VirtualKeyboard.Type type) {
        keyboard.virtualKeyboard.setType(type);
    }

    private final VirtualKeyboard virtualKeyboard;
    /**
     * A value of -1 marks the size as not yet computed; the size is worked out once and then kept.
     */
    private double keyboardHeight = -1;
    private double keyboardWidth = -1;
    private double keyboardPosY = -1;
    private Scene currentScene = null;
    
    public KeyboardGUI() {
        getStylesheets().add(KeyboardGUI.class.getResource("keyboard.css").toExternalForm());

        virtualKeyboard = new VirtualKeyboard();
        getChildren().add(virtualKeyboard);

        setAutoHide(false);
    }

    /**
     * Height is three-eighths of the glass pane height, and the keyboard sits flush with its
     * bottom. For example, a pane 800 high gives a height of 300 and a top at 500.
     */
    private void calKeyboardDimension() {
        GlassPane gPane = MobileApplication.getInstance().getGlassPane();
        double h = gPane.getHeight();
        keyboardHeight = h / 2 * 0.75;
        keyboardWidth = gPane.getWidth();
        keyboardPosY = h - keyboardHeight;
    }

    @Override
    public void layoutChildren() {
        super.layoutChildren();
        if (isShowing()) {
            if(resume) currentScene.getWindow().setHeight(616);
            if (keyboardHeight < 0) {
               calKeyboardDimension();
            }        
            virtualKeyboard.resizeRelocate(0, keyboardPosY, keyboardWidth, keyboardHeight);
        }
    }

    @Override
    public void show() {
        // If nothing has focus, the layer is shown without moving the view; otherwise showBelow
        // positions it against the focused node.
        if (!isKeyboardShowing()) {
            virtualKeyboard.setVisible(true);
            currentScene = MobileApplication.getInstance().getView().getScene();
            Node currentNode = currentScene.focusOwnerProperty().get();
            if (currentNode == null) {
                super.show();
            } else {
                showBelow(currentNode);
            }
            resume = false;
        }
    }

    @Override
    public void hide() {
        if (isKeyboardShowing()) {

            virtualKeyboard.setVisible(false);
            super.hide();
            /**
             * Reset lai goc toa do virtual Keyboard text input
             */
            MobileApplication.getInstance().getView().setTranslateY(0);
            resume = false;
        }
    }

    public void showBelow(Node textComponent) {

        if (!isKeyboardShowing()) {

            // Clears any earlier shift so the node's screen position is measured unshifted.
            MobileApplication.getInstance().getView().setTranslateY(0);
            // Xac dinh diem cuoi cua textField
            Bounds textBound = textComponent.getBoundsInLocal();
            Bounds textScreen = textComponent.localToScreen(textBound);

            // The screen Y of the node's bottom edge.
            double textHeightPos = textScreen.getMinY() + textBound.getHeight();
            virtualKeyboard.setVisible(true);
            setKeyboardType("TEXT");
            // The layer is shown before the keyboard bounds are read, so they reflect its
            // on-screen placement.
            super.show();

            if (keyboardHeight < 0) {
               calKeyboardDimension();
            }
            Bounds kbBound = virtualKeyboard.getBoundsInLocal();
            Bounds kbScreen = virtualKeyboard.localToScreen(kbBound);

            double transY;
            // Whichever of the measured top and keyboardPosY is lower is used as the keyboard top.
            if (kbScreen.getMinY() < keyboardPosY) {
                transY = keyboardPosY - textHeightPos;
            } else {
                transY = kbScreen.getMinY() - textHeightPos;
            }

            // Shift the view up so the text component stays above the keyboard
            if (transY < 0) {
                MobileApplication.getInstance().getView().setTranslateY(transY);
            }
        }
    }

    public boolean isKeyboardShowing() {
        return isShowing();
    }

    public double getKeyboardHeight() {
        return keyboardHeight;
    }

    /**
     * Nodes that are not text input controls are ignored. Each call adds new listeners, so calling
     * it twice on the same node registers them twice.
     */
    public static void focusSetup(Node nodeIn) {
        if (nodeIn instanceof TextInputControl) {
            nodeIn.focusedProperty().addListener(new ChangeListener<Boolean>() {
                @Override
                public void changed(ObservableValue<? extends Boolean> focusedNode, Boolean oldValue, Boolean focusedNodeValue) {

                    if (!focusedNodeValue) {
                        hideKeyboard();
                    } else {
                        showKeyboard();
                    }

                }

            });
            // A mouse release on an already focused control causes no focus change, so this
            // reopens the keyboard after it has been hidden.
            nodeIn.addEventFilter(MouseEvent.MOUSE_RELEASED, e -> {
                showKeyboard();
            });

        }
    }

}
