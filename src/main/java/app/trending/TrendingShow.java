/*
 * Mutable record of one trending show, filled through setters: id, title, first-air date,
 * overview, rating, origin country, poster path and an added flag. The getters normalise values,
 * so overview and origin country read as empty strings when unset and the rating comes out as a
 * rounded integer in tenths. equals and hashCode compare the values those getters return, not the
 * raw fields, so both agree on which shows are equal.
 */
package app.trending;

import android.text.TextUtils;

import com.allenix.showtracker2.model.show.TitledItem;

import java.time.LocalDate;

import java.math.BigDecimal;

public class TrendingShow implements TitledItem {
    // BigDecimal.ROUND_HALF_UP.
    private static final int ROUND_HALF_UP = 4;

    /**
     * Serves both getId and getTmdbId, and may be null until setId is called.
     */
    private Integer id;
    private String title;
    private LocalDate firstAired;
    private String overview;
    private Double rating;
    private String originCountry;
    private String poster;

    /**
     * Defaults to false, and only setAdded changes it.
     */
    private boolean added;

    /**
     * A subclass can refuse equality by overriding this, and equals checks it on the other object
     * so the test stays symmetric.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof TrendingShow; }

    @Override
    public String getTitle() {
        return title; }

    public String getPoster() {
        return poster; }

    public Integer getRating() {
        // Returns null when rating is null. The double's decimal
        // value is rounded. For example, 7.46 scales to 7.5 and becomes 75.
        if (rating == null) {
            return null; }
        BigDecimal bd = BigDecimal.valueOf(rating);
        // Other cases: 8.25 scales to 8.3 and becomes 83, and 7.44 scales to 7.4 and becomes 74.
        bd = bd.setScale(1, ROUND_HALF_UP);
        bd = bd.multiply(BigDecimal.valueOf(10L));
        // intValue drops the trailing .0 left by the multiplication, for example 75.0 becomes 75,
        // so no precision is lost.
        return bd.intValue(); }

    public LocalDate getFirstAired() {
        return firstAired; }

    public boolean hasRating() {
        // A rating of 0 or below counts as no rating, although getRating would still return its
        // rounded value.
        return rating != null && rating > 0; }

    public String getOverview() {
        return overview == null ? "" : overview; }

    public String getOriginCountry() {
        return originCountry == null ? "" : originCountry; }

    public Integer getTmdbId() {
        return id; }

    @Override
    public Integer getId() {
        return id; }

    public boolean hasPoster() {
        // TextUtils.isEmpty is true for both null and the empty string, so either one means no
        // poster.
        return !TextUtils.isEmpty(this.poster); }

    public boolean isAdded() {
        return added; }

    public void setAdded(final boolean added) {
        this.added = added; }

    public void setFirstAired(final LocalDate firstAired) {
        this.firstAired = firstAired; }

    public void setOriginCountry(final String originCountry) {
        this.originCountry = originCountry; }

    public void setOverview(final String overview) {
        this.overview = overview; }

    public void setPoster(final String poster) {
        this.poster = poster; }

    public void setRating(final Double rating) {
        this.rating = rating; }

    public void setTitle(final String title) {
        this.title = title; }

    public void setId(final Integer id) {
        this.id = id; }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true; }

        if (!(o instanceof TrendingShow)) {
            return false; }

        final TrendingShow other = (TrendingShow) o;

        if (!other.canEqual(this)) {
            return false; }

        if (isAdded() != other.isAdded()) {
            return false; }

        final Integer tmdbId = getTmdbId();
        final Integer otherTmdbId = other.getTmdbId();
        if (tmdbId == null ? otherTmdbId != null : !tmdbId.equals(otherTmdbId)) {
            return false; }

        // Ratings are compared after rounding, so 7.46 and 7.5 count as equal.
        final Integer showRating = getRating();
        final Integer otherRating = other.getRating();
        if (showRating == null ? otherRating != null : !showRating.equals(otherRating)) {
            return false; }

        final String showTitle = getTitle();
        final String otherTitle = other.getTitle();
        if (showTitle == null ? otherTitle != null : !showTitle.equals(otherTitle)) {
            return false; }

        final LocalDate aired = getFirstAired();
        final LocalDate otherAired = other.getFirstAired();
        if (aired == null ? otherAired != null : !aired.equals(otherAired)) {
            return false; }

        // getOverview never returns null, so an unset overview and an empty one compare equal;
        // origin country below works the same way.
        final String showOverview = getOverview();
        final String otherOverview = other.getOverview();
        if (showOverview == null ? otherOverview != null : !showOverview.equals(otherOverview)) {
            return false; }

        final String country = getOriginCountry();
        final String otherCountry = other.getOriginCountry();
        if (country == null ? otherCountry != null : !country.equals(otherCountry)) {
            return false; }

        final String showPoster = getPoster();
        final String otherPoster = other.getPoster();
        if (showPoster == null ? otherPoster != null : !showPoster.equals(otherPoster)) {
            return false; }

        return true; }

    @Override
    public int hashCode() {
        int result = 1;
        // Every field is folded in with a multiplier of 59; the added flag maps to 79 or 97, and a
        // null field adds 43.
        result = result * 59 + (isAdded() ? 79 : 97);

        final Integer tmdbId = getTmdbId();
        result = result * 59 + (tmdbId == null ? 43 : tmdbId.hashCode());

        final Integer showRating = getRating();
        result = result * 59 + (showRating == null ? 43 : showRating.hashCode());

        final String showTitle = getTitle();
        result = result * 59 + (showTitle == null ? 43 : showTitle.hashCode());

        final LocalDate aired = getFirstAired();
        result = result * 59 + (aired == null ? 43 : aired.hashCode());

        final String showOverview = getOverview();
        // Uses the same normalised getters as equals, so equal objects always get equal hashes.
        result = result * 59 + (showOverview == null ? 43 : showOverview.hashCode());

        final String country = getOriginCountry();
        result = result * 59 + (country == null ? 43 : country.hashCode());

        final String showPoster = getPoster();
        return result * 59 + (showPoster == null ? 43 : showPoster.hashCode()); }

    @Override
    public String toString() {
        // The printed rating is the rounded integer from getRating, not the stored double.
        return "TrendingSeries(tmdbId=" + getTmdbId() + ", title=" + getTitle() + ", firstAired=" + getFirstAired()
                + ", overview=" + getOverview() + ", rating=" + getRating() + ", originCountry=" + getOriginCountry()
                + ", poster=" + getPoster() + ", added=" + isAdded() + ")"; }
}
