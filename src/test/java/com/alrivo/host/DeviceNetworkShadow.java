package com.alrivo.host;

import android.net.Network;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetwork;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

/**
 * Robolectric's network cannot open a URL connection (its Android code calls into the JVM's
 * hidden lookup methods). This machine has one network, loopback, so a connection over any
 * network is a plain connection (set in robolectric.properties).
 */
@Implements(Network.class)
public class DeviceNetworkShadow extends ShadowNetwork {
    @Implementation
    protected URLConnection openConnection(URL url) throws IOException {
        return url.openConnection();
    }
}
