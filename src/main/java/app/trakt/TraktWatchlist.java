/*
 * Builds an immutable Trakt list summary, and rejects a null list or one without a Trakt id with
 * TraktInvalidDataException.
 */
package app.trakt;

import com.uwetrottmann.trakt5.entities.TraktList;
import com.allenix.showtracker2.traktapi.TraktInvalidDataException;

import lombok.Value;
import lombok.experimental.NonFinal;

@Value
@NonFinal
public class TraktWatchlist {
	int traktId;
	String title;
	long updatedAt;
	
	public static TraktWatchlist fromTraktList(TraktList list) throws TraktInvalidDataException {
		if (list == null || list.ids == null || list.ids.trakt == null)
			throw new TraktInvalidDataException();
		
		// A missing update time becomes Long.MAX_VALUE, which sorts after any real
		// epoch-millisecond value; a missing name gives an empty title.
		long updatedAt = list.updated_at == null ? Long.MAX_VALUE : list.updated_at.toInstant().toEpochMilli();
		String title = list.name == null ? "" : list.name;
		
		return new TraktWatchlist(list.ids.trakt, title, updatedAt);
	}
}
