package com.alrivo.ui.remote;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ShortcutManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.alrivo.R;
import com.alrivo.databinding.ServerEditDialogBinding;

/**
 * The edit server dialog
 */

public class EditServerDialogFragment extends DialogFragment {

    /**
     * Bundle keys written by newInstance and read by setupView and the click handlers. The
     * trailing note gives each value's type.
     */
    public static final String ARG_ACCESS_POINT = "ACCESSPOINT"; // bool
    public static final String ARG_NAME = "NAME"; // string
    public static final String ARG_SERIAL_NUMBER = "SERIALNUMBER"; // string
    public static final String ARG_ADDRESS = "IPADDRESS"; // string
    public static final String ARG_PORT = "PORT"; // int
    public static final String ARG_DESCRIPTION = "DESCRIPTION"; // string
    public static final String ARG_SAVED = "SAVED"; // bool
    public static final String ARG_ID = "SERVERID"; // string for the server's id.
    public static final String ARG_ICON = "ICONRESOURCE"; // int for the icon resource
    public static final String ARG_WIFI_SSID = "WIFISSID";
    public static final String ARG_WIFI_PSK = "WIFIPSK";
    private ServerEditDialogBinding binding;

    public interface EditServerDialogListener{
        /**
         * Called when a server has been edited.
         * @param name The server's friendly name.
         * @param serialNumber The server's 8 character serial number.
         * @param address The server's IP address or web address.
         * @param port The server's port number.
         * @param PSK The server's password
         * @param comments A description or comments accompanying the server entry.
         * @param isAccessPoint If the server is an access point or a web provider
         */
        void onSaveServerDetails(String name, String serialNumber, String address, int port,
                                 String PSK, String comments, boolean isAccessPoint);

        /**
         * Deletes the associated server
         * @param id The ID of the server in question.
         */
        void deleteServer(String id);

        /**
         * Pins a shortcut the home screen if possible
         * @param serverName The name of the server used to access the server
         * @param iconResource The drawable resource icon
         */
        void onPinShortcut(String serverName, String ssid, String url, String id, int iconResource);
    }

    /**
     * A null server leaves the fragment without arguments. That gives an empty form with no delete
     * button, and the pin button is never made visible.
     */
    public static EditServerDialogFragment newInstance(RemoteServer server ) {
        EditServerDialogFragment frag = new EditServerDialogFragment();
        if (server != null){
            Bundle args = new Bundle();
            args.putBoolean(ARG_ACCESS_POINT, server.getAccessPointMode());
            args.putString(ARG_NAME, server.mName);
            args.putString(ARG_SERIAL_NUMBER, server.mSerialNumber);
            args.putString(ARG_ADDRESS, server.mAddress);
            args.putInt(ARG_PORT, server.mPort);
            args.putString(ARG_DESCRIPTION, server.mDescription);
            args.putBoolean(ARG_SAVED, server.saved);
            args.putString(ARG_ID, server.mId);
            args.putInt(ARG_ICON, server.getIconResource());
            args.putString(ARG_WIFI_SSID, server.getWifiSSID());
            args.putString(ARG_WIFI_PSK, server.getWifiPSK());
            frag.setArguments(args);
        }

        return frag;
    }

    // Use this instance of the interface to deliver action events
    private EditServerDialogListener mListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        binding = ServerEditDialogBinding.inflate(getActivity().getLayoutInflater());
        ScrollView serverEditDialogView = binding.getRoot();

