package tmdb.api;

import com.uwetrottmann.tmdb2.entities.ChangeResultsPage;
import com.uwetrottmann.tmdb2.entities.TmdbDate;

import sf.f_2;
import sf.t_2;

public interface TvChangesService {
  /**
   * Requests one page of TV changes between the two dates.
   */
  @f_2("tv/changes")
  qf.b_2<ChangeResultsPage> getTvChanges(
      @t_2("start_date") TmdbDate startDate,
      @t_2("end_date") TmdbDate endDate,
      @t_2("page") Integer page);
}
