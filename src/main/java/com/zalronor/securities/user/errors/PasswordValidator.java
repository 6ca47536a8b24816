/*
 * Static, stateless checks on password and nickname strings: a letters-and-digits rule for lengths
 * 6 to 16, detectors for evenly stepped runs such as 123456 and for one repeated character, and a
 * nickname rule that counts characters in the range 0x4E00 to 0x9FA5 as two units. Because nothing
 * is stored, the methods can be called in any order.
 */
package com.zalronor.securities.user.errors;

/**
 * 密码与昵称规则校验
 */
public class PasswordValidator {

    /**
     * 登录密码：6-16位，只含字母和数字，且字母、数字都要有
     */
    public static boolean isValidPassword(String password) {
        if (password == null || password.length() < 6 || password.length() > 16) {
            return false;
        }
        boolean hasLetter = false;
        boolean hasDigit = false;
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            if (c >= '0' && c <= '9') {
                hasDigit = true;
            } else if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                hasLetter = true;
            } else {
                return false;
            }
        }
        // Reaching here means every character was ASCII letter or digit; "abcdef" or "123456"
        // still fails because one kind is missing.
        return hasLetter && hasDigit;
    }

    /**
     * 是否为连续字符，如123456、654321
     */
    public static boolean isContinuous(String password) {
        if (password == null || password.length() < 2) {
            return false;
        }
        // The first pair fixes the step: for "654321" it is -1 and every later pair must also
        // differ by -1, while "1357" returns false at once with step 2. Any characters work, so
        // "abc" also counts as continuous.
        int step = password.charAt(1) - password.charAt(0);
        if (step != 1 && step != -1) {
            return false;
        }
        for (int i = 2; i < password.length(); i++) {
            if (password.charAt(i) - password.charAt(i - 1) != step) {
                return false;
            }
        }
        return true;
    }

    /**
     * 是否全部为相同字符，如111111
     */
    public static boolean isAllSame(String password) {
        // A single character or an empty string returns false rather than true.
        if (password == null || password.length() < 2) {
            return false;
        }
        for (int i = 1; i < password.length(); i++) {
            if (password.charAt(i) != password.charAt(0)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 昵称长度：汉字计2，其他字符计1
     */
    public static int getNicknameLength(String nickname) {
        if (nickname == null) {
            return 0;
        }
        int len = 0;
        for (int i = 0; i < nickname.length(); i++) {
            // Example: two ideographs followed by "ab" count 2 + 2 + 1 + 1 = 6.
            len += isChinese(nickname.charAt(i)) ? 2 : 1;
        }
        return len;
    }

    /**
     * 昵称只能由汉字、字母、数字、下划线组成，长度4-12
     */
    public static boolean isNicknameInvalid(String nickname) {
        // A null nickname has length 0, so it returns true here before the loop below would
        // dereference it.
        int len = getNicknameLength(nickname);
        if (len < 4 || len > 12) {
            return true;
        }
        for (int i = 0; i < nickname.length(); i++) {
            char c = nickname.charAt(i);
            // Character.isLetterOrDigit accepts any Unicode letter or digit, so this check is
            // wider than the ASCII-only one in isValidPassword.
            if (!isChinese(c) && !Character.isLetterOrDigit(c) && c != '_') {
                return true;
            }
        }
        return false;
    }

    private static boolean isChinese(char c) {
        return c >= 0x4e00 && c <= 0x9fa5;
    }
}
