/*
 * Shows the shock calculator layout and finds the ShockCalculatorFragment that the layout places
 * under fragment_dashboard. It adds a Clear action that is always shown and that empties the
 * fragment's fields.
 */
package com.alrivo.ui.calculator;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.alrivo.R;
import com.alrivo.helpers.IconHelper;
import com.alrivo.ui.BaseActivity;

/**
 * Screen hosting the shock calculator fragment, with a Clear item that empties its fields.
 */
public class ShockCalculatorActivity extends BaseActivity {
    /**
     * Id of the Clear item; onOptionsItemSelected matches on it.
     */
    private static final int MENU_CLEAR = 0;

    private ShockCalculatorFragment calculatorFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shock_calculator);
        configureToolbar(getString(R.string.btn_shock_calculator));
        // Works only after setContentView has created the fragment; the cast requires the layout's
        // fragment to be a ShockCalculatorFragment.
        calculatorFragment = (ShockCalculatorFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_dashboard);
        // Its spinners fire on the first layout and their handlers need the context.
        calculatorFragment.setContext(this);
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
            // True marks the click as handled, so it is not passed on to super.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
