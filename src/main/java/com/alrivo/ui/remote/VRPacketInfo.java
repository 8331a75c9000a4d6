/*
 * Parses the text of one UDP datagram into a header map and records the sender's address. Each
 * "key: value" line is stored under its upper-cased key, and a first line that fails that test is
 * stored as SERIAL NUMBER. Lookups upper-case their key, so they ignore case.
 */
package com.alrivo.ui.remote;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.net.DatagramPacket;
import java.util.HashMap;

public class VRPacketInfo {
    private HashMap<String, String> mHeaders = new HashMap<>();
    private String mHostAddress;
    private String mFullMessage;

    public VRPacketInfo(DatagramPacket packet) {
        mHostAddress = packet.getAddress().getHostAddress();
        mFullMessage = new String(packet.getData(), packet.getOffset(), packet.getLength());
        try (BufferedReader reader = new BufferedReader(new StringReader(mFullMessage))) {
            String line;
            int lineNum = 0;
            while ((line = reader.readLine()) != null) {
                int seperatorIndex = line.indexOf(":");
                // The colon must not lead the line, and at least two characters must follow it, so
                // "A:1" is not a header; as the first line it becomes the serial.
                if (seperatorIndex > 0 && seperatorIndex < line.length() - 2) {
                    String key = line.substring(0, seperatorIndex).trim();
                    String value = line.substring(seperatorIndex + 1).trim();
                    mHeaders.put(key.toUpperCase(), value);
                }
                else if (lineNum == 0) {
                    mHeaders.put("SERIAL NUMBER", line.trim());
                }
                lineNum += 1;
            }
        }
        catch (IOException e) {
        }
    }

    public String getHeader(String key) {
        if (mHeaders.containsKey(key.toUpperCase()))
            return mHeaders.get(key.toUpperCase());
        return null;
    }

    public String getSerial() {
        return getHeader("serial number");
    }

    public String getIpAddress() {
        return getHeader("ip address");
    }

    public String getHostAddress() {
        return mHostAddress;
    }

    @Override
    public String toString() {
        return mFullMessage;
    }
}
