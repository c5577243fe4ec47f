/*
 * Wraps one ProgressIndicator of radius 15 that is added to a View or a VBox at construction, then
 * shown, hidden or removed through this object. Position comes from
 * DocumentManager.DEFAULTDIMENSION: centred with a 45-unit offset, or with its top at 80% of the
 * height when the bottom option is chosen. show and hidden toggle both managed and visible, so a
 * hidden spinner takes no layout space. close detaches the spinner from whichever parent holds it.
 */
package com.dorrira.loaddatawait.views;

import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.control.ProgressIndicator;
import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.documentmanager.DocumentManager;

import javafx.scene.Node;
import javafx.scene.layout.VBox;

/**
 * Class hien thi vong quay loading
 * vi du:
 * LoadDataWaitController waitController = new LoadDataWaitController(listTaskProgressView);
 * waitController.show();
 * waitController.hidden();
 */
public class LoadDataWaitController {

    private View progressView;
    private ProgressIndicator pi;

    /**
     * tao vong quay, dat vi tri giua man hinh roi them vao view
     */
    public LoadDataWaitController(View progressView) {
        this.progressView = progressView;
        this.pi = new ProgressIndicator();
        this.pi.setRadius(15.0);
        setPositionProgressIndicator(this.pi, progressView);
    }

    public LoadDataWaitController(View progressView, boolean position) {
        this.progressView = progressView;
        this.pi = new ProgressIndicator();
        this.pi.setRadius(15.0);
        setPositionProgressIndicator(this.pi, progressView, position);
    }

    /**
     * progressView stays null here, which makes close take the VBox branch; the VBox overload is
     * chosen because the argument's static type is VBox.
     */
    public LoadDataWaitController(VBox progressView) {
        this.pi = new ProgressIndicator();
        this.pi.setRadius(15.0);
        setPositionProgressIndicator(this.pi, progressView);
    }

    public void close() {
        // A controller built with a View removes the spinner from that View. Otherwise the spinner
        // is removed only if its current parent is a VBox; with no parent, nothing happens.
        if (this.progressView != null) {
            this.progressView.getChildren().remove(pi);
        } else if (pi.getParent() instanceof VBox) {
            ((VBox) pi.getParent()).getChildren().remove(pi);
        }
    }

    public void hidden() {
        this.pi.setManaged(false);
        this.pi.setVisible(false);
    }

    public void show() {
        this.pi.setManaged(true);
        this.pi.setVisible(true);
    }

    public void setPiLayoutX(double value) {
        this.pi.setLayoutX(value);
    }

    public void setPiLayoutY(double value) {
        this.pi.setLayoutY(value);
    }

    /**
     * Adds to the progressView field rather than the parameter, so the field must already be set,
     * as the View constructors do before calling.
     */
    public void setPositionProgressIndicator(ProgressIndicator pi, Node progressView) {
        // With a height of 640, the y position is (640 - 45) / 2 = 297.5.
        pi.setLayoutX((DocumentManager.DEFAULTDIMENSION.getWidth() - 45) / 2);
        pi.setLayoutY((DocumentManager.DEFAULTDIMENSION.getHeight() - 45) / 2);
        this.progressView.getChildren().add(pi);
    }

    public void setPositionProgressIndicator(ProgressIndicator pi, VBox progressView) {
        pi.setLayoutX((DocumentManager.DEFAULTDIMENSION.getWidth() - 45) / 2);
        pi.setLayoutY((DocumentManager.DEFAULTDIMENSION.getHeight() - 45) / 2);
        progressView.getChildren().add(pi);
    }

    public void setPositionProgressIndicator(ProgressIndicator pi, Node progressView, boolean position) {
        pi.setLayoutX((DocumentManager.DEFAULTDIMENSION.getWidth() - 45) / 2);
        if (!position) {
            pi.setLayoutY((DocumentManager.DEFAULTDIMENSION.getHeight() - 45) / 2);
        } else {
            // With a height of 640, the spinner's top is at y = 512.
            pi.setLayoutY(DocumentManager.DEFAULTDIMENSION.getHeight() * 0.8);
        }
        this.progressView.getChildren().add(pi);
    }

    /**
     * Changes only y; x and the parent stay as they are, so this can be called any time after
     * construction.
     */
    public void setPositionBottomProgressIndicator(boolean position) {
        if (!position) {
            pi.setLayoutY((DocumentManager.DEFAULTDIMENSION.getHeight() - 45) / 2);
        } else {
            pi.setLayoutY(DocumentManager.DEFAULTDIMENSION.getHeight() * 0.8);
        }
    }

    public ProgressIndicator getPi() {
        return pi;
    }

    /**
     * Replaces the reference only: the old indicator stays in its parent, and later show, hidden
     * and close act on the new one.
     */
    public void setPi(ProgressIndicator pi) {
        this.pi = pi;
    }

    /**
     * Needs no instance; the spinner becomes the list's placeholder, which the list displays while
     * it has no items.
     */
    public static void showProcessBar(CharmListView cl) {
        ProgressIndicator pi = new ProgressIndicator();
        pi.setRadius(15.0);
        cl.setPlaceholder(pi);
    }
}
