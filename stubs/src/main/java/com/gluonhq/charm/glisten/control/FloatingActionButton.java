// Stand-in for Gluon Glisten's FloatingActionButton: a round button floating over a view (by
// default at its bottom right). showOn(view) puts it on that view; show()/hide() put it on or take
// it off the view it belongs to (the current view when none was given). A button hidden as its
// view left comes back when that view is shown again.
package com.gluonhq.charm.glisten.control;

import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.mvc.View;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.control.Button;

public class FloatingActionButton extends Button {

    /** Places the button at the bottom centre of its view. */
    public static final Pos BOTTOM_CENTER = Pos.BOTTOM_CENTER;
    /** Places the button at the bottom right of its view (the default). */
    public static final Pos BOTTOM_RIGHT = Pos.BOTTOM_RIGHT;

    private Pos position = BOTTOM_RIGHT;
    private View view;
    /** Set when the button was hidden while its view was not showing: shown again with the view. */
    private boolean showWithView;

    public FloatingActionButton() {
        getStyleClass().add("floating-action-button");
        setManaged(false);
    }

    public FloatingActionButton(String text, EventHandler<ActionEvent> onAction) {
        this();
        setText(text);
        setOnAction(onAction);
    }

    public final void setFloatingActionButtonHandler(Pos position) {
        this.position = position == null ? BOTTOM_RIGHT : position;
        if (getParent() != null) {
            getParent().requestLayout();
        }
    }

    public final Pos getFloatingActionButtonHandler() {
        return position;
    }

    /** Attaches the button to the view and shows it there. */
    public void showOn(View view) {
        if (this.view != null && this.view != view) {
            this.view.getChildren().remove(this);
        }
        if (this.view != view && view != null) {
            view.showingProperty().addListener((obs, was, now) -> {
                if (now && showWithView && this.view == view) {
                    showWithView = false;
                    show();
                }
            });
        }
        this.view = view;
        show();
    }

    public void show() {
        View target = view;
        if (target == null && MobileApplication.getInstance() != null) {
            target = MobileApplication.getInstance().getView();
        }
        if (target == null) {
            return;
        }
        if (!target.getChildren().contains(this)) {
            target.getChildren().add(this);
        }
        setVisible(true);
        toFront();
        target.requestLayout();
    }

    public void hide() {
        showWithView = view != null && !view.isShowing();
        if (getParent() instanceof View) {
            ((View) getParent()).getChildren().remove(this);
        }
        setVisible(false);
    }

    public boolean isShowing() {
        return getParent() != null && isVisible();
    }
}
