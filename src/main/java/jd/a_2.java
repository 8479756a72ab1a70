/*
 * Stores the constructor's key after a null check through l_2.f and returns it from getKey. Every
 * other context method passes this element to the matching static helper of g_2.b_2.a_2.
 */
package jd;

import sd.p_2;

import td.l_2;

/**
 * Base class for a context element that holds its own key.
 */
public abstract class a_2 implements g_2.b_2 {
    private final g_2.c_2 f;

    public a_2(g_2.c_2 key) {
        l_2.f(key, "key");
        f = key;
    }

    @Override
    public g_2.b_2 e(g_2.c_2 key) {
        return g_2.b_2.a_2.b(this, key);
    }

    @Override
    public g_2.c_2 getKey() {
        return f;
    }

    @Override
    public g_2 h(g_2.c_2 key) {
        return g_2.b_2.a_2.c(this, key);
    }

    @Override
    public Object r0(Object initial, p_2 operation) {
        return g_2.b_2.a_2.a(this, initial, operation);
    }

    @Override
    public g_2 v(g_2 context) {
        return g_2.b_2.a_2.d(this, context);
    }
}
