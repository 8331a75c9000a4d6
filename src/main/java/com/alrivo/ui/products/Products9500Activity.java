/*
 * Shows a product detail screen with its own layout, a fixed toolbar title and the base menu.
 */
package com.alrivo.ui.products;

import android.os.Bundle;
import android.view.Menu;

import com.alrivo.R;
import com.alrivo.ui.BaseActivity;

public class Products9500Activity extends BaseActivity
{
	// -- ACTIVITY AND LIFECYCLE METHODS -----------------------------------------------------------

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.products_9500);
		configureToolbar("VR9700/VR10500");
	}

	public boolean onCreateOptionsMenu(Menu menu)
	{
		super.onCreateOptionsMenu(menu);
		// Drop item 11 added by the base menu
		menu.removeItem(11);
		// Returning true lets the trimmed menu be displayed.
		return true;
	}
}
