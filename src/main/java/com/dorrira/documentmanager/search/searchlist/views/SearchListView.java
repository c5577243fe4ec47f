/*
 * Afterburner FXMLView subclass for the search list; adds no behavior.
 */
package com.dorrira.documentmanager.search.searchlist.views;

import com.airhacks.afterburner.views.FXMLView;

public class SearchListView extends FXMLView {
}
