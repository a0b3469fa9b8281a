/*
 * Robolectric tests that go from the Me tab of MainActivity into MyIntegralActivity, shown either
 * as the points screen or as the wallet screen, and from the wallet on to ChargeMoneyActivity.
 * Every test starts with a started, logged-in Backend. fromMe builds the activity from the intent
 * that a Me-tab button started. After each action that posts work, Backend.await runs before the
 * screen is read through its TextViews, list rows or latest toast.
 */
package com.yx.Pharmacy;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yx.Pharmacy.activity.ChargeMoneyActivity;
import com.yx.Pharmacy.activity.HHActivity;
import com.yx.Pharmacy.activity.MainActivity;
import com.yx.Pharmacy.activity.MyIntegralActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/** MyIntegralActivity: J75 points, J76 redeeming them, J77 the wallet; J78 topping it up (ChargeMoneyActivity). */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * Runs before each test: start comes before login, and the points test repeats that same order
     * with its own data file.
     */
    @Before
    public void setUp() {
        Backend.start();
        Backend.login();
    }

    @After
    public void tearDown() {
        Backend.await(); // runs what the last click posted (ButterKnife enables clicks again that way)
        Backend.stop();
    }

    /** Taps a button of the Me tab and opens the screen it starts. */
    private static ActivityController<MyIntegralActivity> fromMe(int button) {
        // setup() takes MainActivity through create, start and resume, so its views exist before
        // they are clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_menu5).performClick();
        Backend.await();
        // Drops any intents started so far, so the getNextStartedActivity below returns the one
        // started by the button tap.
        shadowOf(getApplication()).clearNextStartedActivities();
        main.findViewById(button).performClick();
        // The intent is given to MyIntegralActivity without checking its component, so only the
        // title assertions in the tests tell the points screen from the wallet screen.
        ActivityController<MyIntegralActivity> screen = Robolectric.buildActivity(MyIntegralActivity.class,
                shadowOf(getApplication()).getNextStartedActivity()).setup();
        // Lets the first page that loads during setup reach the list before the caller reads it.
        Backend.await();
        return screen;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * getChildAt counts the children that are laid out, starting at the first visible row, so n is
     * a screen row, not an adapter position.
     */
    private static String row(ListView list, int n) {
        View row = list.getChildAt(n);
        return ((TextView) row.findViewById(R.id.tv_content)).getText() + " " + ((TextView) row.findViewById(R.id.tv_type)).getText()
                + " " + ((TextView) row.findViewById(R.id.tv_number)).getText();
    }

    @Test
    public void pointsShowTheBalanceAndTheHistoryPagedByTen() throws Exception {
        // The path is relative to the working directory, so the test must run from the project
        // root.
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        // Twelve extra log entries make the history longer than one page of ten.
        for (int i = 1; i <= 12; i++) {
            data.getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("creditLog").add(JsonParser.parseString(
                    "{\"title\": \"兑换优惠券\", \"amount\": \"10\", \"type\": \"0\", \"time\": \"now-" + i + "h\"}"));
        }
        // The changed data goes to a temp file, so the shared fixture file stays unchanged.
        File file = File.createTempFile("points", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        Backend.start(file.getPath());
        Backend.login();

        ActivityController<MyIntegralActivity> screen = fromMe(R.id.ll_my_integral);
        MyIntegralActivity points = screen.get();
        assertEquals("我的积分 1500", text(points, R.id.tv_title) + " " + text(points, R.id.tv_num));
        ListView list = points.findViewById(R.id.lv_list);
        assertEquals(10, list.getCount());
        // An entry of type "0" with amount "10" is expected to show as "支 -10".
        assertEquals("兑换优惠券 支 -10", row(list, 0));
        pullUp(list);
        // Ten rows from page one plus five from page two give 15, so page two holds five rows.
        assertEquals(15, list.getCount());
        // After this lifecycle round trip the count falls back to 10, which shows the screen
        // reloaded page one.
        screen.pause().stop().restart().resume();   // back from another screen: page 1 again
        Backend.await();
        assertEquals(10, list.getCount());
        // The old value is kept so it can be restored. The test relies on the app reading this
        // property for each request, not only once.
        String api = System.getProperty("pharmacy.api");
        System.setProperty("pharmacy.api", "http://127.0.0.1:1/index.php/");   // the network fails
        // The load-more fails and the list keeps its 10 rows. The next pull must ask for page two
        // again: if the failed attempt had moved the page counter on, page three would load
        // instead.
        pullUp(list);
        System.setProperty("pharmacy.api", api);
        pullUp(list);
        assertEquals(15, list.getCount());   // the failed page 2, not page 3
    }

    /** A finger pulls the list up from its last row (load more). */
    private static void pullUp(ListView list) {
        // Scrolling to the last row puts the list at its bottom, where an upward pull counts as
        // load more.
        list.setSelection(list.getCount() - 1);
        Backend.await();
        long t = SystemClock.uptimeMillis();
        // The touches go to the list's parent refresh layout, which handles the pull, not to the
        // ListView itself.
        View refresh = (View) list.getParent();
        // Down at y=1000, then move and up at y=-1000: a 2000 px upward drag, all with the same
        // timestamp.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 1000, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, -1000, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, -1000, 0));
        Backend.await();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));   // the footer closes
    }

    @Test
    public void redeemingPointsOpensThePointsMallPage() {
        MyIntegralActivity points = fromMe(R.id.ll_my_integral).get();
        points.findViewById(R.id.rl_liwu).performClick();
        // fromMe already took the intent started by the Me-tab button, so this is the one started
        // by tapping rl_liwu.
        Intent page = shadowOf(getApplication()).getNextStartedActivity();
        assertEquals(HHActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("h5_url").endsWith("/h5/points-mall.html"));
    }

    @Test
    public void theWalletShowsTheBalanceAndItsHistory() {
        MyIntegralActivity wallet = fromMe(R.id.ll_my_wallet).get();
        assertEquals("我的钱包 200.00", text(wallet, R.id.tv_title) + " " + text(wallet, R.id.tv_num));
        ListView list = wallet.findViewById(R.id.lv_list);
        assertEquals(2, list.getCount());
        // The two entries fit the balance: 500.00 received minus 300.00 spent is 200.00.
        assertEquals("订单抵扣 880102 支 -300.00", row(list, 0));
        assertEquals("账户充值 收 500.00", row(list, 1));
    }

    @Test
    public void aTopUpChecksTheAmountAndAnUnpaidAlipayPaymentFailsLeavingTheWalletAsItWas() throws Exception {
        ActivityController<MyIntegralActivity> wallet = fromMe(R.id.ll_my_wallet);
        // On the wallet screen the same rl_liwu view opens the top-up screen.
        wallet.get().findViewById(R.id.rl_liwu).performClick();
        ChargeMoneyActivity charge = Robolectric.buildActivity(ChargeMoneyActivity.class,
                shadowOf(getApplication()).getNextStartedActivity()).setup().get();
        // The wallet is paused and stopped as it would be under the charge screen; restarting it
        // later makes it show the balance again.
        wallet.pause().stop();
        Backend.await();
        GridView packages = charge.findViewById(R.id.gv_list);
        assertEquals(3, packages.getCount());
        assertEquals("赠3个月超级会员", ((TextView) packages.getChildAt(1).findViewById(R.id.tv_instructions)).getText().toString());
        TextView amount = charge.findViewById(R.id.et_number);
        View pay = charge.findViewById(R.id.tv_to_chongzhi);
        // The checks run in this order: an empty amount, an amount below 100 (50 here), and text
        // that is not a number (".").
        pay.performClick();
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        amount.setText("50");
        // Lets work posted by the text change run before the next tap.
        Backend.await();
        pay.performClick();
        assertEquals("充值金额需大于100", ShadowToast.getTextOfLatestToast());
        amount.setText(".");
        Backend.await();
        pay.performClick();
        assertEquals("请输入正确的充值金额", ShadowToast.getTextOfLatestToast());

        // Tapping the first package fills the amount field with 500.
        packages.getChildAt(0).performClick();
        Backend.await();
        assertEquals("500", amount.getText().toString());
        charge.findViewById(R.id.rl_alipay).performClick();
        Backend.await();
        pay.performClick();
        Backend.await();
        // Polls for up to 100 × 20 ms, about two seconds, and idles the main looper each time so
        // the posted result can show its toast. It stops early once "支付失败" appears.
        for (int i = 0; i < 100 && !"支付失败".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20); // Alipay answers on its own thread
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // A failed payment leaves the charge screen open.
        assertFalse(charge.isFinishing());
        wallet.restart().resume();
        Backend.await();
        // After the wallet is back in front, the balance still reads 200.00, as it did before the
        // failed top-up.
        assertEquals("200.00", text(wallet.get(), R.id.tv_num));
    }
}
