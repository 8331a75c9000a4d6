/*
 * Binds the ScrollView layout R.layout.fragment_products_observr and four of its children, two
 * Buttons and two TextViews, to final fields. The inflate overloads create the view tree and pass
 * its root to bind, which looks up each child in order. bind returns an instance only if all four
 * are found; otherwise it throws with the name of the first missing id.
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

public final class FragmentProductsObservrBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final Button btnObservrManual;

    @NonNull
    public final Button btnObservrWeblink;

    @NonNull
    public final TextView textInfo;

    @NonNull
    public final TextView textInfoObservr;

    private FragmentProductsObservrBinding(@NonNull ScrollView rootView, @NonNull Button btnObservrManual,
            @NonNull Button btnObservrWeblink, @NonNull TextView textInfo, @NonNull TextView textInfoObservr) {
        this.rootView = rootView;
        this.btnObservrManual = btnObservrManual;
        this.btnObservrWeblink = btnObservrWeblink;
        this.textInfo = textInfo;
        this.textInfoObservr = textInfoObservr;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProductsObservrBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProductsObservrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Returns the layout's root rather than the parent because the attach flag is false. The
        // parent only supplies layout parameters.
        View root = inflater.inflate(R.layout.fragment_products_observr, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProductsObservrBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // On a break, id still names the view just tried. If text_info is absent, for example, the
        // text_info_observr lookup never runs and R.id.text_info is reported.
        missingId: {
            id = R.id.btn_observr_manual;
            Button btnObservrManual = ViewBindings.findChildViewById(rootView, id);
            if (btnObservrManual == null) {
                break missingId;
            }

            id = R.id.btn_observr_weblink;
            Button btnObservrWeblink = ViewBindings.findChildViewById(rootView, id);
            if (btnObservrWeblink == null) {
                break missingId;
            }

            id = R.id.text_info;
            TextView textInfo = ViewBindings.findChildViewById(rootView, id);
            if (textInfo == null) {
                break missingId;
            }

            id = R.id.text_info_observr;
            TextView textInfoObservr = ViewBindings.findChildViewById(rootView, id);
            if (textInfoObservr == null) {
                break missingId;
            }

            // Requires the root given to bind to be a ScrollView; otherwise this cast throws
            // ClassCastException.
            return new FragmentProductsObservrBinding((ScrollView) rootView, btnObservrManual, btnObservrWeblink,
                    textInfo, textInfoObservr);
        }
        // Turns the remaining id into a package:id/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
