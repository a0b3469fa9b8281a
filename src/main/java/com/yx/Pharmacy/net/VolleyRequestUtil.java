/*
 * Builds Volley string requests whose URL is a base read from a system property (with a default)
 * plus the given path, tags them and queues them on the application's shared queue. Every builder
 * stores its request in the static stringRequest field, replacing the last one. When timeoutStast
 * is true the timeout is 2500 ms, otherwise sTimeOut, with one retry and backoff multiplier 1.0.
 * Only RequestGet and the six-argument RequestPost cancel earlier requests with the same tag
 * first.
 */
package com.yx.Pharmacy.net;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.yx.Pharmacy.MyApplication;

import java.util.Map;

/**
 * 封装Volley Get和Post请求
 */
public class VolleyRequestUtil {


    /**
     * Holds only the most recently built request; every call from any caller overwrites it.
     */
    public static HeaderStringRequest stringRequest = null;

    /**
     * Default timeout in milliseconds; it is public and mutable, so a change affects every request
     * built after it.
     */
    public static int sTimeOut = 10000;


    /**
     * Get请求,获取数据
     *
     * @param url      请求的url地址
     * @param tag      volley请求队列的标识
     * @param listener volleyResponse接口
     */
    public static void RequestGet(String url, String tag,
                                  VolleyListenerInterface listener, boolean timeoutStast) {
        // Volley does not deliver responses for cancelled requests, so a repeated GET under one
        // tag drops the callbacks of the earlier one.
        MyApplication.getHttpQueue().cancelAll(tag);
        stringRequest = new HeaderStringRequest(Request.Method.GET,
                System.getProperty("pharmacy.api", "https://api.pharmacy-app.example/index.php/") + url,
                listener.responseListener(),
                listener.errorListener());

        // 设置Tag标签
        stringRequest.setTag(tag);
        // With false and sTimeOut 10000, DefaultRetryPolicy gives the first try 10000 ms and the
        // single retry 10000 + 10000 × 1.0 = 20000 ms.
        int timeout = timeoutStast ? 2500 : sTimeOut;
        // 设置超时
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(timeout,
                1, 1.0f));
        // 将请求添加到队列中
        MyApplication.getHttpQueue().add(stringRequest);
        // RequestQueue.start stops the running dispatchers and starts new ones; the POST builders
        // skip this call.
        MyApplication.getHttpQueue().start();
    }


    /**
     * Post请求，提交数据
     *
     * @param url      请求的url地址
     * @param tag      volley请求队列的标识
     * @param params   post的参数
     * @param listener volleyResponse接口
     */
    public static void RequestPost(String url, String tag,
                                   final Map<String, String> params, VolleyListenerInterface listener, boolean timeoutStast) {
        // getParams returns the caller's map when the request runs, not a snapshot, so later
        // changes to that map are what gets posted.
        stringRequest = new HeaderStringRequest(Request.Method.POST,
                System.getProperty("pharmacy.api", "https://api.pharmacy-app.example/index.php/") + url,
                listener.responseListener(),
                listener.errorListener()) { //重写

            @Override
            protected Map<String, String> getParams()
                    throws AuthFailureError {
                //在这里设置需要post的参数
                return params;
            }
        };

        //设置Tag标签
        stringRequest.setTag(tag);
        //设置超时，失败重连1次
        int timeout = timeoutStast ? 2500 : sTimeOut;

        // No cancelAll before queueing, so several requests under one tag can be in flight at
        // once.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(timeout,
                1, 1.0f));
        // 将请求添加到队列中
        MyApplication.getHttpQueue().add(stringRequest);
    }

    /**
     * Same as the five-argument RequestPost, but the base URL comes from the "pharmacy.test.api"
     * property.
     */
    public static void RequestTest(String url, String tag,
                                   final Map<String, String> params, VolleyListenerInterface listener, boolean timeoutStast) {
        stringRequest = new HeaderStringRequest(Request.Method.POST,
                System.getProperty("pharmacy.test.api", "http://192.168.200.50/index.php/") + url,
                listener.responseListener(),
                listener.errorListener()) { //重写

            @Override
            protected Map<String, String> getParams()
                    throws AuthFailureError {
                //在这里设置需要post的参数
                return params;
            }
        };

        //设置Tag标签
        stringRequest.setTag(tag);
        //设置超时，失败重连1次
        int timeout = timeoutStast ? 2500 : sTimeOut;

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(timeout,
                1, 1.0f));
        // 将请求添加到队列中
        MyApplication.getHttpQueue().add(stringRequest);
    }

    /**
     * Post请求，提交数据
     *
     * @param url            请求的url地址
     * @param tag            volley请求队列的标识
     * @param params         post的参数
     * @param listener       volleyResponse接口
     * @param autoClearCache 是否清理缓存 true 是
     */
    public static void RequestPost(String url, String tag,
                                   final Map<String, String> params, VolleyListenerInterface listener, boolean timeoutStast, boolean autoClearCache) {

        if (autoClearCache) {
            // Clears the entire shared cache, so cached responses for every tag are dropped, not
            // just this one's.
            MyApplication.getHttpQueue().getCache().clear();
        }

        // Runs after the cache clear and before the new request is added, so the new request is
        // not cancelled with the old ones.
        MyApplication.getHttpQueue().cancelAll(tag);

        stringRequest = new HeaderStringRequest(Request.Method.POST,
                System.getProperty("pharmacy.api", "https://api.pharmacy-app.example/index.php/") + url,
                listener.responseListener(),
                listener.errorListener()) { //重写

            @Override
            protected Map<String, String> getParams()
                    throws AuthFailureError {
                //在这里设置需要post的参数
                return params;
            }
        };

        //设置Tag标签
        stringRequest.setTag(tag);
        //设置超时，失败重连1次
        int timeout = timeoutStast ? 2500 : sTimeOut;

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(timeout,
                1, 1.0f));
        // 将请求添加到队列中
        MyApplication.getHttpQueue().add(stringRequest);
    }


}
