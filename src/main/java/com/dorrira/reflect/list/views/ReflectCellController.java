/*
 * Shows each Reflect in a Gluon list cell as a card that is built once per cell and reused, with
 * its labels and image view kept in fields. When the list hands the cell a Reflect, updateItem
 * stores it and fills in the id, address, category, creation time, status, description and a
 * thumbnail, and empty rows get no graphic. The thumbnail depends on the first attachment. A media
 * extension or an empty list shows a bundled default image. Any other attachment uses a cached
 * image, or downloads one on a background thread and applies it on the FX thread if the cell still
 * shows the same Reflect. Releasing the mouse on the card writes the reflect id, the label id and
 * the view name into ServiceCache, then asks HelpSwitchView to move to "DETAIL_REFLECT".
 */
package com.dorrira.reflect.list.views;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.dorrira.doclist.views.ReflectCellBase;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.reflect.model.Reflect;
import com.dorrira.reflect.model.ReflectFileAttachment;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.service.gluonconnect.NSSGluonConnect;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectUtil;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javafx.application.Platform;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.VBox;
import javafx.scene.shape.Rectangle;
import javafx.scene.text.Text;

/**
 * Each instance is one list row that the list reuses for different Reflects through updateItem.
 */
public class ReflectCellController extends CharmListCell<Reflect> {
    /**
     * Holds the Reflect from the last non-empty updateItem, and both the click handler and the
     * thumbnail code read it.
     */
    private Reflect item;
    /**
     * labelId and viewList are fixed for the life of the cell and are only written to ServiceCache
     * when the card is clicked.
     */
    private long labelId;
    private String viewList;
    /**
     * Built once here and set as the graphic for every item, so its controls are overwritten on
     * each update instead of being rebuilt.
     */
    private ReflectCellBase reflectCellBase;
    private Label idReflectLabel;
    private ImageView reflectImageView;
    private Label addressLabel;
    private Text categoryLabel;
    private Label timeLabel;
    private Label statusLabel;
    private Text descriptionReflectText;

    public ReflectCellController(long labelId, String viewList) {
        this.labelId = labelId;
        this.viewList = viewList;
        reflectCellBase = new ReflectCellBase();

        idReflectLabel = reflectCellBase.getIdReflectLabel();
        reflectCellBase.getAnchorPane();
        reflectImageView = reflectCellBase.getReflectImageView();

        addressLabel = reflectCellBase.getAddressLabel();
        categoryLabel = reflectCellBase.getCategoryLabel();
        timeLabel = reflectCellBase.getTimeLabel();
        statusLabel = reflectCellBase.getStatusLabel();
        descriptionReflectText = reflectCellBase.getDescriptionReflectText();

        // The event is consumed so that parent nodes do not handle the release again, and the
        // handler acts on item, the Reflect last bound to this cell.
        reflectCellBase.setOnMouseReleased((MouseEvent event) -> {
            event.consume();
            goTo(item);
            ComponentUtils.hiddenKeyboard(reflectCellBase);
        });
    }


    @Override
    public void updateItem(Reflect reflect, boolean empty) {
        // The superclass call has to come first, so the cell's own item and empty state are
        // updated before the graphic is chosen.
        super.updateItem(reflect, empty);
        if (reflect != null && !empty) {
            // Stored before setDataForCell runs, because the thumbnail code reads the attachments
            // through this field as well as through its argument.
            this.item = reflect;
            setDataForCell(reflect);
            setGraphic(reflectCellBase);
        } else {
            setGraphic(null);
        }
    }

    private void setDataForCell(Reflect reflect){
        // The id is shown with a hash prefix, so an id of 42 becomes "#42".
        idReflectLabel.setText("#"+String.valueOf(reflect.getReflectId()));
        addressLabel.setText(reflect.getAddress());
        categoryLabel.setText(reflect.getCategory());
        timeLabel.setText(DateUtils.covertDateLongString(reflect.getCreateDate()));
        statusLabel.setText(reflect.getStatusName());
        ComponentUtils.setBriefText(descriptionReflectText, reflect.getDescription(), 70);
        categoryLabel.setText(reflect.getCategory());
        setThumanailForExtension(reflect.getReflectFileAttachments());
        //rectangle for ImageView
        Rectangle rect = new Rectangle(0, 0, 70, 80);
        // The view is clipped to a 70 by 80 rectangle at its origin, so any part of the image
        // outside that box is hidden, including an image that arrives later.
        reflectImageView.setClip(rect);
        reflectImageView.setSmooth(true);
    }

    private void goTo(Reflect reflect) {
        // The keys are written before prepareEventGoToNext, so code run by the switch reads this
        // row's values, and numbers are stored as strings, so id 42 is stored as "42".
        ServiceCache.setKeyValue("REFLECT_ID", String.valueOf(item.getReflectId()));
        ServiceCache.setKeyValue("REFLECT_LABEL_ID", String.valueOf(labelId));
        ServiceCache.setKeyValue("temp_view", viewList);
        HelpSwitchView.prepareEventGoToNext("DETAIL_REFLECT");
    }

