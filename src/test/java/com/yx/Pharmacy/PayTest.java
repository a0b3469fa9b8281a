/*
 * Checks the payment screen opened for an order with an amount due and an order number. open()
 * builds the screen and waits. tap() clears toasts, clicks, then waits on the backend and the main
 * looper until a toast shows or five seconds pass. pick() clicks and runs only what the main
 * looper has due, for choices that need no answer. The tests cover the WeChat and Alipay answers,
 * the bank transfer and pay-for-another texts, and an order the server reports as paid.
 */
package com.yx.Pharmacy;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.yx.Pharmacy.activity.PayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J52: paying an order as the order row's 去支付 opens PayActivity (needpay = price, ordernum = orderid). */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    private PayActivity pay;

    @Before
    public void setUp() {
        Backend.start();
        Backend.login();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    private void open(String orderid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("needpay", "93.40").putExtra("ordernum", orderid);
        pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        Backend.await();
    }

    /** Taps the view, then waits (at most 5 s) for the answer, the Alipay one coming from its own thread. */
    private void tap(int id) {
        // Clearing toasts first makes the count check wait for this tap's toast, not an older one.
        ShadowToast.reset();
        pay.findViewById(id).performClick();
        // Real time, not looper time, bounds the loop, because an answer made on another thread
        // advances only as the wall clock does.
        long end = System.currentTimeMillis() + 5000;
        do {
            Backend.await();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        } while (System.currentTimeMillis() < end && ShadowToast.shownToastCount() == 0);
    }

    private void pick(int id) {
        pay.findViewById(id).performClick();
        // idle() runs only tasks due now and does not wait on the backend.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String prompt() {
        return ((TextView) pay.findViewById(R.id.tv_prompt)).getText().toString();
    }

    @Test
    public void weChatAndAlipayAnswerUnpaidHereAndTheScreenSaysSo() {
        open("880101");
        // The amount shown comes from the needpay extra.
        assertEquals("应付金额：¥93.40", prompt());
        tap(R.id.tv_to_pay);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        pick(R.id.rl_alipay);
        // Picking Alipay shows its check mark and hides WeChat's, so only one method is marked.
        assertEquals(View.VISIBLE, pay.findViewById(R.id.iv_select_alipay).getVisibility());
        assertEquals(View.GONE, pay.findViewById(R.id.iv_select_wechat_pay).getVisibility());
        tap(R.id.tv_to_pay);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void publicTransferShowsTheServersAccountAndPayForAnotherItsLink() {
        open("880101");
        pick(R.id.rl_public_pay);
        // The transfer details appear after pick() alone, with no backend wait.
        pick(R.id.tv_to_pay);
        assertTrue(prompt().contains("支付账户：3201 0123 4567 8901 234"));
        assertTrue(prompt().contains("转账金额：¥93.40"));
        pick(R.id.rl_another_pay);
        tap(R.id.tv_to_pay);
        // The link carries the order number, and the same tap copies it.
        assertTrue(prompt().matches("代付链接：http://127\\.0\\.0\\.1:\\d+/h5/pay-880101\\.html"));
        assertEquals("代付链接已复制", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPaidOrderGetsTheServersAnswerAndNoTransferAccount() {
        // Toasts are reset before opening, because the paid-or-closed message comes while the
        // screen loads.
        ShadowToast.reset();
        open("880102");
        assertEquals("订单已支付或已关闭", ShadowToast.getTextOfLatestToast());
        // The pay-for-another option is hidden for this order.
        assertEquals(View.GONE, pay.findViewById(R.id.rl_another_pay).getVisibility());
        pick(R.id.rl_public_pay);
        tap(R.id.tv_to_pay);
        // showedToast searches every toast since the reset, not only the latest.
        assertTrue(ShadowToast.showedToast("系统繁忙"));
        // A failed transfer request leaves the prompt at the amount due.
        assertEquals("应付金额：¥93.40", prompt());
    }
}
