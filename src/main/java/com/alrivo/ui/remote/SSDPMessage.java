/*
 * Builds SSDP search messages and parses received SSDP datagrams into a request line and a header
 * map. generateSearchMessage() fills an M-SEARCH whose ST header names one device type or all
 * devices, and toString() renders it with CRLF line endings and a closing blank line. The packet
 * constructor decodes the datagram text and stores the sender's address; parsing uppercases the
 * request line and header keys, and getHeader() uppercases its key, so lookups ignore case. The
 * remaining accessors read headers to find the method, service port, device type, UUID and alive
 * or byebye state.
 */
package com.alrivo.ui.remote;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.net.DatagramPacket;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SSDPMessage {

    private static final String TAG = "SSDPMessage";

    public static final String METHOD_NOTIFY = "NOTIFY";
    public static final String METHOD_SEARCH = "M-SEARCH";
    public static final String METHOD_RESPONSE = "RESPONSE";

    private static final String NEWLINE = "\r\n";

    // String types for M-SEARCH
    private static final String ST_ANY = "ssdp:all";
    /**
     * Besides naming the search target, each ST_ constant is matched as a substring of the ST, USN
     * and NT headers by getVRDeviceType().
     */
    private static final String ST_VIBVIEW = "urn:schemas-upnp-org:device:VibrationVIEW:1";
    private static final String ST_OBSERVR = "urn:schemas-upnp-org:device:DataAcquisition:1";
    private static final String ST_9500 = "urn:schemas-upnp-org:device:VR9500:1";
    private static final String ST_10500 = "urn:schemas-upnp-org:device:VR10500Controller:1";

    String hostAddress;
    String requestLine;   // i.e. NOTIFY * HTTP/1.1, etc
    /**
     * Keys are stored uppercase; values keep their case.
     */
    HashMap<String, String> headers = new HashMap<>();    // key-value pairs from message headers

    /**
     * Creates an M-SEARCH message
     * @param deviceType The type of device to specifically search for. Pass DEVICE_XXX from RemoteServer.class
     *                   Will search for all devices for any other value
     * @return SSDPMessage
     */
    public static SSDPMessage generateSearchMessage(int deviceType){

        String st;
        // Any value not listed, including DEVICE_UNKNOWN, searches with ST_ANY.
        switch (deviceType){
            case RemoteServer.DEVICE_OBSERVR: st = ST_OBSERVR; break;
            case RemoteServer.DEVICE_9500: st = ST_9500; break;
            case RemoteServer.DEVICE_VIBVIEW: st = ST_VIBVIEW; break;
            case RemoteServer.DEVICE_10500: st = ST_10500; break;
            default: st = ST_ANY;
        }

        SSDPMessage msg = new SSDPMessage();
        // Build the request line
        msg.requestLine = String.format("%s * HTTP/1.1", METHOD_SEARCH);
        // Build headers
        msg.headers.put("MAN", "ssdp:discover");
        msg.headers.put("ST", st);
        msg.headers.put("HOST", "239.255.255.250:1900");
        msg.headers.put("USER_AGENT", "mac/1.0 UPnP/1.1 upnpx/1.0");
        // Headers live in a HashMap, so toString() emits them in no fixed order.
        msg.headers.put("MX", "3");

        return msg;
    }

    public SSDPMessage(DatagramPacket packet){
        this();
        hostAddress = packet.getAddress().getHostAddress();
        // Only the received slice is decoded, with the platform default charset, so unused buffer
        // bytes are not included.
        String recvData =  new String(packet.getData(), packet.getOffset(), packet.getLength());
        parseHeaders(recvData);
    }

    private SSDPMessage(){
        headers = new HashMap<>();
    }

    private void parseHeaders(String data){


        BufferedReader reader = new BufferedReader(new StringReader(data));
        String line;
        try{
            // Get the request/response line
            requestLine = reader.readLine().toUpperCase();

            // Read headers (key-value pairs in a delimited line)
            while ((line = reader.readLine()) != null){
                // Get index of delimiter
                int delimIndex = line.indexOf(":");

                // Check if it is probably a valid header
                if(delimIndex > 0 && delimIndex < line.length() - 2){
                    // Check if it has value
                    String key = line.substring(0, delimIndex).trim();
                    String value = line.substring(delimIndex + 1).trim();
                    headers.put(key.toUpperCase(), value);
                }
            }

        }catch (IOException ex){
            // Error reading, return what has been found so far
        }finally {
            try {
                reader.close();
            } catch (IOException ioe) {
                // We tried
            }
        }
    }

    public String getHeader(String key){
        // Lookup is case-insensitive because parsing stored every key uppercase.
        if(headers.containsKey(key.toUpperCase()))
            return headers.get(key.toUpperCase());
        else
            return null;
    }

    public String getMethod(){
        if(requestLine == null) return null;
        // The request line was uppercased while parsing, so these prefix checks match any case; a
        // response counts only when it begins HTTP/1.1 200 OK.
        if(requestLine.startsWith(METHOD_NOTIFY)) return METHOD_NOTIFY;
        else if(requestLine.startsWith(METHOD_SEARCH)) return METHOD_SEARCH;
        else if(requestLine.startsWith("HTTP/1.1 200 OK")) return METHOD_RESPONSE;

        return null;
    }

    public int getServicePort() {

        // Pattern to get port
        Pattern portPattern = Pattern.compile(":\\d+");

        String location = getHeader("location");
        String al = getHeader("al");

        // LOCATION is checked before AL, and 80 is returned when neither yields a port.
        if(location != null){
            Matcher m = portPattern.matcher(location);
            if(m.find()){
                int port = Integer.parseInt(m.group().substring(1));
                Log.i(TAG, "getServicePort: Found port from LOCATION header " + port);
                return port;
            }
        }

        if(al != null){
            Matcher m = portPattern.matcher(al);
            if(m.find()){
                int port = Integer.parseInt(m.group().substring(1));
                Log.i(TAG, "getServicePort: Found port from AL header " + port);
                return port;
            }
        }

        return 80;
    }

    /*
     Determines if the SSDP message refers to a VR device, and if it does, return a flag for
     the correct VR device type.
     Returns DEVICE_UNKNOWN if the device is not a VR device
     */
    public int getVRDeviceType(){
        String server = getHeader("server"),
                serviceType = getHeader("st"),
                usn = getHeader("usn"),
                nt = getHeader("nt");

        // Checks run in this order and the first match wins, so a message naming two types is
        // reported as the earlier one; only the DEVICE_OBSERVR check also looks at the SERVER
        // header.
        if((serviceType != null && serviceType.contains(ST_OBSERVR))
                || (usn != null && usn.contains(ST_OBSERVR))
                || (nt != null && nt.contains(ST_OBSERVR))
                || (server != null && server.contains(" ObserVR1000/"))){
            return RemoteServer.DEVICE_OBSERVR;
        }else if((serviceType != null && serviceType.contains(ST_9500))
                || (usn != null && usn.contains(ST_9500))
                || (nt != null && nt.contains(ST_9500))){
            return RemoteServer.DEVICE_9500;
        }else if((serviceType != null && serviceType.contains(ST_10500))
                || (usn != null && usn.contains(ST_10500))
                || (nt != null && nt.contains(ST_10500))){
            return RemoteServer.DEVICE_10500;
        }else if((serviceType != null && serviceType.contains(ST_VIBVIEW))
                || (usn != null && usn.contains(ST_VIBVIEW))
                || (nt != null && nt.contains(ST_VIBVIEW))){
            return RemoteServer.DEVICE_VIBVIEW;
        }else return RemoteServer.DEVICE_UNKNOWN;
    }

    public String getDeviceUUID(){
        String usn = getHeader("usn");
        // For USN uuid:abc::urn:x the text between uuid: and the first :: is returned, here abc;
        // with no :: everything after uuid: is returned.
        if(usn != null && usn.startsWith("uuid:")){
            // Extract uuid from the usn header
            int delimIndex = usn.indexOf("::");
            if(delimIndex > 0){
                return usn.substring("uuid:".length(), delimIndex);
            }else return usn.substring("uuid:".length());
        }
        return null;
    }

    public String getHostAddress() {
        return hostAddress;
    }

    public boolean isByeBye(){
        String nts = getHeader("nts");
        // Header values keep their received case, so this comparison is exact and case-sensitive.
        if(nts == null) return false;
        else return nts.equals("ssdp:byebye");
    }

    public boolean isAlive(){
        String nts = getHeader("nts");
        if(nts == null) return false;
        else return nts.equals("ssdp:alive");
    }

    public String getDeviceInformationUrl(){
        return getHeader("location");
    }

    @Override
    public String toString(){
        StringBuilder builder = new StringBuilder();
        // For a parsed message the request line and header keys appear uppercased, not as they
        // were received.
        builder.append(requestLine).append(NEWLINE);
        for(String key : headers.keySet()){
            builder.append(key).append(": ").append(headers.get(key)).append(NEWLINE);
        }
        builder.append(NEWLINE);
        return builder.toString();
    }
}
