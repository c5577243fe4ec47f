package com.dorrira.contact.views.dialog;

import javafx.fxml.FXMLLoader;

/**
 * <p>
 * class được sử dụng để trả về FXMLLoader
 * </p>
 */
public class DialogDeactiveContactView {


    /**
     * @return FXMLLoader
     */
    public FXMLLoader getFXMLLoader(){
        // Resolves dialogdeactivecontact.fxml next to this class, the same file as the deprecated
        // controller method.
        FXMLLoader fxmlLoader = new FXMLLoader();
        fxmlLoader.setLocation(DialogDeactiveContactView.class.getResource("dialogdeactivecontact.fxml"));
        return fxmlLoader;
    }



}
