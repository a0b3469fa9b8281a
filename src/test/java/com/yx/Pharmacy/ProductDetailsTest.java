/*
 * Exercises the product details screen against the test backend. It covers banner paging, the
 * flash-sale price, countdown and progress, coupons and their popup, and the stock-driven buy
 * button. It also covers the collection icon, the off-shelf state and the more menu. open() builds
 * the screen for an item and store id and settles, and settle() waits on the backend and advances
 * the main looper 100 ms. tap() and text() act on the current screen, popup() gives the latest
 * popup's content only while it shows, and started() pops the next intent the screen started.
 */
package com.yx.Pharmacy;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.yx.Pharmacy.activity.BiddingActivity;
import com.yx.Pharmacy.activity.LoginActivity;
import com.yx.Pharmacy.activity.MessageClassifyActivity;
import com.yx.Pharmacy.activity.MyCollectionActivity;
import com.yx.Pharmacy.activity.ProductDatailsActivity;
import com.yx.Pharmacy.activity.SearchActivity;
import com.yx.Pharmacy.base.StoreManage;
import com.yx.Pharmacy.model.MyShopModel;
import com.yx.Pharmacy.model.ProductDatailsModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J36–J39 on ProductDatailsActivity (seed: 1001 flash sale of 华东, collected; 3003 of 九州通 with coupon C301 满50减5). */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailsTest {

    private ProductDatailsActivity details;

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    private void open(String itemid, String storeid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDatailsActivity.class)
                .putExtra("itemid", itemid).putExtra("storeid", storeid);
        // Each call replaces details, so later helpers act on the newest screen only.
        details = Robolectric.buildActivity(ProductDatailsActivity.class, intent).setup().get();
        settle();
    }

    private static void settle() {
        Backend.await();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private void tap(int id) {
        details.findViewById(id).performClick();
        settle();
    }

    private String text(int id) {
        return ((TextView) details.findViewById(id)).getText().toString();
    }

    private static View popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Null once the popup is dismissed, which is how tests check that it closed.
        return p.isShowing() ? p.getContentView() : null;
    }

    private String started() {
        // Reads from the details activity's own queue of started intents.
        return shadowOf(details).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aFlashSaleProductShowsItsPagesTickingCountdownProgressCouponsAndStoreAndAStoreChangeClosesIt() throws InterruptedException {
        open("1001", "101");
        // The page label counts from one: with three pictures, item index 2 shows 3/3.
        assertEquals("1/3", text(R.id.tv_page));
        ((ViewPager) details.findViewById(R.id.vp_banner)).setCurrentItem(2);
        assertEquals("3/3", text(R.id.tv_page));
        assertEquals(View.VISIBLE, details.findViewById(R.id.rl_snapup).getVisibility());
        assertEquals("9.90", text(R.id.tv_price1));
        assertEquals("已抢 31%", text(R.id.tv_percentage));
        String countdown = text(R.id.tv_countdown);
        assertTrue(countdown.startsWith("距结束 "));
        // Sleeps past one real second and then advances the looper one second, so the countdown
        // must have changed whichever clock it reads.
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotEquals(countdown, text(R.id.tv_countdown));
        assertEquals("满100减10", ((TextView) ((android.view.ViewGroup) details.findViewById(R.id.ll_label)).getChildAt(0)).getText().toString());
        assertEquals(2, ((ListView) details.findViewById(R.id.lv_promotion)).getAdapter().getCount());
        assertEquals("满300元包邮，不满收取运费10元", text(R.id.tv_instructions));
        assertEquals("商品数量:6", text(R.id.tv_storenumber));
        assertEquals("有货", text(R.id.tv_instock));
        assertEquals("加入购物车", text(R.id.tv_buy));
        // Setting any new current store closes the open details screen.
        StoreManage.newInstance().setStore(new MyShopModel());
        assertTrue(details.isFinishing());
    }

    @Test
    public void theCountdownStopsWhenThePageIsLeft() throws InterruptedException {
        // The controller is kept so the screen can be taken through pause, stop and destroy.
        ActivityController<ProductDatailsActivity> page = Robolectric.buildActivity(ProductDatailsActivity.class,
                new Intent().putExtra("itemid", "1001").putExtra("storeid", "101")).setup();
        details = page.get();
        settle();
        String countdown = text(R.id.tv_countdown);
        // After destroy, the same sleep and looper advance must leave the countdown text
        // unchanged.
        page.pause().stop().destroy();
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(countdown, text(R.id.tv_countdown));
    }

    @Test
    public void aProductWithoutPicturesStillOpensTheAddToCartPopup() throws Exception {
        Backend.login();
        open("1003", "101");
        // Reflection empties the loaded model's picture list after loading, so the buy tap runs
        // with no pictures.
        Field data = ProductDatailsActivity.class.getDeclaredField("data");
        data.setAccessible(true);
        ((ProductDatailsModel) data.get(details)).pics = new ArrayList<>(); // the detail came with no pictures
        tap(R.id.tv_buy);
        // The popup still opens, with the product name filled in.
        assertEquals("阿莫西林胶囊", ((TextView) popup().findViewById(R.id.tv_productname)).getText().toString());
    }

    /** The page's global layout listeners (the view tree keeps them in a private list). */
    private int layoutListeners() throws Exception {
        // Reads the view tree observer's private listener field and calls size() on the collection
        // it holds, through reflection.
        Field field = ViewTreeObserver.class.getDeclaredField("mOnGlobalLayoutListeners");
        field.setAccessible(true);
        Object listeners = field.get(details.findViewById(android.R.id.content).getViewTreeObserver());
        Method size = listeners.getClass().getDeclaredMethod("size");
        size.setAccessible(true);
        return (int) size.invoke(listeners);
    }

    @Test
    public void aClosedAddToCartPopupNoLongerWatchesThePage() throws Exception {
        Backend.login();
        open("1003", "101");
        tap(R.id.tv_buy);
        // Listener count while the popup is open. Closing must remove exactly one listener.
        int open = layoutListeners();
        popup().findViewById(R.id.iv_close).performClick();
        assertEquals(open - 1, layoutListeners());
    }

    @Test
    public void stockAndActivityDecideThePriceRowAndTheBuyButton() {
        open("1003", "101");
        assertEquals(View.VISIBLE, details.findViewById(R.id.rl_ordinary).getVisibility());
        // An ordinary product with stock shows the ordinary price row.
        assertEquals("￥8.60", text(R.id.tv_ordinaryprice1));
        open("1004", "101");
        assertEquals("无货", text(R.id.tv_instock));
        // With no stock, the buy button reads sold out and is disabled.
        assertEquals("已售罄", text(R.id.tv_buy));
        assertFalse(details.findViewById(R.id.tv_buy).isEnabled());
        open("2003", "102");
        assertEquals("未开始", text(R.id.tv_buy));
        // An activity not yet started shows a not-started button and a countdown to its start.
        assertTrue(text(R.id.tv_countdown).startsWith("距开始"));
    }

    @Test
    public void aProductTheServerLacksShowsItIsOffTheShelfAndItsButtonClosesThePage() {
        open("9999", "101");
        // An item the server lacks shows the off-shelf state and hides the more button.
        assertEquals("商品已下架", text(R.id.tv_loadinglayout_state));
        assertEquals(View.GONE, details.findViewById(R.id.iv_more).getVisibility());
        // On this state, the reload button closes the page instead of reloading.
        tap(R.id.tv_loadinglayout_reload);
        assertTrue(details.isFinishing());
    }

    @Test
    public void theCollectIconFollowsTheServer() {
        Backend.login();
        open("1001", "101");
        ImageView icon = details.findViewById(R.id.iv_collection);
        // getCreatedFromResId tells which drawable resource the icon was set from, one for each
        // collection state.
        assertEquals(R.drawable.scantmbj, shadowOf(icon.getDrawable()).getCreatedFromResId());
        tap(R.id.iv_collection);
        assertEquals(R.drawable.xqyscan, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // Reopening reads the collected state back from the server, so the first tap was saved.
        open("1001", "101");
        icon = details.findViewById(R.id.iv_collection);
        assertEquals(R.drawable.xqyscan, shadowOf(icon.getDrawable()).getCreatedFromResId());
        tap(R.id.iv_collection);
        assertEquals(R.drawable.scantmbj, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    private View couponRow(int n) {
        ListView rows = popup().findViewById(R.id.lv_list);
        // Binds a fresh row view on each call, so every read reflects the adapter's current data.
        return rows.getAdapter().getView(n, null, rows);
    }

    @Test
    public void takingACouponTurnsItsRowToUseWhichThenOnlyClosesThePopup() {
        Backend.login();
        open("3003", "103");
        tap(R.id.ll_coupons);
        assertEquals("领券", ((TextView) couponRow(0).findViewById(R.id.tv_receive)).getText().toString());
        // Taking the coupon makes a request. The row then reads use and stays visible.
        couponRow(0).findViewById(R.id.tv_receive).performClick();
        settle();
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        TextView receive = couponRow(0).findViewById(R.id.tv_receive);
        assertEquals("使用", receive.getText().toString());
        assertEquals(View.VISIBLE, receive.getVisibility());
        // Tapping use only dismisses the popup.
        receive.performClick();
        settle();
        assertEquals(null, popup());
    }

    @Test
    public void couponsAskForALoginAndASavedOneAboveThePriceIsGreyedWithoutAButton() {
        open("1001", "101");
        tap(R.id.ll_coupons);
        // Without a login, the coupon entry starts the login screen instead of showing the popup.
        assertEquals(LoginActivity.class.getName(), started());
        Backend.login();
        open("1001", "101");
        tap(R.id.ll_coupons);
        TextView saved = couponRow(0).findViewById(R.id.tv_receive);
        assertEquals("使用", saved.getText().toString());
        // A coupon already saved but above the product's price shows use, with the button hidden.
        assertEquals(View.GONE, saved.getVisibility());
    }

    private void menu(int item) {
        // Each menu use opens the more popup again, because picking an item closes it.
        tap(R.id.iv_more);
        popup().findViewById(item).performClick();
        settle();
    }

    @Test
    public void theMoreMenuOpensMessagesSearchCollectionBiddingAndHomeAskingForALoginFirst() {
        open("1001", "101");
        menu(R.id.ll_menu1);
        // The first menu item asks for a login first. After logging in, the same item opens
        // messages.
        assertEquals(LoginActivity.class.getName(), started());
        Backend.login();
        menu(R.id.ll_menu1);
        assertEquals(MessageClassifyActivity.class.getName(), started());
        menu(R.id.ll_menu3);
        assertEquals(SearchActivity.class.getName(), started());
        menu(R.id.ll_menu4);
        assertEquals(MyCollectionActivity.class.getName(), started());
        menu(R.id.ll_menu6);
        assertEquals(BiddingActivity.class.getName(), started());
        menu(R.id.ll_menu2);
        // The home item ends with the details screen finishing.
        assertTrue(details.isFinishing());
    }
}
