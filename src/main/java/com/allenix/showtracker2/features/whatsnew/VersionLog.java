/*
 * Holds one release's version code, name, date and change items, loaded with Gson from a JSON
 * asset chosen by version id. Lombok generates equals, hashCode and toString over all four fields.
 */
package com.allenix.showtracker2.features.whatsnew;

import java.util.List;

import json.AssetReader;
import com.google.gson.Gson;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public final class VersionLog {
    private final int versionCode;
    private final String versionName;
    private final String versionDate;
    private final List<VersionLogItem> changes;

    public VersionLog(int versionCode, String versionName, String versionDate, List<VersionLogItem> changes) {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.versionDate = versionDate;
        this.changes = changes;
    }

    public static VersionLog of(int id) {
        // For example, of(42) reads the asset releases/42.json; the JSON keys must match the field
        // names here for Gson to fill them.
        String path = "releases/" + id + ".json";
        return (VersionLog) new Gson().fromJson(AssetReader.read(path), VersionLog.class);
    }

    public List<VersionLogItem> getChanges() {
        return changes;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionDate() {
        return versionDate;
    }

    public String getVersionName() {
        return versionName;
    }
}
