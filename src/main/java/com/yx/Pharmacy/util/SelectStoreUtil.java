/*
 * Fetches the user's stores once per instance and either picks the only certified store directly
 * or lists them all in a dialog. The reply comes back through the handler field, which switches on
 * the two message codes passed with the request. Every selection goes through choose, which sets
 * the store on StoreManage and then calls the optional listener. Without a token it opens the
 * login page and sends nothing.
 */
package com.yx.Pharmacy.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.yx.Pharmacy.R;
import com.yx.Pharmacy.activity.LoginActivity;
import com.yx.Pharmacy.activity.MyShopAddActivity;
import com.yx.Pharmacy.base.BasisBean;
import com.yx.Pharmacy.base.StoreManage;
import com.yx.Pharmacy.model.MyShopModel;
import com.yx.Pharmacy.net.NetPresenter;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

/**
 * 选择门店：构造时请求我的门店（user/myStores），弹框列出；选中已认证（status "9"）的门店后
 * 经 StoreManage.setStore 设为当前门店（各监听者随之刷新）。没有门店时可去添加
 */
public class SelectStoreUtil {

    /**
     * Used for dialogs, toasts and starting activities; dialogs need an activity window, so an
     * activity is passed here.
     */
    private Context mcontext;
    private StoreManage.StoreManageListener listener;
    /**
     * When false, the single-certified-store shortcut applies.
     */
    private boolean isShow;

    public SelectStoreUtil(Context context, StoreManage.StoreManageListener listener) {
        this(context, listener, false);
    }

    /**
     * @param listener 选定门店后再单独回调一次，可为 null
     * @param isShow   true：总是弹出门店列表（"我的"切换门店、购物车"选择门店"，由用户主动选择）；
     *                 false：只有一家门店且已认证时直接选中，不弹框
     */
    public SelectStoreUtil(Context context, StoreManage.StoreManageListener listener, boolean isShow) {
        mcontext = context;
        this.listener = listener;
        this.isShow = isShow;
        // Checked before any request; an empty token opens login and returns, leaving the handler
        // unused.
        if (TextUtils.isEmpty(NetUtil.getToken())) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        // The anonymous TypeToken keeps the generic list type at runtime so it can be handed to
        // postRequest.
        Type type = new TypeToken<BasisBean<List<MyShopModel>>>() {
        }.getType();
        // 1201 and 1202 are the what codes the handler below treats as reply and failure. Field
        // initializers run before this body, so handler is already set here.
        new NetPresenter(SelectStoreUtil.class.getName(), handler).postRequest("user/myStores", new HashMap<String, String>(), type, 1201, 1202);
    }

    /**
     * Created without a Looper argument, so it binds to the thread constructing this object, which
     * must have one.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1201:
                    // A null obj under the success code is treated like a failure.
                    if (msg.obj == null) {
                        toast("系统繁忙");
                        break;
                    }
                    BasisBean<List<MyShopModel>> bean = (BasisBean<List<MyShopModel>>) msg.obj;
                    List<MyShopModel> list = bean.getData();
                    // With no data list, the bean's alert text is shown instead.
                    if (list == null) {
                        toast(bean.getAlertmsg());
                    } else if (!isShow && list.size() == 1 && "9".equals(list.get(0).status)) {
                        choose(list.get(0));
                    } else {
                        showDialog(list);
                    }
                    break;
                case 1202:
                    toast("系统繁忙");
                    break;
            }
        }
    };

    private void showDialog(final List<MyShopModel> list) {
        View view = View.inflate(mcontext, R.layout.dialog_selectstore, null);
        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        ListView lvStore = (ListView) view.findViewById(R.id.lv_store);
        // Shown by ListView when the adapter has no rows.
        lvStore.setEmptyView(view.findViewById(R.id.tv_store_empty));
        lvStore.setAdapter(new StoreAdapter(list));
        lvStore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // list is the same object the adapter shows, so position indexes it directly.
                MyShopModel store = list.get(position);
                // 只有已认证的门店能选
                if (!"9".equals(store.status)) {
                    toast("该门店尚未认证，暂不能选择");
                    return;
                }
                // 先关框：监听者可能关闭当前页面
                dialog.dismiss();
                choose(store);
            }
        });
        view.findViewById(R.id.tv_add_store).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Only starts the add-store page; the store list is not fetched again here.
                mcontext.startActivity(new Intent(mcontext, MyShopAddActivity.class));
            }
        });
        view.findViewById(R.id.tv_store_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void choose(MyShopModel store) {
        // Set before the listener runs, so listener code reading StoreManage sees the new store.
        StoreManage.newInstance().setStore(store);
        if (listener != null) {
            listener.onRefresh(store);
        }
    }

    private void toast(String text) {
        Toast.makeText(mcontext, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Inner class so it can inflate rows with mcontext.
     */
    private class StoreAdapter extends BaseAdapter {

        private List<MyShopModel> data;

        StoreAdapter(List<MyShopModel> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are positions; no stable ids.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates once per new row and afterwards reuses the holder kept in the tag.
            if (convertView == null) {
                convertView = View.inflate(mcontext, R.layout.item_selectstore, null);
                holder = new ViewHolder(convertView);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            MyShopModel item = data.get(position);
            holder.tvName.setText(item.storename);
            holder.tvAddress.setText(item.address);
            // 认证状态图标同"我的门店"列表；未认证的门店名置灰
            if ("0".equals(item.status)) {
                holder.ivState.setImageResource(R.drawable.icon_my_store_certify_z);
            } else if ("1".equals(item.status)) {
                holder.ivState.setImageResource(R.drawable.icon_my_store_certify_b);
            } else if ("8".equals(item.status)) {
                holder.ivState.setImageResource(R.drawable.icon_my_store_certify_n);
            } else if ("9".equals(item.status)) {
                holder.ivState.setImageResource(R.drawable.icon_my_store_certify_y);
            }
            holder.tvName.setTextColor("9".equals(item.status) ? 0xff333333 : 0xff999999);
            return convertView;
        }
    }

    static class ViewHolder {
        ImageView ivState;
        TextView tvName;
        TextView tvAddress;

        ViewHolder(View view) {
            ivState = (ImageView) view.findViewById(R.id.iv_store_state);
            tvName = (TextView) view.findViewById(R.id.tv_store_name);
            tvAddress = (TextView) view.findViewById(R.id.tv_store_address);
            // Stores itself as the row's tag so getView can fetch it when convertView is reused.
            view.setTag(this);
        }
    }
}
