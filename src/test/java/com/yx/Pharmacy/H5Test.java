/*
 * Tests the H5 screen and each action its Cordova CustomPlugin handles, in Robolectric against the
 * local backend. setUp starts the backend, logs in and opens a page under the base URL read from
 * the pharmacy.download system property. open builds HHActivity and replays the WebView client's
 * page start and finish, because Robolectric's WebView loads nothing. plugin reads
 * CordovaActivity's private appView by reflection and calls the plugin's execute with the JSON
 * wrapped in a one-element array. It then awaits the backend and returns the next started intent,
 * which build checks and turns into the screen. Each test then checks the screen, dialog, toast or
 * title bar the action leaves.
 */
package com.yx.Pharmacy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.yx.Pharmacy.activity.HHActivity;
import com.yx.Pharmacy.activity.LoginActivity;
import com.yx.Pharmacy.activity.MainActivity;
import com.yx.Pharmacy.activity.MyCouponsActivity;
import com.yx.Pharmacy.activity.ProductDatailsActivity;
import com.yx.Pharmacy.activity.ProductListActivity;
import com.yx.Pharmacy.activity.SnapUpActivity;
import com.yx.Pharmacy.activity.StoreActivity;
import com.yx.Pharmacy.base.StoreManage;
import com.yx.Pharmacy.model.MyShopModel;
import com.yx.Pharmacy.util.SPUtil;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/** HHActivity (J86) and each CustomPlugin action the page calls (J87–J100). */
@RunWith(RobolectricTestRunner.class)
public class H5Test {

    /**
     * Root of the backend's download address; every page a test opens or expects is built from it,
     * so URL assertions hold whatever the property is set to.
     */
    private String base;
    private HHActivity h5;

    @Before
    public void setUp() {
        Backend.start();
        Backend.login();
        base = System.getProperty("pharmacy.download");
        // Each test starts with this page open as h5; tests that need a second page open one more
        // on top of it.
        h5 = open(base + "h5/spring-sale.html");
    }

    @After
    public void tearDown() {
        Backend.await();
        Backend.stop();
    }

    private static HHActivity open(String url) {
        return open(new Intent().putExtra("h5_url", url));
    }

    /** Opens the page; Robolectric's WebView loads nothing, so it is told the page started and finished as a device would. */
    private static HHActivity open(Intent intent) {
        HHActivity page = Robolectric.buildActivity(HHActivity.class, intent).setup().get();
        WebView web = webView(page);
        // The client gets the URL the activity asked the WebView to load, the one a device would
        // report for the started and finished page.
        shadowOf(web).getWebViewClient().onPageStarted(web, web.getUrl(), null);
        shadowOf(web).getWebViewClient().onPageFinished(web, web.getUrl());
        // Awaiting after onPageFinished lets any request the page-finished handling posts complete
        // before the test goes on.
        Backend.await();
        return page;
    }

    private static WebView webView(HHActivity page) {
        // The WebView is taken as the first child of fl_web, where the activity's layout holds it.
        return (WebView) ((ViewGroup) page.findViewById(R.id.fl_web)).getChildAt(0);
    }

    private static CordovaWebView appView(HHActivity page) throws Exception {
        // appView is a private field of CordovaActivity, so it is read reflectively; setAccessible
        // must come before get.
        Field field = CordovaActivity.class.getDeclaredField("appView");
        field.setAccessible(true);
        return (CordovaWebView) field.get(page);
    }

    /** The page calls the plugin (as start's `plugin` does); returns the screen the app started, if any. */
    private Intent plugin(HHActivity page, String action, String json) throws Exception {
        CordovaWebView web = appView(page);
        // Arguments go in as a JSONArray whose only element is the parsed object, and the callback
        // id is fixed as page; the plugin is looked up by its registered name.
        web.getPluginManager().getPlugin("CustomPlugin").execute(action,
                new JSONArray().put(new JSONObject(json)), new CallbackContext("page", web));
        // Awaiting here lets requests the action posts finish before the started intent is read.
        Backend.await();
        // Returns null when the action started no activity, which several tests assert for refused
        // input.
        return shadowOf(getApplication()).getNextStartedActivity();
    }

    private Intent plugin(String action, String json) throws Exception {
        return plugin(h5, action, json);
    }

    private static <T extends Activity> T build(Class<T> cls, Intent intent) {
        // Checks the intent targets the expected screen before building it, so a wrong target
        // fails here rather than in a later lookup.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(cls, intent).setup().get();
        Backend.await();
        return screen;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The product names a list shows. */
    private static String names(AbsListView list) {
        StringBuilder names = new StringBuilder();
        // Only the list's laid-out children are read, so items beyond the visible ones are left
        // out.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            // Rows without tv_name fall back to tv_goodsname, so one helper reads both the
            // flash-sale list and the product grid.
            names.append(name == null ? ((TextView) list.getChildAt(i).findViewById(R.id.tv_goodsname)).getText() : name.getText()).append(' ');
        }
        // trim drops the space appended after the last name.
        return names.toString().trim();
    }

