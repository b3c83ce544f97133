package com.ralsario.lib.web;

/**
 * The one setting that points the app's server addresses elsewhere: the system property
 * "xueyi.server" (such as "http://127.0.0.1:18080") replaces the scheme, host and port of each
 * address that goes through here. Unset, every address stays as the code names it.
 */
public class ServerAddress {
    public static final String PROPERTY = "xueyi.server";

    public static String of(String url) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        int scheme = url.indexOf("://");
        int path = scheme < 0 ? -1 : url.indexOf('/', scheme + 3);
        return server + (path < 0 ? "" : url.substring(path));
    }

    /** The host of the setting, for a socket; host itself when unset. */
    public static String host(String host) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty()) {
            return host;
        }
        String rest = server.substring(server.indexOf("://") + 3);
        int colon = rest.indexOf(':');
        return colon < 0 ? rest : rest.substring(0, colon);
    }
}
