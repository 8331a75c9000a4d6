/*
 * Shows the units_activity layout as its content after BaseActivity's onCreate runs.
 */
package com.alrivo.ui.calculator;

import android.os.Bundle;

import com.alrivo.R;
import com.alrivo.ui.BaseActivity;

public class UnitsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.units_activity);
    }
}
