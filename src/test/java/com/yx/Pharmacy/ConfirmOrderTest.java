/*
 * Robolectric tests of the order-confirmation screen: store and platform coupons, points, wallet,
 * remarks, submitting and what follows payment. open posts a cart settlement request through
 * NetPresenter, takes the reply from answers and starts ConfirmOrderActivity with its data, the
 * same path the cart uses. Actions go through tap or flip and are read back with text, due and
 * platformCoupon. MASKS and DANSHEN are goods entries for that request, and several tests edit
 * them with String.replace to change a count or a product id. Some tests also send follow-up
 * requests through the same handler to check what the server stored.
 */
package com.yx.Pharmacy;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.suke.widget.SwitchButton;
import com.yx.Pharmacy.activity.ChildOrderActivity;
import com.yx.Pharmacy.activity.ConfirmOrderActivity;
import com.yx.Pharmacy.activity.OrderListActivity;
import com.yx.Pharmacy.activity.PayActivity;
import com.yx.Pharmacy.base.BasisBean;
import com.yx.Pharmacy.model.OrderDatailsModel;
import com.yx.Pharmacy.net.NetPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J49–J51: the settlement of order/confirm on ConfirmOrderActivity (seed: 1500 points, wallet 200, 平台满300减15 taken). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ConfirmOrderTest {

    /**
     * Goods entry for 2005 at store 102: 15 × 25.00 = 375.00; replacing 15 changes only the count.
     */
    private static final String MASKS = "{\"pid\":\"2005\",\"count\":15,\"price\":\"25.00\",\"storeid\":\"102\",\"levelid\":\"0\",\"leveltype\":\"0\",\"goodsType\":\"0\"}";
    /**
     * Goods entry for 1005 at store 101: 9 × 24.50 = 220.50.
     */
    private static final String DANSHEN = "{\"pid\":\"1005\",\"count\":9,\"price\":\"24.50\",\"storeid\":\"101\",\"levelid\":\"0\",\"leveltype\":\"0\",\"goodsType\":\"0\"}";
    /**
     * Replies collected in arrival order; open removes the first one, and other tests read or
     * clear it.
     */
    private final List<Message> answers = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Message.obtain(msg) makes a copy, because the looper recycles the original after
            // handleMessage returns.
            answers.add(Message.obtain(msg));
        }
    };
    private ConfirmOrderActivity screen;

    @Before
    public void setUp() {
        Backend.start();
        Backend.login();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** The cart's settlement request (as ShoppingCartAdapter builds it), its answer opened as the cart does. */
    private void open(String goods, String coupons) {
        // The request body is one jsonValue field holding the coupons and goods arrays; an empty
        // coupons string gives an empty array.
        Map<String, String> map = new HashMap<>();
        map.put("jsonValue", "{\"coupons\":[" + coupons + "],\"goodsList\":[" + goods + "]}");
        new NetPresenter("test", handler).postCartSettlement("order/confirm", map, 1, 2);
        Backend.await();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class)
                .putExtra("data", (Serializable) ((BasisBean) answers.remove(0).obj).getData());
        screen = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
        settle();
    }

    private static void settle() {
        Backend.await();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void tap(View in, int id) {
        in.findViewById(id).performClick();
        settle();
    }

    private static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    /** A tap on a switch: it turns with its animation and then tells the screen. */
    private void flip(int id) {
        ((SwitchButton) screen.findViewById(id)).toggle();
        // One second of main-looper time covers the switch's animation before its state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private String due() {
        // The amount due is read from the decor view, so it is found wherever it sits in the
        // layout.
        return text(screen.getWindow().getDecorView(), R.id.tv_totalamount2);
    }

    private String platformCoupon() {
        return text(screen.findViewById(R.id.ll_coupons), R.id.tv_coupons);
    }

    private static View popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() ? p.getContentView() : null;
    }

    @Test
    public void reviewShowsEachStoreAndTheTotalsWithPointsCappedAtTheirHighLimit() {
        open(DANSHEN + "," + MASKS, "{\"storeid\":\"101\",\"couponid\":\"UC880001\"}");
        assertEquals("收货人：张伟   13800000000", text(screen.getWindow().getDecorView(), R.id.tv_consignee));
        View first = ((ListView) screen.findViewById(R.id.lv_list)).getChildAt(0);
        assertEquals("华东医药供应链", text(first, R.id.tv_storename));
        // The store coupon UC880001 takes 10 off store 101: 220.50 − 10 = 210.50.
        assertEquals("已减10.00元", text(first, R.id.tv_coupons));
        assertEquals("复方丹参滴丸", text(((ListView) first.findViewById(R.id.lv_goods)).getChildAt(0), R.id.tv_name));
        assertEquals("合计金额¥：210.50", text(first, R.id.tv_totlemoney));
        // 220.50 + 375.00 − 10 = 585.50 for all goods after store coupons.
        assertEquals("￥585.50", text(screen.getWindow().getDecorView(), R.id.tv_totalprice));
        assertEquals("已减15元", platformCoupon());
        assertEquals("￥10.0", text(screen.getWindow().getDecorView(), R.id.tv_integralprice));   // 1000 of 1500 points
        assertEquals("￥382.50", due());   // 585.50 - 15 + 22 postage - 10 points - 200 wallet
        flip(R.id.switch_wallet);
        // With the wallet off, its 200 is no longer taken: 382.50 + 200 = 582.50; with points off
        // too, 592.50.
        assertEquals("￥582.50", due());
        flip(R.id.switch_integral);
        assertEquals("￥592.50", due());
    }

    @Test
    public void platformCouponsCanBeTakenUsedOrSwitchedOff() {
        open(DANSHEN + "," + MASKS, "");
        tap(screen.getWindow().getDecorView(), R.id.ll_coupons);
        ListView coupons = popup().findViewById(R.id.lv_list);
        // Coupons are listed with the higher limit first.
        assertEquals("领券", text(coupons.getChildAt(0), R.id.tv_receive));   // 满1000 before 满300
        assertEquals("使用", text(coupons.getChildAt(1), R.id.tv_receive));
        assertEquals(View.GONE, coupons.getChildAt(0).findViewById(R.id.tv_rmb).getVisibility());   // 95折: no ¥
        tap(coupons.getChildAt(0), R.id.tv_receive);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, coupons.getChildAt(0).findViewById(R.id.tv_receive).getVisibility());   // 满1000: not reached
        tap(popup(), R.id.tv_no);
        assertNull(popup());
        assertEquals("不使用优惠券", platformCoupon());
        // Without the platform coupon: 595.50 + 22 postage − 10 points − 200 wallet = 407.50;
        // using the 满300减15 coupon gives 392.50.
        assertEquals("￥407.50", due());
        tap(screen.getWindow().getDecorView(), R.id.ll_coupons);
        tap(((ListView) popup().findViewById(R.id.lv_list)).getChildAt(1), R.id.tv_receive);
        assertNull(popup());
        assertEquals("已减15元", platformCoupon());
        assertEquals("￥392.50", due());
    }

    @Test
    public void theLargestPlatformCouponTheGoodsReachIsAppliedFirst() {
        Map<String, String> map = new HashMap<>();
        map.put("couponid", "C902");   // 平台满1000享95折 beside the 满300减15 held
        // Saves the 95折 coupon first and clears its reply, so that answers holds only the
        // settlement reply when open runs.
        new NetPresenter("test", handler).postRequest("coupon/save", map, BasisBean.class, 1, 2);
        Backend.await();
        answers.clear();
        open(MASKS.replace("15", "40"), "");   // 1000.00 of goods
        // 40 × 25.00 = 1000.00 reaches 满1000: 5% is 50.00, more than 15, so the discount coupon is
        // applied.
        assertEquals("已减50.00元", platformCoupon());
    }

    @Test
    public void submittingWithAnAmountDueOpensPayForTheNewOrderWithTheRemark() {
        open(MASKS, "");
        View remark = screen.findViewById(R.id.et_message);
        // Focus is given before the text is set, as when a user types into the field.
        remark.requestFocus();
        ((TextView) remark).setText("请周一送货");
        tap(screen.getWindow().getDecorView(), R.id.tv_submit);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("162.00", next.getStringExtra("needpay"));   // 375 - 15 + 12 postage - 10 points - 200 wallet
        // Submitting with an amount due finishes the screen and opens PayActivity.
        assertTrue(screen.isFinishing());
        Map<String, String> map = new HashMap<>();
        map.put("orderid", next.getStringExtra("ordernum"));
        new NetPresenter("test", handler).postRequest("order/detail", map,
                new TypeToken<BasisBean<OrderDatailsModel>>() {
                }.getType(), 1, 2);
        Backend.await();
        // Reads the new order back by the ordernum extra and checks that the remark was stored as
        // its note.
        assertEquals("请周一送货", ((BasisBean<OrderDatailsModel>) answers.get(0).obj).getData().note);
    }

    @Test
    public void expandingShowsOnEveryStoreAndARemarkStaysWithItsStoreTillErased() {
        open(DANSHEN + "," + DANSHEN.replace("1005", "1002") + "," + DANSHEN.replace("1005", "1006") + ","
                + MASKS + "," + MASKS.replace("2005", "2001") + "," + MASKS.replace("2005", "2003"), "");
        ListView stores = screen.findViewById(R.id.lv_list);
        remark(stores.getChildAt(0), "请周一送货");
        tap(stores.getChildAt(0), R.id.ll_all);   // every store's list opens: each row is drawn again
        // One store's expand also opens the second store's list, whose button now reads 收起清单.
        assertEquals("收起清单", text(stores.getChildAt(1), R.id.tv_open));
        assertEquals("请周一送货", text(stores.getChildAt(0), R.id.et_message));
        remark(stores.getChildAt(0), "");
        tap(stores.getChildAt(0), R.id.ll_all);
        // Tapping expand again redraws every row; the erased remark comes back empty, not as the
        // earlier text.
        assertEquals("", text(stores.getChildAt(0), R.id.et_message));   // the erased remark is not kept
    }

    private void remark(View store, String text) {
        // Focuses the field, sets the text, then moves focus to iv_goback, as a user leaving the
        // field would.
        store.findViewById(R.id.et_message).requestFocus();
        ((TextView) store.findViewById(R.id.et_message)).setText(text);
        screen.findViewById(R.id.iv_goback).requestFocus();
    }

    /** Submits the goods; the order list opened at 待付款 after the new order went through the pay screen's 对公转账. */
    private ListView submitAndPayByTransfer(String goods) {
        open(goods, "");
        tap(screen.getWindow().getDecorView(), R.id.tv_submit);
        // PayActivity is built from the intent that submit started, so it receives the new order's
        // extras.
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        settle();
        tap(pay.getWindow().getDecorView(), R.id.rl_public_pay);
        tap(pay.getWindow().getDecorView(), R.id.tv_to_pay);
        // The order list is opened at index 0, the tab the other asserts treat as unpaid orders.
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class, new Intent().putExtra("index", 0)).setup().get();
        settle();
        return list.findViewById(R.id.lv_list);
    }

    @Test
    public void aNewOrderPaidByTransferOffersItsVoucherUploadInTheList() {
        View row = submitAndPayByTransfer(MASKS).getChildAt(0);
        // An order paid by transfer shows the button for uploading a payment voucher.
        assertTrue(row.findViewById(R.id.tv_screenshots).isShown());
    }

    @Test
    public void theChildOrdersOfAnUnpaidCombinedOrderOfferNoPaymentOfTheirOwn() {
        View row = submitAndPayByTransfer(DANSHEN + "," + MASKS).getChildAt(0);
        // The combined order for both stores shows its own pay button in the list.
        assertTrue(row.findViewById(R.id.tv_topay).isShown());
        row.findViewById(R.id.ll_item).performClick();
        ChildOrderActivity children = Robolectric.buildActivity(ChildOrderActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        settle();
        View child = ((ListView) children.findViewById(R.id.lv_goods)).getChildAt(0);
        // None of a child order's own action buttons is shown, so payment goes only through the
        // combined order.
        assertFalse(child.findViewById(R.id.tv_cancel).isShown() || child.findViewById(R.id.tv_topay).isShown()
                || child.findViewById(R.id.tv_screenshots).isShown());
    }

    @Test
    public void fewPointsKeepTheirSwitchOffAndAWalletThatCoversAllLeadsToTheOrders() throws Exception {
        // Edits the seed user in memory and writes it to a temp file, so this test runs with a
        // wallet of 1000 and 100 points.
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject user = data.getAsJsonArray("users").get(0).getAsJsonObject();
        user.addProperty("money", 1000);
        user.addProperty("credit", 100);   // not above the low limit 100
        Path file = Files.createTempFile("pharmacy", ".json");
        Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
        Backend.start(file.toString());
        Backend.login();
        open(MASKS, "");
        SwitchButton points = screen.findViewById(R.id.switch_integral);
        // With points at 100, the switch is disabled and left off.
        assertFalse(points.isEnabled() || points.isChecked());
        assertEquals("￥372.00", text(screen.getWindow().getDecorView(), R.id.tv_walletprice));
        // The wallet pays 375 − 15 + 12 postage = 372.00, so nothing is due.
        assertEquals("￥0.00", due());
        tap(screen.getWindow().getDecorView(), R.id.tv_submit);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), next.getComponent().getClassName());
        // With nothing due, submit skips the pay screen and opens the order list at index 1.
        assertEquals(1, next.getIntExtra("index", 0));
    }
}
