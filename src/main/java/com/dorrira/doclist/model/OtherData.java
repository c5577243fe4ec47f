/*
 * Mutable holder for a contact name and a document type name, with a getter and setter for each;
 * both start as null.
 */
package com.dorrira.doclist.model;

public class OtherData {
  
  private String contactName;
  private String docTypeName;
  
  public String getContactName() {
    return contactName;
  }
  public void setContactName(String contactName) {
    this.contactName = contactName;
  }
  public String getDocTypeName() {
    return docTypeName;
  }
  public void setDocTypeName(String docTypeName) {
    this.docTypeName = docTypeName;
  }

}
