/*
 * Subclasses implement onMySuccess and onMyError and hand the listeners returned by
 * responseListener and errorListener to a request. mListener and mErrorListener are static, so all
 * instances share them and they hold whatever was assigned last, whether by a constructor or by
 * either factory method.
 */
package com.yx.Pharmacy.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 把 Volley 的成功/失败回调转给 onMySuccess / onMyError
 */
public abstract class VolleyListenerInterface {

    public static Response.Listener<String> mListener;
    public static Response.ErrorListener mErrorListener;

    public VolleyListenerInterface(Response.Listener<String> listener, Response.ErrorListener errorListener) {
        mListener = listener;
        mErrorListener = errorListener;
    }

    public abstract void onMySuccess(String result);

    public abstract void onMyError(VolleyError error);

    // 每次新建，回调落到本对象
    public Response.Listener<String> responseListener() {
        mListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                onMySuccess(s);
            }
        };
        return mListener;
    }

    public Response.ErrorListener errorListener() {
        mErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onMyError(error);
            }
        };
        return mErrorListener;
    }
}
