package com.alrivo.proxy;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Thread performing data forwarding from input to output stream.
 */
public class ForwardThread extends Thread {
    /**
     * Each read returns at most 8 KB, and every chunk is written before the next read.
     */
    private static final int BUFFER_SIZE = 8192;
    private static final String TAG = "SimpleProxyServer";
    private final SimpleProxyServer.SocketHandler mConnectionManager;
    private final InputStream mInputStream;
    private final OutputStream mOutputStream;
    private final String tag;

    /**
     * Create a new forward thread
     * @param connectionManager     parent ConnectionManager which gets notified of disconnect
     * @param inputStream           inputStream to read data from
     * @param outputStream          outputStream to write data to
     * @param tag                   thread identifier for logging
     */
    ForwardThread(SimpleProxyServer.SocketHandler connectionManager,
                  InputStream inputStream, OutputStream outputStream, String tag) {
        mConnectionManager = connectionManager;
        mInputStream = inputStream;
        mOutputStream = outputStream;
        this.tag = "[" + tag + "] ";
    }

    /**
     * Thread execution loop forwarding data from input to output stream.
     */
    public void run() {
        long nBytes = 0;
        try {
            int nRead;
            byte[] buffer = new byte[BUFFER_SIZE];
            // read() returns -1 only at end of stream, and a short read is forwarded as it is.
            while ((nRead = mInputStream.read(buffer, 0, BUFFER_SIZE)) != -1) {
                nBytes += nRead;
                mOutputStream.write(buffer, 0, nRead);
                // Flushing each chunk sends data onward right away instead of holding it in the
                // output buffer.
                mOutputStream.flush();
            }
        } catch (IOException e) {
            // Read/write failed --> connection is broken.
        } finally {
            Log.i(TAG, tag + "run: Read " + nBytes + " bytes while connected.");
            // This runs after both end of stream and a read or write failure, so the parent
            // handler is closed on every exit.
            mConnectionManager.close();
        }
    }
}
