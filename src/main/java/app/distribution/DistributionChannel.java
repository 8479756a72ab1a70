/*
 * Maps where an install came from to one of four channels, each with a fixed integer code;
 * toString yields that code, not the constant's name.
 */
package app.distribution;

public enum DistributionChannel {
    DEVELOPER         (1),
    USER_SIDELOAD     (2),
    TEST_DISTRIBUTION (3),
    APP_STORE         (4);

    /**
     * Only a null installer package gives DEVELOPER. Any other value gives APP_STORE, so this
     * method never returns USER_SIDELOAD or TEST_DISTRIBUTION.
     */
    public static DistributionChannel fromInstaller(String packageName)
    {
        return packageName == null ? DEVELOPER : APP_STORE;
    }

    private final int code;

    DistributionChannel(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return Integer.toString(code);
    }
}
