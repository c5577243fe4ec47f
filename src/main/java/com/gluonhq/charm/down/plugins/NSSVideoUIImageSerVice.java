package com.gluonhq.charm.down.plugins;

import java.io.File;
import java.util.Optional;

/**
 * Records a video with the device camera and returns the recorded file.
 */
public interface NSSVideoUIImageSerVice {

    Optional<File> videoRecording();
}
