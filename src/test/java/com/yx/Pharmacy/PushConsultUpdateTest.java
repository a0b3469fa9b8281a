/*
 * Checks the parts of MainActivity that deal with outside services: JPush notification dialogs and
 * the screens their extras open, the online-consult launch and its preconditions, and the version
 * check with its APK download. Each test starts Backend with a login and clears FileProvider's
 * static cache. main() builds MainActivity, waits, and drops the activities it started, so the
 * next getNextStartedActivity call sees only what the test's own action launched. Dialogs are
 * found through ShadowDialog by a view id they contain, because other dialogs may be showing too.
 * The update tests restart Backend with a written config file before main, and one of them changes
 * the pharmacy.download system property.
 */
package com.yx.Pharmacy;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.TextView;

import com.yx.Pharmacy.activity.LoginActivity;
import com.yx.Pharmacy.activity.MainActivity;
import com.yx.Pharmacy.activity.ProductDatailsActivity;
import com.yx.Pharmacy.base.StoreManage;
import com.yx.Pharmacy.model.MyShopModel;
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

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity's outside parts: J04 push notifications, J02 online consult, J03 app update. */
@RunWith(RobolectricTestRunner.class)
public class PushConsultUpdateTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.login();
        // each test has its own storage folder, while FileProvider keeps the one it first saw
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static map in FileProvider, reached through reflection; emptying it
        // makes the next lookup build a new entry for the current storage folder.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void tearDown() {
        Backend.await();
        Backend.stop();
    }

    private static ActivityController<MainActivity> main() {
        // setup takes MainActivity through create, start and resume; after the wait,
        // clearNextStartedActivities discards what start-up launched.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Backend.await();
        shadowOf(getApplication()).clearNextStartedActivities();
        return main;
    }

    /** JPush opens a notification; the in-app dialog shows. */
    private static Dialog push(String title, String extras) {
        // Only the title and extras are filled in before the message goes to
        // JPushInterface.openNotification, as if the user had tapped the notification; the result
        // is null if no dialog with tv_comdialog_ok shows.
        NotificationMessage message = new NotificationMessage();
        message.notificationTitle = title;
        message.notificationExtras = extras;
        JPushInterface.openNotification(getApplication(), message);
        Backend.await();
        return shown(R.id.tv_comdialog_ok);
    }

    /** The newest shown dialog holding this view (the daily advert may open around it). */
    private static Dialog shown(int id) {
        java.util.List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Walks from the newest shown dialog back to the oldest, skipping dismissed ones, so the
        // latest dialog holding the view is returned.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(id) != null) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /** "去看看" on a notification with these extras: the screen it opens, if any. */
    private static Intent look(String extras) {
        // Every call pushes with the same title; the dialog must close after the click whether or
        // not a screen opens, and a null return means nothing was started.
        Dialog dialog = push("通知", extras);
        dialog.findViewById(R.id.tv_comdialog_ok).performClick();
        Backend.await();
        assertFalse(dialog.isShowing());
        return shadowOf(getApplication()).getNextStartedActivity();
    }

    private static String target(Intent intent, String... extras) {
        // The short class name is relative to the package, followed by each named string extra
        // after a space, for example ".activity.ProductListActivity 感冒"; a missing extra appends
        // "null".
        StringBuilder s = new StringBuilder(intent.getComponent().getShortClassName());
        for (String extra : extras) {
            s.append(' ').append(intent.getStringExtra(extra));
        }
        return s.toString();
    }

    @Test
    public void aPushShowsItsTitleAndLookOpensItsTarget() {
        main();
        // pushtype 2 with pushdata 2004 and storeid 104 must open product details with both ids,
        // and the dialog body shows the notification title.
        Dialog dialog = push("新品上架：欧姆龙电子血压计", "{\"pushtype\":2,\"pushdata\":\"2004\",\"storeid\":\"104\"}");
        assertEquals("新品上架：欧姆龙电子血压计 去看看", ((TextView) dialog.findViewById(R.id.tv_comdialog_content)).getText()
                + " " + ((TextView) dialog.findViewById(R.id.tv_comdialog_ok)).getText());
        dialog.findViewById(R.id.tv_comdialog_ok).performClick();
        Intent details = shadowOf(getApplication()).getNextStartedActivity();
        assertEquals(ProductDatailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("2004 104", details.getStringExtra("itemid") + " " + details.getStringExtra("storeid"));
    }

    @Test
    public void eachPushtypeOpensItsScreenWithTheIdFromPushdata() {
        main();
        // The h5 address is built from the pharmacy.download property, and HHActivity must receive
        // it unchanged as h5_url.
        String h5 = System.getProperty("pharmacy.download") + "h5/notice.html";
        assertEquals(".activity.HHActivity " + h5, target(look("{\"pushtype\":1,\"pushdata\":\"" + h5 + "\"}"), "h5_url"));
        assertEquals(".activity.ProductListActivity 感冒", target(look("{\"pushtype\":4,\"pushdata\":\"感冒\"}"), "keyword"));
        // pushtype 5 branches on its type field: type 1 goes to SnapUpActivity as leveltype, and
        // type 2 goes to ProductListActivity with activityname passed as catname.
        assertEquals(".activity.SnapUpActivity 1 L101", target(look("{\"pushtype\":5,\"type\":\"1\",\"levelid\":\"L101\"}"), "leveltype", "levelid"));
        assertEquals(".activity.ProductListActivity 2 L102 特价专区", target(look("{\"pushtype\":5,\"type\":\"2\",\"levelid\":\"L102\","
                + "\"activityname\":\"特价专区\"}"), "type", "levelid", "catname"));
        assertEquals(".activity.OrderDatailsActivity 880101", target(look("{\"pushtype\":7,\"pushdata\":\"880101\"}"), "orderid"));
        assertEquals(".activity.AfterSaleOrderDatailsActivity TH880121", target(look("{\"pushtype\":8,\"pushdata\":\"TH880121\"}"), "orderid"));
        assertEquals(".activity.MyShopAddActivity P880012", target(look("{\"pushtype\":9,\"pushdata\":\"P880012\"}"), "itemid"));
    }

    @Test
    public void emptyBadOrUnknownExtrasJustCloseTheDialog() {
        main();
        // Empty text, broken JSON, pushtype 6 and pushtype 0 must each close the dialog and start
        // nothing.
        assertNull(look(""));
        assertNull(look("{bad"));
        assertNull(look("{\"pushtype\":6,\"pushdata\":\"880101\"}"));
        assertNull(look("{\"pushtype\":0}"));
    }

    @Test
    public void onlineConsultAsksThe7moorChatForThePharmacyNameAndToken() {
        // With these three permissions granted and the logged-in setup, the consult button must
        // start a chat URI with the store name and the user id; Uri.decode turns the escaped name
        // back into readable text for the comparison.
        shadowOf(getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE);
        main().get().findViewById(R.id.rl_menu3).performClick();
        assertEquals("7moor://chat?accessId=YOUR_7MOOR_ACCESS_ID&userName=康源大药房(鼓楼店)&userId=tk13800000000",
                Uri.decode(shadowOf(getApplication()).getNextStartedActivity().getDataString()));
    }

    @Test
    public void onlineConsultNeedsALoginAPharmacyAndThePermissions() {
        MainActivity main = main().get();
        main.findViewById(R.id.rl_menu3).performClick();
        // Without the permissions, the first click only shows the notpermession toast.
        assertEquals(getApplication().getString(R.string.notpermession), ShadowToast.getTextOfLatestToast());
        Backend.await();
        // After an empty MyShopModel is set as the store, the click must show the lv_store dialog
        // with two rows.
        StoreManage.newInstance().setStore(new MyShopModel());
        main.findViewById(R.id.rl_menu3).performClick();
        Backend.await();
        assertEquals(2, ((android.widget.ListView) shown(R.id.lv_store).findViewById(R.id.lv_store)).getCount());
        // With the token blanked, the click must start LoginActivity, and the assertNull after it
        // shows that nothing else was started.
        SPUtil.setParam(getApplication(), "key_token", "");
        main.findViewById(R.id.rl_menu3).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(getApplication()).getNextStartedActivity());
    }

    /** A server whose app/config gives this version and download path. */
    private static void config(String version, String downloadUrl) throws Exception {
        // The JSON goes to a temp file that is deleted when the JVM exits, and Backend restarts
        // with its path; version and downloadUrl are spliced in without escaping, so they must not
        // contain quotes.
        File data = File.createTempFile("config", ".json");
        data.deleteOnExit();
        Files.write(data.toPath(), ("{\"config\": {\"version\": \"" + version + "\", \"downloadUrl\": \"" + downloadUrl + "\"}}")
                .getBytes(StandardCharsets.UTF_8));
        Backend.start(data.getPath());
    }

    /** The update dialog, when it shows. */
    private static Dialog asking() {
        // Returns the first still-showing dialog that has a tv_confirm view, or null when the
        // version check showed none.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.tv_confirm) != null) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void aNewerVersionAsksThenDownloadsTheApkWithProgressAndOpensTheInstaller() throws Exception {
        // Version 2 is above the "1" that the equal-version test treats as current, so the ask
        // dialog must show and must not close on an outside touch.
        config("2", "download/pharmacy-2.0.1.apk");
        main();
        Dialog ask = asking();
        assertEquals("有新的版本，请下载更新", ((TextView) ask.findViewById(R.id.tv_title)).getText().toString());
        assertFalse(shadowOf(ask).isCancelableOnTouchOutside());
        ask.findViewById(R.id.tv_confirm).performClick();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("正在下载新版本...", shadowOf(progress).getMessage().toString());
        Intent install = null;
        // Polls for up to 10 s in 20 ms steps: each round idles the main looper to deliver the
        // download's progress and finish callbacks, then checks for the installer intent.
        for (long end = System.currentTimeMillis() + 10000; install == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            install = shadowOf(getApplication()).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW + " application/vnd.android.package-archive", install.getAction() + " " + install.getType());
        assertEquals(100, progress.getProgress());
        assertFalse(progress.isShowing());
        // The saved file must be storeapp/storeapp.apk under external storage with 8192 bytes,
        // with progress at 100 and the dialog closed.
        assertEquals(8192, new File(Environment.getExternalStorageDirectory(), "storeapp/storeapp.apk").length());
    }

    /** Confirms the update and lets the download run until its dialog closes (at most 10 s). */
    private static ProgressDialog download() throws Exception {
        asking().findViewById(R.id.tv_confirm).performClick();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        // Uses the same 10 s polling but stops when the progress dialog is dismissed; if time runs
        // out, the dialog is returned still showing.
        for (long end = System.currentTimeMillis() + 10000; progress.isShowing() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return progress;
    }

    @Test
    public void aDownloadThatFailsInstallsNothing() throws Exception {
        config("2", "download/pharmacy-2.0.1.apk");
        main();
        // A plain file named storeapp takes the place of the folder the apk goes into, so the
        // download must end with its dialog closed and no installer started.
        new File(Environment.getExternalStorageDirectory(), "storeapp").createNewFile(); // no folder can be made there
        assertFalse(download().isShowing());
        assertNull(shadowOf(getApplication()).getNextStartedActivity());
    }

    @Test
    public void aDownloadOfUnknownLengthShowsARunningBar() throws Exception {
        config("2", "download/pharmacy-2.0.1.apk");
        // Port 0 picks a free port; in the JDK server, a response length of 0 means chunked
        // encoding, so the client gets no Content-Length and the bar must become indeterminate.
        HttpServer chunked = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0); // sends no length
        chunked.createContext("/", ex -> { ex.sendResponseHeaders(200, 0); ex.getResponseBody().write(new byte[8192]); ex.close(); });
        chunked.start();
        // Pointing pharmacy.download at this server makes the APK come from it instead of Backend.
        System.setProperty("pharmacy.download", "http://127.0.0.1:" + chunked.getAddress().getPort() + "/");
        main();
        ProgressDialog progress = download();
        chunked.stop(0);
        assertTrue(progress.isIndeterminate());
    }

    @Test
    public void anEqualVersionOrNoDownloadAddressShowsNoUpdate() throws Exception {
        // Version 1 shows no dialog, and neither does version 2 with an empty downloadUrl; config
        // restarts Backend before each of the two main() calls.
        config("1", "download/pharmacy-2.0.1.apk");
        main();
        assertNull(asking());
        config("2", "");
        main();
        assertNull(asking());
    }
}
