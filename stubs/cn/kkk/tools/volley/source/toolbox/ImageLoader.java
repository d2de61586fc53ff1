// Stand-in for the maker's repackaged Volley, handing on to com.android.volley.
package cn.kkk.tools.volley.source.toolbox;

import com.android.volley.RequestQueue;

public class ImageLoader extends com.android.volley.toolbox.ImageLoader {

    public ImageLoader(RequestQueue queue, ImageCache imageCache) {
        super(queue, imageCache);
    }

    /** Hides Volley's ImageLoader.ImageCache inside this class, and is one. */
    public interface ImageCache extends com.android.volley.toolbox.ImageLoader.ImageCache {
    }
}
