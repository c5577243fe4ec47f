package com.dorrira.vietkey.inputmethod;

import javafx.scene.control.IndexRange;
import javafx.scene.control.TextInputControl;

/**
 * Vietnamese typing engine. Marks use the VNI codes that the input methods return: '1' acute,
 * '2' grave, '3' hook, '4' tilde, '5' dot below, '6' circumflex, '7' horn (breve on a), '8' breve,
 * '9' d with stroke, '0' removes the tone. The engine is off (null input method) until an input
 * method is chosen, so text is typed as it is.
 */
public class VietKeyInput {

    /** Base vowels; each row of TONES holds one of them without tone, then tones 1 to 5. */
    private static final String VOWELS = "aăâeêioôơuưy";
    private static final String[] TONES = {
        "aáàảãạ", "ăắằẳẵặ", "âấầẩẫậ", "eéèẻẽẹ", "êếềểễệ", "iíìỉĩị",
        "oóòỏõọ", "ôốồổỗộ", "ơớờởỡợ", "uúùủũụ", "ưứừửữự", "yýỳỷỹỵ"
    };

    private static InputMethods inputMethodType = null;
    private static InputMethod inputMethod = null;

    /**
     * Chooses the typing method for every Vietnamese text field; null turns the engine off.
     */
    public static void setInputMethod(InputMethods type) {
        inputMethodType = type;
        inputMethod = type == null ? null : InputMethodFactory.createInputMethod(type);
    }

    public static InputMethods getInputMethod() {
        return inputMethodType;
    }

    /**
     * For Telex keys that double as letters: a circumflex key (a, e, o) is a mark only when the
     * word holds the same vowel, and the horn key (w) only when it holds a, o or u. Otherwise 0,
     * so the letter is typed.
     */
    static char getAccentInTelex(final String pCurStatement, final char pInputChar, final char pMark) {
        String word = pCurStatement == null ? "" : pCurStatement.toLowerCase();
        if (pMark == '6') {
            char wanted = Character.toLowerCase(pInputChar);
            for (int i = 0; i < word.length(); i++) {
                if (baseLetter(word.charAt(i)) == wanted) {
                    return pMark;
                }
            }
            return 0;
        }
        if (pMark == '7') {
            for (int i = 0; i < word.length(); i++) {
                char b = baseLetter(word.charAt(i));
                if (b == 'a' || b == 'o' || b == 'u') {
                    return pMark;
                }
            }
            return 0;
        }
        return pMark;
    }

    /**
     * Types one character into the control through the chosen input method. Returns false when
     * the engine is off or the key adds no mark to the word before the caret; the caller then
     * types the character as it is.
     */
    public static boolean type(TextInputControl control, char ch) {
        if (inputMethod == null || control == null || !control.isEditable()) {
            return false;
        }
        IndexRange selection = control.getSelection();
        if (selection.getLength() > 0) {
            return false;
        }
        String text = control.getText() == null ? "" : control.getText();
        int caret = control.getCaretPosition();
        int start = caret;
        while (start > 0 && Character.isLetter(text.charAt(start - 1))) {
            start--;
        }
        String word = text.substring(start, caret);
        if (word.isEmpty()) {
            return false;
        }
        char mark = inputMethod.getAccentMark(ch, word.charAt(word.length() - 1), word);
        if (mark == 0) {
            return false;
        }
        String newWord = applyMark(word, mark);
        if (newWord == null) {
            return false;
        }
        control.replaceText(start, caret, newWord);
        control.positionCaret(start + newWord.length());
        return true;
    }

    /**
     * Returns the word with the mark applied, or null when the mark does not fit the word.
     */
    public static String applyMark(String word, char mark) {
        char[] chars = word.toCharArray();
        switch (mark) {
            case '9':
                for (int i = 0; i < chars.length; i++) {
                    if (chars[i] == 'd' || chars[i] == 'D') {
                        chars[i] = chars[i] == 'd' ? 'đ' : 'Đ';
                        return new String(chars);
                    }
                }
                return null;
            case '6':
                return changeVowel(chars, "aeo", "âêô");
            case '7': {
                // In the pair "oa" the key puts a breve on the a.
                int[] group = vowelGroup(chars);
                if (group != null && group[1] - group[0] >= 2
                        && baseVowel(Character.toLowerCase(chars[group[1] - 2])) == 'o'
                        && baseVowel(Character.toLowerCase(chars[group[1] - 1])) == 'a') {
                    return changeVowel(chars, "a", "ă");
                }
                String horn = changeVowel(chars, "ou", "ơư");
                return horn != null ? horn : changeVowel(chars, "a", "ă");
            }
            case '8':
                return changeVowel(chars, "a", "ă");
            case '0': {
                boolean changed = false;
                for (int i = 0; i < chars.length; i++) {
                    int tone = toneOf(chars[i]);
                    if (tone > 0) {
                        chars[i] = withTone(chars[i], 0);
                        changed = true;
                    }
                }
                return changed ? new String(chars) : null;
            }
            case '1':
            case '2':
            case '3':
            case '4':
            case '5': {
                int pos = tonePosition(chars);
                if (pos < 0) {
                    return null;
                }
                int tone = mark - '0';
                // Typing the same tone again takes it off.
                if (toneOf(chars[pos]) == tone) {
                    return null;
                }
                for (int i = 0; i < chars.length; i++) {
                    chars[i] = withTone(chars[i], 0);
                }
                chars[pos] = withTone(chars[pos], tone);
                return new String(chars);
            }
            default:
                return null;
        }
    }