        // The pin button is made visible only on Android 8.0 and later, with arguments present,
        // and when the launcher supports pinned shortcuts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                getArguments() != null &&
                getContext() != null){
            ShortcutManager shortcutMgr = getContext().getApplicationContext().getSystemService(ShortcutManager.class);
            if (shortcutMgr != null){
                if (shortcutMgr.isRequestPinShortcutSupported()) {
                    binding.pinButton.setVisibility(View.VISIBLE);
                }
            }
        }

        if (getContext() != null &&
                getArguments() != null){
            // Falls back to the default icon when the arguments carry none.
            int iconResource = getArguments().getInt(ARG_ICON, RemoteServer.ICON_DEFAULT);
            binding.deviceIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), iconResource));
        }

        // Build the dialog and set up the button click handlers
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        setupView(serverEditDialogView);

        builder.setView(serverEditDialogView)
                .setPositiveButton(getString(R.string.btn_save), (dialog, id) -> onSaveClick())
                .setNegativeButton(getString(android.R.string.cancel), (dialog, id) -> onCancelClick());
        // Delete is offered only for servers already saved.
        if (getArguments() != null && getArguments().getBoolean(ARG_SAVED)) {
            builder.setNeutralButton(getString(R.string.btn_delete),
                    (dialog, which) -> mListener.deleteServer(getArguments().getString(ARG_ID)));
        }

        binding.pinButton.setOnClickListener(view -> {
            String serverName = binding.nameInput.getText().toString();
            // The address and port fields are rejoined so ParsedUrl can split out protocol, port
            // and path. Port 80 is dropped from the rebuilt URL.
            ParsedUrl url = new ParsedUrl(binding.addressInput.getText().toString() +
                    ":" + binding.portInput.getText().toString());
            if (TextUtils.isEmpty(serverName)){
                Toast.makeText(getContext(), R.string.toast_device_name_required, Toast.LENGTH_SHORT).show();
            }else if (TextUtils.isEmpty(url.getAddress())){
                Toast.makeText(getContext(), R.string.toast_address_required, Toast.LENGTH_SHORT).show();
            }else {
                // Reads the arguments unchecked. The button is made visible only when arguments
                // exist.
                // The link is built as RemoteServer.getUrl() builds it, so the shortcut finds its server.
                String link = new ParsedUrl("http://" + url.getAddress() + ":" + url.getPort()).getFullUrl();
                mListener.onPinShortcut(serverName, getArguments().getString(ARG_WIFI_SSID), link, getArguments().getString(ARG_ID), getArguments().getInt(ARG_ICON, RemoteServer.ICON_DEFAULT));
                Toast.makeText(getContext(), R.string.toast_shortcut_added, Toast.LENGTH_SHORT).show();
            }
        });

        binding.accessPointSwitch.setOnCheckedChangeListener((view, checked) -> onAccessPointSwitchClick());

        binding.showHideButton.setOnClickListener(view -> {
            // mShowPsk records whether the password is shown. Each click flips it along with the
            // transformation and the label.
            if (mShowPsk){
                binding.pskInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                binding.showHideButton.setText(R.string.show);
                mShowPsk = false;
            }else{
                binding.pskInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                binding.showHideButton.setText(R.string.hide);
                mShowPsk = true;
            }
        });
        // Every newly built dialog starts with the flag false.
        mShowPsk = false;


        // Create the AlertDialog object and return it
        return builder.create();
    }

    boolean mShowPsk;

    // Override the Fragment.onAttach() method to instantiate the EditServerDialogListener
    @Override
    public void onAttach(Context context) {
        // The host activity must implement EditServerDialogListener. Otherwise attaching fails at
        // once rather than on the first button press.
        super.onAttach(context);

        // Verify that the host activity implements the callback interface
        try {
            // Instantiate the EditServerDialogListener so we can send events to it
            mListener = (EditServerDialogListener) context;
        } catch (ClassCastException e) {
            // The context doesn't implement the interface, throw exception
            throw new ClassCastException(context.toString()
                    + " must implement EditServerDialogListener");
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // safety check
        Dialog dialog = getDialog();
        if (dialog != null) {
            // set the size of the dialog
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Sizes the window to full width each time the fragment starts. The height follows the
            // content.
            dialog.getWindow().setLayout(width, height);
        }
    }


    /**
     * Enables or disables the access-point-only fields to follow the switch.
     */
    void onAccessPointSwitchClick(){
        boolean enabled = binding.accessPointSwitch.isChecked();
        setAccessPointMode(enabled);
    }

    void onSaveClick(){
        int port;
        try{
            port = Integer.parseInt(binding.portInput.getText().toString());
        }catch(NumberFormatException e){
            // An empty or non-numeric port is saved as 80.
            port = 80;
        }

        String serial = binding.serialInput.getText().toString();
        // Any serial that is not exactly 8 characters is saved as empty.
        if (serial.length() != 8){
            serial = "";
        }

        mListener.onSaveServerDetails(
                binding.nameInput.getText().toString(),
                serial,
                binding.addressInput.getText().toString(),
                port,
                binding.pskInput.getText().toString(),
                binding.descriptionInput.getText().toString(),
                binding.accessPointSwitch.isChecked()
        );
        dismiss();
    }

    void onCancelClick(){
        this.dismiss();
    }

    //
    // Private helper methods
    //

    private void setupView(View rootView){
        Bundle args = getArguments();
        if (args != null){
            binding.nameInput.setText(args.getString(ARG_NAME));
            binding.serialInput.setText(args.getString(ARG_SERIAL_NUMBER));
            binding.pskInput.setText(args.getString(ARG_WIFI_PSK));
            binding.addressInput.setText(args.getString(ARG_ADDRESS));
            binding.descriptionInput.setText(args.getString(ARG_DESCRIPTION));

            boolean isAccessPoint = args.getBoolean(ARG_ACCESS_POINT);
            binding.accessPointSwitch.setChecked(isAccessPoint);
            setAccessPointMode(isAccessPoint);

            // A missing or zero port leaves the field empty rather than showing 0.
            int port = args.getInt(ARG_PORT, 0);
            if (port > 0){
                binding.portInput.setText(Integer.toString(port));
            }
        }
    }

    /**
     * Serial number and password apply only to access points. Otherwise they are disabled, not
     * cleared, so their text is still passed on save.
     */
    private void setAccessPointMode(boolean isAccessPoint){
        if (isAccessPoint) {
            binding.serialLabel.setEnabled(true);
            binding.serialInput.setEnabled(true);
            binding.pskLabel.setEnabled(true);
            binding.pskInput.setEnabled(true);
            binding.showHideButton.setEnabled(true);
        }else{
            binding.serialLabel.setEnabled(false);
            binding.serialInput.setEnabled(false);
            binding.pskLabel.setEnabled(false);
            binding.pskInput.setEnabled(false);
            binding.showHideButton.setEnabled(false);
        }
    }
}
