/*
 * Empty afterburner FXMLView; the library finds its FXML and presenter by class-name convention.
 */
package com.dorrira.contact.views.contactadd;

import com.airhacks.afterburner.views.FXMLView;

public class ContactAddView extends FXMLView {
}
