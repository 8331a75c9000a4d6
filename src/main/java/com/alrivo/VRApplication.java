/*
 * Tracks microphone loudness on a background reader thread that feeds a single shared last-block
 * slot. `VRApplication` is the app's `Application` subclass. In `onCreate` it initializes
 * Firebase, applies analytics consent from the default shared preferences, and only then publishes
 * itself as the static instance. It builds one cached `DefaultReactNativeHost` on demand, with a
 * fixed set of React packages and flags, and derives the `ReactHost` from that same host so both
 * use one configuration. `onTerminate` hands shutdown to `ServerListPresenter.terminate()`.
 */
package com.alrivo;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.annotation.NonNull;

import com.facebook.react.PackageList;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactHost;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.defaults.DefaultReactHost;
import com.facebook.react.defaults.DefaultReactNativeHost;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.swmansion.rnscreens.RNScreensPackage;
import com.th3rdwave.safeareacontext.SafeAreaContextPackage;
import com.alrivo.ui.react.ReactNativeProductsPackage;
import com.alrivo.ui.remote.ServerListPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VRApplication extends Application implements ReactApplication {

  private static String TAG = "VRApplication";
  private static VRApplication mApplication;
  private ReactNativeHost reactNativeHost;

  /**
   * Each call rebuilds the whole consent map from the current preference value and pushes it to
   * Firebase Analytics, so it can be run again later to re-apply a changed setting.
   */
  public void applyFirebaseConsent() {
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
    // A missing preference counts as true, so analytics storage is granted until the user turns it
    // off.
    boolean enableUsageTracking = prefs.getBoolean("enableUsageTrackingPref", true);

    Map<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus> consentSettings = new HashMap<>();
    if (enableUsageTracking) {
      consentSettings.put(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE, FirebaseAnalytics.ConsentStatus.GRANTED);
    } else {
      consentSettings.put(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE, FirebaseAnalytics.ConsentStatus.DENIED);
    }

    // Ad storage is denied whatever the preference says.
    consentSettings.put(FirebaseAnalytics.ConsentType.AD_STORAGE, FirebaseAnalytics.ConsentStatus.DENIED);

    FirebaseAnalytics.getInstance(this).setConsent(consentSettings);
    Log.d(TAG, "Firebase Consent Mode set from MainApplication: Analytics=" + (enableUsageTracking ? "GRANTED" : "DENIED"));
  }

  @NonNull
  @Override
  public ReactNativeHost getReactNativeHost() {
    // Lazy cache: the first call builds the host and every later call returns that same instance.
    if (reactNativeHost != null) {
      return reactNativeHost;
    }
    return reactNativeHost = new DefaultReactNativeHost(this) {
      @Override
      protected List<ReactPackage> getPackages() {
        @SuppressWarnings("UnnecessaryLocalVariable")
        List<ReactPackage> packages = new PackageList(this).getPackages();
        packages.add(new RNScreensPackage());
        packages.add(new SafeAreaContextPackage());
        packages.add(new ReactNativeProductsPackage());
        return packages;
      }

      @Override
      protected String getJSMainModuleName() {
        return "index";
      }

      @Override
      public boolean getUseDeveloperSupport() {
        // Developer support is off for every build type.
        return false;
      }

      @Override
      protected Boolean isHermesEnabled() {
        return true;
      }

      @Override
      protected boolean isNewArchEnabled() {
        return true;
      }
    };
  }

  @NonNull
  @Override
  public ReactHost getReactHost() {
    // Passing `getReactNativeHost()` ties the `ReactHost` to the cached host's package list and
    // Hermes/new-architecture flags.
    return DefaultReactHost.getDefaultReactHost(getApplicationContext(), getReactNativeHost());
  }

  public static VRApplication getApplication() {
    // Returns null until `onCreate` has reached its last step.
    return mApplication;
  }

  @Override
  public void onCreate() {
    super.onCreate();

    // Firebase must be initialized before `applyFirebaseConsent` calls
    // `FirebaseAnalytics.getInstance`.
    FirebaseApp.initializeApp(this);
    Log.d(TAG, "FirebaseApp initialized.");
    applyFirebaseConsent();

    // Initialize our singleton
    mApplication = this;
  }

  @Override
  public void onTerminate() {
    Log.i(TAG, "onTerminate: ");
    super.onTerminate();

    // Android calls `onTerminate` only in emulated process environments, not on production
    // devices, so this cleanup is not a dependable shutdown hook.
    ServerListPresenter.terminate();
  }
}
