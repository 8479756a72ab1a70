/*
 * Contract for reading the next JSON value from a JsonReader as a Number.
 */
package json.tree;

import java.io.IOException;

import json.stream.JsonReader;

public interface ToNumberStrategy {
    Number readNumber(JsonReader in) throws IOException;
}
