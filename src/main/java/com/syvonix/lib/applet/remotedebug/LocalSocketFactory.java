/*
 * Sends OkHttp HTTP traffic over Android local sockets by acting as both the client's
 * SocketFactory and its Dns. buildUrl gives each name a generated host such as "1.fino" through
 * mapHost. lookup resolves such hosts to an InetAddress that keeps that host name, and
 * UnixSocket.connect maps the host name back through pathToHost and connects a LocalSocket to the
 * original name. Both maps are guarded by the factory's lock, and one instance must serve both
 * roles so the mappings line up.
 */
package com.syvonix.lib.applet.remotedebug;

import android.net.LocalSocket;
import android.net.LocalSocketAddress;

import okhttp3.Dns;
import okhttp3.HttpUrl;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.SocketFactory;

/**
 *
 * 仅支持识别 .fino 路径
 *
 */
public class LocalSocketFactory extends SocketFactory implements Dns {

    /**
     * The two maps are inverses of each other, and entries are never removed, so a name keeps its
     * generated host for the factory's lifetime.
     */
    public final Map<String, String> hostToPath = new LinkedHashMap<>();
    public final Map<String, String> pathToHost = new LinkedHashMap<>();
    public int nextId = 1;

    public LocalSocketFactory() {
    }

    @Override
    public Socket createSocket(String s, int i) {
        // Only the unconnected createSocket() is supported; the actual connection happens later in
        // UnixSocket.connect.
        throw new UnsupportedOperationException();
    }

    @Override
    public Socket createSocket(String s, int i, InetAddress inetAddress, int i1) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Socket createSocket(InetAddress inetAddress, int i) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Socket createSocket(InetAddress inetAddress, int i, InetAddress inetAddress1, int i1) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Socket createSocket() {
        return new UnixSocket();
    }

    /**
     * Synchronized with pathForAddress so both maps are always seen updated together. Example: the
     * first name "abc" gets "1.fino", the next new name gets "2.fino", and "abc" again gets
     * "1.fino".
     */
    public final synchronized String mapHost(String host) {
        String path = hostToPath.get(host);
        if (path == null) {
            path = nextId++ + ".fino";
            hostToPath.put(host, path);
            pathToHost.put(path, host);
        }
        return path;
    }

    /**
     * Null path, query or fragment parts are left out; HttpUrl.Builder rejects an encodedPath that
     * does not start with "/".
     */
    public HttpUrl buildUrl(String host, String encodedPath, String encodedQuery, String fragment) {
        HttpUrl.Builder builder = new HttpUrl.Builder()
                .scheme("http")
                .host(mapHost(host));
        if (encodedPath != null) {
            builder.encodedPath(encodedPath);
        }
        if (encodedQuery != null) {
            builder.encodedQuery(encodedQuery);

        }
        if (fragment != null) {
            builder.fragment(fragment);
        }
        return builder.build();
    }


    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        // Generated hosts never reach system DNS; every other name is resolved by Dns.SYSTEM.
        if (hostname.endsWith(".fino")) {
            // getByAddress does no lookup and keeps the given host name, which is the value
            // pathForAddress later reads back.
            return Collections.singletonList(InetAddress.getByAddress(hostname, new byte[]{0x00, 0x00, 0x00, 0x00}));
        }
        return Dns.SYSTEM.lookup(hostname);
    }

    /**
     * Returns the original name given to buildUrl, or null for a host that mapHost never issued.
     */
    public final synchronized String pathForAddress(InetAddress address) {
        return pathToHost.get(address.getHostName());
    }


    public class UnixSocket extends Socket {
        /**
         * Null until connect succeeds; the stream, isConnected and bind methods expect it to be
         * set.
         */
        public LocalSocket localSocket;

        @Override
        public void connect(SocketAddress remote, int timeout) throws IOException {
            // The remote address must be an InetSocketAddress, and the timeout is not passed on;
            // the port is not used.
            String path = pathForAddress(((InetSocketAddress) remote).getAddress());
            if (path != null) {
                localSocket = new LocalSocket();
                // LocalSocketAddress(String) uses the abstract namespace, so the original name is
                // taken as an abstract socket name.
                localSocket.connect(new LocalSocketAddress(path));
            } else {
                throw new IOException("can not find path with this socket");
            }

        }

        @Override
        public InputStream getInputStream() throws IOException {
            return localSocket.getInputStream();
        }

        @Override
        public OutputStream getOutputStream() throws IOException {
            return localSocket.getOutputStream();
        }

        @Override
        public boolean isConnected() {
            return localSocket.isConnected();
        }

        @Override
        public void bind(SocketAddress bindpoint) throws IOException {
            localSocket.bind(new LocalSocketAddress(bindpoint.toString()));
        }

        @Override
        public synchronized void close() throws IOException {
            // The null check allows closing before connect, and super.close runs in finally even
            // if the local close throws.
            try {
                if (localSocket != null) {
                    localSocket.close();
                }
            } finally {
                super.close();
            }
        }
    }
}
