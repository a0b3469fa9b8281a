/*
 * Shows a form of seven text inputs with a back button and a submit button. Both buttons reach
 * onClick, which either closes the screen or calls submit. init creates a NetPresenter tied to
 * this class name and to the handler field.
 */
package com.yx.Pharmacy.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.base.BaseActivity;
import com.yx.Pharmacy.net.NetPresenter;

public class SubmitProductActivity extends BaseActivity {
    @BindView(R.id.iv_topbg)
    ImageView ivTopbg;
    @BindView(R.id.iv_goback)
    ImageView ivGoback;
    @BindView(R.id.et_input1)
    EditText etInput1;
    @BindView(R.id.et_input2)
    EditText etInput2;
    @BindView(R.id.et_input3)
    EditText etInput3;
    @BindView(R.id.et_input4)
    EditText etInput4;
    @BindView(R.id.et_input5)
    EditText etInput5;
    @BindView(R.id.et_input6)
    EditText etInput6;
    @BindView(R.id.et_input7)
    EditText etInput7;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    private NetPresenter netPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submitproduct;
    }

    @Override
    protected void init() {
        netPresenter = new NetPresenter(SubmitProductActivity.class.getName(), handler);
    }

    /**
     * Created when the activity is constructed, so it already exists when init hands it to
     * NetPresenter.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

            }
        }
    };

    @OnClick({R.id.iv_goback, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_goback:
                finish();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    private void submit() {
        // getText().toString() gives each input's current text, which is an empty string for a
        // blank field.
        String drugName = etInput1.getText().toString();
        String specifications = etInput2.getText().toString();
        String manufacturer = etInput3.getText().toString();
        String unit = etInput4.getText().toString();
        String pharmaceuticalNumber = etInput5.getText().toString();
        String inputPrice = etInput6.getText().toString();
        String sellPrice = etInput7.getText().toString();
    }
}
