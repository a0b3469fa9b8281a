/*
 * Drives the pharmacy list screen and the add-or-edit pharmacy screen under Robolectric. Each test
 * starts the test backend first and stops it after. next() checks that the screen just started is
 * the add/edit activity, builds it from that intent and waits for its load. row() scrolls a list
 * until a row has a view. text(), type() and choose() read fields, set them, and pick items from
 * the dialogs a field opens. One test switches the current pharmacy from the list and reads an
 * edit form; the other fills in a new pharmacy, uploads a picture, saves it, and finds it again in
 * the list.
 */
package com.yx.Pharmacy;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.yx.Pharmacy.activity.MainActivity;
import com.yx.Pharmacy.activity.MyShopActivity;
import com.yx.Pharmacy.activity.MyShopAddActivity;
import com.yx.Pharmacy.base.StoreManage;
import com.yx.Pharmacy.util.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/** J84 my pharmacies (MyShopActivity), J85 adding or editing one (MyShopAddActivity). */
@RunWith(RobolectricTestRunner.class)
public class MyShopTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.await(); // runs what the last click posted (ButterKnife enables clicks again that way)
        // Stopping comes after the wait, so nothing the last click posted is still pending against
        // a stopped backend.
        Backend.stop();
    }

    private static MyShopAddActivity next() {
        // The first wait lets the click's posted start of the activity run before the queue is
        // read. Each call takes one started intent off the queue.
        Backend.await();
        Intent intent = shadowOf(getApplication()).getNextStartedActivity();
        // Fails fast if the click started some other screen, before any field lookup could fail
        // less clearly.
        assertEquals(MyShopAddActivity.class.getName(), intent.getComponent().getClassName());
        // Built with the very intent that was started, so its extras (new or edit, and which
        // pharmacy) reach the screen.
        MyShopAddActivity add = Robolectric.buildActivity(MyShopAddActivity.class, intent).setup().get();
        // Lets the screen's loading request answer, so its fields are filled before the caller
        // reads them.
        Backend.await();
        return add;
    }

    private static View row(ListView list, int n) {
        // A ListView only has child views for the rows it shows, so the list is scrolled until row
        // n is laid out.
        list.setSelection(n);
        Backend.await();
        // Children are numbered from the first visible row. For example, n = 2 with first visible
        // position 1 gives child 1.
        return list.getChildAt(n - list.getFirstVisiblePosition());
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        // Reads through the window's decor view, so ids anywhere in the window resolve.
        return text(screen.getWindow().getDecorView(), id);
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Taps a field that offers a list, and picks an item of each list it then shows. */
    private static void choose(MyShopAddActivity add, int field, int... items) {
        // Each item index answers one dialog, in the order the dialogs appear. For the area field,
        // three picks give province, city and district.
        add.findViewById(field).performClick();
        for (int item : items) {
            // The wait before each pick lets the next dialog be shown, so getLatestAlertDialog
            // returns it and not the previous one.
            Backend.await();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        }
        // Lets the last choice reach the field before the caller reads it.
        Backend.await();
    }

    @Test
    public void switchingToAnApprovedPharmacyMakesItCurrentAndModifyOpensItsDetails() {
        // Saves a token through SPUtil before the main screen is built, so the screen starts with
        // it already stored.
        SPUtil.setParam(getApplication(), "key_token", "tk13800000000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_menu5).performClick();
        Backend.await();
        // Opening the fifth menu may start activities of its own. Clearing the queue makes the
        // next intent read the one started by the store entry.
        shadowOf(getApplication()).clearNextStartedActivities();
        main.findViewById(R.id.ll_my_store).performClick();
        // The list is built from the intent the main screen started, not from a new one.
        MyShopActivity shops = Robolectric.buildActivity(MyShopActivity.class, shadowOf(getApplication()).getNextStartedActivity()).setup().get();
        Backend.await();
        ListView list = shops.findViewById(R.id.lv_list);
        // The second row is the pharmacy still under review, as its edit form shows below, and it
        // offers no switch button.
        assertEquals(2, list.getCount());
        assertFalse(list.getChildAt(1).findViewById(R.id.tv_cut).isShown());

        // The modify button of that row opens the form in edit mode, filled with the pharmacy's
        // saved name, area, type and review note.
        list.getChildAt(1).findViewById(R.id.tv_modifi).performClick();
        MyShopAddActivity edit = next();
        assertEquals("修改门店 康源大药房(江宁店) 江苏省南京市江宁区 连锁药店 审核备注：资料审核中", text(edit, R.id.tv_title) + " "
                + text(edit, R.id.et_storename) + " " + text(edit, R.id.tv_area) + " " + text(edit, R.id.tv_type) + " " + text(edit, R.id.tv_statusnote));

        // Switching to the first row gives a toast and finishes the list. It also makes that
        // pharmacy the current store, and the main screen, still alive, shows its name.
        list.getChildAt(0).findViewById(R.id.tv_cut).performClick();
        Backend.await();
        assertEquals("切换成功", ShadowToast.getTextOfLatestToast());
        assertTrue(shops.isFinishing());
        assertEquals("P880011", StoreManage.newInstance().getStore().itemid);
        assertEquals("康源大药房(鼓楼店)", text(main, R.id.tv_user_name));
    }

    @Test
    public void aNewPharmacyWithAreaTypeAndALicencePictureIsSavedAndListedUnderReview() throws Exception {
        // Logs in through the backend instead of the main screen's token.
        Backend.login();
        ActivityController<MyShopActivity> shops = Robolectric.buildActivity(MyShopActivity.class).setup();
        Backend.await();
        shops.get().findViewById(R.id.tv_add).performClick();
        MyShopAddActivity add = next();
        // Pausing and stopping the list matches the form covering it. The later restart and resume
        // then run the list's return path.
        shops.pause().stop();
        assertEquals("新增门店", text(add, R.id.tv_title));
        // Saving the empty form is refused with a toast, and the form stays open.
        add.findViewById(R.id.tv_save).performClick();
        Backend.await();
        assertEquals("请填写完整的门店信息", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        type(add, R.id.et_storename, "康源大药房(仙林店)");
        type(add, R.id.et_truename, "李娜");
        type(add, R.id.et_mobile, "13900000001");
        type(add, R.id.et_address, "文苑路9号");
        type(add, R.id.et_storelicense, "苏CB0259999");
        // Three area dialogs (first, first, second item) and one type dialog (fourth item),
        // checked together by the next assert.
        choose(add, R.id.tv_area, 0, 0, 1);
        choose(add, R.id.tv_type, 3);
        assertEquals("江苏省 南京市 鼓楼区 商业", text(add, R.id.tv_area) + " " + text(add, R.id.tv_type));
        GridView pics = add.findViewById(R.id.gv_pic);
        // Tapping the first grid cell asks for a picture with an ACTION_PICK intent.
        pics.performItemClick(pics.getChildAt(0), 0, 0);
        // Copies an app drawable into a temp file, so the returned Uri points at a real PNG. The
        // file is removed on exit.
        File picture = File.createTempFile("licence", ".png");
        picture.deleteOnExit();
        Files.copy(Paths.get("src/main/res/drawable/dplogo.png"), picture.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Answers the picker directly with RESULT_OK and the file's Uri, as a gallery would.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Backend.await();
        String uploaded = (String) pics.getItemAtPosition(0);
        // After the upload, the grid's first item is the address the local server returned, ending
        // in an upload name with a .png suffix.
        assertTrue(uploaded, uploaded.matches("http://127\\.0\\.0\\.1:\\d+/img/upload-\\d+\\.png"));

        add.findViewById(R.id.tv_save).performClick();
        Backend.await();
        assertEquals("保存成功，等待审核", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        // Coming back to the list reloads it, and it now holds the new pharmacy as a third entry.
        shops.restart().resume();
        Backend.await();
        ListView list = shops.get().findViewById(R.id.lv_list);
        assertEquals(3, list.getCount());
        // Row 2 may be below the visible rows, so row() scrolls to it first.
        View added = row(list, 2);
        assertEquals("康源大药房(仙林店) 江苏省南京市鼓楼区文苑路9号", text(added, R.id.tv_name) + " " + text(added, R.id.tv_address));
        added.findViewById(R.id.tv_modifi).performClick();
        // The new row's edit form shows the same uploaded picture, so the picture was saved with
        // the pharmacy.
        assertEquals(uploaded, ((GridView) next().findViewById(R.id.gv_pic)).getItemAtPosition(0));
    }
}
