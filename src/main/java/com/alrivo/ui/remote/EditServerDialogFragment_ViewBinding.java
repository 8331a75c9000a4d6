/*
 * Finds the dialog's views inside a given root view, stores each one in the matching field of the
 * fragment, and wires three of them to click handlers on that fragment. The constructor does every
 * lookup and sets up every listener, so the fragment's fields can be used as soon as it returns.
 * unbind reverses this by nulling the fields and detaching the listeners. The three clickable
 * views are also kept in this object's own fields, because unbind still needs them after the
 * fragment's references are cleared. unbind may run only once; a second call throws.
 */
package com.alrivo.ui.remote;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrivo.R;

public class EditServerDialogFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
     */
    private EditServerDialogFragment target;

    /**
     * Kept here so unbind can remove the listener without going through the fragment.
     */
    private View pinButtonView;
    private View showHideButtonView;
    private View accessPointSwitchView;

    /**
     * target is final because the anonymous listeners capture it. source must contain every id
     * looked up below, or the lookup fails with the quoted description in its error message.
     */
    public EditServerDialogFragment_ViewBinding(final EditServerDialogFragment target, View source) {
        this.target = target;

        target.mIcon = Utils.findRequiredViewAsType(source, R.id.device_icon, "field 'mIcon'", ImageView.class);
        // Looked up as a plain View first, so the same object can be cast into the field and also
        // kept for listener removal.
        View pinButton = Utils.findRequiredView(source, R.id.pin_button, "field 'mPinButton' and method 'onPinClick'");
        target.mPinButton = Utils.castView(pinButton, R.id.pin_button, "field 'mPinButton'", Button.class);
        pinButtonView = pinButton;
        // The debouncing listener drops rapid repeated taps before it calls the fragment's
        // handler.
        pinButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onPinClick();
            }
        });

        target.mNameInput = Utils.findRequiredViewAsType(source, R.id.name_input, "field 'mNameInput'", EditText.class);
        target.mSerialNumberLabel = Utils.findRequiredViewAsType(source, R.id.serial_label, "field 'mSerialNumberLabel'", TextView.class);
        target.mSerialNumberInput = Utils.findRequiredViewAsType(source, R.id.serial_input, "field 'mSerialNumberInput'", EditText.class);
        target.mPskLabel = Utils.findRequiredViewAsType(source, R.id.psk_label, "field 'mPskLabel'", TextView.class);
        target.mPskInput = Utils.findRequiredViewAsType(source, R.id.psk_input, "field 'mPskInput'", EditText.class);

        View showHideButton = Utils.findRequiredView(source, R.id.show_hide_button, "field 'mShowHideButton' and method 'onShowHideClick'");
        target.mShowHideButton = Utils.castView(showHideButton, R.id.show_hide_button, "field 'mShowHideButton'", Button.class);
        showHideButtonView = showHideButton;
        showHideButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onShowHideClick();
            }
        });

        target.mAddressLabel = Utils.findRequiredViewAsType(source, R.id.address_label, "field 'mAddressLabel'", TextView.class);
        target.mAddressInput = Utils.findRequiredViewAsType(source, R.id.address_input, "field 'mAddressInput'", EditText.class);
        target.mPortLabel = Utils.findRequiredViewAsType(source, R.id.port_label, "field 'mPortLabel'", TextView.class);
        target.mPortInput = Utils.findRequiredViewAsType(source, R.id.port_input, "field 'mPortInput'", EditText.class);
        target.mDescriptionInput = Utils.findRequiredViewAsType(source, R.id.description_input, "field 'mDescriptionInput'", EditText.class);

        View accessPointSwitch = Utils.findRequiredView(source, R.id.access_point_switch, "field 'mAccessPointSwitch' and method 'onAccessPointSwitchClick'");
        target.mAccessPointSwitch = Utils.castView(accessPointSwitch, R.id.access_point_switch, "field 'mAccessPointSwitch'", Switch.class);
        accessPointSwitchView = accessPointSwitch;
        accessPointSwitch.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAccessPointSwitchClick();
            }
        });
    }

    @Override
    public void unbind() {
        EditServerDialogFragment target = this.target;
        // Guards against a second unbind, which would otherwise reach the already-nulled view
        // fields below and fail on them.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mIcon = null;
        target.mPinButton = null;
        target.mNameInput = null;
        target.mSerialNumberLabel = null;
        target.mSerialNumberInput = null;
        target.mPskLabel = null;
        target.mPskInput = null;
        target.mShowHideButton = null;
        target.mAddressLabel = null;
        target.mAddressInput = null;
        target.mPortLabel = null;
        target.mPortInput = null;
        target.mDescriptionInput = null;
        target.mAccessPointSwitch = null;
        // Removing the listener drops the anonymous listener's captured reference to the fragment,
        // so the view no longer keeps it reachable.
        pinButtonView.setOnClickListener(null);
        pinButtonView = null;
        showHideButtonView.setOnClickListener(null);
        showHideButtonView = null;
        accessPointSwitchView.setOnClickListener(null);
        accessPointSwitchView = null;
    }
}
