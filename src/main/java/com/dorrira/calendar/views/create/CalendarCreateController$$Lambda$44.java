/*
 * Supplies a stateless java.util.function.Consumer that casts each value to NativePlugin and
 * passes it to the static CalendarCreateController._lambda$null$14.
 */
package com.dorrira.calendar.views.create;

import com.gluonhq.charm.down.plugins.NativePlugin;

import java.util.function.Consumer;

final class CalendarCreateController$$Lambda$44 implements Consumer {
    private static final CalendarCreateController$$Lambda$44 instance = new CalendarCreateController$$Lambda$44();

    private CalendarCreateController$$Lambda$44() {
    }

    /**
     * Always returns the one shared instance created when the class loads.
     */
    public static Consumer lambdaFactory$() {
        return instance;
    }

    public void accept(Object obj) {
        CalendarCreateController._lambda$null$14((NativePlugin) obj);
    }
}
