/*
 * Singleton empty context. A lookup by key returns null, removing a key returns the context
 * itself, folding returns the initial value unchanged, and combining returns the other context.
 */
package jd;

import java.io.Serializable;

import sd.p_2;

import td.l_2;

/**
 * Empty coroutine context.
 */
public final class h_2 implements g_2, Serializable {
    public static final h_2 f = new h_2();

    @Override
    public g_2.b_2 e(g_2.c_2 key) {
        l_2.f(key, "key");
        return null;
    }

    @Override
    public g_2 h(g_2.c_2 key) {
        l_2.f(key, "key");
        return this;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public Object r0(Object initial, p_2 operation) {
        l_2.f(operation, "operation");
        return initial;
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }

    @Override
    public g_2 v(g_2 context) {
        l_2.f(context, "context");
        return context;
    }

    /**
     * The private constructor keeps other classes from creating instances, so code uses f.
     */
    private h_2() {}
}
