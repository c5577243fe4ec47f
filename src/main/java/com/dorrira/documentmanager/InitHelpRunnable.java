/*
 * Runs DocumentManager._lambda$initHelp$111 through the Runnable interface, using one shared,
 * stateless instance.
 */
package com.dorrira.documentmanager;

final class InitHelpRunnable implements Runnable {

    private static final InitHelpRunnable instance = new InitHelpRunnable();

    private InitHelpRunnable() {
    }

    public static Runnable lambdaFactory$() {
        return instance;
    }

    /**
     * Nothing is returned; the call is made purely for its effects.
     */
    @Override
    public void run() {
        DocumentManager._lambda$initHelp$111();
    }
}
