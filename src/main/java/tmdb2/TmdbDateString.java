/*
 * TmdbDate that also keeps its source string and returns it unchanged from toString.
 */
package tmdb2;

import com.uwetrottmann.tmdb2.entities.TmdbDate;

public class TmdbDateString extends TmdbDate {
    private final String value;

    public TmdbDateString(String value) {
        super(value);
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
