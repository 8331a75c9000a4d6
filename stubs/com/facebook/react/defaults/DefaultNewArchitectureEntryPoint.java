// Stand-in for React Native (its engine runs JavaScript in native code and is not served here):
// loading the new architecture only records that it was asked for.
package com.facebook.react.defaults;

import android.util.Log;

public final class DefaultNewArchitectureEntryPoint {
  private DefaultNewArchitectureEntryPoint() {}

  public static void load() {
    Log.i("NewArchitecture", "load");
  }
}
