/*
 * Backs an image loader with an in-memory cache keyed by image URL.
 */
package cn.k3.gamesdk.push.net;

import android.graphics.Bitmap;
import android.util.LruCache;

import cn.kkk.tools.volley.source.toolbox.ImageLoader;

/**
 * 图片缓存类
 */
class BitmapCache implements ImageLoader.ImageCache {

    /**
     * Without a sizeOf override, android.util.LruCache counts each bitmap as 1. This cache
     * therefore keeps at most 20 images and evicts the least recently used.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<>(20);

    @Override
    public Bitmap getBitmap(String url) {
        return cache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
    }

}
