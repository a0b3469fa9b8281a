/*
 * Signs a user in with a mobile number and a password, and stores the session data the server
 * returns. Tapping the login button builds a form map and posts it to user/login through
 * NetPresenter with the codes 1201 and 1202. The handler given to that presenter handles those
 * same two codes. On success it writes the token, mobile, store name, avatar, certification flag
 * and member flag through SPUtil and closes the screen. init() must run before any click, because
 * login() uses netPresenter.
 */
package com.yx.Pharmacy.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.yx.Pharmacy.R;
import com.yx.Pharmacy.base.BaseActivity;
import com.yx.Pharmacy.base.BasisBean;
import com.yx.Pharmacy.net.NetPresenter;
import com.yx.Pharmacy.util.SPUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    private NetPresenter netPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void init() {
        tvTitle.setText("登录");
        // The presenter is given this handler, so its results come back as messages with the codes
        // that login() passes.
        netPresenter = new NetPresenter(LoginActivity.class.getName(), handler);
    }

    /**
     * Created with the no-argument Handler constructor while the activity is being built, so it
     * runs on the thread that created the activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1201:
                    // The dialog is closed before the body is checked, so a null msg.obj still
                    // dismisses it but shows no message.
                    loadingDialog.cancle();
                    if (msg.obj != null) {
                        BasisBean<LoginModel> basisBean = (BasisBean<LoginModel>) msg.obj;
                        // Only code "200" together with non-null data counts as success. For
                        // example, code "200" with null data falls through to toasting the
                        // server's alert message.
                        if (basisBean.getCode().equals("200") && basisBean.getData() != null) {
                            //保存登录信息
                            LoginModel data = basisBean.getData();
                            SPUtil.setParam(LoginActivity.this, "key_token", data.token);
                            SPUtil.setParam(LoginActivity.this, "key_mobile", data.mobile);
                            SPUtil.setParam(LoginActivity.this, "key_storename", data.storename);
                            SPUtil.setParam(LoginActivity.this, "key_avatar", data.avatar);
                            // storecertify is a boolean, while the other five values are strings;
                            // each is passed to SPUtil as it is.
                            SPUtil.setParam(LoginActivity.this, "key_storecertify", data.storecertify);
                            SPUtil.setParam(LoginActivity.this, "key_member", data.member);
                            // The screen closes only on success; on any other reply the form stays
                            // open with its input kept for another attempt.
                            finish();
                        } else {
                            toastShort(basisBean.getAlertmsg());
                        }
                    }
                    break;
                case 1202:
                    loadingDialog.cancle();
                    // The failure code carries no server text, so a fixed busy message is shown.
                    toastShort("系统繁忙");
                    break;
            }
        }
    };

    @OnClick({R.id.rl_back, R.id.tv_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_login:
                login();
                break;
        }
    }

    /**
     * 登录
     */
    private void login() {
        Map<String, String> params = new HashMap<>();
        // The mobile number is trimmed, but the password is sent exactly as typed, so leading or
        // trailing spaces in it are kept.
        params.put("mobile", etMobile.getText().toString().trim());
        params.put("password", etPassword.getText().toString());
        // The anonymous TypeToken subclass keeps the full generic type BasisBean<LoginModel> at
        // runtime; the unchecked cast of msg.obj in the handler depends on the reply having been
        // built as that type.
        Type type = new TypeToken<BasisBean<LoginModel>>() {
        }.getType();
        // The dialog is made non-cancelable, so it stays up until one of the handler's two cases
        // closes it.
        loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        netPresenter.postRequest("user/login", params, type, 1201, 1202);
    }

    /**
     * user/login 返回的登录信息
     */
    public static class LoginModel {
        /**
         * The fields are public and named like the reply's keys, so they can be filled from the
         * user/login data when it is parsed with the TypeToken type.
         */
        public String token;
        public String mobile;
        public String storename;
        public String avatar;
        public boolean storecertify;
        //业务员标记 "0"/"1"
        public String member;
    }
}
