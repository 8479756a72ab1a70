/*
 * Wraps a SearchView so that a click anywhere on it expands it, text changes go to one
 * QueryListener, and clearing either empties the query or collapses the view.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView;

public class SearchBarController {

    private SearchView searchView;
    private Activity activity;

    public SearchBarController(Activity activity, SearchView rootView) {
        this.searchView = rootView;
        this.activity = activity;

        searchView.setOnClickListener(view -> expandOnClick(searchView, view));
    }

    /**
     * Uses the window token of the focused view; with nothing focused, the keyboard is left alone.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private static void expandOnClick(SearchView searchView, final View view) {
        searchView.setIconified(false);
    }


    /**
     * Collapses back to the icon only when the query is empty, so a search in progress stays
     * visible after focus is dropped.
     */
    public void clearSearch() {
        hideKeyboard();
        searchView.clearFocus();
        if (getQueryText().length() == 0) {
            searchView.setIconified(true);
        }
    }

    /**
     * Passing false means the empty query is not submitted, but onQueryTextChange still reports
     * the change to the listener.
     */
    public void clearQuery() {
        searchView.setQuery("", false);
    }

    public CharSequence getQueryText() {
        return searchView.getQuery();
    }

    public SearchView getSearchView() {
        return searchView;
    }

    /**
     * Replaces any earlier query listener. Both callbacks return false so the SearchView keeps its
     * default handling.
     */
    public void setQueryListener(QueryListener listener) {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                listener.onQueryChanged(s);
                return false;
            }
        });
    }

    public interface QueryListener {
        void onQueryChanged(String query);
    }
}
