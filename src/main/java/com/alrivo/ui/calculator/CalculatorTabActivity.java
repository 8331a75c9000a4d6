/*
 * Hosts the maximum-acceleration tool as two tabs, limits and mass calculator, through
 * CalculatorPagerAdapter. After a recreation it reuses the fragments the manager restored, so it
 * does not create duplicates. It tints the tab strip from the toolbar_color preference, and its
 * Save action calls limitsFragment.save(). LimitsChanged lets limit edits push a fresh total into
 * the calculator tab.
 */
package com.alrivo.ui.calculator;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.alrivo.R;
import com.alrivo.helpers.IconHelper;
import com.alrivo.ui.BaseMultiPaneActivity;

public class CalculatorTabActivity extends BaseMultiPaneActivity {
    public static final String TAG_CALCULATOR = "tab_calculator";
    public static final String TAG_LIMITS = "limits";
    private CalculatorPagerAdapter mAdapter;
    private CalculatorFragment calculatorFragment;
    private LimitsFragment limitsFragment;
    private MenuItem saveItem;

    private double sine = 0.0, random = 0.0, shock = 0.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calculator_tabs);
        configureToolbar(getString(R.string.max_accel_calc));

        // After a recreation the pager shows the restored fragments, so those are kept.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof LimitsFragment) limitsFragment = (LimitsFragment) restored;
            if (restored instanceof CalculatorFragment) calculatorFragment = (CalculatorFragment) restored;
        }
        if (limitsFragment == null) limitsFragment = new LimitsFragment();
        if (calculatorFragment == null) calculatorFragment = new CalculatorFragment();
        // The base context is used by the adapter only to look up tab titles.
        mAdapter = new CalculatorPagerAdapter(getSupportFragmentManager(), limitsFragment, calculatorFragment, getBaseContext());

        ViewPager pager = findViewById(R.id.pager);
        TabLayout tabs = findViewById(R.id.tabs);
        pager.setAdapter(mAdapter);
        tabs.setupWithViewPager(pager);
        // Zero elevation removes the action bar's drop shadow.
        getSupportActionBar().setElevation(0);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Apply the toolbar_color preference to the tab strip background
        if (findViewById(R.id.vr_toolbar) != null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplication());
            String colorVal = preferences.getString("toolbar_color", "");
            if(!TextUtils.isEmpty(colorVal)) {
                try {
                    int color = Color.parseColor(colorVal);
                    ((TabLayout)findViewById(R.id.tabs)).setBackgroundColor(color);
                } catch (IllegalArgumentException e) {
                    Toast.makeText(this, getString(R.string.toast_invalid_color, colorVal), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item is kept in a field because it has no id; onOptionsItemSelected matches it by
        // identity.
        saveItem = menu.add("Save");
        saveItem.setIcon(IconHelper.getToolbarIcon(R.drawable.ic_save_black_24dp)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        // Save is handled here; every other item falls through to the base activity.
        if (item == saveItem) {
            limitsFragment.save();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;

    }

    @Override
    public BaseMultiPaneActivity.FragmentReplaceInfo onSubstituteFragmentForActivityLaunch(String activityTag) {
        return null;
    }

    public void LimitsChanged() {
        // The fragment is assigned in onCreate, so this is null only before that. updateTotalMass
        // also needs the fragment's view to exist, since it writes through its bindings.
        if (calculatorFragment != null) {
            calculatorFragment.updateTotalMass();
        }
    }

    public void LimitsButtons(boolean bAdd) {
    }


}
