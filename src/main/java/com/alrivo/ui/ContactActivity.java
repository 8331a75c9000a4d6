/*
 * Hosts the contact layout on top of BaseActivity and trims one item from the options menu that
 * the base class fills.
 */
package com.alrivo.ui;

import android.os.Bundle;
import android.view.Menu;

import com.alrivo.R;

public class ContactActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // This must come after super, which builds the menu; removeItem does nothing if no item
        // has id 11.
        menu.removeItem(11);
        return true;
    }

}
