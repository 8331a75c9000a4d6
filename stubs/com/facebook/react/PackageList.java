// Stand-in for React Native (its engine runs JavaScript in native code and is not served here):
// the list of autolinked packages, which is empty here.
package com.facebook.react;

import java.util.ArrayList;

public class PackageList {
  public PackageList(ReactNativeHost reactNativeHost) {
  }

  public ArrayList<ReactPackage> getPackages() {
    return new ArrayList<>();
  }
}
