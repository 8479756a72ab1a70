/*
 * Converts an object of the given type into a JsonElement tree.
 */
package json.tree;

import java.lang.reflect.Type;

public interface JsonSerializer {

    JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context);
}
