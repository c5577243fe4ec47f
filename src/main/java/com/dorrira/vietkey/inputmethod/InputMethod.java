package com.dorrira.vietkey.inputmethod;

/**
 * Input method interface.
 */
public interface InputMethod {
	/**
	 * Get accent mark.
	 *
	 * @param pInputChar The input char.
	 * @param pPreInputChar The previous input char.
	 * @param pCurStatement Current statement.
	 * @return Accent mark.
	 */
	char getAccentMark(char pInputChar, char pPreInputChar, String pCurStatement);
}
