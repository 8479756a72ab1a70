package app.settings;

import filecache.CacheUsageReport;

// Sets the injected fields of DataPreferenceFragment.
public abstract class DataPreferenceInjectors {
        /**
         * Writes the package-private field directly; runs inside injectOnce during onAttach.
         */
        public static void injectStorageDataSource(DataPreferenceFragment target, CacheUsageReport v) {target.storageDataSource = v;}
    }
