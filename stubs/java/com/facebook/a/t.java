// Stand-in for the Facebook SDK's app event logger under its obfuscated name (com.facebook.a.t):
// a(Context) is newLogger, a(String, Bundle) is logEvent. The callers also use sendEvent and track,
// which log a plain event. Events go to AppEventsLogger's in-memory record.
package com.facebook.a;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

public class t extends AppEventsLogger {
    private t() {
    }

    public static t a(Context context) {
        return new t();
    }

    public void a(String eventName, Bundle parameters) {
        logEvent(eventName, parameters);
    }

    public void sendEvent(String eventName) {
        logEvent(eventName);
    }

    public void track(String eventName) {
        logEvent(eventName);
    }
}
