/*
 * Lists a user's coupons, one card per row, styled by a single state code given at construction.
 * getView inflates or reuses a row and reads its ViewHolder from the row's tag. It then fills the
 * text from a UserCouponsModel, picks background and colours by state, sizes the card from the
 * screen width, and wires the use button. refreshData replaces the list and redraws, while addData
 * appends to the current list.
 */
package com.yx.Pharmacy.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.activity.StoreActivity;
import com.yx.Pharmacy.model.UserCouponsModel;
import com.yx.Pharmacy.util.ActivityManager;
import com.yx.Pharmacy.util.ScreenUtils;

import java.util.List;

public class MyCouponsAdapter extends BaseAdapter
{

    private Context mcontext;
    private List<UserCouponsModel> data;
    private Handler handler;
    /**
     * State code "1", "2" or "3" chooses the row style in getView. There is no setter, so it stays
     * the same for the adapter's life.
     */
    private String state;
    private int itemHeight;
    private int margin;

    public MyCouponsAdapter(Context context, List<UserCouponsModel> data, Handler handler, String state)
    {
        this.mcontext = context;
        this.data = data;
        this.handler = handler;
        this.state=state;
        // Card height is 0.29 of the screen width minus 20dp. On a 1080px screen where dp2px(20)
        // gives 60px, (1080 - 60) * 0.29 = 295.8, which the cast cuts to 295px.
        itemHeight= (int) ((ScreenUtils.getScreenWidth(context)-ScreenUtils.dp2px(context,20))*0.29);
        margin=ScreenUtils.dp2px(context,10);
    }


    public void refreshData(List<UserCouponsModel> data)
    {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * 添加数据
     */
    public void addData(List<UserCouponsModel> data)
    {
        if(data==null){
            return;
        }
        // Appends into the list passed in earlier, so that list has to accept addAll. A null
        // argument is ignored.
        this.data.addAll(data);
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
            convertView=View.inflate(mcontext, R.layout.item_cartcoupons,null);
            viewHolder = new ViewHolder(convertView);
        }
        // The ViewHolder constructor stores itself as the row's tag, so this read works for fresh
        // and recycled rows alike.
        viewHolder= (ViewHolder) convertView.getTag();
        final UserCouponsModel coupon=data.get(position);
        viewHolder.tvPrice.setText(coupon.couponprice);
        convertView.findViewById(R.id.tv_rmb).setVisibility("1".equals(coupon.couponmodel) ? View.VISIBLE : View.GONE);// 折扣券不带¥
        viewHolder.tvCouponcontent.setText(coupon.couponcontent);
        viewHolder.tvCouponovertime.setText(coupon.couponovertime);
        // The button text and the hidden integral view are set on every bind, since a recycled row
        // keeps whatever the previous coupon left.
        viewHolder.tvReceive.setText("使用");
        viewHolder.tv_integral.setVisibility(View.GONE);
        // A state other than "1", "2" or "3" skips all three branches, so background, colours and
        // scene text stay as the row last had them.
        if (state.equals("1"))
        {
            viewHolder.rl_item.setBackgroundResource(R.drawable.kyyhqbj);
            viewHolder.tvReceive.setVisibility(View.VISIBLE);
            viewHolder.tvPrice.setTextColor(0xff3C8A8E);
            viewHolder.tvCouponcontent.setTextColor(0xff3C8A8E);
            String title="";
            // Coupon type "9" is labelled a platform coupon and any other type a merchant coupon.
            // The same test picks the click target below.
            if (coupon.coupontype.equals("9")){
                title="[平台券]";
            }else {
                title="[商户券]";
            }
            // Html.fromHtml colours only the bracketed label, so the company name keeps the view's
            // own text colour.
            String html="<font color='#3C8A8E'>"+title+"</font>"+coupon.company;
            viewHolder.tvCouponscene.setText(Html.fromHtml(html));
        }else if (state.equals("2")){
            viewHolder.rl_item.setBackgroundResource(R.drawable.ysyyhqbj);
            viewHolder.tvReceive.setVisibility(View.GONE);
            viewHolder.tvPrice.setTextColor(0xff888888);
            viewHolder.tvCouponcontent.setTextColor(0xff888888);
            viewHolder.tvCouponscene.setTextColor(0xff888888);
            viewHolder.tvCouponscene.setText((coupon.coupontype.equals("9")?"[平台券]":"[商户券]")+coupon.company);
        }else if (state.equals("3")){
            viewHolder.rl_item.setBackgroundResource(R.drawable.ygqyhqbj);
            viewHolder.tvReceive.setVisibility(View.GONE);
            viewHolder.tvPrice.setTextColor(0xff888888);
            viewHolder.tvCouponcontent.setTextColor(0xff888888);
            viewHolder.tvCouponscene.setTextColor(0xff888888);
            viewHolder.tvCouponscene.setText((coupon.coupontype.equals("9")?"[平台券]":"[商户券]")+coupon.company);
        }
        // The cast needs rl_item's parent in item_cartcoupons to be a RelativeLayout, otherwise it
        // throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.rl_item.getLayoutParams();
        // Each end clears the other end's margin, which a recycled row may still carry.
        if (position==0){
            layoutParams.topMargin=margin;
            layoutParams.bottomMargin=0;
        }else if (position==data.size()-1){
            layoutParams.topMargin=0;
            layoutParams.bottomMargin=margin;
        }else{
            layoutParams.topMargin=0;
            layoutParams.bottomMargin=0;
        }
        layoutParams.height=itemHeight;
        viewHolder.rl_item.setLayoutParams(layoutParams);


        // A new listener is set on each bind so the click acts on this row's current coupon, not
        // on one captured when the row was first shown.
        viewHolder.tvReceive.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Type "9" coupons call ActivityManager's GoHome. Other coupons open StoreActivity
                // with the coupon's storeid as the "storeid" extra.
                if (coupon.coupontype.equals("9")){
                    ActivityManager.getInstance().GoHome();
                }else{
                    Intent intent=new Intent(mcontext,StoreActivity.class);
                    intent.putExtra("storeid",coupon.storeid);
                    mcontext.startActivity(intent);
                }
            }
        });

        return convertView;
    }
    /**
     * Holds the row's views. ButterKnife.bind fills the annotated fields through
     * MyCouponsAdapter$ViewHolder_ViewBinding, and the row tag then carries the holder for reuse.
     */
    static
    class ViewHolder
    {
        @BindView(R.id.tv_price)
        TextView tvPrice ;

        @BindView(R.id.tv_couponcontent)
        TextView tvCouponcontent  ;

        @BindView(R.id.tv_couponovertime)
        TextView tvCouponovertime;

        @BindView(R.id.tv_couponscene)
        TextView tvCouponscene ;

        @BindView(R.id.tv_receive)
        TextView tvReceive;

        @BindView(R.id.rl_item)
        LinearLayout rl_item;

        @BindView(R.id.tv_integral)
        TextView tv_integral;

        ViewHolder(View convertView)
        {
            ButterKnife.bind(this, convertView);
            convertView.setTag(this);
        }
    }
}
