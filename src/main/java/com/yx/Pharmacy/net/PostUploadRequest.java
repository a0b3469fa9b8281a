/*
 * Builds a multipart/form-data POST body by hand and parses the reply as a JSON object. getBody
 * writes one part per entry of getParams(), then one part per file, copying each file's bytes from
 * its path into memory, then the closing boundary. The same boundary goes into both the content
 * type and the body, which is how the server splits the parts. A reply that is not valid JSON
 * becomes a ParseError for the error listener.
 */
package com.yx.Pharmacy.net;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * multipart/form-data 文件上传，返回 JSON。files：字段名 → {文件路径, 文件名}；
 * 普通字段取 getParams()，请求头取 getHeaders()
 */
public class PostUploadRequest extends Request<JSONObject> {

    /**
     * Computed once when the class loads, so every request in the process shares this boundary;
     * the content of a part must not contain it.
     */
    private static final String BOUNDARY = "----PharmacyBoundary" + System.currentTimeMillis();

    private Map<String, String[]> files;
    private Response.Listener<JSONObject> listener;

    public PostUploadRequest(String url, Map<String, String[]> files, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.files = files;
        this.listener = listener;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + BOUNDARY;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        StringBuilder sb = new StringBuilder();
        // Volley's Request.getParams returns null unless a subclass overrides it, so the null
        // check keeps a body with only file parts valid.
        Map<String, String> params = getParams();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                sb.append("--").append(BOUNDARY).append("\r\n")
                        .append("Content-Disposition: form-data; name=\"").append(entry.getKey()).append("\"\r\n\r\n")
                        .append(entry.getValue()).append("\r\n");
            }
        }
        try {
            bos.write(sb.toString().getBytes(StandardCharsets.UTF_8));
            for (Map.Entry<String, String[]> entry : files.entrySet()) {
                // Index 0 of each array is the path on disk; index 1 is the file name sent to the
                // server and used to guess the Content-Type.
                String path = entry.getValue()[0];
                String fileName = entry.getValue()[1];
                // The guess goes by extension, e.g. photo.jpg gives image/jpeg; an unknown
                // extension gives null and falls back to application/octet-stream.
                String type = URLConnection.guessContentTypeFromName(fileName);
                String head = "--" + BOUNDARY + "\r\n"
                        + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\"" + fileName + "\"\r\n"
                        + "Content-Type: " + (type == null ? "application/octet-stream" : type) + "\r\n\r\n";
                bos.write(head.getBytes(StandardCharsets.UTF_8));
                InputStream in = new FileInputStream(path);
                byte[] buffer = new byte[4096];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    bos.write(buffer, 0, len);
                }
                in.close();
                bos.write("\r\n".getBytes(StandardCharsets.UTF_8));
            }
            // The closing boundary carries two extra dashes; without it the server cannot tell
            // that the last part has ended.
            bos.write(("--" + BOUNDARY + "--\r\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // 文件读不到：Volley 把异常当作请求失败交给 errorListener
            throw new IllegalStateException(e);
        }
        return bos.toByteArray();
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            return Response.success(new JSONObject(new String(response.data, StandardCharsets.UTF_8)),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (JSONException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        listener.onResponse(response);
    }
}
