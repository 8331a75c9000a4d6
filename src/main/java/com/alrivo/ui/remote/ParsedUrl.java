package com.alrivo.ui.remote;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ParsedUrl{
    /**
     * Only http and https prefixes are recognised. Any other scheme stays part of the address.
     */
    private static final Pattern protocolPattern = Pattern.compile("^(https?://).+");
    /**
     * A port is taken only when it ends the string. For "host:8080/path" the address keeps ":8080"
     * and the port stays the scheme's default: 80, or 443 for https.
     */
    private static final Pattern portPattern = Pattern.compile("(:(\\d+))$");

    private String address;
    private String path;
    private String protocol;
    private int port = 80;

    public ParsedUrl(String host){
        this.address = host;
        Matcher matcher = protocolPattern.matcher(host);
        if (matcher.find()){
            protocol = matcher.group(1).replace("://", "");
            address = address.substring(matcher.group(1).length());
            if (protocol.equals("https")) port = 443;
        }

        Matcher portMatcher = portPattern.matcher(address);
        if (portMatcher.find()){
            port = Integer.parseInt(portMatcher.group(2));
            address = address.replace(":" + port, "");
        }

        // split off any path that follows the host.
        if (address.indexOf("/") > 0){
            path = address.substring(address.indexOf("/"));
            address = address.substring(0, address.indexOf("/"));
        }
    }

    /**
     * Reconstructs the URL from individual components (if they are present).
     * @return The reconstructed URL.
     */
    public String getFullUrl(){
        StringBuilder sb = new StringBuilder();
        if (protocol != null){
            sb.append(protocol).append("://");
        }
        if (address != null){
            sb.append(address);
        }
        if (path != null){
            sb.append(path);
        }

        // if there's a non-standard port add it.
        if (port != ("https".equals(protocol) ? 443 : 80)){
            sb.append(":").append(port);
        }

        return sb.toString();
    }

    public String getAddress(){
        return address;
    }

    public int getPort(){
        return port;
    }

    public String getProtocol(){
        return protocol;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (protocol != null){
            sb.append(" Protocol: \"").append(protocol).append("\"");
        }
        if (address != null){
            sb.append(" Address: \"").append(address).append("\"");
        }
        sb.append(" Port: \"").append(port).append("\"");

        return sb.toString();
    }
}
