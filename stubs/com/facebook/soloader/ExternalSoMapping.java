// Stand-in for React Native (its engine runs JavaScript in native code and is not served here):
// SoLoader's type for a mapping of native library names.
package com.facebook.soloader;

public interface ExternalSoMapping {
}
