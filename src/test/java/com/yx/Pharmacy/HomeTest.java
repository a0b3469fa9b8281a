/*
 * Tests the home tab of MainActivity and the screens its feed, adverts, tiles, cart popup and cart
 * tab open, in Robolectric against the local backend. setUp starts the backend and hooks the app's
 * Volley queue, so each queued request lands in sent as its path after index.php/ and its decoded
 * form body. Tests clear sent and compare it with the requests they expect. home builds
 * MainActivity and waits for its loads. row scrolls the RecyclerView feed to a row of a given view
 * type and lays it out, and tap clicks a view and returns the intent it started. Some tests
 * restart the backend with a data file edited by data, or log in first so cart actions are
 * allowed.
 */
package com.yx.Pharmacy;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.yx.Pharmacy.activity.BiddingActivity;
import com.yx.Pharmacy.activity.HotPreferentialActivity;
import com.yx.Pharmacy.activity.MainActivity;
import com.yx.Pharmacy.activity.MessageListActivity;
import com.yx.Pharmacy.activity.OrderDatailsActivity;
import com.yx.Pharmacy.activity.ProductDatailsActivity;
import com.yx.Pharmacy.activity.ProductListActivity;
import com.yx.Pharmacy.activity.SnapUpActivity;
import com.yx.Pharmacy.activity.StoreActivity;
import com.yx.Pharmacy.activity.StoreListActivity;
import com.yx.Pharmacy.fragment.HomePageFragment;
import com.yx.Pharmacy.util.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab: its feed, its tiles and adverts, add-to-cart, and the targets they open. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** path + form body of every request the app sent */
    private final List<String> sent = new ArrayList<>();
    /**
     * Built by home, or directly in the cart test; tap reads started intents through its
     * application.
     */
    private MainActivity main;
    /**
     * The home feed's RecyclerView, set by home; row reads its adapter's view types.
     */
    private RecyclerView feed;

    @Before
    public void setUp() {
        Backend.start();
        // The listener hears every request event, but only REQUEST_QUEUED is recorded, so each
        // request appears once, when it is added to the queue, whether or not the server answers.
        MyApplication.getHttpQueue().addRequestEventListener((r, e) -> {
            try {
                byte[] body = r.getBody();
                if (e == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                    // The +10 skips the ten characters of index.php/, so a URL ending in
                    // index.php/product/lists is stored as product/lists. The body is URL-decoded
                    // as UTF-8 and a trailing & removed, giving for example isHome=1&pageNum=1. A
                    // request with no body is stored as its path and a single space.
                    sent.add(r.getUrl().substring(r.getUrl().indexOf("index.php/") + 10) + " " + (body == null ? "" : URLDecoder.decode(new String(body, StandardCharsets.UTF_8), "UTF-8").replaceAll("&$", "")));
                }
            } catch (Exception ex) {
                // getBody and URL decoding both declare checked exceptions; they are rethrown
                // unchecked so a failure still shows in the test.
                throw new IllegalStateException(ex);
            }
        });
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    private void home() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the requests MainActivity posts on setup, so the feed is filled before tests
        // read it.
        Backend.await();
        feed = main.findViewById(R.id.lv_data);
        // Drains every intent started during setup, so the first intent a later tap returns is the
        // tap's own.
        while (shadowOf(main.getApplication()).getNextStartedActivity() != null) {
            // the permission request of MainActivity.init
        }
    }

    private View row(int type) {
        return row(type, 0);
    }

    /** Scrolls the feed to its nth row of the given type and lays it out. */
    private View row(int type, int nth) {
        // Walks positions from 0 until the nth row of the type: n starts at -1 and rises on each
        // match, so nth 0 stops at the first. With types 1,2,3,4,5,11,6,6,6, type 6 and nth 1, the
        // walk stops at pos 7.
        int pos = -1;
        for (int n = -1; n < nth; ) {
            if (feed.getAdapter().getItemViewType(++pos) == type) {
                n++;
            }
        }
        // scrollToPosition only asks for a layout; measuring and laying out at the feed's own size
        // makes the row exist, since findViewByPosition finds only laid-out rows.
        feed.scrollToPosition(pos);
        feed.measure(makeMeasureSpec(feed.getWidth(), EXACTLY), makeMeasureSpec(feed.getHeight(), EXACTLY));
        feed.layout(feed.getLeft(), feed.getTop(), feed.getRight(), feed.getBottom());
        return feed.getLayoutManager().findViewByPosition(pos);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private Intent tap(View v) {
        v.performClick();
        Backend.await();
        // Returns null when the click started nothing.
        return shadowOf(main.getApplication()).getNextStartedActivity();
    }

    /**
     * extras alternate key and expected value, so ("itemid", "2002") checks that the string extra
     * itemid is 2002.
     */
    private static void assertOpens(Intent intent, Class<?> screen, String... extras) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        for (int i = 0; i < extras.length; i += 2) {
            assertEquals(extras[i + 1], intent.getStringExtra(extras[i]));
        }
    }

    @Test
    public void theHomeFeedShowsEveryRowTypeFromTheServerAndRefreshes() {
        home();
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < feed.getAdapter().getItemCount(); i++) {
            types.add(feed.getAdapter().getItemViewType(i));
        }
        // banner, guide, headlines, gold, second gold, flash sale (3), stores (4), products (8 in 4 rows), loading
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 11, 6, 6, 6, 12, 8, 7, 7, 7, 7, 8, 9, 9, 9, 9, 10), types);
        // The guide row holds eight menu tiles.
        assertEquals(8, ((AdapterView<?>) row(2).findViewById(R.id.gv_menu)).getCount());
        assertEquals("连花清瘟胶囊", text(row(6), R.id.tv_goodsname));
        assertEquals("华东医药供应链", text(row(7), R.id.tv_company));
        // The store row shows its category count with a label.
        assertEquals("品类数:6", text(row(7), R.id.tv_number));
        View products = row(9);
        assertEquals("连花清瘟胶囊", text(products, R.id.tv_name));
        // Each product row holds two products; the first's price and the second's name are read
        // from the same row.
        assertEquals("9.90", text(products, R.id.tv_price1));
        assertEquals("阿莫西林胶囊", text(products, R.id.tv_name2));

        HomePageFragment fragment = (HomePageFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_page);
        sent.clear();
        // Calling onRefresh directly runs the same reload a pull-to-refresh would.
        fragment.onRefresh();
        Backend.await();
        // After a refresh the first five requests are the four home sections and page 1 of the
        // products, in that order, and the feed ends with as many rows as before.
        assertEquals(Arrays.asList("advance/home ", "message/billBoard ", "product/secondKillList ", "store/homeStoreInfo ",
                "product/lists isHome=1&pageNum=1"), sent.subList(0, 5));
        assertEquals(types.size(), feed.getAdapter().getItemCount());
        // a step that fails moves on to the next: with no server the feed keeps just its loading row
        Backend.stop();
        fragment.onRefresh();
        Backend.await();
        assertEquals(1, feed.getAdapter().getItemCount());
        // The refresh indicator must stop even when every step failed.
        assertFalse(((SwipeRefreshLayout) main.findViewById(R.id.swipe_ly)).isRefreshing());
    }

    @Test
    public void loadingMoreAppendsEachPageInOrderUntilAnEmptyPage() throws Exception {
        Backend.start(data("\"sales\":", "\"home\": true, \"sales\":"));   // all 21 products on the home feed: pages of 10, 10, 1
        home();
        List<String> inserted = new ArrayList<>();
        // Records each insertion as start+count, so the test sees that loading more inserts rows
        // rather than rebuilding the list.
        feed.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted.add(start + "+" + count);
            }
        });
        List<String> names = new ArrayList<>();
        for (int page = 2; page <= 4; page++) {
            // Scrolling far past the end asks for the next page; each pass checks that the last
            // request is for pages 2, 3 and 4 in turn, and page 4 comes back empty.
            feed.scrollBy(0, 100000);
            Backend.await();
            assertTrue(sent.get(sent.size() - 1).contains("pageNum=" + page));
        }
        // 21 products at two per row fill eleven product rows; row 11 holds only the 21st.
        for (int n = 0; n < 11; n++) {
            names.add(text(row(9, n), R.id.tv_name));
        }
        // the first product of each row, in the server's order: 1001, 1003, 1005, 2001, 2003 | 2005, 3001, 3003, 3005, 4002 | 4004
        assertEquals(Arrays.asList("连花清瘟胶囊", "阿莫西林胶囊", "复方丹参滴丸", "阿莫西林胶囊", "奥美拉唑肠溶胶囊", "医用外科口罩",
                "999感冒灵颗粒", "血糖试纸", "连花清瘟胶囊", "宁夏枸杞子", "汤臣倍健蛋白粉"), names);
        // Page 2's ten products add five rows at 21, where the loading row stood; page 3's single
        // product adds one row at 26; the empty page 4 adds nothing.
        assertEquals(Arrays.asList("21+5", "26+1"), inserted);   // the new rows, ahead of the loading row
        // After the empty page the loading row shows its all-loaded text.
        assertEquals("已加载全部", text(row(10), R.id.tv_loading));
        // The lone 21st product leaves the row's second tile INVISIBLE.
        assertEquals(View.INVISIBLE, row(9, 10).findViewById(R.id.rl_item2).getVisibility());   // 21st product alone
    }

    @Test
    public void aPageWaitsForAReloadARefreshForAPageAndAFailedPageIsAskedForAgain() {
        home();
        HomePageFragment fragment = (HomePageFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_page);
        sent.clear();
        // A refresh starts and is still running when the next line reaches the end of the feed.
        fragment.onRefresh();
        feed.scrollBy(0, 100000);   // the end is reached while the reload runs
        Backend.await();
        Backend.stop();
        // Scrolling back a little first lets the next scroll reach the end afresh and ask for a
        // page.
        feed.scrollBy(0, -100);
        feed.scrollBy(0, 100000);   // page 2 fails
        fragment.onRefresh();   // while page 2 is on its way
        Backend.await();
        Backend.start();
        feed.scrollBy(0, -100);
        feed.scrollBy(0, 100000);
        Backend.await();
        // The expected list holds the refresh's five requests and page 2 just twice. Reaching the
        // end during the reload asks for nothing, and the refresh made while page 2 was on its way
        // adds no request. The failed page 2 is asked for again once the backend is back.
        assertEquals(Arrays.asList("advance/home ", "message/billBoard ", "product/secondKillList ", "store/homeStoreInfo ",
                "product/lists isHome=1&pageNum=1", "product/lists isHome=1&pageNum=2", "product/lists isHome=1&pageNum=2"), sent);
    }

    @Test
    public void aClosedMainScreensTabsNoLongerReloadOnAStoreChange() {
        ActivityController<MainActivity> shell = Robolectric.buildActivity(MainActivity.class).setup();
        Backend.await();
        shell.get().findViewById(R.id.rl_menu4).performClick();
        Backend.await();
        // Pausing, stopping and destroying the main screen runs its full teardown before the store
        // changes.
        shell.pause().stop().destroy();
        sent.clear();
        Backend.login();
        Backend.await();
        // After the login that follows, no request may come from the closed screen's tabs, so sent
        // stays empty.
        assertEquals(new ArrayList<String>(), sent);
    }

    private static String data(String from, String to) throws Exception {
        // Copies the backend's data file from stubs/server, relative to the working directory,
        // into a temp file; String.replace changes every occurrence of from, not only the first.
        Path data = Files.createTempFile("home", ".json");
        Files.write(data, new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8)
                .replace(from, to).getBytes(StandardCharsets.UTF_8));
        // The temp file's path is what Backend.start takes.
        return data.toString();
    }

    @Test
    public void cartRowsTheirGiftsAndListTilesOpenDetails() throws Exception {
        // The edited data adds one cart entry with count 5 ahead of the existing ones.
        Backend.start(data("\"cart\": [", "\"cart\": [{\"userid\": \"u1\", \"itemid\": \"P880011\", \"pid\": \"2002\", \"levelid\": \"L201\", \"count\": 5, \"addtime\": \"now\"},"));
        Backend.login();
        home();
        // rl_menu4 is the cart tab.
        main.findViewById(R.id.rl_menu4).performClick();
        Backend.await();
        // Tapping the row's body opens that product with its store.
        assertOpens(tap(cartRow("苯磺酸氨氯地平片").findViewById(R.id.rl_item)), ProductDatailsActivity.class, "itemid", "2002", "storeid", "102");
        cartRow("苯磺酸氨氯地平片").findViewById(R.id.iv_allpick).performClick();   // picked: its gift shows
        Backend.await();
        // Once the row is picked its gift shows, and tapping the gift opens the gift product.
        assertOpens(tap(cartRow("苯磺酸氨氯地平片").findViewById(R.id.ll_gift)), ProductDatailsActivity.class, "itemid", "2006", "storeid", "102");

        ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class, new Intent().putExtra("keyword", "血压计")).setup().get();
        Backend.await();
        AdapterView<?> tiles = list.findViewById(R.id.gv_list);
        // A tile of the product grid opens its product with the store it belongs to.
        assertOpens(tap(tiles.getChildAt(0).findViewById(R.id.rl_item)), ProductDatailsActivity.class, "itemid", "2004", "storeid", "102");
    }

    /** The shown cart row of the named goods. */
    private View cartRow(String name) {
        // Idling 100 ms lets pending cart updates draw before the tree is searched.
        shadowOf(main.getMainLooper()).idleFor(Duration.ofMillis(100));
        View v = withText(main.findViewById(R.id.lv_product), name);
        // Climbs from the matching text view to the first ancestor that contains ll_gift, which is
        // the whole cart row.
        while (v.findViewById(R.id.ll_gift) == null) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static View withText(View v, String text) {
        // Depth-first search that returns the first TextView whose trimmed text equals text, or
        // null when none does.
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().equals(text)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theDailyAdvertShowsOnceADayAndItsTapOpensItsTarget() {
        // A last-click time exactly one day back makes the daily advert due again.
        SPUtil.setParam(MyApplication.getAppContext(), "last_click_sp_ad", "" + (System.currentTimeMillis() - 86400000L));
        home();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // Tapping the advert image closes the dialog and opens its target.
        Intent target = tap(ad.findViewById(R.id.iv_homead_image));
        assertFalse(ad.isShowing());
        assertOpens(target, SnapUpActivity.class, "leveltype", "1");
        // The tap is counted with the advert's aid.
        assertTrue(sent.contains("advance/clickCount aid=A51"));

        sent.clear();
        // ShadowDialog.reset forgets the dialogs shown so far, so getShownDialogs lists only those
        // from the second home.
        ShadowDialog.reset();
        home();
        // After the tap, a second home requests no alert advert and leaves no dialog showing.
        assertFalse(sent.contains("advance/getAdByDoplace doplace=alert"));
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown.isShowing());
        }
    }

    @Test
    public void productTilesOfTheFeedOpenTheirDetails() {
        home();
        // rl_item and rl_item2 are the left and right products of a feed row, each opening its own
        // product.
        assertOpens(tap(row(9).findViewById(R.id.rl_item)), ProductDatailsActivity.class, "itemid", "1001", "storeid", "101");
        assertOpens(tap(row(9).findViewById(R.id.rl_item2)), ProductDatailsActivity.class, "itemid", "1003", "storeid", "101");
        assertOpens(tap(row(6).findViewById(R.id.rl_item)), ProductDatailsActivity.class, "itemid", "1001", "storeid", "101");
        RecyclerView goods = row(7).findViewById(R.id.rv_goods);
        // The second goods tile inside a store row opens that store's product.
        assertOpens(tap(goods.getChildAt(1).findViewById(R.id.rl_item)), ProductDatailsActivity.class, "itemid", "1002", "storeid", "101");
    }

    /**
     * Taps a cart icon of the nth product row: iv_cat belongs to the row's first product and
     * iv_cat2 to its second, as the tests use them.
     */
    private PopupWindow addToCart(int nth, int cartIcon) {
        row(9, nth).findViewById(cartIcon).performClick();
        Backend.await();
        // The quantity popup is the latest popup window the app showed.
        return shadowOf(main.getApplication()).getLatestPopupWindow();
    }

    private static void press(PopupWindow popup, int id) {
        popup.getContentView().findViewById(id).performClick();
        Backend.await();
    }

    @Test
    public void theCartIconAddsTheChosenQuantityAtTheChosenPrice() {
        Backend.login();
        home();
        PopupWindow popup = addToCart(0, R.id.iv_cat);
        TextView price = popup.getContentView().findViewById(R.id.tv_price);
        assertEquals("9.90", price.getText().toString());
        // tv_pt switches the popup to the other price, 9.90 to 13.90.
        press(popup, R.id.tv_pt);
        assertEquals("13.90", price.getText().toString());
        press(popup, R.id.tv_add);
        press(popup, R.id.tv_add);
        press(popup, R.id.tv_reduce);
        ((EditText) popup.getContentView().findViewById(R.id.et_number)).setText("5");
        press(popup, R.id.tv_determine);
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        assertFalse(popup.isShowing());
        // Bodies are recorded decoded, so the JSON appears literally with the typed count 5.
        assertTrue(sent.contains("cart/add jsonValue={\"pid\":\"1001\",\"count\":\"5\",\"isActivity\":\"0\"}"));

        main.findViewById(R.id.rl_menu4).performClick();
        Backend.await();
        ViewGroup cart = main.findViewById(R.id.lv_product);
        // shown(cart) is the failure message, so a missing row prints what the cart did show.
        assertTrue(shown(cart), shown(cart).contains("连花清瘟胶囊 石家庄以岭药业 规格：0.35g*24粒 ￥13.90 − 5 +"));
    }

    /** The shown texts of a view tree, space separated. */
    private static String shown(View v) {
        // Hidden views and all their children add nothing, so both INVISIBLE and GONE drop out.
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof TextView) {
            // A TextView is a leaf here; its text plus one space is the whole of its share.
            return ((TextView) v).getText().toString().trim() + " ";
        }
        StringBuilder out = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.append(shown(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out.toString();
    }

    @Test
    public void theQuantityPopupKeepsToTheStepAndTheLimits() {
        Backend.login();
        home();
        // The second product of row 0 uses minimum 2, step 2 and maximum 100, as the comment
        // gives.
        PopupWindow popup = addToCart(0, R.id.iv_cat2);   // 阿莫西林胶囊: from 2, in steps of 2, at most 100
        EditText number = popup.getContentView().findViewById(R.id.et_number);
        assertEquals("2", number.getText().toString());
        // Each case is the typed text, the expected toast, and the number the field is reset to: 3
        // is not a multiple of 2 and resets to 2, 102 is above 100 and resets to 100, 0 is below 2
        // and resets to 2.
        String[][] typed = {{"3", "输入数量必须是递增量的倍数", "2"}, {"102", "不能大于最大限制数量", "100"},
                {"0", "不能小于最小限制数量", "2"}};
        for (String[] t : typed) {
            number.setText(t[0]);
            press(popup, R.id.tv_determine);
            assertEquals(t[1], ShadowToast.getTextOfLatestToast());
            assertEquals(t[2], number.getText().toString());
        }
        // An empty field goes back to the minimum 2 without a toast check.
        number.setText("");
        press(popup, R.id.tv_determine);
        assertEquals("2", number.getText().toString());
        // Reducing from the minimum is refused with a toast.
        press(popup, R.id.tv_reduce);
        assertEquals("不能小于最小限制数量", ShadowToast.getTextOfLatestToast());
        // None of the refused attempts may send cart/add, and the popup must stay open.
        assertFalse(sent.toString().contains("cart/add"));
        assertTrue(popup.isShowing());
    }

    @Test
    public void anotherFlashSaleItemOfTheSupplierIsReplacedOnlyAfterConfirming() throws Exception {
        // The item with id 1006 is marked for the home feed too, so a second flash-sale item of
        // the same supplier can be added from there.
        Backend.start(data("\"itemid\": \"1006\",", "\"home\": true, \"itemid\": \"1006\","));
        Backend.login();
        home();
        PopupWindow popup = addToCart(1, R.id.iv_cat2);   // 板蓝根颗粒, a flash-sale item of 华东医药供应链
        press(popup, R.id.tv_determine);
        // Adding it first asks for confirmation in a dialog and keeps the popup open.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(shown(ask.getWindow().getDecorView()).contains("购物车中已添加当前供应商秒杀活动商品,继续添加将覆盖该商品"));
        assertTrue(popup.isShowing());
        ask.findViewById(R.id.tv_comdialog_ok).performClick();
        Backend.await();
        // Only after OK is the request sent, carrying confirm=1.
        assertTrue(sent.get(sent.size() - 1).contains("confirm=1"));
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.rl_menu4).performClick();
        Backend.await();
        String cart = shown(main.findViewById(R.id.lv_product));
        assertTrue(cart.contains("板蓝根颗粒"));
        // The item it replaced is gone from the cart.
        assertFalse(cart.contains("连花清瘟胶囊"));
    }

    @Test
    public void aStoreBannerOpensTheStoreAndAStoreWithoutIdClosesAtOnce() {
        home();
        assertOpens(tap(row(7).findViewById(R.id.iv_banner)), StoreActivity.class, "storeid", "101");
        // Built without an intent, and so without storeid, StoreActivity finishes during setup.
        assertTrue(Robolectric.buildActivity(StoreActivity.class).setup().get().isFinishing());
    }

    @Test
    public void advertsOpenTheTargetOfTheirPushtypeAndAreCounted() {
        Backend.login();
        home();
        AdapterView<?> guide = row(2).findViewById(R.id.gv_menu);
        // One row per guide tile in order: the expected screen, then key and value extras; tile i
        // is counted as aid A1 followed by i+1.
        Object[][] targets = {
                {ProductListActivity.class, "keyword", "感冒"},
                {ProductListActivity.class, "pushtype", "6", "catname", "商品列表"},
                {StoreListActivity.class},
                {BiddingActivity.class},
                {HotPreferentialActivity.class},
                {SnapUpActivity.class, "leveltype", "1"},
                {ProductListActivity.class, "type", "3", "levelid", "L201", "catname", "买赠专场"}};
        for (int i = 0; i < targets.length; i++) {
            Object[] t = targets[i];
            assertOpens(tap(guide.getChildAt(i).findViewById(R.id.ll_item)), (Class<?>) t[0],
                    Arrays.copyOfRange(t, 1, t.length, String[].class));
            assertTrue(sent.contains("advance/clickCount aid=A1" + (i + 1)));
        }
        sent.clear();
        assertNull(tap(guide.getChildAt(7).findViewById(R.id.ll_item)));   // 敬请期待: no pushtype
        assertTrue(sent.isEmpty());

        // The first advert row opens a product with its store.
        assertOpens(tap(row(4).findViewById(R.id.iv_adv1)), ProductDatailsActivity.class, "itemid", "2004", "storeid", "102");
        AdapterView<?> second = row(5).findViewById(R.id.gv_adv2);
        assertNull(tap(second.getChildAt(1).findViewById(R.id.iv_img)));   // pushtype 3: counted only
        assertTrue(sent.contains("advance/clickCount aid=A42"));
        List<String> opened = new ArrayList<>();
        // pages collects every iv_img under the banner pager; containsAll lets extra or repeated
        // pages pass.
        for (View page : pages(row(1).findViewById(R.id.ultra_viewpager))) {
            Intent intent = tap(page);
            String h5 = intent.getStringExtra("h5_url");
            // Each page is recorded as the screen's short name and either the h5 path from /h5/ on
            // or the itemid; a screen with neither prints null.
            opened.add(intent.getComponent().getShortClassName() + " " + (h5 == null ? intent.getStringExtra("itemid") : h5.substring(h5.indexOf("/h5/"))));
        }
        assertTrue(opened.toString(), opened.containsAll(Arrays.asList(".activity.HHActivity /h5/spring-sale.html",
                ".activity.ProductDatailsActivity 1001", ".activity.ProductListActivity null")));
    }

    private static List<View> pages(View v) {
        List<View> found = new ArrayList<>();
        // The search stops at an iv_img and does not look inside it.
        if (v.getId() == R.id.iv_img) {
            found.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                found.addAll(pages(((ViewGroup) v).getChildAt(i)));
            }
        }
        return found;
    }

    /** The headline page below v with this title. */
    private static View headline(View v, String title) {
        // The parent of the title's text view is the clickable headline page.
        return (View) withText(v, title).getParent();
    }

    @Test
    public void aHeadlineOpensItsProductInItsStore() {
        Backend.login();
        home();
        assertOpens(tap(headline(row(3), "新品上架：欧姆龙电子血压计")), ProductDatailsActivity.class, "itemid", "2004", "storeid", "102");
    }

    @Test
    public void storeNoticesAndMessagesOpenTheTargetOfTheirPushtype() {
        Backend.login();
        home();
        // Store notices open their targets by pushtype: the first a flash sale by level, the
        // second a product list by level and name, the third, with pushtype 0, nothing.
        assertOpens(tap(row(7, 0).findViewById(R.id.tv_instructions)), SnapUpActivity.class, "leveltype", "1", "levelid", "L101");
        assertOpens(tap(row(7, 1).findViewById(R.id.tv_instructions)), ProductListActivity.class, "levelid", "L201", "catname", "买赠专场");
        assertNull(tap(row(7, 2).findViewById(R.id.tv_instructions)));   // pushtype 0
        List<String> opened = new ArrayList<>();
        // Each message type 5 to 8 gets its own list screen, and every shown row is tapped and
        // recorded in order.
        for (String typeid : new String[]{"5", "6", "7", "8"}) {
            MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class,
                    new Intent().putExtra("typeid", typeid).putExtra("title", "消息")).setup().get();
            Backend.await();
            AdapterView<?> rows = list.findViewById(R.id.lv_list);
            for (int i = 0; i < rows.getChildCount(); i++) {
                Intent intent = tap(rows.getChildAt(i).findViewById(R.id.ll_item));
                if (intent == null) {
                    // A row that starts nothing is recorded as -.
                    opened.add("-");
                    continue;
                }
                // getExtras is null when no extra is set; an empty Bundle keeps the stream below
                // working.
                Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
                // Extras are read in sorted key order, non-string values and URLs dropped, so the
                // H5 target shows as [] while an empty string is kept, as in [, 1].
                opened.add(intent.getComponent().getShortClassName() + " " + extras.keySet().stream().sorted()
                        .map(intent::getStringExtra).filter(v -> v != null && !v.startsWith("http")).toList());
            }
        }
        assertEquals(Arrays.asList(".activity.HHActivity []", ".activity.MyShopAddActivity [P880011]",
                ".activity.AfterSaleOrderDatailsActivity [TH880121]", ".activity.OrderDatailsActivity [880103]",
                ".activity.SnapUpActivity [, 1]", ".activity.ProductDatailsActivity [1001, 101]",
                ".activity.ProductListActivity [维生素]", "-"), opened);
    }
}
