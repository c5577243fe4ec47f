/*
 * Maps one typed character to a mark code for Vietnamese input, accepting VNI digits and Telex
 * letters at the same time. Digits pass through as their own code, letters follow the Telex table,
 * and some punctuation symbols get codes of their own. Anything else gives the char 0.
 */
package com.dorrira.vietkey.inputmethod;

/**
 * Auto input method class.
 */
/* package */ class AutoInputMethod implements InputMethod {
    @Override
    public char getAccentMark(final char pInputChar, final char prerInputChar, final String pCurStatement) {
        char result = 0;

        // VNI path: the typed digit itself is the code.
        if (Character.isDigit(pInputChar)) {
            result = pInputChar;
        } else if (Character.isLetter(pInputChar)) {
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
                default:
                    break;
            }

            // Modifier mark as telex.
            if (result == '6' || result == '7') {
                // Its return replaces the code, decided from pCurStatement and the typed letter;
                // every other letter code is returned as mapped.
                result = VietKeyInput.getAccentInTelex(pCurStatement, pInputChar, result);
            }
        } else
            switch (pInputChar) {
                case '?':
                    result = '3';
                    break;
                case '\'':
                    result = '1';
                    break;
                case '`':
                    result = '2';
                    break;
                case '.':
                    result = '5';
                    break;

                case '+':
                case '*':
                    result = '7';
                    break;

                case '-':
                    result = '0';
                    break;

                case '(':
                    result = '8';
                    break;
                case '^':
                    result = '6';
                    break;
                case '~':
                    result = '4';
                    break;
                default:
                    break;
            }

        // Letters and symbols outside both tables fall through and return 0.
        return result;
    }
}
