/*
 * Checks the parsers for discovery datagrams, device serial numbers and server URLs without any
 * network traffic. SSDP messages and search replies are built by received(), which leaves longer
 * earlier text in the buffer past the packet's length. The parsers therefore pass only if they
 * read the packet's length rather than the whole buffer. The remaining tests pin serial-prefix
 * mapping and how URLs split into protocol, address, port and full URL.
 */
package com.alrivo.ui.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.DatagramPacket;
import java.net.InetAddress;

@RunWith(RobolectricTestRunner.class)
public class DatagramRulesTest {

    /** A receive buffer reused after a longer datagram, as the search workers reuse theirs. */
    private static DatagramPacket received(String earlier, String now) throws Exception {
        // Copying earlier text, then shorter new text, into the same buffer and setting the length
        // to the new text's size leaves stale bytes after the end; byte counts equal char counts
        // only for ASCII text.
        byte[] buffer = new byte[512];
        DatagramPacket packet = new DatagramPacket(buffer, buffer.length, InetAddress.getByName("127.0.0.1"), 1900);
        System.arraycopy(earlier.getBytes(), 0, buffer, 0, earlier.length());
        System.arraycopy(now.getBytes(), 0, buffer, 0, now.length());
        packet.setLength(now.length());
        return packet;
    }

    @Test
    public void ssdpMessagesReadOnlyTheBytesReceivedAndTellDeviceAndPort() throws Exception {
        // The earlier reply's LOCATION and byebye headers lie past the packet's length, so they
        // must not be seen.
        SSDPMessage reply = new SSDPMessage(received(
                "HTTP/1.1 200 OK\r\nST: urn:schemas-upnp-org:device:VR9500:1\r\nLOCATION: http://127.0.0.1:8080/d\r\nNTS: ssdp:byebye\r\n\r\n",
                "NOTIFY * HTTP/1.1\r\nNT: urn:schemas-upnp-org:device:DataAcquisition:1\r\n\r\n"));
        assertEquals(SSDPMessage.METHOD_NOTIFY, reply.getMethod());
        // The NT urn DataAcquisition maps to the ObserVR type, and with no location header the
        // service port is 80.
        assertEquals(RemoteServer.DEVICE_OBSERVR, reply.getVRDeviceType());
        assertEquals(80, reply.getServicePort());
        assertTrue(!reply.isByeBye());
        assertNull(reply.getHeader("LOCATION"));

        // The port comes from the AL header's URL (8097), and the UUID is the text between "uuid:"
        // and "::".
        SSDPMessage search = new SSDPMessage(received("", "HTTP/1.1 200 OK\r\nAL: <http://h:8097/x>\r\nSERVER: Linux VibrationVIEW\r\n"
                + "USN: uuid:abc::urn:schemas-upnp-org:device:VR10500Controller:1\r\n\r\n"));
        assertEquals(SSDPMessage.METHOD_RESPONSE, search.getMethod());
        assertEquals(RemoteServer.DEVICE_10500, search.getVRDeviceType());
        assertEquals(8097, search.getServicePort());
        assertEquals("abc", search.getDeviceUUID());
    }

    @Test
    public void searchRepliesGiveTheSerialFromAHeaderOrTheFirstLine() throws Exception {
        // The serial is read from the "Serial Number:" header; the stale IP Address line is
        // ignored, and the host address is taken from the packet's sender.
        VRPacketInfo headers = new VRPacketInfo(received("Serial Number: 0A0000FF\r\nIP Address: 127.0.0.9\r\n", "Serial Number: 9A000001\r\n"));
        assertEquals("9A000001", headers.getSerial());
        assertNull(headers.getIpAddress());
        assertEquals("127.0.0.1", headers.getHostAddress());
        // With no header, the whole first line is the serial.
        assertEquals("1F123456", new VRPacketInfo(received("", "1F123456\r\nModel: x\r\n")).getSerial());
    }

    @Test
    public void serialsMapToDeviceTypes() {
        // By the asserted cases, prefixes 2F and 9F give the 9500 type, 0A gives ObserVR, 1F gives
        // the 10500 type, and other prefixes or strings too short such as "0A" give unknown.
        assertEquals(RemoteServer.DEVICE_9500, RemoteServer.getDeviceTypeFromSerial("2F1234"));
        assertEquals(RemoteServer.DEVICE_UNKNOWN, RemoteServer.getDeviceTypeFromSerial("301234"));
        assertEquals(RemoteServer.DEVICE_9500, RemoteServer.getDeviceTypeFromSerial("9F000000"));
        assertEquals(RemoteServer.DEVICE_OBSERVR, RemoteServer.getDeviceTypeFromSerial("0A123456"));
        assertEquals(RemoteServer.DEVICE_10500, RemoteServer.getDeviceTypeFromSerial("1F123456"));
        assertEquals(RemoteServer.DEVICE_UNKNOWN, RemoteServer.getDeviceTypeFromSerial("ZZ123456"));
        assertEquals(RemoteServer.DEVICE_UNKNOWN, RemoteServer.getDeviceTypeFromSerial("0A"));
        assertEquals(RemoteServer.DEVICE_UNKNOWN, RemoteServer.getDeviceTypeFromSerial("A   "));
    }

    @Test
    public void urlsSplitIntoProtocolAddressPortAndPath() {
        // The port is taken from the trailing ":8443" even after a path, and the full URL is
        // returned unchanged.
        ParsedUrl url = new ParsedUrl("https://rig.local/app:8443");
        assertEquals("https", url.getProtocol());
        assertEquals("rig.local", url.getAddress());
        assertEquals(8443, url.getPort());
        assertEquals("https://rig.local/app:8443", url.getFullUrl());
        // Without a scheme, the port is split off and dropped from the full URL; https without a
        // port defaults to 443, and an explicit https port stays in the full URL.
        ParsedUrl plain = new ParsedUrl("observr1000:80");
        assertEquals(80, plain.getPort());
        assertEquals("observr1000", plain.getFullUrl());
        assertEquals(443, new ParsedUrl("https://rig.local").getPort());
        assertEquals("https://rig.local:80", new ParsedUrl("https://rig.local:80").getFullUrl());
    }
}
