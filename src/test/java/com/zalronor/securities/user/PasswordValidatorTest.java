/*
 * Checks PasswordValidator's static rules with fixed inputs and no server or screen. It covers how
 * a login password is built and how long it may be, whether a six-digit trade PIN is a run or one
 * repeated digit, and how nickname length and validity are measured.
 */
package com.zalronor.securities.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalronor.securities.user.errors.PasswordValidator;

import org.junit.Test;

/** The password and nickname rules the account screens apply before sending anything. */
public class PasswordValidatorTest {

    @Test
    public void loginPasswordNeedsLettersAndDigits() {
        // "abc123" passes. Each rejected input fails one thing: letters only, digits only, four
        // characters, a symbol, or seventeen characters.
        assertTrue(PasswordValidator.isValidPassword("abc123"));
        assertFalse(PasswordValidator.isValidPassword("abcdef"));
        assertFalse(PasswordValidator.isValidPassword("123456"));
        assertFalse(PasswordValidator.isValidPassword("ab12"));
        assertFalse(PasswordValidator.isValidPassword("abc123!"));
        assertFalse(PasswordValidator.isValidPassword("abcdefgh12345678x"));
    }

    @Test
    public void tradePinMayNotBeARunOrOneDigit() {
        assertTrue(PasswordValidator.isContinuous("123456"));
        assertTrue(PasswordValidator.isContinuous("654321"));
        assertFalse(PasswordValidator.isContinuous("135790"));
        assertTrue(PasswordValidator.isAllSame("888888"));
        assertFalse(PasswordValidator.isAllSame("888889"));
    }

    @Test
    public void nicknameCountsChineseAsTwo() {
        // "港股达人" has four characters yet measures 8, while "abc" measures 3, so each Chinese
        // character counts as two.
        assertEquals(8, PasswordValidator.getNicknameLength("港股达人"));
        assertEquals(3, PasswordValidator.getNicknameLength("abc"));
        assertFalse(PasswordValidator.isNicknameInvalid("港股_01"));
        assertTrue(PasswordValidator.isNicknameInvalid("abc"));
        assertTrue(PasswordValidator.isNicknameInvalid("港股 01"));
    }
}
