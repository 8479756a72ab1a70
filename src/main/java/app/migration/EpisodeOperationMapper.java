/*
 * Adapts MigrationManager's episode-update builder to a Function, so a stream of one show's
 * EpisodePlay values maps to one operation each.
 */
package app.migration;

import android.content.ContentProviderOperation;

import java.util.function.Function;

import lombok.AllArgsConstructor;

@AllArgsConstructor
class EpisodeOperationMapper implements Function<EpisodePlay, ContentProviderOperation> {

	/**
	 * Lombok's constructor takes the manager first, then the show id, in field order.
	 */
	final MigrationManager migrator;

	final int showId;

	@Override
	public ContentProviderOperation apply(EpisodePlay play) {
		return migrator.createEpisodeOperation(showId, play);
	}
}
