/*
 * Drives a screen that records audio through the AudioRecordingService and uploads each recorded
 * chunk as an attachment. One button toggles recording, and its label text ("GHI" or "DỪNG") is
 * the only record of whether recording is active. While recording, a one-second timer counts
 * elapsed seconds into a label, and each chunk file the service adds is uploaded on its own daemon
 * thread. A successful upload replaces the shared static response list and navigates back to the
 * view id held in the service cache. Showing the view resets the button, counter, label and static
 * list; hiding it cancels the timer and stops an active recording.
 */
package com.dorrira.task.taskhandling.views.immediateassignment;

import com.gluonhq.charm.down.Services;
import com.gluonhq.charm.down.plugins.AudioRecordingService;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.Toast;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.filepicker.model.AttachFile;
import com.dorrira.filepicker.model.AttachFileResponse;
import com.dorrira.filepicker.service.UploadFileTask;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.FileUtils;
import com.dorrira.util.HelpSwitchView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javafx.application.Platform;
import javafx.collections.ListChangeListener;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Button;
import javafx.scene.control.Label;

public class RecordAudioController {

    @FXML
    private Label timerLabel;

    @FXML
    private Button startstopButton;
    private File audioFile;
    List<AttachFileResponse> attachFilesUpload = new ArrayList<>();

    private int counter = 0;

    /**
     * Starts as an unscheduled Timer so that cancel() in the stop and hide paths is harmless
     * before any recording; a cancelled Timer cannot be rescheduled, so each start replaces it.
     */
    private Timer timer = new Timer();

    /**
     * Kept so the previous listener can be detached from the service's chunk list before a new one
     * is added, otherwise every chunk would be uploaded once per earlier start.
     */
    private ListChangeListener<String> chunkListener;

    /**
     * Public and static so other screens can read it; each successful upload replaces it with that
     * upload's response list, and showing this view clears it.
     */
    public static List<AttachFileResponse> attachFilesAudioResponse = new ArrayList<>();

    @FXML
    private View recordaudioView;

    @FXML
    private AppBar nssAppBar;

    public void initialize() {
        initialComponent();
        initialShowingProperty();
        initialOnShown();
        initialOnHidden();

    }

    private void initialComponent() {
        startstopButton.setOnMouseReleased(mouseEvent -> {
            // The label is compared as the state flag, so any change to the "DỪNG" text must be
            // made here, in the hide handler and where it is set.
            if ("DỪNG".equals(startstopButton.getText())) {
                timer.cancel();
                stopRecordAudioAttach();
                resetStartStopButton();
            } else {
                startRecordAudioAttach();
                startstopButton.getStyleClass().add("AudioPlaying");
                startstopButton.setText("DỪNG");
            }
        });
    }

