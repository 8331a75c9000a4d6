/*
 * Builds a cancelable help dialog from the connect_help layout. OK only closes it, and the other
 * button opens the system's advanced wifi (IP) settings screen. Other classes in this package get
 * an instance through the package-private create() factory.
 */
package com.alrivo.ui.remote;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.alrivo.R;

public class ConnectHelpDialogFragment extends DialogFragment {
    private static final int MESSAGE_LAYOUT = R.layout.connect_help;

	static ConnectHelpDialogFragment create() {
		return new ConnectHelpDialogFragment();
	}
	/**
	 * The framework recreates fragments through a public no-argument constructor after a
	 * configuration change or process restore.
	 */
	public ConnectHelpDialogFragment() {}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The parent is null because AlertDialog supplies its own container for the custom view.
		View messageContainer = LayoutInflater.from(getActivity()).inflate(MESSAGE_LAYOUT, null);

		AlertDialog.Builder builder =
			new AlertDialog.Builder(getActivity())
				.setView(messageContainer)
				.setCancelable(true)
				.setPositiveButton(android.R.string.ok, (dialog, which) -> {
				})
				.setNegativeButton(R.string.advanced_wifi_settings,
					(dialog, which) -> startActivity(new Intent(Settings.ACTION_WIFI_IP_SETTINGS)));

		return builder.create();
	}
}
