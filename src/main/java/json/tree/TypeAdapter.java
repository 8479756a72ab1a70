/*
 * Base for converters that write an object to a JsonWriter and read it back from a JsonReader.
 * toJsonTree runs write against a JsonTreeWriter to build an in-memory element tree instead of
 * text.
 */
package json.tree;

import com.google.gson.JsonIOException;

import java.io.IOException;

import json.stream.JsonReader;
import json.stream.JsonToken;
import json.stream.JsonWriter;
import json.writer.JsonTreeWriter;

public abstract class TypeAdapter {

    public abstract void write(JsonWriter out, Object value) throws IOException;

    public abstract Object read(JsonReader in) throws IOException;

    /**
     * A null value is written as JSON null, and a NULL token is consumed with nextNull and read as
     * null, so the wrapped adapter never sees null in either direction.
     */
    public final TypeAdapter nullSafe() {
        return new TypeAdapter() {
            @Override public void write(JsonWriter out, Object value) throws IOException {
                if (value == null) {
                    out.nullValue();
                } else {
                    TypeAdapter.this.write(out, value);
                }
            }
            @Override public Object read(JsonReader in) throws IOException {
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    return null;
                }
                return TypeAdapter.this.read(in);
            }
        };
    }

    /**
     * An IOException from write is rethrown unchecked as Gson's JsonIOException.
     */
    public final JsonElement toJsonTree(Object value) {
        try {
            JsonTreeWriter jsonWriter = new JsonTreeWriter();
            this.write(jsonWriter, value);
            return jsonWriter.get();
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }
}
