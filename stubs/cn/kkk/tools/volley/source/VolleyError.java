// Stand-in for the maker's repackaged Volley, handing on to com.android.volley.
package cn.kkk.tools.volley.source;

/** A Volley error as the project sees it: same networkResponse and message, caused by Volley's error. */
public class VolleyError extends com.android.volley.VolleyError {

    private final String message;

    public VolleyError(com.android.volley.VolleyError error) {
        super(error.networkResponse);
        message = error.getMessage();
        initCause(error);
    }

    @Override
    public String getMessage() {
        return message;
    }
}
