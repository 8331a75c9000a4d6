// Stand-in for the old Google Analytics tracker (never published to a registry): the tracker
// object the contact screen holds. Page views go through EasyTracker, which logs them.
package com.google.android.apps.analytics;

public class GoogleAnalyticsTracker {
    private static final GoogleAnalyticsTracker instance = new GoogleAnalyticsTracker();

    public static GoogleAnalyticsTracker getInstance() {
        return instance;
    }
}
