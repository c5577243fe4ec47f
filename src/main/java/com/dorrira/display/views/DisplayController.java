/*
 * Drives a document viewing and signing screen: configScreen picks which controls appear for one
 * of four type codes, then the document's page list is fetched, each page image is streamed in
 * turn into pdfView, and stored signature positions are gathered. Loading chains through
 * observable lists that fill later, each watched by a one-shot listener that removes itself after
 * its first change. Once every page is added, loadDataFinish turns true and, except for
 * WIEW_AND_SIGNAL, the user's signature image is placed automatically and signing is enabled.
 * Toolbar icons switch workingMode, which both pdfView and the scroll-blocking dispatcher read;
 * save uploads drawings and notes and reloads, and the sign buttons send a signing request.
 */
package com.dorrira.display.views;

import com.gluonhq.charm.down.Services;
import com.gluonhq.charm.down.plugins.DisplayService;
import com.gluonhq.charm.glisten.control.Dialog;
import com.gluonhq.charm.glisten.control.Toast;
import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.display.model.Display;
import com.dorrira.display.model.DisplayPoint;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.file.digitalsignature.model.DigitalSignature;
import com.dorrira.file.digitalsignature.model.DigitalSignatures;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.modeldisplay.model.Displays;
import com.dorrira.modeldisplay.model.UpdateDisplays;
import com.dorrira.modelfile.digitalsignature.model.DigitalSignatureHelps;
import com.dorrira.modelfile.digitalsignature.model.FileDigitalSignatures;
import com.dorrira.pdfviewer.model.DrawingNote;
import com.dorrira.pdfviewer.model.PdfImageView;
import com.dorrira.pdfviewer.model.PdfPagePane;
import com.dorrira.pdfviewer.model.TextNote;
import com.dorrira.pdfviewer.model.ZoomableScrollPane;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.task.taskdetail.views.TaskDetailController;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ImageUtil;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.concurrent.Task;
import javafx.concurrent.WorkerStateEvent;
import javafx.event.Event;
import javafx.event.EventDispatchChain;
import javafx.event.EventDispatcher;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.geometry.Point2D;
import javafx.scene.control.Button;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.ScrollEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.paint.Color;

public class DisplayController {

    /**
     * Screen type codes accepted by configScreen; any other value falls to the default branch and
     * leaves the layout as loaded from FXML.
     */
    public static final int SIGNATURE_TYPE = 1;
    public static final int WIEW_DOCUMENT_TYPE = 2;
    public static final int WIEW_AND_SIGNATURE_DOCUMENT_TYPE = 3;
    public static final int WIEW_AND_SIGNAL = 4;

    /**
     * Render scale sent to the server with every page request and used to size the signature, so a
     * value of 2 gives a 144 pixel signature width argument in addAutoSignatureAnyPage.
     */
    public static float STD_DPI_SCALE = 2;
    /**
     * Shared default drawing and text settings; instance fields below copy them when the
     * controller is created, so later changes here only reach controllers built afterwards.
     */
    public static Color BRUSH_COLOR = Color.YELLOW;
    public static float BRUSH_WIDTH = 10f;
    public static float BRUSH_OPACITY = 0.6f;
    public static Color WRITER_COLOR = Color.RED;
    public static float WRITER_WIDTH = 1f;
    public static float WRITER_OPACITY = 1f;
    public static int FONT_INDEX = 1;
    public static int FONT_SIZE = 12;
    public static Color TEXT_COLOR = Color.RED;
    public static Color BG_TEXT_COLOR = Color.CADETBLUE;
    public static float BG_TEXT_OPACITY = 0.7f;
    /**
     * Set when this screen hides or shows the task detail floating button, so other code can tell
     * the document view has taken over.
     */
    public static boolean isShowPDF = false;
    @FXML
    protected View displayView;
    protected ResourceBundle displayBundle;
    @FXML
    protected ImageView signatureImageView;
    @FXML
    protected Button firstPageButton;
    @FXML
    protected Button lastPageButton;
    @FXML
    protected Button signButton;
    @FXML
    protected AnchorPane buttonAnchorPane;
    @FXML
    protected HBox controlSignatureGridPane;
    protected Dialog<View> dialog;
    @FXML
    protected PdfImageView pdfView;
    @FXML
    private Button fastSignButton;
    @FXML
    private AnchorPane rootPane;
    private ImageView addSignatureImageView;
    private ZoomableScrollPane signaturesScrollPane;
    @FXML
    private ImageView writerImageView;
    @FXML
    private ImageView brushImageView;
    @FXML
    private ImageView noteImageView;
    @FXML
    private ImageView panImageView;
    @FXML
    private ImageView shareImageView;
    @FXML
    private ImageView saveImageView;
    @FXML
    private ImageView downloadImageView;
    /**
     * Tool settings handed to every page added by loadPages; the brush and writer actions
     * overwrite them, so pages loaded after a tool switch start with that tool's settings.
     */
    private boolean isChecksignature = true;
    private UpdateDisplays updateDisplays = new UpdateDisplays();
    private double initZoomFactor = 0.25;
    /**
     * Initial render scale passed to each page pane as it is added.
     */
    float orgScale = DisplayController.STD_DPI_SCALE;
    /**
     * Volatile because button handlers write it while the event dispatcher reads it on each
     * dispatched event.
     */
    volatile int workingMode = PdfPagePane.PAN_MODE;                                        // default working mode to PAN

