/*
 * Lists the goods of one shipment: init reads orderid from the intent and calls deliveryGoods,
 * which posts it to order/deliveryGoods behind a non-cancellable loading dialog. The handler
 * receives the parsed list under code 1167, fills the ListView through the nested adapter and
 * toggles an empty-state view, or under 1168 shows a busy toast. netPresenter must exist before
 * deliveryGoods runs, which is why init creates it first.
 */
package com.yx.Pharmacy.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.yx.Pharmacy.R;
import com.yx.Pharmacy.base.BaseActivity;
import com.yx.Pharmacy.base.BasisBean;
import com.yx.Pharmacy.model.DeliveryDetailsModel;
import com.yx.Pharmacy.net.NetPresenter;
import com.yx.Pharmacy.util.ImageUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发货清单
 */
public class DeliveryDetailsActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_list)
    ListView lvList;
    @BindView(R.id.ll_null)
    LinearLayout llNull;

    private NetPresenter netPresenter;
    /**
     * Null when the starting intent has no orderid extra.
     */
    private String orderid;  //发货记录ID

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deliverydetails;
    }

    @Override
    protected void init() {
        tvTitle.setText("发货清单");
        orderid = getIntent().getStringExtra("orderid");
        netPresenter = new NetPresenter(DeliveryDetailsActivity.class.getName(), handler);
        deliveryGoods();
    }

    @OnClick(R.id.rl_back)
    public void onClick() {
        finish();
    }

    /**
     * 本次发货的商品
     */
    public void deliveryGoods() {
        Map<String, String> params = new HashMap<>();
        params.put("orderid", orderid);
        // The reply is parsed as a BasisBean wrapping a list of DeliveryDetailsModel, which the
        // 1167 case casts back.
        Type type = new TypeToken<BasisBean<List<DeliveryDetailsModel>>>() {
        }.getType();
        loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        netPresenter.postRequest("order/deliveryGoods", params, type, 1167, 1168);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1167:
                    // A null payload skips the list update, but the dialog is still closed below.
                    if (msg.obj != null) {
                        BasisBean bean = (BasisBean) msg.obj;
                        List<DeliveryDetailsModel> list = (List<DeliveryDetailsModel>) bean.getData();
                        if (list != null) {
                            lvList.setAdapter(new DeliveryGoodsAdapter(DeliveryDetailsActivity.this, list));
                        } else {
                            toastShort(bean.getAlertmsg());
                        }
                        // The empty-state view shows for a null or empty list, e.g. 0 goods, and
                        // hides for 1 or more.
                        llNull.setVisibility(list == null || list.size() == 0 ? View.VISIBLE : View.GONE);
                    }
                    loadingDialog.cancle();
                    break;
                case 1168:
                    loadingDialog.cancle();
                    toastShort("系统繁忙");
                    break;
            }
        }
    };

    /**
     * 发货商品列表,行布局与订单详情商品相同
     */
    static class DeliveryGoodsAdapter extends BaseAdapter {
        /**
         * Context used to inflate rows and load images.
         */
        private Context mcontext;
        private List<DeliveryDetailsModel> data;

        DeliveryGoodsAdapter(Context context, List<DeliveryDetailsModel> data) {
            this.mcontext = context;
            this.data = data;
        }

        @Override
        public int getCount() {
            // A null list gives zero rows, so getView is never asked for one.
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
            if (convertView == null) {
                // Rows reuse item_confirmordergoods, so the ids looked up in ViewHolder must match
                // that layout.
                convertView = View.inflate(mcontext, R.layout.item_confirmordergoods, null);
                // The holder stores itself in the row's tag, read back on the next line.
                new ViewHolder(convertView);
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();
            DeliveryDetailsModel goods = data.get(position);
            // The image comes from thumb, unlike the confirm-order rows, which use pic.
            ImageUtils.cornersImageShow(mcontext, goods.thumb, holder.ivImg, 25);
            holder.tvName.setText(goods.title);
            holder.tvCompany.setText(goods.scqy);
            holder.tvGg.setText(goods.gg);
            holder.tvPrice.setText(goods.price);
            // A count of 2 shows as x2.
            holder.tvNumber.setText("x" + goods.count);
            return convertView;
        }

        /**
         * Looks views up with findViewById instead of field binding, so it needs no binding class.
         */
        static class ViewHolder {
            ImageView ivImg;
            TextView tvName;
            TextView tvCompany;
            TextView tvGg;
            TextView tvPrice;
            TextView tvNumber;

            ViewHolder(View view) {
                ivImg = (ImageView) view.findViewById(R.id.iv_img);
                tvName = (TextView) view.findViewById(R.id.tv_name);
                tvCompany = (TextView) view.findViewById(R.id.tv_company);
                tvGg = (TextView) view.findViewById(R.id.tv_gg);
                tvPrice = (TextView) view.findViewById(R.id.tv_price);
                tvNumber = (TextView) view.findViewById(R.id.tv_number);
                // Setting the tag is what lets getView find this holder on recycled rows.
                view.setTag(this);
            }
        }
    }
}
