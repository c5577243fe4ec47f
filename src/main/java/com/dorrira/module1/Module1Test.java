/*
 * JavaFX entry point that starts two Module1_SyncTask runs with different parameters, 100 ms
 * apart, without showing the stage.
 */
package com.dorrira.module1;

import javafx.application.Application;
import javafx.stage.Stage;

public class Module1Test extends Application{

    /*
     * (non-Javadoc)
     * @see javafx.application.Application#start(javafx.stage.Stage)
     */
    @Override
    public void start(Stage stage) throws Exception {
        Module1_SyncTask ms = new Module1_SyncTask(1,2);
        ms.startNonActiveTask();
        
        // Runs on the JavaFX application thread, so start blocks for this pause before the second
        // task begins.
        Thread.sleep(100);
        ms = new Module1_SyncTask(5,7);
        ms.startNonActiveTask();
    }

    public static void main(String[] args) {
        launch(args);
    }
}
