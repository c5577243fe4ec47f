package com.dorrira.contact.views.dialog;

import javafx.fxml.FXMLLoader;

/**
 * <p>
 * class được sử dụng để trả về FXMLLoader
 * </p>
 */
public class DialogDeleteGroupView {
    /**
     * @return FXMLLoader
     */
    public FXMLLoader getFXMLLoader(){
        // Resolves dialogdeletegroup.fxml next to this class, the same file as the deprecated
        // controller method.
        FXMLLoader fxmlLoader = new FXMLLoader();
        fxmlLoader.setLocation(DialogDeleteGroupView.class.getResource("dialogdeletegroup.fxml"));
        return fxmlLoader;
    }

}
