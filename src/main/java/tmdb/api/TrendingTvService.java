package tmdb.api;

import com.uwetrottmann.tmdb2.entities.TvShowResultsPage;

import sf.f_2;
import sf.s_2;
import sf.t_2;

public interface TrendingTvService {
  /**
   * The time window fills the path segment; the page is passed separately.
   */
  @f_2("trending/tv/{time_window}")
  qf.b_2<TvShowResultsPage> getTrendingTv(
      @s_2("time_window") String timeWindow,
      @t_2("page") Integer page);
}
