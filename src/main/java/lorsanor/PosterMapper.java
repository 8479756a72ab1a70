/*
 * Raw Function for PosterLoader's stream: it casts each element to Image and converts it with the
 * bound loader through PosterLoader.posterImageOf.
 */
package lorsanor;

import com.uwetrottmann.tmdb2.entities.Image;

import java.util.function.Function;

public final class PosterMapper
implements Function {
    public final PosterLoader loader;

    public PosterMapper(PosterLoader loader) {
        this.loader = loader;
    }

    @Override
    public final Object apply(Object object) {
        return PosterLoader.posterImageOf(this.loader, (Image)object);
    }
}