    float brushOpacity = DisplayController.BRUSH_OPACITY;
    float lineWidth = DisplayController.BRUSH_WIDTH;
    Color lineColor = DisplayController.BRUSH_COLOR;
    Color textColor = DisplayController.TEXT_COLOR;
    Color bgTextColor = DisplayController.BG_TEXT_COLOR;
    float bgTextOpacity = DisplayController.BG_TEXT_OPACITY;
    int fontIndex = DisplayController.FONT_INDEX;
    int stdFontSize = DisplayController.FONT_SIZE;
    protected boolean drawingAutoScroll = false;
    protected DigitalSignatureHelps modelDigitalSignatures = new DigitalSignatureHelps();
    protected Displays displays = new Displays();
    protected ObservableList<Displays> listDisplays;
    protected ObservableList<Display> listdata;
    private ObservableList<PdfPagePane> items = FXCollections.observableArrayList();
    /**
     * Page counters: totalPageNumber is the page count from the server, currentPageLoad is the
     * index of the next page to stream, and numberPage is the page where the signature is placed
     * or removed.
     */
    protected int totalPageNumber = 0;
    protected int currentPageLoad = 0;
    protected int numberPage = 1;
    protected boolean isShowSignature = false;
    /**
     * Base64 text of the user's signature image, filled from the cache or the server by
     * initSignature and decoded each time a signature is placed.
     */
    protected String signatureBase64 = "";
    protected long fileEntryId = 0;
    protected LoadDataWaitController loadDataWaitController;
    private FileDigitalSignatures modelFileDigitalSignatures = new FileDigitalSignatures();
    /**
     * Listener references are kept in fields so each anonymous listener can remove itself from its
     * list after the first change.
     */
    private ListChangeListener<FileDigitalSignatures> listChangeListenerSelectSigning = null;
    protected ListChangeListener<DigitalSignatures> listChangeListenerSignature = null;
    private ListChangeListener<UpdateDisplays> listChangeListenerSave = null;
    /**
     * urlPath comes from configScreen; initData derives the download base and the user name and
     * password fields from it.
     */
    protected String urlPath = "";
    protected String urlDownload = "";
    protected String uNName = "";
    protected String pWWord = "";
    /**
     * Signature positions keyed by the server's image page value, filled after all pages load and
     * read by addAutoSignatureAnyPage.
     */
    Map<Integer, List<DisplayPoint>> mapDisplayPoint = new HashMap<Integer, List<DisplayPoint>>();
    /**
     * Replaced with a fresh property on each initData call, so listeners from an earlier load are
     * not kept.
     */
    BooleanProperty loadDataFinish = new SimpleBooleanProperty(false);
    /**
     * Holds the screen type code given to configScreen, and stays -1 until then.
     */
    protected int type = -1;

    /**
     * FXMLLoader calls this after injecting the fields, so every FXML control used here is already
     * set.
     */
    public void initialize() {
        displayBundle = ResourceBundle.getBundle("com.dorrira.display.views.display", DocumentManager.VI_LOCALE);
        // transitions
        TransitionUtils.setTransitionView(displayView);
        // Handlers are wired before any type is configured, so the toolbar responds even before a
        // document is loaded.
        initAction();
        ComponentUtils.disableNavDrawerGesture(displayView);
        downloadImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/signature/ic-down-signature.png", DocumentManager.class));
        saveImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/signature/ic-save-signature.png", DocumentManager.class));
        panImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/signature/ic-move.png", DocumentManager.class));
        noteImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/signature/ic-notes.png", DocumentManager.class));

        shareImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/share.png", DocumentManager.class));

        writerImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/signature/ic-textAa.png", DocumentManager.class));

        brushImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/signature/ic-brush.png", DocumentManager.class));

        // When the platform offers no display service, this step is skipped and pdfView keeps its
        // own screen values.
        Services.get(DisplayService.class).ifPresent(service -> {
            pdfView.setScreenDimension(service.getScreenResolution(), service.getScreenScale());
        });
        // Installed last so it wraps whatever dispatcher pdfView already had; scroll events go
        // through MyEventDispatcher first.
        pdfView.setEventDispatcher(new MyEventDispatcher(pdfView.getEventDispatcher()));
    }

