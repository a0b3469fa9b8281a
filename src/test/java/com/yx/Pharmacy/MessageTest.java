/*
 * Covers the message category screen and one message list. Opening a category from the list marks
 * it read, which a freshly loaded category list then shows. The list loads ten messages per page,
 * retries a page that failed, reloads from the first page on refresh, and opens a message's target
 * order. When loading fails, a toast and the empty view are shown. next(), text() and pull() are
 * shared by the tests; pull() is a drag gesture on the refresh layout.
 */
package com.yx.Pharmacy;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yx.Pharmacy.activity.MainActivity;
import com.yx.Pharmacy.activity.MessageClassifyActivity;
import com.yx.Pharmacy.activity.MessageListActivity;
import com.yx.Pharmacy.activity.OrderDatailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/** J30 message categories (MessageClassifyActivity), J31 a message list (MessageListActivity, MessageAdapter). */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.await(); // runs what the last click posted (ButterKnife enables clicks again that way)
        Backend.stop();
    }

    private static <T extends Activity> T next(Class<T> cls) {
        Intent intent = shadowOf(getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        Backend.await();
        return activity;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A finger drags the pull layout by dy (down > 0 refreshes, up < 0 loads more) and lets go. */
    private static void pull(View layout, float dy) {
        // All three events share one timestamp at x 10; the finger goes down at y 1000, moves by
        // dy and lifts there.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 1000, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 1000 + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 1000 + dy, 0));
        // The await lets the load the drag triggered answer before the looper is run forward.
        Backend.await();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the layout closes 400 ms after the answer
    }

    @Test
    public void tappingACategoryMarksItReadAndOpensItsList() {
        Backend.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.await();
        shadowOf(getApplication()).clearNextStartedActivities();
        // The message entry on main starts the category screen.
        main.findViewById(R.id.ll_msg).performClick();
        ListView categories = next(MessageClassifyActivity.class).findViewById(R.id.lv_list);
        assertEquals(4, categories.getCount());
        View logistics = categories.getChildAt(1);
        // The second category shows its latest content and an unread count of 2, compared as one
        // string.
        assertEquals("交易物流 售后申请已受理 2", text(logistics, R.id.tv_type) + " " + text(logistics, R.id.tv_context)
                + " " + text(logistics, R.id.tv_number));
        logistics.performClick();
        MessageListActivity list = next(MessageListActivity.class);
        assertEquals("交易物流", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(2, ((ListView) list.findViewById(R.id.lv_list)).getCount());

        // A new category screen is loaded after the list was opened. The opened category's badge
        // is now gone, while the first category still shows 1.
        categories = Robolectric.buildActivity(MessageClassifyActivity.class).setup().get().findViewById(R.id.lv_list);
        Backend.await();
        assertEquals(View.GONE, categories.getChildAt(1).findViewById(R.id.tv_number).getVisibility());
        assertEquals("1", text(categories.getChildAt(0), R.id.tv_number));
    }

    @Test
    public void aMessageListPagesByTenAndARowOpensItsTarget() throws Exception {
        // Adds twelve messages of type 6 to a copy of the stub data, dated 2 to 13 days back. With
        // the type's 2 existing messages that gives 14, which is 10 on page 1 and 4 on page 2.
        // Backend restarts on the copy.
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        for (int i = 1; i <= 12; i++) {
            data.getAsJsonArray("messages").add(JsonParser.parseString("{\"id\": \"X" + i + "\", \"userid\": \"u1\", \"typeid\": \"6\","
                    + " \"title\": \"订单已签收\", \"pushtype\": 7, \"pushdata\": \"880105\", \"addtime\": \"now-" + (i + 1) + "d\"}"));
        }
        File file = File.createTempFile("messages", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        Backend.start(file.getPath());
        Backend.login();

        Intent intent = new Intent(getApplication(), MessageListActivity.class).putExtra("typeid", "6").putExtra("title", "交易物流");
        MessageListActivity screen = Robolectric.buildActivity(MessageListActivity.class, intent).setup().get();
        Backend.await();
        ListView list = screen.findViewById(R.id.lv_list);
        View refresh = screen.findViewById(R.id.refresh_view);
        assertEquals(10, list.getCount());
        // The list is scrolled to its last row so the upward drag counts as load-more.
        list.setSelection(9);
        Backend.await();
        String api = System.getProperty("pharmacy.api");
        // An unreachable port makes the first load-more fail, and the address is restored before
        // the retry.
        System.setProperty("pharmacy.api", "http://127.0.0.1:1/index.php/");   // the network fails
        pull(refresh, -2000);
        System.setProperty("pharmacy.api", api);
        pull(refresh, -2000);
        // 14 means the retry fetched page 2 again. Had the failure advanced the page counter, page
        // 3 would have come back empty and the count would have stayed at 10.
        assertEquals(14, list.getCount());   // the failed page 2, not page 3
        list.setSelection(13);
        Backend.await();
        // At 14 there is nothing more to load, so the count stays unchanged.
        pull(refresh, -2000);
        assertEquals(14, list.getCount());
        list.setSelection(0);
        Backend.await();
        // A downward drag at the top reloads from the first page, leaving 10 rows.
        pull(refresh, 2000);
        assertEquals(10, list.getCount());

        View shipped = list.getChildAt(1);
        assertEquals("订单已发货", text(shipped, R.id.tv_title));
        // A message row's tap starts the order details screen with the order id taken from the
        // message.
        shipped.findViewById(R.id.ll_item).performClick();
        Intent order = shadowOf(getApplication()).getNextStartedActivity();
        assertEquals(OrderDatailsActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("880103", order.getStringExtra("orderid"));
    }

    @Test
    public void aListThatFailsToLoadSaysSoAndShowsTheEmptyView() {
        Backend.login();
        // Stopping Backend after login makes the list's first request fail.
        Backend.stop();
        Intent intent = new Intent(getApplication(), MessageListActivity.class).putExtra("typeid", "5").putExtra("title", "系统通知");
        MessageListActivity screen = Robolectric.buildActivity(MessageListActivity.class, intent).setup().get();
        Backend.await();
        assertEquals("系统消息", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_null).getVisibility());
    }
}
