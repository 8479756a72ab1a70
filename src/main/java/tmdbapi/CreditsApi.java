package tmdbapi;

import com.allenix.showtracker2.tmdbapi.tmdb.aggregateactor.AggregateCredits;

import qf.b_2;

import sf.f_2;
import sf.s_2;

/**
 * Cast and crew for a show, fetched from the aggregate credits endpoint and keyed by the TMDB show
 * id.
 */
public interface CreditsApi {
    @f_2("tv/{tv_id}/aggregate_credits")
    b_2<AggregateCredits> getAggregateCredits(@s_2("tv_id") int showTmdbId);
}
