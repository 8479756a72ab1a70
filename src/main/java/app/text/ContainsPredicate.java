/*
 * True when the stored string contains the tested String as a substring; the stored string is the
 * one searched, not the argument.
 */
package app.text;

import java.util.function.Predicate;

public final class ContainsPredicate implements Predicate {
    public final String substring;

    public ContainsPredicate(String substring) {
        this.substring = substring;
    }

    @Override
    public final boolean test(Object obj) {
        return substring.contains((String) obj);
    }
}