    /**
     * Must be called after initialize and, for a dialog title to be set, after setDialog. Both
     * signing types start loading through initSignature, which runs initData only once a non-empty
     * signature image is known, so without a signature the document is not fetched. The two
     * viewing types call initData directly.
     */
    public void configScreen(int type, String urlPath) {
        this.urlPath = urlPath;
        this.type = type;
        switch (type) {
            case SIGNATURE_TYPE:
                // The task detail floating button is hidden while the document is signed so it
                // does not cover the page.
                if (TaskDetailController.fab != null) {
                    isShowPDF = true;
                    TaskDetailController.fab.hide();
                }
                if (dialog != null) {
                    dialog.setTitleText(displayBundle.getString("signature"));
                }

                signatureImageView.setVisible(true);
                signatureImageView.setManaged(true);
                controlSignatureGridPane.setVisible(true);
                controlSignatureGridPane.setManaged(true);
                buttonAnchorPane.setVisible(true);
                buttonAnchorPane.setManaged(true);
                ComponentUtils.setVisibility(firstPageButton, true);
                ComponentUtils.setVisibility(lastPageButton, true);
                initSignature(true);
                // Tapping the signature image toggles it: a shown signature is removed and signing
                // disabled, a hidden one is placed and signing enabled. Both paths end in sign
                // mode.
                signatureImageView.setOnMouseReleased(event -> {
                    if (isShowSignature) {
                        removeSignature();
                        signButton.setDisable(true);
                        signBtnOnAction();
                    } else {
                        addSignature();
                        signButton.setDisable(false);
                        signBtnOnAction();
                    }
                    event.consume();
                });
                break;
            // Read-only view: every signing and page control is hidden and not managed, so the
            // layout closes up around the pages.
            case WIEW_DOCUMENT_TYPE:
                displayButtonSignal();
                if (dialog != null) {
                    dialog.setTitleText(ServiceCache.getValue("titleFileEntryId"));
                }
                signatureImageView.setVisible(false);
                signatureImageView.setManaged(false);
                controlSignatureGridPane.setVisible(false);
                controlSignatureGridPane.setManaged(false);
                buttonAnchorPane.setVisible(false);
                buttonAnchorPane.setManaged(false);
                ComponentUtils.setVisibility(firstPageButton, false);
                ComponentUtils.setVisibility(lastPageButton, false);
                initData();

                break;
            // Same as SIGNATURE_TYPE except that the signature control strip stays hidden and the
            // title is the file name from the cache.
            case WIEW_AND_SIGNATURE_DOCUMENT_TYPE:
                if (TaskDetailController.fab != null) {
                    isShowPDF = true;
                    TaskDetailController.fab.hide();
                }
                if (dialog != null) {
                    dialog.setTitleText(ServiceCache.getValue("titleFileEntryId"));
                }
                signatureImageView.setVisible(true);
                signatureImageView.setManaged(true);
                controlSignatureGridPane.setVisible(false);
                controlSignatureGridPane.setManaged(false);
                buttonAnchorPane.setVisible(true);
                buttonAnchorPane.setManaged(true);
                ComponentUtils.setVisibility(firstPageButton, true);
                ComponentUtils.setVisibility(lastPageButton, true);
                initSignature(true);
                signatureImageView.setOnMouseReleased(event -> {
                    if (isShowSignature) {
                        removeSignature();
                        signButton.setDisable(true);
                        signBtnOnAction();

                    } else {
                        addSignature();
                        signButton.setDisable(false);
                        signBtnOnAction();
                    }
                    event.consume();
                });
                break;
            // Shows the page buttons but hides the signature image and sign button after starting
            // the load; the loadDataFinish listener also skips automatic signature placement for
            // this type.
            case WIEW_AND_SIGNAL:
                displayButtonSignal();
                if (dialog != null) {
                    dialog.setTitleText(ServiceCache.getValue("titleFileEntryId"));
                }
                signatureImageView.setVisible(true);
                signatureImageView.setManaged(true);
                controlSignatureGridPane.setVisible(false);
                controlSignatureGridPane.setManaged(false);
                buttonAnchorPane.setVisible(true);
                buttonAnchorPane.setManaged(true);
                ComponentUtils.setVisibility(firstPageButton, true);
                ComponentUtils.setVisibility(lastPageButton, true);
                initData();
                signatureImageView.setManaged(false);
                signatureImageView.setVisible(false);
                signButton.setDisable(true);
                signButton.setManaged(false);
                signButton.setVisible(false);
                break;
            default:
                break;
        }
    }

