// Stand-in for the maker's repackaged Volley, handing on to com.android.volley.
package cn.kkk.tools.volley.source;

/** The listener types of com.android.volley.Response. */
public final class Response {

    private Response() {
    }

    public interface Listener<T> extends com.android.volley.Response.Listener<T> {
    }

    public interface ErrorListener extends com.android.volley.Response.ErrorListener {

        void onErrorResponse(VolleyError error);

        /** Volley's call: wraps the error and hands it to {@link #onErrorResponse(VolleyError)}. */
        @Override
        default void onErrorResponse(com.android.volley.VolleyError error) {
            onErrorResponse(new VolleyError(error));
        }
    }
}