    private void initialShowingProperty() {
        recordaudioView.showingProperty().addListener((prop, oldValue, newValue) -> {
            if (newValue) {
                ComponentUtils.setVisibleAppBar();
                nssAppBar.clear();
                nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(e -> {
                    HelpSwitchView.prepareEventGoToNext("createTask");
                }));
                nssAppBar.setTitleText("Quay lại");
            }
        });
    }

    private void initialOnShown() {
        recordaudioView.setOnShown(handler -> {
            startstopButton.setText("GHI");
            startstopButton.getStyleClass().clear();
            startstopButton.getStyleClass().add("playRecordAudio");
            counter = 0;
            timerLabel.setText("00:00");
            attachFilesAudioResponse.clear();
            ServiceCache.setKeyValue("HAS_RECORD_AUDIO", "true");
        });
    }

    private void initialOnHidden() {
        recordaudioView.setOnHidden(handler -> {
            timer.cancel();
            if ("DỪNG".equals(startstopButton.getText())) {
                stopRecordAudioAttach();
            }
        });
    }
    public void uploadFiles(AttachFile... files) {
        if (files == null || files.length == 0) {
            return;
        }

        Runnable taskR = () -> {
            // Requires the account list to hold at least three entries; fewer throws inside the
            // background thread.
            UploadFileTask uploadFileTask = new UploadFileTask(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0), DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(2));

            uploadFileTask.setCallBackUploadTask(new UploadFileTask.CallbackUploadFileTask() {
                @Override
                public void onSuccess(List<AttachFileResponse> fileResponse) {
                    // Takes only the first response, so an empty response list here would throw.
                    attachFilesUpload.add(fileResponse.get(0));
                    attachFilesAudioResponse = fileResponse;
                    Toast toast = new Toast("Đã tải lên thành công!");
                    toast.show();
                    backView();
                }

                @Override
                public void onFailure(String message) {
                    Platform.runLater(() -> new Toast("Tải lên thất bại: " + message).show());
                }
            });

            uploadFileTask.execute(files);
        };

        // Daemon so a pending upload does not keep the JVM alive on exit.
        Thread thread = new Thread(taskR);
        thread.setDaemon(true);
        thread.start();
    }
    public void backView() {
        String controllerIdBack = ServiceCache.getValue("PRE_VIEW_HANDLE");
        // Any id containing "createTask", such as "createTaskDetail", is collapsed to exactly
        // "createTask"; a missing cache value would throw here.
        if (controllerIdBack.contains("createTask")) {
            HelpSwitchView.prepareEventGoToNext("createTask");
        } else {
            HelpSwitchView.prepareEventGoToNext(controllerIdBack);
        }
    }

    private void startRecordAudioAttach() {
        Services.get(AudioRecordingService.class).ifPresent(audio -> {
            // Clears chunks left from an earlier recording before listening for new ones.
            audio.clearAudioFolder();
            if (chunkListener != null) {
                audio.getAudioChunkFiles().removeListener(chunkListener);
            }
            chunkListener = change -> {
                while (change.next()) {
                        if (change.wasAdded()) {
                            for (String fileName : change.getAddedSubList()) {
                                audioFile = new File(audio.getAudioFolder(), fileName);
                                AttachFile aFile = FileUtils.getAttachFile(audioFile);
                                uploadFiles(aFile);
                            }
                        }
                    // Caps a recording at ten chunks; with 60-second chunks that is about ten
                    // minutes, after which recording, timer and button are reset without a user
                    // press.
                    if (audio.getAudioChunkFiles().size() == 10) {
                        // Stop the recording
                        audio.stopRecording();
                        timer.cancel();
                        // The listener is not guaranteed to run on the JavaFX thread, so the
                        // button update is posted there.
                        Platform.runLater(this::resetStartStopButton);
                    }
                }
            };
            audio.getAudioChunkFiles().addListener(chunkListener);

            // 44100 Hz, 16-bit, two channels, with a new chunk file every 60 seconds.
            audio.startRecording(44100, 16, 2, 60);
        });
        timer = new Timer();
        // Ticks first immediately and then every 1000 ms; counter is changed on the timer thread,
        // while the label is only touched on the JavaFX thread.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                counter++;
                Platform.runLater(new Runnable() {
                    @Override
                    public void run() {
                        // After three ticks the label reads "Thời lượng: 3 giây", replacing the
                        // "00:00" set when the view is shown.
                        timerLabel.setText("Thời lượng: " + counter + " giây");
                    }
                });
            }
        }, new Date(), 1000);
    }

    private void stopRecordAudioAttach() {
        Services.get(AudioRecordingService.class).ifPresent(audio -> {
            audio.stopRecording();
        });
    }

    private void resetStartStopButton() {
        // Removes only the recording style, leaving "playRecordAudio" in place.
        startstopButton.getStyleClass().remove("AudioPlaying");
        startstopButton.setText("GHI");
    }
    public View getView() {
        View view;
        try {
            // The FXML is resolved relative to this class's package; on an IOException an empty
            // View is returned so callers never receive null.
            view = FXMLLoader.load(RecordAudioController.class.getResource("recordaudio.fxml"));
            return view;
        } catch (IOException e) {
            e.printStackTrace();
            return new View();
        }
    }
}
