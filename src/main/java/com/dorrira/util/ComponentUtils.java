/*
 * Static helpers for the JavaFX/Gluon screens: they show or hide nodes by setting visible and
 * managed together, build attachment rows from FXML and wire their download, view, signature and
 * share actions, cut text to fit labels, format dates with weekday names from a bundle, and read
 * selections from auto-complete fields. Shared state lives in static fields: two bundles loaded at
 * class init, the click timestamps behind isDoubleClick, the single download-status listener, and
 * a ProcessHistory controller that createPopup replaces. Work that must run on the FX thread is
 * passed to Platform.runLater. Download results come back through DocumentManager's shared status
 * list, which statusDowloadFile listens to.
 */
package com.dorrira.util;

import com.gluonhq.charm.down.Services;
import com.gluonhq.charm.down.plugins.NativePlugin;
import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.control.Dialog;
import com.gluonhq.charm.glisten.control.FloatingActionButton;
import com.gluonhq.charm.glisten.control.Toast;
import com.gluonhq.charm.glisten.layout.layer.SidePopupView;
import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.attachfile.views.AttachFileCellController;
import com.dorrira.display.views.DisplayController;
import com.dorrira.doctype.model.DocType;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.file.model.AttachFile;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.modelnavigation.model.LabelMenus;
import com.dorrira.navigation.views.DrawerManager;
import com.dorrira.processhistory.views.ProcessHistory;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.task.model.task.ReceiverUser;
import com.dorrira.textfieldautocompletion.autocompletion.AutoCompleteTextFieldVni;
import com.dorrira.userinfo.model.UserInfoAutoComplete;
import com.dorrira.util.date.DateUtils;
import com.dorrira.vietkey.keyboard.KeyboardGUI;

import java.io.IOException;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Timer;
import java.util.TimerTask;

import javafx.animation.FadeTransition;
import javafx.application.Platform;
import javafx.collections.ListChangeListener;
import javafx.event.EventHandler;
import javafx.fxml.FXMLLoader;
import javafx.geometry.Pos;
import javafx.geometry.Side;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.TextInputControl;
import javafx.scene.image.ImageView;
import javafx.scene.input.SwipeEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;
import javafx.util.Duration;

public class ComponentUtils {

    /**
     * Loaded once, during class init, with DocumentManager's Vietnamese locale.
     * dateStringFromLocalDate reads the weekday keys and the "day" and "month" keys from it. A
     * missing bundle makes class init fail, which takes every helper here down with it.
     */
    private static ResourceBundle utilBundle = ResourceBundle.getBundle("com.dorrira.util.util", DocumentManager.VI_LOCALE);
    /**
     * Public bundle of attach-file texts. statusDowloadFile looks up the same base name on its own
     * instead of reading this field.
     */
    public static ResourceBundle fileResourceBundle = ResourceBundle.getBundle("com.dorrira.attachfile.views.attachfile", DocumentManager.VI_LOCALE);
    /**
     * Both timestamps start at class-load time, so the first isDoubleClick call measures the gap
     * from class init.
     */
    private static Date firstClickMilisecond = new Date();
    private static Date secondClickMilisecond = new Date();
    /**
     * The one listener statusDowloadFile has put on the shared status list, kept so the next call
     * can remove it before adding its own.
     */
    private static ListChangeListener<Integer> statusDownloadListener;

    /**
     * Always hides the box and takes it out of layout. Use concealHBoxWithNoData or setVisibility
     * to show it again.
     */
    public static void concealVBoxWithNoData(VBox box) {
        box.setManaged(false);
        box.setVisible(false);
    }

    /**
     * Takes any Node. Managed and visible get the same flag, so a hidden node also gives up its
     * layout space.
     */
    public static void concealHBoxWithNoData(Node component, boolean visible) {
        component.setManaged(visible);
        component.setVisible(visible);
    }

