// Stand-in for React Native (its engine runs JavaScript in native code and is not served here):
// there is no native engine to load, so init only records that it was asked for.
package com.facebook.soloader;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

public final class SoLoader {
  private SoLoader() {}

  public static void init(Context context, ExternalSoMapping mapping) throws IOException {
    Log.i("SoLoader", "init " + mapping.getClass().getSimpleName());
  }
}
