// Stand-in for the maker's repackaged Volley, handing on to com.android.volley.
package cn.kkk.tools.volley.source;

/** Only the method constants (Request.Method.GET / POST) of com.android.volley.Request. */
public final class Request {

    private Request() {
    }

    public interface Method extends com.android.volley.Request.Method {
    }
}
