/*
 * A Volley string request that decodes every response body as UTF-8 whatever charset the server
 * declares, and attaches the app's shared headers to each request.
 */
package com.yx.Pharmacy.net;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.yx.Pharmacy.MyApplication;
import com.yx.Pharmacy.util.NetUtil;
import com.yx.Pharmacy.util.SPUtil;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * 带公共请求头的字符串请求，返回内容按 UTF-8 解析
 */
public class HeaderStringRequest extends StringRequest {

    public HeaderStringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // Cache metadata still comes from the response headers, so Volley caches this request as
        // it would a plain StringRequest.
        return Response.success(new String(response.data, StandardCharsets.UTF_8), HttpHeaderParser.parseCacheHeaders(response));
    }

    // 发送时才读取，拿到的是当时的登录和门店信息
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("token", NetUtil.isStringNull(NetUtil.getToken().trim()));
        headers.put("version", "2.0.0");
        headers.put("platform", "android");
        headers.put("storeid", NetUtil.isStringNull(NetUtil.getStoreid().trim()));
        headers.put("itemid", NetUtil.isStringNull(NetUtil.getItemId().trim()));
        // Read from the stored preference key_member with "0" passed as its default and cast to
        // String, so that preference has to hold a String.
        headers.put("issalesman", (String) SPUtil.getParam(MyApplication.getAppContext(), "key_member", "0"));
        return headers;
    }
}
