/*
 * Wraps one HttpURLConnection for a single request. The constructor opens the connection, through
 * the config's proxy when one is set, and applies the config's timeouts. setHeader adds request
 * headers, execute sends the request and reads the status, and the response's getContent reads the
 * body from that same connection. Headers must be set before execute, and disconnect releases the
 * connection once the body has been read.
 */
package com.evbeto.appupgrade.sdk.strategy.connection;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

/**
 * One GET request over HttpURLConnection.
 */
public class HttpConnection {
    private final HttpURLConnection connection;

    public HttpConnection(String url, ConnectionConfig config) throws IOException {
        URL u = new URL(url);
        connection = (HttpURLConnection) (config.proxy != null ? u.openConnection(config.proxy) : u.openConnection());
        connection.setConnectTimeout(config.connectTimeout);
        connection.setReadTimeout(config.readTimeout);
    }

    public void setHeader(String name, String value) {
        connection.setRequestProperty(name, value);
    }

    public HttpResponse execute() throws IOException {
        // getResponseCode is the call that connects and sends the request, so every header has to
        // be in place before this line.
        int code = connection.getResponseCode();
        return new HttpResponse(code, connection);
    }

    public void disconnect() {
        connection.disconnect();
    }

    public static class HttpResponse {
        private final int statusCode;
        private final HttpURLConnection connection;

        HttpResponse(int statusCode, HttpURLConnection connection) {
            this.statusCode = statusCode;
            this.connection = connection;
        }

        public int getStatusCode() {
            return statusCode;
        }

        /** The body, unpacked when the server sent it gzip-encoded. */
        public InputStream getContent() throws IOException {
            InputStream in = connection.getInputStream();
            // The stream is wrapped in a gzip decoder only when Content-Encoding says gzip (any
            // letter case); any other encoding, or none, returns the raw stream.
            return "gzip".equalsIgnoreCase(connection.getContentEncoding()) ? new GZIPInputStream(in) : in;
        }
    }
}
