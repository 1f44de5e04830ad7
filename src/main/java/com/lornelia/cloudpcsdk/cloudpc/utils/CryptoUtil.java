/*
 * Static helpers: digest is an alias of md5 and signs every request's auth field, while encrypt is
 * a plain Base64 encoding.
 */
package com.lornelia.cloudpcsdk.cloudpc.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** The request digest (MD5, hex; md5 and digest are one) and the encoding of the partner token. */
public class CryptoUtil {
    public static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // %02x keeps leading zeros, so each byte gives two lower-case hex characters and
                // the result is always 32 long.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // Every exception is rethrown unchecked here, including the one from a null text.
            throw new IllegalStateException(e);
        }
    }

    public static String digest(String text) {
        return md5(text);
    }

    public static String encrypt(String text) {
        // URL_SAFE uses - and _ in place of + and /, and NO_WRAP keeps the output on one line.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP | Base64.URL_SAFE);
    }
}
