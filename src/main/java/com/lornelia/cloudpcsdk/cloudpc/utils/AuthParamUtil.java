/*
 * Builds the text that requests are signed with; the three public methods return the same string.
 */
package com.lornelia.cloudpcsdk.cloudpc.utils;

import java.util.Map;
import java.util.TreeMap;

/** The text a request's auth digest is made of: its parameters sorted by name, as k=v joined with &. */
public class AuthParamUtil {
    public static String buildAuth(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // A TreeMap copy sorts the keys without touching the caller's map. For example, {b=2, a=1}
        // gives a=1&b=2, and a null value gives a= with nothing after it.
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue());
        }
        return sb.toString();
    }

    public static String joinParams(Map<String, String> params) {
        return buildAuth(params);
    }

    public static String buildParamString(Map<String, String> params) {
        return buildAuth(params);
    }
}
