// Stand-in for React Native (its engine runs JavaScript in native code and is not served here):
// the host of the new architecture, only handed around here.
package com.facebook.react;

public interface ReactHost {
}
