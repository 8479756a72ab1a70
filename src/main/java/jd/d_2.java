/*
 * Declares c, which returns a g_2, and n, which takes an Object result.
 */
package jd;

public interface d_2 {
    g_2 c();

    void n(Object result);
}
