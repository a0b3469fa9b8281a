/*
 * Drives MainActivity in Robolectric against Backend and checks four things: the tab bar, the
 * pharmacy picker, the double-back exit, and the jumps from product details back to the cart and
 * home tabs. setUp starts Backend and tearDown stops it. setUp also listens on the app's Volley
 * queue and records the path of each queued request in paths. The tests clear that list just
 * before a step, so they can check which requests that step caused. The helpers call Backend.await
 * after building the activity or tapping, so each assertion runs once that call has returned.
 */
package com.yx.Pharmacy;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.yx.Pharmacy.activity.MainActivity;
import com.yx.Pharmacy.activity.ProductDatailsActivity;
import com.yx.Pharmacy.activity.SearchActivity;
import com.yx.Pharmacy.base.StoreManage;
import com.yx.Pharmacy.fragment.ClassifyFragment;
import com.yx.Pharmacy.fragment.HomePageFragment;
import com.yx.Pharmacy.fragment.MeFragment;
import com.yx.Pharmacy.fragment.ShoppingCartFragment;
import com.yx.Pharmacy.util.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app shell: main tabs, choosing the pharmacy, leaving the app, jumping back to a tab. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {

    /**
     * Paths of the requests queued since the last clear, in queue order, with everything up to and
     * including "index.php/" cut off.
     */
    private final List<String> paths = new ArrayList<>();

    @Before
    public void setUp() {
        Backend.start();
        MyApplication.getHttpQueue().addRequestEventListener((r, e) -> {
            if (e == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                // "index.php/" is 10 characters long, so the substring starts right after it. For
                // example, ".../index.php/cart/list" is recorded as "cart/list". Any query string
                // stays on the recorded path.
                paths.add(r.getUrl().substring(r.getUrl().indexOf("index.php/") + 10));
            }
        });
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    private static MainActivity main() {
        // setup() runs the whole create/start/resume cycle. The await that follows lets the
        // requests made while starting come back before the activity is used.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.await();
        return main;
    }

    /**
     * Returns the one visible fragment placed in the fl_page container, or null if none is
     * visible. Hidden tab fragments are skipped.
     */
    private static Fragment shown(MainActivity main) {
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fl_page && !f.isHidden()) {
                // Fails as soon as a second visible fragment is found in fl_page, so each tab
                // switch must hide the previous screen.
                assertEquals(null, shown);
                shown = f;
            }
        }
        return shown;
    }

    /**
     * Searches the shown dialogs in the order Robolectric lists them and returns the view from the
     * first still-showing dialog that has the id. It returns null when no dialog has it, so a
     * caller that clicks the result fails with a NullPointerException.
     */
    private static View shownDialogView(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog.findViewById(id);
            }
        }
        return null;
    }

    /**
     * Clicks the view in the activity's own window and then waits on Backend, so the click's
     * requests are answered before the next assertion.
     */
    private static void tap(MainActivity main, int id) {
        main.findViewById(id).performClick();
        Backend.await();
    }

    @Test
    public void eachTabShowsItsScreenAndTappingTheCurrentTabDoesNothing() {
        Backend.login();
        MainActivity main = main();
        assertTrue(shown(main) instanceof HomePageFragment);
        // The three arrays line up by index: tab i, its label and the fragment class it must show.
        // The loop starts at the second tab because home is already on screen, and ends by tapping
        // home again.
        int[] tabs = {R.id.rl_menu2, R.id.rl_menu4, R.id.rl_menu5, R.id.rl_menu1};
        int[] labels = {R.id.tv_menu2, R.id.tv_menu4, R.id.tv_menu5, R.id.tv_menu1};
        Class<?>[] screens = {ClassifyFragment.class, ShoppingCartFragment.class, MeFragment.class, HomePageFragment.class};
        int essential = main.getResources().getColor(R.color.color_essential);
        for (int i = 0; i < tabs.length; i++) {
            tap(main, tabs[i]);
            assertTrue(screens[i].isInstance(shown(main)));
            assertEquals(essential, ((TextView) main.findViewById(labels[i])).getCurrentTextColor());
            // Checks that the next tab's label is not highlighted. For example, at i = 3 (home)
            // the index wraps to 0 and checks tv_menu2, so only the tapped label carries the
            // essential colour.
            assertFalse(essential == ((TextView) main.findViewById(labels[(i + 1) % 4])).getCurrentTextColor());
        }
        // The cart tab is shown first, and the record is cleared before tapping the same tab a
        // second time.
        tap(main, R.id.rl_menu4);
        Fragment cart = shown(main);
        paths.clear();
        tap(main, R.id.rl_menu4);
        assertTrue(cart == shown(main));
        // Re-tapping the current tab must keep the same fragment instance and queue no request at
        // all.
        assertTrue(paths.isEmpty());
    }

    @Test
    public void aChosenPharmacyIsKeptAndReloadsHomeCartAndMeAndClosesAnOpenProduct() {
        // Writes a token straight into preferences without picking a store. The app therefore
        // starts with the advert and then the store picker, which the next two lines close.
        SPUtil.setParam(MyApplication.getAppContext(), "key_token", "tk13800000000");
        MainActivity main = main();
        shownDialogView(R.id.tv_homead_close).performClick();   // the daily advert, then the picker shown at start
        shownDialogView(R.id.tv_store_cancel).performClick();
        tap(main, R.id.rl_menu4);
        // With no store chosen, the cart tab shows the loading layout, and its reload button
        // carries the choose-store text instead of a retry.
        assertEquals("选择门店", ((TextView) main.findViewById(R.id.tv_loadinglayout_reload)).getText().toString());
        tap(main, R.id.tv_loadinglayout_reload);
        ListView stores = ShadowDialog.getLatestDialog().findViewById(R.id.lv_store);
        // The seed data gives two stores. Position 1 is uncertified, so it must be refused with a
        // toast and leave the current store's itemid empty.
        assertEquals(2, stores.getCount());
        stores.performItemClick(null, 1, 1);
        assertEquals("该门店尚未认证，暂不能选择", ShadowToast.getTextOfLatestToast());
        assertTrue(TextUtils.isEmpty(StoreManage.newInstance().getStore().itemid));
        // Picking position 0 sets the store, saves it under "key_store" in preferences and reloads
        // the cart list.
        stores.performItemClick(null, 0, 0);
        Backend.await();
        assertEquals("P880011", StoreManage.newInstance().getStore().itemid);
        assertTrue(((String) SPUtil.getParam(main, "key_store", "")).contains("P880011"));
        assertTrue(paths.contains("cart/list"));

        tap(main, R.id.rl_menu5);
        assertEquals("康源大药房(鼓楼店)", ((TextView) main.findViewById(R.id.tv_user_name)).getText().toString());
        // Opens a product screen on top of main, so the store switch below has an open product to
        // close.
        ProductDatailsActivity details = Robolectric.buildActivity(ProductDatailsActivity.class,
                new Intent().putExtra("itemid", "1001").putExtra("storeid", "101")).setup().get();
        Backend.await();
        // Cleared here so the check below only sees requests caused by the switch.
        paths.clear();
        tap(main, R.id.iv_switch);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((ListView) picker.findViewById(R.id.lv_store)).performItemClick(null, 0, 0);
        Backend.await();
        assertFalse(picker.isShowing());
        // The recorded paths serve as the failure message. After a switch, the home page, the cart
        // and the user-centre counts must all be requested, in any order.
        assertTrue(paths.toString(), paths.containsAll(List.of("advance/home", "cart/list", "user/userCenterCounts")));
        assertTrue(details.isFinishing());
    }

    @Test
    public void backTwiceWithinFiveSecondsClosesEveryActivity() {
        MainActivity main = main();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Both presses are sent at once, so they fall well within the app's window. The first
        // press only shows the press-again toast and keeps main open.
        main.dispatchKeyEvent(back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The second press must finish main and also the SearchActivity opened above it.
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
        assertTrue(search.isFinishing());
    }

    @Test
    public void subScreensJumpBackToTheCartAndHomeTabs() {
        Backend.login();
        MainActivity main = main();
        ProductDatailsActivity details = Robolectric.buildActivity(ProductDatailsActivity.class,
                new Intent().putExtra("itemid", "1001").putExtra("storeid", "101")).setup().get();
        Backend.await();
        // The cart button on product details finishes the details screen and leaves main showing
        // the cart tab.
        details.findViewById(R.id.ll_cat).performClick();
        Backend.await();
        assertTrue(details.isFinishing());
        assertTrue(shown(main) instanceof ShoppingCartFragment);

        details = Robolectric.buildActivity(ProductDatailsActivity.class,
                new Intent().putExtra("itemid", "1001").putExtra("storeid", "101")).setup().get();
        Backend.await();
        // iv_more opens a popup, and its ll_menu2 entry takes the user back to main's home tab
        // while finishing the details screen.
        details.findViewById(R.id.iv_more).performClick();
        shadowOf(details.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_menu2).performClick();
        Backend.await();
        assertTrue(details.isFinishing());
        assertTrue(shown(main) instanceof HomePageFragment);
    }
}
