/*
 * Callback with one method that receives an UpdateSettingsFragment.
 */
package app.settings;

public interface UpdateFragmentVisitor {
    void visitUpdateFragment(UpdateSettingsFragment fragment);
}
