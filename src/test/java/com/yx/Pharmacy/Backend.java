package com.yx.Pharmacy;

import android.os.Looper;

import com.android.volley.RequestQueue;
import com.yx.Pharmacy.server.PharmacyServer;

import java.util.concurrent.atomic.AtomicInteger;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests and the start host: the server replacement on a free loopback port, the
 * app pointed at it, and a bounded wait until the app's requests are answered.
 */
public final class Backend {

    private static PharmacyServer server;
    private static final AtomicInteger inFlight = new AtomicInteger();

    private Backend() {
    }

    /** Starts a fresh server on the given data file and points pharmacy.api at it (after the app is created). */
    public static PharmacyServer start(String dataFile) {
        stop();
        // the app's singletons outlive one test in Robolectric's sandbox: start each test without them
        reset(com.yx.Pharmacy.base.StoreManage.class, "instance");
        reset(com.yx.Pharmacy.util.ActivityManager.class, "instance");
        reset(com.yy.qj.jiguang.ReceiverDialogManage.class, "instance");
        try {
            // a click whose re-enabling never ran in the last test would block every @OnClick of this one
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        server = PharmacyServer.start(dataFile, 0);
        System.setProperty("pharmacy.api", server.baseUrl());
        System.setProperty("pharmacy.download", server.baseUrl().replace("index.php/", ""));
        inFlight.set(0);
        MyApplication.getHttpQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                inFlight.incrementAndGet();
            } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                inFlight.decrementAndGet();
            }
        });
        return server;
    }

    public static PharmacyServer start() {
        return start("stubs/server/data.json");
    }

    /** The seeded user, logged in with the certified pharmacy chosen (what LoginActivity and the picker keep). */
    public static void login() {
        android.content.Context context = MyApplication.getAppContext();
        com.yx.Pharmacy.util.SPUtil.setParam(context, "key_token", "tk13800000000");
        com.yx.Pharmacy.util.SPUtil.setParam(context, "key_mobile", "13800000000");
        com.yx.Pharmacy.model.MyShopModel store = new com.yx.Pharmacy.model.MyShopModel();
        store.itemid = "P880011";
        store.status = "9";
        store.storename = "康源大药房(鼓楼店)";
        com.yx.Pharmacy.base.StoreManage.newInstance().setStore(store);
    }

    private static void reset(Class<?> cls, String field) {
        try {
            java.lang.reflect.Field f = cls.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void stop() {
        // what the app posted last (e.g. ButterKnife's re-enabling of clicks) runs before the next test
        shadowOf(Looper.getMainLooper()).idle();
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Lets the main looper run until every queued request has been answered (at most 15 s). */
    public static void await() {
        long end = System.currentTimeMillis() + 15000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                return;
            }
        } while (inFlight.get() > 0 && System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
