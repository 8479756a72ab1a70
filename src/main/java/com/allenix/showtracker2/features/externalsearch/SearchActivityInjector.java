/*
 * Implemented by the generated component; BaseSearchActivity casts the component to this type and
 * calls it once to inject SearchActivity.
 */
package com.allenix.showtracker2.features.externalsearch;

public interface SearchActivityInjector {
    void injectSearchActivity(SearchActivity instance);
}
