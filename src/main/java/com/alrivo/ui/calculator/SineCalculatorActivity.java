/*
 * Shows the sine calculator layout and finds the SineCalculatorFragment under fragment_dashboard.
 * It adds a Clear action that is always shown and that empties the fragment's fields.
 */
package com.alrivo.ui.calculator;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.alrivo.R;
import com.alrivo.helpers.IconHelper;
import com.alrivo.ui.BaseActivity;

/**
 * Screen hosting the sine calculator fragment, with a Clear item that empties its fields.
 */
public class SineCalculatorActivity extends BaseActivity {
    /**
     * Id of the Clear item, matched in onOptionsItemSelected.
     */
    private static final int MENU_CLEAR = 0;

    private SineCalculatorFragment calculatorFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sine_calculator);
        configureToolbar(getString(R.string.btn_sine_calculator));
        // The lookup must come after setContentView, and the layout's fragment must be a
        // SineCalculatorFragment or the cast throws.
        calculatorFragment = (SineCalculatorFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_dashboard);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_CLEAR, Menu.NONE, "Clear")
                .setIcon(IconHelper.getToolbarIcon(R.drawable.ic_clear_black_24dp))
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // Calling super keeps any items the base activity adds.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_CLEAR) {
            calculatorFragment.clearFields();
            // True consumes the click so super does not handle it.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
