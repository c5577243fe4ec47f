/*
 * Under VNI a typed digit is itself the mark code; every other character returns 0.
 */
package com.dorrira.vietkey.inputmethod;

/**
 * VNI input method class.
 */
/* package */ class VniInputMethod implements InputMethod {
    @Override
    public char getAccentMark(final char pInputChar, final char prerInputChar, final String pCurStatement) {
        char result = 0;
        if (Character.isDigit(pInputChar)) {
            result = pInputChar;
        }
        return result;
    }
}
