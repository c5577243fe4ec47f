package com.gluonhq.charm.down.plugins;

import java.io.File;

/**
 * Opens the device's mail app, with a file attached or with an address to write to.
 */
public interface NSSMailService {

    void openMailAppActionSend(String mailSubject, String mailContent, String mailFileType, File mailFile);

    void openMailAppActionSendTo(String mailToEmail, String mailSubject, String mailContent);
}
