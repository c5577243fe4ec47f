/*
 * Afterburner FXMLView subclass for search detail; adds no behavior.
 */
package com.dorrira.documentmanager.search.searchdetail.views;

import com.airhacks.afterburner.views.FXMLView;

public class SearchDetailView extends FXMLView {
}
