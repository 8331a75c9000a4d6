// Stand-in for React Native (its engine runs JavaScript in native code and is not served here):
// makes maps and converts them to Bundles.
package com.facebook.react.bridge;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Arguments {
  private Arguments() {}

  private static final class JavaOnlyMap implements WritableMap {
    private final Map<String, Object> values = new LinkedHashMap<>();

    @Override
    public void putString(String key, String value) {
      values.put(key, value);
    }
  }

  public static WritableMap createMap() {
    return new JavaOnlyMap();
  }

  public static Bundle toBundle(WritableMap map) {
    if (map == null) {
      return null;
    }
    Bundle bundle = new Bundle();
    for (Map.Entry<String, Object> entry : ((JavaOnlyMap) map).values.entrySet()) {
      bundle.putString(entry.getKey(), (String) entry.getValue());
    }
    return bundle;
  }
}
