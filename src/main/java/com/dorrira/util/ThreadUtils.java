/*
 * Blocks the calling thread for a given number of milliseconds. delay sleeps only on Android and
 * returns at once elsewhere, while delayAllPlatform always sleeps. An interruption prints its
 * stack trace and ends the wait early.
 */
package com.dorrira.util;

import com.gluonhq.charm.down.Platform;

public class ThreadUtils {

    public static void delay(int milisecond){
        if (Platform.isAndroid()) {
            try {
                Thread.sleep(milisecond);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public static void delayAllPlatform(int milisecond){
        try {
            Thread.sleep(milisecond);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

}
