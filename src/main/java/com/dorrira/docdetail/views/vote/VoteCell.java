/*
 * List cell that shows one Voting's user name, content, creation time, vote type and explanation
 * in an FXML-loaded VBox. The constructor loads the layout once and finds each control by id. Each
 * non-empty update rewrites all five texts before showing the VBox, so no value from a previously
 * shown vote remains; empty or null items clear the graphic.
 */
package com.dorrira.docdetail.views.vote;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.dorrira.util.date.DateUtils;
import com.dorrira.vote.Voting;

import java.io.IOException;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

public class VoteCell extends CharmListCell<Voting> {

  @FXML
  private Label userNameDataLabel;
  @FXML
  private Label contentDataLabel;
  @FXML
  private Label createDateTimeDataLabel;
  @FXML
  private Label voteTypeDataLabel;
  @FXML
  private Text contentExplainDataLabel;

  @FXML
  private VBox voteCellVBox;

  public VoteCell() {
    // The id lookups depend on this load; the empty fallback VBox would make each of them return
    // null.
    voteCellVBox = getView();
    userNameDataLabel = ((Label) voteCellVBox.lookup("#userNameDataLabel"));
    contentDataLabel = ((Label) voteCellVBox.lookup("#contentDataLabel"));
    createDateTimeDataLabel = ((Label) voteCellVBox.lookup("#createDateTimeDataLabel"));
    voteTypeDataLabel = ((Label) voteCellVBox.lookup("#voteTypeDataLabel"));
    contentExplainDataLabel = ((Text) voteCellVBox.lookup("#contentExplainDataLabel"));

    setText(null);
  }

  @Override
  public void updateItem(Voting item, boolean empty) {
    super.updateItem(item, empty);

    if (item != null && !empty) {

      initVoteData(item);

      setGraphic(voteCellVBox);
    } else
      setGraphic(null);
  }

  private void initVoteData(Voting voting) {
    userNameDataLabel.setText(voting.getUserName());
    contentDataLabel.setText(voting.getContent());
    // The creation time is stored as milliseconds and formatted by DateUtils.
    createDateTimeDataLabel
        .setText(DateUtils.getDateStringFromMillis(voting.getCreateDateTime()));
    voteTypeDataLabel.setText(voting.getVoteTypeName());
    contentExplainDataLabel.setText(voting.getContentExplain());
  }

  public VBox getView() {
    VBox vbox;
    try {
      vbox = (VBox) FXMLLoader.load(VoteCell.class.getResource("votecell.fxml"));
    } catch (IOException e) {
      e.printStackTrace();
      // An empty VBox is returned if the FXML cannot be loaded.
      vbox = new VBox();
    }
    return vbox;
  }
}
