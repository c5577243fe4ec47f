// Stand-in for Charm Down's VideoService (video plugin, not served): plays a playlist of media
// over the app's view.
package com.gluonhq.charm.down.plugins;

import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.collections.ObservableList;
import javafx.geometry.Pos;
import javafx.scene.media.MediaPlayer;

public interface VideoService {

    ObservableList<String> getPlaylist();

    void play();

    void pause();

    void hide();

    void setControlsVisible(boolean controlsVisible);

    void setPosition(Pos alignment, double topPadding, double rightPadding, double bottomPadding, double leftPadding);

    ReadOnlyObjectProperty<MediaPlayer.Status> statusProperty();

    /**
     * Switches the media being played to the given file.
     */
    void changeVideoName(String videoName);
}
