package jd;

import sd.l_2;

/**
 * Key that filters elements with a safe-cast function and remembers the top-most base key.
 */
public abstract class b_2 implements g_2.c_2 {
    private final l_2 f;
    private final g_2.c_2 g;

    public b_2(g_2.c_2 baseKey, l_2 safeCast) {
        td.l_2.f(baseKey, "baseKey");
        td.l_2.f(safeCast, "safeCast");
        f = safeCast;
        // a key built on another such key shares that key's base
        g = baseKey instanceof b_2 ? ((b_2) baseKey).g : baseKey;
    }

    public final boolean a(g_2.c_2 key) {
        td.l_2.f(key, "key");
        // Matches this key or its stored base key, so a query by the base key finds elements of
        // derived keys.
        return key == this || g == key;
    }

    public final g_2.b_2 b(g_2.b_2 element) {
        td.l_2.f(element, "element");
        // The element goes through the safe-cast function and the result is cast back to an
        // element.
        return (g_2.b_2) f.k(element);
    }
}
