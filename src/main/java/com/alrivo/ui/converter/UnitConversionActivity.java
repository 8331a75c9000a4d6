/*
 * Hosts the unit converter screen by inflating its layout and passing a string resource's text to
 * configureToolbar as the toolbar title.
 */
package com.alrivo.ui.converter;

import android.os.Bundle;

import com.alrivo.R;
import com.alrivo.ui.BaseActivity;

public class UnitConversionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.unit_conversion);

        configureToolbar(getString(R.string.btn_unit_conversion));
    }
}
