/*
 * Robolectric tests that every DTCache object, including getInstance's, reads one shared image
 * store, and that the store drops its earliest entry once full.
 */
package br.com.pribevel.dutils;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class DTCacheTest {

    private final Bitmap bmp = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);

    @Test
    public void everyCacheObjectSharesOneCache() {
        new DTCache().saveImageToCache(bmp, "logo");
        assertSame(bmp, new DTCache().loadImageFromCache("logo"));

        new DTCache().deleteImageOnCache("logo");
        assertNull(DTCache.getInstance().loadImageFromCache("logo"));
    }

    @Test
    public void holds1024EntriesThenEvictsTheOldest() {
        DTCache cache = new DTCache();
        // The inclusive bound saves 1025 images, one past the 1024 capacity, so only img0, the
        // first saved, should be evicted.
        for (int i = 0; i <= 1024; i++) {
            cache.saveImageToCache(bmp, "img" + i);
        }
        assertNull(cache.loadImageFromCache("img0"));
        assertSame(bmp, cache.loadImageFromCache("img1"));
    }
}
