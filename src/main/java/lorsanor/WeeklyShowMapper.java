/*
 * Raw Function for WeeklyShowsLoader's stream: it casts each element to BaseTvShow and converts it
 * with the bound loader through WeeklyShowsLoader.showModelOf.
 */
package lorsanor;

import com.uwetrottmann.tmdb2.entities.BaseTvShow;

import java.util.function.Function;

public final class WeeklyShowMapper
implements Function {
    public final WeeklyShowsLoader loader;

    public WeeklyShowMapper(WeeklyShowsLoader weeklyShowsLoader) {
        this.loader = weeklyShowsLoader;
    }

    @Override
    public final Object apply(Object object) {
        return WeeklyShowsLoader.showModelOf(this.loader, (BaseTvShow)object);
    }
}
