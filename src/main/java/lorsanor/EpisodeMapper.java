/*
 * Raw Function for an episode stream: it casts each element to TvEpisode and hands it, with the
 * bound loader, to EpisodeLoader.toEpisodeDto.
 */
package lorsanor;

import com.uwetrottmann.tmdb2.entities.TvEpisode;

import java.util.function.Function;

public final class EpisodeMapper
implements Function {
    public final EpisodeLoader loader;

    public EpisodeMapper(EpisodeLoader episodeLoader) {
        this.loader = episodeLoader;
    }

    @Override
    public final Object apply(Object object) {
        return EpisodeLoader.toEpisodeDto(this.loader, (TvEpisode)object);
    }
}
