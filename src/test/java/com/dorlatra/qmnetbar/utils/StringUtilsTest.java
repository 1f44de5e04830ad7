/*
 * Pins the input checks in StringUtils. checkVerifyCode maps a string to a StringCode by
 * emptiness, length against four, and digits only. hasSpecialChar flags a space, semicolon or
 * quote at any position but allows underscore. isPhoneNumber accepts eleven digits beginning with
 * 1.
 */
package com.dorlatra.qmnetbar.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorlatra.qmnetbar.utils.StringUtils.StringCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The input rules the sign-up, SMS and password screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

    @Test
    public void verifyCodeIsFourDigits() {
        // A leading zero is accepted, so the code is checked as text and not as a number.
        assertEquals(StringCode.BETWEEN, StringUtils.checkVerifyCode("0123"));
        // A four-character code containing a letter gives ERROR, which is separate from the length
        // results.
        assertEquals(StringCode.ERROR, StringUtils.checkVerifyCode("12a4"));
        assertEquals(StringCode.SHORT, StringUtils.checkVerifyCode("123"));
        assertEquals(StringCode.LONG, StringUtils.checkVerifyCode("12345"));
        assertEquals(StringCode.NULL, StringUtils.checkVerifyCode(""));
    }

    @Test
    public void specialCharsAreFoundAnywhere() {
        // The cases put the special character at the start, in the middle and at the end, so every
        // position is covered.
        assertTrue(StringUtils.hasSpecialChar(" abc123"));
        assertTrue(StringUtils.hasSpecialChar("abc;123"));
        assertTrue(StringUtils.hasSpecialChar("abc12'"));
        assertFalse(StringUtils.hasSpecialChar("abc_123"));
    }

    @Test
    public void phoneIsElevenDigitsStartingWithOne() {
        assertTrue(StringUtils.isPhoneNumber("13800000001"));
        assertFalse(StringUtils.isPhoneNumber("23800000001"));
        assertFalse(StringUtils.isPhoneNumber("1380000000"));
    }
}
