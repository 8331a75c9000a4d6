/*
 * Shows the strobe layout under a toolbar titled with the light_strobe string, and removes the
 * item with id 11 from the menu that BaseActivity builds.
 */
package com.alrivo.ui.strobe;

import android.os.Bundle;
import android.view.Menu;

import com.alrivo.R;
import com.alrivo.ui.BaseActivity;

public class StrobeActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.strobe_view);

    configureToolbar(getString(R.string.light_strobe));
  }


  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    super.onCreateOptionsMenu(menu);
    menu.removeItem(11);
    return true;
  }

}
