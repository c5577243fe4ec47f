package com.dorrira.task.taskhandling.views;

import com.gluonhq.charm.down.plugins.NativePlugin;

import java.util.function.Consumer;

final class UserForwardController$$Lambda$26 implements Consumer {
    /**
     * With no captured state, one shared instance serves every caller of lambdaFactory$.
     */
    private static final UserForwardController$$Lambda$26 instance = new UserForwardController$$Lambda$26();

    private UserForwardController$$Lambda$26() {
    }

    /**
     * Returns a stateless Consumer that casts its argument to NativePlugin and calls the static
     * UserForwardController._lambda$null$12 with no controller.
     */
    public static Consumer lambdaFactory$() {
        return instance;
    }

    @Override
    public void accept(Object plugin) {
        UserForwardController._lambda$null$12((NativePlugin) plugin);
    }
}
