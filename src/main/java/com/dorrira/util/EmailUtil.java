package com.dorrira.util;

import java.util.regex.Pattern;

/**
 * Checks the shape of an email address.
 */
public class EmailUtil {

    public static final Pattern PATTERN = Pattern.compile(
            "^[A-Za-z0-9_+&*-]+(?:\\.[A-Za-z0-9_+&*-]+)*@(?:[A-Za-z0-9-]+\\.)+[A-Za-z]{2,}$");

    /**
     * False for null or for text that is not local-part@domain.tld.
     */
    public static boolean isValidEmail(String email) {
        return email != null && PATTERN.matcher(email.trim()).matches();
    }
}
