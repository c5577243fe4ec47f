package com.dorrira.module1;

import com.dorrira.sync.SyncTask;

public class Module1_SyncTask extends SyncTask {

    /** The Constant TASK_NAME. */
    public static final String TASK_NAME = "MODULE1";
    /**
     * Static, so one counter is shared by every instance and advanced by each doWork call.
     */
    private static int COUNT = 0;
    
    /** The param 1. */
    private volatile int param1;
    
    /** The param 2. */
    private volatile int param2;
    
    private String message;

    /**
     * Instantiates a new class.
     */
    public Module1_SyncTask(String message) {
        super(TASK_NAME);
        this.message = message;
    }

    /**
     * Instantiates a new class.
     *
     * @param param1 the param 1
     * @param param2 the param 2
     */
    public Module1_SyncTask(int param1, int param2) {
        super(TASK_NAME);
        this.param1 = param1;
        this.param2 = param2;
    }

    /*
     * (non-Javadoc)
     * @see com.dorrira.sync.SyncTask#doWork()
     */
    @Override
    protected void doWork() throws Exception {
        // Fixed 200 ms delay before printing; for example, params (5, 7) print "Value: 12".
        Thread.sleep(200);
        System.out.println("STT:" + COUNT++ +" Value: " + (param1 + param2));
    }

}
