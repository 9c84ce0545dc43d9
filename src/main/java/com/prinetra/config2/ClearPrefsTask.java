/*
 * Runnable that deletes the loading-position entry for each given site name from the AppSettings
 * preference file, so clearLoadingPositions can run the work off the calling thread.
 */
package com.prinetra.config2;

import java.util.ArrayList;

class ClearPrefsTask implements Runnable {
    final AppSettings settings;
    final ArrayList siteList;

    ClearPrefsTask(AppSettings settings, ArrayList siteList) {
        this.settings = settings;
        this.siteList = siteList;
    }

    @Override
    public void run() {
        for (String siteName : (ArrayList<String>) siteList) {
            settings.prefs.remove2(settings.keyLoadingPosition + siteName);
        }
    }
}
