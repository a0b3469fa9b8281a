/*
 * Shows a list of charge options, one row per ChargePageModel, with its limit as the amount and a
 * label built from its time. Tapping a row posts message 125 to the caller's Handler, carrying
 * that row's limit, so the screen that owns the handler decides what the tap does. Rows are reused
 * through a holder stored in the view's tag.
 */
package com.yx.Pharmacy.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.model.ChargePageModel;

import java.util.List;

public class ChargePagAdapter extends BaseAdapter {
    private Context mcontext;
    private List<ChargePageModel> data;
    private Handler handler;

    public ChargePagAdapter(Context mcontext, List<ChargePageModel> data, Handler handler) {
        this.mcontext = mcontext;
        this.data = data;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never asked for a row and needs no null check
        // of its own.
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
            convertView = View.inflate(mcontext, R.layout.item_chargepag, null);
            // The holder binds itself and stores itself as the tag, which the getTag call below
            // reads back for both new and recycled rows.
            new ViewHolder(convertView);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        final ChargePageModel chargePageModel = data.get(position);
        holder.tvMoney.setText(chargePageModel.limit);
        holder.tvInstructions.setText("赠" + chargePageModel.time + "个月超级会员");
        // The listener is replaced on each bind and captures this bind's model, so a recycled row
        // sends the limit it now shows.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.sendMessage(handler.obtainMessage(125,chargePageModel.limit));
            }
        });

        return convertView;
    }

    static
    class ViewHolder {
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_instructions)
        TextView tvInstructions;
        @BindView(R.id.ll_item)
        LinearLayout llItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }
}
