/*
 * Writes one data object as JSON to an output stream through a generator that the serializer
 * creates for that stream, under the content type fixed in the constructor. An optional key set by
 * the chainable setWrapperKey goes around the data; null leaves it bare.
 */
package app.json;

import com.google.api.client.util.v_2;

import java.io.OutputStream;

import n5.c_2;
import n5.d_2;

public class JsonHttpContent extends k5.a_2 {

    private final Object data;

    private final c_2 serializer;

    private String wrapperKey;

    public JsonHttpContent(c_2 serializer, Object data) {
        super("application/json; charset=UTF-8");
        this.serializer = (c_2)v_2.d(serializer);
        this.data = v_2.d(data);
    }

    // When a wrapper key is set, the data is written as the value of that key inside an object
    @Override
    public void a(OutputStream outputStream) {
        d_2 generator = this.serializer.a(outputStream, this.g());
        if (this.wrapperKey != null) {
            generator.U();
            generator.m(this.wrapperKey);
        }
        generator.d(this.data);
        if (this.wrapperKey != null) {
            generator.i();
        }
        // Flushes so buffered output reaches the stream before the method returns; the stream
        // itself is not closed here.
        generator.flush();
    }

    public JsonHttpContent setWrapperKey(String wrapperKey) {
        this.wrapperKey = wrapperKey;
        return this;
    }
}
