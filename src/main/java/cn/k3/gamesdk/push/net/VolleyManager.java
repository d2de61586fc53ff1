/*
 * Process-wide holder of one Volley request queue and one image loader built on that queue,
 * created on the first getInstance and reused afterwards; NotificationHelper loads notification
 * icons through it.
 */
package cn.k3.gamesdk.push.net;

import android.content.Context;

import cn.kkk.tools.volley.source.toolbox.ImageLoader;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * 网络请求管理类：每个应用一个请求队列和一个图片加载器
 */
public class VolleyManager {

    private static VolleyManager instance;

    private final RequestQueue requestQueue;
    private final ImageLoader imageLoader;

    private VolleyManager(Context context) {
        requestQueue = Volley.newRequestQueue(context);
        imageLoader = new ImageLoader(requestQueue, new BitmapCache());
    }

    /**
     * 取得应用的实例（持有ApplicationContext）
     */
    public static synchronized VolleyManager getInstance(Context context) {
        if (instance == null) {
            // Built from the application context so the static instance holds no Activity passed
            // in; later calls ignore their context argument.
            instance = new VolleyManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 把请求加入请求队列
     */
    public <T> void addToRequestQueue(com.android.volley.Request<T> request) {
        requestQueue.add(request);
    }

    /**
     * 图片加载器
     */
    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
