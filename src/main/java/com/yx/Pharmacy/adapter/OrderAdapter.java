/*
 * Fills a list of orders, one row per OrderListModel, and routes the row's buttons either to other
 * screens or back to the owning screen. getView first sets the row's margins by position. It then
 * shows a group layout for total orders or a child layout otherwise, and sets the status label and
 * button visibilities through initState from the status code. Group rows with several shops draw
 * up to four overlapping round logos via initLog. Cancel, remind, confirm, procurement and
 * screenshots go to the owner through orderOperation as Handler messages, while pay, details,
 * logistics and after-sales open activities directly.
 */
package com.yx.Pharmacy.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.activity.AfterSalesActivity;
import com.yx.Pharmacy.activity.ChildOrderActivity;
import com.yx.Pharmacy.activity.LogisticsOrInvoiceActivity;
import com.yx.Pharmacy.activity.OrderDatailsActivity;
import com.yx.Pharmacy.activity.PayActivity;
import com.yx.Pharmacy.model.OrderListModel;
import com.yx.Pharmacy.util.ImageUtils;
import com.yx.Pharmacy.util.SPUtil;
import com.yx.Pharmacy.util.ScreenUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderAdapter extends BaseAdapter {
    private Context mcontext;
    /**
     * Held by reference, not copied, so addData appends into the caller's list.
     */
    private List<OrderListModel> data;
    /**
     * Owner's handler; each action that is not a direct screen launch is posted here by
     * orderOperation as message 121.
     */
    private Handler handler;
    /**
     * 15 dp converted to pixels once, at construction. It is both the top or bottom margin of the
     * first and last rows and the side length of each logo icon.
     */
    private int log;

    public OrderAdapter(Context context, List<OrderListModel> data, Handler handler) {
        this.mcontext = context;
        this.data = data;
        this.handler = handler;
        log = ScreenUtils.dp2px(mcontext, 15);
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list rather than failing.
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

    /**
     * Replaces the list reference (null shows as empty) and redraws every row.
     */
    public void refreshData(List<OrderListModel> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Appends a page of orders in place; a null page is ignored. The current list must already be
     * non-null, since addAll is called on it.
     */
    public void addData(List<OrderListModel> data) {
        if (data == null) {
            return;
        }
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            view = View.inflate(mcontext, R.layout.item_order, null);
            new ViewHolder(view);
        } else {
            view = convertView;
        }
        // Binding again on every call, for new and recycled views alike, makes holder refer to
        // this view's children; the constructor also re-sets the view's tag.
        ViewHolder holder = new ViewHolder(view);
        // A list with one row matches both checks and gets both the top and bottom margin. Each
        // end clears the other end's margin, which a recycled view may still carry.
        if (position == 0 || position == data.size() - 1) {
            if (position == 0) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.ll_item.getLayoutParams();
                params.topMargin = log;
                params.bottomMargin = 0;
                holder.ll_item.setLayoutParams(params);
            }
            if (position == data.size() - 1) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.ll_item.getLayoutParams();
                if (position != 0) params.topMargin = 0;
                params.bottomMargin = log;
                holder.ll_item.setLayoutParams(params);
            }
        } else {
            // Middle rows clear both margins, since a recycled first or last row may still carry
            // one.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.ll_item.getLayoutParams();
            params.bottomMargin=0;
            params.topMargin=0;
            holder.ll_item.setLayoutParams(params);
        }
        final OrderListModel orderListModel = data.get(position);
        // Total orders show the group layout with a shop header; other orders show the child
        // layout with one shop name.
        if (orderListModel.isTotalOrder) {
            holder.ll_group.setVisibility(View.VISIBLE);
            holder.ll_child.setVisibility(View.GONE);
            //1未支付 2待发货 7/3待收货  9已完成 8已取消
            if (orderListModel.status.equals("1")) {
                // For status 1, the screenshots button appears only when payment_type equals the
                // literal label here. For example, status "1" with an empty payment_type shows
                // cancel, pay and the button bar, with screenshots hidden.
                if (TextUtils.isEmpty(orderListModel.payment_type) || !orderListModel.payment_type.equals("对公转账")) {
                    initState(holder, "未支付", View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, 0xff3c8a8e);
                } else {
                    initState(holder, "未支付", View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, 0xff3c8a8e);
                }
            } else if (orderListModel.status.equals("2")) {
                initState(holder, "待发货", View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, 0xff3c8a8e);
            } else if (orderListModel.status.equals("7") || orderListModel.status.equals("3")) {
                initState(holder, "待收货", View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, 0xff3c8a8e);
            } else if (orderListModel.status.equals("9")) {
                // Completed orders show after-sales only when isCanOrderBack is true; procurement
                // shows either way.
                initState(holder, "已完成", View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, orderListModel.isCanOrderBack ? View.VISIBLE : View.GONE, 0xff606060);
            } else if (orderListModel.status.equals("8")) {
                // A status outside 1, 2, 3, 7, 8 and 9 matches no branch, so the label and buttons
                // keep whatever a recycled view showed before.
                initState(holder, "已取消", View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, 0xff606060);
            }
            if (orderListModel.logoGroup != null) {
                // Two or more shops show their logos in ll_log; a single shop shows its passport
                // text in tvStore instead.
                if (orderListModel.logoGroup.size() > 1) {
                    holder.ll_log.setVisibility(View.VISIBLE);
                    initLog(holder, orderListModel.logoGroup);
                    holder.tvStore.setVisibility(View.GONE);
                } else {
                    holder.ll_log.setVisibility(View.GONE);
                    holder.tvStore.setVisibility(View.VISIBLE);
                    holder.tvStore.setText(orderListModel.logoGroup.get(0).passport);
                }
            } else {
                // Without logoGroup the header shows neither logos nor a shop name.
                holder.ll_log.setVisibility(View.GONE);
                holder.tvStore.setVisibility(View.GONE);
            }
        } else {
            holder.ll_group.setVisibility(View.GONE);
            holder.ll_child.setVisibility(View.VISIBLE);
            holder.ll_log.setVisibility(View.GONE);
            holder.tvStore.setVisibility(View.VISIBLE);
            // Child rows always read the first shop's passport text, so logoGroup must hold at
            // least one entry here.
            holder.tvStore.setText(orderListModel.logoGroup.get(0).passport);
            //1未支付 2待发货 7/3待收货  9已完成 8已取消
            if (orderListModel.status.equals("1")) {
                if (TextUtils.isEmpty(orderListModel.payment_type) || !orderListModel.payment_type.equals("对公转账")) {
                    initState(holder, "未支付", View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, 0xff3c8a8e);
                } else {
                    initState(holder, "未支付", View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, 0xff3c8a8e);
                }
            } else if (orderListModel.status.equals("2")) {
                initState(holder, "待发货", View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, 0xff3c8a8e);
            } else if (orderListModel.status.equals("7") || orderListModel.status.equals("3")) {
                initState(holder, "待收货", View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, 0xff3c8a8e);
            } else if (orderListModel.status.equals("9")) {
                initState(holder, "已完成", View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, orderListModel.isCanOrderBack ? View.VISIBLE : View.GONE, 0xff606060);
            } else if (orderListModel.status.equals("8")) {
                initState(holder, "已取消", View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, 0xff606060);
            }

        }
        holder.tvOrdersn.setText("订单编号：" + orderListModel.orderid);
        holder.tvNum.setText("共" + orderListModel.number + "件");
        holder.tvTotleprice.setText("商品合计  " + orderListModel.price);
        // A new horizontal layout manager and goods adapter are built on every bind, so the inner
        // list always shows this order's goodsPic.
        LinearLayoutManager manager = new LinearLayoutManager(mcontext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.rvGoods.setLayoutManager(manager);
        OrderGoodsAdapter adapter = new OrderGoodsAdapter(mcontext, orderListModel.goodsPic);
        holder.rvGoods.setAdapter(adapter);
        // Listeners are replaced on each bind and capture this row's orderListModel, so a recycled
        // row acts only on the order it now shows.
        holder.tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // SPUtil.copy reports success as a boolean, which picks the toast text.
                if (SPUtil.copy(mcontext, orderListModel.orderid)) {
                    Toast.makeText(mcontext, "复制成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mcontext, "复制失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
        holder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderOperation("Cancel", orderListModel.orderid);
            }
        });
        holder.tvTopay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pay screen gets the order's price as needpay and its id as ordernum.
                Intent intent = new Intent(mcontext, PayActivity.class);
                intent.putExtra("needpay", orderListModel.price);
                intent.putExtra("ordernum", orderListModel.orderid);
                mcontext.startActivity(intent);
            }
        });
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping a total order opens its child-order list and passes the status along;
                // other orders open their details screen.
                if (orderListModel.isTotalOrder) {
                    Intent intent = new Intent(mcontext, ChildOrderActivity.class);
                    intent.putExtra("orderid", orderListModel.orderid);
                    intent.putExtra("status", orderListModel.status);
                    mcontext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mcontext, OrderDatailsActivity.class);
                    intent.putExtra("orderid", orderListModel.orderid);
                    mcontext.startActivity(intent);
                }
            }
        });
        holder.tv_screenshots.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Screenshots passes the whole model, unlike the other handler actions, which pass
                // only the order id.
                orderOperation("screenshots", orderListModel);
            }
        });
        holder.tv_remind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderOperation("remind", orderListModel.orderid);
            }
        });
        holder.tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderOperation("confirm", orderListModel.orderid);
            }
        });
        holder.tv_logistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mcontext, LogisticsOrInvoiceActivity.class);
                intent.putExtra("orderid", orderListModel.orderid);
                mcontext.startActivity(intent);
            }
        });
        holder.tv_procurement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderOperation("procurement", orderListModel.orderid);
            }
        });
        holder.tv_aftersales.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After-sales needs both the order id and the seller id, which travels as storeid.
                Intent intent = new Intent(mcontext, AfterSalesActivity.class);
                intent.putExtra("orderid", orderListModel.orderid);
                intent.putExtra("storeid", orderListModel.sellerid);
                mcontext.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Applies one status's label, color and button visibilities. btn drives both ll_btn and v_fg,
     * so the two always show or hide together. The other ints are View visibility constants, each
     * applied to its own button.
     */
    private void initState(ViewHolder holder, String text, int cancel, int topay, int btn, int remind, int screenshots, int confirm, int logistics, int procurement, int aftersales, int color) {
        holder.tvState.setText(text);
        holder.tvState.setTextColor(color);
        holder.tvCancel.setVisibility(cancel);
        holder.tvTopay.setVisibility(topay);
        holder.ll_btn.setVisibility(btn);
        holder.v_fg.setVisibility(btn);
        holder.tv_remind.setVisibility(remind);
        holder.tv_screenshots.setVisibility(screenshots);
        holder.tv_confirm.setVisibility(confirm);
        holder.tv_logistics.setVisibility(logistics);
        holder.tv_procurement.setVisibility(procurement);
        holder.tv_aftersales.setVisibility(aftersales);
    }

    private void initLog(ViewHolder holder, List<OrderListModel.logoGroup> logoGroup) {
        // Cleared first so a recycled row does not keep icons from another order; a null or empty
        // list leaves ll_log empty.
        holder.ll_log.removeAllViews();
        if (logoGroup == null || logoGroup.size() == 0) {
            return;
        }
        // At most four logos are drawn: with six shops, i runs from 0 to 3.
        for (int i = 0; i < (logoGroup.size() > 4 ? 4 : logoGroup.size()); i++) {
            ImageView img = new ImageView(mcontext);
            ImageUtils.circleImageShow(mcontext, logoGroup.get(i).logo, img, 1, 0xffe2e2e2);
            holder.ll_log.addView(img);
            // The params are read only after addView, because a new ImageView has none until the
            // LinearLayout supplies its default LinearLayout.LayoutParams.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img.getLayoutParams();
            params.width = log;
            params.height = log;
            if (i != 0) {
                // Each icon after the first overlaps its left neighbour by a third of its width;
                // with log at 45 px, leftMargin is -15 px.
                params.leftMargin = (-log / 3);
            }
            img.setLayoutParams(params);
        }
    }

    /**
     * Posts message what 121 to the owner's handler with a map of "action" and "args". The
     * receiver must cast args by action: a String order id for Cancel, remind, confirm and
     * procurement; the OrderListModel for screenshots.
     */
    private void orderOperation(String action, Object args) {
        // A fresh map per call keeps queued messages from sharing arguments.
        Map<String, Object> map = new HashMap<>();
        map.put("action", action);
        map.put("args", args);
        // obtainMessage takes a pooled Message, and sendMessage queues it for the handler's thread
        // instead of handling it here.
        handler.sendMessage(handler.obtainMessage(121, map));

    }

    /**
     * Views of one order row; Butter Knife's generated binding fills the annotated fields.
     */
    static class ViewHolder {
        @BindView(R.id.tv_store)
        TextView tvStore;
        @BindView(R.id.ll_store)
        LinearLayout llStore;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.rv_goods)
        RecyclerView rvGoods;
        @BindView(R.id.tv_ordersn)
        TextView tvOrdersn;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_totleprice)
        TextView tvTotleprice;
        @BindView(R.id.tv_cancel)
        TextView tvCancel;
        @BindView(R.id.tv_topay)
        TextView tvTopay;
        @BindView(R.id.tv_copy)
        TextView tv_copy;
        @BindView(R.id.tv_remind)
        TextView tv_remind;
        @BindView(R.id.tv_screenshots)
        TextView tv_screenshots;
        @BindView(R.id.ll_log)
        LinearLayout ll_log;
        @BindView(R.id.ll_item)
        LinearLayout ll_item;
        @BindView(R.id.ll_btn)
        LinearLayout ll_btn;
        @BindView(R.id.ll_group)
        LinearLayout ll_group;
        @BindView(R.id.ll_child)
        LinearLayout ll_child;
        @BindView(R.id.tv_confirm)
        TextView tv_confirm;
        @BindView(R.id.tv_logistics)
        TextView tv_logistics;
        @BindView(R.id.tv_procurement)
        TextView tv_procurement;
        @BindView(R.id.tv_aftersales)
        TextView tv_aftersales;
        @BindView(R.id.v_fg)
        View v_fg;

        /**
         * Binding fills every annotated field or throws when a view is missing; the holder then
         * stores itself as the view's tag.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }
}
