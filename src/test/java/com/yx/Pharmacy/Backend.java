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
    public static PharmacyServer start(String dataFile) throws java.io.IOException {
        stop();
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

    public static PharmacyServer start() throws java.io.IOException {
        return start("stubs/server/data.json");
    }

    public static void stop() {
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
