package com.pelrinex.foundationsdk.utils;

import java.net.InetAddress;
import java.net.URL;

public class PLVDnsUtil {

    /**
     * The addresses a url's host (or a bare host name) resolves to, joined by commas; "" when it
     * does not resolve.
     */
    public static String getIP(String urlOrHost) {
        if (urlOrHost == null || urlOrHost.isEmpty()) {
            return "";
        }
        try {
            String host = urlOrHost.contains("://") ? new URL(urlOrHost).getHost() : urlOrHost;
            StringBuilder builder = new StringBuilder();
            for (InetAddress address : InetAddress.getAllByName(host)) {
                if (builder.length() > 0) {
                    builder.append(',');
                }
                builder.append(address.getHostAddress());
            }
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
