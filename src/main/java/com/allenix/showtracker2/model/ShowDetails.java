/*
 * Collects what a show screen needs in one holder: the show, its actor and episode lists, poster
 * and backdrop images, and a cache of further bitmaps keyed by an option id; the other fields
 * start null until set.
 */
package com.allenix.showtracker2.model;

import android.graphics.Bitmap;

import com.allenix.showtracker2.model.show.Show;

import java.util.HashMap;
import java.util.List;

public class ShowDetails {
    private List actors;
    private Bitmap backdrop;
    private List episodes;
    /**
     * Raw map keyed by the boxed int option id; cacheBitmap replaces any earlier bitmap for the
     * same id.
     */
    private final HashMap bitmaps = new HashMap();
    private Bitmap poster;
    private Show show;

    public void cacheBitmap(Bitmap bm, int optionId) {
        bitmaps.put(optionId, bm);
    }

    /**
     * Returns null when nothing was cached for optionId.
     */
    public Bitmap getBitmap(int optionId) {
        return (Bitmap) bitmaps.get(optionId);
    }

    public HashMap getBitmaps() {
        return this.bitmaps;
    }

    public List getEpisodes() {
        return this.episodes;
    }

    public Bitmap getBackdrop() {
        return this.backdrop;
    }

    public List getActors() {
        return this.actors;
    }

    public Bitmap getPoster() {
        return this.poster;
    }

    public Show getShow() {
        return this.show;
    }

    public void setEpisodes(List episodes) {
        this.episodes = episodes;
    }

    public void setBackdrop(Bitmap backdrop) {
        this.backdrop = backdrop;
    }

    public void setActors(List actors) {
        this.actors = actors;
    }

    public void setPoster(Bitmap poster) {
        this.poster = poster;
    }

    public void setShow(Show show) {
        this.show = show;
    }
}
