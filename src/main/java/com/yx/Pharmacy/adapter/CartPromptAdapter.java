/*
 * Shows one row per cart2 entry. Its company, limitprice and needaddprice values go straight into
 * three TextViews. Rows are reused through the holder stored as the view's tag, and the rows set
 * no click listeners.
 */
package com.yx.Pharmacy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.model.CartSettlementModel;

import java.util.List;

public class CartPromptAdapter extends BaseAdapter {
    private Context mcontext;
    /**
     * The caller's list is used as is, not copied. A null list counts as empty.
     */
    private List<CartSettlementModel.cart2> data;

    public CartPromptAdapter(Context mcontext, List<CartSettlementModel.cart2> data) {
        this.mcontext = mcontext;
        this.data = data;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(mcontext, R.layout.item_cartprompt, null);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All three texts are set on every call, so a recycled row keeps nothing from the item it
        // showed before.
        final CartSettlementModel.cart2  cart2 = data.get(position);
        holder.tvConpany.setText(cart2.company);
        holder.tvLimitprice.setText(cart2.limitprice);
        holder.tvNeedaddprice.setText(cart2.needaddprice);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_conpany)
        TextView tvConpany;
        @BindView(R.id.tv_limitprice)
        TextView tvLimitprice;
        @BindView(R.id.tv_needaddprice)
        TextView tvNeedaddprice;

        /**
         * Binds the fields, then stores this holder as the tag that getView reads back from
         * recycled rows.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }

}
