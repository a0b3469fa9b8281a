/*
 * Checks the shipment and invoice screens of one combined order. records() opens the order list on
 * its third tab, taps the logistics action of the third order and opens LogisticsOrInvoiceActivity
 * from the started intent. The tests then tap parts of its record rows and check the started
 * intent or the next screen. The open, started, tap, text and texts helpers come from OrderTest,
 * and every test starts from a logged-in Backend. The tall screen qualifier leaves room for the
 * rows that getChildAt reads.
 */
package com.yx.Pharmacy;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.yx.Pharmacy.activity.DeliveryDetailsActivity;
import com.yx.Pharmacy.activity.LogisticsOrInvoiceActivity;
import com.yx.Pharmacy.activity.OrderListActivity;
import com.yx.Pharmacy.activity.ShowPDFActivity;
import com.yx.Pharmacy.activity.WuliuActivity;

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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import static com.yx.Pharmacy.OrderTest.open;
import static com.yx.Pharmacy.OrderTest.started;
import static com.yx.Pharmacy.OrderTest.tap;
import static com.yx.Pharmacy.OrderTest.text;
import static com.yx.Pharmacy.OrderTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J62–J66: the shipments and invoices of the combined order 880107 (京东 JD0012345678 with an invoice, 中通 without). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class LogisticsTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.login();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** 待收货 tab → the combined order's 查看物流 → LogisticsOrInvoiceActivity; answers its record list. */
    private ListView records() {
        // The index extra 2 selects the third tab, which is also the fragment read on the next
        // line.
        OrderListActivity list = open(OrderListActivity.class, new Intent().putExtra("index", 2));
        ListView orders = ((android.support.v4.app.FragmentPagerAdapter) list.vpPage.getAdapter()).getItem(2).getView().findViewById(R.id.lv_list);
        // Position 2 of that tab's list is the combined order; its id is checked on the started
        // intent.
        tap(orders.getChildAt(2), R.id.tv_logistics);
        Intent intent = started();
        assertEquals("880107", intent.getStringExtra("orderid"));
        LogisticsOrInvoiceActivity a = open(LogisticsOrInvoiceActivity.class, intent);
        assertEquals("国药控股江苏、九州通医药", text(a.getWindow().getDecorView(), R.id.tv_company));
        return a.findViewById(R.id.lv_list);
    }

    @Test
    public void anOrderListsEachShipmentWithItsInvoiceState() {
        ListView records = records();
        // Number and invoice label are joined so one compare covers both: the first record has an
        // invoice, the second has none.
        assertEquals("京东物流:JD0012345678 查看发票", text(records.getChildAt(0), R.id.tv_number) + " " + text(records.getChildAt(0), R.id.tv_invoice));
        assertEquals("中通快递:ZT7788990109 未开发票", text(records.getChildAt(1), R.id.tv_number) + " " + text(records.getChildAt(1), R.id.tv_invoice));
    }

    @Test
    public void aRowReusedForAShipmentWithoutInvoiceOpensNoInvoice() {
        ListView records = records();
        // Position 1 is bound into the view that showed position 0, which has an invoice. The
        // invoice tap must then follow the newly bound data and start nothing.
        View row = records.getAdapter().getView(1, records.getChildAt(0), records);   // the first row's view, as the list recycles it
        tap(row, R.id.tv_invoice);
        assertNull(started());
    }

    @Test
    public void anInvoiceOpensAsAPdfAndOnlyAPdf() throws Exception {
        tap(records().getChildAt(0), R.id.tv_invoice);
        Intent intent = started();
        assertTrue(intent.getStringExtra("url").endsWith("/invoice/880108.pdf"));
        ShowPDFActivity pdf = open(ShowPDFActivity.class, intent);
        // The pages container is the first child of the first child of the viewer's root.
        ViewGroup pages = (ViewGroup) ((ViewGroup) ((ViewGroup) pdf.findViewById(R.id.remote_pdf_root)).getChildAt(0)).getChildAt(0);
        // Drawing is not finished when the screen opens, so this polls up to 200 times, sleeping
        // 25 ms and running the main looper each time, about 5 seconds at most.
        for (int i = 0; i < 200 && pages.getChildCount() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, pages.getChildCount());   // the page, or the link when it can't be drawn

        // The second half serves a copy of the data in which the invoice file ends in .jpg,
        // restarts Backend with it and logs in again. The same tap must then only toast and start
        // nothing.
        File data = File.createTempFile("data", ".json");
        Files.write(data.toPath(), new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8)
                .replace("880108.pdf", "880108.jpg").getBytes(StandardCharsets.UTF_8));
        Backend.start(data.getPath());
        Backend.login();
        tap(records().getChildAt(0), R.id.tv_invoice);
        assertEquals("发票数据错误", ShadowToast.getTextOfLatestToast());
        assertNull(started());
    }

    @Test
    public void copyingTheInvoiceLinkPutsItOnTheClipboard() {
        tap(records().getChildAt(0), R.id.tv_copylink);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(cm.getPrimaryClip().getItemAt(0).getText().toString().endsWith("/invoice/880108.pdf"));
    }

    @Test
    public void aShipmentIsTrackedNewestFirst() {
        // The tracking screen gets the order id, the waybill number and the store id as three
        // extras, checked together in one compare.
        tap(records().getChildAt(0), R.id.tv_tologistics);
        Intent intent = started();
        assertEquals("880107 JD0012345678 102", intent.getStringExtra("orderid") + " " + intent.getStringExtra("send_no") + " " + intent.getStringExtra("storeid"));
        View v = open(WuliuActivity.class, intent).getWindow().getDecorView();
        assertEquals("物流公司：京东物流 物流单号：JD0012345678 联系电话：950616", text(v, R.id.tv_company) + " "
                + text(v, R.id.tv_number) + " " + text(v, R.id.tv_telephone));
        ListView track = v.findViewById(R.id.lv_list);
        // Two tracking entries are shown, and the first row holds the delivering message.
        assertEquals(2, track.getCount());
        assertEquals("快件正在派送中", text(track.getChildAt(0), R.id.tv_translate));
    }

    @Test
    public void aShipmentShowsTheGoodsItCarries() {
        // The second record's details carry their own id, which differs from the order's id.
        tap(records().getChildAt(1), R.id.rl_todatails);
        Intent intent = started();
        assertEquals("R880109", intent.getStringExtra("orderid"));
        ListView goods = open(DeliveryDetailsActivity.class, intent).findViewById(R.id.lv_list);
        assertEquals(1, goods.getCount());
        assertTrue(texts(goods.getChildAt(0)).contains("六味地黄丸"));
    }
}
