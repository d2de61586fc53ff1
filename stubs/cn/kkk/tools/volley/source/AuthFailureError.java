// Stand-in for the maker's repackaged Volley, handing on to com.android.volley.
package cn.kkk.tools.volley.source;

/** Lets getParams() overrides declare "throws AuthFailureError" against Volley's getParams(). */
public class AuthFailureError extends com.android.volley.AuthFailureError {
}
