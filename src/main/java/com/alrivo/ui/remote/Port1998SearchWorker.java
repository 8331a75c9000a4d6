/*
 * Discovers devices by broadcasting a UDP "Search" datagram to port 1998 and collecting replies on
 * a background thread. start() creates a broadcast sender socket on a system-chosen port of the
 * given local address, then a MulticastSocket on that same port number, so replies sent back to
 * the sender's port reach the listener. search() sends one datagram per call, listen() turns each
 * reply into a VRPacketInfo and reports it through mListener, and stop() closes both sockets. The
 * socket and thread fields are changed under socketSetupLock, which start(), search(), stop() and
 * the end of listen() share.
 */
package com.alrivo.ui.remote;

import android.net.wifi.WifiManager;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;

public class Port1998SearchWorker extends SearchWorker{

    /**
     * Destination port of the search datagram only; the listener is bound to the sender's own
     * local port, not to this one.
     */
    private static final int PORT_VRSP_SEND = 1998;
    private static final String BROADCAST_ADDRESS = System.getProperty("com.alrivo.broadcastAddress", "255.255.255.255");

    private DatagramSocket mVRPSocket;
    /// Socket used to listen for VRP multicast broadcasts from the other devices on the network
    private MulticastSocket mVRPListenerSocket;
    private Thread vrspListenerThread;

    public Port1998SearchWorker(DeviceSearcher.SearchListener listener) {
        super(listener);
    }

    @Override
    void start(InetAddress address, WifiManager manager) {
        // super.start runs before the null check, so the base class sees every call even when no
        // sockets get set up.
        super.start(address, manager);

        if(address == null || manager == null){
            return;
        }

        synchronized (socketSetupLock) {
            try {
                if (mVRPSocket == null || mVRPSocket.isClosed()) {
                    log("setUpSockets: Creating VRP socket");
                    mVRPSocket = new DatagramSocket(null);
                    // Address reuse is enabled because the listener socket binds to this same port
                    // number right after; a MulticastSocket enables reuse on itself.
                    mVRPSocket.setReuseAddress(true);
                    mVRPSocket.setBroadcast(true);
                    // Port 0 lets the system pick a free port, which is why the listener must be
                    // rebuilt whenever this socket is recreated.
                    mVRPSocket.bind(new InetSocketAddress(address, 0));

                    // If our port changed, then we have to rebuild the listener with that new port
                    if (mVRPListenerSocket != null) {
                        mVRPListenerSocket.close();
                        mVRPListenerSocket = null;
                    }
                }

                if (mVRPListenerSocket == null || mVRPListenerSocket.isClosed()) {

                    if(mVRPListenerSocket != null && !mVRPListenerSocket.isClosed()){
                        mVRPListenerSocket.close();
                    }

                    mVRPListenerSocket = new MulticastSocket(mVRPSocket.getLocalPort());
                }

                // Only one listener thread is launched; the field stays set until stop() or the
                // thread's own exit clears it.
                if (vrspListenerThread == null && mVRPListenerSocket != null) {
                    vrspListenerThread = new Thread(this::listen);
                    vrspListenerThread.start();
                }

            } catch (IOException e) {
                log("setUpSockets: error setting up a socket", e);
            }
        }
    }

    @Override
    void search() {
        synchronized (socketSetupLock) {
            try {
                if (mVRPSocket != null) {
                    InetSocketAddress broadcastDest = new InetSocketAddress(BROADCAST_ADDRESS, PORT_VRSP_SEND);
                    DatagramPacket packet = new DatagramPacket("Search".getBytes(), "Search".length(), broadcastDest);
                    mVRPSocket.send(packet);
                }
            } catch (IOException e) {
                log("discoverServers: Unable to send VRSP packet", e);
                // On a send failure the socket is closed and nulled, so later calls send nothing
                // until the next start() sees the null field and rebuilds it.
                mListener.hideRefreshingIcon();
                if (mVRPSocket != null) {
                    mVRPSocket.close();
                    mVRPSocket = null;
                }
            }
        }
    }

    @Override
    void stop() {
        super.stop();
        synchronized (socketSetupLock) {
            if (mVRPSocket != null) {
                mVRPSocket.close();
                mVRPSocket = null;
            }

            // Closing the listener socket makes a blocked receive() in listen() throw, which is
            // how the thread leaves its loop.
            if (mVRPListenerSocket != null) {
                mVRPListenerSocket.close();
                mVRPListenerSocket = null;
            }
            // A start() that follows at once launches its own listener.
            vrspListenerThread = null;
        }
    }

    private void listen() {
        try {
            // One 2048-byte buffer is reused for every received packet; the loop ends when
            // mStopping is set, the socket field is null, or on the first exception.
            byte[] buffer = new byte[2048];
            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            while (!mStopping) {

                if (mVRPListenerSocket != null) {
                    mVRPListenerSocket.receive(response);
                    VRPacketInfo info = new VRPacketInfo(response);
                    // Every device is reported with port 80, whatever it replied, and its type
                    // comes from the serial through RemoteServer.getDeviceTypeFromSerial.
                    log("listenVRSP: found device " + info.toString());

                    // notify deviceSearcher of the new device
                    mListener.onDeviceDiscovered(
                            info.getHostAddress(),
                            80,
                            info.toString(),
                            RemoteServer.getDeviceTypeFromSerial(info.getSerial()),
                            info.getSerial());

                } else {
                    return;
                }
            }
        } catch (IOException e) {
            // Closing the socket from stop() ends receive() with this message, so that expected
            // exit is not logged as an error.
            if (!"Socket closed".equals(e.getMessage())) {
                log("discoverServers: Error receiving VRSP packet", e);
            }
        } catch (NullPointerException e){
            log("listenVRSP: unlucky socket close timing");
        }finally {
            // Runs on every exit. It clears the socket and the thread field under the same lock
            // start() uses, unless a stop() and start() have already replaced this listener.
            synchronized (socketSetupLock) {
                // If stop() ran and a new start() launched another thread, this thread no longer
                // matches the field and leaves the newer socket alone.
                if (vrspListenerThread == Thread.currentThread()) {
                    if (mVRPListenerSocket != null) {
                        mVRPListenerSocket.close();
                        mVRPListenerSocket = null;
                    }
                    vrspListenerThread = null;
                }
            }
        }
    }
}
