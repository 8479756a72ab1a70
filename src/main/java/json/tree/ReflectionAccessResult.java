/*
 * Four possible outcomes of a reflection access check, from ALLOW to BLOCK_ALL.
 */
package json.tree;

public enum ReflectionAccessResult {

    ALLOW,
    INDECISIVE,
    BLOCK_INACCESSIBLE,
    BLOCK_ALL
}
