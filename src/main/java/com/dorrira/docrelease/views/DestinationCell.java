/*
 * Shows a Destination in a list as a ListTile holding its name and an icon picked from its type.
 * updateItem fills and attaches the tile for a non-empty cell and removes the graphic otherwise.
 */
package com.dorrira.docrelease.views;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.control.ListTile;
import com.dorrira.destination.Destination;

import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

public class DestinationCell extends CharmListCell<Destination> {

    private Destination item;
    private final ListTile tile = new ListTile();
    private final ImageView imageView = new ImageView();

    public DestinationCell(CharmListView charmListView) {

        tile.setPrimaryGraphic(imageView);
        setText(null);

        tile.setOnMouseClicked(e -> {
        });
    }

    @Override
    public void updateItem(Destination item, boolean empty) {
        super.updateItem(item, empty);

        if (item != null && !empty) {

            this.item = item;

            // setAll replaces every text line, so the tile shows only the name.
            tile.textProperty().setAll(item.getName());

            setImageIcon(item);

            setGraphic(tile);

        } else {
            setGraphic(null);
        }

    }

    /**
     * Example: type 2 loads destination_2.png, while type 0 or 7 falls through to
     * destination_4.png.
     */
    private void setImageIcon(Destination item) {
        if (item.getType() == 1) {
            setImageForImageView(imageView, "/com/dorrira/docrelease/views/destination_1.png");
        } else if (item.getType() == 2) {
            setImageForImageView(imageView, "/com/dorrira/docrelease/views/destination_2.png");
        } else if (item.getType() == 3) {
            setImageForImageView(imageView, "/com/dorrira/docrelease/views/destination_3.png");
        } else {
            setImageForImageView(imageView, "/com/dorrira/docrelease/views/destination_4.png");
        }
    }

    private void setImageForImageView(ImageView imgView, String urlFileName) {
        // A new Image is loaded on each update, and a path with no scheme is resolved as a
        // classpath resource.
        imgView.setImage(new Image(urlFileName));
    }

}
