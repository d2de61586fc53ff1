/*
 * Sends SDK requests through VolleyManager's request queue. send turns a JSON body into an
 * encrypted form POST using a fresh random key per request. It then parses the reply, decrypts its
 * optional data block with the key the reply carries, and reports one (code, msg, data) result to
 * the caller. reportMedia issues a plain GET with device fields appended and only logs the
 * outcome; both use the same retry policy.
 */
package cn.k3.gamesdk.push.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.k3.gamesdk.push.net.crypto.CipherUtil;
import cn.k3.gamesdk.push.net.crypto.KeyCodec;
import cn.k3.gamesdk.push.util.PushLog;
import cn.k3.gamesdk.push.util.PushUtils;
import cn.kkk.tools.volley.source.AuthFailureError;
import cn.kkk.tools.volley.source.DefaultRetryPolicy;
import cn.kkk.tools.volley.source.Request;
import cn.kkk.tools.volley.source.Response;
import cn.kkk.tools.volley.source.VolleyError;
import cn.kkk.tools.volley.source.toolbox.StringRequest;

import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PushRequests {

    public static void send(final Context context, String url, JSONObject data, final ResultCallback callback) {
        try {
            // A new 16-character key is drawn for every call. It encrypts the body and is sent
            // alongside it, encoded by KeyCodec, as the ts field.
            String ts = randomString(16);
            final String encodeData = data.toString();
            final String d = URLEncoder.encode(CipherUtil.encrypt(ts, encodeData));
            final String encodeTs = URLEncoder.encode(KeyCodec.encode(ts));

            final HashMap<String, String> params = new HashMap<>();
            params.put("p", d);
            params.put("ts", encodeTs);

            PushLog.debug("请求URL：" + url);
            PushLog.debug("请求参数：" + encodeData);
            PushLog.debug("请求：" + url + "?p=" + d + "&ts=" + encodeTs);

            StringRequest request = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            String errmsg = null;
                            // errcode starts at -1 and stays there for an empty body or any parse
                            // or decrypt failure. In all of those cases callers see -1 with an
                            // explanatory msg.
                            int errcode = -1;
                            JSONObject respData = null;

                            PushLog.debug("请求结果：" + response);
                            try {
                                if (!TextUtils.isEmpty(response)) {
                                    JSONObject jsonObject = new JSONObject(response);
                                    int code = jsonObject.getInt("code");
                                    // getString throws if msg is absent, which turns an otherwise
                                    // valid reply into a parse failure with code -1.
                                    errmsg = jsonObject.getString("msg");
                                    // data is optional. respData stays null when it is absent or
                                    // when either d or ts inside it is empty, even for code 0.
                                    if(PushUtils.hasKey(jsonObject, "data")){
                                        JSONObject dataRet = jsonObject.getJSONObject("data");
                                        String d = dataRet.optString("d");
                                        String ts = dataRet.optString("ts");
                                        if(!TextUtils.isEmpty(d) && !TextUtils.isEmpty(ts)){
                                            String decodeD = CipherUtil.decrypt(KeyCodec.decode(ts), d);
                                            PushLog.debug("解密data：" + decodeD);
                                            respData = new JSONObject(decodeD);
                                        }
                                    }
                                    // the code only counts once the whole response has been parsed
                                    errcode = code;
                                } else {
                                    errmsg = "请求接口出错";
                                }
                            } catch (Exception e) {
                                errmsg = "解析数据出错";
                                e.printStackTrace();
                            }
                            if (callback != null) {
                                callback.onResult(errcode, errmsg, respData);
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Network failures also report -1, so code alone does not tell a
                            // transport error from a parse error; only msg differs.
                            String errmsg;
                            if (error.networkResponse != null) {
                                errmsg = error.getMessage();
                            } else {
                                errmsg = "网络异常";
                            }
                            PushLog.debug("请求结果：code=" + -1 + "，msg=" + errmsg);
                            if (callback != null) {
                                callback.onResult(-1,
                                        errmsg, null);
                            }
                        }
                    }) {
                // For a POST, Volley sends the map returned here as the form body: p holds the
                // encrypted JSON and ts holds the encoded key.
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    return params;
                }
            };

            // Volley's DefaultRetryPolicy arguments are a 10000 ms initial timeout, one retry and
            // a backoff multiplier of 1.0. The retry therefore waits up to 10000 + 10000 × 1.0 =
            // 20000 ms.
            request.setRetryPolicy(new DefaultRetryPolicy(
                    10000, 1, 1.0F));
            // getApplicationContext hands the queue a process-wide context rather than whatever
            // Context the caller passed in.
            VolleyManager.getInstance(context.getApplicationContext()).addToRequestQueue(request);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportMedia(Context context, String url){

        String model = PushUtils.deviceModel();
        // Fields are joined with &, so the given url must already contain a query string. For
        // example, base?a=1 becomes base?a=1&android_id=...&model=....
        url = url + "&android_id=" + PushUtils.getAndroidId(context) + "&model=" + model;
        Log.i("GamePush", "媒体上报url：" + url);
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("GamePush", "媒体上报返回数据：" + response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        String errmsg;
                        if (error.networkResponse != null) {
                            errmsg = error.getMessage();
                        } else {
                            errmsg = "网络异常";
                        }
                        Log.e("GamePush", "媒体上报异常返回数据：" + errmsg);
                        Log.e("GamePush", error.getMessage(), error);
                    }
                });

        request.setRetryPolicy(new DefaultRetryPolicy(
                10000, 1, 1.0F));
        VolleyManager.getInstance(context).addToRequestQueue(request);

    }

    /**
     * Draws each character uniformly from 62 letters and digits. nextInt returning 0 gives 'a', 26
     * gives 'A' and 61 gives '9'.
     */
    private static String randomString(int length) {
        SecureRandom random = new SecureRandom();
        StringBuffer buffer = new StringBuffer();
        String base = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

        for (int i = 0; i < length; i++) {
            int number = random.nextInt(base.length());
            buffer.append(base.charAt(number));
        }
        return buffer.toString();
    }
}
