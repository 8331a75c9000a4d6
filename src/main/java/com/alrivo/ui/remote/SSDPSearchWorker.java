/*
 * Discovers devices on the local network over SSDP with two sockets on the host's address: a send
 * socket that issues search requests and receives their unicast replies, and a multicast socket
 * joined to the SSDP group to hear announcements. start() creates whichever socket is missing and
 * one listener thread per socket, all under socketSetupLock; search() sends four search messages;
 * stop() closes both sockets and clears the thread fields. Each listener reports recognized device
 * types to mListener and, on exit, closes its socket only while it is still the registered thread.
 */
package com.alrivo.ui.remote;

import android.net.wifi.WifiManager;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;

public class SSDPSearchWorker extends SearchWorker {
    private static final String MULTICAST_ADDRESS = "239.255.255.250";
    /** Where searches are sent: the multicast group unless a setting points elsewhere. */
    private static final String SEARCH_ADDRESS = System.getProperty("com.alrivo.ssdpAddress", MULTICAST_ADDRESS);
    private static final int PORT_SSDP = 1900;

    private Thread ssdpMulticastListenerThread;
    private Thread ssdpReplyListenerThread;

    private DatagramSocket mDatagramSocket;
    private MulticastSocket mSSDPMulticastSocket;

    /**
     * Built once per worker; search() sends them in the order Observr, VibView, 9500, 10500.
     */
    private final String ssdpMessageObservr = SSDPMessage.generateSearchMessage(1).toString();
    private final String ssdpMessage9500 = SSDPMessage.generateSearchMessage(2).toString();
    private final String ssdpMessage10500 = SSDPMessage.generateSearchMessage(4).toString();
    private final String ssdpMessageVibView = SSDPMessage.generateSearchMessage(3).toString();


    private boolean mStopping = false;

    public SSDPSearchWorker(DeviceSearcher.SearchListener listener) {
        super(listener);
    }

    @Override
    public void start(InetAddress hostAddress, WifiManager wifiManager) {
        super.start(hostAddress, wifiManager);

        // The superclass has already reset its stopping flag, but with no address or WifiManager
        // no sockets exist, so a later search() sends nothing because sendPacket checks for a null
        // socket.
        if (hostAddress == null || wifiManager == null) {
            return;
        }

        synchronized (socketSetupLock) {
            try {
                // A socket is recreated only when absent or closed, so a repeated start() reuses
                // live sockets and threads.
                if (mDatagramSocket == null || mDatagramSocket.isClosed()) {
                    log("setUpSockets: Creating SSDP send socket");
                    // Created unbound so reuse-address can be set before binding; port 0 picks an
                    // ephemeral port, which becomes the searches' source port and therefore where
                    // replies arrive.
                    mDatagramSocket = new DatagramSocket(null);
                    mDatagramSocket.setReuseAddress(true);
                    mDatagramSocket.bind(new InetSocketAddress(hostAddress, 0));
                }


                if (mSSDPMulticastSocket == null || mSSDPMulticastSocket.isClosed()) {
                    log("setUpSockets: Creating SSDP listen socket");
                    mSSDPMulticastSocket = new MulticastSocket(PORT_SSDP);
                    // Setting the interface before joining makes the group membership use the
                    // host's interface rather than a default one.
                    mSSDPMulticastSocket.setInterface(hostAddress);
                    mSSDPMulticastSocket.joinGroup(InetAddress.getByName(MULTICAST_ADDRESS));
                }

                // A listener starts only when its field is null; listeners clear their own field
                // when they exit, which lets a later start() launch a new one.
                if (ssdpMulticastListenerThread == null && mSSDPMulticastSocket != null) {
                    ssdpMulticastListenerThread = new Thread(this::listenForBroadcast);
                    ssdpMulticastListenerThread.start();
                }


                if (ssdpReplyListenerThread == null && mDatagramSocket != null) {
                    ssdpReplyListenerThread = new Thread(this::listenForReply);
                    ssdpReplyListenerThread.start();
                }
            } catch (IOException e) {
                // Sockets created before the failure stay open; the next start() skips them and
                // only creates what is missing and starts any unstarted thread.
                log("start: error setting up socket", e);

            }
        }
    }

    private void sendPacket(String message, int port) {
        if (mDatagramSocket != null) {
            try {
                InetSocketAddress socketAddress = new InetSocketAddress(SEARCH_ADDRESS, port);

                DatagramPacket packet = new DatagramPacket(message.getBytes(), message.length(), socketAddress);
                mDatagramSocket.send(packet);

            } catch (IOException e1) {
                // After a send failure the send socket is closed and nulled, which also ends the
                // reply listener; later sends are skipped until start() builds a new socket.
                mListener.hideRefreshingIcon();
                log("sendPacket: Error sending SSDP packet", e1);

                synchronized (socketSetupLock) {
                    if (mDatagramSocket != null) {
                        mDatagramSocket.close();
                        mDatagramSocket = null;
                    }
                }
            }
        }
    }

