/*
 * Turns a password into Base64 AES ciphertext with a key derived from KEY on every call.
 */
package com.dorlatra.qmnetbar.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 登录密码的传输加密：AES（ECB/PKCS5），密钥为 KEY 的 MD5，结果 Base64。服务器用同一密钥解开。
 */
public class PasswordCrypt {
    private static final String KEY = "YOUR_PASSWORD_KEY";

    public static String encrypt(String password) {
        try {
            // MD5 gives 16 bytes, so the cipher runs as AES-128.
            byte[] key = MessageDigest.getInstance("MD5").digest(KEY.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            byte[] out = cipher.doFinal(password.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP keeps the result on one line, without newlines.
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            // Any crypto failure becomes an unchecked exception, so callers get no fallback
            // string.
            throw new IllegalStateException(e);
        }
    }
}
