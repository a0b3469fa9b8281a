/*
 * Shows the about screen: it sets a fixed title, styles the privacy-policy text as an underlined
 * link and handles two clicks. The layout comes from getLayoutId and the bound views are
 * configured in init. A click on the back area closes the screen, and a click on the policy text
 * opens PrivacyPolicyDialog.
 */
package com.yx.Pharmacy.activity;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.base.BaseActivity;
import com.yx.Pharmacy.util.PrivacyPolicyDialog;

public class AboutActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_privacypolicy)
    TextView tvPrivacypolicy;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void init() {

        initView();

    }

    private void initView() {

        tv_title.setText("关于云药齐集");
        // setFlags replaces every paint flag instead of adding one, so this also clears
        // anti-aliasing; the next line must come after it to turn smoothing back on.
        tvPrivacypolicy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        tvPrivacypolicy.getPaint().setAntiAlias(true);// 抗锯齿

    }

    /**
     * One handler serves both views and dispatches on the id of the clicked view.
     */
    @OnClick({R.id.rl_back, R.id.tv_privacypolicy})
    public void click(View v) {

        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_privacypolicy:
                PrivacyPolicyDialog.showPrivacyPolicy(this, true, 1, null);
                break;
        }

    }

}
