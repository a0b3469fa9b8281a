/*
 * Robolectric tests that drive BiddingActivity's four tabs the way a user would, with clicks,
 * typed keywords and synthetic drag gestures, then check list rows, toasts and started intents.
 * setUp builds a fresh activity after Backend is started and logged in, so every test begins on
 * the search tab with its first loads done. page finds the view of the fragment behind a tab, and
 * tap, tapRow and pull act on it and then call Backend.await, so the assertions that follow read
 * the screen after the requests those actions sent. needs switches to the my-needs tab and returns
 * its view; the fields controller and bidding are shared by all helpers.
 */
package com.yx.Pharmacy;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.yx.Pharmacy.activity.BiddingActivity;
import com.yx.Pharmacy.activity.QuoteDatailsActivity;
import com.yx.Pharmacy.activity.SubmitProductActivity;
import com.yx.Pharmacy.fragment.BiddingFragment;
import com.yx.Pharmacy.fragment.DemandFragment;
import com.yx.Pharmacy.fragment.QuoteFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/** BiddingActivity's tabs: J80 searching needs, J81 the new-product form, J82 my needs, J83 quotes. */
@RunWith(RobolectricTestRunner.class)
public class BiddingTest {

    /**
     * Kept beside the activity so a test can run the lifecycle through pause and resume, as the
     * tab-after-pause test does.
     */
    private org.robolectric.android.controller.ActivityController<BiddingActivity> controller;
    private BiddingActivity bidding;

    @Before
    public void setUp() {
        // The order matters: the server is started, the user is logged in, and only then is the
        // activity built, so its first requests already carry a session.
        Backend.start();
        Backend.login();
        controller = Robolectric.buildActivity(BiddingActivity.class).setup();
        bidding = controller.get();
        // Waits for the loads that setup() fired, so no test starts while the first list is still
        // arriving.
        Backend.await();
    }

    @After
    public void tearDown() {
        // Lets any request a test left running complete before the server is stopped under it.
        Backend.await();
        Backend.stop();
    }

