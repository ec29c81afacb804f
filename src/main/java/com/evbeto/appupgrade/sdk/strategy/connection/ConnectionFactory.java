package com.evbeto.appupgrade.sdk.strategy.connection;

import java.io.IOException;

/**
 * Makes the HTTP connections of the upgrade module.
 */
public class ConnectionFactory {

    public HttpConnection createConnection(String url, ConnectionConfig.ConnectionBuilder builder) throws IOException {
        // A fresh config is built for each connection; nothing is sent until execute.
        return new HttpConnection(url, builder.build());
    }
}
