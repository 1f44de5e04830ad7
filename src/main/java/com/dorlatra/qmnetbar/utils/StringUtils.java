/*
 * Static helpers for checking and formatting input strings: length and code checks that return
 * StringCode, character and pattern tests, and number parsers that fall back to 0.
 */
package com.dorlatra.qmnetbar.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * 判断长度
     *
     * @param string 字符串
     * @param min    最小长度
     * @param max    最大长度
     * @return 长度校验结果
     */
    public static StringCode checkLength(String string, int min, int max) {
        // The checks run in order: emptiness comes first, then LONG is tested before min. With min
        // 4 and max 4, "abc" gives SHORT.
        if (TextUtils.isEmpty(string)) {
            return StringCode.NULL;
        } else if (string.length() > max) {
            return StringCode.LONG;
        } else if (string.length() < min) {
            return StringCode.SHORT;
        }
        return StringCode.BETWEEN;
    }

    /**
     * 连接多个字符串
     *
     * @param args 多个字符串
     * @return String
     */
    public static String join(Object... args) {
        String result = "";
        int size = args.length;
        for (int x = 0; x < size; x++) {
            // Every argument gets a leading dash and the first dash is then removed, so join(1,
            // "a", null) gives "1-a-null"; with no arguments the result is empty.
            result += "-" + args[x];
        }
        result = result.replaceFirst("-", "");
        return result;
    }


    /**
     * 特殊字符过滤 过滤的符号有， ' ^ 如果是特殊字符串，返回
     * true，否则返回false
     *
     * @param string 需要过滤的字符串
     * @return filter
     */
    public static boolean hasSpecialChar(String string) {
        // Returns true when the string contains any of the characters ' " ^ , | ; or :, or a
        // space.
        return string.indexOf("'") >= 0 ? true
                : string.indexOf("\"") >= 0 ? true : string.indexOf("^") >= 0 ? true : string.indexOf(" ") >= 0 ? true : string.indexOf(",") >= 0 ? true : string.indexOf("|") >= 0 ? true : string.indexOf(";") >= 0 ? true : string.indexOf(":") >= 0 ? true
                        : false;
    }


    public enum StringCode {
        NULL, ERROR, PHONE, LONG, SHORT, BETWEEN, RIGHT
    }

    /**
     * 四位数字校验
     *
     * @param string 字符串
     * @return 校验结果
     */
    public static StringCode checkVerifyCode(String string) {
        if (TextUtils.isEmpty(string)) {
            return StringCode.NULL;
        } else if (!TextUtils.isDigitsOnly(string)) {
            return StringCode.ERROR;
        }
        // After the digits-only test, the 4-to-4 length check gives BETWEEN for exactly four
        // digits and LONG or SHORT otherwise.
        return checkLength(string, 4, 4);
    }

    public static boolean isWordChars(String string) {
        String regex = "^[0-9a-zA-Z_]{1,}$";

        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(string);
        // Because the regex is anchored, find requires the whole string to be one or more letters,
        // digits or underscores, so an empty string gives false.
        return matcher.find();
    }

    /**
     * 格式化验证码，每个数字前换行
     *
     * @param str
     * @return
     */
    public static String formatVerifyCode(String str) {
        if (TextUtils.isEmpty(str)) return "";
        String result = str.trim();
        // All whitespace is removed, then a newline is put before each digit, so "a1 2" becomes
        // "a", newline, "1", newline, "2".
        String text = result.replaceAll("\\s*", "");
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < text.length(); i++) {
            if (isNumeric(text.charAt(i) + "")) buffer.append("\n");
            buffer = buffer.append(text.charAt(i));
        }
        return buffer.toString();
    }

    public static boolean isEmail(String email) {
        // Any character in the range U+4E00 to U+9FA5 rejects the address before the pattern test
        // runs.
        for (int i = 0; i < email.length(); i = i + 1) {
            String temp = email.substring(i, i + 1);
            String zhongwen = "[\u4E00-\u9FA5]";//中文正则表达式
            Pattern pattern = Pattern.compile(zhongwen);
            Matcher matcher = pattern.matcher(temp);
            if (matcher.find()) {
                return false;
            }
        }
        // The pattern needs non-space text, an @, more text, a dot and word characters. find is
        // unanchored, so a match anywhere inside the string is enough.
        String str = "(\\S)+[@]{1}(\\S)+[.]{1}(\\w)+";
        Pattern p = Pattern.compile(str);
        Matcher m = p.matcher(email);
        return m.find();
    }

    public static boolean isNumeric(String str) {
        // Only the characters 0 to 9 count, checked from the end, so an empty string returns true.
        for (int i = str.length(); --i >= 0; ) {
            int chr = str.charAt(i);
            if (chr < 48 || chr > 57)
                return false;
        }
        return true;
    }

    public static boolean isPhoneNumber(String phonesNum) {
        // Matches exactly 11 digits that start with 1.
        Pattern p = Pattern.compile("^(1)\\d{10}$");
        Matcher m = p.matcher(phonesNum);
        if (m.matches()) {
            return true;
        }
        return false;
    }

    public static int parseInt(String val) {
        try {
            // Any parse failure, including a null input, returns 0.
            return Integer.parseInt(val);
        } catch (Exception e) {
            return 0;
        }
    }
    public static long parseLong(String val) {
        try {
            return Long.parseLong(val);
        } catch (Exception e) {
            return 0;
        }
    }
}
