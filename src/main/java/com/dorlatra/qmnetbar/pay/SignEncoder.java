/*
 * Writes two lowercase hex digits per byte, high nibble first; the 0xF masks make byte -1 give
 * "ff".
 */
package com.dorlatra.qmnetbar.pay;

/** 把签名摘要写成小写十六进制文本。 */
public class SignEncoder {

    public static String encode(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
