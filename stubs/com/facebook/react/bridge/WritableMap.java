// Stand-in for React Native (its engine runs JavaScript in native code and is not served here):
// a map handed between Java and JavaScript.
package com.facebook.react.bridge;

public interface WritableMap {
  void putString(String key, String value);
}
