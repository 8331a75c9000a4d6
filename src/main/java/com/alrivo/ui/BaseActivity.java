package com.alrivo.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.alrivo.R;
import com.alrivo.VRApplication;
import com.alrivo.ui.calculator.UnitsActivity;

/**
 * Base for screens with the vr_toolbar layout. It applies the stored toolbar color and logo and
 * adds the Units menu item.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public static final int MENU_UNITS_ID = 11;

    /**
     * Logo width is the action bar height times this value, truncated to int. For example, 56 px
     * gives 89 px.
     */
    static final double LOGO_RATIO = 1.60;

    // Menu (available across all activities, included among actionitem)
    public Menu menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses call super.onCreate before setContentView, so the toolbar may not exist yet
        // here. onResume applies the theme again once the layout is present and after any change
        // made in settings.
        overrideTheme();

        VRApplication application = (VRApplication) getApplication();
    }

    protected void configureToolbar(String title) {
        configureToolbar(title, true);
    }

    /**
     * The layout must contain vr_toolbar with ab_title and ab_logo, so call this after
     * setContentView. The title goes into ab_title, and the action bar title is set to null so it
     * is not drawn twice.
     */
    protected void configureToolbar(String title, boolean canGoUp) {
        //get toolbar height
        final TypedArray styledAttributes = getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        int mActionBarSize = (int) styledAttributes.getDimension(0, 0);
        styledAttributes.recycle();

        // Fix toolbar title
        Toolbar toolbar = findViewById(R.id.vr_toolbar);
        TextView tvTitle = toolbar.findViewById(R.id.ab_title);
        ImageView ivLogo = toolbar.findViewById(R.id.ab_logo);
        ViewGroup.LayoutParams params = ivLogo.getLayoutParams();
        params.width = (int) (mActionBarSize*LOGO_RATIO);

        tvTitle.setText(title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);

        // Set for up button
        getSupportActionBar().setDisplayHomeAsUpEnabled(canGoUp);
        getSupportActionBar().setDisplayShowHomeEnabled(canGoUp);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume(){
        super.onResume();
        overrideTheme();
    }

    protected void overrideTheme() {
        Toolbar toolbar = findViewById(R.id.vr_toolbar);
        SharedPreferences prefs =
                PreferenceManager.getDefaultSharedPreferences(getApplication());
        String toolbarColorValue = prefs.getString(EditPreferences.KEY_TOOLBAR_COLOR, "");

        int defaultColor = ContextCompat.getColor(this, R.color.colorPrimary);
        int toolbarColor;
        if (TextUtils.isEmpty(toolbarColorValue)) {
            toolbarColor = defaultColor;
        } else {
            try {
                toolbarColor = Color.parseColor(toolbarColorValue);
                // The light toolbar theme is applied only when a custom color parses.
                setTheme(R.style.ToolbarThemeLight);
            } catch (IllegalArgumentException e) {
                toolbarColor = defaultColor;
                Toast.makeText(this, getString(R.string.toast_invalid_color, toolbarColorValue), Toast.LENGTH_SHORT).show();
            }
        }
        if (toolbar != null) {
            try {
                toolbar.setBackgroundColor(toolbarColor);
                // The status bar uses the toolbar color darkened to 80%.
                getWindow().setStatusBarColor(manipulateColor(toolbarColor, 0.80f));
            } catch (IllegalArgumentException e) {
                Toast.makeText(this, getString(R.string.toast_invalid_color, toolbarColorValue), Toast.LENGTH_SHORT).show();
            }

            // Override the logo.
            String logoChoice =
                    prefs.getString(EditPreferences.KEY_LOGO_CHOICE, "");
            // An empty choice (the "Logo" entry) and an unknown value both show logo_sm.
            int logoId = R.drawable.logo_sm;
            if ("icon".equals(logoChoice)) {
                logoId = R.mipmap.ic_launcher_round;
            } else if ("iconfg".equals(logoChoice)) {
                logoId = R.drawable.logo_foreground;
            } else if ("iconfgc".equals(logoChoice)) {
                logoId = R.drawable.logo_foreground_cropped;
            }

            ImageView mandalaLogo = findViewById(R.id.ab_logo);
            mandalaLogo.setImageDrawable(ContextCompat.getDrawable(this, logoId));
        }
    }

    /**
     * Scales RGB by factor and keeps alpha. For example, (200,100,50) at 0.8 gives (160,80,40).
     * Factors above 1 are capped at 255 per channel.
     */
    public static int manipulateColor(int color, float factor) {
        int a = Color.alpha(color);
        int r = Math.round(Color.red(color) * factor);
        int g = Math.round(Color.green(color) * factor);
        int b = Math.round(Color.blue(color) * factor);
        return Color.argb(a,
                Math.min(r,255),
                Math.min(g,255),
                Math.min(b,255));
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // save the menu so we can access it later to dynamically change menu items
        this.menu = menu;

        // Subclass menu ids must differ from MENU_UNITS_ID, which is 11, or their items would be
        // routed here.
        menu.add(Menu.NONE, MENU_UNITS_ID, Menu.NONE, "Units")
                .setIcon(R.drawable.units)
                .setAlphabeticShortcut('u')
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                // If we are already on MainMenuActivity, we don't want to go back to
                // BaseActivity. Consume the Home button press and do nothing.
                if (this instanceof MainMenuActivity) {
                    return true; // Consume the event
                }
                // For all other activities, navigate up to their parent.
                finish(); // Use finish() for "up" behavior
                return true; // Consume the event
            case MENU_UNITS_ID:
                Intent intent = new Intent(this, UnitsActivity.class);
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * Opens corresponding Android Activity or Fragment for this Activity.
     * @param intent
     */
    public void openActivityOrFragment(Intent intent) {
        startActivity(intent);
    }

    /**
     * Builds a fragment arguments bundle from this activity intent, extracting the URI and any
     * other known parameters into the fragment args.
     * @param intent
     * @return the corresponding arguments bundle
     */
    static public Bundle intentToFragmentArguments(Intent intent) {
        Bundle arguments = new Bundle();
        if (intent == null) {
            return arguments;
        }

        final Uri data = intent.getData();
        if (data != null) {
            arguments.putParcelable("_uri", data);
        }

        final Bundle extras = intent.getExtras();
        if (extras != null) {
            arguments.putAll(intent.getExtras());
        }

        return arguments;
    }
}
