/*
 * Wraps URLEncoder.encode with UTF-8, so a space becomes "+" rather than "%20"; the checked
 * encoding exception becomes an IllegalStateException.
 */
package com.dorlatra.qmnetbar.pay;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** 把文本编码成 URL 参数（UTF-8）；null 为空串。 */
public class UrlEncoder {

    public static String encode(String text) {
        if (text == null) return "";
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
