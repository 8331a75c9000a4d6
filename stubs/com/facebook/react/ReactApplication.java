// Stand-in for React Native (its engine runs JavaScript in native code and is not served here):
// what the app implements. No JavaScript is run.
package com.facebook.react;

public interface ReactApplication {
  ReactNativeHost getReactNativeHost();

  ReactHost getReactHost();
}
