package com.prinetra.adapter2;

import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.prinetra.utils.AppContext;

/**
 * Static event logging for the row adapters of this package, through the app events logger.
 */
class Analytics {

    static void logEvent(String eventName, Bundle parameters) {
        AppEventsLogger.newLogger(AppContext.getContext()).logEvent(eventName, parameters);
    }
}