    /** The view of the tab holding that fragment. */
    private View page(Class<? extends Fragment> cls) {
        // Scans the fragments currently attached and returns the view of the first one of the
        // wanted class; when none is attached yet the method falls through and returns null.
        for (Fragment f : bidding.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    private void tap(View page, int id) {
        // performClick runs the view's click listener at once on this thread, so any request it
        // sends has already been issued when Backend.await is reached.
        page.findViewById(id).performClick();
        Backend.await();
    }

    /**
     * Casts to TextView, so it works for any text-bearing id, including an EditText such as
     * et_number.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Tap a view inside row n of the tab's list. */
    private void tapRow(View page, int n, int id) {
        ((ListView) page.findViewById(R.id.lv_list)).getChildAt(n).findViewById(id).performClick();
        // Awaits after the row click, like tap, because row buttons such as add or reduce send
        // requests of their own.
        Backend.await();
    }

    private View needs() {
        // The tab header is passed as its own page: View.findViewById returns the view itself when
        // the id matches, so tap simply clicks tv_type2.
        tap(bidding.findViewById(R.id.tv_type2), R.id.tv_type2);
        // Read only after the switch, because the my-needs fragment's view is looked up among the
        // fragments attached at that moment.
        return page(DemandFragment.class);
    }

    @Test
    public void searchingNeedsListsThemAndAddingOnePutsItOnTopOfMyNeedsAndMorePagesLoadOnAPullUp() {
        // The search tab is the one shown right after setup, so its fragment is already attached.
        View search = page(BiddingFragment.class);
        ListView list = search.findViewById(R.id.lv_list);
        ((TextView) search.findViewById(R.id.et_search)).setText("感冒");
        tap(search, R.id.iv_search);
        // The keyword 感冒 yields five rows; the first is then read field by field and joined with
        // spaces for a single comparison.
        assertEquals(5, list.getCount());
        assertEquals("连花清瘟胶囊 0.35g*24粒 9.90", text(list.getChildAt(0), R.id.tv_name) + " "
                + text(list.getChildAt(0), R.id.tv_spec) + " " + text(list.getChildAt(0), R.id.tv_price1));
        // Adds the first hit to the needs list; the toast confirms it and the my-needs tab then
        // shows three rows with the new item on top at a count of 1.
        tapRow(search, 0, R.id.tv_addbidding);
        assertEquals("已加入需求清单", ShadowToast.getTextOfLatestToast());
        ListView mine = needs().findViewById(R.id.lv_list);
        assertEquals(3, mine.getCount());
        assertEquals("连花清瘟胶囊 1", text(mine.getChildAt(0), R.id.tv_name) + " " + text(mine.getChildAt(0), R.id.et_number));

        // needs() left the my-needs tab in front, so the search tab is chosen again before the
        // same search view is reused.
        tap(bidding.findViewById(R.id.tv_type1), R.id.tv_type1);
        ((TextView) search.findViewById(R.id.et_search)).setText("药");
        tap(search, R.id.iv_search);
        // Ten rows is the first page of results for 药.
        assertEquals(10, list.getCount());
        // Moves the list to its last row so the pull-up that follows starts from the bottom of the
        // list.
        list.setSelection(9);
        Backend.await();
        ((TextView) search.findViewById(R.id.et_search)).setText("");
        pull(search, -1000);   // no keyword: no page is asked for
        ((TextView) search.findViewById(R.id.et_search)).setText("药");
        pull(search, -1000);
        // 10 rows of the first page plus 4 from the next page give 14; the keywordless pull before
        // it added nothing.
        assertEquals(14, list.getCount());
    }

    /** Drag the tab's list by dy (negative: up, to load more) and let the gesture finish. */
    private void pull(View page, int dy) {
        // One timestamp serves as both down time and event time for all three events, so the
        // framework sees them as one gesture.
        long t = SystemClock.uptimeMillis();
        View refresh = page.findViewById(R.id.refresh_view);
        // Down at y=1000 then move and up at y=1000+dy: with dy=-1000 the finger ends at y=0 (a
        // pull up), with dy=1000 at y=2000 (a pull down).
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 1000, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 1000 + dy, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 1000 + dy, 0));
        Backend.await();
        // Advances the main looper's clock by 500 ms so runnables the refresh view posts with
        // delays up to that run before the test reads the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void aSearchNeedsAKeywordAndANeedIsAddedOnce() {
        View search = page(BiddingFragment.class);
        tap(search, R.id.iv_search);
        // With an empty keyword only the toast appears: the list never gets an adapter, which is
        // why getAdapter() is still null.
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        assertNull(((ListView) search.findViewById(R.id.lv_list)).getAdapter());
        pull(search, 1000);
        // A pull down before any search leaves the header on its idle label rather than starting a
        // refresh.
        assertEquals("下拉刷新", text(search, R.id.state_tv));
        ((TextView) search.findViewById(R.id.et_search)).setText("血糖");
        tap(search, R.id.iv_search);
        tapRow(search, 0, R.id.tv_addbidding);
        // The seed already holds 血糖试纸 in my needs, so adding the first 血糖 hit again is refused
        // with a toast instead of a second entry.
        assertEquals("该商品已在需求清单中", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theNewProductRequestFormOpensAndOnlyReadsItsFields() {
        tap(page(BiddingFragment.class), R.id.tv_save);
        // tv_save on the search tab only starts an intent; Robolectric records it, and the test
        // then builds SubmitProductActivity from that same intent.
        Intent form = shadowOf(getApplication()).getNextStartedActivity();
        assertEquals(SubmitProductActivity.class.getName(), form.getComponent().getClassName());
        SubmitProductActivity submit = Robolectric.buildActivity(SubmitProductActivity.class, form).setup().get();
        ((TextView) submit.findViewById(R.id.et_input1)).setText("阿司匹林肠溶片");
        ((TextView) submit.findViewById(R.id.et_input7)).setText("12.50");
        submit.findViewById(R.id.tv_submit).performClick();
        Backend.await();
        // After submit the form stays open, shows no toast and starts nothing, which is what the
        // name means by only reading its fields.
        assertFalse(submit.isFinishing());
        assertNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(getApplication()).getNextStartedActivity());
    }

    @Test
    public void myNeedsChangeACountAndSubmitThePickedOnesReloadingTheListEachTime() {
        View mine = needs();
        ListView list = mine.findViewById(R.id.lv_list);
        // The first needs row starts at count 5; one tap on iv_add makes it 6.
        assertEquals("血糖试纸 5", text(list.getChildAt(0), R.id.tv_name) + " " + text(list.getChildAt(0), R.id.et_number));
        tapRow(mine, 0, R.id.iv_add);
        assertEquals("6", text(list.getChildAt(0), R.id.et_number));
        tapRow(mine, 0, R.id.iv_allpick);
        // Submitting the picked row reloads the list, leaving one of the two seed needs.
        tap(mine, R.id.tv_submit);
        assertEquals("提交成功，等待供应商报价", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getCount());
        assertEquals("欧姆龙电子血压计", text(list.getChildAt(0), R.id.tv_name));

        tap(bidding.findViewById(R.id.tv_type3), R.id.tv_type3);
        View quote = ((ListView) page(QuoteFragment.class).findViewById(R.id.lv_list)).getChildAt(0);
        // The quote made from the submitted need carries the changed count, 6, not the seed's 5.
        assertEquals("血糖试纸 数量:6盒", text(quote, R.id.tv_name) + " " + text(quote, R.id.tv_number));
    }

    @Test
    public void submittingOrCancellingAfterALoadMoreShowsTheListAfresh() {
        View mine = needs();
        ListView list = mine.findViewById(R.id.lv_list);
        // With two seed rows, selecting index 1 puts the list at its end before the pull-up.
        list.setSelection(1);
        Backend.await();
        pull(mine, -1000);   // there is no second page
        tapRow(mine, 0, R.id.iv_allpick);
        tap(mine, R.id.tv_submit);
        // After the load-more attempt, submit still shows a fresh list of one row rather than the
        // old rows plus the reload.
        assertEquals(1, list.getCount());
        pull(mine, -1000);
        tap(mine, R.id.ll_allpick);
        tap(mine, R.id.tv_cancle);
        // Picking all and cancelling leaves none, again counted from a reloaded list.
        assertEquals(0, list.getCount());
    }

    @Test
    public void myNeedsAndQuotesStillLoadWhenTheirTabIsChosenAfterAPause() {
        controller.pause().resume();   // e.g. the 需求汇交 form was open
        // Two rows are the seed's needs, loaded even though the tab is first chosen after the
        // pause and resume.
        assertEquals(2, ((ListView) needs().findViewById(R.id.lv_list)).getCount());
        controller.pause().resume();
        tap(bidding.findViewById(R.id.tv_type3), R.id.tv_type3);
        // The quote tab likewise shows both seed quotes after a second pause and resume.
        assertEquals(2, ((ListView) page(QuoteFragment.class).findViewById(R.id.lv_list)).getCount());
    }

    @Test
    public void needsMustBePickedAndACountNeverGoesBelowOne() {
        View mine = needs();
        ListView list = mine.findViewById(R.id.lv_list);
        tap(mine, R.id.tv_submit);
        // Submit and cancel share the same guard: with nothing picked each shows the 请选择需求 toast
        // and sends nothing.
        assertEquals("请选择需求", ShadowToast.getTextOfLatestToast());
        tap(mine, R.id.tv_cancle);
        assertEquals("请选择需求", ShadowToast.getTextOfLatestToast());

        tapRow(mine, 1, R.id.iv_reduce);
        // The first reduce brings row 1 to 1; the second reduce leaves it at 1, so the count is
        // floored at one.
        assertEquals("1", text(list.getChildAt(1), R.id.et_number));
        tapRow(mine, 1, R.id.iv_reduce);
        assertEquals("1", text(list.getChildAt(1), R.id.et_number));

        tap(mine, R.id.ll_allpick);
        tap(mine, R.id.tv_cancle);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getCount());
        // With every need cancelled the list is empty and the ll_null placeholder becomes visible.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_null).getVisibility());
    }

