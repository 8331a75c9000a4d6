// Stand-in for the old Google Analytics tracker (never published to a registry): it logs each
// page view to Logcat (tag GoogleAnalytics) and sends nothing.
package com.google.android.apps.analytics.easytracking;

import android.util.Log;

public class EasyTracker {
    private static final EasyTracker tracker = new EasyTracker();

    public static EasyTracker getTracker() {
        return tracker;
    }

    public void trackPageView(String page) {
        Log.i("GoogleAnalytics", "page view " + page);
    }
}
