package image.cache;

import android.graphics.Bitmap;

/**
 * Both size and maxSize count items, not bitmap bytes.
 */
public interface ImageCache {
    /**
     * Get cached bitmap for given key
     *
     * @param key Cache key
     */
    Bitmap get(String key);

    /**
     * Save bitmap to cache
     *
     * @param key  Cache key
     * @param bitmap Bitmap to store in cache
     */
    void put(String key, Bitmap bitmap);

    /**
     * Remove bitmap from cache
     *
     * @param key Cache key
     */
    void remove(String key);

    /**
     * Get number of item cached
     *
     * @return number of item cached
     */
    int size();

    /**
     * Get number of maximum items cached
     *
     * @return number of maximum items cached
     */
    int maxSize();
}
