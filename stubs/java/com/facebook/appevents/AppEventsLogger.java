// Stand-in for the Facebook SDK's app event logger (com.facebook.appevents.AppEventsLogger): no
// network; every logged event is kept in memory so that tests can read it (getLoggedEvents).
// com.facebook.a.t is the same logger under its obfuscated name.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class AppEventsLogger {
    private static final List<LoggedEvent> events = new ArrayList<LoggedEvent>();

    protected AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        logEvent(eventName, null);
    }

    public void logEvent(String eventName, Bundle parameters) {
        LoggedEvent event = new LoggedEvent(eventName, parameters == null ? null : new Bundle(parameters));
        synchronized (events) {
            events.add(event);
        }
    }

    /** For tests: the events logged so far, oldest first. */
    public static List<LoggedEvent> getLoggedEvents() {
        synchronized (events) {
            return new ArrayList<LoggedEvent>(events);
        }
    }

    /** For tests: forgets the events logged so far. */
    public static void clearLoggedEvents() {
        synchronized (events) {
            events.clear();
        }
    }

    /** One logged event: its name and a copy of its parameters (null when none were given). */
    public static final class LoggedEvent {
        private final String name;
        private final Bundle parameters;

        LoggedEvent(String name, Bundle parameters) {
            this.name = name;
            this.parameters = parameters;
        }

        public String getName() {
            return name;
        }

        public Bundle getParameters() {
            return parameters;
        }
    }
}