    /** Replaces the vowels of the last vowel group found in from by the same place in to, keeping tone and case. */
    private static String changeVowel(char[] chars, String from, String to) {
        int[] group = vowelGroup(chars);
        if (group == null) {
            return null;
        }
        boolean changed = false;
        for (int i = group[0]; i < group[1]; i++) {
            char lower = Character.toLowerCase(chars[i]);
            int idx = from.indexOf(baseLetter(lower));
            if (idx >= 0 && VOWELS.indexOf(baseVowel(lower)) == VOWELS.indexOf(from.charAt(idx))) {
                int tone = toneOf(chars[i]);
                char c = TONES[VOWELS.indexOf(to.charAt(idx))].charAt(tone);
                chars[i] = Character.isUpperCase(chars[i]) ? Character.toUpperCase(c) : c;
                changed = true;
                // Telex and VNI change one vowel, except the pair "uo" that becomes "ươ".
                if (!"ou".equals(from)) {
                    break;
                }
            }
        }
        return changed ? new String(chars) : null;
    }

    /** Start (inclusive) and end (exclusive) of the last group of vowels, or null. */
    private static int[] vowelGroup(char[] chars) {
        int end = -1;
        for (int i = chars.length - 1; i >= 0; i--) {
            if (isVowel(chars[i])) {
                end = i + 1;
                break;
            }
        }
        if (end < 0) {
            return null;
        }
        int start = end - 1;
        while (start > 0 && isVowel(chars[start - 1])) {
            start--;
        }
        // "qu" and "gi" belong to the consonant when more vowels follow.
        if (end - start > 1 && start > 0) {
            char first = Character.toLowerCase(chars[start]);
            char before = Character.toLowerCase(chars[start - 1]);
            if ((before == 'q' && first == 'u') || (before == 'g' && first == 'i')) {
                start++;
            }
        }
        return new int[]{start, end};
    }

    private static int tonePosition(char[] chars) {
        int[] group = vowelGroup(chars);
        if (group == null) {
            return -1;
        }
        int start = group[0];
        int end = group[1];
        // A vowel with a circumflex, horn or breve takes the tone (the last one in "ươ").
        int marked = -1;
        for (int i = start; i < end; i++) {
            char b = baseVowel(Character.toLowerCase(chars[i]));
            if (b == 'ă' || b == 'â' || b == 'ê' || b == 'ô' || b == 'ơ' || b == 'ư') {
                marked = i;
            }
        }
        if (marked >= 0) {
            return marked;
        }
        int length = end - start;
        if (length == 1) {
            return start;
        }
        if (length >= 3) {
            return start + 1;
        }
        boolean endsWithConsonant = end < chars.length;
        String pair = ("" + baseVowel(Character.toLowerCase(chars[start]))
                + baseVowel(Character.toLowerCase(chars[start + 1])));
        if (endsWithConsonant || pair.equals("oa") || pair.equals("oe") || pair.equals("uy")) {
            return start + 1;
        }
        return start;
    }

    private static boolean isVowel(char c) {
        return baseVowel(Character.toLowerCase(c)) != 0;
    }

    /** The vowel without tone (keeping circumflex, horn and breve), or 0 for a non-vowel. */
    private static char baseVowel(char lower) {
        for (int row = 0; row < TONES.length; row++) {
            if (TONES[row].indexOf(lower) >= 0) {
                return VOWELS.charAt(row);
            }
        }
        return 0;
    }

    /** The plain Latin letter under any mark. */
    private static char baseLetter(char lower) {
        char v = baseVowel(lower);
        switch (v) {
            case 0:
                return lower == 'đ' ? 'd' : lower;
            case 'ă':
            case 'â':
                return 'a';
            case 'ê':
                return 'e';
            case 'ô':
            case 'ơ':
                return 'o';
            case 'ư':
                return 'u';
            default:
                return v;
        }
    }

    private static int toneOf(char c) {
        char lower = Character.toLowerCase(c);
        for (String row : TONES) {
            int idx = row.indexOf(lower);
            if (idx >= 0) {
                return idx;
            }
        }
        return 0;
    }

    private static char withTone(char c, int tone) {
        char lower = Character.toLowerCase(c);
        for (String row : TONES) {
            if (row.indexOf(lower) >= 0) {
                char toned = row.charAt(tone);
                return Character.isUpperCase(c) ? Character.toUpperCase(toned) : toned;
            }
        }
        return c;
    }
}
