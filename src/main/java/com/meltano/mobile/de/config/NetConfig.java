/*
 * Keeps the server root for the whole process; the setter appends a missing trailing slash, so
 * "api" and "api/" both store "api/". Until it is set, the root is null.
 */
package com.meltano.mobile.de.config;

/**
 * Where the server is. The application sets it from its settings at start.
 */
public class NetConfig {
    private static String serverRootUrl;

    /** The server's root URL, ending in "/"; commands and image paths are relative to it. */
    public static String serverRootUrl() {
        return serverRootUrl;
    }

    public static void setServerRootUrl(String url) {
        serverRootUrl = url.endsWith("/") ? url : url + "/";
    }
}
