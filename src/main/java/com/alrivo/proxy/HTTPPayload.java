/*
 * Parses one HTTP message head from a buffered stream and forwards it and its body to another
 * stream. readHeaders must run first: it fills the raw header block, the first line and an
 * upper-cased header map. It leaves the stream positioned just after the blank line that ends the
 * headers. relayHeaders then writes the raw block unchanged, and relayBodyContent copies exactly
 * Content-Length further bytes from the same stream, so bytes of a following message stay unread.
 */
package com.alrivo.proxy;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * Simple HTTP Payload Parser
 */
public class HTTPPayload {
    private static final String TAG = "ObserVRProxyServer/HTTPPayload";

    private static final String NEWLINE = "\r\n";

    private static final int BUFFER_SIZE = 16 * 1024;
    /**
     * Starting budget in milliseconds for waiting on an empty read; at 0 the first empty read
     * already leaves it at or below zero, so readHeaders goes straight to its error path.
     */
    private static final int READ_TIMEOUT = 0;
    private static final int FAILED_READ_PAUSE = 10;
    private static final int FAILED_READ_PAUSE_MAX = 1000;

    public static final String HTTP_HEADER_CONNECTION = "CONNECTION";
    public static final String HTTP_HEADER_CONTENT_LENGTH = "CONTENT-LENGTH";

    /**
     * Keys are stored upper-cased, so a repeated header keeps only its last value.
     */
    private HashMap<String, String> mHeaders;
    /**
     * Holds each complete header line verbatim with its CRLF, including the closing blank line,
     * and is what relayHeaders sends.
     */
    private StringBuilder mHeaderPayload;
    private String mRequestLine;
    private BufferedInputStream mStream;

    private final String debugTag;

    HTTPPayload(BufferedInputStream stream, String debugLogName) {
        this.debugTag = "[" + debugLogName + "] ";
        this.mStream = stream;
        mHeaders = new HashMap<>();
        mHeaderPayload = new StringBuilder();
    }

    public void readHeaders() throws IOException {
        byte[] headersBuffer = new byte[BUFFER_SIZE];
        int byteCount;
        String buffer;
        boolean headersComplete = false;
        int numReadAttempts = 0;
        int mLastRemoteRead = READ_TIMEOUT;

        while (!headersComplete) {
            // Mark the stream so the consumed header bytes can be re-read after parsing
            mStream.mark(BUFFER_SIZE);

            // When nothing is buffered this still asks for 2 bytes, so the read blocks for data
            // instead of returning 0; otherwise it takes what is available, capped at BUFFER_SIZE
            // so the mark above stays valid.
            int bufferRead = Math.max(NEWLINE.length(), Math.min(mStream.available(), BUFFER_SIZE));
            long startTime = System.currentTimeMillis();
            byteCount = mStream.read(headersBuffer, 0, bufferRead);
            int bufferReadTimeout = (int) (System.currentTimeMillis() - startTime);

            if (byteCount > 0) {
                // Byte counts below are taken from String lengths. ISO-8859-1 decodes each byte to
                // one char, so they match the bytes read.
                buffer = new String(headersBuffer, 0, byteCount, StandardCharsets.ISO_8859_1);
                int bytesReadTotal = 0;

                // Process headers
                while (buffer.contains(NEWLINE)) {
                    // Only complete CRLF-terminated lines are handled; a trailing partial line is
                    // left for the next pass.
                    String header_buf = buffer.substring(0, buffer.indexOf(NEWLINE));

                    // Accumulate header block + newlines
                    mHeaderPayload.append(header_buf + NEWLINE);

                    if (mRequestLine == null) {
                        mRequestLine = header_buf;
                        Log.i(TAG, debugTag + "HTTPPayload: " + mRequestLine);
                    } else if (header_buf.equals("")) {
                        // Read the final header newline..
                        bytesReadTotal += NEWLINE.length();
                        headersComplete = true;
                        break;
                    } else if (header_buf.contains(":") && header_buf.indexOf(":") < header_buf.length() - 1) {
                        String KEY = header_buf.substring(0, header_buf.indexOf(":")).trim();
                        String VAL = header_buf.substring(header_buf.indexOf(":") + 1).trim();

                        mHeaders.put(KEY.toUpperCase(), VAL);
                    }
                    if (buffer.length() >= header_buf.length() + NEWLINE.length()) {
                        buffer = buffer.substring(header_buf.length() + NEWLINE.length());
                    }

                    // Example: a chunk "GET / HTTP/1.1\r\nHost: a\r\nHo" gives 14+2 then 7+2, so
                    // bytesReadTotal is 25 and "Ho" is re-read on the next pass.
                    bytesReadTotal += header_buf.length();
                    bytesReadTotal += NEWLINE.length();
                }

                // Rewind to the mark and consume only the bytes of the complete lines parsed above
                mStream.reset();
                // Consuming exactly the parsed bytes keeps any body bytes that followed the blank
                // line in the stream for relayBodyContent.
                int bytesRead = mStream.read(headersBuffer, 0, bytesReadTotal);
                if (bytesRead != bytesReadTotal) {
                    throw new IOException(debugTag + "Corrupt stream; not enough bytes read");
                }
            } else {
                // Nothing read; wait while the remaining read budget allows it
                mLastRemoteRead -= bufferReadTimeout;
                if (mLastRemoteRead > 0) {
                    int pause = numReadAttempts * FAILED_READ_PAUSE;
                    try {
                        pause = Math.min(pause, FAILED_READ_PAUSE_MAX);

                        Thread.sleep(pause);

                        // Sneak out any additional time we spent sleeping
                        mLastRemoteRead -= pause;

                        Log.i(TAG, "readHeaders: Waited for remote endpoint to provide data " + mLastRemoteRead);
                        numReadAttempts++;
                        continue;
                    } catch (InterruptedException ignored) {
                    }
                }

                if (mHeaderPayload.length() > 0) {
                    Log.i(TAG, debugTag + "HTTPPayload: Partial header payload: " + mHeaderPayload.toString());
                }

                String req_summary = TextUtils.isEmpty(mRequestLine) ? "" : mRequestLine;

                String err_message = debugTag + "Invalid HTTP Message after waiting " +
                        Integer.toString(bufferReadTimeout) + "ms.  " +
                        "Client probably aborted request [" + req_summary + "] " +
                        Integer.toString(byteCount) + ", " +
                        Integer.toString(mStream.available());

                Log.w(TAG, "readHeaders: " + err_message);
                throw new IOException("Remote endpoint did not provide HTTP headers");
            }
        }

        // Only logged; the message is still relayed as usual.
        if (getHeader("upgrade") != null) {
            Log.w(TAG, "readHeaders: FOUND UPGRADE HEADER: " + getHeader("upgrade"));
        } else if (getHeader(HTTP_HEADER_CONNECTION) != null
                && !getHeader(HTTP_HEADER_CONNECTION).equals("keep-alive")) {
            Log.w(TAG, "readHeaders: FOUND CONNECTION HEADER: " + getHeader(HTTP_HEADER_CONNECTION));
        }
    }

