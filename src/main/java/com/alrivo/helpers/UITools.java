/*
 * Answers device and screen questions for the tool screens: whether a microphone is present,
 * whether the device's natural orientation is landscape, and which requested orientation locks the
 * screen in its current rotation. The last two combine the display's rotation with the
 * configuration's orientation.
 */
package com.alrivo.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.view.Surface;

/**
 * Device and screen facts the tool screens need.
 */
public class UITools {

    public static boolean hasMicrophone(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_MICROPHONE);
    }

    /** Whether the device's natural orientation (rotation 0) is landscape. */
    public static boolean landscapeByDefault(Activity activity) {
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        boolean landscape = isLandscape(activity);
        boolean turned = rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
        // Example: a landscape-natural tablet at rotation 0 is landscape and not turned, so true;
        // at rotation 90 it is portrait and turned, so false != true is still true. A phone at
        // rotation 0 is portrait and not turned, so false.
        return landscape != turned;
    }

    public static boolean isLandscape(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** The requested orientation that keeps the display as it is rotated now. */
    public static int currentOrientationFromRotation(Activity activity) {
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        if (landscapeByDefault(activity)) {
            // Rotations count from the natural landscape.
            rotation = (rotation + 1) % 4;
        }
        switch (rotation) {
            case Surface.ROTATION_90:
                return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            case Surface.ROTATION_180:
                return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
            case Surface.ROTATION_270:
                return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            // ROTATION_0 lands here.
            default:
                return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
    }
}
