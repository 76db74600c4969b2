package br.com.pribevel.dutils;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * Every method below goes through the shared instance, so all DTCache objects read and write one
 * cache.
 */
public class DTCache {

    private static DTCache instance;
    private LruCache<Object, Object> lru;

    public DTCache() {

        // Default LruCache sizing counts entries, so this holds 1024 objects of any size before
        // evicting the least recently used.
        lru = new LruCache<>(1024);

    }

    public static DTCache getInstance() {

        if (instance == null) {
            instance = new DTCache();
        }

        return instance;
    }

    public LruCache<Object, Object> getLru() {
        return lru;
    }

    /**
     * @param bmp             is the image object
     * @param imageIdentifier the name (key) of the cached image
     */

    public void saveImageToCache(Bitmap bmp, String imageIdentifier) {
        getInstance().getLru().put(imageIdentifier, bmp);
    }

    /**
     * @param imageIdentifier the name (key) of the cached image
     * @return the image object if found it, null otherwise
     */

    public Bitmap loadImageFromCache(String imageIdentifier) {
        return (Bitmap) getInstance().getLru().get(imageIdentifier);
    }

    /**
     * @param imageIdentifier the name (key) of the cached image
     */

    public void deleteImageOnCache(String imageIdentifier) {
        getInstance().getLru().remove(imageIdentifier);
    }
}
