/*
 * Shows the account-and-security screen, which only sets its title and closes on the back bar; the
 * layout id and init are the hooks it supplies to BaseActivity.
 */
package com.yx.Pharmacy.activity;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.base.BaseActivity;

/**
 * 账户与安全
 */
public class AccountSecurityActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_security;
    }

    @Override
    protected void init() {
        tvTitle.setText("账户与安全");
    }

    /**
     * Reached through the view binding when rl_back is tapped.
     */
    @OnClick(R.id.rl_back)
    public void onClick() {
        finish();
    }
}