    @Test
    public void anH5PageOpensFromMeAndLoadsThePageFromTheServer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_menu5).performClick();
        Backend.await();
        shadowOf(getApplication()).clearNextStartedActivities();
        main.findViewById(R.id.ll_feedback).performClick();
        Intent intent = shadowOf(getApplication()).getNextStartedActivity();
        assertEquals(HHActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(base + "h5/feedback.html", webView(open(intent)).getUrl());
    }

    @Test
    public void onlyPagesOfTheOpenedPagesSiteMayCallTheApp() throws Exception {
        // A page under base may reach the plugins and an outside site may not.
        assertTrue(appView(h5).getPluginManager().shouldAllowBridgeAccess(base + "h5/notice.html"));
        assertFalse(appView(h5).getPluginManager().shouldAllowBridgeAccess("https://www.baidu.com/"));
    }

    @Test
    public void aHandledActionIsValidAnUnknownOneIsNot() throws Exception {
        CordovaWebView web = appView(h5);
        // execute returns true for a handled action and false for one the plugin does not know,
        // even with an empty argument array.
        assertTrue(web.getPluginManager().getPlugin("CustomPlugin").execute("back", new JSONArray().put(new JSONObject()), new CallbackContext("page", web)));
        assertFalse(web.getPluginManager().getPlugin("CustomPlugin").execute("share", new JSONArray(), new CallbackContext("page", web)));
    }

    @Test
    public void visitGoodsDetailOpensTheProduct() throws Exception {
        ProductDatailsActivity details = build(ProductDatailsActivity.class,
                plugin("visitGoodsDetail", "{\"goodsId\":\"2004\",\"storeId\":\"104\"}"));
        assertEquals("欧姆龙电子血压计", text(details, R.id.tv_productname));
    }

    @Test
    public void setNavigationBarStylesTheNativeTitleBar() throws Exception {
        plugin("setNavigationBar", "{\"backgroundColor\":\"#ff0000\",\"title\":\"积分商城\",\"titleColor\":\"#ffffff\","
                + "\"itemTitle\":\"规则\",\"itemColor\":\"#00ff00\"}");
        // 0xffff0000 is #ff0000 as an opaque ARGB int.
        assertEquals(0xffff0000, ((ColorDrawable) h5.findViewById(R.id.rl_top).getBackground()).getColor());
        TextView title = h5.findViewById(R.id.tv_title);
        TextView item = h5.findViewById(R.id.tv_right);
        // -1 is 0xffffffff, the opaque white from titleColor, read back as a signed int.
        assertEquals("积分商城 -1", title.getText() + " " + title.getCurrentTextColor());
        // The right item takes its text and colour from itemTitle and itemColor and is made
        // visible.
        assertEquals("规则 " + 0xff00ff00 + " " + View.VISIBLE, item.getText() + " " + item.getCurrentTextColor() + " " + item.getVisibility());
    }

    @Test
    public void backGoesBackInThePageThenClosesItAsTheTitleBarsBackDoes() throws Exception {
        ShadowWebView web = shadowOf(webView(h5));
        // Two history entries let the WebView go back once: the first back goes back in the page,
        // and the second, with nothing left to go back to, finishes the activity.
        web.pushEntryToHistory(base + "h5/spring-sale.html");
        web.pushEntryToHistory(base + "h5/notice.html"); // the page followed a link
        plugin("back", "{}");
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(h5.isFinishing());
        plugin("back", "{}");
        assertTrue(h5.isFinishing());
        // A separately opened page checks that the title bar's back button also finishes the
        // screen.
        HHActivity other = open(base + "h5/notice.html");
        other.findViewById(R.id.rl_back).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void backRootClosesEveryH5Page() throws Exception {
        HHActivity next = open(base + "h5/notice.html");
        // backRoot is sent to the second page, yet the first finishes as well.
        plugin(next, "backRoot", "{}");
        assertTrue(h5.isFinishing());
        assertTrue(next.isFinishing());
    }

    @Test
    public void visitNextPageOpensAnotherH5Page() throws Exception {
        Intent next = plugin("visitNextPage", "{\"webUrl\":\"" + base + "h5/notice.html\"}");
        assertEquals(HHActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(base + "h5/notice.html", webView(open(next)).getUrl());
    }

    @Test
    public void anH5PageNeedsAnAddressALoginAndAPharmacy() throws Exception {
        String next = "{\"webUrl\":\"" + base + "h5/notice.html\"}";
        // An empty webUrl starts nothing.
        assertNull(plugin("visitNextPage", "{\"webUrl\":\"\"}"));
        // A store model with no fields set means no pharmacy is chosen: the same call starts
        // nothing and shows the store picker dialog, listing the backend's stores.
        StoreManage.newInstance().setStore(new MyShopModel());
        assertNull(plugin("visitNextPage", next));
        Dialog picker = ShadowDialog.getLatestDialog();
        assertEquals("康源大药房(鼓楼店)", ((TextView) ((ListView) picker.findViewById(R.id.lv_store)).getChildAt(0)
                .findViewById(R.id.tv_store_name)).getText().toString());
        // With the token emptied the call starts the login screen instead; each state is set
        // before the next call, so the order of the three checks matters.
        SPUtil.setParam(getApplication(), "key_token", "");
        assertEquals(LoginActivity.class.getName(), plugin("visitNextPage", next).getComponent().getClassName());
    }

    @Test
    public void loginOpensTheLoginScreen() throws Exception {
        // build fails unless the action started LoginActivity.
        build(LoginActivity.class, plugin("login", "{}"));
    }

    @Test
    public void selectedStoreShowsThePickerAndMakesThePickedPharmacyCurrent() throws Exception {
        // An empty store model makes the action show the picker.
        StoreManage.newInstance().setStore(new MyShopModel());
        plugin("selectedStore", "{}");
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView stores = picker.findViewById(R.id.lv_store);
        assertEquals(2, stores.getCount());
        // Picking row 0 closes the dialog and makes that store's itemid the current store's.
        stores.performItemClick(stores.getChildAt(0), 0, 0);
        assertFalse(picker.isShowing());
        assertEquals("P880011", StoreManage.newInstance().getStore().itemid);
    }

    @Test
    public void alertMessageShowsTheMessage() throws Exception {
        plugin("alertMessage", "{\"message\":\"兑换成功\"}");
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void visitStoreHomeOpensTheMerchant() throws Exception {
        // The merchant screen is built from the intent and shows the company name the backend
        // returns for store 101.
        StoreActivity store = build(StoreActivity.class, plugin("visitStoreHome", "{\"storeId\":\"101\"}"));
        assertEquals("华东医药供应链", text(store, R.id.tv_company));
    }

    @Test
    public void visitCouponOpensMyUsableCoupons() throws Exception {
        MyCouponsActivity coupons = build(MyCouponsActivity.class, plugin("visitCoupon", "{}"));
        // The coupons screen gets index 0, the usable tab; -1 would mean no index extra was set.
        assertEquals(0, coupons.getIntent().getIntExtra("index", -1));
        assertEquals("我的优惠券", text(coupons, R.id.tv_title));
    }

    @Test
    public void flashActiveOpensThatFlashSaleUnderItsTitle() throws Exception {
        // title and levelId of the action become the flash-sale screen's title and the list it
        // loads.
        SnapUpActivity flash = build(SnapUpActivity.class, plugin("flashActive", "{\"title\":\"端午秒杀\",\"levelId\":\"L101\"}"));
        assertEquals("端午秒杀", text(flash, R.id.tv_title));
        assertEquals("连花清瘟胶囊 板蓝根颗粒", names(flash.findViewById(R.id.lv_list)));
    }

    @Test
    public void otherActiveListsTheActivitysProductsUnderItsTitle() throws Exception {
        Intent intent = plugin("otherActive", "{\"title\":\"特价专区\",\"levelId\":\"L102\",\"goodsType\":\"2\"}");
        // goodsType travels to ProductListActivity as a string extra.
        assertEquals("2", intent.getStringExtra("goodsType"));
        ProductListActivity list = build(ProductListActivity.class, intent);
        assertEquals("特价专区", text(list, R.id.tv_title));
        assertEquals("布洛芬缓释胶囊", names(list.findViewById(R.id.gv_list)));
    }

    @Test
    public void visitSearchListsTheProductsFound() throws Exception {
        ProductListActivity list = build(ProductListActivity.class, plugin("visitSearch", "{\"keyWord\":\"血糖\"}"));
        // The keyword is shown in the list screen's search field.
        assertEquals("血糖", text(list, R.id.et_search));
        assertEquals("欧姆龙电子血压计 血糖试纸", names(list.findViewById(R.id.gv_list)));
    }

    @Test
    public void advertiseClickOpensTheAdvertsTargetAndIgnoresABadOne() throws Exception {
        // pushtype 2 opens the product whose goodsid and storeid the event carries.
        Intent target = plugin("advertiseClick", "{\"event\":{\"aid\":\"A5\",\"pushtype\":\"2\",\"goodsid\":\"2004\",\"storeid\":\"104\"}}");
        assertEquals("2004 104", target.getStringExtra("itemid") + " " + target.getStringExtra("storeid"));
        assertEquals(ProductDatailsActivity.class.getName(), target.getComponent().getClassName());
        // A pushtype given as an array, or an empty pushtype, starts nothing, so each call returns
        // null.
        assertNull(plugin("advertiseClick", "{\"event\":{\"aid\":\"A5\",\"pushtype\":[2]}}"));
        assertNull(plugin("advertiseClick", "{\"event\":{\"aid\":\"A5\",\"pushtype\":\"\",\"goodsid\":\"2004\"}}"));
    }
}
