package app.json2;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import n5.d_2;
import n5.f_2;

/**
 * Builds parser and generator adapters over the n7 reader and writer types.
 */
public class JsonStreamFactory extends n5.c_2 {
  /**
   * Creates a JsonStreamFactory parser that uses UTF8 as charset
   *
   * @param stream The stream to read from
   * @return create JsonParser implementation
   */
  @Override
  public f_2 b(final InputStream stream) {
    // UTF-8 is the default charset for streams.
    return this.c(stream, StandardCharsets.UTF_8);
  }

  /**
   * Creates a JsonStreamFactory  parser
   *
   * @param stream The stream to read from
   * @param charset charset
   * @return The parser for the given stream.
   */
  @Override
  public f_2 c(final InputStream stream, final Charset charset) {
    // A null charset falls back to UTF-8 through b().
    return charset == null ? this.b(stream) : this.d(new InputStreamReader(stream, charset));
  }

  /**
   * Creates a  JsonStream parser
   *
   * @param reader The reader from which the JSON is read
   * @return The parser
   */
  @Override
  public f_2 d(final Reader reader) {
    return new JsonParserAdapter(this, new n7.a_2(reader));
  }

  /**
   * Creates a JsonStreamFactory parser
   *
   * @param content The String to be deserialized into a JSON object.
   * @return The parser
   */
  @Override
  public f_2 e(final String content) {
    // Strings are read directly, so no charset is involved.
    return this.d(new StringReader(content));
  }

  /**
   * Creates a JsonStreamFactory generator
   *
   * @param writer The output writer
   * @return The generator
   */
  public d_2 createGenerator(final Writer writer) {
    return new JsonGeneratorAdapter(this, new n7.c_2(writer));
  }

  /**
   * Creates a JsonStreamFactory generator
   *
   * @param stream The output stream
   * @param charset The output charset
   * @return The generator
   */
  @Override
  public d_2 a(final OutputStream stream, final Charset charset) {

    // Unlike c(), a null charset is passed straight to OutputStreamWriter here.
    return this.createGenerator(new OutputStreamWriter(stream, charset));
  }
}