    private void listenForBroadcast() {
        try {
            // One 2048-byte buffer and packet are reused for every received datagram.
            byte buf[] = new byte[2048];
            DatagramPacket packet = new DatagramPacket(buf, buf.length);

            while (!mStopping && mSSDPMulticastSocket != null) {
                mSSDPMulticastSocket.receive(packet);
                SSDPMessage ssdpMsg = new SSDPMessage(packet);

                // Only live NOTIFY announcements of a known device type are reported; byebye
                // messages are dropped and remove nothing.
                if (!ssdpMsg.isByeBye() && "NOTIFY".equals(ssdpMsg.getMethod()) && ssdpMsg.getVRDeviceType() != RemoteServer.DEVICE_UNKNOWN) {
                    mListener.onDeviceDiscovered(ssdpMsg.getHostAddress(), ssdpMsg.getServicePort(), ssdpMsg.toString(), ssdpMsg.getVRDeviceType(), null);
                }
            }

        } catch (IOException e) {
            // Closing the socket from stop() makes the blocked receive throw with this message,
            // the normal way the loop ends, so it is not logged. A NullPointerException, such as
            // when another thread nulls the field between the loop check and receive, also ends
            // the listener quietly.
            if (!"Socket closed".equals(e.getMessage())) {
                log("listenSSDPMulticast: Error receiving SSDP multicast packet", e);
            }

        } catch (NullPointerException ignored) {
        } finally {
            log("listenSSDPMulticast: STOPPING SSDP LISTENER");

            // Unless a stop() and start() have already replaced this listener.
            synchronized (socketSetupLock) {
                if (ssdpMulticastListenerThread == Thread.currentThread()) {
                    if (mSSDPMulticastSocket != null) {
                        mSSDPMulticastSocket.close();
                        mSSDPMulticastSocket = null;
                    }
                    ssdpMulticastListenerThread = null;
                }
            }
        }
    }

    private void listenForReply() {
        try {
            log("listenSSDPReply: STARTING SSDP REPLY LISTENER");
            // Replies are read into a 1024-byte buffer, smaller than the multicast one.
            byte[] buf = new byte[1024];
            DatagramPacket packet = new DatagramPacket(buf, buf.length);

            while (!mStopping && mDatagramSocket != null) {
                mDatagramSocket.receive(packet);
                SSDPMessage ssdpMsg = new SSDPMessage(packet);

                // Only responses to searches are handled here; announcements arrive on the
                // multicast socket instead.
                if ("RESPONSE".equals(ssdpMsg.getMethod())) {
                    if (ssdpMsg.getVRDeviceType() != RemoteServer.DEVICE_UNKNOWN) {
                        log("listenSSDPReply: found device by SSDP search response (" + ssdpMsg.getHostAddress() + ")");
                        mListener.onDeviceDiscovered(ssdpMsg.getHostAddress(), ssdpMsg.getServicePort(), ssdpMsg.toString(), ssdpMsg.getVRDeviceType(), null);
                    }
                }
            }

        } catch (IOException e) {
            if (!"Socket closed".equals(e.getMessage())) {
                log("listenSSDPReply: Error receiving SSDP search response packet", e);

            }
        } catch (NullPointerException ignored) {
        } finally {
            synchronized (socketSetupLock) {
                // Same ownership check as the multicast listener, so a thread replaced by stop()
                // and start() leaves the new socket open.
                if (ssdpReplyListenerThread == Thread.currentThread()) {
                    if (mDatagramSocket != null) {
                        mDatagramSocket.close();
                        mDatagramSocket = null;
                    }
                    ssdpReplyListenerThread = null;
                }
            }
        }
    }

    @Override
    public void search() {
        // If one send fails, the socket is nulled and the remaining sends are skipped.
        sendPacket(ssdpMessageObservr, PORT_SSDP);
        sendPacket(ssdpMessageVibView, PORT_SSDP);
        sendPacket(ssdpMessage9500, PORT_SSDP);
        sendPacket(ssdpMessage10500, PORT_SSDP);
    }

    @Override
    public void stop() {
        super.stop();

        // Closing both sockets unblocks the listeners' receive calls so both threads end.
        synchronized (socketSetupLock) {
            if (mDatagramSocket != null) {
                mDatagramSocket.close();
                mDatagramSocket = null;
            }
            if (mSSDPMulticastSocket != null) {
                mSSDPMulticastSocket.close();
                mSSDPMulticastSocket = null;
            }
            // A start() that follows at once launches its own listeners.
            ssdpMulticastListenerThread = null;
            ssdpReplyListenerThread = null;
        }

    }
}
