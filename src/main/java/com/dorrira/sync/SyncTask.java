/*
 * Runs subclass work from doWork on a JavaFX Task, each run on a new thread, and tracks the run's
 * state. A static map keeps the instance that last started for each task name. createAndStartTask
 * makes a fresh Task, marks the state RUNNING, starts a thread and registers this instance under
 * its name. The start, restart and stop methods consult that registry entry, which may be a
 * different instance with the same name. State writes from a Task apply only while it is still the
 * instance's current task, so an older cancelled run cannot overwrite a newer run's state.
 */
package com.dorrira.sync;

import java.util.HashMap;
import java.util.Map;

import javafx.concurrent.Task;

/**
 * Làm tác vụ nền
 * <p>
 */
public abstract class SyncTask {

    /**
     * RUNNING is 1 and the others are 4, 8 and 16, but the code here only ever compares them for
     * equality.
     */
    public static final int CREATED = 0;
    public static final int RUNNING = 1;
    public static final int SUCCEEDED = 1 << 2;
    public static final int FAILED = 1 << 3;
    public static final int CANCELED = 1 << 4;

    // Last started task for each task name
    private static Map<String, SyncTask> taskList = new HashMap<>();

    public static SyncTask getSyncTask(String className) {
        return taskList.get(className);
    }

    private static void putSyncTask(String className, SyncTask task) {
        taskList.put(className, task);
    }

    public static void createAllSyncTask() {
    }
    
    public static void createAndRunAllSyncTask() {
    }
    
    /**
     * Each value is stored under its own taskName, so the put inside createAndStartTask replaces
     * an existing key. That is not a structural change, so the forEach keeps iterating.
     */
    public static void restartAllSyncTask() {
        taskList.forEach((key, task) -> {
            task.stopTask();
            task.createAndStartTask();
        });        
    }

    public static void restartAllNonActiveSyncTask() {
        taskList.forEach((key, task) -> {
            task.startNonActiveTask();
        });                
    }

    /**
     * volatile lets getSyncState read without locking, while every write goes through
     * synchronized(this).
     */
    private volatile int syncState = CREATED;

    private String taskName = "";
    
    protected Task<Void> task;

    public SyncTask(String taskName) {
        this.taskName = taskName;
    }
    
    public int getSyncState() {
        return syncState;
    }
        
    public void setSyncState(int syncState) {
        synchronized(this) {
            this.syncState = syncState;
        }
    }
    
    /**
     * Example: forceStartTask cancels Task A and starts Task B. When A's cancelled() runs later,
     * task is already B, so CANCELED is dropped and the state stays RUNNING.
     */
    private void setStateIfCurrent(Task<Void> owner, int state) {
        synchronized(this) {
            if (task == owner) {
                this.syncState = state;
            }
        }
    }

    public String getTaskName() {
        return taskName;
    }
    
    private void createAndStartTask() {
        task = createTask();   
        // RUNNING is set before the thread starts, so a check made right after sees the run as
        // active.
        setSyncState(RUNNING);
        new Thread(task).start();  
        putSyncTask(taskName, this);
    }
    
    /**
     * The check reads the registry entry for this name, which may be another instance, but the new
     * run always starts on this instance.
     */
    public void startNonActiveTask() {
        SyncTask actTask = SyncTask.getSyncTask(taskName);
        if ((actTask == null) || (actTask.getSyncState() != RUNNING)) {
            createAndStartTask();            
        }
    }

    /**
     * Cancels whichever instance is registered under this name, then starts this one, which
     * replaces it in the registry.
     */
    public void forceStartTask() {
        SyncTask actTask = SyncTask.getSyncTask(taskName);
        if (actTask != null) {
            actTask.stopTask();
        }
        createAndStartTask();            
    }
    
    public void restartTask() {
        forceStartTask();
    }    
    
    /**
     * Starts again only when the registered instance ended in FAILED; otherwise nothing happens.
     */
    public void restartFailedTask() {
        SyncTask actTask = SyncTask.getSyncTask(taskName);
        if ((actTask != null) && (actTask.getSyncState() == FAILED)) {
            createAndStartTask();            
        }
    }    

    public void stopTask() {
        if (task != null)  
            task.cancel();
    }
    
    /**
     * Call only after a run has started: task stays null until createAndStartTask.
     */
    public Throwable getException() {
        return task.getException();
    }
    
    protected abstract void doWork() throws Exception;
    
    private Task<Void> createTask() {
        return new Task<Void>() {
            @Override
            protected Void call() throws Exception {
                // call runs on the worker thread, while succeeded, cancelled and failed run later
                // on the JavaFX application thread. An exception from doWork skips the SUCCEEDED
                // line and reaches failed(), which sets FAILED.
                setStateIfCurrent(this, RUNNING);
                doWork();    
                setStateIfCurrent(this, SUCCEEDED);
                return null;
            }

            @Override
            protected void succeeded() {
                setStateIfCurrent(this, SUCCEEDED);
                super.succeeded();
                updateMessage("Done!");
            }

            @Override
            protected void cancelled() {
                setStateIfCurrent(this, CANCELED);
                super.cancelled();
                updateMessage("Cancelled!");
            }

            @Override
            protected void failed() {
                setStateIfCurrent(this, FAILED);
                super.failed();
                updateMessage("Failed!");
            }
        };     
    }
    
}
