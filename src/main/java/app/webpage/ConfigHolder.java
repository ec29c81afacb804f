/*
 * Keeps the RequestConfig passed at construction in a public field.
 */
package app.webpage;

import chain.RequestConfig;

public class ConfigHolder {
    public RequestConfig config;

    public ConfigHolder(RequestConfig param) {
        config = param;
    }
}
