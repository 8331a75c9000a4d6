/*
 * Strobe settings screen: a hertz field tied to a 0–30 seek bar, checkboxes for camera, screen and
 * legacy LED, and two buttons that launch FlashingStrobeActivity. onCreateView binds the views,
 * wires the listeners and then loads saved values; onStop writes them back to the same preferences
 * file. onResume requests camera permission when it is missing, first showing a rationale dialog
 * where the system advises it. A denial unchecks and disables the camera and legacy boxes.
 */
package com.alrivo.ui.strobe;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.alrivo.R;

public class StrobeFragment extends Fragment {

	/**
	 * The preferences file name and keys shared by loadDefaults and saveDefaults. Renaming any of
	 * them loses the settings saved under the old name.
	 */
	private static final String STROBE_PREFS_NAME = "Strobe_Preferences";
	private static final String PREFNAME_HERTZ = "Hertz";
	private static final String PREFNAME_CAMERA = "Camera";
	private static final String PREFNAME_SCREEN = "Screen";
	private static final String PREFNAME_LEGACY_FLASH = "Legacy_LED";

	//
	// Default values
	//
	private static final int DEFAULT_HERTZ = 20;
	/**
	 * Used only when nothing has been saved yet.
	 */
	private static final boolean DEFAULT_CAMERA = true;
	private static final boolean DEFAULT_SCREEN = true;
	private static final boolean DEFAULT_LEGACY = false;

    /**
     * Request code that onRequestPermissionsResult matches to know the answer is for the camera.
     */
    private static final int PERMISSION_GRANTED_CAMERA = 11;



	EditText text;

