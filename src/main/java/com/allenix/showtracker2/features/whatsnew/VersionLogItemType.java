/*
 * Lists the kinds of change entries, each pairing a drawable resource id with the label that
 * VersionLogItem.toEntry shows in bold.
 */
package com.allenix.showtracker2.features.whatsnew;

import com.allenix.showtracker2.R;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public enum VersionLogItemType {
    FEATURE(R.drawable.ic_feature, "New"),
    PREMIUM_FEATURE(R.drawable.ic_premium_feature, "New in Premium"),
    DESIGN(R.drawable.ic_design, "Design");
    private final int iconResId;
    private final String title;
}
