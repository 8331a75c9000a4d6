/*
 * Wraps the ScrollView layout R.layout.fragment_products_9500 and five of its children, three
 * Buttons and two TextViews, in final fields. inflate creates the tree and passes the root to
 * bind. bind looks the children up in a fixed order and throws on the first one it cannot find, so
 * an instance exists only when all five views are present.
 */
package com.alrivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrivo.R;

public final class FragmentProducts9500Binding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final Button btn10500Manual;

    @NonNull
    public final Button btn9500Manual;

    @NonNull
    public final Button btn9500Weblink;

    @NonNull
    public final TextView textInfo;

    @NonNull
    public final TextView textInfo9500;

    private FragmentProducts9500Binding(@NonNull ScrollView rootView, @NonNull Button btn10500Manual,
            @NonNull Button btn9500Manual, @NonNull Button btn9500Weblink, @NonNull TextView textInfo,
            @NonNull TextView textInfo9500) {
        this.rootView = rootView;
        this.btn10500Manual = btn10500Manual;
        this.btn9500Manual = btn9500Manual;
        this.btn9500Weblink = btn9500Weblink;
        this.textInfo = textInfo;
        this.textInfo9500 = textInfo9500;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        // Returned typed as ScrollView, the class bind casts the root to.
        return rootView;
    }

    @NonNull
    public static FragmentProducts9500Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProducts9500Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With false, inflate returns the layout's root rather than the parent, which bind casts.
        // The parent, when given, only contributes layout parameters.
        View root = inflater.inflate(R.layout.fragment_products_9500, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProducts9500Binding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // A break here leaves id at the failing lookup. For example, if btn_9500_weblink is
        // missing, id is R.id.btn_9500_weblink and the two text lookups are skipped.
        missingId: {
            id = R.id.btn_10500_manual;
            Button btn10500Manual = ViewBindings.findChildViewById(rootView, id);
            if (btn10500Manual == null) {
                break missingId;
            }

            id = R.id.btn_9500_manual;
            Button btn9500Manual = ViewBindings.findChildViewById(rootView, id);
            if (btn9500Manual == null) {
                break missingId;
            }

            id = R.id.btn_9500_weblink;
            Button btn9500Weblink = ViewBindings.findChildViewById(rootView, id);
            if (btn9500Weblink == null) {
                break missingId;
            }

            id = R.id.text_info;
            TextView textInfo = ViewBindings.findChildViewById(rootView, id);
            if (textInfo == null) {
                break missingId;
            }

            id = R.id.text_info_9500;
            TextView textInfo9500 = ViewBindings.findChildViewById(rootView, id);
            if (textInfo9500 == null) {
                break missingId;
            }

            // The root passed to bind must be a ScrollView, or this cast throws
            // ClassCastException.
            return new FragmentProducts9500Binding((ScrollView) rootView, btn10500Manual, btn9500Manual,
                    btn9500Weblink, textInfo, textInfo9500);
        }
        // Converts the id left by the break into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
