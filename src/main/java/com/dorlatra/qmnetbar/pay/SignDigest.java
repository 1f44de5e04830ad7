/*
 * Turns the checked NoSuchAlgorithmException into an IllegalStateException, so callers need no try
 * block; the result is always 16 bytes.
 */
package com.dorlatra.qmnetbar.pay;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** 支付签名的摘要（MD5）。 */
public class SignDigest {

    public static byte[] digest(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
