/*
 * Maps an Integer episode id to the episode EpisodeRepository.getEpisode returns, for Optional.map
 * in ShowDataWriter.getNextEpisode.
 */
package services;

import data.repository.EpisodeRepository;

import java.util.function.Function;

public final class EpisodeLookupFunction implements Function {
    public final EpisodeRepository episodeRepository;

    public EpisodeLookupFunction(EpisodeRepository episodeRepository) {
        this.episodeRepository = episodeRepository;
    }

    @Override
    public final Object apply(Object obj) {
        return episodeRepository.getEpisode((Integer) obj);
    }
}
