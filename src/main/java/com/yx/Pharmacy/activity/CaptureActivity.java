/*
 * Turns a scanned code into a product page: handleDecode posts the code to product/scan, and the
 * handler either opens ProductDatailsActivity with the returned product and store ids and closes
 * this screen, or shows the server's alert. A non-cancellable loading dialog stays up from the
 * request until either reply code arrives.
 */
package com.yx.Pharmacy.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.yx.Pharmacy.R;
import com.yx.Pharmacy.base.BaseActivity;
import com.yx.Pharmacy.base.BasisBean;
import com.yx.Pharmacy.model.ScanningModel;
import com.yx.Pharmacy.net.NetPresenter;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 扫一扫：相机由宿主提供，扫到的内容经 handleDecode 传入，查到商品后进入商品详情
 */
public class CaptureActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Built in init; handleDecode needs it, so it must not be called before init.
     */
    private NetPresenter netPresenter;

    public static void startActivity(FragmentActivity activity) {
        activity.startActivity(new Intent(activity, CaptureActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    protected void init() {
        tvTitle.setText("扫一扫");
        netPresenter = new NetPresenter(CaptureActivity.class.getName(), handler);
    }

    /**
     * 扫码结果
     */
    public void handleDecode(String result) {
        Map<String, String> params = new HashMap<>();
        params.put("code", result);
        // The TypeToken tells the network layer to parse the reply as a BasisBean wrapping a
        // ScanningModel.
        Type type = new TypeToken<BasisBean<ScanningModel>>() {
        }.getType();
        loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        // 1205 is the message code for a parsed reply and 1206 the code the handler treats as a
        // failed request.
        netPresenter.postRequest("product/scan", params, type, 1205, 1206);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1205:
                    loadingDialog.cancle();
                    // With a null payload the dialog still closes but nothing else happens.
                    if (msg.obj != null) {
                        BasisBean<ScanningModel> basisBean = (BasisBean<ScanningModel>) msg.obj;
                        // Without data the scan screen stays open and shows the server's alert
                        // text.
                        if (basisBean.getData() != null) {
                            Intent intent = new Intent(CaptureActivity.this, ProductDatailsActivity.class);
                            intent.putExtra("itemid", basisBean.getData().pid);
                            intent.putExtra("storeid", basisBean.getData().storeid);
                            startActivity(intent);
                            // Finishing here means going back from the product page skips the
                            // scanner.
                            finish();
                        } else {
                            toastShort(basisBean.getAlertmsg());
                        }
                    }
                    break;
                case 1206:
                    loadingDialog.cancle();
                    toastShort("系统繁忙");
                    break;
            }
        }
    };

    @OnClick(R.id.rl_back)
    public void onClick() {
        finish();
    }
}
