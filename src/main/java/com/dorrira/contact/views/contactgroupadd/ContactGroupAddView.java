/*
 * Empty subclass of afterburner's FXMLView; all view loading is inherited.
 */
package com.dorrira.contact.views.contactgroupadd;

import com.airhacks.afterburner.views.FXMLView;

public class ContactGroupAddView extends FXMLView {
}
