/*
 * Raw Function adapter that binds a show id so each extracted JSON element can be passed to
 * SeasonChange.mapOptional. The id is used only in the error message.
 */
package show.changes;

import com.google.gson.JsonElement;

import java.util.function.Function;

import java.util.function.Function;

public final class ShowSeasonMapper implements Function {
    public final int showId;

    public ShowSeasonMapper(int i) {
        this.showId = i;
    }

    @Override
    public final Object apply(Object obj) {
        // Expects a JsonElement. NonNullPredicate runs before this in collectSeasons, so Java null
        // elements do not reach it.
        return SeasonChange.mapOptional(this.showId, (JsonElement) obj);
    }

    @Override
    public Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override
    public Function compose(Function function) {
        return Function.super.compose(function);
    }
}