    public VBox getView() {
        VBox view;
        try {
            // Loads reflect_cell.fxml relative to this class. On IOException it prints the trace
            // and returns an empty VBox, so callers never see the exception.
            view = FXMLLoader.load(ReflectCellController.class.getResource("reflect_cell.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            view = new VBox();
        }
        return view;
    }

    // set thumbnail
    private void setThumanailForExtension(List<ReflectFileAttachment> listAttachment) {
        // listAttachment must not be null, and an empty list shows the same bundled default image
        // as a media extension.
        if (!listAttachment.isEmpty()) {
            String extenstionType = listAttachment.get(0).getExtension();
            // Only the first attachment's extension decides the branch, and later attachments are
            // ignored.
            if(ComponentUtils.checkFormatMedia(extenstionType)){
                reflectImageView.setFitHeight(80);
                reflectImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/img_video_default_verti.jpg", DocumentManager.class));
            }else{
                // Cleared first so a reused cell does not keep the previous Reflect's picture
                // while the new one loads or when there is no thumbnail.
                reflectImageView.setImage(null);
                if(item.getReflectFileAttachments().get(0) != null){
                    String thumbnail = item.getReflectFileAttachments().get(0).getThumbnail();
                    // A null or empty thumbnail leaves the view empty.
                    if (thumbnail != null && !thumbnail.isEmpty()) {
                        // A non-null result is applied and sized at once on the calling thread.
                        Image image = ServiceCache.getImageURL(thumbnail);
                        if (image == null) {
                            // On a cache miss the image is fetched on a daemon thread, so the cell
                            // is not held up by the download and the thread does not keep the JVM
                            // alive. It is set on the FX thread only if the cell still shows this
                            // Reflect.
                            Reflect bound = item;
                            Runnable taskR = () -> {
                                InputStream isTmp = null;
                                // A null noLogin also compares false and takes the account branch.
                                if("true".equals(DocumentManager.noLogin)){
                                    // Appends the thumbnail path to ConnectUtil.url and passes the
                                    // two ConnectUtil defaults as the other arguments.
                                    isTmp = new NSSGluonConnect().
                                            getGluonInputStream(ConnectUtil.url + thumbnail,
                                                    ConnectUtil.uNNameDefault, ConnectUtil.pWWordDefault);
                                }else{
                                  // Element 0 of the account list is put before the thumbnail
                                  // path, and elements 1 and 2 are passed as the other arguments,
                                  // so the list needs at least three entries.
                                  isTmp = new NSSGluonConnect().
                                          getGluonInputStream(DocumentManager.
                                                          OBSERVABLELIST_ACCOUNT.get(0)
                                                          + thumbnail,
                                                  DocumentManager.
                                                          OBSERVABLELIST_ACCOUNT.get(1),
                                                  DocumentManager.
                                                          OBSERVABLELIST_ACCOUNT.get(2));
                                }
                                // The image is built on the worker thread, and only the runLater
                                // step below touches the view.
                                Image downloaded = ServiceCache.getImage(thumbnail, isTmp);
                                // JavaFX scene nodes may only be changed on the application
                                // thread, so the result is handed over through runLater.
                                Platform.runLater(() -> {
                                    // The check compares references, so a different Reflect object
                                    // counts as a change even if it has the same id, and the image
                                    // is then dropped.
                                    if (downloaded != null && getItem() == bound) {
                                        reflectImageView.setImage(downloaded);
                                        setSizeImage(reflectImageView);
                                    }
                                });
                            };
                            Thread thread = new Thread(taskR);
                            thread.setDaemon(true);
                            thread.start();
                        } else {
                            reflectImageView.setImage(image);
                            setSizeImage(reflectImageView);
                        }
                    }
                }
            }
        }else{
                reflectImageView.setFitHeight(80);
                reflectImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/img_video_default_verti.jpg", DocumentManager.class));
        }
    }

    // set size image based on image height and width
    private void setSizeImage(ImageView imageView) {
        // Reads the size of the image already set on the view, so it is called only after setImage
        // with a non-null image.
        double imageWidth = imageView.getImage().getWidth();
        double imageHeight = imageView.getImage().getHeight();
        // For example, a 200 by 100 image gives 200 > 85, so only the fit height is set to 80. A
        // 100 by 200 image gives 100 < 170, so only the fit width is set to 70. Only a width of
        // exactly 0.85 times the height sets both.
        if (imageWidth > imageHeight * 0.85) {
            imageView.setFitHeight(80);
        } else if (imageWidth < imageHeight * 0.85) {
            imageView.setFitWidth(70);
        } else {
            imageView.setFitWidth(70);
            imageView.setFitHeight(80);
        }
    }
}
