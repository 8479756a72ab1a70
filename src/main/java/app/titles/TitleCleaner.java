/*
 * Strips leading articles and a trailing parenthesised part from titles when shortened titles are
 * on. cleanTitle reads that switch from settings, so settings must be injected before cleanTitle
 * is called; cleanTitleWith takes the switch directly.
 */
package app.titles;

import app.settings.AppPreferences;

public class TitleCleaner {
    AppPreferences settings;

    private String removePrefix(String string, String prefix) {
        if (string.startsWith(prefix)) {
            return string.substring(prefix.length());
        }

        return string;
    }

    public String cleanTitle(String title) {
        return cleanTitleWith(title, settings.isShortenedTitles());
    }

    public String cleanTitleWith(String title, boolean isShortenedTitles) {
        if (title == null) {
            return "";
        }

        if (title.isEmpty()) {
            return title;
        }

        // Order matters: "The A Team" loses "The " and then "A ", giving "Team". Matching is
        // case-sensitive, and each prefix is removed at most once.
        if (isShortenedTitles) {
            title = removePrefix(title, "The ");
            title = removePrefix(title, "A ");
            title = stripTrailingParens(title);
        }

        return title;
    }

    public String stripTrailingParens(String title) {
        if (!title.endsWith(")")) {
            return title;
        }

        // "The Office (US)" cuts at the last "(" and trims to "Office"; a title ending in ")" with
        // no "(" is returned unchanged.
        int lastIndexOfClosedParen = title.lastIndexOf("(");

        if (lastIndexOfClosedParen != -1) {
            title = title.substring(0, lastIndexOfClosedParen).trim();
        }

        return title;
    }
}
