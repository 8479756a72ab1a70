package app.version;

/**
 * Provides access to version information with null safety.
 */
public abstract class VersionProvider {


    /**
     * Gets the current version string.
     * Returns null if version information is unavailable.
     *
     * @return Version string or null if unavailable
     */
    public static String getVersionString() {
        // If the referenced class cannot be loaded at runtime, the error is caught and null is
        // returned instead of propagating.
        try {
            return kotlin.KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }
}
