/*
 * JSON object node keyed by member name. add stores a null value as JsonNull.INSTANCE, and
 * equality and hash code come from the member map alone.
 */
package json.tree;

import java.util.Set;

import json.internal.MemberMap;

public final class JsonObject extends JsonElement {
    private final MemberMap members = new MemberMap();

    public void add(String property, JsonElement value) {
        members.put(property, value == null ? JsonNull.INSTANCE : value);
    }

    public Set entrySet() {
        return members.entrySet();
    }

    public JsonElement get(String memberName) {
        // The cast relies on every stored value being a JsonElement, which add ensures.
        return (JsonElement) members.get(memberName);
    }

    @Override
    public boolean equals(Object o) {
        return o == this || o instanceof JsonObject && ((JsonObject) o).members.equals(members);
    }

    @Override
    public int hashCode() {
        return members.hashCode();
    }
}
