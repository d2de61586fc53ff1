// Stand-in for the maker's repackaged Volley, handing on to com.android.volley.
package cn.kkk.tools.volley.source;

/** A Volley error as the project sees it: same networkResponse, message and cause. */
public class VolleyError extends com.android.volley.VolleyError {

    private final String message;
    private final long networkTimeMs;

    public VolleyError(com.android.volley.VolleyError error) {
        super(error.networkResponse);
        message = error.getMessage();
        networkTimeMs = error.getNetworkTimeMs();
        if (error.getCause() != null) {
            initCause(error.getCause());
        }
        setStackTrace(error.getStackTrace());
    }

    static VolleyError wrap(com.android.volley.VolleyError error) {
        return error instanceof VolleyError ? (VolleyError) error : new VolleyError(error);
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public long getNetworkTimeMs() {
        return networkTimeMs;
    }
}
