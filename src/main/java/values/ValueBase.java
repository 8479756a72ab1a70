package values;

/**
 * Base of the immutable value classes (history/SeasonKey, SeasonSummary, WatchedEpisode): each
 * defines equals, hashCode and toString over all of its fields.
 */
public abstract class ValueBase {

    protected ValueBase() {
    }

    @Override
    public abstract boolean equals(Object obj);

    @Override
    public abstract int hashCode();

    @Override
    public abstract String toString();
}
