/*
 * Immutable value holding everything ShowUpdater needs to apply one show's refresh: the id, the
 * show (which may be absent), and the season and cast changes. equals and hashCode compare all
 * four parts.
 */
package updater;

import com.allenix.showtracker2.model.show.Show;

import java.util.Optional;

import showupdate.ShowCastUpdateResult;
import showupdate.ShowSeasonsUpdateResult;

public final class UpdateResult {

    private final int showId;
    /**
     * May be null when the result carries no show-level change; read it through getShow.
     */
    private final Show show;
    private final ShowSeasonsUpdateResult seasons;
    private final ShowCastUpdateResult cast;

    public UpdateResult(int showId, Show show, ShowSeasonsUpdateResult seasons, ShowCastUpdateResult cast) {
        this.showId = showId;
        this.show = show;
        this.seasons = seasons;
        this.cast = cast;
    }

    public ShowCastUpdateResult getCast() {
        return cast;
    }

    public ShowSeasonsUpdateResult getSeasons() {
        return seasons;
    }


    public Optional getShow() {
        // Wraps the field so callers can skip the show operation when it is null.
        return Optional.ofNullable(show);
    }

    public int getShowId() {
        return showId;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof UpdateResult)) return false;
        UpdateResult other = (UpdateResult) o;
        if (getShowId() != other.getShowId()) return false;
        Optional this$show = this.getShow();
        Optional other$show = other.getShow();
        if (this$show == null ? other$show != null : !this$show.equals(other$show)) return false;
        ShowSeasonsUpdateResult this$seasons = this.getSeasons();
        ShowSeasonsUpdateResult other$seasons = other.getSeasons();
        if (this$seasons == null ? other$seasons != null : !this$seasons.equals(other$seasons)) return false;
        ShowCastUpdateResult this$cast = this.getCast();
        ShowCastUpdateResult other$cast = other.getCast();
        if (this$cast == null ? other$cast != null : !this$cast.equals(other$cast)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Each field folds in as result*59+hash. For showId 7 and an empty show, the first steps
        // give 1*59+7=66, then 66*59+0=3894.
        int PRIME = 59;
        int result = 1;
        result = result * PRIME + getShowId();
        Optional $show = this.getShow();
        result = result * PRIME + ($show == null ? 43 : $show.hashCode());
        ShowSeasonsUpdateResult $seasons = this.getSeasons();
        result = result * PRIME + ($seasons == null ? 43 : $seasons.hashCode());
        ShowCastUpdateResult $cast = this.getCast();
        result = result * PRIME + ($cast == null ? 43 : $cast.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "UpdateResult(showId=" + this.getShowId() + ", show=" + this.getShow() + ", seasons=" + this.getSeasons() + ", cast=" + this.getCast() + ")";
    }
}
