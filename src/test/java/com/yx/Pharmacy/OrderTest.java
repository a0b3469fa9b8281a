/*
 * Exercises the order list's tabs, the buttons each row shows, the child-order and order-detail
 * screens, and the actions behind them against the test backend, logged in before each test. The
 * tall screen qualifier lets the rows read by getChildAt be laid out. tab() builds the list opened
 * at a tab and returns that page's ListView, and page() fetches another page through the pager
 * adapter. tap() and open() click or build, then settle(), which waits on the backend and advances
 * the main looper 100 ms. started(), text(), texts() and buttons() read the outcome.
 */
package com.yx.Pharmacy;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.yx.Pharmacy.activity.AfterSaleOrderActivity;
import com.yx.Pharmacy.activity.AfterSalesActivity;
import com.yx.Pharmacy.activity.ChildOrderActivity;
import com.yx.Pharmacy.activity.MainActivity;
import com.yx.Pharmacy.activity.OrderDatailsActivity;
import com.yx.Pharmacy.activity.OrderListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J53–J61: the order tabs, their rows' buttons, child orders and order details (seed orders 880101–880109). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class OrderTest {

    /**
     * Every action button a row can show, in the order buttons() reports them.
     */
    private static final int[] BUTTONS = {R.id.tv_cancel, R.id.tv_screenshots, R.id.tv_remind, R.id.tv_logistics,
            R.id.tv_procurement, R.id.tv_aftersales, R.id.tv_confirm, R.id.tv_topay};
    /**
     * Set by tab(). One test pauses and restarts the list through controller, and the others read
     * pages and tabs through list.
     */
    private org.robolectric.android.controller.ActivityController<OrderListActivity> controller;
    private OrderListActivity list;

    @Before
    public void setUp() {
        Backend.start();
        Backend.login();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    static void settle() {
        Backend.await();
        // idleFor also runs main-looper tasks that are due within the next 100 ms, not only those
        // due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The order list opened at a tab index, as Me and the order confirmation open it. */
    private ListView tab(int index) {
        // The index extra picks the tab the list opens at, as callers of the list pass it.
        controller = Robolectric.buildActivity(OrderListActivity.class, new Intent().putExtra("index", index)).setup();
        list = controller.get();
        settle();
        return page(index);
    }

    private ListView page(int index) {
        // Reaches the page's fragment through the pager adapter and looks up its list. The
        // fragment's view must already exist, or getView() returns null.
        return ((android.support.v4.app.FragmentPagerAdapter) list.vpPage.getAdapter()).getItem(index).getView().findViewById(R.id.lv_list);
    }

    static View tap(View in, int id) {
        in.findViewById(id).performClick();
        settle();
        return in;
    }

    static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    /** Every shown text below v, one after another. */
    static String texts(View v) {
        // A hidden or gone view adds nothing, and neither does anything below it.
        if (v.getVisibility() != View.VISIBLE) return "";
        // Each TextView's text is followed by one space. For example, visible TextViews reading
        // "a" then "b" give "a b ".
        StringBuilder b = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + " " : "");
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    private static String buttons(View row) {
        StringBuilder b = new StringBuilder();
        // isShown also checks the ancestors, so a button inside a hidden container is left out. A
        // row showing no buttons gives an empty string after trimming.
        for (int id : BUTTONS) if (row.findViewById(id).isShown()) b.append(text(row, id)).append(' ');
        return b.toString().trim();
    }

    static Intent started() {
        // Takes the next queued started intent, so each call returns a later one. Robolectric
        // gives null once the queue is empty.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() runs create, start and resume. settle() then lets the screen's requests answer.
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return a;
    }

    @Test
    public void eachTabListsItsStatusWithThatStatusButtons() {
        View row = tab(0).getChildAt(0);
        assertEquals("未支付 订单编号：880101 共6件 商品合计  93.40", text(row, R.id.tv_state) + " " + text(row, R.id.tv_ordersn)
                + " " + text(row, R.id.tv_num) + " " + text(row, R.id.tv_totleprice));
        // An unpaid row offers cancel, the transfer voucher and pay, and nothing else.
        assertEquals("取消订单 上传凭证 去支付", buttons(row));
        // Tapping a tab header found in the window switches the pager, and the newly shown page is
        // then read with page().
        tap(list.getWindow().getDecorView(), R.id.tv_notpaying);
        assertEquals("提醒发货", buttons(page(1).getChildAt(0)));
        tap(list.getWindow().getDecorView(), R.id.tv_notdelivery);
        ListView receiving = page(2);
        assertEquals(3, receiving.getCount());   // "7" and "3" (880104) both wait for receipt
        assertEquals("待收货 查看物流 确认收货", text(receiving.getChildAt(1), R.id.tv_state) + " " + buttons(receiving.getChildAt(1)));
        // The third row, a combined order, shows its group section.
        assertEquals(View.VISIBLE, receiving.getChildAt(2).findViewById(R.id.ll_group).getVisibility());
        tap(list.getWindow().getDecorView(), R.id.tv_notreceipt);
        assertEquals("再次采购 申请售后", buttons(page(3).getChildAt(0)));
        tap(list.getWindow().getDecorView(), R.id.tv_complete);
        assertEquals("已取消 再次采购", text(page(4).getChildAt(0), R.id.tv_state) + " " + buttons(page(4).getChildAt(0)));
        // The after-sales header starts a separate screen at index 0 instead of switching a page.
        tap(list.getWindow().getDecorView(), R.id.tv_toaftersales);
        Intent after = started();
        assertEquals(AfterSaleOrderActivity.class.getName(), after.getComponent().getClassName());
        assertEquals(0, after.getIntExtra("index", -1));
    }

    @Test
    public void aRowViewReusedAtTheOtherEndKeepsNoMarginOfItsOldPlace() {
        ListView receiving = tab(2);
        View first = receiving.getChildAt(0), last = receiving.getChildAt(2);
        // Each end row's view is bound again at the other end. The asserts require getView to
        // reset the margin a first or last row had.
        receiving.getAdapter().getView(0, last, receiving);   // the views swapped, as the list recycles them
        receiving.getAdapter().getView(2, first, receiving);
        // The last row's view, now at position 0, must have no bottom margin; the first row's
        // view, now at position 2, no top margin.
        assertEquals(0, ((ViewGroup.MarginLayoutParams) last.findViewById(R.id.ll_item).getLayoutParams()).bottomMargin);
        assertEquals(0, ((ViewGroup.MarginLayoutParams) first.findViewById(R.id.ll_item).getLayoutParams()).topMargin);
    }

    @Test
    public void aCombinedOrderOpensItsChildOrdersWhereEachIsConfirmedApart() {
        // Tapping the combined order passes its id and its status "7" to the child-order screen as
        // string extras.
        tap(tab(2).getChildAt(2), R.id.ll_item);
        Intent intent = started();
        assertEquals("880107 7", intent.getStringExtra("orderid") + " " + intent.getStringExtra("status"));
        ListView children = open(ChildOrderActivity.class, intent).findViewById(R.id.lv_goods);
        assertEquals("订单编号：880108 国药控股江苏 查看物流 确认收货", text(children.getChildAt(0), R.id.tv_ordersn) + " "
                + text(children.getChildAt(0), R.id.tv_store) + " " + buttons(children.getChildAt(0)));
        // Confirming one child changes only that child. The next child still waits for receipt.
        tap(children.getChildAt(0), R.id.tv_confirm);
        assertEquals("已完成 再次采购 申请售后", text(children.getChildAt(0), R.id.tv_state) + " " + buttons(children.getChildAt(0)));
        assertEquals("待收货", text(children.getChildAt(1), R.id.tv_state));
    }

    @Test
    public void theDetailsShowTheOrderAndItsSums() {
        tap(tab(1).getChildAt(0), R.id.ll_item);   // a single-merchant order is its own only part
        ListView parts = open(ChildOrderActivity.class, started()).findViewById(R.id.lv_goods);
        assertEquals(1, parts.getCount());
        tap(parts.getChildAt(0), R.id.ll_item);
        OrderDatailsActivity details = open(OrderDatailsActivity.class, started());
        View v = details.getWindow().getDecorView();
        assertEquals("待发货 张伟  13800000000 数量11", text(v, R.id.tv_state) + " " + text(v, R.id.tv_consignee) + " " + text(v, R.id.tv_number));
        // goods 439, discount 20, order total 419, wallet 300, paid 119
        assertEquals("439.00 20.00 419.00 300.00 119.00", text(v, R.id.tv_oldtotleprice) + " " + text(v, R.id.tv_preferentialtotleprice)
                + " " + text(v, R.id.tv_totleprice) + " " + text(v, R.id.tv_walletdeduction) + " " + text(v, R.id.tv_price));
        // An order awaiting shipment has no bottom action button.
        assertEquals(View.GONE, v.findViewById(R.id.tv_save).getVisibility());
        // Expanding the goods list is what makes the later product name appear among the shown
        // texts.
        tap(v, R.id.ll_all);
        assertTrue(texts(v.findViewById(R.id.lv_goods)).contains("欧姆龙电子血压计"));
        // Opened directly with an order id. The unpaid order shows the auto-close notice, and the
        // regex leaves its time span open.
        View unpaid = open(OrderDatailsActivity.class, new Intent().putExtra("orderid", "880101")).getWindow().getDecorView();
        assertTrue(text(unpaid, R.id.tv_prompt).matches("下单后.+内未完成支付订单自动关闭"));
    }

    @Test
    public void copyingAnOrderNumberPutsItOnTheClipboard() {
        tap(tab(0).getChildAt(0), R.id.tv_copy);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the bare order number, without the label the row shows.
        assertEquals("880101", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void cancellingAnUnpaidOrderMovesItToTheCancelledTab() {
        tap(tab(0).getChildAt(0), R.id.tv_cancel);
        // Cancelling empties the unpaid tab at once, with no reopening of the list.
        assertEquals(0, page(0).getCount());
        tap(list.getWindow().getDecorView(), R.id.tv_complete);
        assertEquals("订单编号：880101 已取消", text(page(4).getChildAt(0), R.id.tv_ordersn) + " " + text(page(4).getChildAt(0), R.id.tv_state));
    }

    @Test
    public void remindingTheSellerWorksOnceADay() {
        View row = tab(1).getChildAt(0);
        tap(row, R.id.tv_remind);
        assertEquals("已提醒商家尽快发货", ShadowToast.getTextOfLatestToast());
        // A second reminder on the same row is answered as already sent today.
        tap(row, R.id.tv_remind);
        assertEquals("今天已经提醒过商家了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBankTransferScreenshotPaysTheOrder() throws Exception {
        tap(tab(0).getChildAt(0), R.id.tv_screenshots);
        // peek leaves the intent queued, unlike get.
        Intent pick = shadowOf(list).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK + " image/*", pick.getAction() + " " + pick.getType());
        File image = File.createTempFile("voucher", ".png");
        // Writes a small file with a .png name for the picker result to point at.
        Files.write(image.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // Answers the picker with RESULT_OK and the file's Uri, which starts the voucher upload.
        shadowOf(list).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        settle();
        assertEquals("转账凭证已提交，订单已确认付款", ShadowToast.getTextOfLatestToast());
        // The paid order leaves the unpaid tab and shows up as awaiting shipment on the next tab.
        assertEquals(0, page(0).getCount());
        tap(list.getWindow().getDecorView(), R.id.tv_notpaying);
        assertEquals("订单编号：880101 待发货", text(page(1).getChildAt(0), R.id.tv_ordersn) + " " + text(page(1).getChildAt(0), R.id.tv_state));
    }

    @Test
    public void confirmingReceiptInTheListAndTheDetailsCompletesTheOrder() {
        ListView receiving = tab(2);
        tap(receiving.getChildAt(0), R.id.tv_confirm);
        // Confirming the first receiving row removes it, and the combined order's child 880104
        // moves to the top.
        assertEquals(2, receiving.getCount());
        assertEquals("订单编号：880104", text(receiving.getChildAt(0), R.id.tv_ordersn));
        View v = open(OrderDatailsActivity.class, new Intent().putExtra("orderid", "880104")).getWindow().getDecorView();
        // For an order awaiting receipt, the detail screen's bottom button confirms it.
        assertEquals("确认订单", text(v, R.id.tv_save));
        tap(v, R.id.tv_save);
        // After confirming, the same button turns into after-sales, and a second tap opens that
        // screen with the order id.
        assertEquals("已完成 申请售后", text(v, R.id.tv_state) + " " + text(v, R.id.tv_save));
        tap(v, R.id.tv_save);
        Intent after = started();
        assertEquals(AfterSalesActivity.class.getName(), after.getComponent().getClassName());
        assertEquals("880104", after.getStringExtra("orderid"));
    }

    @Test
    public void theShownTabReloadsWhenTheListComesBackFromAnOrder() {
        tab(2);
        controller.pause().stop();   // an order's details on top: 确认收货 there
        // Confirming here changes the server's data while the list is stopped.
        tap(open(OrderDatailsActivity.class, new Intent().putExtra("orderid", "880103")).getWindow().getDecorView(), R.id.tv_save);
        // Resuming makes the list reload the shown tab, which drops from three orders to two.
        controller.restart().resume();
        settle();
        assertEquals(2, page(2).getCount());
    }

    @Test
    public void buyingAgainPutsTheGoodsBackInTheCart() {
        // The cancelled tab's first row buys its goods again.
        tap(tab(4).getChildAt(0), R.id.tv_procurement);
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
        View v = open(OrderDatailsActivity.class, new Intent().putExtra("orderid", "880106")).getWindow().getDecorView();
        assertEquals("再次采购", text(v, R.id.tv_save));
        tap(v, R.id.tv_save);
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
        // A fresh main screen's fourth menu shows the cart page, which now lists the bought-again
        // goods.
        MainActivity main = open(MainActivity.class, new Intent());
        tap(main.getWindow().getDecorView(), R.id.rl_menu4);
        assertTrue(texts(main.findViewById(R.id.fl_page)).contains("宁夏枸杞子"));
    }
}
