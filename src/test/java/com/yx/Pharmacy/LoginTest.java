/*
 * Drives the login flow in Robolectric: on MainActivity, the tab opened by rl_menu5 holds the
 * my-store entry, and while logged out that entry starts LoginActivity. A correct password closes
 * the login screen and leaves the session values in SPUtil; after resuming, main shows them and
 * the same entry then opens MyShopActivity. A wrong password keeps the login screen open, shows
 * the server's message and stores no token. Each test runs against Backend, which setUp starts and
 * tearDown stops.
 */
package com.yx.Pharmacy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.yx.Pharmacy.activity.LoginActivity;
import com.yx.Pharmacy.activity.MainActivity;
import com.yx.Pharmacy.activity.MyShopActivity;
import com.yx.Pharmacy.util.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/** J25: LoginActivity, opened by a login gate, keeps the session the server answers. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.await(); // runs what the last click posted (ButterKnife enables clicks again that way)
        Backend.stop();
    }

    /**
     * Takes the next start request recorded by the shadow application, checks it targets cls and
     * builds that screen from the same intent. It then awaits so the screen's first requests are
     * answered. getNextStartedActivity removes the intent it returns, so older requests must be
     * cleared first, and a missing start fails on the null intent.
     */
    private static <T extends Activity> T next(Class<T> cls) {
        Intent intent = shadowOf(getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        Backend.await();
        return activity;
    }

    /**
     * Fills in the fixed mobile number and the given password, taps login and awaits the answer.
     * It returns the same activity so a check can follow directly.
     */
    private static LoginActivity logIn(LoginActivity login, String password) {
        ((TextView) login.findViewById(R.id.et_mobile)).setText("13800000000");
        ((TextView) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
        Backend.await();
        return login;
    }

    @Test
    public void loggingInAtTheMyPharmaciesGateKeepsTheSessionAndTheGatedScreenThenWorks() {
        // The await lets main's start-up requests settle, and the clear drops anything main
        // started, so next() sees only the screen started by the gate.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Backend.await();
        shadowOf(getApplication()).clearNextStartedActivities();
        main.get().findViewById(R.id.rl_menu5).performClick();
        Backend.await();
        // Pausing main stands for the login screen covering it; the later resume is where main
        // reads the new session.
        main.get().findViewById(R.id.ll_my_store).performClick();
        main.pause();

        // isFinishing being true means the login screen closed itself after a successful answer.
        assertTrue(logIn(next(LoginActivity.class), "123456").isFinishing());
        Context context = getApplication();
        // Each key is read with a default, so a key that was never written yields the default and
        // fails the compare; the certify flag is read as a boolean and the member flag as a
        // string.
        assertEquals("tk13800000000", SPUtil.getParam(context, "key_token", ""));
        assertEquals("13800000000", SPUtil.getParam(context, "key_mobile", ""));
        assertEquals("康源大药房(鼓楼店)", SPUtil.getParam(context, "key_storename", ""));
        assertTrue(((String) SPUtil.getParam(context, "key_avatar", "")).endsWith("/img/avatar-u1.png"));
        assertEquals(true, SPUtil.getParam(context, "key_storecertify", false));
        assertEquals("0", SPUtil.getParam(context, "key_member", ""));

        main.resume();
        Backend.await();
        assertEquals("13800000000", ((TextView) main.get().findViewById(R.id.tv_user_name)).getText().toString());
        // Cleared again so next() looks at the start request made by this tap, not by earlier
        // ones.
        shadowOf(getApplication()).clearNextStartedActivities();
        main.get().findViewById(R.id.ll_my_store).performClick();
        ListView stores = next(MyShopActivity.class).findViewById(R.id.lv_list);
        assertEquals(2, stores.getCount());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndKeepsNoToken() {
        // Built directly, without the gate, since only the failed answer is under test.
        LoginActivity login = logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "654321");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertEquals("", SPUtil.getParam(getApplication(), "key_token", ""));
    }
}
