/*
 * Volley POST that builds a multipart/form-data body in memory: a part per text parameter, then
 * one file part carrying the whole file, then the closing boundary. The reply body is decoded as
 * UTF-8 and passed to the listener.
 */
package com.yx.Pharmacy.util;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * multipart/form-data 请求：一个文件（字段名 fileKey）加若干普通字段，返回字符串
 */
public class MultipartRequest extends Request<String> {

    /**
     * Fixed when the class loads, so every request in the process shares one boundary; the content
     * type and the body both read this value.
     */
    private static final String BOUNDARY = "----PharmacyBoundary" + System.currentTimeMillis();

    private Response.Listener<String> listener;
    private String fileKey;
    /**
     * Must not be null; getBody reads its name and bytes.
     */
    private File file;
    /**
     * May be null, then only the file part is sent.
     */
    private Map<String, String> params;

    public MultipartRequest(String url, Response.ErrorListener errorListener, Response.Listener<String> listener,
                            String fileKey, File file, Map<String, String> params) {
        super(Method.POST, url, errorListener);
        this.listener = listener;
        this.fileKey = fileKey;
        this.file = file;
        this.params = params;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + BOUNDARY;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                sb.append("--").append(BOUNDARY).append("\r\n")
                        .append("Content-Disposition: form-data; name=\"").append(entry.getKey()).append("\"\r\n\r\n")
                        .append(entry.getValue()).append("\r\n");
            }
        }
        // Guessed from the file name's extension; unknown types fall back to
        // application/octet-stream.
        String type = URLConnection.guessContentTypeFromName(file.getName());
        sb.append("--").append(BOUNDARY).append("\r\n")
                .append("Content-Disposition: form-data; name=\"").append(fileKey).append("\"; filename=\"").append(file.getName()).append("\"\r\n")
                .append("Content-Type: ").append(type == null ? "application/octet-stream" : type).append("\r\n\r\n");
        try {
            // Headers go out as UTF-8 so non-ASCII field values and file names keep their bytes.
            bos.write(sb.toString().getBytes(StandardCharsets.UTF_8));
            InputStream in = new FileInputStream(file);
            byte[] buffer = new byte[4096];
            int len;
            // Copies the file in 4 KB chunks; the whole body is held in memory before sending.
            while ((len = in.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            in.close();
            // The closing boundary ends with two dashes; the leading CRLF ends the file data.
            bos.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // 文件读不到：Volley 把异常当作请求失败交给 errorListener
            throw new IllegalStateException(e);
        }
        return bos.toByteArray();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // Decodes as UTF-8 whatever charset the response names; cache headers come from Volley's
        // parser.
        return Response.success(new String(response.data, StandardCharsets.UTF_8), HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        listener.onResponse(response);
    }
}
