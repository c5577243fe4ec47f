/*
 * Shares a single Toast, so setMessage changes what the next show displays, and showMessage sets
 * the text and shows it in one call.
 */
package com.dorrira.util;

import com.gluonhq.charm.glisten.control.Toast;

public class ToastUtil {

    private static Toast toast = new Toast();

    public static void setMessage(String message){
        toast.setMessage(message);
    }

    public static void showMessage(String message){
        toast.setMessage(message);
        toast.show();
    }

    public static void show(){
        toast.show();
    }

}