    /**
     * Picks a stamp by the view's fx:id. Only "urgencyImg" and "confidentialImg" are handled, and
     * within each, code 2 and code 4 choose between two images. Any other code hides the view,
     * clears its image and sets fit height 100. A view with a different id is made visible and
     * managed but keeps its old image.
     */
    public static void setUrgentAndConfidentialImageByCode(ImageView imageView, int code) {
        imageView.setManaged(true);
        imageView.setVisible(true);
        switch (imageView.getId()) {
            case "urgencyImg":
                switch (code) {
                    case 2:
                        imageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/stamp_khan.png", DocumentManager.class));
                        break;
                    case 4:
                        imageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/stamp_hoatoc.png", DocumentManager.class));
                        break;
                    default:
                        imageView.setFitHeight(100);
                        imageView.setManaged(false);
                        imageView.setVisible(false);
                        imageView.setImage(null);
                        break;
                }
                break;
            case "confidentialImg":
                switch (code) {
                    case 2:
                        imageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/stamp_mat.png", DocumentManager.class));
                        break;
                    case 4:
                        imageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/stamp_tuyetmat.png", DocumentManager.class));
                        break;
                    default:
                        imageView.setFitHeight(100);
                        imageView.setManaged(false);
                        imageView.setVisible(false);
                        imageView.setImage(null);
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * The return value says whether the view is now shown. A null or empty list hides the view and
     * gives false.
     */
    public static boolean getListViewVisibility(ListView view, List lstData) {
        if (lstData == null || lstData.isEmpty()) {
            view.setManaged(false);
            view.setVisible(false);
            return false;
        } else {
            view.setManaged(true);
            view.setVisible(true);
            return true;
        }
    }

    /**
     * Same contract as getListViewVisibility, but only emptiness is tested here, so the list must
     * not be null.
     */
    public static boolean getCharmListViewVisibility(CharmListView view, List lstData) {
        if (lstData.isEmpty()) {
            view.setManaged(false);
            view.setVisible(false);
            return false;
        } else {
            view.setManaged(true);
            view.setVisible(true);
            return true;
        }
    }

    /**
     * Null or empty text hides the label and leaves its old text in place. Whitespace-only text
     * counts as content and is shown, unlike in checkNullnEmptyString.
     */
    public static void setVisibleDataLabel(Label dataLabel, String dataContent) {
        if (dataContent == null || dataContent.isEmpty()) {
            dataLabel.setManaged(false);
            dataLabel.setVisible(false);
        } else {
            dataLabel.setText(dataContent);
            dataLabel.setManaged(true);
            dataLabel.setVisible(true);
        }
    }

    /**
     * A null component is ignored. The class is appended without checking, so calling this twice
     * with the same name adds it twice.
     */
    public static void addStyleForComponent(Node component, String styleClassName) {
        if (component != null) {
            component.getStyleClass().add(styleClassName);
        }
    }

    /**
     * Builds one attachment row by loading attachfilelistcell.fxml again on every call. Child
     * nodes are found by fx:id and the click handlers are wired up. Index 0 gets the "first" style
     * class. A null attachFile or an IOException returns an empty VBox.
     */
    public static VBox createLstAttachFileVBox(AttachFile attachFile, ResourceBundle bundle, int indexFile) {
        try {
            VBox attachFileVBox = (VBox) FXMLLoader.load(AttachFileCellController.class
                    .getResource("attachfilelistcell.fxml"));
            // These lookups depend on the ids declared in attachfilelistcell.fxml. Renaming an id
            // there breaks the matching cast or call below.
            ImageView labelImageView = (ImageView) attachFileVBox.lookup("#labelImageView");
            Label titleLabel = (Label) attachFileVBox.lookup("#titleLabel");

            ImageView downloadDocumentImageView = (ImageView) attachFileVBox.lookup("#downloadDocumentImageView");
            ImageView showDigitalSignatureImageView = (ImageView) attachFileVBox.lookup("#showDigitalSignatureImageView");
            ImageView shareDocumentImageView = (ImageView) attachFileVBox.lookup("#shareDocumentImageView");

            if (attachFile != null) {
                if (indexFile == 0) {
                    addStyleForComponent(attachFileVBox, "first");
                }

                labelImageView.setImage(ImageUtil.setFileTypeIcon(attachFile.getName(), attachFile.getType()));
                // Has the form "<crc>.<type>#%%#<url>" so the split further down can separate
                // them. For example, crc 123, type pdf and url "/f/a" give "123.pdf#%%#/f/a",
                // which splits into fileName "123.pdf" and urlPath "/f/a".
                String id = attachFile.getCrcValue() + "." + attachFile.getType() + "#%%#" + attachFile.getUrl();
                downloadDocumentImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic_download_file.png", DocumentManager.class));
                shareDocumentImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/share.png", DocumentManager.class));
                if (attachFile.isDigitalSignature()) {
                    showDigitalSignatureImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/signature.png", DocumentManager.class));
                } else {
                    showDigitalSignatureImageView.setVisible(false);
                    showDigitalSignatureImageView.setManaged(false);
                }

                // The creation time is read as epoch millis in the default time zone.
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(attachFile.getCreateDateTime());

                // Minutes are not zero-padded and MONTH gets +1 because Calendar months start at
                // 0. For example, 9:05 on 3 Feb prints "_9h5_3/2/<year>", followed by the size
                // divided by 1024 and "kb".
                titleLabel.setText(attachFile.getName()
                        + "_" + attachFile.getScreenName()
                        + "_" + c.get(Calendar.HOUR_OF_DAY) + "h" + c.get(Calendar.MINUTE)
                        + "_" + c.get(Calendar.DAY_OF_MONTH) + "/" + (c.get(Calendar.MONTH) + 1)
                        + "/" + c.get(Calendar.YEAR) + "(" + attachFile.getSize() / 1024 + "kb) ");
                // The label's id carries data rather than a CSS target:
                // "<fileEntryId>_<size>.<type>#%%#<url>", using the same separator as id above.
                titleLabel.setId(attachFile.getFileEntryId() + "_" + attachFile.getSize() + "." + attachFile.getType() + "#%%#" + attachFile.getUrl());
                // The -1 limit keeps trailing empty parts, so a URL that is empty still gives
                // arr[1] as "" instead of throwing.
                String[] arr = id.split("#%%#", -1);
                String fileName = arr[0];
                String urlPath = arr[1];

                //-----MOUSE DONLOAD ACTION ::BEGIN----
                downloadDocumentImageView.setOnMouseReleased(event -> {
                    // The event is consumed so parent nodes don't also react to this click. The
                    // file is downloaded only if no copy under fileName and type exists in
                    // storage. statusDowloadFile then arms the toast for the next status result.
                    event.consume();
                    if (!FileUtils.isFileExitsInStorage(fileName, attachFile.getType())) {
                        FileUtils.downloadFileCrc(fileName, urlPath, attachFile.getType());
                    }
                    statusDowloadFile();
                });
                //-----MOUSE DONLOAD ACTION ::END----

                //-----MOUSE DISPLAY ACTION ::BEGIN----
                if (attachFile.getType().equalsIgnoreCase("pdf")) {
                    // Only PDF titles are coloured and clickable. The inner check repeats the same
                    // type test in lower case.
                    titleLabel.setStyle("-fx-text-fill: #03a9f4;");
                    titleLabel.setOnMouseReleased(event -> {
                        event.consume();
                        // These keys are written to ServiceCache before the dialog is built, so
                        // the values are already in the cache when DisplayController loads.
                        ServiceCache.setKeyValue("titleFileEntryId", attachFile.getName());
                        ServiceCache.setKeyValue("fileURL", attachFile.getUrl());
                        ServiceCache.setKeyValue("fileType", attachFile.getType());
                        if (attachFile.getType().toLowerCase().equals("pdf")) {
                            // WIEW_AND_SIGNAL opens the PDF display. The signature icon below uses
                            // SIGNATURE_TYPE with the same URL.
                            createDiaLogScreen(DisplayController.WIEW_AND_SIGNAL, attachFile.getFileEntryId(), urlPath);
                        }
                    });
                }
                //-----MOUSE DISPLAY ACTION ::END----

                //-----MOUSE DISPLAY ACTION ::BEGIN----
                showDigitalSignatureImageView.setOnMouseReleased(event -> {
                    // Attached even when the icon was hidden for an unsigned file. Hidden nodes
                    // don't receive mouse events, so it only fires for signed files.
                    event.consume();
                    createDiaLogScreen(DisplayController.SIGNATURE_TYPE, attachFile.getFileEntryId(), urlPath);
                });
                //-----MOUSE DISPLAY ACTION ::END----

                //-----MOUSE SHARE ACTION ::BEGIN----
                shareDocumentImageView.setOnMouseReleased(event -> {
                    event.consume();
                    shareFile(attachFile.getName(), attachFile.getUrl(), attachFile.getType());
                });
                //-----MOUSE SHARE ACTION ::END----
            } else {
                // The loaded FXML row is dropped and an empty box is returned in its place.
                attachFileVBox = new VBox();
            }
            return attachFileVBox;

        } catch (IOException e) {
            e.printStackTrace();
            return new VBox();
        }
    }

    /**
     * Stores fileEntryId as a string in ServiceCache, loads the display view, gives the controller
     * its dialog, configures it with type and url, and then queues the dialog to show. If loading
     * throws IOException, only the stack trace is printed and no dialog appears.
     */
    public static void createDiaLogScreen(int type, long fileEntryId, String url) {
        ServiceCache.setKeyValue("fileEntryId", String.valueOf(fileEntryId));
        DisplayController displayController = new DisplayController();
        Dialog<View> dialog = new Dialog<>(true);
        FXMLLoader fxmlLoader = displayController.getFXMLLoader();
        try {

            View viewHandle = fxmlLoader.load();
            // The controller built above is replaced by the one FXMLLoader created, because that
            // instance is the one wired to the loaded view's fields.
            displayController = fxmlLoader.getController();
            dialog.setContent(viewHandle);
            displayController.setDialog(dialog);
            displayController.configScreen(type, url);
            // showAndWait is deferred to a later FX pulse, so the mouse handler that called this
            // method returns first.
            Platform.runLater(() -> {
                dialog.showAndWait();
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     *
     * @param imageView cần ẩn hiện
     * @param isVisible truyền true ứng với việc hiện và truyền false ứng với việc
     * ẩn
     */
    public static void setVisibilityImageView(ImageView imageView, boolean isVisible) {
        // The fit sizes are reset to 0 in both cases. In JavaFX a fit of 0 means "use the image's
        // own size", so showing the view restores its natural size.
        imageView.setVisible(isVisible);
        imageView.setManaged(isVisible);
        imageView.setFitHeight(0.0);
        imageView.setFitWidth(0.0);
    }

    public static void disableNavDrawerGesture(Node component) {
        // Handlers run in the bubbling phase, so ancestors never see horizontal swipes that reach
        // this node. Filters on the node itself still see them. disableGesture, by contrast,
        // blocks every swipe.
        component.addEventHandler(SwipeEvent.SWIPE_RIGHT, ev -> {
            ev.consume();
        });

        component.addEventHandler(SwipeEvent.SWIPE_LEFT, ev -> {
            ev.consume();
        });
    }

    public static void defocusInputFieldOnDrag(TextInputControl textInputControl, Parent viewToFocus) {
        // setOnSwipeUp and setOnSwipeDown replace any handler already set for that swipe. A
        // vertical swipe on the view takes focus away from the input field and hides the keyboard.
        viewToFocus.setOnSwipeUp(event -> {
            viewToFocus.requestFocus();
            hiddenKeyboard(viewToFocus);
        });
        viewToFocus.setOnSwipeDown(event -> {
            viewToFocus.requestFocus();
            hiddenKeyboard(viewToFocus);
        }
        );
    }

    public static void disableDatePickerInputField(DatePicker datePicker) {
        // Only the text editor is disabled, so typing is blocked while the DatePicker itself stays
        // enabled.
        datePicker.getEditor().setDisable(true);
    }

    public static void addSwitch(VBox containerVBox, SwitchLabelButton switchToAdd, String title) {
        containerVBox.setVisible(true);
        switchToAdd.setSwitchTitle(title);
        switchToAdd.resetState();
        // Turning off fill width keeps the switch at its preferred width instead of stretching it
        // across the VBox. JavaFX refuses to add a node that is already a child of this box.
        containerVBox.setFillWidth(false);
        containerVBox.getChildren().add(switchToAdd);
    }

    public static SwitchLabelButton createSwitch() {
        // Sizes and colours match the other createSwitch overload, which also sets a title, title
        // order, initial state and a spacer.
        return new SwitchLabelButton(36.0, 22.0, 5, 20.0, "#ffffff", "#ffffff", "#e0e9ed", "#48e69e", "", "");
    }
    /**
     * Starts as a plain instance so it is never null. Each successful createPopup call replaces it
     * with the controller loaded from FXML.
     */
    public static ProcessHistory processHistory = new ProcessHistory();

    /**
     * An instance method, unlike the rest of this class, so it needs a ComponentUtils object. It
     * builds a bottom popup from historyhandledetail.fxml with rounded top corners. On IOException
     * it returns a popup around an empty View and leaves processHistory unchanged.
     */
    public SidePopupView createPopup() {
        FXMLLoader fxmlLoader = new FXMLLoader(ProcessHistory.class.getResource("historyhandledetail.fxml"));
        try {

            View viewHandle = fxmlLoader.load();
            processHistory = fxmlLoader.getController();
            viewHandle.setStyle("-fx-background-radius: 10 10 0 0;");

            SidePopupView transferDetailPopup = new SidePopupView(viewHandle, Side.BOTTOM, true);
            return transferDetailPopup;

        } catch (IOException e) {
            e.printStackTrace();
            return new SidePopupView(new View());
        }

    }

    public static SwitchLabelButton createSwitch(boolean isTitleFirst, String title, boolean state) {
        SwitchLabelButton sw = new SwitchLabelButton(36.0, 22.0, 5, 20.0, "#ffffff", "#ffffff", "#e0e9ed", "#48e69e", title, "", isTitleFirst);
        sw.setState(state);
        sw.addSpacer();
        return sw;
    }

    public static void addNavGesture(View view) {
        // Runs as a filter, so it sees right swipes before any child. Every right swipe is
        // consumed. The drawer opens only when the swipe's x lies strictly between 40 and 160 in
        // view coordinates. For example, x 100 opens it, while x 20 or 200 is swallowed and does
        // nothing.
        view.addEventFilter(SwipeEvent.SWIPE_RIGHT, new EventHandler<SwipeEvent>() {
            @Override
            public void handle(SwipeEvent event) {
                double getDetaX = event.getX();

                if (getDetaX > 40 && getDetaX < 160) {
                    MobileApplication.getInstance().getDrawer().open();
                    event.consume();
                } else {
                    event.consume();
                }
            }
        });
    }

    public static void disableGesture(Node component) {
        // Filters run in the capturing phase, so consuming every swipe type here keeps swipes from
        // reaching any descendant.
        component.addEventFilter(SwipeEvent.ANY, (ev) -> {
            ev.consume();
        });
    }

    /**
     * The HBox version of addSwitch. It leaves fill settings alone.
     */
    public static void addSwitch(HBox containerHBox, SwitchLabelButton switchToAdd, String title) {
        containerHBox.setVisible(true);
        switchToAdd.setSwitchTitle(title);
        switchToAdd.resetState();
        containerHBox.getChildren().add(switchToAdd);
    }

    public static String dateStringFromLocalDate(LocalDate localDate) {
        // The cases treat 0 as Sunday through 6 as Saturday. Any other value falls back to Sunday.
        int weekDay = DateUtils.getDayOfWeek(localDate);
        String chualocalDate;
        switch (weekDay) {
            case 0:
//                SUNDAY  Chu nhat
                chualocalDate = utilBundle.getString("SUNDAY");
                break;
            case 1:
//               MONDAY  Thu Hai
                chualocalDate = utilBundle.getString("MONDAY");
                break;
            case 2:
//               TUESDAY Thu ba
                chualocalDate = utilBundle.getString("TUESDAY");
                break;
            case 3:
//               WEDNESDAY Thu tu
                chualocalDate = utilBundle.getString("WEDNESDAY");
                break;
            case 4:
//               THURSDAY Thu ngam
                chualocalDate = utilBundle.getString("THURSDAY");
                break;
            case 5:
//               FRIDAY Thu 6
                chualocalDate = utilBundle.getString("FRIDAY");
                break;
            case 6:
//                SATURDAY Thu 7
                chualocalDate = utilBundle.getString("SATURDAY");
                break;
            default:
//                SUNDAY  Chu nhat
                chualocalDate = utilBundle.getString("SUNDAY");
                break;
        }
        // The result has the form "<weekday>, <day> D <month> M" with no year and no padding. For
        // example, day 5 of month 3 with index 4 gives the THURSDAY text followed by ", ", the
        // "day" text, " 5 ", the "month" text and " 3".
        chualocalDate = chualocalDate + ", " + utilBundle.getString("day") + " " + localDate.getDayOfMonth() + " " + utilBundle.getString("month") + " " + localDate.getMonthValue();
        return chualocalDate;

    }

    public static void hideLayer(String layerName) {
        MobileApplication.getInstance().hideLayer(layerName);
    }

    public static void noTranlatePosition(Node nodeOne, Node nodeTwo) {
        // nodeOne moves opposite to the scene root's Y shift, so it stays in place on screen when
        // the root is translated. nodeTwo must already be in a scene. Once bound, nodeOne's
        // translateY can no longer be set directly.
        nodeOne.translateYProperty().bind(nodeTwo.getScene().getRoot().translateYProperty().multiply(-1));

    }

    public static void clearLabelStyleClass(List<Label> lstLabel) {
        for (Label l : lstLabel) {
            // Clearing also removes JavaFX's default "label" class, so default label CSS no longer
            // applies.
            l.getStyleClass().clear();
        }
    }

    public static void turnOffProgressIndicatorAfter(long millisSeconds, LoadDataWaitController controller) {
        // Each call creates its own Timer thread. The task moves to the FX thread with runLater,
        // hides the indicator only if it is still visible, and then cancels the timer so the
        // thread ends after this single run.
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Platform.runLater(() -> {
                    if (controller != null && controller.getPi().isVisible()) {
                        controller.hidden();
                    }
                });
                timer.cancel();
            }
        };
        timer.schedule(task, millisSeconds);
    }

    public static void setVisibility(Node node, boolean visibility) {
        node.setVisible(visibility);
        node.setManaged(visibility);
    }

    public static boolean checkNullnEmptyString(String stringToCheck) {
        // True only for text that has at least one non-whitespace character. For example, null, ""
        // and "  " give false, while " a " gives true.
        return stringToCheck != null && !stringToCheck.isEmpty() && !stringToCheck.trim().isEmpty();
    }

    public static void updateLabelCount() {
        // Both navigation lists are refreshed only when the connectivity check reports internet
        // access. Entry 0 of OBSERVABLELIST_ACCOUNT supplies the URL base and entries 1 to 3 are
        // passed on, so the list needs at least four entries.
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(false, internet -> {
            if (internet) {
                LabelMenus.getLabelMenusGluonConnect(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)+"/sh-portlet/service-hub/get-data", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), "01", "010001", "nss_office_navigation", "navigation_all_treeitem", DrawerManager.OBSERVABLELIST_NAVIGATION);
                LabelMenus.getLabelMenusGluonConnect(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)+"/sh-portlet/service-hub/get-data", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), "02", "020401", "nss_office_navigation", "navigation_all_treeitem_duty", DrawerManager.OBSERVABLELIST_NAVIGATION_DUTY);
            }
        });
    }

    /**
     * @param briftContentLable label doi tuong
     * @param content noi dung can cat
     * @param length do dai sau 1 cat
     */
    public static void setBriefLabelWithTitle(String title, Text briftContentLable, String content, int length) {
        // Whether to cut is decided by content length alone. A cut keeps length minus the title's
        // length, so title plus text stays at length characters before "...". For example, title
        // "To: ", length 10 and content "abcdefghijkl" give "To: abcdef...".
        if (content != null) {
            if (content.length() < length) {
                briftContentLable.setText(title + content);
            } else {
                briftContentLable.setText(title + content.substring(0, length - title.length()) + "...");
            }
        } else {
            briftContentLable.setText(title + "");
        }
    }

    public static void setBriefLabel(Label setBriefLabel, String content, int length) {
        if (content != null) {
            // Content of exactly length characters is still cut and gets "...". For example,
            // length 5 turns "hello" into "hello...". Null becomes an empty label.
            if (content.length() < length) {
                setBriefLabel.setText(content);
            } else {
                setBriefLabel.setText(content.substring(0, length) + "...");
            }
        } else {
            setBriefLabel.setText("");
        }
    }

    public static void setBriefTextWithTitle(Text briftContentText, String content, int length, String title) {
        // Same rule as setBriefLabelWithTitle, but for a Text node and with title as the last
        // parameter.
        if (content != null) {
            if (content.length() < length) {
                briftContentText.setText(title + content);
            } else {
                briftContentText.setText(title + content.substring(0, length - title.length()) + "...");
            }
        } else {
            briftContentText.setText(title + "");
        }
    }

    public static void setBriefText(Text briftContentText, String content, int length) {
        // Text version of setBriefLabel, with the same cut and the same null handling.
        if (content != null) {
            if (content.length() < length) {
                briftContentText.setText(content);
            } else {
                briftContentText.setText(content.substring(0, length) + "...");
            }
        } else {
            briftContentText.setText("");
        }
    }

    public static void registryKeyboard(Node node) {
        // The keyboard is registered only on Android. On other platforms the call does nothing.
        if (com.gluonhq.charm.down.Platform.isAndroid()) {
            KeyboardGUI.focusSetup(node);
        }
    }

    @Deprecated
    public static void hideOrShowFabWhenSelectDatePicker(NSSDatePicker approvedDateManagerDatePicker, NSSDatePicker approvedDatePresidentDatePicker, NSSDatePicker nssDatePickerExpireDate, FloatingActionButton fabForward) {
        if (approvedDateManagerDatePicker != null) {
            // setOnShowing replaces any earlier handler, but each call adds another showing
            // listener. The FAB hides while a picker's popup is open and comes back when showing
            // turns false.
            approvedDateManagerDatePicker.getDatePicker().setOnShowing((event) -> {
                fabForward.hide();
            });
            approvedDateManagerDatePicker.getDatePicker().showingProperty().addListener((observable) -> {
                if (!approvedDateManagerDatePicker.getDatePicker().showingProperty().get()) {
                    fabForward.show();
                }
            });
        }
        if (approvedDatePresidentDatePicker != null) {
            approvedDatePresidentDatePicker.getDatePicker().setOnShowing((event) -> {
                fabForward.hide();
            });
            approvedDatePresidentDatePicker.getDatePicker().showingProperty().addListener((observable) -> {
                if (!approvedDatePresidentDatePicker.getDatePicker().showingProperty().get()) {
                    fabForward.show();
                }
            });
        }
    }

    public static void hiddenKeyboard(Node node) {
        // Focus moves to the node on every platform. The native keyboard is closed only on iOS,
        // and only when the NativePlugin service is present.
        node.requestFocus();
        if (com.gluonhq.charm.down.Platform.isIOS()) {
            Services.get(NativePlugin.class).ifPresent(plugin
                    -> plugin.hiddenKeyBoard()
            );
        }
    }

    public static void pushViewKeyboardShow(VBox contentBox) {
        // Only on iOS, a fixed 150 px spacer is appended to the content. Each call adds another
        // one.
        if (com.gluonhq.charm.down.Platform.isIOS()) {
            VBox bottomVBox = new VBox();
            bottomVBox.setPrefHeight(150.0);
            bottomVBox.setMaxHeight(150.0);
            bottomVBox.setMinHeight(150.0);
            contentBox.getChildren().add(bottomVBox);
        }
    }

    public static long getAutoCompleValue(AutoCompleteTextFieldVni<DocType> autoCompleteTextField) {
        // Returns -1 for empty text, 0 when text was typed but no DocType is selected, and the
        // selected type's id otherwise.
        if (autoCompleteTextField.getText().isEmpty()) {
            return -1;
        } else {
            DocType docType = autoCompleteTextField.valueProperty().getValue();
            return docType != null ? autoCompleteTextField.valueProperty().getValue().getId() : 0;
        }
    }

    public static void transperentForNode(Node target) {
        // Starts the node fully transparent and fades it in over one second. play returns at once.
        FadeTransition transition = new FadeTransition(Duration.millis(1000), target);
        transition.setFromValue(0.0);
        transition.setToValue(2.0);
        transition.setAutoReverse(true);
        transition.play();
    }

    public static void setVisibleAppBar() {
        // Hides the application's AppBar and takes it out of layout. Nothing here shows it again.
        AppBar appBar = MobileApplication.getInstance().getAppBar();
        appBar.setVisible(false);
        appBar.setManaged(false);
    }

    public static boolean isDoubleClick() {
        // The previous stamp shifts into first and the current time becomes second. The timestamps
        // are shared by all callers, so clicks on different nodes count as a pair. For example,
        // calls at 1000 ms and 1200 ms differ by 200 and give true, while a third at 1500 ms
        // differs by 300 and gives false.
        firstClickMilisecond = secondClickMilisecond;
        secondClickMilisecond = new Date();
        if (secondClickMilisecond.getTime() - firstClickMilisecond.getTime() < 250) {
            System.out.println(secondClickMilisecond.getTime() - firstClickMilisecond.getTime());
            return true;
        } else {
            return false;
        }
    }

    public static VBox setPlaceholderForCharmListView(String titlePlaceholder) {
        // Default placeholder: a fixed image at 95 px with the given text below it and no click
        // handler.
        VBox noResultVBox = new VBox();
        ImageView noResultImageView = new ImageView();
        Label noResultLabel = new Label(titlePlaceholder);

        noResultVBox.setAlignment(Pos.CENTER);

        noResultImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/happy_new_content.gif", DocumentManager.class));
        noResultImageView.setFitHeight(95.0);
        noResultImageView.setFitWidth(95.0);
        noResultImageView.setPickOnBounds(true);
        noResultImageView.setPreserveRatio(true);

        noResultVBox.getChildren().add(noResultImageView);
        noResultVBox.getChildren().add(noResultLabel);

        return noResultVBox;
    }

    public static VBox setPlaceholderForCharmListView(String titlePlaceholder, String linkImage) {
        // Uses the caller's image at 150 px. A click on it hides the keyboard.
        VBox noResultVBox = new VBox();
        ImageView noResultImageView = new ImageView();
        Label noResultLabel = new Label(titlePlaceholder);

        noResultVBox.setAlignment(Pos.CENTER);

        noResultImageView.setImage(ServiceCache.getImage(linkImage, DocumentManager.class));
        noResultImageView.setFitHeight(150.0);
        noResultImageView.setFitWidth(150.0);
        noResultImageView.setPickOnBounds(true);
        noResultImageView.setPreserveRatio(true);

        noResultVBox.getChildren().add(noResultImageView);
        noResultVBox.getChildren().add(noResultLabel);

        noResultVBox.setOnMouseReleased((event) -> {
            event.consume();
            hiddenKeyboard(noResultVBox);
        });

        return noResultVBox;
    }

    public static boolean checkFormatMedia(String type) {
        // The check ignores case and covers audio as well as video extensions. For example, "MP4"
        // or "wav" gives true and "pdf" gives false.
        boolean isVideo = false;
        switch (type.toLowerCase()) {
            case "mov":
                isVideo = true;
                break;
            case "mp4":
                isVideo = true;
                break;
            case "mpeg-4":
                isVideo = true;
                break;
            case "mp3":
                isVideo = true;
                break;
            case "wav":
                isVideo = true;
                break;
            case "m4a":
                isVideo = true;
                break;
            case "avi":
                isVideo = true;
                break;
            case "3gp":
                isVideo = true;
                break;
            case "flc":
                isVideo = true;
                break;
            case "aac":
                isVideo = true;
                break;

        }
        return isVideo;
    }

    public static void statusDowloadFile() {
        // Reloaded on each call. The listener below captures it to read its toast texts.
        ResourceBundle resourceBundle = ResourceBundle.getBundle("com.dorrira.attachfile.views.attachfile", DocumentManager.VI_LOCALE);
         // Each call replaces the previous listener on the shared status list. The
         // list is cleared after the first status is read, and the isEmpty check stops that
         // clear's own change event from showing a second toast.
         if (statusDownloadListener != null) {
             DocumentManager.OBSERVABLELIST_STATUS_DOWNLOADFILE.removeListener(statusDownloadListener);
         }
         statusDownloadListener = (ListChangeListener.Change<? extends Integer> change) -> {
            if (!DocumentManager.OBSERVABLELIST_STATUS_DOWNLOADFILE.isEmpty()) {
                // Only the first status is read. The clear below drops any others. Codes 1, -1, 2
                // and 3 each pick a toast text, while any other code shows nothing but is still
                // cleared.
                int status = DocumentManager.OBSERVABLELIST_STATUS_DOWNLOADFILE.get(0);
                if (status == 1) {
                    Toast toast = new Toast(resourceBundle.getString("dowloadfilesuccess"));
                    toast.show();
                } else if (status == -1) {
                    Toast toast = new Toast(resourceBundle.getString("dowloadfilefail"));
                    toast.show();
                } else if (status == 2) {
                    Toast toast = new Toast(resourceBundle.getString("dowloadfileexist"));
                    toast.show();
                } else if (status == 3) {
                    Toast toast = new Toast(resourceBundle.getString("folderexist"));
                    toast.show();
                }
                 DocumentManager.OBSERVABLELIST_STATUS_DOWNLOADFILE.clear();
            }
        };
        DocumentManager.OBSERVABLELIST_STATUS_DOWNLOADFILE.addListener(statusDownloadListener);
    }
    /**
     * Same contract as getAutoCompleValue: -1 for empty text, 0 when nothing is selected,
     * otherwise the selected user's id.
     */
    public static long getAutoCompleteUserEditor(AutoCompleteTextFieldVni<UserInfoAutoComplete> autoCompleteTextField) {
        if (autoCompleteTextField.getText().isEmpty()) {
            return -1;
        } else {
            UserInfoAutoComplete  userInfoAutoComplete = autoCompleteTextField.valueProperty().getValue();
            return userInfoAutoComplete != null ? autoCompleteTextField.valueProperty().getValue().getId() : 0;
        }
    }
    /**
     * Returns null both for empty text and for typed text with no selection, so callers can't tell
     * the two apart.
     */
    public static ReceiverUser getAutoCompleteReceiverUser(AutoCompleteTextFieldVni<ReceiverUser> autoCompleteTextField) {
        if (autoCompleteTextField.getText().isEmpty()) {
            return null;
        } else {
            ReceiverUser  receiverUser = autoCompleteTextField.valueProperty().getValue();
            return receiverUser != null ? receiverUser : null;
        }
    }

    /**
     * Passes the file's name, URL and type on to FileUtils.isFileExitsInStorageToShare.
     */
    public static void shareFile(String fileName, String fileUrl, String fileType) {
        FileUtils.isFileExitsInStorageToShare(fileName, fileUrl, fileType);
    }

    
}
