/*
 * Turns the events of an n7.a_2 reader into i_2 tokens for callers of the f_2 API. Each N() call
 * advances one token and stores the token and its text in currentToken and currentText. The number
 * getters parse that text, and f() reports the field name of the innermost open object from
 * contextStack. Entering a container is deferred: after a start token, the push onto contextStack
 * and the reader call happen only on the next N(), which lets I0() skip a just-opened container
 * without touching the stack.
 */
package app.json2;

import java.io.EOFException;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import n5.f_2;
import n5.i_2;

/**
 * An adapter to provide an Json parser
 *
 */
class JsonParserAdapter extends f_2 {

  /**
   * Holds one entry per entered object or array. Each entry is pushed as null and then replaced by
   * the latest field name, so an array's entry stays null.
   */
  private List contextStack = new ArrayList();

  private final JsonStreamFactory factory;

  private final n7.a_2 reader;

  private i_2 currentToken;

  private String currentText;

  /**
   * The constructor
   *
   * @param factory The factory
   * @param reader The reader
   */
  JsonParserAdapter(final JsonStreamFactory factory, final n7.a_2 reader) {
    this.factory = factory;
    this.reader = reader;
    this.reader.O0(false);
  }

  @Override
  public void close() {
    this.reader.close();
  }

  /**
   * Guards that the current token is a number and throws an exception if not.
   *
   * @throws IOException if the current token is not a number
   */
  private void checkIsNumber() {
    if (this.currentToken != i_2.VALUE_NUMBER_INT
        && this.currentToken != i_2.VALUE_NUMBER_FLOAT) {
      // sneakyThrow always throws; the leading throw only tells the compiler that this path ends
      // here.
      throw sneakyThrow(new IOException("Token is not a number"));
    }
  }

  // Throws a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
    // The cast to T is erased at runtime, so the checked IOException passes through callers that
    // do not declare it.
    throw (T) thrown;
  }

  @Override
  public BigInteger a() {
    this.checkIsNumber();
    return new BigInteger(this.currentText);
  }

  @Override
  public f_2 I0() {
    if (this.currentToken != null) {
      // Only a start token that N() has not yet stepped into is skipped. The matching end token is
      // reported without a pop because no stack entry was pushed for it, and any other token
      // leaves the parser unchanged.
      switch (this.currentToken) {
        case START_OBJECT:
          this.reader.T0();
          this.currentText = "}";
          this.currentToken = i_2.END_OBJECT;
          break;

        case START_ARRAY:
          this.reader.T0();
          this.currentText = "]";
          this.currentToken = i_2.END_ARRAY;
          break;

        default:
          break;
      }
    }
    return this;
  }

  @Override
  public int y() {
    this.checkIsNumber();
    // The text is parsed as is, so "2.5", or an integer too large for the target type, throws
    // NumberFormatException here and in the other narrow getters.
    return Integer.parseInt(this.currentText);
  }

  @Override
  public i_2 h() {
    return this.currentToken;
  }

  @Override
  public BigDecimal i() {
    this.checkIsNumber();
    return new BigDecimal(this.currentText);
  }

  @Override
  public double m() {
    this.checkIsNumber();
    return Double.parseDouble(this.currentText);
  }

  @Override
  public n5.c_2 r() {
    return this.factory;
  }

  @Override
  public String f() {
    // Returns null when no container is open, when the innermost one is an array, and when an
    // object has not yet reached its first name.
    return this.contextStack.isEmpty()
        ? null
        : (String) this.contextStack.get(this.contextStack.size() - 1);
  }

  @Override
  public i_2 N() {

    // step into the object or array opened by the previous token
    if (this.currentToken != null) {
      switch (this.currentToken) {
        case FIELD_NAME:
        case END_ARRAY:
        case END_OBJECT:
          break;

        case START_OBJECT:
          this.reader.d();
          this.contextStack.add(null);
          break;

        case START_ARRAY:
          this.reader.a();
          this.contextStack.add(null);
          break;
        default:
          break;
      }
    }

    n7.b_2 value;
    // An EOFException ends the stream: END_DOCUMENT matches no case below, so the default branch
    // sets both token and text to null.
    try {
      value = this.reader.J0();
    } catch (final EOFException ex) {
      value = n7.b_2.END_DOCUMENT;
    }
    switch (value) {
      case BEGIN_OBJECT:
        this.currentText = "{";
        this.currentToken = i_2.START_OBJECT;
        break;

      case END_OBJECT:
        this.currentText = "}";
        this.currentToken = i_2.END_OBJECT;
        // Pops the entry that was pushed when N() stepped into this object.
        this.contextStack.remove(this.contextStack.size() - 1);
        this.reader.m();
        break;

      case BEGIN_ARRAY:
        this.currentText = "[";
        this.currentToken = i_2.START_ARRAY;
        break;

      case END_ARRAY:
        this.currentText = "]";
        this.currentToken = i_2.END_ARRAY;
        this.contextStack.remove(this.contextStack.size() - 1);
        this.reader.i();
        break;

      case NAME:
        this.currentText = this.reader.c0();
        this.currentToken = i_2.FIELD_NAME;
        // Replaces the top entry, which exists because the enclosing START_OBJECT pushed one on
        // the previous step.
        this.contextStack.set(this.contextStack.size() - 1, this.currentText);
        break;

      case BOOLEAN:
        if (this.reader.T()) {
          this.currentText = "true";
          this.currentToken = i_2.VALUE_TRUE;
        } else {
          this.currentText = "false";
          this.currentToken = i_2.VALUE_FALSE;
        }
        break;

      case STRING:
        this.currentText = this.reader.x0();
        this.currentToken = i_2.VALUE_STRING;
        break;

      case NUMBER:
        this.currentText = this.reader.x0();
        // Only a '.' marks a float: "42" becomes VALUE_NUMBER_INT and "-0.5" becomes
        // VALUE_NUMBER_FLOAT.
        this.currentToken =
            this.currentText.indexOf('.') == -1
                ? i_2.VALUE_NUMBER_INT
                : i_2.VALUE_NUMBER_FLOAT;
        break;

      case NULL:
        this.currentText = "null";
        this.currentToken = i_2.VALUE_NULL;
        this.reader.i0();
        break;

      default:
        this.currentText = null;
        this.currentToken = null;
        break;
    }

    return this.currentToken;
  }

  @Override
  public short F() {
    this.checkIsNumber();
    return Short.parseShort(this.currentText);
  }

  @Override
  public long D() {
    this.checkIsNumber();
    return Long.parseLong(this.currentText);
  }

  @Override
  public float v() {
    this.checkIsNumber();
    return Float.parseFloat(this.currentText);
  }

  @Override
  public String K() {
    return this.currentText;
  }

  @Override
  public byte d() {
    this.checkIsNumber();
    return Byte.parseByte(this.currentText);
  }
}
