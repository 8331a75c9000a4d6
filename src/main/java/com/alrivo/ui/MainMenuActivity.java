/*
 * Top-level screen: shows the logo toolbar without an up button and offers Settings and Products
 * entries that open EditPreferences or ProductsActivity. It relies on BaseActivity for theming and
 * the Units entry, which it removes.
 */
package com.alrivo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;

import com.alrivo.R;
import com.alrivo.helpers.IconHelper;
import com.alrivo.ui.products.ProductsActivity;

public class MainMenuActivity extends BaseActivity {
    // Main menu options
    private static final int MENU_SETTINGS = 0;
    private static final int MENU_PRODUCTS = 2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enabled before setContentView() so vector drawables in the inflated layout can load
        // through AppCompat.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        setContentView(R.layout.main_menu);
        findViewById(R.id.ab_logo).setVisibility(View.VISIBLE);
        // A null title and false leave the title blank and hide the up button.
        configureToolbar(null, false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Order 10 against Menu.NONE (0) puts Products before Settings.
        menu.add(Menu.NONE, MENU_SETTINGS, 10, getString(R.string.str_menu_settings))
                .setIcon(IconHelper.getToolbarIcon(R.drawable.ic_settings_black_24dp))
                .setAlphabeticShortcut('s')
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menu.add(Menu.NONE, MENU_PRODUCTS, Menu.NONE, getString(R.string.menu_vr_products))
                .setIcon(R.drawable.local_mall)
                .setAlphabeticShortcut('p')
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        super.onCreateOptionsMenu(menu);
        // BaseActivity.onCreateOptionsMenu adds a Units item; removing it here leaves only the two
        // entries above.
        menu.removeItem(MENU_UNITS_ID);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case MENU_SETTINGS:
                Intent intent = new Intent(this, EditPreferences.class);
                startActivity(intent);
                return true;
            case MENU_PRODUCTS:
                startActivity(new Intent(this, ProductsActivity.class));
                return true;
            default:
                // Other ids, including Home, go to BaseActivity, which consumes Home on this
                // screen without finishing it.
                return super.onOptionsItemSelected(item);
        }
    }
}
