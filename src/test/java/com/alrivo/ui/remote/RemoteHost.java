package com.alrivo.ui.remote;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrivo.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The phone's side of the remote-access tests: its Wi-Fi on loopback, and reading the list. */
final class RemoteHost {
    private RemoteHost() {}

    static WifiManager wifi() {
        return (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
    }

    /** Wi-Fi on, this phone at 127.0.0.1 on the network ssid, its DHCP gateway at gateway. */
    static void joinWifi(String ssid, String gateway) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.POST_NOTIFICATIONS);
        wifi().setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf(info).setSSID(ssid);
        shadowOf(wifi()).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        byte[] address = InetAddress.getByName(gateway).getAddress();
        dhcp.gateway = (address[0] & 0xff) | (address[1] & 0xff) << 8 | (address[2] & 0xff) << 16 | (address[3] & 0xff) << 24;
        shadowOf(wifi()).setDhcpInfo(dhcp);
        // The Wi-Fi network is connected, as it is on a phone that has joined it.
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        for (Network network : cm.getAllNetworks()) {
            if (cm.getNetworkCapabilities(network).hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                shadowOf(cm).addNetwork(network, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            }
        }
        // A phone's scan finds nothing rather than answering null.
        shadowOf(wifi()).setScanResults(new ArrayList<>());
    }

    /** Forgets the process-wide presenter, as a new process would. */
    static void newProcess() {
        ServerListPresenter.terminate();
        ReflectionHelpers.setStaticField(ServerListPresenter.class, "mPresenter", null);
    }

    /** Lets the main looper and the clock run until the condition holds, for up to 20 s. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    static void saved(String json) throws Exception {
        try (FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput("servers.json", Context.MODE_PRIVATE)) {
            out.write(json.getBytes());
        }
    }

    /** Binds the row at position as the list would and clicks it, or its view with viewId. */
    static void tap(ServerListActivity screen, int position, int viewId) {
        RecyclerView list = screen.findViewById(R.id.recycler);
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        (viewId == 0 ? holder.itemView : holder.itemView.findViewById(viewId)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the screen to open the web view and returns the intent it used. */
    static Intent webView(ServerListActivity screen) throws InterruptedException {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(screen).getNextStartedActivity()) != null);
        if (!AlriVoWebView.class.getName().equals(started[0].getComponent().getClassName())) {
            throw new AssertionError("started " + started[0]);
        }
        return started[0];
    }

    /** Each row of the server list as shown: its title, the first line of its details, its signal. */
    static List<String> rows(ServerListActivity screen) {
        RecyclerView list = screen.findViewById(R.id.recycler);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            View signal = holder.itemView.findViewById(R.id.signal_indicator);
            rows.add(text(holder.itemView, R.id.title) + text(holder.itemView, R.id.description)
                    + (holder.itemView.findViewById(R.id.details) == null ? "" : " | " + text(holder.itemView, R.id.details).split("\r\n")[0])
                    + (signal != null && signal.getVisibility() == View.VISIBLE
                    ? " [" + screen.getResources().getResourceEntryName(shadowOf(((ImageView) signal).getDrawable()).getCreatedFromResId()) + "]" : ""));
        }
        return rows;
    }

    private static String text(View row, int id) {
        View view = row.findViewById(id);
        return view instanceof TextView ? ((TextView) view).getText().toString() : "";
    }
}