    /**
     * Starts an asynchronous document load: it reads the file id from the cache, derives where to
     * download from, asks for the page list, and on its arrival starts streaming pages on a
     * background thread. The sign button stays disabled until all pages are in.
     */
    public void initData() {
        loadDataWaitController = new LoadDataWaitController(displayView);
        String fileEntryIdString = ServiceCache.getValue("fileEntryId");
        // An empty cached id gives 0 rather than a parse failure; a non-numeric id throws
        // NumberFormatException.
        fileEntryId = fileEntryIdString.isEmpty() ? 0 : Long.parseLong(fileEntryIdString);
        // A path of scheme, two slashes, host and path splits into the scheme with its colon, an
        // empty string, the host, then path segments, so index 2 is the host and the download base
        // keeps only scheme and host.
        String[] arrStr = urlPath.split("/");
        if (urlPath.startsWith("https")) {
            urlDownload = "https://" + arrStr[2];
            uNName = "USERNAME_PLACEHOLDER";
            pWWord = "PASSWORD_PLACEHOLDER";
        } else if (urlPath.startsWith("http")) {
            urlDownload = "http://" + arrStr[2];
            uNName = "USERNAME_PLACEHOLDER";
            pWWord = "PASSWORD_PLACEHOLDER";
        } else {
            urlDownload = DocumentManager.OBSERVABLELIST_ACCOUNT.get(0);
            uNName = DocumentManager.OBSERVABLELIST_ACCOUNT.get(1);
            pWWord = DocumentManager.OBSERVABLELIST_ACCOUNT.get(2);
        }

        loadDataFinish = new SimpleBooleanProperty(false);
        // Fires once all pages are added. The UI work is posted with runLater because the flag may
        // be set from a listener outside the FX thread.
        loadDataFinish.addListener((value, oldValue, newValue) -> {
            if (newValue == true) {
                Platform.runLater(() -> {
                    pdfView.fitToWidth();
                    if (type != WIEW_AND_SIGNAL) {
                        addAutoSignatureAnyPage();
                        signButton.setDisable(false);
                    }
                });
            }
        });
        // The request codes are passed as given; the returned list starts empty and fills when the
        // server answers, which the listener below observes.
        listDisplays = displays.getListDisplayGluonConnect(urlDownload, uNName, pWWord, "00", "000003", fileEntryId, String.valueOf(STD_DPI_SCALE), DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), true);
        listdata = FXCollections.observableArrayList();
        listChangeListenerListDisplays = new ListChangeListener<Displays>() {
            @Override
            public void onChanged(ListChangeListener.Change<? extends Displays> c) {
                // Only the first Displays entry is read; its data list holds one Display per page,
                // and an empty or missing list counts as an unreadable file.
                if (c != null && !c.getList().isEmpty() && c.getList().get(0).getData() != null && !c.getList().get(0).getData().isEmpty()) {
                    currentPageLoad = 0;
                    totalPageNumber = c.getList().get(0).getData().size();
                    numberPage = totalPageNumber;
                    listdata.addAll(c.getList().get(0).getData());
                    // Page streaming runs off the FX thread so the dialog stays responsive; a
                    // failure shows an error toast and closes the dialog.
                    Task<Void> task = new Task<Void>() {
                        @Override
                        public Void call() {
                            loadPages();
                            return null;
                        }
                    };
                    task.setOnFailed(new EventHandler<WorkerStateEvent>() {
                        @Override
                        public void handle(WorkerStateEvent event) {
                            Throwable exp = task.getException();
                            exp.printStackTrace();
                            toastMessage(displayBundle.getString("errorfile"));
                            getDialog().hide();
                        }
                    });
                    task.setOnSucceeded(new EventHandler<WorkerStateEvent>() {
                        @Override
                        public void handle(WorkerStateEvent event) {
                        }
                    });
                    Thread thread = new Thread(task);
                    // Daemon so an unfinished page load does not keep the application alive after
                    // the window closes.
                    thread.setDaemon(true);
                    thread.start();
                } else {
                    Toast toast = new Toast(displayBundle.getString("errorfile"));
                    toast.show();
                    getDialog().hide();
                }
                // Pushes the current auto-scroll flag to pdfView after a load attempt, whether or
                // not pages arrived.
                setDrawingAutoScroll(drawingAutoScroll);
                loadDataWaitController.hidden();
                // Removed after the first change so later changes to the list do not start a
                // second load.
                listDisplays.removeListener(listChangeListenerListDisplays);
            }
        };
        listDisplays.addListener(listChangeListenerListDisplays);
        // Disabled here and re-enabled by the loadDataFinish listener once pages are in place.
        signButton.setDisable(true);

    }

    /**
     * Loads a separate view from display.fxml; on an IOException it returns an empty View instead
     * of throwing.
     */
    @Deprecated
    public View getView() {
        View view;
        try {
            view = (View) FXMLLoader.load(DisplayController.class.getResource("display.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            view = new View();
        }

        return view;
    }

    /**
     * Returns a loader with only its location set; the caller must call load itself.
     */
    @Deprecated
    public FXMLLoader getFXMLLoader() {
        FXMLLoader fxmlLoader = new FXMLLoader();
        fxmlLoader.setLocation(getClass().getResource("display.fxml"));
        return fxmlLoader;
    }

    /**
     * Streams one page, the one at currentPageLoad, and chains to the next from the stream
     * listener, so pages are added strictly in order. For three pages it adds index 0, 1 and 2,
     * and when currentPageLoad reaches 3 the UI finish step runs. Requires listdata and
     * totalPageNumber set by initData.
     */
    protected void loadPages() {
        synchronized (this) {
            Display display = listdata.get(currentPageLoad);
            ObservableList<InputStream> fis = displays
                    .getInputStreamBodyObject(urlDownload, uNName, pWWord, fileEntryId, display.getImageVersion(), display.getImagePage(),
                            String.valueOf(STD_DPI_SCALE), DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
            // The stream list fills asynchronously; only its first element is read as the page
            // image.
            fis.addListener(new ListChangeListener<InputStream>() {
                @Override
                public void onChanged(ListChangeListener.Change<? extends InputStream> c) {
                    // The stream is closed when this block ends, even if addPage throws.
                    try (InputStream fiss = fis.get(0)) {
                        pdfView.addPage(
                                fiss,
                                brushOpacity, lineWidth,
                                orgScale, lineColor, fontIndex,
                                stdFontSize, textColor,
                                bgTextColor, bgTextOpacity,
                                workingMode);
                        fiss.close();
                        currentPageLoad += 1;
                        // Recursion here re-enters the synchronized block from the listener, which
                        // Java allows because the lock is re-entrant for the same thread.
                        if (currentPageLoad < totalPageNumber) {
                            loadPages();
                        } else if (currentPageLoad == totalPageNumber) {
                            // Runs on the FX thread because it changes pdfView layout and triggers
                            // the signature placement listener.
                            Platform.runLater(() -> {
                                pdfView.revalidateContent();
                                // Signature positions are gathered only after every page exists,
                                // so the page referenced by a position is already in pdfView.
                                for (int pageIndex = 0; pageIndex < totalPageNumber; pageIndex++) {
                                    addListDisplayPointWithPage(listdata.get(pageIndex));
                                }
                                loadDataFinish.set(true);
                            });
                        }
                    } catch (IOException ex) {
                        Logger.getLogger(DisplayController.class.getName()).log(Level.SEVERE, null, ex);
                        // An unreadable page shows an error toast and stops the chain, so later
                        // pages are not requested.
                        Platform.runLater(() -> toastMessage(displayBundle.getString("errorfile")));
                    }
                }
            });
        }
    }

    /**
     * Brush tool: a wide, semi-transparent yellow stroke using the shared brush defaults for width
     * and opacity.
     */
    public void brushBtnOnAction() {
        setDefaultIconControl();
        brushImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/signature/ic-brush-ac.png", DocumentManager.class));
        workingMode = PdfPagePane.BRUSH_MODE;
        lineWidth = BRUSH_WIDTH;
        brushOpacity = BRUSH_OPACITY;
        // The colour is fixed here rather than read from BRUSH_COLOR, so changing that static does
        // not affect this tool.
        lineColor = Color.YELLOW;
        pdfView.setWorkingMode(workingMode);
        pdfView.setDrawingParams(brushOpacity, lineWidth, lineColor);
    }

    /**
     * Pen tool: a thin opaque red stroke using the writer defaults for width and opacity; the
     * shared fields are overwritten, so the last chosen tool sets the values for pages added
     * later.
     */
    public void writerBtnOnAction() {
        setDefaultIconControl();
        writerImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/signature/ic-textAa-ac.png", DocumentManager.class));
        workingMode = PdfPagePane.PEN_MODE;
        lineWidth = WRITER_WIDTH;
        brushOpacity = WRITER_OPACITY;
        lineColor = Color.RED;
        pdfView.setWorkingMode(workingMode);
        pdfView.setDrawingParams(brushOpacity, lineWidth, lineColor);
    }

    /**
     * Note tool: switches pdfView to note mode and applies the current font and text colours.
     */
    public void noteBtnOnAction() {
        setDefaultIconControl();
        noteImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/signature/ic-notes-ac.png", DocumentManager.class));
        workingMode = PdfPagePane.NOTE_MODE;
        pdfView.setWorkingMode(workingMode);
        pdfView.setTextParams(fontIndex, stdFontSize, textColor, bgTextColor, bgTextOpacity);
    }

    /**
     * Pan tool: the only mode in which MyEventDispatcher lets scroll events through to the pages.
     */
    public void panBtnOnAction() {
        setDefaultIconControl();
        panImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/signature/ic-move-ac.png", DocumentManager.class));
        workingMode = PdfPagePane.PAN_MODE;
        pdfView.setWorkingMode(workingMode);
    }

    /**
     * Applies the current workingMode field to each page pane held in items.
     */
    private void setWorkingMode(int mode) {
        for (PdfPagePane pdfPage : items) {
            pdfPage.setWorkingMode(workingMode);
        }
    }

    public boolean isDrawingAutoScroll() {
        return drawingAutoScroll;
    }

    /**
     * Stores the flag and passes it straight to pdfView, which applies it.
     */
    public void setDrawingAutoScroll(boolean drawingAutoScroll) {
        this.drawingAutoScroll = drawingAutoScroll;
        pdfView.setDrawingAutoScroll(drawingAutoScroll);
    }

    /**
     * Sends the drawings and text notes from pdfView with the cached object and resource ids, each
     * treated as 0 when empty. Relies on loadDataWaitController already existing, which initData
     * or showProcessBar creates.
     */
    public void saveBtnOnAction() {
        List<DrawingNote> listOfWritings = pdfView.getDrawingNotes();
        List<TextNote> listOfNotes = pdfView.getTextNotes();
        loadDataWaitController.show();
        String objectId = String.valueOf(ServiceCache.getValue("objectId"));
        String resourceId = String.valueOf(ServiceCache.getValue("resourceCodeId"));
        long objectIdLong = objectId.equals("") ? 0 : Long.parseLong(objectId);
        long resourceIdLong = resourceId.equals("") ? 0 : Long.parseLong(resourceId);
        ObservableList<UpdateDisplays> observableList = updateDisplays.updateListDisplayGluonConnect(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0),
                DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), fileEntryId, objectIdLong, resourceIdLong, listOfWritings,
                listOfNotes, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
        listChangeListenerSave = new ListChangeListener<UpdateDisplays>() {
            @Override
            public void onChanged(ListChangeListener.Change<? extends UpdateDisplays> c) {
                if (!c.getList().isEmpty()) {
                    // Success is either status 1 or code 1; on success the pages are cleared and
                    // the document is fetched again through initData so the saved annotations come
                    // back from the server.
                    if (c.getList().get(0).getStatus() == 1 || c.getList().get(0).getCode() == 1) {
                        toastMessage(displayBundle.getString("success"));
                        pdfView.removeAllPages();
                        loadDataWaitController.hidden();
                        initData();
                    } else {
                        toastMessage(displayBundle.getString("fail"));
                        loadDataWaitController.hidden();
                    }
                } else {
                    loadDataWaitController.hidden();
                    toastMessage(displayBundle.getString("fail"));
                }
                // One-shot: the listener detaches after the first response whatever its result.
                observableList.removeListener(listChangeListenerSave);
            }
        };
        observableList.addListener(listChangeListenerSave);

    }

    /**
     * Each handler consumes the release event first so it does not bubble to the view underneath.
     */
    private void initAction() {
        panImageView.setOnMouseReleased((event) -> {
            event.consume();
            panBtnOnAction();
        });
        writerImageView.setOnMouseReleased((event) -> {
            event.consume();
            writerBtnOnAction();
        });
        brushImageView.setOnMouseReleased((event) -> {
            event.consume();
            brushBtnOnAction();
        });
        noteImageView.setOnMouseReleased((event) -> {
            event.consume();
            noteBtnOnAction();
        });
        shareImageView.setOnMouseReleased((event) -> {
            event.consume();
            // Sharing uses the file name, URL and type stored in the cache by the screen that
            // opened this view.
            ComponentUtils.shareFile(ServiceCache.getValue("titleFileEntryId"), ServiceCache.getValue("fileURL"), ServiceCache.getValue("fileType"));
        });
        saveImageView.setOnMouseReleased((event) -> {
            event.consume();
            saveBtnOnAction();
        });

        firstPageButton.setOnMouseReleased((event) -> {
            event.consume();
            goToFirstPage();
        });

        lastPageButton.setOnMouseReleased((event) -> {
            event.consume();
            goToLastPage();
        });

        // The normal sign button looks for a signature region on the pages; the fast button skips
        // that search and sends position 0,0.
        signButton.setOnMouseReleased((event) -> {
            event.consume();
            onSelectSigning(false);
        });

        fastSignButton.setOnMouseReleased((event) -> {
            event.consume();
            onSelectSigning(true);
        });
    }

    /**
     * Resets all four tool icons to their inactive images before the chosen one is highlighted.
     */
    private void setDefaultIconControl() {
        panImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/signature/ic-move.png", DocumentManager.class));
        noteImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/signature/ic-notes.png", DocumentManager.class));
        writerImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/signature/ic-textAa.png", DocumentManager.class));
        brushImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/signature/ic-brush.png", DocumentManager.class));
    }

    /**
     * With true, shows the signature strip and makes sure a signature image is known before
     * loading the document: a cached image is used directly, otherwise it is fetched from the
     * server and cached. With false it only hides the strip and loads nothing.
     */
    public void initSignature(final boolean isInit) {
        controlSignatureGridPane.setVisible(isInit);
        controlSignatureGridPane.setManaged(isInit);
        if (isInit) {
            signatureBase64 = ServiceCache.getValue("digitalsignaturebase64");
            if (signatureBase64 != null && !signatureBase64.isEmpty()) {
                signatureImageView.setImage(new Image(ImageUtil.decodeBase64ToInputStream(signatureBase64)));
                initData();
            } else {
                ObservableList<DigitalSignatures> responseDigitalSignatures = modelDigitalSignatures.getInfoDigitalSignature(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), "00", "000006");
                ObservableList<DigitalSignature> dataDigitalSignature = FXCollections.observableArrayList();
                listChangeListenerSignature = new ListChangeListener<DigitalSignatures>() {
                    @Override
                    public void onChanged(ListChangeListener.Change<? extends DigitalSignatures> c) {
                        // Only the first response entry is used; a missing or empty image leaves
                        // the document unloaded and the listener still detaches.
                        if (!c.getList().isEmpty()
                                && c.getList().get(0).getData() != null) {
                            dataDigitalSignature.add(c.getList().get(0).getData());
                            String signatureBase64FromServer = dataDigitalSignature.get(0).getContentFileBase64();
                            if (signatureBase64FromServer != null && !signatureBase64FromServer.isEmpty()) {
                                signatureBase64 = signatureBase64FromServer;
                                // Cached so later openings of this screen skip the server request.
                                ServiceCache.setKeyValue("digitalsignaturebase64", signatureBase64);
                                signatureImageView.setImage(new Image(ImageUtil.decodeBase64ToInputStream(signatureBase64)));
                                initData();
                            }
                        }
                        responseDigitalSignatures.removeListener(listChangeListenerSignature);
                    }
                };
                responseDigitalSignatures.addListener(listChangeListenerSignature);
            }
        }
    }

    public Dialog<View> getDialog() {
        return dialog;
    }

    public void setDialog(Dialog<View> dialog) {
        this.dialog = dialog;
    }

    /**
     * Works out the page and position for the signature, then sends the signing request and closes
     * the dialog once the server answers. The position is searched first on the current page, then
     * on each page currently showing; if none has a signature region a toast names the current
     * page and nothing is sent.
     */
    private void onSelectSigning(boolean signFast) {
        float cx = 0;        // position to insert signature
        float cy = 0;
        int pageNumber = pdfView.getShowingPageNumber(); // returns current showing page number
        if (!signFast) {
            Point2D center = pdfView.getSignatureCenter(pageNumber);        // checks if this page has Signature region, center is position to insert signature
            if (center == null) {                                           // no signature region at the current page
                List<Integer> listShowingPage = pdfView.getShowingPageNumbers();                      // try to get list of showing pages
                for (int showingPage : listShowingPage) {
                    pageNumber = showingPage;                               // now search on each showing page
                    center = pdfView.getSignatureCenter(pageNumber);
                    if (center != null) {
                        break;                                              // found it !
                    }
                }
                if (center == null) {
                    toastMessage(displayBundle.getString("noseesignature") + pdfView.getShowingPageNumber() +"\n "+displayBundle.getString("findsignature"));
                    return;
                }
            }
            cx = (float) center.getX();         // position of signature
            cy = (float) center.getY();
        }
        ObservableList<FileDigitalSignatures> responseFileDigitalSignatures = modelFileDigitalSignatures.requestFileDigitalSignature(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
                DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), "00", "000007",
                fileEntryId, pageNumber, cx, cy, signFast, false, false);
        showProcessBar();
        listChangeListenerSelectSigning = new ListChangeListener<FileDigitalSignatures>() {
            @Override
            public void onChanged(ListChangeListener.Change<? extends FileDigitalSignatures> c) {
                dismissProcessBar();
                // A response whose entry reports data shows the server's own message; any other
                // response shows the generic failure text.
                if (c.getList().get(0) != null && c.getList().get(0).isData()) {
                    toastMessage(c.getList().get(0).getMessage());
                } else {
                    toastMessage(displayBundle.getString("fail"));
                }
                // The dialog closes after any answer, success or failure.
                dialog.hide();
                responseFileDigitalSignatures.removeListener(listChangeListenerSelectSigning);
            }
        };
        responseFileDigitalSignatures.addListener(listChangeListenerSelectSigning);
    }

    private void toastMessage(String s) {
        Toast toastResponseMessage = new Toast(s);
        toastResponseMessage.show();
    }

    /**
     * Disables both control areas so no second request can start while one is in progress, and
     * creates the wait overlay if initData has not yet made one.
     */
    public void showProcessBar() {
        buttonAnchorPane.setDisable(true);
        controlSignatureGridPane.setDisable(true);
        if (loadDataWaitController== null) {
            loadDataWaitController = new LoadDataWaitController(displayView);
            loadDataWaitController.show();
        } else {
            loadDataWaitController.show();
        }
    }

    /**
     * Does nothing when no wait overlay exists, so the control areas stay as they were.
     */
    public void dismissProcessBar() {
        if (loadDataWaitController != null) {
            buttonAnchorPane.setDisable(false);
            controlSignatureGridPane.setDisable(false);
            loadDataWaitController.hidden();
        }

    }

    /**
     * numberPage is updated only while no signature is shown, so it keeps pointing at the page
     * holding a placed signature, which removeSignature relies on.
     */
    public void goToFirstPage() {
        pdfView.gotoFirstPage();
        if (isShowSignature == false) {
            numberPage = 1;
        }
    }

    /**
     * Same rule as goToFirstPage, moving numberPage to the last page when no signature is shown.
     */
    public void goToLastPage() {
        pdfView.gotoLastPage();
        if (isShowSignature == false) {
            numberPage = totalPageNumber;
        }
    }

    /**
     * Marks the signature as shown and places it through the automatic placement path.
     */
    public void addSignature() {
        isShowSignature = true;
        addSignatureAnyPage(numberPage);
    }

    /**
     * Removes the signature from numberPage, the page it was last placed on.
     */
    public void removeSignature() {
        isShowSignature = false;
        pdfView.removeSignature(numberPage);
    }

    /**
     * The page argument is not used; placement follows the stored signature positions or
     * numberPage.
     */
    private void addSignatureAnyPage(int page) {
        addAutoSignatureAnyPage();
    }

    /**
     * Places the signature image at the first stored position in the map's iteration order, which
     * HashMap does not promise to be the lowest page, then switches to sign mode. A map key of 0
     * becomes page 1. With no stored positions the image goes on numberPage.
     */
    public void addAutoSignatureAnyPage() {
        Set<Integer> integers = mapDisplayPoint.keySet();
        if (integers.size() > 0) {
            // only the first page with signature positions is used
            for (Integer key : integers) {
                isShowSignature = true;
                numberPage = key + 1;
                pdfView.gotoPage(numberPage, mapDisplayPoint.get(key).get(0).getCy());
                // Each placement decodes the Base64 text again into a new Image, so
                // signatureBase64 must hold a valid image when this runs.
                pdfView.addSignature(numberPage,
                        new Image(ImageUtil.decodeBase64ToInputStream(signatureBase64)),
                        (int) (72f * STD_DPI_SCALE), mapDisplayPoint.get(key).get(0).getCx(),
                        mapDisplayPoint.get(key).get(0).getCy());
                break;
            }
        } else {
            pdfView.addSignature(numberPage,
                    new Image(ImageUtil.decodeBase64ToInputStream(signatureBase64)),
                    (int) (72f * STD_DPI_SCALE), 1);
        }

        signBtnOnAction();
    }

    /**
     * Listener for the page list request, kept as a field so it can detach itself after the first
     * answer.
     */
    public ListChangeListener<Displays> listChangeListenerListDisplays = null;

    /**
     * Sign mode also makes MyEventDispatcher block scroll events.
     */
    public void signBtnOnAction() {
        workingMode = PdfPagePane.SIGN_MODE;
        pdfView.setWorkingMode(workingMode);
    }

    /**
     * Stores the page's signature positions under its image page value; pages without positions
     * add nothing, and a repeated page value replaces the earlier list.
     */
    public void addListDisplayPointWithPage(Display display) {
        if (display.getPositionSignatures() != null && !display.getPositionSignatures().isEmpty()) {
            mapDisplayPoint.put(display.getImagePage(), display.getPositionSignatures());
        }
    }

    /**
     * Shows the task detail floating button only for one application id, when workflow transitions
     * exist and the cached view marker names the task detail screen.
     */
    public void displayButtonSignal() {
        if (DocumentManager.APP_ID.equals("com.dorrira.vpdtthuduchcm") && !TaskDetailController.obsListWorkflowTransition.isEmpty() && "detailtask".equals(ServiceCache.getValue("temp_view"))) {
            isShowPDF = true;
            TaskDetailController.fab.show();
        }
    }

    public Button getSignButton() {
        return signButton;
    }

    /**
     * Wraps pdfView's earlier dispatcher so scroll gestures cannot move the pages while a drawing,
     * note or sign tool is active.
     */
    private class MyEventDispatcher implements EventDispatcher {

        private EventDispatcher originalDispatcher;

        /**
         * Keeps the dispatcher that was installed before this one so every non-blocked event still
         * follows its usual path.
         */
        public MyEventDispatcher(EventDispatcher dispatcher) {
            this.originalDispatcher = dispatcher;
        }

        @Override
        public Event dispatchEvent(Event event, EventDispatchChain chain) {
            // If this is a scroll event and the current working mode is NOT pan,
            //   DO NOT send the event to the original dispatcher,
            //   only consume it and return null
            if (event instanceof ScrollEvent && workingMode != PdfPagePane.PAN_MODE) {
                event.consume();
                return null;
            }
            // for all other cases, just pass the original dispatcher
            return originalDispatcher.dispatchEvent(event, chain);
        }

    }
}
