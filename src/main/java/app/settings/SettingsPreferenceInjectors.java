package app.settings;

// Sets the injected fields of SettingsPreferenceFragment.
public abstract class SettingsPreferenceInjectors {
        /**
         * Writes the package-private field directly; runs inside injectOnce during onAttach.
         */
        public static void injectSettings(SettingsPreferenceFragment target, AppPreferences v) {target.settings = v;}
    }
