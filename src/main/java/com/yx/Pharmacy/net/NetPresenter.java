/*
 * Sends this app's HTTP calls for one screen and reports each result to that screen's Handler as a
 * Message. Each POST goes through VolleyRequestUtil under this presenter's tag. On success the
 * body is parsed with Gson into a BasisBean and sent as the Message obj, using the caller's
 * success code as what; on failure an empty message carries the error code. The five-argument
 * postRequest, testRequest and postCartSettlement first run initStore, which changes the caller's
 * map. The upload methods add their requests straight to the application queue.
 */
package com.yx.Pharmacy.net;

import android.os.Handler;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yx.Pharmacy.MyApplication;
import com.yx.Pharmacy.base.BasisBean;
import com.yx.Pharmacy.model.CartSettlementModel;
import com.yx.Pharmacy.model.UploadModel;
import com.yx.Pharmacy.util.MultipartRequest;
import com.yx.Pharmacy.util.NetUtil;
import com.yx.Pharmacy.util.SPUtil;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetPresenter implements Mark {

    /**
     * Receives every result message; the same instance is used by all requests made through this
     * presenter.
     */
    private Handler handler;
    /**
     * Volley tag put on each request built by VolleyRequestUtil, so a tag-based cancel only hits
     * this presenter's requests.
     */
    private String tag;

    public NetPresenter(String tag, Handler handler) {
        this.tag = tag;
        this.handler = handler;
    }

    /**
     * get请求
     *
     * @param url
     */
    public void getRequest(String url) {
        // Passes false for timeoutStast, so the default sTimeOut applies; RequestGet cancels
        // earlier requests with this tag before queueing.
        VolleyRequestUtil.RequestGet(url, tag, new VolleyListenerInterface(VolleyListenerInterface.mListener, VolleyListenerInterface.mErrorListener) {
                    @Override
                    public void onMySuccess(String result) {

                    }

                    @Override
                    public void onMyError(VolleyError error) {

                    }
                }, false

        );
    }

    /**
     * post请求
     *
     * @param url          接口名
     * @param params       参数
     * @param type         Gson解析模板
     * @param SuccessCode  成功标记吗
     * @param ErrorCode    错误标记吗
     */
    public void postRequest(final String url, final Map<String, String> params, final Type type, final int SuccessCode, final int ErrorCode) {
        // Must run before the request is built: getParams later hands back this same map, so
        // removing "storeid" here keeps it out of the posted form.
        initStore(params);
        VolleyRequestUtil.RequestPost(url, tag, params, new VolleyListenerInterface(VolleyListenerInterface.mListener, VolleyListenerInterface.mErrorListener) {
                    @Override
                    public void onMySuccess(String result) {
                        i("--------------" + url, result);
                        // A parse failure still arrives under SuccessCode, with a null obj, so the
                        // handler must null-check before using the bean.
                        handler.sendMessage(handler.obtainMessage(SuccessCode, NetPresenter.fromJson(result, type)));
                    }

                    @Override
                    public void onMyError(VolleyError error) {
                        Log.i("--------------", "请求错误 " + error.getMessage());
                        handler.sendEmptyMessage(ErrorCode);
                    }
                }, false
        );
    }

    /**
     * post请求
     *
     * @param url          接口名
     * @param params       参数
     * @param type         Gson解析模板
     * @param SuccessCode  成功标记吗
     * @param ErrorCode    错误标记吗
     */
    public void testRequest(final String url, final Map<String, String> params, final Type type, final int SuccessCode, final int ErrorCode) {
        initStore(params);
        // Same flow as the five-argument postRequest, except RequestTest reads its base URL from a
        // different system property.
        VolleyRequestUtil.RequestTest(url, tag, params, new VolleyListenerInterface(VolleyListenerInterface.mListener, VolleyListenerInterface.mErrorListener) {
                    @Override
                    public void onMySuccess(String result) {
                        i("--------------" + url, result);
                        handler.sendMessage(handler.obtainMessage(SuccessCode, NetPresenter.fromJson(result, type)));
                    }

                    @Override
                    public void onMyError(VolleyError error) {
                        Log.i("--------------", "请求错误 " + error.getMessage());
                        handler.sendEmptyMessage(ErrorCode);
                    }
                }, false
        );
    }

    /**
     * post请求
     *
     * @param url          接口名
     * @param params       参数
     * @param type         Gson解析模板
     * @param SuccessCode  成功标记吗
     * @param ErrorCode    错误标记吗
     * @param autoClearCache 是否清理缓存 true是   false否
     */
    public void postRequest(final String url, final Map<String, String> params, final Type type, final int SuccessCode, final int ErrorCode, boolean autoClearCache) {
        // No initStore call here, so a "storeid" entry is posted as-is and the saved store id is
        // left alone; this RequestPost overload also cancels pending requests with the same tag
        // and can clear the queue cache first.
        VolleyRequestUtil.RequestPost(url, tag, params, new VolleyListenerInterface(VolleyListenerInterface.mListener, VolleyListenerInterface.mErrorListener) {
                    @Override
                    public void onMySuccess(String result) {
                        i("--------------" + url, result);
                        handler.sendMessage(handler.obtainMessage(SuccessCode, NetPresenter.fromJson(result, type)));
                    }

                    @Override
                    public void onMyError(VolleyError error) {
                        Log.i("--------------", "请求错误 " + error.getMessage());
                        handler.sendEmptyMessage(ErrorCode);
                    }
                }, false, autoClearCache
        );
    }


    //Gson解析
    public static BasisBean fromJson(String json, Type type) {
        Gson gson = new Gson();
        BasisBean basisBean;
        // The cast only succeeds when type resolves to BasisBean or a subclass; malformed JSON, a
        // type mismatch or a failed cast are all caught and become null.
        try {
            basisBean = (BasisBean) gson.fromJson(json, type);
        } catch (Exception e) {
            basisBean = null;
            Log.e("---------------", "解析错误 " + e.getMessage() + "   " + e.getLocalizedMessage());
        }
        return basisBean;
    }

    //购物车结算接口列式表
    public void postCartSettlement(final String url, final Map<String, String> params, final int SuccessCode, final int ErrorCode) {
        initStore(params);
        VolleyRequestUtil.RequestPost(url, tag, params, new VolleyListenerInterface(VolleyListenerInterface.mListener, VolleyListenerInterface.mErrorListener) {
                    @Override
                    public void onMySuccess(String result) {
                        i("--------------" + url, result);
                        // Parsed with CartSettlementJson instead of fromJson, because a 204 reply
                        // carries data in a different shape.
                        handler.sendMessage(handler.obtainMessage(SuccessCode, CartSettlementJson(result)));
                    }

                    @Override
                    public void onMyError(VolleyError error) {
                        Log.i("--------------", "请求错误 " + error.getMessage());
                        handler.sendEmptyMessage(ErrorCode);
                    }
                }, false
        );
    }


    //Gson解析-----购物车结算列式列表
    public static BasisBean CartSettlementJson(String json) {
        Gson gson = new Gson();
        Type type = null;
        BasisBean basisBean = null;
        type = new TypeToken<BasisBean<CartSettlementModel>>() {
        }.getType();
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Code "200" means data matches BasisBean<CartSettlementModel>, so Gson maps the whole
            // body directly.
            if (jsonObject.getString("code").equals("200")) {
                basisBean = gson.fromJson(json, type);
            } else if (jsonObject.getString("code").equals("204") && !jsonObject.isNull("data")) {
                // For code "204" with non-null data, data is read as a JSON array, so the bean is
                // filled by hand: each element becomes a cart2 and the list is wrapped in a new
                // CartSettlementModel.
                basisBean = new BasisBean();
                // getString throws JSONException when message, extention or alertmsg is absent,
                // which turns the whole result into null.
                basisBean.setCode(jsonObject.getString("code"));
                basisBean.setMessage(jsonObject.getString("message"));
                basisBean.setExtention(jsonObject.getString("extention"));
                basisBean.setAlertmsg(jsonObject.getString("alertmsg"));
                JSONArray json2 = jsonObject.getJSONArray("data");

                List<CartSettlementModel.cart2> list = new ArrayList<>();
                for (int i = 0; i < json2.length(); i++) {
                    JSONObject ob = (JSONObject) json2.get(i);
                    list.add(new CartSettlementModel.cart2(ob.getString("company"), ob.getString("title"), ob.getString("limitprice"), ob.getString("storeid"), ob.getString("needaddprice")));
                }
                CartSettlementModel model = new CartSettlementModel();
                model.cart2 = list;
                basisBean.setData(model);
            } else {
                // Any other code, or 204 with null data, gives null, which postCartSettlement
                // still sends under SuccessCode.
                basisBean = null;
            }
        } catch (JSONException e) {
            // Invalid JSON or a missing key ends here and yields null.
            e.printStackTrace();
            basisBean = null;
        }
        return basisBean;
    }

    /**
     * 解决部分系统打印字数过多截取不全
     *
     * @param tag  标记
     * @param text 内容
     */
    public void i(String tag, String text) {
        // A null body logs nothing; an empty body logs one empty line.
        if (text == null)
            return;

        // Chunk size shrinks as the tag grows. With a 30-character tag, length is 1971, so a
        // 4000-character body logs 1971, then 1971, then the last 58 characters.
        int length = 2001 - tag.length();

        while (text.length() > length) {
            Log.i(tag, text.substring(0, length));
            text = text.substring(length);
        }
        Log.i(tag, text);
    }

    private void initStore(Map<String, String> params) {
        // Logs every parameter, then checks whether the caller sent a "storeid" key. params must
        // be non-null and mutable, since the entry may be removed.
        boolean storeStast = false;
        for (String key : params.keySet()) {
            Log.i("-------------", "key= " + key + "   " + params.get(key));
            if (key.equals("storeid")) {
                storeStast = true;
            }
        }
        if (storeStast) {
            // The value is saved under "key_store_id" and dropped from the map, so it is stored
            // locally instead of sent as a form field.
            SPUtil.setParam(MyApplication.getAppContext(), "key_store_id", params.get("storeid"));
            params.remove("storeid");
        } else {
            // With no storeid in the request, any previously saved store id is cleared, so every
            // call that runs initStore resets this preference.
            SPUtil.removeParam(MyApplication.getAppContext(), "key_store_id");
        }
    }


    //带参数的文件上传
    public void uploadFile2(String url, String fileKey, File file, Map<String, String> params) {
        // Multipart POST of one file under fileKey plus params; both outcomes are only logged, and
        // the Handler gets no message.
        MultipartRequest multipartRequest = new MultipartRequest(
                System.getProperty("pharmacy.api", "https://api.pharmacy-app.example/index.php/") + url,
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Log.i("--------------", "请求错误 " + error);
                    }
                },

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {

                        Log.i("--------------", "请求成功 " + s);
                    }
                },
                fileKey,
                file,
                params
        );
        MyApplication.getHttpQueue().add(multipartRequest);
    }

    //单文件上传
    public void uploadFile(String path) {
        File file = new File(path);
        // The key "File" maps to the file's path and its name, as the upload request expects.
        HashMap<String, String[]> filesMap = new HashMap<>(); //封装文件路径和文件名
        filesMap.put("File", new String[]{path, file.getName()});
        MyApplication.getHttpQueue().add(new PostUploadRequest(System.getProperty("pharmacy.api", "https://api.pharmacy-app.example/index.php/") + "upload/image",
                filesMap, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                Log.i("-------------", "文件上传成功  " + jsonObject.toString());
                Type type = new TypeToken<BasisBean<UploadModel>>() {
                }.getType();
                // Success is sent with what 1025, and the JSON is parsed as
                // BasisBean<UploadModel>; a parse failure still sends 1025 with a null obj.
                handler.sendMessage(handler.obtainMessage(1025,
                        fromJson(jsonObject.toString(), type)));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.i("-------------", "文件上传失败  " + volleyError.getMessage());
                // Failure sends an empty message with what 1026.
                handler.sendEmptyMessage(1026);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Built afresh each time Volley asks for headers: token, storeid and itemid are
                // trimmed and passed through NetUtil.isStringNull; issalesman comes from the
                // "key_member" preference, defaulting to "0".
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("token", NetUtil.isStringNull(NetUtil.getToken().trim()));
                headers.put("version", "2.0.0");
                headers.put("platform", "android");
                headers.put("storeid", NetUtil.isStringNull(NetUtil.getStoreid().trim()));
                headers.put("itemid", NetUtil.isStringNull(NetUtil.getItemId().trim()));
                headers.put("issalesman", (String) SPUtil.getParam(MyApplication.getAppContext(), "key_member", "0"));
                return headers;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Adds no form fields in this request; only what PostUploadRequest builds from
                // filesMap is sent.
                return new HashMap<>();
            }
        });
    }
}
