/*
 * Drives the display screen in signing mode. configScreen records the URL and mode and, for
 * SIGNATURE_TYPE, shows the signature controls and starts initSignature. initSignature takes the
 * signature image from the memory cache or fetches it from the server, and calls initData only
 * once an image is shown. initData works out the download address and login, requests the page
 * list and loads the pages on a background thread. When loadDataFinish turns true it fits the PDF
 * view to width and enables signing. Each server reply is handled once, because its listener
 * removes itself after the first change.
 */
package com.dorrira.display.views;

import com.gluonhq.charm.glisten.control.Toast;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.file.digitalsignature.model.DigitalSignature;
import com.dorrira.file.digitalsignature.model.DigitalSignatures;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.modeldisplay.model.Displays;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.task.taskdetail.views.TaskDetailController;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ImageUtil;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.concurrent.Task;
import javafx.concurrent.WorkerStateEvent;
import javafx.event.EventHandler;
import javafx.scene.image.Image;
import javafx.scene.input.MouseEvent;

public class DisplayController_UBND extends DisplayController {



    /**
     * Left empty here, so for this screen the call in initData's finish listener only precedes
     * enabling the sign button.
     */
    @Override
    public void addAutoSignatureAnyPage() {

    }

    /**
     * Disabling the image view stops it from receiving the mouse release that toggles the
     * signature.
     */
    public void disiableSignatureImageView() {
        signatureImageView.setDisable(true);
    }

    public void configScreen(int type, String urlPath, long fileEntryId) {

        // urlPath must be stored before initSignature runs, because initData splits it; a null
        // urlPath would throw there.
        this.urlPath = urlPath;
        this.type = type;

        // Only SIGNATURE_TYPE changes the screen; any other type just keeps urlPath and type.
        switch (type) {
            case SIGNATURE_TYPE: {

                // đóng thư viện scan button
                if (TaskDetailController.fab != null) {                    
                    // isShowPDF is set only when the scan button exists; otherwise it keeps its
                    // previous value.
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
                // Passing true shows the control pane and starts loading the signature image, then
                // the pages.
                initSignature(true, fileEntryId);

                // Chạm vào ảnh chữ ký để bật/tắt chữ ký
                signatureImageView.setOnMouseReleased(new EventHandler<MouseEvent>() {

                    @Override
                    public void handle(MouseEvent event) {

                        // Each release flips the state: with the signature shown it is removed and
                        // the sign button disabled, otherwise it is added and the button enabled;
                        // signBtnOnAction runs in both cases.
                        if (isShowSignature) {
                            removeSignature();
                            signButton.setDisable(true);
                            signBtnOnAction();
                        } else {
                            addSignature();
                            signButton.setDisable(false);
                            signBtnOnAction();
                        }
                        // Consuming the event keeps the release from reaching parent nodes.
                        event.consume();
                    }
                });

            }

            break;
            default:
                break;

        }
    }

    public void initSignature(boolean isInit, long fileEntryId) {
        // With isInit false the pane is only hidden and nothing is loaded.
        controlSignatureGridPane.setVisible(isInit);
        controlSignatureGridPane.setManaged(isInit);
        if (isInit) {

            //Check chữ ký trong cache
            signatureBase64 = ServiceCache.getValue("digitalsignaturebase64");
            // A cached, non-empty image skips the server call, so pages start loading at once.
            if (signatureBase64 != null && !signatureBase64.isEmpty()) {
                //Hiển thị chữ ký
                signatureImageView.setImage(new Image(ImageUtil.decodeBase64ToInputStream(signatureBase64)));
                initData(fileEntryId);
            } else {

                //Lấy thông tin chữ ký từ server
                ObservableList<DigitalSignatures> responseDigitalSignatures = modelDigitalSignatures.getInfoDigitalSignature(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), "00", "000006");

                //Danh sách dữ liệu ký số
                ObservableList<DigitalSignature> dataDigitalSignature = FXCollections.observableArrayList();

                // The request's result list is filled later, and this listener reacts to its first
                // change. The address comes from account entry 0 with the service path appended,
                // entries 1 to 3 follow it, and the codes "00" and "000006" are sent as given.
                // After that first change the listener removes itself, so only one reply is ever
                // handled.
                listChangeListenerSignature = new ListChangeListener<DigitalSignatures>() {
                    public void onChanged(ListChangeListener.Change<? extends DigitalSignatures> c) {

                        // If the reply is empty or its first element has no data, the image and
                        // cache stay untouched and initData is never called, so no pages load.
                        if (!c.getList().isEmpty()) {

                            if (c.getList().get(0).getData() != null) {

                                //Lấy nội dung chữ ký
                                dataDigitalSignature.add(c.getList().get(0).getData());

                                //Nội dung xử lý chính ở đây
                                String signatureBase64FromServer = dataDigitalSignature.get(0).getContentFileBase64();
                                // Only a non-empty Base64 string is cached under
                                // "digitalsignaturebase64", the key checked at the start of this
                                // method, so later calls skip the request.
                                if (signatureBase64FromServer != null && !signatureBase64FromServer.isEmpty()) {

                                    //Hiển thị chữ ký và thêm vào cache
                                    signatureBase64 = signatureBase64FromServer;
                                    ServiceCache.setKeyValue("digitalsignaturebase64", signatureBase64);
                                    signatureImageView.setImage(new Image(ImageUtil.decodeBase64ToInputStream(signatureBase64)));
                                    initData(fileEntryId);

                                }
                            }

                        }

                        //Remove listener
                        responseDigitalSignatures.removeListener(listChangeListenerSignature);
                    }
                };
                //Add listener
                responseDigitalSignatures.addListener(listChangeListenerSignature);
            }
        }

    }

