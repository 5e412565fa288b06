/*
 * Sets a SearchView's query text from bound state without submitting the query.
 */
package com.selrivio.tracking.m.ui.bindings;

import androidx.appcompat.widget.SearchView;

public class SearchBindingUtils {

    public static void setQuery(SearchView searchView, String state) {
        searchView.setQuery(state, false);
    }

}
