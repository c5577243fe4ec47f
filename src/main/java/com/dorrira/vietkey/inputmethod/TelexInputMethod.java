/*
 * Maps a typed letter to a mark code under the Telex scheme, leaving digits and symbols unmapped.
 * Letters pick a code from a fixed table; the codes '6' and '7' are then handed to
 * VietKeyInput.getAccentInTelex with the current statement, and its result is returned instead.
 */
package com.dorrira.vietkey.inputmethod;

/**
 * Telex input method class.
 */
/* package */ class TelexInputMethod implements InputMethod {
    @Override
    public char getAccentMark(final char pInputChar, final char prerInputChar, final String pCurStatement) {
        char result = 0;

        // Any non-letter, digits included, skips the table and returns 0.
        if (Character.isLetter(pInputChar)) {
            switch (pInputChar) {
                case 'A':
                case 'E':
                case 'O':
                case 'a':
                case 'e':
                case 'o':
                    result = '6';
                    break;
                case 'D':
                case 'd':
                    result = '9';
                    break;
                case 'F':
                case 'f':
                    result = '2';
                    break;
                case 'J':
                case 'j':
                    result = '5';
                    break;
                case 'R':
                case 'r':
                    result = '3';
                    break;
                case 'S':
                case 's':
                    result = '1';
                    break;
                case 'W':
                case 'w':
                    result = '7';
                    break;
                case 'X':
                case 'x':
                    result = '4';
                    break;
                case 'Z':
                case 'z':
                    result = '0';
                    break;
                // Letters outside the table, such as b, also give 0.
                default:
                    break;
            }
            // Modifier mark as telex.
            if (result == '6' || result == '7') {
                result = VietKeyInput.getAccentInTelex(pCurStatement, pInputChar, result);
            }
        }

        return result;
    }
}
