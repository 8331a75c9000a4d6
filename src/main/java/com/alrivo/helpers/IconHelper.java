/*
 * Loads drawables tinted with a color resource, with a shortcut that uses the application context
 * and the toolbar text color.
 */
package com.alrivo.helpers;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.alrivo.R;
import com.alrivo.VRApplication;

public class IconHelper {

    public static Drawable getIcon(Context context, int drawableId, int colorId) {
        // mutate gives this drawable its own state, so the color filter does not tint other uses
        // of the same resource.
        Drawable drawable = ContextCompat.getDrawable(context, drawableId).mutate();
        drawable.setColorFilter(ContextCompat.getColor(context, colorId), PorterDuff.Mode.SRC_ATOP);
        return drawable;
    }

    public static Drawable getToolbarIcon(int drawableId) {
        return getIcon(VRApplication.getApplication().getApplicationContext(), drawableId, R.color.toolbar_text_color);
    }
}
