/*
 * Robolectric tests of the cart tab in MainActivity: grouping by store, picking and totals,
 * quantity rules, deleting, store coupons and settlement, all checked against a seeded server.
 * openCart builds a new MainActivity, chooses the fourth menu entry and keeps the cart fragment's
 * view in cart; store and goods index the outer store list and each store's inner goods list.
 * Every action goes through tap, which clicks and then settles: it awaits Backend and idles the
 * main looper by 100 ms, so reloaded rows are read after they are drawn. Each test starts Backend
 * itself and logs in only when it needs a session, and one test restarts it on an edited copy of
 * the data.
 */
package com.yx.Pharmacy;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.yx.Pharmacy.activity.ConfirmOrderActivity;
import com.yx.Pharmacy.activity.LoginActivity;
import com.yx.Pharmacy.activity.MainActivity;
import com.yx.Pharmacy.fragment.ShoppingCartFragment;
import com.yx.Pharmacy.model.CartSettlementModel;
import com.yx.Pharmacy.model.MyShopModel;
import com.yx.Pharmacy.base.StoreManage;
import com.yx.Pharmacy.util.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J18–J23 on the cart tab (seed: 华东 1001×2 @9.90, 1005×3 @24.50; 国药 2005×10 @25.00; 失效 1004). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class CartTest {

    /**
     * Replaced on every openCart call, so a test may reopen the cart after changing the login or
     * store state.
     */
    private MainActivity main;
    /**
     * Root view of the cart fragment; every lookup in the tests starts here or from a row inside
     * it.
     */
    private View cart;

    @Before
    public void setUp() {
        // Only the server is started here; tests that need a session call Backend.login
        // themselves, and the logged-out test relies on not doing so.
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    private void openCart() {
        // A fresh activity each time means the cart reloads with whatever token and store are set
        // at that point.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.rl_menu4).performClick();
        settle();
        // The last ShoppingCartFragment found wins; if none is attached, cart keeps the view from
        // an earlier call.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShoppingCartFragment) {
                cart = f.getView();
            }
        }
    }

    private static void settle() {
        Backend.await();
        // 100 ms of main-looper time lets posted UI updates after a reload run before the next
        // lookup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private View store(int n) {
        // Row n of the outer list: one store, with the invalid-goods group as the last row.
        return ((ListView) cart.findViewById(R.id.lv_product)).getChildAt(n);
    }

    private View goods(int store, int n) {
        // Both levels use the id lv_product; searching from the store row finds the inner list,
        // because the outer list is not inside that row.
        return ((ListView) store(store).findViewById(R.id.lv_product)).getChildAt(n);
    }

    private static void tap(View in, int id) {
        in.findViewById(id).performClick();
        settle();
    }

    private static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    private String total() {
        return text(cart, R.id.tv_totalprice);
    }

    private static View popup() {
        PopupWindow p = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Null when no popup has been opened or the latest one was dismissed, so a test can assert
        // that a popup closed.
        return p != null && p.isShowing() ? p.getContentView() : null;
    }

    @Test
    public void theCartListsEachStoreWithItsGoodsAndCouponLabelThenTheInvalidGroup() {
        Backend.login();
        openCart();
        assertEquals("华东医药供应链", text(store(0), R.id.tv_store));
        // The seed gives the first store two usable coupons and the second none.
        assertEquals("2张可用", text(store(0), R.id.tv_coupons));
        assertEquals("复方丹参滴丸", text(goods(0, 1), R.id.tv_name));
        assertEquals("￥24.50", text(goods(0, 1), R.id.tv_price1));
        assertEquals("3", text(goods(0, 1), R.id.tv_num));
        // Row 0 of the first store is 1001 at its flash-sale price, hence the per-person limit
        // label; row 1 is 1005 at 24.50 × 3.
        assertEquals("秒杀商品每人限购", text(goods(0, 0), R.id.tv_con2));
        assertEquals("无可用", text(store(1), R.id.tv_coupons));
        assertEquals("失效商品", text(store(2), R.id.tv_store));
        assertEquals("蒙脱石散", text(goods(2, 0), R.id.tv_name));
        // The invalid group lists 1004 with its failure mark shown.
        assertEquals(View.VISIBLE, goods(2, 0).findViewById(R.id.iv_failure).getVisibility());
        assertEquals(View.VISIBLE, cart.findViewById(R.id.tv_edit).getVisibility());
    }

    @Test
    public void loggedOutAsksToLogInNoPharmacyAsksForOneAndAnEmptyCartLeadsHome() {
        openCart();
        // With no session the reload button reads 去登录 and the settlement bar is hidden; tapping it
        // starts LoginActivity.
        assertEquals("去登录", text(cart, R.id.tv_loadinglayout_reload));
        assertEquals(View.GONE, cart.findViewById(R.id.rl_btn).getVisibility());
        tap(cart, R.id.tv_loadinglayout_reload);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Writes a token straight to the preferences instead of logging in, so a session exists
        // but no store has been chosen.
        SPUtil.setParam(main, "key_token", "tk13800000000");
        openCart();
        assertEquals("选择门店", text(cart, R.id.tv_loadinglayout_reload));
        // Clears the dialogs recorded so far, so getLatestDialog returns the store picker this tap
        // opens.
        ShadowDialog.reset();
        tap(cart, R.id.tv_loadinglayout_reload);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.lv_store).isShown());

        MyShopModel other = new MyShopModel();
        other.itemid = "P880012";
        // Choosing store P880012, whose cart is empty, leads to the empty state; its reload button
        // then switches MainActivity back to tab index 0.
        StoreManage.newInstance().setStore(other);
        openCart();
        assertEquals("什么都没有~", text(cart, R.id.tv_loadinglayout_state));
        tap(cart, R.id.tv_loadinglayout_reload);
        assertEquals(0, main.lastindex);
    }

    @Test
    public void pickingGoodsAStoreOrAllSetsTheTotalsButInvalidGoodsStayUnpicked() {
        Backend.login();
        openCart();
        tap(goods(0, 1), R.id.iv_allpick);
        // Only 1005 is picked: 3 × 24.50 = 73.5, shown both in the store's subtotal and in the
        // cart total.
        assertEquals("合计金额(元)：73.5", text(store(0).findViewById(R.id.rl_zje), R.id.tv_price2));
        assertEquals("合计: ¥73.5", total());
        tap(store(1), R.id.iv_allpick);
        // Picking the second store adds 2005, 10 × 25.00 = 250, giving 73.5 + 250 = 323.5.
        assertEquals("合计: ¥323.5", total());
        tap(goods(2, 0), R.id.iv_allpick);
        tap(store(2), R.id.iv_allpick);
        // Neither the invalid row nor the invalid group can be picked, so the total stays 323.5.
        assertEquals("合计: ¥323.5", total());
        tap(cart, R.id.ll_allpick);
        // Select-all also picks 1001, 2 × 9.90 = 19.8, giving 343.3; a second tap clears every
        // pick back to 0.0.
        assertEquals("合计: ¥343.3", total());
        tap(cart, R.id.ll_allpick);
        assertEquals("合计: ¥0.0", total());
    }

    @Test
    public void plusReloadsTheListAndASavedCouponIsTakenOnceItsLimitIsReached() {
        Backend.login();
        openCart();
        tap(store(0), R.id.iv_allpick);
        tap(goods(0, 1), R.id.iv_add);
        // At 4 × 24.50 = 98 the normal-price goods are under 100, so the store still only shows
        // its available-coupon count.
        assertEquals("4", text(goods(0, 1), R.id.tv_num));
        assertEquals("2张可用", text(store(0), R.id.tv_coupons));
        tap(goods(0, 1), R.id.iv_add);
        assertEquals("5", text(goods(0, 1), R.id.tv_num));
        assertEquals("已优惠10.00元", text(store(0), R.id.tv_coupons));
        // At 5 the normal-price goods reach 122.5, a saved 满100减10 coupon is applied, and the
        // total is 19.8 + 122.5 − 10 = 132.3.
        assertEquals("合计: ¥132.3", total());
    }

    @Test
    public void quantityChecksStopBadCountsAndOneChangeAtATimeIsSent() {
        Backend.login();
        openCart();
        View mask = goods(1, 0);   // 2005: minimum 5, step 5, maximum 500, count 10
        mask.findViewById(R.id.iv_add).performClick();
        mask.findViewById(R.id.iv_reduce).performClick();   // dropped: the first change is still in flight
        // A single settle after both clicks: only the first change was sent, so 10 + 5 = 15.
        settle();
        assertEquals("15", text(goods(1, 0), R.id.tv_num));
        tap(goods(1, 0), R.id.iv_reduce);
        tap(goods(1, 0), R.id.iv_reduce);
        tap(goods(1, 0), R.id.iv_reduce);
        assertEquals("不能小于最小数量", ShadowToast.getTextOfLatestToast());
        // Three reduces step 15 → 10 → 5 and then stop at the minimum with a toast, leaving 5.
        assertEquals("5", text(goods(1, 0), R.id.tv_num));

        // Kept before the keypad opens, because this view shows the keypad input while the popup
        // is up and is read directly below.
        TextView num = goods(1, 0).findViewById(R.id.tv_num);
        tap(goods(1, 0), R.id.tv_num);
        View keys = popup();
        tap(keys, R.id.ll_deleteall);
        tap(keys, R.id.ll_num0);
        tap(keys, R.id.ll_determine);
        // Entering just 0 is refused as an empty count.
        assertEquals("数量不能为空", ShadowToast.getTextOfLatestToast());
        for (int key : new int[]{R.id.ll_deleteall, R.id.ll_num7, R.id.ll_determine}) tap(keys, key);
        assertEquals("输入数量必须是递增量的倍数", ShadowToast.getTextOfLatestToast());
        // 7 is not a multiple of the step 5, so it is refused and the field is put back to 5.
        assertEquals("5", num.getText().toString());
        for (int key : new int[]{R.id.ll_deleteall, R.id.ll_num1, R.id.ll_num0, R.id.ll_num0, R.id.ll_num0}) tap(keys, key);
        tap(keys, R.id.ll_determine);
        assertEquals("不能大于最大数量", ShadowToast.getTextOfLatestToast());
        // 1000 is over the maximum of 500; the toast appears and the field shows 500.
        assertEquals("500", num.getText().toString());
        for (int i = 0; i < 4; i++) tap(keys, R.id.ll_num5);
        // The keypad keeps appending digits while open, so four more 5s give 500555 without any
        // check.
        assertEquals("500555", num.getText().toString());
        for (int key : new int[]{R.id.ll_deleteall, R.id.ll_num2, R.id.ll_num0, R.id.ll_determine}) tap(keys, key);
        assertNull(popup());
        // 20 is accepted: the popup closes and the row shows 20.
        assertEquals("20", text(goods(1, 0), R.id.tv_num));
        tap(goods(0, 0), R.id.tv_num);   // 1001 at its flash-sale price: at most 10
        for (int key : new int[]{R.id.ll_deleteall, R.id.ll_num1, R.id.ll_num0, R.id.ll_determine}) tap(popup(), key);
        tap(goods(0, 0), R.id.iv_add);
        assertEquals("不能超过最大数量", ShadowToast.getTextOfLatestToast());
        // After 1001 is set to 10 by keypad, iv_add is refused with a toast and the count stays at
        // 10.
        assertEquals("10", text(goods(0, 0), R.id.tv_num));
    }

    @Test
    public void deletingAsksFirstAndEachConfirmDeletesWhatIsPickedThen() {
        Backend.login();
        openCart();
        tap(cart, R.id.tv_edit);
        tap(cart, R.id.tv_delete);
        // In edit mode, delete with nothing picked only shows a toast.
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 2; i++) {
            // goods(0, 0) is read afresh in each pass because the list reloads after a delete:
            // first 1001, then 1005.
            tap(goods(0, 0), R.id.iv_allpick);
            tap(cart, R.id.tv_delete);
            Dialog ask = ShadowDialog.getLatestDialog();
            assertEquals("确定删除吗？", text(ask.getWindow().getDecorView(), R.id.tv_comdialog_content));
            tap(ask.getWindow().getDecorView(), R.id.tv_comdialog_ok);
            assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        }
        // Both of the first store's goods are gone, so 国药控股江苏 has moved up to the first row.
        assertEquals("国药控股江苏", text(store(0), R.id.tv_store));
    }

    @Test
    public void swipeDeleteAndClearingTheInvalidGroupDeleteAtOnce() {
        Backend.login();
        openCart();
        tap(goods(1, 0), R.id.tv_del);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The swipe delete takes effect at once: no shown dialog carries the confirm-dialog text.
        for (Dialog d : ShadowDialog.getShownDialogs()) assertNull(d.findViewById(R.id.tv_comdialog_content));
        assertEquals("失效商品", text(store(1), R.id.tv_store));
        tap(store(1), R.id.ll_remove);
        // Clearing the invalid group leaves only the 国药 store, one row in the outer list.
        assertEquals(1, ((ListView) cart.findViewById(R.id.lv_product)).getCount());
    }

    @Test
    public void storeCouponsCanBeTakenUsedOrSwitchedOff() {
        Backend.login();
        openCart();
        tap(store(1), R.id.ll_coupons);
        // Nothing in the second store is picked, so its coupon entry opens no popup.
        assertNull(popup());
        tap(store(0), R.id.iv_allpick);
        tap(goods(0, 1), R.id.iv_add);
        tap(goods(0, 1), R.id.iv_add);   // 华东 normal-price goods 122.5: 满100减10 usable
        tap(store(0), R.id.ll_coupons);
        ListView coupons = popup().findViewById(R.id.lv_list);
        assertEquals("领券", text(coupons.getChildAt(0), R.id.tv_receive));
        tap(coupons.getChildAt(0), R.id.tv_receive);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // After taking the coupon its button hides, because the 满500 limit is not reached by
        // 122.5.
        assertEquals(View.GONE, coupons.getChildAt(0).findViewById(R.id.tv_receive).getVisibility());   // 满500: not reached
        tap(popup(), R.id.tv_no);
        assertNull(popup());
        assertEquals("不使用优惠券", text(store(0), R.id.tv_coupons));
        // With no coupon the total is 19.8 + 122.5 = 142.3; using the second coupon takes off 10,
        // giving 132.3.
        assertEquals("合计: ¥142.3", total());
        tap(store(0), R.id.ll_coupons);
        coupons = popup().findViewById(R.id.lv_list);
        assertEquals("使用", text(coupons.getChildAt(1), R.id.tv_receive));
        tap(coupons.getChildAt(1), R.id.tv_receive);
        assertNull(popup());
        assertEquals("已优惠10.00元", text(store(0), R.id.tv_coupons));
        assertEquals("合计: ¥132.3", total());
    }

    @Test
    public void theHighestReachedLimitIsTakenAndSwitchingOffOneStoreLeavesTheOthers() throws Exception {
        // Builds an edited copy of the seed in a temp file, so this test's coupon limits differ
        // while the shared data file is left as it is.
        Path data = Files.createTempFile("cart", ".json");
        Files.write(data, new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8)
                .replace("\"couponlimit\": \"500\"", "\"couponlimit\": \"50\"")   // 华东: 满100减10 and 满50享9折, both taken
                .replace("\"couponid\": \"C903\"", "\"couponid\": \"C102\"")
                .replace("\"couponid\": \"C201\", \"state\": \"2\"", "\"couponid\": \"C201\", \"state\": \"1\"")   // 国药: 满200减20 taken
                .getBytes(StandardCharsets.UTF_8));
        // Restarts Backend on the edited copy, after the start done in setUp, before logging in.
        Backend.start(data.toString());
        Backend.login();
        openCart();
        tap(cart, R.id.ll_allpick);
        tap(goods(0, 1), R.id.iv_add);
        tap(goods(0, 1), R.id.iv_add);   // 华东 normal-price goods 122.5
        assertEquals("已优惠10.00元", text(store(0), R.id.tv_coupons));
        // 华东 takes its 10.00 off and 国药, at 250, reaches 满200 for 20.00 off.
        assertEquals("已优惠20.00元", text(store(1), R.id.tv_coupons));
        tap(store(0), R.id.ll_coupons);
        tap(popup(), R.id.tv_no);
        assertEquals("不使用优惠券", text(store(0), R.id.tv_coupons));
        // Switching off coupons for 华东 leaves 国药's discount in place.
        assertEquals("已优惠20.00元", text(store(1), R.id.tv_coupons));
    }

    @Test
    public void goodsPickedWithoutTheirStoreStayPickedWhenTheListReloads() {
        Backend.login();
        openCart();
        tap(goods(0, 1), R.id.iv_allpick);
        tap(goods(0, 1), R.id.iv_add);
        // Only 1005 was picked, without its store; after the reload it is still picked: 4 × 24.50
        // = 98.0.
        assertEquals("合计: ¥98.0", total());
    }

    @Test
    public void settlingNeedsPickedGoodsTellsWhichStoresAreShortElseOpensTheOrder() {
        Backend.login();
        openCart();
        tap(cart, R.id.tv_settlement);
        // Settling with nothing picked is refused with a toast.
        assertEquals("请选择结算商品", ShadowToast.getTextOfLatestToast());
        tap(cart, R.id.ll_allpick);
        tap(cart, R.id.tv_settlement);
        Dialog prompt = ShadowDialog.getLatestDialog();
        ListView shops = prompt.findViewById(R.id.lv_list);
        assertEquals("华东医药供应链", text(shops.getChildAt(0), R.id.tv_conpany));
        // 华东's picked goods total 19.8 + 73.5 = 93.3 and it is 106.70 short, so its minimum is
        // 200; 国药 at 250 is 50.00 short of 300.
        assertEquals("106.70", text(shops.getChildAt(0), R.id.tv_needaddprice));
        assertEquals("50.00", text(shops.getChildAt(1), R.id.tv_needaddprice));
        tap(prompt.getWindow().getDecorView(), R.id.tv_determine);
        // The confirm button only closes the prompt.
        assertFalse(prompt.isShowing());
        // Select-all toggles, so this tap unpicks everything before 2005 is raised to 15 and only
        // that store is picked.
        tap(cart, R.id.ll_allpick);
        tap(goods(1, 0), R.id.iv_add);
        tap(store(1), R.id.iv_allpick);
        tap(cart, R.id.tv_settlement);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        // 15 × 25.00 = 375.00 reaches the minimum, so ConfirmOrderActivity opens with the
        // settlement model in the data extra.
        assertEquals("375.00", ((CartSettlementModel) next.getSerializableExtra("data")).sumPrice);
    }
}
