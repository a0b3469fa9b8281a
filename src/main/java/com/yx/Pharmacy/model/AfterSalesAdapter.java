/*
 * Shows a list of after-sales goods rows and lets the user pick rows and change each row's
 * quantity. Edits write straight into the goodsList objects in data: the pick button flips isPick,
 * and plus, minus or typed input change cartcount within 1 and carcount. Toggling one row sends a
 * message to the caller's handler, while pickAll and getPick let the caller set every row's pick
 * and read back the picked ids and counts.
 */
package com.yx.Pharmacy.model;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.util.ImageUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AfterSalesAdapter extends BaseAdapter {

    private Context mcontext;
    private List<AfterSalesModel.goodsList> data;
    /**
     * Owned by the caller; it receives a message with what 116 after each single-row pick toggle,
     * and nothing for quantity changes or pickAll.
     */
    private Handler handler;

    public AfterSalesAdapter(Context mcontext, List<AfterSalesModel.goodsList> data, Handler handler) {
        this.mcontext = mcontext;
        this.data = data;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list, so no row is ever requested.
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        if (data == null) {
            return null;
        }
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Builds the payload for picked rows: pick is a JSONArray of objects with pid set to mallid
     * and count set to cartcount, and number is the sum of those counts. For example, picked rows
     * with counts "2" and "3" give two objects and number 5. Any exception, such as a non-numeric
     * cartcount or a null list, is logged and makes the method return null.
     */
    public Map<String, Object> getPick() {
        JSONArray mainArr = new JSONArray();
        try {
            int num = 0;
            for (AfterSalesModel.goodsList goods : data) {
                if (goods.isPick) {
                    JSONObject obj = new JSONObject();
                    obj.put("pid", goods.mallid);
                    obj.put("count", goods.cartcount);
                    mainArr.put(obj);
                    num += Integer.parseInt(goods.cartcount);
                }
            }
            Map<String, Object> map = new HashMap<>();
            map.put("pick", mainArr);
            map.put("number", num);
            return map;
        } catch (Exception e) {
            Log.i("---------------", "获取商品数据错误  " + e.getMessage());
            return null;
        }
    }

    /**
     * 选中/取消选中商品
     *
     * @param position
     */
    private void pickItem(int position) {
        // The pick is toggled first, so isAll and num below describe the new selection.
        data.get(position).isPick = !data.get(position).isPick;
        boolean isAll = true;
        int num = 0;
        // isAll stays true only if no row is unpicked; num adds the cartcount of each unpicked
        // row, so rows with counts 2 (picked) and 3 (unpicked) send isAll false and num 3.
        for (AfterSalesModel.goodsList d : data) {
            if (!d.isPick) {
                isAll = false;
                num += Integer.parseInt(d.cartcount);
            }
        }
        notifyDataSetChanged();
        Map<String, Object> map = new HashMap<>();
        map.put("isAll", isAll);
        map.put("num", num);
        // The map goes out as the message obj; the receiver reads the keys isAll and num.
        handler.sendMessage(handler.obtainMessage(116, map));
    }

    /**
     * 全选或全不选
     *
     * @param isPick
     */
    public void pickAll(boolean isPick) {
        // Sets every row to the same state and redraws, without messaging the handler, unlike
        // pickItem.
        for (AfterSalesModel.goodsList good : data) {
            good.isPick = isPick;
        }
        notifyDataSetChanged();
    }

    /**
     * 改变商品数量
     *
     * @param type 1:加  2：减
     */
    private void setNumber(int type, AfterSalesModel.goodsList goods, ViewHolder holder) {
        // type 1 adds one and type 2 takes one; any other value leaves the number unchanged.
        // carcount is the upper bound: with cartcount 500 and carcount 500, adding gives 501,
        // shows a toast and keeps 500. Reducing from 1 gives 0 and is refused the same way.
        int number = Integer.parseInt(goods.cartcount);
        if (type == 1) {
            number++;
        } else if (type == 2) {
            number--;
        }
        if (number > Integer.parseInt(goods.carcount)) {
            Toast.makeText(mcontext, "不能超过最大数量", Toast.LENGTH_SHORT).show();
            return;
        }
        if (number < 1) {
            Toast.makeText(mcontext, "不能小于最小数量", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the model and this row's text change; the adapter is not redrawn and the handler is
        // not told.
        goods.cartcount = number + "";
        holder.etNumber.setText(goods.cartcount);
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A new row is inflated only when no recycled view is given; otherwise the holder stored
        // as its tag on first inflation is reused.
        if (view == null) {
            view = View.inflate(mcontext, R.layout.item_aftersales, null);
            // the holder stores itself as the view's tag
            new ViewHolder(view);
        }
        final ViewHolder holder = (ViewHolder) view.getTag();
        final AfterSalesModel.goodsList goods = data.get(position);
        ImageUtils.imageShow(mcontext, goods.thumb, holder.ivImg);
        holder.tvName.setText(goods.title);
        holder.tvCompany.setText(goods.scqy);
        holder.tvSpec.setText(goods.gg);
        holder.tvPrice1.setText("￥" + goods.price);
        holder.etNumber.setText(goods.cartcount);
        holder.ivAllpick.setImageResource(goods.isPick ? R.drawable.jizhu_check : R.drawable.jizhu_uncheck);
        // Listeners are set anew on every call because a recycled row still holds listeners for an
        // earlier position; each closure captures this call's goods and holder.
        holder.ivReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setNumber(2, goods, holder);
            }
        });
        holder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setNumber(1, goods, holder);
            }
        });
        holder.ivAllpick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickItem(position);
            }
        });
        // On focus loss the typed text is checked: empty restores the stored count, unchanged text
        // is left alone, and any other value is clamped into 1..carcount before being saved.
        holder.etNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    String num = holder.etNumber.getText().toString();
                    if (TextUtils.isEmpty(num)) {
                        holder.etNumber.setText(goods.cartcount);
                        return;
                    }
                    if (num.equals(goods.cartcount + "")) {
                        return;
                    }
                    int number = Integer.parseInt(num);
                    // For example, with carcount 500, a typed 600 sets cartcount to "500" and
                    // shows a toast, and a typed 0 sets it to "1".
                    if (number > Integer.parseInt(goods.carcount)) {
                        goods.cartcount = goods.carcount;
                        holder.etNumber.setText(goods.cartcount);
                        Toast.makeText(mcontext, "不能超过最大数量", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (number < 1) {
                        goods.cartcount = "1";
                        holder.etNumber.setText(goods.cartcount);
                        Toast.makeText(mcontext, "不能小于最小数量", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    goods.cartcount = number + "";
                    holder.etNumber.setText(goods.cartcount);
                }
            }
        });
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.iv_allpick)
        ImageView ivAllpick;
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.iv_failure)
        TextView ivFailure;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_company)
        ImageView ivCompany;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_spec)
        TextView tvSpec;
        @BindView(R.id.tv_price1)
        TextView tvPrice1;
        @BindView(R.id.tv_price2)
        TextView tvPrice2;
        @BindView(R.id.iv_reduce)
        ImageView ivReduce;
        @BindView(R.id.et_number)
        EditText etNumber;
        @BindView(R.id.iv_add)
        ImageView ivAdd;
        @BindView(R.id.ll_number)
        LinearLayout llNumber;
        @BindView(R.id.rl_item)
        RelativeLayout rlItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }

    }
}
