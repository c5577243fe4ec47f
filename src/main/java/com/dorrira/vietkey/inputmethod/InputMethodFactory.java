package com.dorrira.vietkey.inputmethod;

/**
 * Input method factory.
 */
public class InputMethodFactory {
    /**
     * Create a input method base on InputMethods item.
     * @param pInputMethod The input method.
     * @return A input method.
     */
    public static InputMethod createInputMethod(final InputMethods pInputMethod) {
        // Any value other than VNI or Auto, null included, gets Telex; every call creates a new
        // instance.
        InputMethod im = null;
        if (pInputMethod == InputMethods.VNI) {
            im = new VniInputMethod();
        } else if (pInputMethod == InputMethods.Auto) {
            im = new AutoInputMethod();
        } else {
            im = new TelexInputMethod();
        }
        return im;
    }
}
