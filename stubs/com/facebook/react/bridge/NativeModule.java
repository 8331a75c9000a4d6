// Stand-in for React Native (its engine runs JavaScript in native code and is not served here):
// a module JavaScript finds by its name.
package com.facebook.react.bridge;

public interface NativeModule {
  String getName();
}
