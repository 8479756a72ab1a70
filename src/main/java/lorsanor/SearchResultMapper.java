/*
 * Raw Function for ShowSearcher's stream: it casts each element to BaseTvShow and converts it with
 * the bound searcher through ShowSearcher.searchItemOf.
 */
package lorsanor;

import com.uwetrottmann.tmdb2.entities.BaseTvShow;

import java.util.function.Function;

public final class SearchResultMapper
implements Function {
    public final ShowSearcher searcher;

    public SearchResultMapper(ShowSearcher showSearcher) {
        this.searcher = showSearcher;
    }

    @Override
    public final Object apply(Object object) {
        return ShowSearcher.searchItemOf(this.searcher, (BaseTvShow)object);
    }
}
