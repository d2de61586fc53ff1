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

    private final Context context;
    private final RequestQueue requestQueue;
    private final ImageLoader imageLoader;

    private VolleyManager(Context context) {
        this.context = context;
        requestQueue = Volley.newRequestQueue(context);
        imageLoader = new ImageLoader(requestQueue, new BitmapCache());
    }

    /**
     * 取得应用的实例（持有ApplicationContext）；应用换了则换一个新的实例
     */
    public static synchronized VolleyManager getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (appContext == null) {
            appContext = context;
        }
        if (instance == null || instance.context != appContext) {
            if (instance != null) {
                instance.requestQueue.stop();
            }
            instance = new VolleyManager(appContext);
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
