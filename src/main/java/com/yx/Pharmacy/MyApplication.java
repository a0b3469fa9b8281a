/*
 * Keeps two process-wide objects in static fields: onCreate stores the application Context and
 * builds a single Volley RequestQueue on it, and the static getters return them to any caller.
 */
package com.yx.Pharmacy;

import android.app.Application;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * 应用入口：保存全局 Context 和 Volley 请求队列
 */
public class MyApplication extends Application {

    private static Context context;
    private static RequestQueue httpQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        // Both getters return null until this has run.
        context = getApplicationContext();
        httpQueue = Volley.newRequestQueue(context);
    }

    public static Context getAppContext() {
        return context;
    }

    public static RequestQueue getHttpQueue() {
        return httpQueue;
    }
}
