/*
 * Afterburner view whose getView is overridden to load contactlist.fxml from this package with
 * FXMLLoader. It returns an empty View, after printing the stack trace, when loading throws
 * IOException.
 */
package com.dorrira.contact.views.contactlist;

import com.airhacks.afterburner.views.FXMLView;
import com.gluonhq.charm.glisten.mvc.View;

import java.io.IOException;

import javafx.fxml.FXMLLoader;

public class ContactListView extends FXMLView {

    @Override
    public View getView() {
        View view;
        try {
            view = (View)FXMLLoader.load(ContactListView.class.getResource("contactlist.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            view = new View();
        }
        return view;
    }
 
    
}
