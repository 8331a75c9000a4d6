/*
 * Binds the server list layout R.layout.fragment_server_list, with its ConstraintLayout root, to
 * eight typed child views: four LinearLayouts, a Button, a TextView, a RecyclerView and a
 * SwipeRefreshLayout. Both inflate overloads build the tree and hand its root to bind. bind looks
 * up the ids in a fixed order and throws on the first absent one, so the private constructor runs
 * only with all eight views resolved.
 */
package com.alrivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrivo.R;

/**
 * A returned instance guarantees that every public field refers to a view present in the inflated
 * tree.
 */
public final class FragmentServerListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout buttons;

    @NonNull
    public final Button disconnectBtn;

    @NonNull
    public final LinearLayout disconnectButtonContainer;

    /**
     * helpBtn is a TextView and helpButton a LinearLayout; they are separate ids, looked up and
     * exposed independently.
     */
    @NonNull
    public final TextView helpBtn;

    @NonNull
    public final LinearLayout helpButton;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final LinearLayout sep;

    @NonNull
    public final SwipeRefreshLayout swipeContainer;

    /**
     * Arguments must arrive in this order. Several share the LinearLayout type, so swapping
     * buttons, disconnectButtonContainer, helpButton or sep would compile but bind the wrong
     * views.
     */
    private FragmentServerListBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout buttons,
            @NonNull Button disconnectBtn, @NonNull LinearLayout disconnectButtonContainer,
            @NonNull TextView helpBtn, @NonNull LinearLayout helpButton, @NonNull RecyclerView recycler,
            @NonNull LinearLayout sep, @NonNull SwipeRefreshLayout swipeContainer) {
        this.rootView = rootView;
        this.buttons = buttons;
        this.disconnectBtn = disconnectBtn;
        this.disconnectButtonContainer = disconnectButtonContainer;
        this.helpBtn = helpBtn;
        this.helpButton = helpButton;
        this.recycler = recycler;
        this.sep = sep;
        this.swipeContainer = swipeContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentServerListBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent, so the root stays detached and gets no container layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentServerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With false, inflate returns this layout's root instead of the parent, which bind must
        // receive to cast it to ConstraintLayout.
        View root = inflater.inflate(R.layout.fragment_server_list, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentServerListBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // A failed lookup breaks out with id still set to it. For example, if recycler is missing,
        // id is R.id.recycler, and the sep and swipe_container lookups are skipped.
        missingId: {
            id = R.id.buttons;
            LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
            if (buttons == null) {
                break missingId;
            }

            id = R.id.disconnect_btn;
            Button disconnectBtn = ViewBindings.findChildViewById(rootView, id);
            if (disconnectBtn == null) {
                break missingId;
            }

            id = R.id.disconnect_button_container;
            LinearLayout disconnectButtonContainer = ViewBindings.findChildViewById(rootView, id);
            if (disconnectButtonContainer == null) {
                break missingId;
            }

            id = R.id.help_btn;
            TextView helpBtn = ViewBindings.findChildViewById(rootView, id);
            if (helpBtn == null) {
                break missingId;
            }

            id = R.id.help_button;
            LinearLayout helpButton = ViewBindings.findChildViewById(rootView, id);
            if (helpButton == null) {
                break missingId;
            }

            id = R.id.recycler;
            // The search covers every level below the root, so the RecyclerView is found whether
            // or not it sits inside another container.
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.sep;
            LinearLayout sep = ViewBindings.findChildViewById(rootView, id);
            if (sep == null) {
                break missingId;
            }

            id = R.id.swipe_container;
            // A view with id swipe_container of another class throws ClassCastException at this
            // assignment instead of breaking out.
            SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
            if (swipeContainer == null) {
                break missingId;
            }

            // Casts the root to ConstraintLayout; a root of another class given to bind throws
            // ClassCastException here.
            return new FragmentServerListBinding((ConstraintLayout) rootView, buttons, disconnectBtn,
                    disconnectButtonContainer, helpBtn, helpButton, recycler, sep, swipeContainer);
        }
        // Reached only after a break. The package:id/entry name replaces the bare number in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