	CheckBox cbCamera, cbScreen, cbLegacy;
	SeekBar seeker;
	Button btnStart, btnFlashlight;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_strobe, container, false);

        cbCamera = (CheckBox) view.findViewById(R.id.check_flash);
		cbScreen = (CheckBox) view.findViewById(R.id.check_screen);
        cbLegacy = (CheckBox) view.findViewById(R.id.check_legacy_led);
        btnStart = (Button) view.findViewById(R.id.btnStart);
        btnFlashlight = (Button) view.findViewById(R.id.btnFlashlight);
		seeker = (SeekBar) view.findViewById(R.id.seek_bar);
        text = (EditText) view.findViewById(R.id.txt_hertz);

		// Listeners are wired before loadDefaults, so the checkbox changes and seek-bar progress
		// it sets reach cbListener and the text updater.
		setupEvents(view);

		loadDefaults();
		return view;
	}

    @Override
    public void onResume() {
        super.onResume();

        // Checked on every resume, because the permission can be revoked while the app is away.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    getActivity(), Manifest.permission.CAMERA)) {
                showPermissionDialog();
            } else {
                requestPermissions();
            }
        } else {
            // Re-enabled here because an earlier denial may have disabled them.
            cbCamera.setEnabled(true);
            cbLegacy.setEnabled(true);
        }
    }

	@Override
	public void onStop() {
		saveDefaults();
		super.onStop();
	}

    /**
     * Yes requests the permission; No follows the same path as a denial.
     */
    protected void showPermissionDialog() {
        new AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Dialog_Alert)
                .setTitle(R.string.permission_request_camera_title)
                .setMessage(R.string.permission_request_camera)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        requestPermissions();
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        onPermissionDenied();
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    protected void requestPermissions() {
        requestPermissions(new String[] { Manifest.permission.CAMERA },
                PERMISSION_GRANTED_CAMERA);
    }

    protected void onPermissionDenied() {
        Toast.makeText(getActivity(), R.string.permission_denied_camera, Toast.LENGTH_LONG).show();
        // Unchecking as well as disabling keeps Start from sending a camera flag without the
        // permission.
        cbCamera.setEnabled(false);
        cbCamera.setChecked(false);
        cbLegacy.setEnabled(false);
        cbLegacy.setChecked(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_GRANTED_CAMERA) {
            // An empty grantResults means the request was cancelled, which is handled like a
            // denial.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                cbCamera.setEnabled(true);
                cbCamera.setChecked(true); // This was enabled by default
                cbLegacy.setEnabled(true);
            } else { // Permission was denied or request was cancelled
                onPermissionDenied();
            }
        }
    }

	private void setupEvents(View view)
	{
		view.findViewById(R.id.btnStart).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				// Sent as typed. An empty or non-numeric string becomes hertz 0 in
				// FlashingStrobeActivity, which gives steady light.
				String hz = text.getText().toString();

				Intent intent = new Intent(getActivity(), FlashingStrobeActivity.class);
				intent.putExtra(FlashingStrobeActivity.EXTRA_FLASHING_STROBE_HERTZ, hz);
				if(cbCamera.isChecked()) {
					intent.putExtra(FlashingStrobeActivity.EXTRA_FLASH_CAMERA, true);
				}

				if(cbScreen.isChecked()) {
					intent.putExtra(FlashingStrobeActivity.EXTRA_FLASH_SCREEN, true);
				}

				if(cbLegacy.isChecked()) {
					intent.putExtra(FlashingStrobeActivity.EXTRA_FLASH_LEGACY, true);
				}

				startActivity(intent);
			}
		});

		btnFlashlight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Needs camera or screen. Legacy alone does nothing, because it only changes how
				// the camera is driven.
				if(!cbCamera.isChecked() && !cbScreen.isChecked()) {
					return;
				}

				Intent intent = new Intent(getActivity(), FlashingStrobeActivity.class);
				intent.putExtra(FlashingStrobeActivity.EXTRA_FLASHING_STROBE_HERTZ, "0");
				if(cbCamera.isChecked()) {
					intent.putExtra(FlashingStrobeActivity.EXTRA_FLASH_CAMERA, true);
				}

				if(cbScreen.isChecked()) {
					intent.putExtra(FlashingStrobeActivity.EXTRA_FLASH_SCREEN, true);
				}

				if(cbLegacy.isChecked()) {
					intent.putExtra(FlashingStrobeActivity.EXTRA_FLASH_LEGACY, true);
				}

				startActivity(intent);
			}
		});

		// Attached only to the camera and screen boxes, because legacy is not a flash method by
		// itself.
		final CompoundButton.OnCheckedChangeListener cbListener = new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
			    // Start is enabled if either of the flash methods is checked
				btnStart.setEnabled(cbCamera.isChecked() || cbScreen.isChecked());
				btnFlashlight.setEnabled(cbCamera.isChecked() || cbScreen.isChecked());
			}
		};

		cbCamera.setOnCheckedChangeListener(cbListener);
		cbScreen.setOnCheckedChangeListener(cbListener);

		// Seek bar
		seeker.setMax(30);

		seeker.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				text.setText(Integer.toString(progress));
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				// The field is locked while dragging, so typed input can't compete with the
				// slider.
				text.setEnabled(false);
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				text.setEnabled(true);
			}
		});

		text.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View view, int keyCode, KeyEvent event) {
				// Acts only on Enter key-up. Returning false in every case lets the EditText still
				// handle the key.
				if(event.getKeyCode() == KeyEvent.KEYCODE_ENTER &&
						event.getAction() == KeyEvent.ACTION_UP) {
					try {
						seeker.setProgress(
								Integer.parseInt(text.getText().toString()));
					} catch(NumberFormatException e) {
						return false;
					}
				}
				return false;
			}
		});
	}

	private void loadDefaults() {
		// Mode 0 is Context.MODE_PRIVATE.
		SharedPreferences prefs = getActivity().getSharedPreferences(
				STROBE_PREFS_NAME, 0);

		// Load defaults or saved values
		int hertz = prefs.getInt(PREFNAME_HERTZ, DEFAULT_HERTZ);
		boolean check_camera = prefs.getBoolean(PREFNAME_CAMERA, DEFAULT_CAMERA);
		boolean screen = prefs.getBoolean(PREFNAME_SCREEN, DEFAULT_SCREEN);
		boolean legacy_flash = prefs.getBoolean(PREFNAME_LEGACY_FLASH, DEFAULT_LEGACY);

		// Populate view
		setHertz(hertz);

		cbCamera.setChecked(check_camera);
		cbScreen.setChecked(screen);
		cbLegacy.setChecked(legacy_flash);
	}

	private void saveDefaults() {
		SharedPreferences prefs = getActivity().getSharedPreferences(
				STROBE_PREFS_NAME, 0);

		SharedPreferences.Editor editor = prefs.edit();
		try {
			// A non-numeric hertz keeps the stored hertz; the checkbox states are stored still.
			editor.putInt(PREFNAME_HERTZ, Integer.parseInt(text.getText().toString()));
		} catch (NumberFormatException e) {

		}
		editor.putBoolean(PREFNAME_CAMERA, cbCamera.isChecked());
		editor.putBoolean(PREFNAME_SCREEN, cbScreen.isChecked());
		editor.putBoolean(PREFNAME_LEGACY_FLASH, cbLegacy.isChecked());
		// commit writes to disk before returning, so the values are stored before onStop
		// completes.
		editor.commit();
	}

	/**
	 * Update the shown views with the new values
	 * @param hertz
	 */
	private void setHertz(int hertz) {
		// Text first, then progress. A saved value above 30 is clamped by the bar, and
		// onProgressChanged then overwrites the text with the clamped value.
		text.setText(Integer.toString(hertz));
		seeker.setProgress(hertz);
	}

}
