/*
 * Validates screen names by rejecting email-shaped and reserved names, then checking allowed
 * characters.
 */
package com.dorrira.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ScreenNameUtils {
      
    public static final String CYRUS = "cyrus";
    public static final String POSTFIX = "postfix";
    /**
     * Anchored at both ends, so find succeeds only when the whole name matches.
     */
    public static final Pattern PATTERN = Pattern.compile("^[a-zA-Z0-9\\._-]+$");
    
    /**
     * For example, "john.doe" passes, "john doe" fails on the space, and "Cyrus" fails as
     * reserved.
     */
    public static boolean isValidScreenName(String screenName) {
        Matcher matcher = PATTERN.matcher(screenName);
        
        if (EmailUtil.isValidEmail(screenName)) return false;
        
        if (screenName.equalsIgnoreCase(CYRUS)) return false;
        
        if (screenName.equalsIgnoreCase(POSTFIX)) return false;
        
        return matcher.find();        
    }
}
