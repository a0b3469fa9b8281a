/*
 * Drives ProductListActivity under Robolectric, with Backend started and logged in before each
 * test and stopped after it. Each test opens the screen with a catid or keyword extra, then taps,
 * types and pulls, and reads the grid adapter to check paging, reloading, searching, sorting and
 * drawer filtering. Every action ends in settle, which waits on Backend and then advances the main
 * looper by half a second, so assertions see the screen after its results have been posted. The
 * list and grid fields are set by open and read by every helper, so each test must call open
 * first.
 */
package com.yx.Pharmacy;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.yx.Pharmacy.activity.ProductDatailsActivity;
import com.yx.Pharmacy.activity.ProductListActivity;
import com.yx.Pharmacy.model.ProductModel;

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

/** J32–J35 on ProductListActivity (seed: 21 products; "感冒" finds 1001, 1002, 1006, 3001, 3005). */
@RunWith(RobolectricTestRunner.class)
public class ProductListTest {

    /**
     * Set by open and read by every helper below, so open must run before any of them.
     */
    private ProductListActivity list;
    private GridView grid;

    @Before
    public void setUp() {
        Backend.start();
        Backend.login();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /**
     * Builds the activity with one string extra and runs its lifecycle through setup, then settles
     * so the first page is in before the grid is looked up; key is catid or keyword in these
     * tests.
     */
    private void open(String key, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class).putExtra(key, value);
        list = Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
        settle();
        grid = list.findViewById(R.id.gv_list);
    }

    /**
     * Backend.await comes first, then idleFor moves main-looper time 500 ms ahead, so callbacks
     * posted with delays up to that length also run; a plain idle would run only tasks that are
     * already due.
     */
    private static void settle() {
        Backend.await();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Clicks the view with this id on the list screen and waits for whatever that click set off.
     */
    private void tap(int id) {
        list.findViewById(id).performClick();
        settle();
    }

    /** A finger drag on the pull layout: dy > 0 pulls down (refresh), dy < 0 pulls up (load more). */
    private void pull(float dy) {
        // Scrolls to the last item before a pull-up and to the first before a pull-down, so the
        // pull layout sees the grid at the matching edge; for example, dy = -1000 selects
        // getCount() - 1.
        grid.setSelection(dy < 0 ? grid.getCount() - 1 : 0);
        settle();
        View layout = list.findViewById(R.id.refresh_view);
        // All three events share one down time and one event time; only the y coordinate differs
        // between them.
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // DOWN is at y = 600, and MOVE and UP are at 600 + dy, so dy = -1000 ends at -400 and
            // dy = 1000 ends at 1600; x stays 10 and metaState is 0.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10, action == MotionEvent.ACTION_DOWN ? 600 : 600 + dy, 0));
        }
        settle();
    }

    /**
     * Casts the adapter item, so the grid adapter must hold ProductModel entries.
     */
    private ProductModel goods(int n) {
        return (ProductModel) grid.getAdapter().getItem(n);
    }

