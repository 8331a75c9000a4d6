// Stand-in for Firebase Analytics (an analytics service, not served here): it keeps the consent
// it was given and logs the consent and each event to Logcat (tag FirebaseAnalytics), sending
// nothing.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.EnumMap;
import java.util.Map;

public final class FirebaseAnalytics {
  private static final String TAG = "FirebaseAnalytics";
  private static FirebaseAnalytics instance;

  public enum ConsentType { ANALYTICS_STORAGE, AD_STORAGE }

  public enum ConsentStatus { GRANTED, DENIED }

  private final Map<ConsentType, ConsentStatus> consent = new EnumMap<>(ConsentType.class);

  public static synchronized FirebaseAnalytics getInstance(Context context) {
    if (instance == null) {
      instance = new FirebaseAnalytics();
    }
    return instance;
  }

  public void setConsent(Map<ConsentType, ConsentStatus> consentSettings) {
    consent.putAll(consentSettings);
    Log.i(TAG, "consent " + consent);
  }

  public void logEvent(String name, Bundle params) {
    StringBuilder text = new StringBuilder("event ").append(name);
    if (params != null) {
      for (String key : params.keySet()) {
        text.append(' ').append(key).append('=').append(params.get(key));
      }
    }
    Log.i(TAG, text.toString());
  }
}
