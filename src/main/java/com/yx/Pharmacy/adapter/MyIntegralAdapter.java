/*
 * Shows a list of CreditInfoModel.list records, one row each with note, formatted time and signed
 * amount. getView reuses rows through the tag-held ViewHolder and marks each record as outgoing or
 * incoming by its type code. refreshData swaps in a new list and addData appends to the current
 * one; both redraw.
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
import com.yx.Pharmacy.model.CreditInfoModel;
import com.yx.Pharmacy.util.DateUtils;

import java.util.List;

public class MyIntegralAdapter extends BaseAdapter
{

    private Context mcontext;
    private List<CreditInfoModel.list> data;

    public MyIntegralAdapter(Context context, List<CreditInfoModel.list> data)
    {
        this.mcontext = context;
        this.data = data;
    }



    public void refreshData(List<CreditInfoModel.list> data)
    {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * 添加数据
     */
    public void addData(List<CreditInfoModel.list> data)
    {
        if(data==null){
            return;
        }
        // Appends into the list given earlier, so that list has to accept addAll. A null argument
        // leaves it unchanged.
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position)
    {
        return data == null ? null : data.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder;
        if (convertView == null)
        {
            convertView=View.inflate(mcontext, R.layout.item_myintegral,null);
            viewHolder = new ViewHolder(convertView);
        }
        viewHolder= (ViewHolder) convertView.getTag();
        CreditInfoModel.list list=data.get(position);
        viewHolder.tvContent.setText(list.note);
        // addtime is rendered by DateUtils.convertToString using a 24-hour pattern with seconds.
        viewHolder.tvTime.setText(DateUtils.convertToString(list.addtime,"yyyy-MM-dd HH:mm:ss"));
        // Type "0" shows 支 (paid out) on the orange dot and adds a minus sign, so amount "20"
        // reads "-20". Every other type shows 收 (received) on the other dot, with the amount as
        // given.
        if (list.type.equals("0")){
            viewHolder.tvType.setText("支");
            viewHolder.tvType.setBackgroundResource(R.drawable.shape_point_orange);
            viewHolder.tvNumber.setText("-"+list.amount);
        }else{
            viewHolder.tvType.setText("收");
            viewHolder.tvType.setBackgroundResource(R.drawable.shape_point_zise);
            viewHolder.tvNumber.setText(list.amount);
        }
        return convertView;
    }
    static
    class ViewHolder
    {
        @BindView(R.id.tv_type)
        TextView tvType ;

        @BindView(R.id.tv_content)
        TextView tvContent  ;

        @BindView(R.id.tv_time)
        TextView tvTime;

        @BindView(R.id.tv_number)
        TextView tvNumber ;


        ViewHolder(View convertView)
        {
            ButterKnife.bind(this, convertView);
            convertView.setTag(this);
        }
    }
}
