// Stand-in for React Native (its engine runs JavaScript in native code and is not served here):
// the type of the view managers a package lists.
package com.facebook.react.uimanager;

public abstract class ViewManager {
  public abstract String getName();
}