    /**
     * Joins the itemid of every adapter row with commas and no spaces; for example, ids 1003 then
     * 2001 give "1003,2001", and an empty adapter gives "".
     */
    private String titles() {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            out.append(i == 0 ? "" : ",").append(goods(i).getItemid());
        }
        return out.toString();
    }

    /**
     * Only sets the text and does not settle; the following tap or pull is what acts on it.
     */
    private void type(int id, String text) {
        ((TextView) list.findViewById(id)).setText(text);
    }

    @Test
    public void theListShowsTheServersGoodsPagesOnPullUpReloadsOnPullDownAndATileOpensItsDetails() {
        open("catid", "1");
        // Catalog 1 opens with 10 items; one pull-up brings the count to 12, and a pull-down
        // brings it back to the first 10.
        assertEquals(10, grid.getAdapter().getCount());
        pull(-1000);
        assertEquals(12, grid.getAdapter().getCount());
        pull(1000);
        assertEquals(10, grid.getAdapter().getCount());
        // getView builds a fresh tile for position 0, and clicking its rl_item must start the
        // details screen with that product's itemid.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.rl_item).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ProductDatailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(goods(0).getItemid(), next.getStringExtra("itemid"));
    }

    @Test
    public void aLoadMoreWithOnePriceBoundOrAFailedOneLetsGoAndAsksForTheSamePageNextTime() {
        open("catid", "1");
        // A low price with no high price makes the pull-up end with the incomplete-range toast
        // instead of a load.
        type(R.id.et_price1, "9.6");
        pull(-1000);
        assertEquals("价格区间填写不完整", ShadowToast.getTextOfLatestToast());
        type(R.id.et_price1, "");
        String api = System.getProperty("pharmacy.api");
        // Port 1 on the loopback address makes the second pull-up fail on the network.
        System.setProperty("pharmacy.api", "http://127.0.0.1:1/index.php/");   // the network fails
        pull(-1000);
        // The property is restored before the third pull, and a count of 12 shows that the refused
        // and failed loads did not move the page past the second one.
        System.setProperty("pharmacy.api", api);
        pull(-1000);
        assertEquals(12, grid.getAdapter().getCount());
    }

    @Test
    public void anEmptyFirstPageShowsTheServersMessage() {
        // A keyword with no matches must show the server's message as a toast and make ll_null
        // visible.
        open("keyword", "不存在的药");
        assertEquals("没有找到相关商品", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_null).getVisibility());
    }

    @Test
    public void searchingAgainReplacesTheListEvenAfterALoadMoreAndAnEmptyBoxSearchesEverything() {
        open("catid", "1");
        pull(-1000);
        // The earlier pull-up leaves two pages loaded, so a result of exactly two ids shows that a
        // new search replaces the list rather than appending to it.
        type(R.id.et_search, "阿莫");
        ((TextView) list.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // onEditorAction does not go through tap, so settle is called here directly.
        settle();
        assertEquals("1003,2001", titles());
        // iv_cancel empties the box, and searching with it empty gives back a first page of 10.
        tap(R.id.iv_cancel);
        assertEquals("", ((TextView) list.findViewById(R.id.et_search)).getText().toString());
        tap(R.id.iv_search);
        assertEquals(10, grid.getAdapter().getCount());
    }

    @Test
    public void priceAndSalesSortToggleAndReplaceTheListButATapWithTheDrawerOpenOnlyClosesIt() {
        open("keyword", "感冒");
        // Five keyword matches; each second tap on the same menu must give the reverse of the
        // first tap's order.
        tap(R.id.ll_menu2);
        assertEquals("3001,1002,1001,1006,3005", titles());
        tap(R.id.ll_menu2);
        assertEquals("3005,1006,1001,1002,3001", titles());
        tap(R.id.ll_menu3);
        assertEquals("1006,3005,1002,1001,3001", titles());
        tap(R.id.ll_menu3);
        assertEquals("3001,1001,1002,3005,1006", titles());
        DrawerLayout drawer = list.findViewById(R.id.dl_draw);
        // The drawer opens without animation, so the ll_menu1 tap arrives while it is open and
        // must leave the last sales order untouched.
        drawer.openDrawer(Gravity.RIGHT, false);
        tap(R.id.ll_menu1);
        // the drawer slides shut as frames are drawn
        View decor = list.getWindow().getDecorView();
        // The bitmap matches the decor view's size so that draw has a canvas to render one frame
        // into; settle then runs what that frame scheduled.
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        settle();
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));
        assertEquals("3001,1001,1002,3005,1006", titles());
        // With the drawer shut, ll_menu1 now acts and returns the unsorted order of the first
        // search.
        tap(R.id.ll_menu1);
        assertEquals("1001,1002,1006,3001,3005", titles());
    }

    @Test
    public void theDrawerFiltersByPriceAndOptionsButOnePriceAloneIsRefusedAndResetOnlyClearsTheInputs() {
        open("keyword", "感冒");
        // Only five products match, so the count stays 5 after a pull-up, and a refused confirm
        // must leave it there.
        pull(-1000);
        tap(R.id.ll_menu4);
        type(R.id.et_price1, "9.6");
        tap(R.id.tv_confirm);
        assertEquals("价格区间填写不完整", ShadowToast.getTextOfLatestToast());
        assertEquals(5, grid.getAdapter().getCount());
        type(R.id.et_price2, "12");
        // Row 3 of lv_screening must be the supplier group, and its first option is picked by
        // clicking its tv_specification.
        ListView groups = list.findViewById(R.id.lv_screening);
        View supplier = groups.getAdapter().getView(3, null, groups);
        assertEquals("供应商", ((TextView) supplier.findViewById(R.id.tv_title)).getText().toString());
        GridView options = supplier.findViewById(R.id.gv_list);
        options.getAdapter().getView(0, null, options).findViewById(R.id.tv_specification).performClick();
        tap(R.id.tv_confirm);
        assertEquals("1001,1002,1006", titles());
        // tv_reset only empties the inputs, so the list keeps the three filtered items; the next
        // confirm, now without filters, returns all five.
        tap(R.id.tv_reset);
        assertEquals("", ((TextView) list.findViewById(R.id.et_price1)).getText().toString());
        assertEquals("1001,1002,1006", titles());
        tap(R.id.tv_confirm);
        assertEquals(5, grid.getAdapter().getCount());
    }
}
