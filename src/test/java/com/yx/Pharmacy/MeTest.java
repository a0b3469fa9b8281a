/*
 * Exercises the Me tab of MainActivity. openMe builds main, switches to the tab, awaits, and
 * clears recorded starts so tap() reads only what the next button starts. Logged in, the summary
 * shows the server's counts and badges and follows a change of current pharmacy made through
 * StoreManage. Logged out, it shows zeros and the login prompt. The other tests check where the
 * feedback, customer service, settings, account security and about entries lead, and which of them
 * need a session.
 */
package com.yx.Pharmacy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.yx.Pharmacy.activity.AboutActivity;
import com.yx.Pharmacy.activity.AccountSecurityActivity;
import com.yx.Pharmacy.activity.HHActivity;
import com.yx.Pharmacy.activity.LoginActivity;
import com.yx.Pharmacy.activity.MainActivity;
import com.yx.Pharmacy.activity.SettingActivity;
import com.yx.Pharmacy.base.StoreManage;
import com.yx.Pharmacy.model.MyShopModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab (MeFragment): J24 the summary, J26 feedback, J27 customer service, J28 settings, J29 account security, J79 about. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {

    /**
     * Set by openMe; text() and tap() read from it, so openMe must run first in each test.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.await(); // runs what the last click posted (ButterKnife enables clicks again that way)
        Backend.stop();
    }

    private void openMe() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_menu5).performClick();
        Backend.await();
        // Anything main started while loading is dropped here, so tap() sees only the start caused
        // by its own click.
        shadowOf(getApplication()).clearNextStartedActivities();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Taps a Me button and answers the class of the screen it starts. */
    private String tap(int id) {
        main.findViewById(id).performClick();
        Backend.await();
        return shadowOf(getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Opens a screen from a plain explicit intent, separate from the intent tap() consumed, so its
     * own content can be checked.
     */
    private static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls, new Intent(getApplication(), cls)).setup().get();
    }

    @Test
    public void theSummaryShowsTheServersCountsForTheCurrentPharmacy() {
        // The login comes before openMe so main loads its summary with a session.
        Backend.login();
        openMe();
        assertEquals("康源大药房(鼓楼店)", text(R.id.tv_user_name));
        assertEquals("2", text(R.id.tv_collect_num));
        assertEquals("1500", text(R.id.tv_my_integral));
        assertEquals("2", text(R.id.tv_my_coupon));
        assertEquals("200.00", text(R.id.tv_my_money));
        // The five order-state badges are joined with spaces into one compare.
        assertEquals("1 1 3 1 2", text(R.id.tv_pay_num) + " " + text(R.id.tv_send_num) + " " + text(R.id.tv_recieve_num)
                + " " + text(R.id.tv_done_num) + " " + text(R.id.tv_after_num));
        assertTrue(main.findViewById(R.id.tv_pay_num).isShown());
        assertTrue(main.findViewById(R.id.iv_vip).isShown());

        MyShopModel other = new MyShopModel(); // the picker makes the pharmacy without orders current
        other.itemid = "P880012";
        other.storename = "康源大药房(江宁店)";
        // Setting the store leads to a fresh summary for that pharmacy, which the await lets
        // arrive before the checks.
        StoreManage.newInstance().setStore(other);
        Backend.await();
        assertEquals("康源大药房(江宁店) 2", text(R.id.tv_user_name) + " " + text(R.id.tv_collect_num));
        // Pay and after-sale badges are hidden while that pharmacy has no orders.
        assertFalse(main.findViewById(R.id.tv_pay_num).isShown());
        assertFalse(main.findViewById(R.id.tv_after_num).isShown());
    }

    @Test
    public void loggedOutTheSummaryOffersLoginAndShowsZeros() {
        openMe();
        assertEquals("登录/注册", text(R.id.tv_user_name));
        assertEquals("0 0 0 0", text(R.id.tv_collect_num) + " " + text(R.id.tv_my_integral) + " " + text(R.id.tv_my_coupon)
                + " " + text(R.id.tv_my_money));
        assertFalse(main.findViewById(R.id.tv_pay_num).isShown());
        assertFalse(main.findViewById(R.id.iv_vip).isShown());
        // Logged out, tapping the name starts the login screen.
        assertEquals(LoginActivity.class.getName(), tap(R.id.tv_user_name));
    }

    @Test
    public void feedbackOpensTheExchangePageTheSummaryGave() {
        Backend.login();
        openMe();
        // The first child of the feedback row holds its label.
        assertEquals("意见反馈", ((TextView) ((android.view.ViewGroup) main.findViewById(R.id.ll_feedback)).getChildAt(0)).getText());
        main.findViewById(R.id.ll_feedback).performClick();
        // No await is needed here: the start request is read right after the click.
        Intent page = shadowOf(getApplication()).getNextStartedActivity();
        assertEquals(HHActivity.class.getName(), page.getComponent().getClassName());
        // The page address comes from the summary answer, so only its ending is compared.
        assertTrue(page.getStringExtra("h5_url").endsWith("/h5/feedback.html"));
    }

    @Test
    public void customerServiceOpensTheDialerWithTheServersNumber() {
        Backend.login();
        openMe();
        main.findViewById(R.id.ll_youjiang_task).performClick();
        Intent dial = shadowOf(getApplication()).getNextStartedActivity();
        // ACTION_DIAL only fills in the dialer and places no call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
    }

    @Test
    public void settingsAndAccountSecurityOpenOnlyAfterLogin() {
        openMe();
        // Both entries start the login screen while logged out.
        assertEquals(LoginActivity.class.getName(), tap(R.id.rl_setting));
        assertEquals(LoginActivity.class.getName(), tap(R.id.ll_accout_security));
        // Main is not rebuilt after logging in, so the gate reads the session when it is tapped.
        Backend.login();
        assertEquals(SettingActivity.class.getName(), tap(R.id.rl_setting));
        assertEquals(AccountSecurityActivity.class.getName(), tap(R.id.ll_accout_security));
        assertEquals("设置", ((TextView) start(SettingActivity.class).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("账户与安全", ((TextView) start(AccountSecurityActivity.class).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aboutOpensWithoutLoginAndShowsThePrivacyPolicy() {
        openMe();
        assertEquals(AboutActivity.class.getName(), tap(R.id.ll_about));
        AboutActivity about = start(AboutActivity.class);
        assertEquals("关于云药齐集", ((TextView) about.findViewById(R.id.tv_title)).getText().toString());
        about.findViewById(R.id.tv_privacypolicy).performClick();
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy.isShowing());
        TextView ok = policy.findViewById(R.id.tv_policy_ok);
        assertEquals("我知道了", ok.getText().toString());
        // The about screen's policy dialog hides the disagree button and offers only the
        // acknowledge button, which closes it.
        assertEquals(View.GONE, policy.findViewById(R.id.tv_policy_disagree).getVisibility());
        ok.performClick();
        assertFalse(policy.isShowing());
    }
}
