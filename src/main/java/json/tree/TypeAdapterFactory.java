/*
 * Creates a TypeAdapter for the requested TypeToken using the given Gson instance.
 */
package json.tree;

import com.google.gson.reflect.TypeToken;

public interface TypeAdapterFactory {

    TypeAdapter create(Gson gson, TypeToken type);
}
