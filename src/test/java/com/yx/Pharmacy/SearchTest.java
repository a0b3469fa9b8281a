/*
 * Covers three ways to reach products: the scanner's decode result, the search screen's keyword
 * list and text box, and the two-level category lists on MainActivity. Screens are chained as on a
 * phone: open clicks a view, reads started intents until one targets the wanted class, and builds
 * that activity from it. Results are checked on the intents left behind, mostly through assertList
 * for the extras of ProductListActivity.
 */
package com.yx.Pharmacy;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.yx.Pharmacy.activity.CaptureActivity;
import com.yx.Pharmacy.activity.MainActivity;
import com.yx.Pharmacy.activity.ProductDatailsActivity;
import com.yx.Pharmacy.activity.ProductListActivity;
import com.yx.Pharmacy.activity.SearchActivity;
import com.yx.Pharmacy.activity.StoreActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Finding products: scanning a code, searching by keyword, browsing the categories. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** Taps v and opens the activity it started, as the phone would. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(View v, Class<T> screen) {
        // Skips intents the click started for other screens; getNextStartedActivity returns null
        // once none remain, so if the wanted class is never started, the loop condition throws a
        // NullPointerException.
        v.performClick();
        Backend.await();
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!next.getComponent().getClassName().equals(screen.getName()));
        T activity = Robolectric.buildActivity(screen, next).setup().get();
        Backend.await();
        return activity;
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * extras alternates names and values, for example "keyword", "口罩", "storeid", "102"; an odd
     * count would index past the end.
     */
    private static void assertList(Intent intent, String... extras) {
        assertEquals(ProductListActivity.class.getName(), intent.getComponent().getClassName());
        for (int i = 0; i < extras.length; i += 2) {
            assertEquals(extras[i + 1], intent.getStringExtra(extras[i]));
        }
    }

    private static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.await();
        // Empties the queue, so next() inside a test returns only what that test triggered.
        while (next() != null) {
            // the permission request of MainActivity.init
        }
        return main;
    }

    @Test
    public void aScannedProductCodeOpensItsDetails() {
        CaptureActivity capture = open(main().findViewById(R.id.ll_vr), CaptureActivity.class);
        // An unknown code shows a toast and keeps the scanner open; a known code starts details
        // with itemid 3001 and storeid 103 and finishes the scanner.
        capture.handleDecode("6900000000000");
        Backend.await();
        assertEquals("未找到该商品", ShadowToast.getTextOfLatestToast());
        assertFalse(capture.isFinishing());
        capture.handleDecode("6901234500127");
        Backend.await();
        Intent details = next();
        assertEquals(ProductDatailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("3001", details.getStringExtra("itemid"));
        assertEquals("103", details.getStringExtra("storeid"));
        assertTrue(capture.isFinishing());
    }

    @Test
    public void aListedOrTypedKeywordOpensTheProductList() {
        SearchActivity search = open(main().findViewById(R.id.ll_search), SearchActivity.class);
        ListView keywords = search.findViewById(R.id.lv_keyword);
        // Six keywords are listed; clicking row 2's text opens the list with that keyword and no
        // storeid, since the search came from MainActivity.
        assertEquals(6, keywords.getCount());
        View row = keywords.getChildAt(2).findViewById(R.id.tv_keyword);
        assertEquals("血压计", ((TextView) row).getText().toString());
        row.performClick();
        Backend.await();
        Intent list = next();
        assertList(list, "keyword", "血压计");
        assertFalse(list.hasExtra("storeid"));

        EditText box = search.findViewById(R.id.et_search);
        // An empty box shows a toast and starts nothing, while a padded entry must arrive trimmed.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        assertNull(next());
        box.setText(" 阿莫西林 ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertList(next(), "keyword", "阿莫西林");
    }

    @Test
    public void aSearchFromAStoreKeepsToThatStore() {
        // The storeid 102 given to StoreActivity must reach the list intent through the search
        // screen; here the tv_search button submits the text instead of the keyboard action.
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class, new Intent().putExtra("storeid", "102")).setup().get();
        Backend.await();
        SearchActivity search = open(store.findViewById(R.id.ll_search), SearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("口罩");
        search.findViewById(R.id.tv_search).performClick();
        Backend.await();
        assertList(next(), "keyword", "口罩", "storeid", "102");
    }

    @Test
    public void aSubCategoryOpensTheProductListOfItsCatid() {
        MainActivity main = main();
        main.findViewById(R.id.rl_menu2).performClick();
        Backend.await();
        ListView tops = main.findViewById(R.id.lv_type1);
        ListView subs = main.findViewById(R.id.lv_type2);
        // Three top categories, with four subcategories shown at first; clicking top row 1 and
        // idling leaves two, and subcategory row 1 opens catid 202 with its name as catname.
        assertEquals(3, tops.getCount());
        assertEquals(4, subs.getCount());
        tops.performItemClick(tops.getChildAt(1), 1, 1);
        shadowOf(main.getMainLooper()).idle();
        assertEquals(2, subs.getCount());
        assertEquals("护理用品", ((TextView) subs.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        subs.performItemClick(subs.getChildAt(1), 1, 1);
        assertList(next(), "catid", "202", "catname", "护理用品");
    }
}
