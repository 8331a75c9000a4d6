package com.alrivo.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

public class VRReactActivity extends ReactActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Saved state is never passed to the superclass, so a recreated activity starts without its
    // previous state.
    super.onCreate(null);
  }

  /**
   * Returns the name of the main component registered from JavaScript. This is used to schedule
   * rendering of the component.
   */
  @Override
  protected String getMainComponentName() {
    return "VRU";
  }

  // Passes the saved toolbar color to the root component as launch options
  @Override
  protected ReactActivityDelegate createReactActivityDelegate() {
    return new ReactActivityDelegate(this, /* name of my component */ getMainComponentName()){
      @Override
      protected Bundle getLaunchOptions() {
        Bundle initialProperties = new Bundle();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(VRReactActivity.this.getApplication());
        // An unset preference is sent as an empty string, never null.
        String toolbarColor = prefs.getString("toolbar_color", "");

        WritableMap arg = Arguments.createMap();
        arg.putString("toolbar_color", toolbarColor);

        // Launch options must be a Bundle, so the map is converted before being nested under
        // "initialPreferences".
        initialProperties.putBundle("initialPreferences", Arguments.toBundle(arg));
        return initialProperties;
      }
    };
  }
}
