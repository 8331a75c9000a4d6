/*
 * Hosts the accelerometer fragment under a toolbar and routes toolbar actions to it. Zero and
 * Reset are passed straight to the fragment. The rotate action briefly lets the sensor choose the
 * orientation, then counts a message down on a Handler and locks whatever orientation the screen
 * is in when the count ends.
 */
package com.alrivo.ui.accelerometer;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.alrivo.R;
import com.alrivo.helpers.IconHelper;
import com.alrivo.helpers.UITools;
import com.alrivo.ui.BaseActivity;

public class AccelerometerActivity extends BaseActivity {
  /**
   * Menu item ids; they double as the switch cases in onOptionsItemSelected.
   */
  private static final int MENU_ZERO      = 0;
  private static final int MENU_RESET     = 1;
  private static final int MENU_ROTATE    = 2;

  private static final int ONE_SECOND  = 1000;
  /**
   * Seconds during which rotation stays unlocked after the rotate action.
   */
  private static final int ROTATE_MESSAGE_DURATION  = 2;

  private AccelerometerFragment accelFragment;
  private Handler rotateMessageHandler;
  private Toast rotateMessageToast;
  /**
   * Shared between onOptionsItemSelected, which sets it, and DecrementRotateMessage, which counts
   * it down.
   */
  private int rotateMessageSecondsRemaining = 0;

  // counts the rotation message down once a second, then locks the current orientation
  private Runnable DecrementRotateMessage = new Runnable() {
    @Override
    public void run() {
      // Trace with a start of 2: after one second 2 is above 1, so the text becomes 1 second and
      // the runnable reposts itself; after the next second the value is 1, so the toast is
      // cancelled and the orientation is locked, giving two seconds of free rotation in all.
      if(rotateMessageSecondsRemaining <= 1) {
        rotateMessageToast.cancel();
        setRequestedOrientation(UITools.currentOrientationFromRotation(AccelerometerActivity.this));
      } else {
        rotateMessageToast.setText("Rotation is enabled for " + (--rotateMessageSecondsRemaining) + " seconds");
        rotateMessageHandler.postDelayed(DecrementRotateMessage, ONE_SECOND);
      }
    }
  };

  private Runnable LockRotation = new Runnable() {
    @Override
    public void run() {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
    }
  };

  @Override protected void onCreate(Bundle icicle) {
    super.onCreate(icicle);
    setContentView(R.layout.accelerometer);
    configureToolbar(getString(R.string.accelerometer));

    rotateMessageHandler = new Handler();
    // The fragment is declared in the layout, so it exists once setContentView has run.
    accelFragment = (AccelerometerFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_dashboard);
    // Locks the orientation the screen has on entry, so sensor rotation only happens through the
    // rotate action.
    setRequestedOrientation(UITools.currentOrientationFromRotation(this));
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    super.onCreateOptionsMenu(menu);
    menu.add(Menu.NONE, MENU_ZERO, Menu.NONE, "Zero")
        .setIcon(IconHelper.getToolbarIcon(R.drawable.ic_adjust_black_24dp))
        .setAlphabeticShortcut('z')
        .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

    menu.add(Menu.NONE, MENU_RESET, Menu.NONE, "Reset")
        .setIcon(IconHelper.getToolbarIcon(R.drawable.ic_clear_black_24dp))
        .setAlphabeticShortcut('r')
        .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    switch (item.getItemId()) {
      case MENU_ZERO:
        accelFragment.zero();
        return true;

      case MENU_RESET:
        accelFragment.reset();
        return true;

      case MENU_ROTATE:
        // Sets the counter before posting the countdown, because DecrementRotateMessage reads it
        // one second later.
        rotateMessageSecondsRemaining = ROTATE_MESSAGE_DURATION;
        rotateMessageToast = Toast.makeText(getApplicationContext(), "Rotation is enabled for " + ROTATE_MESSAGE_DURATION + " seconds", Toast.LENGTH_SHORT);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        rotateMessageHandler.postDelayed(DecrementRotateMessage, ONE_SECOND);
        return true;

      default:
        return super.onOptionsItemSelected(item);
    }
  }
}
