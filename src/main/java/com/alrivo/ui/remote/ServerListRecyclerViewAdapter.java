/*
 * Fills a RecyclerView from one list of ServerListItem objects that mixes section headers, an
 * add-server placeholder, saved servers and discovered servers. getItemViewType classifies each
 * item, onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder calls
 * that holder's bind. Holders send taps back to the ServerListActivity given to the constructor:
 * connect, long-press connect with a true flag, edit or save, and cancel. The list is held by
 * reference, not copied, so each call reads whatever the owner has put in it.
 */
package com.alrivo.ui.remote;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alrivo.R;
import com.alrivo.helpers.IconHelper;

import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ServerListRecyclerViewAdapter extends RecyclerView.Adapter<ServerListRecyclerViewAdapter.ViewHolder> {
    private static final String TAG = "ServerListAdapter";
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; they must
     * stay distinct.
     */
    private static final int VIEW_TYPE_NEW = 1;
    private static final int VIEW_TYPE_SAVED = 2;
    private static final int VIEW_TYPE_DISCOVERED = 3;
    private static final int VIEW_TYPE_HEADER = 4;

    /**
     * Taken from the parent in onCreateViewHolder and read by each bind for strings, colors and
     * drawables, so it is set before any holder binds.
     */
    private Context mContext;
    private final List<ServerListItem> mItems;
    private final ServerListActivity mListener;

    /**
     * Maps a signal level from 0 to 9 to its icon. Any other value, negative or above 9, shows the
     * empty-signal icon; for example, 12 gives wifi_0.
     */
    static int getSignalDrawable(int signalStrength) {
        switch (signalStrength) {
            case 0: return R.drawable.wifi_0;
            case 1: return R.drawable.wifi_1;
            case 2: return R.drawable.wifi_2;
            case 3: return R.drawable.wifi_3;
            case 4: return R.drawable.wifi_4;
            case 5: return R.drawable.wifi_5;
            case 6: return R.drawable.wifi_6;
            case 7: return R.drawable.wifi_7;
            case 8: return R.drawable.wifi_8;
            case 9: return R.drawable.wifi_9;
            default: return R.drawable.wifi_0;
        }
    }

    /**
     * Common holder type: each subclass finds its views once in the constructor and refreshes them
     * in bind.
     */
    abstract static class ViewHolder extends RecyclerView.ViewHolder {
        final View mView;

        ViewHolder(View view) {
            super(view);
            mView = view;
        }
        /**
         * Receives the item at the bound position; subclasses cast it to the type that
         * getItemViewType matched.
         */
        abstract void bind(ServerListItem itemBase);
    }

    ServerListRecyclerViewAdapter(List<ServerListItem> items, ServerListActivity listener) {
        mItems = items;
        mListener = listener;
    }

    @Override
    @NonNull
    public ServerListRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        switch (viewType) {
            case VIEW_TYPE_NEW:
                View newView = LayoutInflater.from(parent.getContext()).inflate(R.layout.server_item_new, parent, false);
                return new NewServerViewHolder(newView);
            case VIEW_TYPE_SAVED:
                View savedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.server_item_saved, parent, false);
                return new SavedServerViewHolder(savedView);
            case VIEW_TYPE_DISCOVERED:
                View discoveredView = LayoutInflater.from(parent.getContext()).inflate(R.layout.server_item_discovered, parent, false);
                return new DiscoveredServerViewHolder(discoveredView);
            case VIEW_TYPE_HEADER:
                View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.server_item_header, parent, false);
                return new HeaderViewHolder(headerView);
            // Only the four codes from getItemViewType are expected here; any other code throws.
            default: throw new RuntimeException("Invalid server view type");
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ServerListRecyclerViewAdapter.ViewHolder holder, int position) {
        ServerListItem item = mItems.get(position);
        holder.bind(item);
    }

    @Override
    public int getItemViewType(int position) {
        ServerListItem item = mItems.get(position);
        // Order matters. A header flagged as the add placeholder is tested before the plain header
        // check, and a saved server before the discovered case, since the later tests would also
        // match them. Items of any other class throw.
        if (item instanceof ServerListHeaderItem && ((ServerListHeaderItem) item).isAddPlaceholder)
            return VIEW_TYPE_NEW;
        if (item instanceof ServerListHeaderItem)
            return VIEW_TYPE_HEADER;
        if (item instanceof RemoteServer && ((RemoteServer) item).saved)
            return VIEW_TYPE_SAVED;
        if (item instanceof RemoteServer)
            return VIEW_TYPE_DISCOVERED;
        throw new RuntimeException("Invalid server item view type");
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Row that starts adding a server: tapping it opens the edit dialog with null.
     */
    class NewServerViewHolder extends ViewHolder {
        NewServerViewHolder(View view) {
            super(view);
            view.setOnClickListener(view1 -> {
                mListener.showServerEditDialog(null);
            });
        }

        /**
         * The layout is static, so binding changes nothing.
         */
        @Override
        void bind(ServerListItem itemBase) {
        }
    }

    class SavedServerViewHolder extends ViewHolder {
        /**
         * The last item bound. The click handlers read it at tap time, so a recycled holder acts
         * on its current item.
         */
        RemoteServer mItem;
        ImageView mSignalIndicator;
        ImageView mIcon;
        TextView mDescription;
        TextView mDetails;
        ImageButton mEditButton;
        Button mCancelButton;
        MaterialProgressBar mProgress;
        View mContainer;

        SavedServerViewHolder(View view) {
            super(view);
            mContainer = view;
            mSignalIndicator = (ImageView) view.findViewById(R.id.signal_indicator);
            mIcon = (ImageView) view.findViewById(R.id.icon_img);
            mDescription = (TextView) view.findViewById(R.id.description);
            mDetails = (TextView) view.findViewById(R.id.details);
            mEditButton = (ImageButton) view.findViewById(R.id.edit_button);
            mCancelButton = (Button) view.findViewById(R.id.cancel_button);
            mProgress = (MaterialProgressBar) view.findViewById(R.id.progress);
            view.setOnClickListener(v -> {
                mListener.connectToServer(mItem);
            });
            mEditButton.setOnClickListener(v -> {
                mListener.showServerEditDialog(mItem);
            });
            mCancelButton.setOnClickListener(v -> {
                mListener.cancelActiveConnection();
            });
            // A long press connects with the extra flag set to true, unlike a plain tap.
            view.setOnLongClickListener(v -> {
                mListener.connectToServer(mItem, true);
                return true;
            });
        }

        @Override
        void bind(ServerListItem itemBase) {
            mItem = (RemoteServer) itemBase;
            String description = "";
            if (mItem.mDescription != null && !mItem.mDescription.equals(""))
                description = mItem.mDescription;
            else
                description = mItem.mAddress;
            String lastSeen = null;
            if (mItem.mLastSeen != null)
                lastSeen = String.format("%s %s %s", mContext.getString(R.string.last_seen_prefix_with_date), DateFormat.getMediumDateFormat(mContext).format(mItem.mLastSeen), DateFormat.getTimeFormat(mContext).format(mItem.mLastSeen));

            int backgroundColor = mItem.mConnected ? R.color.connected_server_bg : R.color.disconnected_server_bg;
            mContainer.setBackgroundColor(ContextCompat.getColor(mView.getContext(), backgroundColor));

            if (lastSeen != null) {
                if (!description.equals(""))
                    description += "\r\n";
                description += lastSeen;
            }

            // Only the title gets the connecting prefix, and only when a non-empty name is shown;
            // otherwise the title is the full URL.
            String progressPrefix = "";
            if (mItem.mConnecting)
                progressPrefix = mContext.getString(R.string.connecting) + " ";

            mSignalIndicator.setImageDrawable(ContextCompat.getDrawable(mView.getContext(), getSignalDrawable(mItem.mSignalStrength)));
            // The signal icon shows only for DEVICE_OBSERVR devices and is removed from the layout
            // for all others.
            mSignalIndicator.setVisibility(mItem.deviceType == RemoteServer.DEVICE_OBSERVR ? View.VISIBLE : View.GONE);
            mDescription.setText(mItem.mName != null && !mItem.mName.equals("") ? progressPrefix + mItem.mName : mItem.getUrl().getFullUrl());
            mDetails.setText(description);
            // Details are hidden while connecting, when the progress bar and cancel button show
            // instead, and when the text is empty.
            mDetails.setVisibility(!description.equals("") && !mItem.mConnecting ? View.VISIBLE : View.GONE);
            mIcon.setImageDrawable(ContextCompat.getDrawable(mContext, mItem.getIconResource()));
            mProgress.setVisibility(mItem.mConnecting ? View.VISIBLE : View.GONE);
            mCancelButton.setVisibility(mItem.mConnecting ? View.VISIBLE : View.GONE);
            // The connected state picks both the background and the foreground color; that
            // foreground tints the title, the details and the edit icon.
            int iconColor = mItem.mConnected ? R.color.connected_server_fg : R.color.disconnected_server_fg;
            int foregroundColor = ContextCompat.getColor(mContext, iconColor);
            mDescription.setTextColor(foregroundColor);
            mDetails.setTextColor(foregroundColor);
            mEditButton.setImageDrawable(IconHelper.getIcon(mContext, R.drawable.ic_edit_dark_24dp, iconColor));
        }
    }

    /**
     * Row for a discovered, unsaved server. It has no cancel button, and its save button passes
     * the item to the edit dialog.
     */
    class DiscoveredServerViewHolder extends ViewHolder {
        RemoteServer mItem;
        View mContainer;
        ImageView mSignalIndicator;
        ImageView mIcon;
        TextView mDescription;
        TextView mDetails;
        ImageButton mSaveButton;
        MaterialProgressBar mProgress;

        DiscoveredServerViewHolder(View view) {
            super(view);
            mContainer = view;
            mSignalIndicator = (ImageView) view.findViewById(R.id.signal_indicator);
            mIcon = (ImageView) view.findViewById(R.id.icon_img);
            mDescription = (TextView) view.findViewById(R.id.description);
            mDetails = (TextView) view.findViewById(R.id.details);
            mSaveButton = (ImageButton) view.findViewById(R.id.save_button);
            mProgress = (MaterialProgressBar) view.findViewById(R.id.progress);
            view.setOnClickListener(v -> {
                mListener.connectToServer(mItem);
            });
            mSaveButton.setOnClickListener(v -> {
                mListener.showServerEditDialog(mItem);
            });
            view.setLongClickable(true);
            view.setOnLongClickListener(view1 -> {
                mListener.connectToServer(mItem, true);
                return true;
            });
        }

        @Override
        void bind(ServerListItem itemBase) {
            mItem = (RemoteServer) itemBase;
            mDescription.setText(mItem.getFriendlyName());
            // Details show the full URL, then after CRLF the last-seen prefix and the time of day
            // only, with no date; mLastSeen is formatted here without a null check.
            mDetails.setText(String.format("%s\r\n%s %s", mItem.getUrl().getFullUrl(), mContext.getString(R.string.last_seen_prefix), DateFormat.getTimeFormat(mContext).format(mItem.mLastSeen)));
            mIcon.setImageDrawable(ContextCompat.getDrawable(mContext, mItem.getIconResource()));
            mSignalIndicator.setImageDrawable(ContextCompat.getDrawable(mView.getContext(), getSignalDrawable(mItem.mSignalStrength)));
            mSignalIndicator.setVisibility(mItem.deviceType == RemoteServer.DEVICE_OBSERVR ? View.VISIBLE : View.GONE);
            int backgroundColor = mItem.mConnected ? R.color.connected_server_bg : R.color.disconnected_server_bg;
            mContainer.setBackgroundColor(ContextCompat.getColor(mView.getContext(), backgroundColor));
            mProgress.setVisibility(mItem.mConnecting ? View.VISIBLE : View.GONE);
            int iconColor = mItem.mConnected ? R.color.connected_server_fg : R.color.disconnected_server_fg;
            int foregroundColor = ContextCompat.getColor(mContext, iconColor);
            mDescription.setTextColor(foregroundColor);
            mDetails.setTextColor(foregroundColor);
            mSaveButton.setImageDrawable(IconHelper.getIcon(mContext, R.drawable.ic_save_gray_32dp, iconColor));
        }
    }

    /**
     * Section title row with no click handling.
     */
    class HeaderViewHolder extends ViewHolder {
        ServerListHeaderItem mItem;
        TextView mTitle;
        HeaderViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.title);
        }

        @Override
        void bind(ServerListItem itemBase) {
            mItem = (ServerListHeaderItem) itemBase;
            mTitle.setText(mItem.title);
        }
    }
}
