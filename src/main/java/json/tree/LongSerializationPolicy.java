/*
 * Enumerates two long serialization policies, DEFAULT and STRING.
 */
package json.tree;

public enum LongSerializationPolicy {

    DEFAULT {
    },
    STRING {
    }
}
