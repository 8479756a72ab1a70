/*
 * Implements the abstract d_2 writer API on top of an n7.c_2 generator that
 * JsonStreamFactory.createGenerator builds over a writer. Every override passes its argument
 * unchanged to one generator method. The adapter therefore keeps no output state of its own, and
 * all writing, flushing and closing happen in the wrapped generator.
 */
package app.json2;

import java.math.BigDecimal;
import java.math.BigInteger;

import n5.d_2;

/**
 * An adapter to provide an Json generator
 *
 */
class JsonGeneratorAdapter extends d_2 {
  private final JsonStreamFactory factory;

  private final n7.c_2 generator;

  /**
   * Constructor.
   * @param factory The factory
   * @param generator The generator
   */
  JsonGeneratorAdapter(final JsonStreamFactory factory, final n7.c_2 generator) {
    this.factory = factory;
    this.generator = generator;
    // Called once, before any value is written, so the setting covers the whole output.
    this.generator.i0(true);
  }

  @Override
  public void V(final String value) {
    this.generator.N0(value);
  }

  @Override
  public void D(final int value) {
    // int and long both go to K0, and BigDecimal and BigInteger both go to M0, so the argument's
    // static type picks the generator overload.
    this.generator.K0(value);
  }

  @Override
  public void F(final long value) {
    this.generator.K0(value);
  }

  @Override
  public void K(final BigDecimal value) {
    this.generator.M0(value);
  }

  @Override
  public void N(final BigInteger value) {
    this.generator.M0(value);
  }

  @Override
  public void T() {
    this.generator.e();
  }

  @Override
  public void U() {
    this.generator.f();
  }

  @Override
  public void a() {
    this.generator.g0("  ");
  }

  @Override
  public void close() {
    this.generator.close();
  }

  @Override
  public void m(final String name) {
    this.generator.F(name);
  }

  @Override
  public void r() {
    this.generator.N();
  }

  @Override
  public void f(final boolean bool) {
    this.generator.O0(bool);
  }

  @Override
  public void flush() {
    this.generator.flush();
  }

  @Override
  public void y(final float value) {
    this.generator.J0(value);
  }

  @Override
  public void v(final double value) {
    this.generator.I0(value);
  }

  @Override
  public void h() {
    this.generator.i();
  }

  @Override
  public void i() {
    this.generator.m();
  }
}
