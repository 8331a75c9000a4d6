// Stand-in for a test controller on the network (an ObserVR-style recorder), the device the
// remote-access screens find and open. One small program plays one device on loopback: a web
// interface with /device.xml and the recorder API, an SSDP responder and a port-1998 responder.
// Run: java -cp target/classes standin.ControllerDevice SERIAL URN [HTTP_PORT]
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ControllerDevice implements Closeable {
    /** The loopback address the device answers from. */
    private static final String ADDRESS = System.getProperty("standin.address", "127.0.0.1");
    /**
     * A device answers a port-1998 search with a broadcast, which reaches the app's listener bound
     * to the wildcard address. On loopback, 127.0.0.2 does that: it reaches wildcard sockets and
     * not the app's sending socket bound to 127.0.0.1.
     */
    private static final String REPLY_ADDRESS = System.getProperty("standin.replyAddress", "127.0.0.2");

    private final String serial;
    private final String urn;
    private final List<Closeable> parts = new ArrayList<>();
    private int httpPort;
    private volatile boolean recording;
    private volatile long startTimeMs;
    private volatile String deviceTime;

    public ControllerDevice(String serial, String urn) {
        this.serial = serial;
        this.urn = urn;
    }

    public static void main(String[] args) throws IOException {
        ControllerDevice device = new ControllerDevice(args[0], args[1]);
        device.serveHttp(args.length > 2 ? Integer.parseInt(args[2]) : 80);
        device.answerSsdp();
        device.answerSearch();
        System.out.println("Stand-in " + args[0] + " on " + ADDRESS + ", HTTP port " + device.httpPort);
    }

    public boolean isRecording() {
        return recording;
    }

    /** The time last set through /api/device/time, as sent. */
    public String getDeviceTime() {
        return deviceTime;
    }

    /** The web interface and recorder API on every local address. */
    public synchronized void serveHttp(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        httpPort = server.getAddress().getPort();
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/device.xml")) {
                reply(exchange, 200, "text/xml", "<?xml version=\"1.0\"?>\n<root>\n<device>\n"
                        + "<deviceType>urn:schemas-upnp-org:device:DataAcquisition:1</deviceType>\n"
                        + "<serialNumber>" + serial + "</serialNumber>\n</device>\n</root>\n");
            } else if (path.equals("/")) {
                reply(exchange, 200, "text/html", "<html><head><title>" + serial + "</title></head>"
                        + "<body><h1>Controller " + serial + "</h1></body></html>");
            } else {
                reply(exchange, 404, "text/plain", "Not found");
            }
        });
        server.createContext("/api/recorder/status", exchange -> replyStatus(exchange));
        server.createContext("/api/recorder/start", exchange -> {
            if (!recording) {
                startTimeMs = System.currentTimeMillis();
                recording = true;
            }
            replyStatus(exchange);
        });
        server.createContext("/api/recorder/stop", exchange -> {
            recording = false;
            replyStatus(exchange);
        });
        server.createContext("/api/device/time", exchange -> {
            deviceTime = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            reply(exchange, 200, "application/json", "{\"time\":" + deviceTime + "}");
        });
        server.start();
        parts.add(() -> server.stop(0));
    }

    /** Answers an M-SEARCH for its URN (or ssdp:all) sent to ADDRESS:1900. */
    public synchronized void answerSsdp() throws IOException {
        DatagramSocket socket = new DatagramSocket(null);
        socket.setReuseAddress(true);
        // Only the unicast address ADDRESS:1900 is bound and no multicast group is joined, so,
        // unlike a UPnP device, which listens on the SSDP multicast group, this hears only
        // searches sent straight to ADDRESS; it also answers at once instead of waiting a random
        // time up to the MX header, and it never sends NOTIFY announcements of its own.
        socket.bind(new InetSocketAddress(ADDRESS, 1900));
        listen(socket, (text, packet) -> {
            String target = header(text, "ST");
            if (text.startsWith("M-SEARCH") && (urn.equals(target) || "ssdp:all".equals(target))) {
                // The reply carries only CACHE-CONTROL, ST, USN and LOCATION, whereas a UPnP
                // search response also carries EXT and SERVER headers.
                String response = "HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nST: " + urn
                        + "\r\nUSN: uuid:" + serial + "::" + urn
                        + "\r\nLOCATION: http://" + ADDRESS + ":" + httpPort + "/device.xml\r\n\r\n";
                send(socket, response, packet.getAddress(), packet.getPort());
            }
        });
    }

    /** Answers "Search" on port 1998 with its serial number. */
    public synchronized void answerSearch() throws IOException {
        DatagramSocket socket = new DatagramSocket(null);
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(1998));
        listen(socket, (text, packet) -> {
            if (text.trim().equals("Search")) {
                send(socket, "Serial Number: " + serial + "\r\nIP Address: " + ADDRESS + "\r\n",
                        InetAddress.getByName(REPLY_ADDRESS), packet.getPort());
            }
        });
    }

    private interface Responder {
        void answer(String text, DatagramPacket packet) throws IOException;
    }

    private void listen(DatagramSocket socket, Responder responder) {
        parts.add(socket::close);
        Thread thread = new Thread(() -> {
            byte[] buffer = new byte[2048];
            while (!socket.isClosed()) {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                try {
                    socket.receive(packet);
                    responder.answer(new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8), packet);
                } catch (SocketException closed) {
                    return;
                } catch (IOException e) {
                    System.err.println("Stand-in: " + e);
                }
            }
        }, "standin-" + socket.getLocalPort());
        thread.setDaemon(true);
        thread.start();
    }

    private static void send(DatagramSocket socket, String text, InetAddress address, int port) throws IOException {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        socket.send(new DatagramPacket(data, data.length, address, port));
    }

    private static String header(String message, String name) {
        for (String line : message.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name)) {
                return line.substring(colon + 1).trim();
            }
        }
        return null;
    }

    private void replyStatus(HttpExchange exchange) throws IOException {
        String status = recording
                ? "{\"status\":\"recording\",\"startTimeMs\":" + startTimeMs + "}"
                : "{\"status\":\"idle\"}";
        reply(exchange, 200, "application/json", status);
    }

    private static void reply(HttpExchange exchange, int code, String type, String body) throws IOException {
        byte[] data = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    @Override
    public synchronized void close() {
        for (Closeable part : parts) {
            try {
                part.close();
            } catch (IOException ignored) {
            }
        }
        parts.clear();
    }
}
