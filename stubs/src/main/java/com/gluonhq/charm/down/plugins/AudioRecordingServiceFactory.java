// Stand-in for Charm Down's AudioRecordingServiceFactory (not served): finds the current platform's
// implementation, com.gluonhq.charm.down.plugins.<platform>.<Platform>AudioRecordingService, if there is one.
package com.gluonhq.charm.down.plugins;

import com.gluonhq.charm.down.DefaultServiceFactory;

public class AudioRecordingServiceFactory extends DefaultServiceFactory<AudioRecordingService> {

    public AudioRecordingServiceFactory() {
        super(AudioRecordingService.class);
    }
}
