/*
 * Parses a URL's query string into a map by splitting on "&" and on the first "=", then
 * URL-decoding names and values as UTF-8.
 */
package com.meltano.mobileoazw.utils;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class URIUtils {

    /** The URL's query as decoded name/value pairs; empty when it has none. */
    public static Map<String, String> getParams(String url) throws URISyntaxException {
        Map<String, String> params = new HashMap<>();
        // The raw query keeps %26 and %3D encoded, so escaped separators survive the split:
        // "a=x%26y" gives a mapped to "x&y".
        String query = new URI(url).getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int split = pair.indexOf('=');
                String name = split < 0 ? pair : pair.substring(0, split);
                String value = split < 0 ? "" : pair.substring(split + 1);
                // Pairs with an empty name are dropped. A repeated name keeps its last value, and
                // a bare "flag" maps to an empty string.
                if (!name.isEmpty()) {
                    params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }
}
