/*
 * Preference screen built from R.xml.preferences that also shows the app version and keeps the
 * toolbar-colour entry's title in step with its value. The activity registers itself as a
 * shared-preference listener in onCreate() and unregisters in onDestroy(). Changes made while it
 * exists therefore reach onSharedPreferenceChanged(), which has VRApplication apply Firebase
 * consent again.
 */
package com.alrivo.ui;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.alrivo.R;
import com.alrivo.VRApplication;
import com.alrivo.helpers.ArrayHelper;

public class EditPreferences extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Only a change to this key triggers the consent re-application.
     */
    private static final String PREF_KEY_USAGE_TRACKING = "enableUsageTrackingPref";
    private static final String TAG = "PreferencesActivity";

    public static final String KEY_TOOLBAR_COLOR = "toolbar_color";
    public static final String KEY_LOGO_CHOICE = "logo_choice";
    public static final String KEY_PROXY_MODE = "proxy_mode";

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.preferences);

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        sharedPref.registerOnSharedPreferenceChangeListener(this);

        // fill in version number
        String versionName = "";
        int versionCode = 0;
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        Preference appVersionPref = findPreference("app_version_display");
        // For example, versionName "2.1" and versionCode 14 give "v2.1 (build 14)"; if the package
        // lookup fails, the label is "v (build 0)".
        String versionLabel = String.format("v%s (build %d)", versionName, versionCode);
        appVersionPref.setSummary(versionLabel);

        // Update the toolbar preference label, whenever the value changes.
        Preference toolbarColorPref = findPreference(KEY_TOOLBAR_COLOR);
        // Sets the title to the base title plus the value in parentheses, e.g. " (#3F51B5)"; a
        // null or empty value leaves the base title alone.
        final ArrayHelper.Delegate<String> delegate = selectedValue -> {
            StringBuilder sb = new StringBuilder();
            sb.append(getString(R.string.pref_toolbar_color_title));
            sb.append(TextUtils.isEmpty(selectedValue) ? "" : " (" + selectedValue + ")");
            toolbarColorPref.setTitle(sb.toString());

        };
        // Returning true lets the new value be stored; the title uses newValue because this
        // listener runs before the stored value changes.
        findPreference(KEY_TOOLBAR_COLOR).setOnPreferenceChangeListener((preference, newValue) -> {
            delegate.perform(newValue == null ? null : newValue.toString());
            return true;
        });
        // Trigger this to show current value
        delegate.perform(pref.getString(KEY_TOOLBAR_COLOR, ""));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PreferenceManager.getDefaultSharedPreferences(this)
                .unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Check if the key is the one we care about
        if (key.equals(PREF_KEY_USAGE_TRACKING)) {
            Log.d(TAG, "Usage tracking preference changed. Re-applying Firebase consent.");
            // The preference has just been updated, so re-read it and apply it.
            if (getApplication() instanceof VRApplication) {
                ((VRApplication) getApplication()).applyFirebaseConsent();
            } else {
                Log.e(TAG, "Application class is not mApplication. Cannot apply consent.");
            }
        }
    }
}