    public void initData(long fileEntryId) {

        // A new wait indicator is made for each call; it is hidden once the page-list reply has
        // been handled.
        loadDataWaitController = new LoadDataWaitController(displayView);

        this.fileEntryId = fileEntryId;

        // Splitting a full URL on "/" yields the scheme, an empty string and then the host, so
        // arrStr[2] is the host with any port and the path is dropped.
        String[] arrStr = urlPath.split("/");
        // "https" is tested first because an https URL also starts with "http".
        if (urlPath.startsWith("https")) {
            urlDownload = "https://" + arrStr[2];
            uNName = "YOUR_USERNAME";
            pWWord = "YOUR_PASSWORD";
        } else if (urlPath.startsWith("http")) {
            urlDownload = "http://" + arrStr[2];
            uNName = "YOUR_USERNAME";
            pWWord = "YOUR_PASSWORD";
        } else {
            // A urlPath without a scheme falls back to account entry 0 as address and entries 1
            // and 2 as login.
            urlDownload = DocumentManager.OBSERVABLELIST_ACCOUNT.get(0);
            uNName = DocumentManager.OBSERVABLELIST_ACCOUNT.get(1);
            pWWord = DocumentManager.OBSERVABLELIST_ACCOUNT.get(2);
        }

        // When the flag turns true, runLater moves the UI work onto the FX thread whichever thread
        // set it; this listener stays attached and reacts to every later true value too.
        loadDataFinish.addListener(new ChangeListener<Boolean>() {

            @Override
            public void changed(ObservableValue<? extends Boolean> value, Boolean oldValue, Boolean newValue) {
                if (newValue) {
                    Platform.runLater(new Runnable() {
                        @Override
                        public void run() {

                            pdfView.fitToWidth();
                            // For WIEW_AND_SIGNAL the sign button is left as it is; every other
                            // type runs addAutoSignatureAnyPage and enables it.
                            if (type != WIEW_AND_SIGNAL) {
                                addAutoSignatureAnyPage();
                                signButton.setDisable(false);
                            }
                        }
                    });
                }
            }

        });
        // Requests the page list with module "00", type "000003", the DPI scale as text and
        // account entry 3; the result list fills later.
        listDisplays = displays.getListDisplayGluonConnect(urlDownload, uNName, pWWord, "00", "000003", fileEntryId, String.valueOf(STD_DPI_SCALE), DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), true);
        listdata = FXCollections.observableArrayList();

        listChangeListenerListDisplays = new ListChangeListener<Displays>() {

            public void onChanged(ListChangeListener.Change<? extends Displays> c) {

                // Proceeds only when the first reply element holds a non-empty page list; c is
                // checked for null before use.
                if (c != null && !c.getList().isEmpty() && c.getList().get(0).getData() != null && !c.getList().get(0).getData().isEmpty()) {

                    // With one entry per page, a 12-entry list sets totalPageNumber and numberPage
                    // to 12, and currentPageLoad restarts at 0 before loading.
                    currentPageLoad = 0;
                    totalPageNumber = c.getList().get(0).getData().size();
                    numberPage = totalPageNumber;
                    listdata.addAll(c.getList().get(0).getData());

                    // loadPages runs in a Task off the FX thread, so the UI stays responsive while
                    // pages load.
                    Task<Void> task = new Task<Void>() {

                        @Override
                        public Void call() {
                            loadPages();
                            return null;
                        }
                    };

                    // Xử lý load trang
                    task.setOnFailed(new EventHandler<WorkerStateEvent>() {

                        @Override
                        public void handle(WorkerStateEvent event
                        ) {
                            // Task runs this handler on the FX thread, so the toast and dialog can
                            // be touched directly; the dialog is hidden only if one exists.
                            Throwable exp = task.getException();
                            exp.printStackTrace();
                            Toast toast = new Toast(displayBundle.getString("errorfile"));
                            toast.show();
                            if (getDialog() != null) {
                                getDialog().hide();
                            }
                        }
                    });

                    // Success needs no handling here.
                    task.setOnSucceeded(new EventHandler<WorkerStateEvent>() {
                        @Override
                        public void handle(WorkerStateEvent event) {
                        }
                    });

                    Thread thread = new Thread(task);
                    // A daemon thread does not keep the JVM running if the app exits mid-load.
                    thread.setDaemon(true);
                    thread.start();

                } else {
                    // With no usable page list an error toast is shown and the dialog is hidden.
                    Toast toast = new Toast(displayBundle.getString("errorfile"));
                    toast.show();
                    getDialog().hide();
                }
                // Runs for both outcomes, right after the load task starts rather than after it
                // ends, so the wait indicator disappears while pages may still be loading.
                setDrawingAutoScroll(drawingAutoScroll);
                loadDataWaitController.hidden();

                //Remove listener
                listDisplays.removeListener(listChangeListenerListDisplays);
            }
        };

        // The listener handles one change of the reply list and then removes itself.
        listDisplays.addListener(listChangeListenerListDisplays);

        // Signing stays disabled until loadDataFinish turns true and the finish listener enables
        // it, for types other than WIEW_AND_SIGNAL.
        signButton.setDisable(true);

    }
}
