/*
 * Loads the category tree through NetPresenter with request codes 1207 and 1208, and the handler
 * stores it in typeList, which both the left adapter and pickType read directly. pickType
 * highlights the left row and gives the right adapter that row's child list; tapping a right row
 * opens ProductListActivity with its catid and catname. The loading dialog is shown before the
 * first request and cancelled on either reply.
 */
package com.yx.Pharmacy.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.yx.Pharmacy.R;
import com.yx.Pharmacy.activity.ProductListActivity;
import com.yx.Pharmacy.base.BaseFragment;
import com.yx.Pharmacy.base.BasisBean;
import com.yx.Pharmacy.model.YaoType1;
import com.yx.Pharmacy.model.YaoType2;
import com.yx.Pharmacy.net.NetPresenter;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 药品分类：左边一级分类，右边所选一级分类的子分类，点子分类进入商品列表
 */
public class ClassifyFragment extends BaseFragment {

    @BindView(R.id.lv_type1)
    ListView lvType1;
    @BindView(R.id.lv_type2)
    ListView lvType2;
    private NetPresenter netPresenter;
    private List<YaoType1> typeList;
    private Type1Adapter type1Adapter;
    private Type2Adapter type2Adapter;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_classify;
    }

    @Override
    public void init() {
        netPresenter = new NetPresenter(ClassifyFragment.class.getName(), handler);
        type1Adapter = new Type1Adapter(getActivity());
        type2Adapter = new Type2Adapter(getActivity());
        lvType1.setAdapter(type1Adapter);
        lvType2.setAdapter(type2Adapter);
        lvType1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pickType(position);
            }
        });
        lvType2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the clicked child from the right adapter's current list, which is the
                // child list of the selected left category.
                YaoType2 item = (YaoType2) type2Adapter.getItem(position);
                Intent intent = new Intent(getActivity(), ProductListActivity.class);
                intent.putExtra("catid", String.valueOf(item.catid));
                intent.putExtra("catname", item.catname);
                startActivity(intent);
            }
        });
        // The user cannot cancel the dialog; it closes only when the handler gets 1207 or 1208.
        loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        category();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //上次没有取到分类时，再次显示重新请求
        if (!hidden && (typeList == null || typeList.isEmpty())) {
            category();
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1207:
                    loadingDialog.cancle();
                    if (msg.obj != null) {
                        BasisBean<List<YaoType1>> basisBean = (BasisBean<List<YaoType1>>) msg.obj;
                        // A reply with null data leaves typeList as it was and only shows the
                        // server's alertmsg; an empty list still goes through pickType(0) and
                        // gives an empty right list.
                        if (basisBean.getData() != null) {
                            typeList = basisBean.getData();
                            // Selecting the first category right after loading fills the right
                            // list without a tap; for example, when three categories arrive, row 0
                            // is highlighted and its child list is shown.
                            pickType(0);
                        } else {
                            toastShort(basisBean.getAlertmsg());
                        }
                    }
                    break;
                case 1208:
                    loadingDialog.cancle();
                    toastShort("系统繁忙");
                    break;
            }
        }
    };

    /**
     * 选择一级分类，右边显示它的子分类
     */
    private void pickType(int position) {
        type1Adapter.setSelect(position);
        // Guards against a missing list or a stale position: with a typeList of size 2,
        // pickType(2) takes the else branch and the right side shows nothing, since Type2Adapter
        // counts a null list as 0.
        if (typeList != null && position < typeList.size()) {
            type2Adapter.refreshData(typeList.get(position).child);
        } else {
            type2Adapter.refreshData(null);
        }
    }

    private void category() {
        Map<String, String> params = new HashMap<>();
        // The TypeToken keeps the full generic type, so the reply is parsed into a BasisBean of a
        // YaoType1 list, the cast the handler then makes.
        Type type = new TypeToken<BasisBean<List<YaoType1>>>() {
        }.getType();
        netPresenter.postRequest("product/category", params, type, 1207, 1208);
    }

    /**
     * 一级分类，选中项白底绿字
     */
    private class Type1Adapter extends BaseAdapter {
        private Context mcontext;
        private int select;

        Type1Adapter(Context mcontext) {
            this.mcontext = mcontext;
        }

        void setSelect(int select) {
            this.select = select;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Reads the fragment's typeList directly, so a newly loaded list shows after the
            // notifyDataSetChanged that setSelect triggers through pickType.
            return typeList == null ? 0 : typeList.size();
        }

        @Override
        public Object getItem(int position) {
            return typeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(mcontext, R.layout.item_classify_type1, null);
                holder = new ViewHolder(convertView);
            }
            // The holder is read back from the tag; a fresh view gets its tag in the ViewHolder
            // constructor, so fresh and recycled rows both work.
            holder = (ViewHolder) convertView.getTag();
            holder.tvName.setText(typeList.get(position).catname);
            // Both branches set the text and background colours because rows are recycled; setting
            // only the selected colours would leave an old highlight on reused rows.
            if (position == select) {
                holder.tvName.setTextColor(0xff3c8a8e);
                convertView.setBackgroundColor(0xffffffff);
            } else {
                holder.tvName.setTextColor(0xff606060);
                convertView.setBackgroundColor(0xfff2f2f2);
            }
            return convertView;
        }
    }

    /**
     * 子分类
     */
    private class Type2Adapter extends BaseAdapter {
        private Context mcontext;
        private List<YaoType2> data;

        Type2Adapter(Context mcontext) {
            this.mcontext = mcontext;
        }

        void refreshData(List<YaoType2> data) {
            this.data = data;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return data == null ? 0 : data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(mcontext, R.layout.item_classify_type2, null);
                holder = new ViewHolder(convertView);
            }
            holder = (ViewHolder) convertView.getTag();
            holder.tvName.setText(data.get(position).catname);
            return convertView;
        }
    }

    /**
     * Shared by both adapters because each row only has tv_name; the constructor stores the holder
     * as the view's tag for later reuse.
     */
    static class ViewHolder {
        TextView tvName;

        ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_name);
            view.setTag(this);
        }
    }
}
