/*
 * Opens the calculator menu screen: it loads the calculator_menu layout and sets the toolbar
 * title.
 */
package com.alrivo.ui.calculator;

import android.os.Bundle;

import com.alrivo.R;
import com.alrivo.ui.BaseActivity;

public class CalculatorMenuActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calculator_menu);
        configureToolbar(getString(R.string.calculator_options));
    }
}
