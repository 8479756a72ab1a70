/*
 * Function that maps each ShowItem to a target watchlist by passing the watchlist fixed at
 * construction to WatchlistSheet.resolveWatchlist; andThen and compose keep the interface
 * defaults.
 */
package app.watchlist.ui;

import com.allenix.showtracker2.features.watchlist.Watchlist;
import com.allenix.showtracker2.model.show.ShowItem;

import java.util.function.Function;

public final class WatchlistMapper implements Function {
    public final Watchlist watchlist;

    public WatchlistMapper(Watchlist watchlist) {
        this.watchlist = watchlist;
    }

    @Override
    public Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override
    public Object apply(Object object) {
        // Any input that is not a ShowItem fails with ClassCastException.
        return WatchlistSheet.resolveWatchlist(this.watchlist, (ShowItem) object);
    }

    @Override
    public Function compose(Function function) {
        return Function.super.compose(function);
    }
}