    @Test
    public void aQuoteOpensItsDetailsWithEveryOffer() {
        tap(bidding.findViewById(R.id.tv_type3), R.id.tv_type3);
        ListView quotes = page(QuoteFragment.class).findViewById(R.id.lv_list);
        // Two quotes come from the seed; the first row's four fields are joined for one
        // comparison, including the count of suppliers that offered.
        assertEquals(2, quotes.getCount());
        View row = quotes.getChildAt(0);
        assertEquals("连花清瘟胶囊 数量:20盒 ¥13.90 2家供应商报价", text(row, R.id.tv_name) + " " + text(row, R.id.tv_number)
                + " " + text(row, R.id.tv_price) + " " + text(row, R.id.tv_bjcount));
        row.findViewById(R.id.ll_item).performClick();
        Intent open = shadowOf(getApplication()).getNextStartedActivity();
        assertEquals(QuoteDatailsActivity.class.getName(), open.getComponent().getClassName());
        // The row's click passes the quote's bid and itemid as string extras; the details screen
        // is built from that same intent.
        assertEquals("B880142 1001", open.getStringExtra("bid") + " " + open.getStringExtra("itemid"));
        QuoteDatailsActivity details = Robolectric.buildActivity(QuoteDatailsActivity.class, open).setup().get();
        Backend.await();
        assertEquals("连花清瘟胶囊 数量:20", text(details.getWindow().getDecorView(), R.id.tv_name) + " "
                + text(details.getWindow().getDecorView(), R.id.tv_number));
        ListView offers = details.findViewById(R.id.lv_list);
        // Both supplier offers are listed, the first at ¥13.90 per box for 20.
        assertEquals(2, offers.getCount());
        assertEquals("¥13.90/盒 数量:20", text(offers.getChildAt(0), R.id.tv_price) + " " + text(offers.getChildAt(0), R.id.tv_number));
    }
}
