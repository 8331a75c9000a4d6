/*
 * Binds the list screen's swipe container, recycler, disconnect button and that button's container
 * into the activity's fields, and routes clicks on the help button to the activity's
 * showHelpDialog. The one-argument constructor searches the activity's whole window. unbind clears
 * the fields and the help listener, and may be called only once.
 */
package com.alrivo.ui.remote;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrivo.R;

public class ServerListActivity_ViewBinding implements Unbinder {
    private ServerListActivity target;

    private View helpButtonView;

    public ServerListActivity_ViewBinding(ServerListActivity source) {
        // The decor view is the window's top-level view, so any id in the activity's content
        // layout can be found under it.
        this(source, source.getWindow().getDecorView());
    }

    public ServerListActivity_ViewBinding(final ServerListActivity target, View source) {
        this.target = target;

        target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        target.mDisconnectButton = Utils.findRequiredViewAsType(source, R.id.disconnect_btn, "field 'mDisconnectButton'", Button.class);
        // Looked up without a type check, since the field accepts any View.
        target.mDisconnectButtonContainer = Utils.findRequiredView(source, R.id.disconnect_button_container, "field 'mDisconnectButtonContainer'");

        // Only the listener needs this view, so it is not stored on the activity.
        helpButtonView = Utils.findRequiredView(source, R.id.help_button, "method 'showHelpDialog'");
        helpButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.showHelpDialog();
            }
        });
    }

    @Override
    public void unbind() {
        ServerListActivity target = this.target;
        // A second unbind throws instead of failing on the already-nulled help view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mSwipeContainer = null;
        target.mRecycler = null;
        target.mDisconnectButton = null;
        target.mDisconnectButtonContainer = null;

        // Detaching the listener stops the view from holding the activity through the captured
        // target.
        helpButtonView.setOnClickListener(null);
        helpButtonView = null;
    }
}
