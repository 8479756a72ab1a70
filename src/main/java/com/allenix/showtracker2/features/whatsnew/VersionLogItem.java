/*
 * Immutable change entry whose toEntry renders a bullet line, with the type label in bold and any
 * non-null description appended after a dash.
 */
package com.allenix.showtracker2.features.whatsnew;

import lombok.Value;

@Value
public class VersionLogItem {
    VersionLogItemType type;
    String title;
    String description;

    public String toEntry() {
        String item = "• <b>" + type.getTitle() + "</b>: " + getTitle();
        if (description != null) {
            item += " - " + getDescription();
        }
        return item;
    }
}
