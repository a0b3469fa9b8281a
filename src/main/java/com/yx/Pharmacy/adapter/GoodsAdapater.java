/*
 * Binds products into a two-column grid of rows, recomputing every visible attribute on each bind
 * because rows are recycled. Image height and top gap are computed once in the constructor from
 * the screen size. Data arrives through refreshData, which swaps the list, or addData, which
 * appends to it. Tapping an item opens the product details here, while a cart tap is handed to the
 * page's handler.
 */
package com.yx.Pharmacy.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.activity.ProductDatailsActivity;
import com.yx.Pharmacy.model.ProductModel;
import com.yx.Pharmacy.util.ImageUtils;
import com.yx.Pharmacy.util.ScreenUtils;

import java.util.List;

/**
 * 商品宫格(每行两个)：图片、名称、规格/厂家、价格或活动价、VIP价、缺货状态。
 * 点击进入商品详情；点击购物车图标把商品作为 114 消息交给页面的 handler。
 */
public class GoodsAdapater extends BaseAdapter {

    private Context mcontext;
    private List<ProductModel> data;
    private Handler handler;
    /**
     * true：宫格就是页面本身的商品列表(商品列表页、店铺全部商品)，第一行与上方菜单留出间距；
     * false：嵌在页面中的推荐区块(热销推荐、猜你喜欢)，紧接在标题下面。
     */
    private boolean isList;
    /**
     * Image height in pixels shared by every row, and the top gap used by the first row in list
     * mode.
     */
    private int imgheight;
    private int top;

    public GoodsAdapater(Context mcontext, List<ProductModel> data, Handler handler) {
        this(mcontext, data, handler, false);
    }

    public GoodsAdapater(Context mcontext, List<ProductModel> data, Handler handler, boolean isList) {
        this.mcontext = mcontext;
        this.data = data;
        this.handler = handler;
        this.isList = isList;
        // 两列，图片高度与首页商品一致
        imgheight = ScreenUtils.getScreenWidth(mcontext) / 2 - ScreenUtils.dp2px(mcontext, 23);
        top = ScreenUtils.dp2px(mcontext, 10);
    }

    //刷新数据
    public void refreshData(List<ProductModel> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    //加载更多
    public void addData(List<ProductModel> data) {
        if (data == null) {
            return;
        }
        // Appends to the current list object, so it must be non-null and modifiable; the caller's
        // list shares that reference and grows too.
        this.data.addAll(data);
        notifyDataSetChanged();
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mcontext, R.layout.item_goods, null);
            holder = new ViewHolder(convertView);
        }
        holder = (ViewHolder) convertView.getTag();
        // Only positions 0 and 1, the first row of two, get the top gap and only in list mode; all
        // other rows are reset to zero so recycled views do not keep the gap.
        convertView.setPadding(0, isList && position < 2 ? top : 0, 0, 0);

        final ProductModel product = data.get(position);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.ivImg.getLayoutParams();
        // The height is forced on every bind; the cast needs the image's layout params in
        // item_goods to be RelativeLayout ones.
        params.height = imgheight;
        holder.ivImg.setLayoutParams(params);
        ImageUtils.imageShow(mcontext, product.getThumb(), holder.ivImg);
        //活动标签 1抢购 2特价 3买赠
        if (product.getLeveltype().equals("1")) {
            holder.ivType.setVisibility(View.VISIBLE);
            holder.ivType.setImageResource(R.drawable.icon_shopcar_label_xs);
        } else if (product.getLeveltype().equals("2")) {
            holder.ivType.setVisibility(View.VISIBLE);
            holder.ivType.setImageResource(R.drawable.icon_shopcar_label_tj);
        } else if (product.getLeveltype().equals("3")) {
            holder.ivType.setVisibility(View.VISIBLE);
            holder.ivType.setImageResource(R.drawable.icon_shopcar_label_mz);
        } else {
            holder.ivType.setVisibility(View.GONE);
        }
        holder.tvName.setText(product.getTitle());
        holder.tvNumber.setText(product.getUnit() + "/" + product.getGg());
        holder.tvCompany.setText(product.getScqy());
        //普通商品显示价格，活动商品显示活动价
        holder.tvPrice1.setText(product.getLeveltype().equals("0") ? product.getPrice() : product.getActivityPrice());
        //VIP价格为"0"时显示划线原价
        if (product.getVipprice().equals("0")) {
            holder.tvPrice2.setVisibility(View.VISIBLE);
            holder.llVip.setVisibility(View.GONE);
            holder.tvPrice2.setText(product.getOldprice());
            // The strike-through flag is OR-ed in and never cleared, but tvPrice2 is visible only
            // in this branch, where the flag is wanted.
            holder.tvPrice2.getPaint().setFlags(holder.tvPrice2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.tvPrice2.setVisibility(View.GONE);
            holder.llVip.setVisibility(View.VISIBLE);
            holder.tvPrice3.setText(product.getVipprice());
        }
        //缺货：隐藏购物车，显示已售罄
        holder.ivCat.setVisibility(product.isQuehuo() ? View.GONE : View.VISIBLE);
        holder.tvSellout.setVisibility(product.isQuehuo() ? View.VISIBLE : View.GONE);

        // Each listener captures the final product of this bind and is replaced on the next bind,
        // so clicks always target the row's current product.
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, ProductDatailsActivity.class);
                intent.putExtra("itemid", product.getItemid());
                intent.putExtra("storeid", product.getStoreid());
                mcontext.startActivity(intent);
            }
        });
        // The cart icon is hidden for sold-out products above, so this tap only comes from
        // products in stock.
        holder.ivCat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //加入购物车交给页面处理
                handler.sendMessage(handler.obtainMessage(114, product));
            }
        });
        return convertView;
    }

    static class ViewHolder {
        RelativeLayout rlItem;
        ImageView ivImg;
        ImageView ivType;
        TextView tvSellout;
        TextView tvName;
        TextView tvNumber;
        TextView tvCompany;
        TextView tvPrice1;
        TextView tvPrice2;
        LinearLayout llVip;
        TextView tvPrice3;
        ImageView ivCat;

        ViewHolder(View view) {
            rlItem = (RelativeLayout) view.findViewById(R.id.rl_item);
            ivImg = (ImageView) view.findViewById(R.id.iv_img);
            ivType = (ImageView) view.findViewById(R.id.iv_type);
            tvSellout = (TextView) view.findViewById(R.id.tv_sellout);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvNumber = (TextView) view.findViewById(R.id.tv_number);
            tvCompany = (TextView) view.findViewById(R.id.tv_company);
            tvPrice1 = (TextView) view.findViewById(R.id.tv_price1);
            tvPrice2 = (TextView) view.findViewById(R.id.tv_price2);
            llVip = (LinearLayout) view.findViewById(R.id.ll_vip);
            tvPrice3 = (TextView) view.findViewById(R.id.tv_price3);
            ivCat = (ImageView) view.findViewById(R.id.iv_cat);
            view.setTag(this);
        }
    }
}
