/*
 * Robolectric tests that drive the after-sales flow through real activities against the local
 * Backend server. They cover applying from a finished order, checks on picks and quantities,
 * request lists by status, return shipment, withdrawal and details. Each test starts a fresh
 * server, logs in the seeded user and stops the server afterwards. Screen helpers such as open,
 * tap, text and started come from OrderTest.
 */
package com.yx.Pharmacy;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.yx.Pharmacy.activity.AfterSaleOrderActivity;
import com.yx.Pharmacy.activity.AfterSaleOrderDatailsActivity;
import com.yx.Pharmacy.activity.AfterSalesActivity;
import com.yx.Pharmacy.activity.OrderListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.yx.Pharmacy.OrderTest.open;
import static com.yx.Pharmacy.OrderTest.settle;
import static com.yx.Pharmacy.OrderTest.started;
import static com.yx.Pharmacy.OrderTest.tap;
import static com.yx.Pharmacy.OrderTest.text;
import static com.yx.Pharmacy.OrderTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J67–J71 (seed order 880105: 复方丹参滴丸 3 and 阿莫西林胶囊 8 still returnable; requests TH880121 处理中, TH880122 已完成). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class AfterSaleTest {

    /**
     * Set by requests(); tab() reads its pager, so tab() works only after requests() has run.
     */
    private AfterSaleOrderActivity list;

    @Before
    public void setUp() {
        // Starting the server clears the app singletons, including the store, so login() must come
        // after it.
        Backend.start();
        Backend.login();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** The 已完成 tab's first order (880105) → 申请售后. */
    private View form() {
        // Opens the order list on tab 3 and taps 申请售后 on its first row, which must start the form
        // for order 880105 of store 101.
        OrderListActivity orders = open(OrderListActivity.class, new Intent().putExtra("index", 3));
        View row = ((FragmentPagerAdapter) orders.vpPage.getAdapter()).getItem(3).getView().findViewById(R.id.lv_list);
        tap(((ListView) row).getChildAt(0), R.id.tv_aftersales);
        Intent intent = started();
        assertEquals("880105 101", intent.getStringExtra("orderid") + " " + intent.getStringExtra("storeid"));
        return open(AfterSalesActivity.class, intent).getWindow().getDecorView();
    }

    private ListView tab(int index) {
        ViewPager pager = list.findViewById(R.id.vp_page);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView().findViewById(R.id.lv_list);
    }

    private ListView requests() {
        list = open(AfterSaleOrderActivity.class, new Intent().putExtra("index", 0));
        return tab(0);
    }

    @Test
    public void applyingForAfterSalesOpensTheNewRequest() {
        View v = form();
        // 11 is the returnable total of both goods, 3 + 8.
        assertEquals("数量  11", text(v, R.id.tv_number));
        View goods = ((ListView) v.findViewById(R.id.lv_goods)).getChildAt(0);
        // The first goods starts at its maximum of 3; picking it and reducing twice leaves 1,
        // which the details show later.
        tap(goods, R.id.iv_allpick);
        tap(goods, R.id.iv_reduce);
        tap(goods, R.id.iv_reduce);
        tap(v, R.id.ll_reason);
        ListView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.lv_reasondialog);
        // Chooses the second reason, which the details show as 发错货.
        reasons.performItemClick(reasons.getChildAt(1), 1, 1);
        tap(v, R.id.rb_jtk);
        ((EditText) v.findViewById(R.id.et_txt)).setText("盒子压坏");
        tap(v, R.id.tv_commit);
        Intent intent = started();
        assertTrue(intent.getStringExtra("orderid").startsWith("TH"));
        View d = open(AfterSaleOrderDatailsActivity.class, intent).getWindow().getDecorView();
        assertEquals("880105 仅退款 发错货 24.50 数量 1", text(d, R.id.tv_orderid1) + " " + text(d, R.id.tv_way) + " "
                + text(d, R.id.tv_why) + " " + text(d, R.id.tv_price) + " " + text(d, R.id.tv_number));
        // The form reopens with 10 returnable, which is 11 less the one unit just requested.
        assertEquals("数量  10", text(form(), R.id.tv_number));   // what is still returnable
    }

    @Test
    public void somethingMustBePickedAndCountsStayWithinWhatWasBought() {
        View v = form();
        // With nothing picked, the submit is refused with a toast.
        tap(v, R.id.tv_commit);
        assertEquals("请选择提交商品", ShadowToast.getTextOfLatestToast());
        View goods = ((ListView) v.findViewById(R.id.lv_goods)).getChildAt(0);
        tap(goods, R.id.iv_add);
        // The count already sits at its maximum of 3, so adding is refused and the field keeps 3.
        assertEquals("不能超过最大数量 3", ShadowToast.getTextOfLatestToast() + " " + text(goods, R.id.et_number));
        tap(goods, R.id.iv_reduce);
        tap(goods, R.id.iv_reduce);
        tap(goods, R.id.iv_reduce);
        // Of three reductions from 3, two reach 1 and the third is refused, so the field keeps 1.
        assertEquals("不能小于最小数量 1", ShadowToast.getTextOfLatestToast() + " " + text(goods, R.id.et_number));
        // Select-all picks every goods, so the submit now goes through to a TH request.
        tap(v, R.id.ll_all_select);
        tap(v, R.id.tv_commit);
        assertTrue(started().getStringExtra("orderid").startsWith("TH"));
    }

    @Test
    public void pickingEveryGoodsOneByOneTicksSelectAll() {
        View v = form();
        ListView goods = v.findViewById(R.id.lv_goods);
        // Picking both rows by hand must tick select-all just as tapping it would.
        tap(goods.getChildAt(0), R.id.iv_allpick);
        tap(goods.getChildAt(1), R.id.iv_allpick);
        tap(v, R.id.ll_all_select);   // all are picked: this unpicks them
        tap(v, R.id.tv_commit);
        assertEquals("请选择提交商品", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutLoadedGoodsTheReasonRowAndSelectAllDoNothingAndTheSubmitIsRefused() {
        // Order 880101 is expected to load no goods, so the reason row and select-all must do
        // nothing and the submit must be refused.
        View v = open(AfterSalesActivity.class, new Intent().putExtra("orderid", "880101").putExtra("storeid", "101")).getWindow().getDecorView();
        tap(v, R.id.ll_reason);
        tap(v, R.id.ll_all_select);
        tap(v, R.id.tv_commit);
        assertEquals("请选择提交商品", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void afterSaleTabsListTheRequestsOfTheirStatus() {
        // Tab 0 lists both seeded requests: first the 处理中 one, with an x2 goods line and a 撤销申请
        // button, then the 已完成 one with its button row hidden.
        ListView all = requests();
        View first = all.getChildAt(0);
        assertEquals("售后单号：TH880121 处理中 退货退款 共2件 退款金额  17.20", text(first, R.id.tv_orderid) + " " + text(first, R.id.tv_state)
                + " " + text(first, R.id.tv_type) + " " + text(first, R.id.tv_num) + " " + text(first, R.id.tv_price));
        assertTrue(texts(first.findViewById(R.id.rv_goods)).contains("x2"));
        assertTrue(texts(first.findViewById(R.id.ll_btn)).contains("撤销申请"));
        assertEquals("已完成", text(all.getChildAt(1), R.id.tv_state));
        assertEquals(View.GONE, all.getChildAt(1).findViewById(R.id.ll_btn).getVisibility());
        // Switching to the tab behind tv_notdelivery must leave tab 2 with only TH880122.
        tap(list.getWindow().getDecorView(), R.id.tv_notdelivery);
        assertEquals(1, tab(2).getCount());
        assertEquals("售后单号：TH880122", text(tab(2).getChildAt(0), R.id.tv_orderid));
    }

    @Test
    public void theReturnShipmentNeedsCompanyAndNumber() {
        tap(requests().getChildAt(0), R.id.tv_logistics);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View d = dialog.getWindow().getDecorView();
        // The company is checked before the number, so each empty field gets its own toast in that
        // order.
        tap(d, R.id.tv_submit);
        assertEquals("请填写快递公司名称", ShadowToast.getTextOfLatestToast());
        ((EditText) d.findViewById(R.id.et_company)).setText("顺丰速运");
        tap(d, R.id.tv_submit);
        assertEquals("请填写物流单号", ShadowToast.getTextOfLatestToast());
        ((EditText) d.findViewById(R.id.et_orderid)).setText("SF20261217");
        tap(d, R.id.tv_submit);
        assertEquals("物流信息提交成功", ShadowToast.getTextOfLatestToast());
        // A successful submit closes the dialog, and the request's details then show the prompt
        // that the merchant will process it.
        assertFalse(dialog.isShowing());
        View detail = open(AfterSaleOrderDatailsActivity.class, new Intent().putExtra("orderid", "TH880121")).getWindow().getDecorView();
        assertEquals("商家将在1-3个工作日内处理您的申请", text(detail, R.id.tv_prompt));
    }

    @Test
    public void withdrawingARequestReloadsTheList() {
        // Withdrawing the first request reloads the list, which then shows it as 已撤销 with no
        // buttons.
        tap(requests().getChildAt(0), R.id.tv_undo);
        assertEquals("已撤销", text(tab(0).getChildAt(0), R.id.tv_state));
        assertEquals(View.GONE, tab(0).getChildAt(0).findViewById(R.id.ll_btn).getVisibility());
    }

    @Test
    public void aRefusedWithdrawalClosesTheLoadingDialog() {
        View stale = requests().getChildAt(0);
        // requests() opens a second list, and withdrawing there first turns the later tap on the
        // stale row into a refused withdrawal.
        tap(requests().getChildAt(0), R.id.tv_undo);   // withdrawn from a second list first
        tap(stale, R.id.tv_undo);
        // After the refusal, the latest dialog must no longer be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aRequestOpensItsDetailsAndUnknownOnesSaySo() {
        // Tapping a request row starts its details, which must show the 处理中 request's state,
        // prompt, both order numbers, way, reason, amount and count.
        tap(requests().getChildAt(0), R.id.ll_item);
        View d = open(AfterSaleOrderDatailsActivity.class, started()).getWindow().getDecorView();
        assertEquals("售后处理中 请寄回商品并填写物流单号 880105 TH880121 退货退款 商品破损 17.20 数量 2", text(d, R.id.tv_state) + " "
                + text(d, R.id.tv_prompt) + " " + text(d, R.id.tv_orderid1) + " " + text(d, R.id.tv_orderid2) + " " + text(d, R.id.tv_way)
                + " " + text(d, R.id.tv_why) + " " + text(d, R.id.tv_price) + " " + text(d, R.id.tv_number));
        // ll_all opens the goods list, which must name 阿莫西林胶囊.
        tap(d, R.id.ll_all);
        assertTrue(texts(d.findViewById(R.id.lv_goods)).contains("阿莫西林胶囊"));
        // An unknown request id must end in the 售后单不存在 toast.
        open(AfterSaleOrderDatailsActivity.class, new Intent().putExtra("orderid", "TH000"));
        assertEquals("售后单不存在", ShadowToast.getTextOfLatestToast());
    }
}