    public void relayHeaders(OutputStream proxyOutputStream) throws IOException {
        // ISO-8859-1 maps each char back to the byte it came from, so the header bytes go out as
        // they were read.
        proxyOutputStream.write(mHeaderPayload.toString().getBytes(StandardCharsets.ISO_8859_1));
        proxyOutputStream.flush();
    }

    public void relayBodyContent(OutputStream proxyOutputStream) throws IOException {
        // Read and forward payload (observe content-length if present)
        int bodyBytesRemaining = getContentLength();
        // No Content-Length, a non-numeric one, or 0 all mean no body is relayed.
        if (bodyBytesRemaining == 0) {
            return;
        }
        if (bodyBytesRemaining < 0) {
            throw new IOException(debugTag + "Content-Length too large to relay");
        }
        byte[] payload = new byte[BUFFER_SIZE];

        int byteCount;

        StringBuilder sbContent = new StringBuilder();

        // Each read is capped at the bytes still owed, so the loop never takes bytes of the next
        // message.
        while (bodyBytesRemaining > 0) {

            // avoid buffer underflow if exceeding content length
            byteCount = mStream.read(payload, 0, Math.min(BUFFER_SIZE, bodyBytesRemaining));

            // End of stream before the full length stops relaying without an error.
            if (byteCount <= 0) {
                return;
            }
            bodyBytesRemaining -= byteCount;

            proxyOutputStream.write(payload, 0, byteCount);
            sbContent.append(new String(payload, 0, byteCount));
        }
        proxyOutputStream.flush();
        String b = sbContent.toString();
        // Logs at most the last 50 characters; for 120 characters of body this is substring(70).
        Log.i(TAG, "relayBodyContent: " + b.substring(b.length() - Math.min(50, b.length())));
    }

    /**
     * Matching is case-insensitive because both the stored keys and the lookup key are
     * upper-cased.
     */
    public String getHeader(String KEY) {
        if (mHeaders.containsKey(KEY.toUpperCase())) {
            return mHeaders.get(KEY.toUpperCase());
        } else {
            return null;
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(mHeaderPayload);
        // Appends the parsed Content-Length, so an absent header shows as "[0 bytes]".
        sb.append("[").append(getContentLength()).append(" bytes]");
        return sb.toString();
    }

    public int getContentLength() {
        String val = getHeader(HTTP_HEADER_CONTENT_LENGTH);

        // Only plain digits are accepted, so "-1" or "+5" give 0. A value above Integer.MAX_VALUE
        // gives -1, which relayBodyContent refuses with an IOException.
        if (val != null && Pattern.matches("^\\d+$", val)) {
            try {
                return Integer.parseInt(val);
            } catch (NumberFormatException e) {
                return -1;
            }
        } else {
            return 0;
        }
    }

    public String getRequestLine() {
        return mRequestLine;
    }

    public boolean isKeepAlive() {
        // Header values are case-insensitive, so "Keep-Alive" counts too.
        return "keep-alive".equalsIgnoreCase(getHeader(HTTPPayload.HTTP_HEADER_CONNECTION));
    }
}
