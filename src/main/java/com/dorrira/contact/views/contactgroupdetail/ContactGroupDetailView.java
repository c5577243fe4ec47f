/*
 * Empty subclass of afterburner's FXMLView; all view loading is inherited.
 */
package com.dorrira.contact.views.contactgroupdetail;

import com.airhacks.afterburner.views.FXMLView;

public class ContactGroupDetailView extends FXMLView {
}
