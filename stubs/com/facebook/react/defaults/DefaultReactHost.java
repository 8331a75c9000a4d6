// Stand-in for React Native (its engine runs JavaScript in native code and is not served here):
// one ReactHost for the process.
package com.facebook.react.defaults;

import android.content.Context;

import com.facebook.react.ReactHost;
import com.facebook.react.ReactNativeHost;

public final class DefaultReactHost {
  private static ReactHost reactHost;

  private DefaultReactHost() {}

  public static synchronized ReactHost getDefaultReactHost(Context context,
      ReactNativeHost reactNativeHost) {
    if (reactHost == null) {
      reactHost = new ReactHost() {};
    }
    return reactHost;
  }
}
