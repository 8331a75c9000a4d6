/*
 * Shows the connect_info layout in a cancelable alert dialog. create() is the package's factory,
 * and the public no-argument constructor lets the fragment manager recreate the dialog, for
 * example after a configuration change.
 */
package com.alrivo.ui.remote;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.alrivo.databinding.ConnectInfoBinding;

/**
 * About dialog of remote access: the connect_info content with an OK button.
 */
public class ConnectInfoDialogFragment extends DialogFragment {

	static ConnectInfoDialogFragment create() {
		return new ConnectInfoDialogFragment();
	}

	public ConnectInfoDialogFragment() {}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		ConnectInfoBinding binding = ConnectInfoBinding.inflate(LayoutInflater.from(getActivity()));
		return new AlertDialog.Builder(getActivity())
				.setView(binding.getRoot())
				.setCancelable(true)
				.setPositiveButton(android.R.string.ok, (dialog, which) -> {
				})
				.create();
	}
}
