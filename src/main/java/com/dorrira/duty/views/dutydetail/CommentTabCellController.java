/*
 * Shows one Comment in a list cell built from an FXML layout. The two-argument constructor also
 * installs a long-press gesture: the press time is recorded, and on release the gesture checks
 * whether more than 500 ms have passed. If so, it stores the bound comment's id in ServiceCache,
 * sets it as CommentController.comment, and calls actionPopup(false) on the detail controller. The
 * one-argument constructor builds a cell that only displays.
 */
package com.dorrira.duty.views.dutydetail;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.dorrira.duty.model.Comment;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.task.taskhandling.views.CommentController;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.util.Date;
import java.util.ResourceBundle;

import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.text.Text;

public class CommentTabCellController extends CharmListCell<Comment> {

    private HBox commentTabCellHBox;
    private Label nameLabel;
    private Label sendAtLabel;
    private Label exchangeTimeLabel;
    private Text contentLabel;
    private DutyDetailController controller;
    private ResourceBundle dutyBundle;
    private Date startMilisecond;
    private Date endMilisecond;
    /**
     * Set in updateItem; the release handler reads it, so the popup acts on the comment bound most
     * recently.
     */
    private Comment item;

    public CommentTabCellController(ResourceBundle dutyBundle, DutyDetailController controller) {
        this.controller = controller;
        this.dutyBundle = dutyBundle;
        initParam();
        commentTabCellHBox.setOnMousePressed(event -> {
			event.consume();
			startMilisecond = new Date();
		});
		commentTabCellHBox.setOnMouseReleased(event -> {
			event.consume();
			endMilisecond = new Date();
            // a press longer than 500 ms opens the comment action popup
            if (endMilisecond.getTime() - startMilisecond.getTime() > 500) {
                // A release 600 ms after the press gives 600 > 500 and continues; a release at
                // exactly 500 ms does nothing.
                if (controller == null) return;
                // The cache key and the static field are both set before actionPopup is called.
                ServiceCache.setKeyValue("ExchangeTaskId", String.valueOf(item.getId()));
                CommentController.comment = item;
                controller.actionPopup(false);
            }
		});
    }

    public CommentTabCellController(ResourceBundle dutyBundle) {
        this.dutyBundle = dutyBundle;
        initParam();
    }

    public void initParam() {
        commentTabCellHBox = getView();
        commentTabCellHBox.setPrefWidth(10);
        nameLabel = (Label) commentTabCellHBox.lookup("#nameLabel");
        sendAtLabel = (Label) commentTabCellHBox.lookup("#sendAtLabel");
        exchangeTimeLabel = (Label) commentTabCellHBox.lookup("#exchangeTimeLabel");
        contentLabel = (Text) commentTabCellHBox.lookup("#contentLabel");

        // The "sendat" text does not change between items, so it is set once here rather than in
        // updateItem.
        sendAtLabel.setText(dutyBundle.getString("sendat"));
        setText(null);
    }

    @Override
    public void updateItem(Comment item, boolean empty) {
        super.updateItem(item, empty);
        if (item != null && !empty) {
            this.item = item;
            nameLabel.setText(item.getName());
            // The exchange time is shown as hour and minute, then the date.
            exchangeTimeLabel.setText(DateUtils.parse(item.getExchangeTime(), "HH:mm dd/MM/yyyy"));
            contentLabel.setText(item.getContent());
            setGraphic(commentTabCellHBox);
        } else {
            // An empty row clears only the graphic; the item field still holds the last bound
            // comment.
            setGraphic(null);
        }
    }

    public HBox getView() {
        HBox view;
        try {
            view = (HBox) FXMLLoader.load(CommentTabCellController.class.getResource("commenttabvbox.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            view = new HBox();
        }
        return view;
    }
}
