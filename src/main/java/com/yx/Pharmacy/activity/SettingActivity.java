/*
 * Shows the settings screen: getLayoutId supplies its layout, init sets the title text, and
 * tapping the back row closes the activity.
 */
package com.yx.Pharmacy.activity;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.base.BaseActivity;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void init() {
        tvTitle.setText("设置");
    }

    @OnClick(R.id.rl_back)
    public void onClick() {
        // Finishing returns to the screen that started this one.
        finish();
    }
}
