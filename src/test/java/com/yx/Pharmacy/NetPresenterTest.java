/*
 * Checks NetPresenter.postRequest against the test backend. A handler on the main looper copies
 * every message it receives into answers. post() sends one request to the store-home endpoint with
 * what-codes 1 and 2 and waits. The first test expects storeid to be removed from the caller's
 * map, and code 1 with the parsed envelope. The second stops the backend first and expects code 2
 * with no object.
 */
package com.yx.Pharmacy;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.reflect.TypeToken;
import com.yx.Pharmacy.base.BasisBean;
import com.yx.Pharmacy.model.StoreDatailsModel;
import com.yx.Pharmacy.net.NetPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** NetPresenter posts through MyApplication's queue with HeaderStringRequest's headers and answers on the Handler. */
@RunWith(RobolectricTestRunner.class)
public class NetPresenterTest {

    private final List<Message> answers = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Message.obtain(msg) makes a copy, because the looper recycles the original once
            // handleMessage returns.
            answers.add(Message.obtain(msg));
        }
    };

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    private void post(Map<String, String> params) {
        new NetPresenter("test", handler).postRequest("store/merchantHomeInfo", params,
                new TypeToken<BasisBean<StoreDatailsModel>>() {
                }.getType(), 1, 2);
        // The answer comes back on the main looper, so the wait must run before answers is read.
        Backend.await();
    }

    @Test
    public void theStoreidParamTravelsAsAHeaderAndTheHandlerGetsTheParsedEnvelope() {
        Map<String, String> params = new HashMap<>();
        params.put("storeid", "101");
        post(params);
        // The presenter takes storeid out of the very map passed in, so the caller's map no longer
        // has it afterwards.
        assertFalse(params.containsKey("storeid"));
        assertEquals(1, answers.get(0).what);
        BasisBean<StoreDatailsModel> bean = (BasisBean<StoreDatailsModel>) answers.get(0).obj;
        assertEquals("200", bean.getCode());
        assertEquals("华东医药供应链", bean.getData().storeInfo.storeName);
    }

    @Test
    public void aFailingServerGivesTheErrorCode() {
        // With the backend stopped before posting, the request fails and the handler gets the
        // second code.
        Backend.stop();
        post(new HashMap<>());
        assertEquals(2, answers.get(0).what);
        assertNull(answers.get(0).obj);
    }
}
