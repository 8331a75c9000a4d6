/*
 * Hosts the sound meter screen and guards its microphone access. onCreate sets the toolbar and
 * finds the meter fragment already placed in the layout. onResume checks the record-audio
 * permission each time the screen comes to the front, and either explains the need first or asks
 * directly. A refusal by any route (the dialog's No, cancelling it, or the system result) shows a
 * toast and closes the screen. The toolbar's Zero, Reset and Pause/Resume items forward to the
 * fragment, and pause swaps the item's icon and title to match the fragment's state.
 */
package com.alrivo.ui.noise;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.alrivo.R;
import com.alrivo.helpers.IconHelper;
import com.alrivo.ui.BaseActivity;

public class SoundMeterActivity extends BaseActivity
{
	// -- MEMBER VARIABLES -------------------------------------------------------------------------

	private static final int MENU_CLEAR = 0;
	/**
	 * Ids are matched in onOptionsItemSelected before the base class sees them, so an id equal to
	 * one the base menu uses would be caught here first.
	 */
	private static final int MENU_ZERO = 1;
	private static final int MENU_PAUSE = 2;

	/**
	 * Set once in onCreate; every menu action calls it without a null check, so the layout must
	 * hold this fragment type under that id.
	 */
	private SoundMeterFragment soundFragment;
	/**
	 * Only set once the options menu has been built; the pause handler relies on it to relabel the
	 * item.
	 */
	private MenuItem menuPauseResume;

	// -- ACTIVITY AND LIFECYCLE METHODS -----------------------------------------------------------

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sound_meter_activity);
		configureToolbar(getString(R.string.btn_noise_meter));

		FragmentManager manager = getSupportFragmentManager();
		// The cast throws if a different fragment type sits in that slot.
		soundFragment = (SoundMeterFragment)manager.findFragmentById(R.id.fragment_dashboard);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Because this runs on every resume, coming back to the screen after the permission dialog
		// checks access again.
		if(ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)
		{
			// This is true when the user refused before but has not chosen to stop being asked, so
			// the reason is shown first.
			if(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO))
				showPermissionDialog();
			else
				requestPermissions();
		}
	}

	// -- PERMISSIONS ------------------------------------------------------------------------------

	// Permission requests
	private static final int PERMISSION_GRANTED_AUDIO = 10;

	// Make permission request to user
	protected void showPermissionDialog()
	{
		// Yes leads on to the system request, while No or cancelling the dialog both end the
		// screen.
		new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert)
			.setTitle(R.string.permission_request_audio_title)
			.setMessage(R.string.permission_request_audio)
			.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) { requestPermissions(); }
			})
			.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) { onPermissionDenied(); }
			})
			.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) { onPermissionDenied(); }
			})
			.setIcon(android.R.drawable.ic_dialog_alert)
			.show();
	}

	// Add request for needed permissions
	protected void requestPermissions()
	{
		// The answer arrives in onRequestPermissionsResult under this request code.
		ActivityCompat.requestPermissions(this,
			new String[] { Manifest.permission.RECORD_AUDIO },
			PERMISSION_GRANTED_AUDIO);
	}

	// Permission not granted
	protected void onPermissionDenied()
	{
		Toast.makeText(this, R.string.permission_denied_audio, Toast.LENGTH_LONG).show();
		finish();
	}

	// -- PERMISSION RESULTS -----------------------------------------------------------------------

	// Handle callback with user's response to the audio permission request
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		if(requestCode == PERMISSION_GRANTED_AUDIO)
		{
			// An empty result array is treated as a refusal. A grant needs no handling here,
			// because the fragment starts itself when it resumes.
			if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)
				onPermissionDenied();
		}
	}

	// -- MENU METHODS -----------------------------------------------------------------------------

	public boolean onCreateOptionsMenu(Menu menu)
	{
		super.onCreateOptionsMenu(menu);
		// Drop item 11 added by the base menu
		menu.removeItem(11);
		// Items are added as Zero, Reset, Pause, and each is forced into the toolbar.
		menu.add(Menu.NONE, MENU_ZERO, Menu.NONE, "Zero")
			.setIcon(IconHelper.getToolbarIcon(R.drawable.ic_adjust_black_24dp))
			.setAlphabeticShortcut('z')
			.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		menu.add(Menu.NONE, MENU_CLEAR, Menu.NONE, "Reset")
			.setIcon(IconHelper.getToolbarIcon(R.drawable.ic_clear_black_24dp))
			.setAlphabeticShortcut('r')
			.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		// The reference is kept before setShowAsAction, which returns void and so cannot end the
		// chain.
		menuPauseResume = menu.add(Menu.NONE, MENU_PAUSE, Menu.NONE, "Pause")
			.setIcon(IconHelper.getToolbarIcon(R.drawable.ic_pause_black_24dp))
			.setAlphabeticShortcut('p');
		menuPauseResume.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch(item.getItemId())
		{
			case MENU_CLEAR:
				soundFragment.clear();
				return true;
			case MENU_ZERO:
				soundFragment.zero();
				return true;
			case MENU_PAUSE:
				// The label follows the fragment's own flag, not the current title. For example,
				// if the fragment paused itself, the first tap resumes it and the item stays
				// "Pause".
				if(soundFragment.isPaused())
				{
					soundFragment.resumeMeter();
					menuPauseResume.setIcon(IconHelper.getToolbarIcon(R.drawable.ic_pause_black_24dp));
					menuPauseResume.setTitle("Pause");
				}
				else
				{
					soundFragment.pauseMeter();
					menuPauseResume.setIcon(IconHelper.getToolbarIcon(R.drawable.ic_play_arrow_black_24dp));
					menuPauseResume.setTitle("Resume");
				}
				return true;
		}
		// Any id not matched above, including those of the base menu, goes to the base class.
		return super.onOptionsItemSelected(item);
	}
}
