/*
 * Callback with one method that receives a NextEpisodeFragment.
 */
package app.settings;

public interface NextEpisodeVisitor {
    void visitNextEpisodeFragment(NextEpisodeFragment fragment);
}
