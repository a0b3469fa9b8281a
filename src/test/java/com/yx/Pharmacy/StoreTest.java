/*
 * Opens the flash-sale list, the list of all stores, the hot-activities list and a store's page
 * with its home, products and qualification tabs, then checks rows, reused rows, paging,
 * pull-to-refresh and the screens each tap starts. setUp starts Backend, logs in and counts every
 * request queued on the app's Volley queue in sent. Several tests compare that count before and
 * after a pull or tap to prove that exactly one request or none was sent. open, tap and pull call
 * settle, which waits on Backend and runs 500 ms of main looper time, so delayed work has run
 * before the assertions.
 */
package com.yx.Pharmacy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yx.Pharmacy.activity.HotPreferentialActivity;
import com.yx.Pharmacy.activity.MessageListActivity;
import com.yx.Pharmacy.activity.ProductDatailsActivity;
import com.yx.Pharmacy.activity.ProductListActivity;
import com.yx.Pharmacy.activity.SearchActivity;
import com.yx.Pharmacy.activity.SnapUpActivity;
import com.yx.Pharmacy.activity.StoreActivity;
import com.yx.Pharmacy.activity.StoreListActivity;
import com.yx.Pharmacy.fragment.StoreProductFragment;
import com.yx.Pharmacy.fragment.StoreQualificationFragment;
import com.yx.Pharmacy.model.ActivityProductModel;
import com.yx.Pharmacy.model.HotActivityModel;
import com.yx.Pharmacy.model.ProductModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J40–J48: flash-sale list, all stores, hot activities and a store's page (seed store 101 华东医药供应链). */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    /**
     * Requests queued since setUp, across every activity opened in the test.
     */
    private final AtomicInteger sent = new AtomicInteger();

    @Before
    public void setUp() {
        Backend.start();
        Backend.login();
        MyApplication.getHttpQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                sent.incrementAndGet();
            }
        });
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /**
     * extras are key/value pairs in order, for example ("storeid", "101"). An odd count throws
     * ArrayIndexOutOfBoundsException.
     */
    private static <T extends Activity> T open(Class<T> cls, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    private static void settle() {
        Backend.await();
        // The 500 ms of looper time lets posted and delayed work, such as the end of a refresh,
        // run after the responses.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        settle();
    }

    private static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String started(Activity a) {
        // Takes, and so consumes, the next started intent. If nothing was started it is null and
        // this throws.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /** Row n of the list with the given id, built by its adapter. */
    private static View row(Activity a, int list, int n) {
        AdapterView<?> view = a.findViewById(list);
        // Builds a fresh row with no view to reuse, so rows off the screen, or not yet laid out,
        // can be checked too.
        return view.getAdapter().getView(n, null, view);
    }

    private static int count(Activity a, int list) {
        Adapter adapter = ((AdapterView<?>) a.findViewById(list)).getAdapter();
        // 0 while the list has no adapter yet.
        return adapter == null ? 0 : adapter.getCount();
    }

    /** A finger drag on the page's pull layout: dy > 0 pulls down (refresh), dy < 0 pulls up (load more). */
    private static void pull(Activity a, float dy) {
        ViewGroup layout = a.findViewById(R.id.refresh_view);
        View content = layout.getChildAt(0);
        if (content instanceof AbsListView) {
            AbsListView list = (AbsListView) content;
            // A list is first reset to the top. For a pull up it is then scrolled 500 px at a
            // time, at most 50 times, until it cannot scroll further, so the gesture starts at the
            // end.
            list.setSelection(0);
            settle();
            for (int i = 0; dy < 0 && i < 50 && list.canScrollList(1); i++) {
                list.scrollListBy(500);
            }
        } else {
            // Other content is scrolled to the bottom for a pull up or the top for a pull down,
            // 100000 being larger than any page here.
            content.scrollTo(0, dy < 0 ? 100000 : 0);
        }
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // Down at y = 600, then move and up at 600 + dy, all with the same timestamp. For
            // example, dy = -1000 drags to y = -400.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10, action == MotionEvent.ACTION_DOWN ? 600 : 600 + dy, 0));
        }
        settle();
    }

    @Test
    public void theFlashSaleListCountsDownDisablesBuyingBeforeTheStartAndLoadsMoreUntilNothingIsLeft() {
        SnapUpActivity snap = open(SnapUpActivity.class, "leveltype", "1");
        assertEquals("秒杀列表", text(snap, R.id.tv_title));
        // The seed holds three flash-sale items for this level type.
        assertEquals(3, count(snap, R.id.lv_list));
        View first = row(snap, R.id.lv_list, 0);
        assertEquals("连花清瘟胶囊", text(first, R.id.tv_goodsname));
        assertEquals("盒/0.35g*24粒", text(first, R.id.tv_details));
        assertEquals("31%", text(first, R.id.tv_percentage));
        assertEquals("距结束：", text(first, R.id.tv_time_state));
        // The first item is running and can be bought. The third has not started, so its buy
        // button is disabled.
        assertTrue(first.findViewById(R.id.rl_tobuy).isEnabled());
        View later = row(snap, R.id.lv_list, 2);
        assertEquals("距开始：", text(later, R.id.tv_time_state));
        assertFalse(later.findViewById(R.id.rl_tobuy).isEnabled());
        AdapterView<?> list = snap.findViewById(R.id.lv_list);   // reused for an item without times or VIP price
        ProductModel item = (ProductModel) list.getAdapter().getItem(0);
        item.setStarttime("");
        item.setVipprice("0");
        // Passing the third row as the view to reuse checks that a recycled row resets its state.
        // With no start time the time bar is hidden and buying is enabled again.
        View reused = list.getAdapter().getView(0, later, list);
        assertEquals(View.GONE, reused.findViewById(R.id.ll_time_bg).getVisibility());
        assertTrue(reused.findViewById(R.id.rl_tobuy).isEnabled());
        assertSmoothAndStruck(reused);
        // The three items fit on one page, so a pull up only shows the no-more toast and adds no
        // rows.
        pull(snap, -1000);
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
        assertEquals(3, count(snap, R.id.lv_list));
        first.findViewById(R.id.rl_item).performClick();
        assertEquals(ProductDatailsActivity.class.getName(), started(snap));
        // Opened with a title and a levelid instead of a level type. The title is shown as given,
        // and that level has one item.
        snap = open(SnapUpActivity.class, "title", "明日秒杀", "levelid", "L202");
        assertEquals("明日秒杀", text(snap, R.id.tv_title));
        assertEquals(1, count(snap, R.id.lv_list));
    }

    private static void assertSmoothAndStruck(View row) {
        int flags = ((TextView) row.findViewById(R.id.tv_price2)).getPaintFlags();
        // Only the anti-alias and strike-through bits are compared; the paint's other flags may be
        // anything.
        assertEquals(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG, flags & (Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG));
    }

    @Test
    public void aFailedLoadMoreOfTheFlashSaleListAsksForTheSamePageAgain() throws Exception {
        // A copy of the seed file is edited, so the shared seed stays as it is for the other
        // tests.
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement p : data.getAsJsonArray("products")) {
            p.getAsJsonObject().addProperty("levelid", "L101");   // all 21 on flash sale: three pages
            p.getAsJsonObject().addProperty("activityPrice", "9.90");
        }
        Path file = Files.createTempFile("flash", ".json");
        Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
        Backend.start(file.toString());
        Backend.login();
        SnapUpActivity snap = open(SnapUpActivity.class, "leveltype", "1");
        // Ten rows per page, so the first page shows 10 of the 21 items.
        assertEquals(10, count(snap, R.id.lv_list));
        String api = System.getProperty("pharmacy.api");
        // Port 1 on the loopback address refuses the connection, so the load-more request fails.
        // The original API address is put back before the second pull.
        System.setProperty("pharmacy.api", "http://127.0.0.1:1/index.php/");   // the network fails
        pull(snap, -1000);
        System.setProperty("pharmacy.api", api);
        pull(snap, -1000);
        assertEquals(20, count(snap, R.id.lv_list));   // the failed page 2, not page 3
    }

    @Test
    public void allStoresListEveryStoreRefreshOnPullDownAndALoadMoreSendsNothingButLetsGo() {
        StoreListActivity stores = open(StoreListActivity.class);
        assertEquals("全部商家", text(stores, R.id.tv_title));
        assertEquals(4, count(stores, R.id.lv_list));
        View first = row(stores, R.id.lv_list, 0);
        assertEquals("华东医药供应链", text(first, R.id.tv_company));
        AdapterView<?> list = stores.findViewById(R.id.lv_list);   // a reused row shows only its new store's coupons
        // Row 0's view is reused for store 1, whose coupon container must hold exactly its own two
        // labels and none of the previous store's.
        ViewGroup coupons = (ViewGroup) list.getAdapter().getView(1, first, list).findViewById(R.id.ll_label1);
        assertEquals(2, coupons.getChildCount());
        assertEquals(" 满200减20 ", ((TextView) coupons.getChildAt(0)).getText().toString());
        int before = sent.get();
        pull(stores, -1000);
        // A pull up sends no request and must not leave the load-more footer visible.
        assertEquals(before, sent.get());
        assertNotEquals(View.VISIBLE, stores.findViewById(R.id.loadmore_view).getVisibility());
        pull(stores, 1000);
        // A pull down sends exactly one request, and the list still shows the same four stores.
        assertEquals(before + 1, sent.get());
        assertEquals(4, count(stores, R.id.lv_list));
    }

    @Test
    public void hotActivitiesShowEachStoresCarouselWhosePicturesAndStoreButtonOpenTheirPages() {
        HotPreferentialActivity hot = open(HotPreferentialActivity.class);
        assertEquals(3, count(hot, R.id.lv_list));
        View first = row(hot, R.id.lv_list, 0);
        assertEquals("华东医药供应链", text(first, R.id.tv_title));
        ViewPager carousel = first.findViewById(R.id.vp_advertising);
        // The first activity's carousel has 4 pages, and its index strip below has 2 items.
        assertEquals(4, carousel.getAdapter().getCount());
        assertEquals(2, ((RecyclerView) first.findViewById(R.id.rv_index)).getAdapter().getItemCount());
        // Builds carousel page 1 through the adapter; its picture opens the details of product
        // 1002.
        View page = (View) carousel.getAdapter().instantiateItem(carousel, 1);
        page.findViewById(R.id.iv_img).performClick();
        settle();
        Intent goods = shadowOf(hot).getNextStartedActivity();
        assertEquals(ProductDatailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("1002", goods.getStringExtra("itemid"));
        first.findViewById(R.id.tv_tostore).performClick();
        // The go-to-store button passes the activity's store id, 101, as the storeid extra.
        assertEquals("101", shadowOf(hot).getNextStartedActivity().getStringExtra("storeid"));
        AdapterView<?> list = hot.findViewById(R.id.lv_list);   // reused for an activity without pictures
        ((HotActivityModel) list.getAdapter().getItem(1)).picArr = null;
        // Reusing the first row for an activity without pictures leaves its carousel with no
        // adapter, so no pages from the first row remain.
        assertNull(((ViewPager) list.getAdapter().getView(1, first, list).findViewById(R.id.vp_advertising)).getAdapter());
    }

    @Test
    public void theStoreHeaderShowsTagsCouponsAndNoticesWhoseMoreOpensTheStoresMessagesAndAnEmptyStoreidCloses() {
        StoreActivity store = open(StoreActivity.class, "storeid", "101");
        assertEquals("华东医药供应链", text(store, R.id.tv_company));
        // Store 101 shows two tags and a notice row. Child 1 of ll_label3 is one of its discount
        // texts.
        assertEquals(2, ((ViewGroup) store.findViewById(R.id.ll_label)).getChildCount());
        assertEquals("满500享9折", ((TextView) ((ViewGroup) store.findViewById(R.id.ll_label3)).getChildAt(1)).getText().toString());
        assertEquals(View.VISIBLE, store.findViewById(R.id.rl_notice).getVisibility());
        tap(store, R.id.tv_more);
        Intent notices = shadowOf(store).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), notices.getComponent().getClassName());
        // "More" on the notices opens the message list filtered to type "9" for this store, with
        // the store-notice title.
        assertEquals("9", notices.getStringExtra("typeid"));
        assertEquals("101", notices.getStringExtra("storeid"));
        assertEquals("商家公告", notices.getStringExtra("title"));
        tap(store, R.id.ll_search);
        Intent search = shadowOf(store).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("101", search.getStringExtra("storeid"));
        store = open(StoreActivity.class, "storeid", "104");
        // Store 104 has no notices, so the notice row is gone.
        assertEquals(View.GONE, store.findViewById(R.id.rl_notice).getVisibility());
        // A store page opened with an empty storeid finishes itself right away.
        assertTrue(open(StoreActivity.class, "storeid", "").isFinishing());
    }

    @Test
    public void bannersTurnOnAfterATouchIsCancelled() throws Exception {
        StoreActivity store = open(StoreActivity.class, "storeid", "101");
        HotPreferentialActivity hot = open(HotPreferentialActivity.class);
        ViewPager[] pagers = {store.findViewById(R.id.vp_advertising), store.findViewById(R.id.vp_notice),
                row(hot, R.id.lv_list, 0).findViewById(R.id.vp_advertising)};
        long t = SystemClock.uptimeMillis();
        for (ViewPager pager : pagers) {
            // A down at (-1, -1) on each pager, then one looper pass, starts a touch that holds
            // the auto-scroll.
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, -1, -1, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        for (ViewPager pager : pagers) {
            pager.setCurrentItem(1, false);
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_CANCEL, -1, -1, 0));   // a parent took the gesture
        }
        // The wait is in real time, 2.7 s, and the main looper is drained afterwards. Each banner
        // must then have moved off item 1, so a cancelled touch resumes scrolling as a lifted
        // finger does.
        Thread.sleep(2700);
        shadowOf(Looper.getMainLooper()).idle();
        for (ViewPager pager : pagers) {
            assertNotEquals(1, pager.getCurrentItem());
        }
    }

    @Test
    public void callingTheStoreOpensTheDialerWithItsTelephone() {
        StoreActivity store = open(StoreActivity.class, "storeid", "102");
        tap(store, R.id.ll_phone);
        Intent dial = shadowOf(store).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The phone button opens the dialer with a "tel:" URI of the store's number; nothing is
        // dialled.
        assertEquals("tel:025-86667788", dial.getDataString());
    }

    @Test
    public void aFailedPageLetsTheFooterGoAndIsAskedForAgain() {
        StoreActivity store = open(StoreActivity.class, "storeid", "101");
        // With Backend stopped, the load-more request fails.
        Backend.stop();
        pull(store, -1000);
        assertEquals("上拉加载更多", text(store, R.id.loadstate_tv));
        // After the failure the footer text returns to the pull-up prompt, and the store's pageNum
        // stays at 1, so the next pull asks for the same page.
        assertEquals(1, store.pageNum);
        tap(store, R.id.rl_meu2);
        pull(store, -1000);
        // The products tab's fragment keeps its own pageNum, and it too stays at 1 after a failed
        // pull.
        assertEquals(1, ((StoreProductFragment) store.getSupportFragmentManager().findFragmentById(R.id.fl_page)).pageNum);
    }

    private static View coupon(Activity a, int n) {
        RecyclerView list = a.findViewById(R.id.rv_coupons);
        // Creates and binds a holder of view type 0 for position n, so each call shows the
        // coupon's current data even if the row is off screen.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, n);
        return holder.itemView;
    }

    @Test
    public void theStoreHomeTabShowsBannersCouponsFlashSaleActivitiesAndHotGoods() {
        StoreActivity store = open(StoreActivity.class, "storeid", "101");
        // Store 101's home tab has 4 banners, two flash-sale rows, one activity block and three
        // hot goods.
        assertEquals(4, ((ViewPager) store.findViewById(R.id.vp_advertising)).getAdapter().getCount());
        assertEquals("满100元可用", text(coupon(store, 0), R.id.tv_desc));
        assertEquals(2, count(store, R.id.lv_kill));
        ((ActivityProductModel.goodsList) ((AdapterView<?>) store.findViewById(R.id.lv_kill)).getAdapter().getItem(0)).vipprice = "0";
        assertSmoothAndStruck(row(store, R.id.lv_kill, 0));
        assertEquals(1, count(store, R.id.lv_activity));
        assertEquals("特价专区", text(row(store, R.id.lv_activity, 0), R.id.tv_actname));
        assertEquals(3, count(store, R.id.gv_hot));
        tap(store, R.id.ll_killmore);
        Intent snap = shadowOf(store).getNextStartedActivity();
        assertEquals(SnapUpActivity.class.getName(), snap.getComponent().getClassName());
        // "More" on the flash-sale block opens the flash-sale list for level L101.
        assertEquals("L101", snap.getStringExtra("levelid"));
        row(store, R.id.lv_activity, 0).findViewById(R.id.ll_more).performClick();
        Intent more = shadowOf(store).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), more.getComponent().getClassName());
        // "More" on the activity block opens the product list for level L102, with the activity's
        // name as catname.
        assertEquals("L102", more.getStringExtra("levelid"));
        assertEquals("特价专区", more.getStringExtra("catname"));
        // All hot goods fit on one page, so a pull up only shows the no-more toast.
        pull(store, -1000);
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
        assertEquals(3, count(store, R.id.gv_hot));
    }

    @Test
    public void takingAStoreCouponSavesItAndASavedOneIgnoresTaps() {
        StoreActivity store = open(StoreActivity.class, "storeid", "101");
        pull(store, -1000);   // page 2: the claim below reloads the coupons, not this page again
        coupon(store, 1).findViewById(R.id.rl_item).performClick();
        settle();
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // A claimed coupon is redrawn with its amount in grey, 0xff909090.
        assertEquals(0xff909090, ((TextView) coupon(store, 1).findViewById(R.id.tv_money)).getCurrentTextColor());
        int before = sent.get();
        coupon(store, 0).findViewById(R.id.rl_item).performClick();
        settle();
        // Coupon 0 is already saved, so tapping it queues no request.
        assertEquals(before, sent.get());
    }

    @Test
    public void theProductsTabListsTheStoresGoodsAndPagesOnPullUp() {
        StoreActivity store = open(StoreActivity.class, "storeid", "102");
        tap(store, R.id.rl_meu2);
        // Store 102's products tab shows six goods from the first page.
        assertEquals(6, count(store, R.id.gv_list));
        assertEquals("阿莫西林胶囊", ((com.yx.Pharmacy.model.ProductModel) ((AdapterView<?>) store.findViewById(R.id.gv_list)).getAdapter().getItem(0)).getTitle());
        int before = sent.get();
        pull(store, -1000);
        // A pull up sends exactly one request for the next page, which adds nothing, so the grid
        // keeps its six goods.
        assertEquals(before + 1, sent.get());
        assertEquals(6, count(store, R.id.gv_list));
    }

    @Test
    public void theQualificationTabShowsLicencesThatOpenAFullScreenPagerClosedByATap() {
        StoreActivity store = open(StoreActivity.class, "storeid", "101");
        tap(store, R.id.rl_meu3);
        assertEquals(View.VISIBLE, store.findViewById(R.id.rl_img3).getVisibility());
        assertEquals("满300元包邮，不满收取运费10元", text(store, R.id.tv_instructions));
        WebView intro = store.findViewById(R.id.wb_introduction);
        // Finishing a page with JavaScript enabled makes the client load a javascript: call that
        // asks the page for its height.
        shadowOf(intro).getWebViewClient().onPageFinished(intro, null);   // the loaded page is asked for its height
        assertTrue(intro.getSettings().getJavaScriptEnabled() && shadowOf(intro).getLastLoadedUrl().startsWith("javascript:App.resize("));
        ((StoreQualificationFragment) shadowOf(intro).getJavascriptInterface("App")).resize(500);
        settle();
        assertEquals(500, intro.getLayoutParams().height);
        // Returning true means link taps are handled by the app, not loaded in the introduction
        // view.
        assertTrue(shadowOf(intro).getWebViewClient().shouldOverrideUrlLoading(intro, "https://example.com/"));
        tap(store, R.id.iv_img2);
        Dialog big = ShadowDialog.getLatestDialog();
        assertTrue(big.isShowing());
        ViewPager pager = big.findViewById(R.id.viewpager);
        // Tapping the second licence opens a full-screen pager on page 1 of 3.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(3, pager.getAdapter().getCount());
        ((View) pager.getAdapter().instantiateItem(pager, 1)).performClick();
        assertFalse(big.isShowing());
        store = open(StoreActivity.class, "storeid", "104");
        tap(store, R.id.rl_meu3);
        // Store 104 has no licences, so the licence area is gone.
        assertEquals(View.GONE, store.findViewById(R.id.ll_img).getVisibility());
    }
}
