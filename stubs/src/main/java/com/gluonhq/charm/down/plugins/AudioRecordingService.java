// Stand-in for Charm Down's AudioRecordingService (audio recording plugin, not served): records in
// chunks of a set length into an audio folder.
package com.gluonhq.charm.down.plugins;

import java.io.File;

import javafx.collections.ObservableList;

public interface AudioRecordingService {

    void startRecording(float sampleRate, int sampleSizeInBits, int channels, int chunkRecordTime);

    void stopRecording();

    File getAudioFolder();

    void clearAudioFolder();

    /**
     * Names of the chunk files written so far, inside getAudioFolder().
     */
    ObservableList<String> getAudioChunkFiles();
}
