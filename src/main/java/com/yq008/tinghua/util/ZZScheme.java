/*
 * Parses app link URIs into a key/value map for the screens that handle them. The query part after
 * '?' is split into decoded pairs. If the query carries no action, the URI host is used as the
 * action, so both link forms give the same map.
 */
package com.yq008.tinghua.util;

import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * App links: tinghua://?action=openWebView&target=http%3A%2F%2F... or tinghua://openWebView?target=...
 * (then the host is the action). Query values are URL-decoded.
 */
public class ZZScheme {

    public static Map<String, String> stringToMap(String uri) {
        Map<String, String> map = new LinkedHashMap<>();
        // Null gives an empty map, never null.
        if (uri == null) return map;
        int start = uri.indexOf('?');
        if (start >= 0) {
            for (String pair : uri.substring(start + 1).split("&")) {
                // Empty pieces, from "&&" or a trailing '&', are skipped.
                if (pair.length() == 0) continue;
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                // A key with no '=' gets an empty value.
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                // When a key appears twice, the later value wins. LinkedHashMap keeps the order in
                // which each key was first added.
                map.put(decode(key), decode(value));
            }
        }
        // An explicit action in the query takes priority over the host.
        if (!map.containsKey("action")) {
            String host = Uri.parse(uri).getHost();
            if (!StringUtils.isEmpty(host)) {
                map.put("action", host);
            }
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            // A malformed escape such as a lone "%" makes the decoder throw, so the raw text is
            // kept instead.
            return s;
        }
    }
}
