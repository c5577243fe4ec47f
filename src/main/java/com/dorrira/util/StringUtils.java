/*
 * String helpers that truncate text, split it on one character while dropping empty pieces, and
 * make a lowercase hyphenated form with accents removed.
 */
package com.dorrira.util;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

public class StringUtils {

    public static String cutString(String str, int length) {
        // A string no longer than length is returned unchanged, so "abcdef" with 3 gives "abc" and
        // "ab" with 3 gives "ab".
        if (str.length() > length) str = str.substring(0, length);
        return str;
    }

    public static List<String> split(String str, char sepChar) {
        List<String> strings;
        // Null, empty and all-whitespace input give an immutable empty list; other input is
        // trimmed first.
        if ((str == null) || str.isEmpty()) strings = Collections.emptyList();
        else {
            str = str.trim();
            if (str.isEmpty()) strings = Collections.emptyList();
            else {
                strings = new ArrayList<>();
               _split(strings, str, sepChar);
            }
        }
        return strings;
    }
	  
    private static void _split(List<String> results, String str, char sepChar) {
        int posPrev;
        int pos = 0;
        // posPrev marks where the current piece starts. Adjacent separators give posPrev == pos,
        // so nothing is added. For "a,,b" and ',' the result is [a, b].
        while ((posPrev = pos) != -1) {
            if ((pos = str.indexOf(sepChar, pos)) == -1) break;
            if (posPrev < pos) results.add(str.substring(posPrev, pos));
            pos++;
        }
        // After the break, posPrev holds the start of the last piece, which is added only if it is
        // non-empty.
        if (posPrev < str.length()) results.add(str.substring(posPrev));
    }
    
    public static String normalizerVI(String st) {
		String nfdNormalizedString = Normalizer.normalize(st, Normalizer.Form.NFD);
		Pattern pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
		// NFD splits accented letters into a base letter plus combining marks, and the regex then
		// drops the marks. The letter U+0111 has no decomposition, so it is replaced by hand after
		// lowercasing. For example, "Hà Nội" becomes "ha-noi".
		return pattern.matcher(nfdNormalizedString).replaceAll("").toLowerCase().replaceAll(" ", "-").replaceAll("\u0111", "d");
	}
}
