/*
 * Shows tracking for one shipment: carrier, tracking number, contact phone and a timeline of
 * status entries. init reads the order, shipment and store ids from the intent and calls
 * translate, which sends them to the order/translate endpoint through NetPresenter with codes 1165
 * and 1166. handler treats 1165 as a reply carrying a BasisBean and 1166 as a failure. On a reply
 * with data the model fills the header texts and a WuliuAdapter over its detail list; both codes
 * cancel the loading dialog.
 */
package com.yx.Pharmacy.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.yx.Pharmacy.R;
import com.yx.Pharmacy.base.BaseActivity;
import com.yx.Pharmacy.base.BasisBean;
import com.yx.Pharmacy.model.LogisticsDatailsModel;
import com.yx.Pharmacy.net.NetPresenter;
import com.yx.Pharmacy.util.DateUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 物流详情
 */
public class WuliuActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_telephone)
    TextView tvTelephone;
    @BindView(R.id.lv_list)
    ListView lvList;

    private NetPresenter netPresenter;
    private String orderid;
    private String send_no;
    private String storeid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wuliu;
    }

    @Override
    protected void init() {
        tvTitle.setText("物流详情");
        orderid = getIntent().getStringExtra("orderid");
        send_no = getIntent().getStringExtra("send_no");
        storeid = getIntent().getStringExtra("storeid");
        // Hands the presenter the handler that interprets codes 1165 and 1166; the field
        // initializer has already created it by the time init runs.
        netPresenter = new NetPresenter(WuliuActivity.class.getName(), handler);
        translate();
    }

    @OnClick(R.id.rl_back)
    public void onClick() {
        finish();
    }

    /**
     * 物流跟踪
     */
    public void translate() {
        Map<String, String> params = new HashMap<>();
        params.put("orderid", orderid);
        params.put("send_no", send_no);
        params.put("storeid", storeid);
        // The anonymous subclass keeps the generic type BasisBean<LogisticsDatailsModel>, which a
        // plain class literal would lose to erasure.
        Type type = new TypeToken<BasisBean<LogisticsDatailsModel>>() {
        }.getType();
        // Not cancelable, so it stays until handleMessage cancels it on either code.
        loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        netPresenter.postRequest("order/translate", params, type, 1165, 1166);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1165:
                    // A null obj skips the update but still falls through to cancel the dialog.
                    if (msg.obj != null) {
                        BasisBean bean = (BasisBean) msg.obj;
                        // The unchecked cast relies on translate having requested this data type.
                        LogisticsDatailsModel model = (LogisticsDatailsModel) bean.getData();
                        // With no tracking data in the reply, the bean's alert message is shown
                        // instead.
                        if (model != null) {
                            tvCompany.setText("物流公司：" + model.send_type);
                            tvNumber.setText("物流单号：" + model.send_no);
                            tvTelephone.setText("联系电话：" + model.translatetel);
                            // A new adapter per reply; a null translatedetail list is treated as
                            // empty by the adapter.
                            lvList.setAdapter(new WuliuAdapter(WuliuActivity.this, model.translatedetail));
                        } else {
                            toastShort(bean.getAlertmsg());
                        }
                    }
                    loadingDialog.cancle();
                    break;
                case 1166:
                    loadingDialog.cancle();
                    toastShort("系统繁忙");
                    break;
            }
        }
    };

    /**
     * 物流跟踪时间线,第一条为最新状态
     */
    static class WuliuAdapter extends BaseAdapter {
        private Context mcontext;
        private List<LogisticsDatailsModel.translatedetail> data;

        WuliuAdapter(Context context, List<LogisticsDatailsModel.translatedetail> data) {
            this.mcontext = context;
            this.data = data;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows, so getView is never asked for a row.
            return data == null ? 0 : data.size();
        }

        @Override
        public Object getItem(int position) {
            return data == null ? null : data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Only a freshly inflated row gets a ViewHolder; its constructor stores itself as the
            // view's tag, which is read back below for new and reused rows alike.
            if (convertView == null) {
                convertView = View.inflate(mcontext, R.layout.item_wuliu, null);
                new ViewHolder(convertView);
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();
            LogisticsDatailsModel.translatedetail detail = data.get(position);
            holder.tvTranslate.setText(detail.translate);
            // translatetime must be a numeric string, or Long.parseLong throws
            // NumberFormatException.
            holder.tvTranslatetime.setText(DateUtils.convertToString(Long.parseLong(detail.translatetime), "yyyy-MM-dd HH:mm:ss"));
            // 最新一条高亮
            int color = position == 0 ? 0xff3c8a8e : 0xff888888;
            holder.tvTranslate.setTextColor(color);
            holder.vDot.setBackgroundColor(color);
            return convertView;
        }

        static class ViewHolder {
            View vDot;
            TextView tvTranslate;
            TextView tvTranslatetime;

            ViewHolder(View view) {
                vDot = view.findViewById(R.id.v_dot);
                tvTranslate = (TextView) view.findViewById(R.id.tv_translate);
                tvTranslatetime = (TextView) view.findViewById(R.id.tv_translatetime);
                view.setTag(this);
            }
        }
    }
}
