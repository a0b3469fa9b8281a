/*
 * Drives the Me tab's coupon and collection screens in Robolectric against the local backend and
 * checks what they show and which screens they start. Every test starts the backend and logs in
 * first. fromMe builds MainActivity, switches to the Me tab, clears intents left over from startup
 * and taps a button. next then checks the intent that tap recorded and builds the screen from it.
 * Backend.await follows each step that can post network work, so assertions see finished loads.
 */
package com.yx.Pharmacy;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.yx.Pharmacy.activity.MainActivity;
import com.yx.Pharmacy.activity.MyCollectionActivity;
import com.yx.Pharmacy.activity.MyCouponsActivity;
import com.yx.Pharmacy.activity.ProductDatailsActivity;
import com.yx.Pharmacy.activity.StoreActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/** J72 my coupons by state, J73 my collection, J74 removing an item from it. */
@RunWith(RobolectricTestRunner.class)
public class CouponCollectionTest {

    /**
     * Set by fromMe and kept so a test can check which tab MainActivity ends on after a coupon is
     * used.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        Backend.start();
        Backend.login();
    }

    @After
    public void tearDown() {
        Backend.await(); // runs what the last click posted (ButterKnife enables clicks again that way)
        Backend.stop();
    }

    /** Taps a button of the Me tab and opens the screen it starts. */
    private <T extends Activity> T fromMe(int button, Class<T> cls) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_menu5).performClick();
        Backend.await();
        // Clearing here makes the next started activity read in next the one this button starts,
        // not one queued while MainActivity set up or changed tabs.
        shadowOf(getApplication()).clearNextStartedActivities();
        main.findViewById(button).performClick();
        return next(cls);
    }

    private static <T extends Activity> T next(Class<T> cls) {
        Intent intent = shadowOf(getApplication()).getNextStartedActivity();
        // Fails the test when the tap started another screen, instead of building the wrong one.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // The recorded intent is handed to the built activity, so its extras reach the screen as
        // they would on a device.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        Backend.await();
        return activity;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Tab ids and page indexes go in pairs as the tests call it: tv_type1 with 0 for usable,
     * tv_type2 with 1 for used, tv_type3 with 2 for expired.
     */
    private static ListView page(MyCouponsActivity coupons, int tab, int index) {
        coupons.findViewById(tab).performClick();
        // Idling the main looper for a second lets the pager finish scrolling, so the page's
        // fragment has its view before the list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the pager scrolls to the page
        Backend.await();
        ViewPager pager = coupons.findViewById(R.id.vp_page);
        // The list comes from the fragment the adapter gives for that index, so that fragment's
        // view must already be built by the scroll above.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView().findViewById(R.id.lv_list);
    }

    @Test
    public void myCouponsShowEachStateAndUseGoesHomeOrToTheStore() {
        MyCouponsActivity coupons = fromMe(R.id.ll_my_coupons, MyCouponsActivity.class);
        ListView used = page(coupons, R.id.tv_type2, 1);
        assertEquals(1, used.getCount());
        assertEquals("满200减20", text(used.getChildAt(0), R.id.tv_couponcontent));
        // The test expects the use button of a used coupon to be hidden.
        assertFalse(used.getChildAt(0).findViewById(R.id.tv_receive).isShown());
        ListView expired = page(coupons, R.id.tv_type3, 2);
        assertEquals("新人券满100减5", text(expired.getChildAt(0), R.id.tv_couponcontent));

        ListView usable = page(coupons, R.id.tv_type1, 0);
        assertEquals(2, usable.getCount());
        View store = usable.getChildAt(1);
        assertEquals("[商户券]华东医药供应链", text(store, R.id.tv_couponscene));
        // A merchant coupon's use button starts the store screen with the merchant's id in the
        // storeid extra; only the intent is read, not built.
        store.findViewById(R.id.tv_receive).performClick();
        assertEquals("101", shadowOf(getApplication()).getNextStartedActivity().getStringExtra("storeid"));
        View platform = usable.getChildAt(0);
        assertEquals("[平台券]平台", text(platform, R.id.tv_couponscene));
        // A platform coupon finishes the coupons screen instead, and the test expects MainActivity
        // back on tab index 0.
        platform.findViewById(R.id.tv_receive).performClick();
        Backend.await();
        assertTrue(coupons.isFinishing());
        assertEquals(0, main.lastindex);
    }

    @Test
    public void aCouponRowViewReusedAtTheOtherEndKeepsNoMarginOfItsOldPlace() {
        ListView usable = page(fromMe(R.id.ll_my_coupons, MyCouponsActivity.class), R.id.tv_type1, 0);
        View first = usable.getChildAt(0), last = usable.getChildAt(1);
        // Each row is passed as the other's convertView, so each view is rebound for the position
        // at the opposite end; a margin set for its old first or last place must not survive the
        // rebind.
        usable.getAdapter().getView(0, last, usable);   // the views swapped, as the list recycles them
        usable.getAdapter().getView(1, first, usable);
        assertEquals(0, ((ViewGroup.MarginLayoutParams) last.findViewById(R.id.rl_item).getLayoutParams()).bottomMargin);
        assertEquals(0, ((ViewGroup.MarginLayoutParams) first.findViewById(R.id.rl_item).getLayoutParams()).topMargin);
    }

    @Test
    public void myCollectionListsTheSavedGoodsNewestFirstAndARowOpensTheProduct() {
        ListView list = fromMe(R.id.ll_my_collect, MyCollectionActivity.class).findViewById(R.id.lv_list);
        assertEquals(2, list.getCount());
        assertEquals("欧姆龙电子血压计 ¥199.00", text(list.getChildAt(0), R.id.tv_name) + " " + text(list.getChildAt(0), R.id.tv_price));
        list.getChildAt(0).performClick();
        Intent product = shadowOf(getApplication()).getNextStartedActivity();
        assertEquals(ProductDatailsActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("2004 102", product.getStringExtra("itemid") + " " + product.getStringExtra("storeid"));
    }

    @Test
    public void removingAnItemReloadsTheCollectionWithoutIt() {
        ListView list = fromMe(R.id.ll_my_collect, MyCollectionActivity.class).findViewById(R.id.lv_list);
        list.getChildAt(0).findViewById(R.id.tv_cancel).performClick();
        Backend.await();
        assertEquals(1, list.getCount());
        assertEquals("连花清瘟胶囊", text(list.getChildAt(0), R.id.tv_name));
    }

    @Test
    public void aRemovalTheServerRefusesSaysSoAndClosesTheLoadingDialog() {
        ListView list = fromMe(R.id.ll_my_collect, MyCollectionActivity.class).findViewById(R.id.lv_list);
        // Changing the stored token after the list has loaded means only the removal request
        // carries a login the backend refuses.
        com.yx.Pharmacy.util.SPUtil.setParam(getApplication(), "key_token", "tk-expired");   // the login has run out
        list.getChildAt(0).findViewById(R.id.tv_cancel).performClick();
        Backend.await();
        // The loading dialog opened for the removal must close on failure too, and a toast asks
        // for login.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }
}
