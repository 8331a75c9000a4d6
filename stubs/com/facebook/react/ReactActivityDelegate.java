// Stand-in for React Native (its engine runs JavaScript in native code and is not served here):
// it reads the launch options, makes the native modules of the application's packages for a
// context of its activity and shows a plain root view in place of the JavaScript component.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.LinkedHashMap;
import java.util.Map;

public class ReactActivityDelegate {
  private final Activity activity;
  private final String mainComponentName;
  private final Map<String, NativeModule> nativeModules = new LinkedHashMap<>();
  private Bundle launchOptions;

  public ReactActivityDelegate(ReactActivity activity, String mainComponentName) {
    this.activity = activity;
    this.mainComponentName = mainComponentName;
  }

  protected Bundle getLaunchOptions() {
    return null;
  }

  public String getMainComponentName() {
    return mainComponentName;
  }

  /** The launch options read when the activity was created. */
  public Bundle getAppLaunchOptions() {
    return launchOptions;
  }

  /** The native modules made for this activity, by name, as JavaScript would find them. */
  public Map<String, NativeModule> getNativeModules() {
    return nativeModules;
  }

  protected void onCreate(Bundle savedInstanceState) {
    launchOptions = getLaunchOptions();
    ReactApplicationContext context = new ReactApplicationContext(activity.getApplicationContext());
    context.setCurrentActivity(activity);
    ReactNativeHost host = ((ReactApplication) activity.getApplication()).getReactNativeHost();
    for (ReactPackage reactPackage : host.getPackages()) {
      for (NativeModule module : reactPackage.createNativeModules(context)) {
        nativeModules.put(module.getName(), module);
      }
    }
    TextView root = new TextView(activity);
    root.setText(mainComponentName);
    activity.setContentView(root);
  }
}
