/*
 * Lists the reads migration needs (unmigrated show ids, plus watched episodes and metadata by id)
 * and the update operations it builds, which are returned for the caller to run.
 */
package app.migration;

import android.content.ContentProviderOperation;

import java.util.List;
import java.util.Set;

public interface MigrationDataSource {

	List<EpisodePlay> getEpisodes(int tmdbId);

	MigrationShowMetadata getShow(int tmdbId);

	Set<Integer> getUnmigratedShowIds();

	ContentProviderOperation updateShow(int showId, MigrationShowMetadata showMetadata);

	ContentProviderOperation updateEpisode(int showId, EpisodePlay episode);

}
