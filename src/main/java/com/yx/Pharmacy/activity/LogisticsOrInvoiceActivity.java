/*
 * Shows the shipping company and the list of shipping records for one order, whose id comes in as
 * the "orderid" extra. init() reads that id, builds the presenter around the handler, and
 * immediately posts order/logistics with the codes 1163 and 1164. On success the company text is
 * set and a new LogisticsOrInvoiceAdapter is built over recordInfo. An empty-state layout shows
 * when there are no records or no data at all.
 */
package com.yx.Pharmacy.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.yx.Pharmacy.R;
import com.yx.Pharmacy.adapter.LogisticsOrInvoiceAdapter;
import com.yx.Pharmacy.base.BaseActivity;
import com.yx.Pharmacy.base.BasisBean;
import com.yx.Pharmacy.model.LogisticsModel;
import com.yx.Pharmacy.net.NetPresenter;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 物流/发票
 */
public class LogisticsOrInvoiceActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.lv_list)
    ListView lvList;
    @BindView(R.id.ll_null)
    LinearLayout llNull;

    private NetPresenter netPresenter;
    /**
     * Read once in init(); if the extra is missing it stays null and is passed unchanged to both
     * the request and the adapter.
     */
    private String orderid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logisticsorinvoice;
    }

    @Override
    protected void init() {
        tvTitle.setText("物流/发票");
        // The id must be read before logistics() runs, because the request map takes it from this
        // field.
        orderid = getIntent().getStringExtra("orderid");
        netPresenter = new NetPresenter(LogisticsOrInvoiceActivity.class.getName(), handler);
        logistics();
    }

    @OnClick(R.id.rl_back)
    public void onClick() {
        finish();
    }

    /**
     * 发货记录和发票
     */
    public void logistics() {
        Map<String, String> params = new HashMap<>();
        params.put("orderid", orderid);
        Type type = new TypeToken<BasisBean<LogisticsModel>>() {
        }.getType();
        // A non-cancelable dialog stays up until the handler's 1163 or 1164 case closes it.
        loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        netPresenter.postRequest("order/logistics", params, type, 1163, 1164);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1163:
                    // A null msg.obj skips every view update but still reaches the dialog cancel
                    // below.
                    if (msg.obj != null) {
                        BasisBean bean = (BasisBean) msg.obj;
                        // The raw BasisBean cast returns getData() as an Object, which is then
                        // cast to LogisticsModel; this relies on the request's TypeToken having
                        // produced that type.
                        LogisticsModel logisticsModel = (LogisticsModel) bean.getData();
                        if (logisticsModel != null) {
                            tvCompany.setText(logisticsModel.company);
                            // Each reply sets a fresh adapter, replacing any earlier list;
                            // recordInfo is passed even when it is null.
                            lvList.setAdapter(new LogisticsOrInvoiceAdapter(LogisticsOrInvoiceActivity.this, logisticsModel.recordInfo, orderid));
                            // For example, recordInfo null or of size 0 shows llNull, while a list
                            // of size 3 hides it.
                            llNull.setVisibility(logisticsModel.recordInfo == null || logisticsModel.recordInfo.size() == 0 ? View.VISIBLE : View.GONE);
                        } else {
                            // Missing data is treated as an empty result: the placeholder shows
                            // and the server's alert message is toasted.
                            llNull.setVisibility(View.VISIBLE);
                            toastShort(bean.getAlertmsg());
                        }
                    }
                    loadingDialog.cancle();
                    break;
                case 1164:
                    loadingDialog.cancle();
                    toastShort("系统繁忙");
                    break;
            }
        }
    };
}
