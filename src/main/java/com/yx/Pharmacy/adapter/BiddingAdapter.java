/*
 * Supplies rows for an AdapterView from a list of bidding items, in one of two forms picked by the
 * constructor's type. Type 1 rows show only an add-bidding button; other rows show a count stepper
 * and a pick circle. The models in data are shared state: pick toggles and count steps change them
 * in place, and getJsonValue later reads the picked ones into a request array. User actions are
 * not acted on here. They go to the supplied Handler as message 116 (whether all items are
 * picked), 126 (the row's spnm) or 127 (the changed model).
 */
package com.yx.Pharmacy.adapter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.model.BiddingListMolder;
import com.yx.Pharmacy.util.ImageUtils;
import com.yx.Pharmacy.util.ScreenUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BiddingAdapter extends BaseAdapter {
    private Context mcontext;
    private List<BiddingListMolder> data;
    /**
     * Pixel gap from ScreenUtils.dp2px(mcontext, 10), computed once and put above the first row
     * and below the last.
     */
    private int margin;
    private Handler handler;
    /**
     * 1 selects the add-bidding row form and any other value selects the stepper and pick form. It
     * is fixed for the adapter's life.
     */
    private int type;

    public BiddingAdapter(Context mcontext, List<BiddingListMolder> data, Handler handler, int type) {
        this.mcontext = mcontext;
        this.data = data;
        this.handler = handler;
        this.type = type;
        margin = ScreenUtils.dp2px(mcontext, 10);
    }

    /**
     * Swaps in a new list reference. Later addData calls append to this list, so it must accept
     * addAll.
     */
    public void refreshData(List<BiddingListMolder> data) {
        this.data = data;
        this.notifyDataSetChanged();
    }

    public void addData(List<BiddingListMolder> data) {
        // A null batch is ignored and nothing is redrawn.
        if (data == null) return;
        this.data.addAll(data);
        this.notifyDataSetChanged();
    }

    /**
     * Sets every item to the same pick state for select-all or clear-all. Unlike pickItem, nothing
     * is sent to the handler here.
     */
    public void allPick(boolean isallpick) {
        for (BiddingListMolder listMolder : data) {
            listMolder.ispick = isallpick;
        }
        this.notifyDataSetChanged();
    }

    /**
     * 切换单项选中状态，并通知是否已全选
     */
    private void pickItem(int position) {
        data.get(position).ispick = !data.get(position).ispick;
        // After the toggle, the scan stops at the first unpicked item. For example, picked,
        // picked, unpicked gives false, and isall stays true only if every item is picked.
        boolean isall = true;
        for (BiddingListMolder listMolder : data) {
            if (listMolder.ispick) {
                continue;
            }
            isall = false;
            break;
        }
        // Message 116 carries that Boolean so the owner can update its select-all control.
        handler.sendMessage(handler.obtainMessage(116, isall));

        this.notifyDataSetChanged();
    }


    /**
     * 获取json参数
     */
    public JSONArray getJsonValue() {
        // Only picked items are written, each as an object with count and itemid. An empty array
        // means none are picked.
        JSONArray jsonarray = new JSONArray();
        try {
            for (BiddingListMolder listMolder : data) {
                if (!listMolder.ispick) {
                    continue;
                }
                JSONObject item = new JSONObject();
                item.put("count", listMolder.count);
                item.put("itemid", listMolder.itemid);
                jsonarray.put(item);
            }
        } catch (Exception e) {
            Log.i("------------", "获取提交参数失败 " + e.getMessage());
            // On any failure the caller gets null rather than a partial array, so callers must
            // handle null.
            return null;
        }
        return jsonarray;
    }

    /**
     * @param type 1 增加；2 减少
     */
    private void calculationCount(int type, BiddingListMolder listMolder) {
        // Here type is the parameter, which shadows the field. The step is one either way, and a
        // result below 1 is undone. So a count of 1 stays 1 on reduce, and no message is sent.
        int oldcount = listMolder.count;
        if (type == 1) {
            listMolder.count++;
        } else {
            listMolder.count--;
        }
        if (listMolder.count < 1) {
            listMolder.count = oldcount;
            return;
        }
        // Only a real change reaches message 127. No notifyDataSetChanged is called here, so
        // etNumber shows the new count only when the list is next redrawn.
        handler.sendMessage(handler.obtainMessage(127, listMolder));
    }


    @Override
    public int getCount() {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // ViewHolder's constructor stores itself as the view's tag, so the discarded result is
            // read back on the next line, for fresh and recycled views alike.
            convertView = View.inflate(mcontext, R.layout.item_bidding, null);
            new ViewHolder(convertView);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        final BiddingListMolder bidding = data.get(position);

        // The cast requires rlItem's parent to be a LinearLayout. Both margins are set in every
        // case because recycled views keep old values. With a single row, position 0 matches
        // first, so that row gets only the top margin.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.rlItem.getLayoutParams();
        if (position == 0) {
            layoutParams.topMargin = margin;
            layoutParams.bottomMargin = 0;
        } else if (position == data.size() - 1) {
            layoutParams.topMargin = 0;
            layoutParams.bottomMargin = margin;
        } else {
            layoutParams.topMargin = 0;
            layoutParams.bottomMargin = 0;
        }
        holder.rlItem.setLayoutParams(layoutParams);

        ImageUtils.cornersImageShow(mcontext, bidding.thumb, holder.ivImg, 20);

        holder.tvName.setText(bidding.title);
        holder.tvCompany.setText(bidding.scqy);
        holder.tvSpec.setText(bidding.gg);
        holder.tvPrice1.setText(bidding.price);

        // Each form sets every visibility it touches, so a recycled row never keeps the other
        // form's state.
        if (type == 1) {
            holder.llNumber.setVisibility(View.GONE);
            holder.tvAddbidding.setVisibility(View.VISIBLE);
            holder.ivAllpick.setVisibility(View.GONE);
        } else {
            holder.llNumber.setVisibility(View.VISIBLE);
            holder.ivAllpick.setVisibility(View.VISIBLE);
            holder.tvAddbidding.setVisibility(View.GONE);
            holder.etNumber.setText("" + bidding.count);
            holder.ivAllpick.setImageResource(bidding.ispick ? R.drawable.circle_ok : R.drawable.circle_no);
        }

        // Listeners are reattached on each bind so they capture this row's bidding and position,
        // replacing those left from the view's earlier row.
        holder.tvAddbidding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.sendMessage(handler.obtainMessage(126, bidding.spnm));
            }
        });
        holder.ivReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 2 means reduce; any value other than 1 decrements.
                calculationCount(2, bidding);
            }
        });
        holder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculationCount(1, bidding);
            }
        });

        holder.ivAllpick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickItem(position);
            }
        });
        return convertView;
    }


    /**
     * Holds one row's widgets, filled by ButterKnife.bind from the annotated ids.
     */
    static class ViewHolder {
        @BindView(R.id.iv_allpick)
        ImageView ivAllpick;
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.iv_failure)
        TextView ivFailure;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_type)
        ImageView ivType;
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
        @BindView(R.id.tv_addbidding)
        TextView tvAddbidding;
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
