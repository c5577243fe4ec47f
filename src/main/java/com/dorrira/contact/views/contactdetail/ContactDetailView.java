/*
 * An empty afterburner FXMLView whose class name locates its FXML by convention.
 */
package com.dorrira.contact.views.contactdetail;

import com.airhacks.afterburner.views.FXMLView;

public class ContactDetailView extends FXMLView {
}
