/*
 * Empty class with only a no-argument constructor and no state.
 */
package com.dorrira.docdetail.views.brief;

public class BriefDetailController {

  public BriefDetailController() {}
}
