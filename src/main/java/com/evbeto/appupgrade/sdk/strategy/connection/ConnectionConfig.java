/*
 * Holds the proxy and timeouts for one connection. They are set on a ConnectionBuilder and fixed
 * by build(), which copies them into final fields.
 */
package com.evbeto.appupgrade.sdk.strategy.connection;

import java.net.Proxy;

/**
 * Settings of one HTTP connection: proxy and timeouts.
 */
public class ConnectionConfig {
    /**
     * Null unless set; the connection code decides what null means.
     */
    final Proxy proxy;
    final int connectTimeout;
    final int readTimeout;

    ConnectionConfig(ConnectionBuilder builder) {
        this.proxy = builder.proxy;
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
    }

    public static class ConnectionBuilder {
        private Proxy proxy;
        /**
         * Timeouts are in milliseconds: 10 * 1000 is ten seconds.
         */
        private int connectTimeout = 10 * 1000;
        private int readTimeout = 10 * 1000;

        public ConnectionBuilder setProxy(Proxy proxy) {
            this.proxy = proxy;
            return this;
        }

        public ConnectionBuilder setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public ConnectionBuilder setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public ConnectionConfig build() {
            // Each call copies the builder's current values, so changing the builder afterwards
            // does not affect configs already built.
            return new ConnectionConfig(this);
        }
    }
}
