/*
 * Backs the shopping-cart list: each row is one store's group of cart goods, and an optional final
 * row collects every invalid item. Incoming lists are first reshaped by screeningFailure. On
 * refresh, the previous pick flags are carried over by store and goods id before the list is
 * swapped. Every pick or coupon change runs calculate, which recomputes each store's subtotals,
 * gift charge, automatic or chosen coupon discount and count, then sends message 116 with the
 * totals to the owner's handler and redraws. Rows post messages 117 and 119 to that handler, while
 * mhandler, handed to each row's nested goods adapter, turns message 115 into a store pick change.
 */
package com.yx.Pharmacy.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.activity.StoreActivity;
import com.yx.Pharmacy.model.ShoppingCartModel;
import com.yx.Pharmacy.util.ScreenUtils;
import com.yx.Pharmacy.view.MyListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingCartAdapter extends BaseAdapter {
    /**
     * Used to inflate rows and to start StoreActivity from a row.
     */
    private Context mcontext;
    private List<ShoppingCartModel> data;
    /**
     * Owner's handler. It receives message 116 with the totals map, 117 with the invalid goods'
     * ids and 119 with one store's coupon data, all built in this class.
     */
    private Handler handler;
    /**
     * Extra bottom margin in pixels for the last row, converted once from 40dp.
     */
    private int bottomMargin;

    /**
     * The passed list is reshaped in place and kept by reference. calculate is not run here, so
     * rows show the models' own price1, price2 and picknum until the first pick change or refresh.
     */
    public ShoppingCartAdapter(Context context, List<ShoppingCartModel> data, Handler handler) {
        screeningFailure(data);
        mcontext = context;
        this.data = data;
        this.handler = handler;
        bottomMargin = ScreenUtils.dp2px(context, 40);
    }

    /**
     * Moves every invalid goods item out of its store into one synthetic store flagged isUnValid
     * and drops any store left empty. That store is appended only if it received items, so the
     * invalid group ends up as the final row. The method also orders each store's coupons by
     * couponlimit. The list must be mutable, because stores are removed and one is added.
     */
    private void screeningFailure(List<ShoppingCartModel> data) {
        if (data == null) return;
        ShoppingCartModel shoppingCartModel = new ShoppingCartModel();
        shoppingCartModel.company = "失效商品";
        shoppingCartModel.isUnValid = true;
        shoppingCartModel.goodsList = new ArrayList<>();
        Iterator<ShoppingCartModel> iterator = data.iterator();
        while (iterator.hasNext()) {
            ShoppingCartModel cartModel = iterator.next();
            if (cartModel.couponList != null && cartModel.couponList.size() != 0) {
                // couponlimit is compared as a number, so "100" sorts ahead of "20". The automatic
                // pick in calculate takes the first match in this order.
                Collections.sort(cartModel.couponList, new Comparator<ShoppingCartModel.couponList>() {
                    @Override
                    public int compare(ShoppingCartModel.couponList o1, ShoppingCartModel.couponList o2) {
                        // Integer.parseInt throws on an empty or non-numeric couponlimit, which
                        // aborts construction or refresh.
                        return Integer.compare(Integer.parseInt(o2.couponlimit), Integer.parseInt(o1.couponlimit));
                    }
                });
            }
            Iterator<ShoppingCartModel.goodsList> iterator1 = cartModel.goodsList.iterator();
            while (iterator1.hasNext()) {
                ShoppingCartModel.goodsList goodsListmodel = iterator1.next();
                if (goodsListmodel.isUnValid) {
                    shoppingCartModel.goodsList.add(goodsListmodel);
                    iterator1.remove();
                    // Once the store's goods list is empty the inner loop ends, so the outer
                    // iterator removes each store at most once.
                    if (cartModel.goodsList.size() == 0) {
                        iterator.remove();
                    }
                }
            }
        }
        if (shoppingCartModel.goodsList.size() > 0) {
            data.add(shoppingCartModel);
        }
    }

    /**
     * Reads the current data, so it must run before the list is replaced. For each store matched
     * by equal storeid, it copies the store's ispick. For each goods item that was picked, it
     * marks the item with the same goodsId in the new store as picked. Items that were not picked
     * keep whatever ispick the new models carry, and stores with a null storeid are never matched.
     */
    private void savePickState(List<ShoppingCartModel> newdata) {
        for (int i = 0; i < data.size(); i++) {
            for (int j = 0; j < newdata.size(); j++) {
                if (newdata.get(j).storeid != null && data.get(i).storeid != null && newdata.get(j).storeid.equals(data.get(i).storeid)) {
                    newdata.get(j).ispick = data.get(i).ispick;
                    for (int k = 0; k < data.get(i).goodsList.size(); k++) {
                        if (data.get(i).goodsList.get(k).ispick) {
                            for (int m = 0; m < newdata.get(j).goodsList.size(); m++) {
                                if (data.get(i).goodsList.get(k).goodsId.equals(newdata.get(j).goodsList.get(m).goodsId)) {
                                    newdata.get(j).goodsList.get(m).ispick = data.get(i).goodsList.get(k).ispick;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * screeningFailure reshapes the new list first. savePickState needs the old this.data, so the
     * swap comes after it, and calculate then prices the new list.
     */
    public void refreshData(List<ShoppingCartModel> data) {
        screeningFailure(data);
        savePickState(data);
        this.data = data;
        calculate();
        notifyDataSetChanged();
    }

    /**
     * Clearing pickCoupon lets calculate auto-pick again for the new subtotal. isDontNeedCoupon is
     * left untouched, so a store with coupons turned off stays off.
     */
    public void allPick(boolean ispick) {
        for (ShoppingCartModel shoppingCartModel : data) {
            shoppingCartModel.pickCoupon = null;
            shoppingCartModel.ispick = ispick;
            for (ShoppingCartModel.goodsList goods : shoppingCartModel.goodsList) {
                goods.ispick = ispick;
            }
        }
        calculate();
        notifyDataSetChanged();
    }

    /**
     * Sets only the store flag; the row click flips the goods' flags itself before calling this.
     * The coupon is cleared so calculate picks again, and calculate also redraws the list.
     */
    private void pickItem(int position, boolean ispick) {
        data.get(position).ispick = ispick;
        data.get(position).pickCoupon = null;
        calculate();
    }

    /**
     * Stores whose storeid differs, or is null, are skipped. With pickCoupon now set, calculate
     * uses this coupon as it is instead of auto-picking.
     */
    public void pickCoupon(String storeid, ShoppingCartModel.couponList couponList) {
        for (ShoppingCartModel shoppingCartModel : data) {
            if (shoppingCartModel.storeid == null || !shoppingCartModel.storeid.equals(storeid))
                continue;
            // Passing null turns coupons off for this store only.
            shoppingCartModel.isDontNeedCoupon = couponList == null;
            shoppingCartModel.pickCoupon = couponList;
        }
        calculate();
    }

    /**
     * For each store, money1 sums price times count of picked valid goods with leveltype "0"; it
     * is the base for coupon limits and rate discounts. money2 sums all picked valid goods,
     * subtracts the coupon discount and adds 0.01 per gift unit. totleprice sums every money2 and
     * totleprice2 every discount. isall is true only when at least one valid store exists and
     * every valid store is picked.
     */
    private void calculate() {
        float totleprice = 0, totleprice2 = 0, money1, money2;
        int num1;
        boolean isAllExtPick = true;
        boolean isHasVlidStore = false;
        DecimalFormat df = new DecimalFormat("#0.00");
        for (ShoppingCartModel shoppingCartModel : data) {
            if (!shoppingCartModel.ispick && !shoppingCartModel.isUnValid) {
                isAllExtPick = false;
            }
            if (!shoppingCartModel.isUnValid) {
                isHasVlidStore = true;
            }
            // The per-store sums restart here, while the two totals keep growing across stores.
            money1 = 0;
            money2 = 0;
            num1 = 0;
            float couponPrice = 0;
            for (ShoppingCartModel.goodsList goodsList : shoppingCartModel.goodsList) {
                if (goodsList.ispick && !goodsList.isUnValid) {
                    if (goodsList.leveltype.equals("0")) {
                        money1 += Float.parseFloat(goodsList.price) * goodsList.count;
                    }
                    money2 += Float.parseFloat(goodsList.price) * goodsList.count;

                    num1 += goodsList.count;

                    // A goods item qualifies only if it reaches the giftLimit of the first tier.
                    // The tiers are then scanned from the last one down, and the first tier whose
                    // limit count reaches is used. Example: count 7 and a tier with limit 3 and
                    // giftCount 1 give 1 * floor(7 / 3) = 2 gifts, which adds 0.02 to couponPrice.
                    if (goodsList.giftInfo != null && goodsList.giftInfo.size() > 0 && goodsList.count >= goodsList.giftInfo.get(0).giftLimit) {
                        for (int i = goodsList.giftInfo.size() - 1; i >= 0; i--) {
                            if (goodsList.count >= goodsList.giftInfo.get(i).giftLimit) {
                                Log.i("-----------------", "添加赠品  ");
                                int count = (int) (goodsList.giftInfo.get(i).giftCount * Math.floor(goodsList.count * 1.0 / goodsList.giftInfo.get(i).giftLimit));
                                goodsList.pickGiftInfo = new ShoppingCartModel.goodsList.giftInfo(goodsList.giftInfo.get(i).giftName, count, goodsList.giftInfo.get(i).giftLimit, goodsList.giftInfo.get(i).giftPic, goodsList.giftInfo.get(i).goodsId, goodsList.giftInfo.get(i).giftInfo);
                                break;
                            }
                        }
                        if (goodsList.pickGiftInfo != null) {//赠品价格
                            couponPrice += goodsList.pickGiftInfo.giftCount * 0.01;
                        }
                    } else {
                        Log.i("-----------------", "不添加赠品  ");
                        // Below the first tier's limit, any gift set by an earlier run is cleared.
                        goodsList.pickGiftInfo = null;
                    }
                }
            }
            // Auto-pick applies when coupons are allowed and none is set, and only coupons with
            // isSave count. Example: limits 100 and 50 with money1 80 give the 50 coupon; with
            // money1 30 no coupon is set and no discount applies.
            if (!shoppingCartModel.isDontNeedCoupon && shoppingCartModel.couponList != null && shoppingCartModel.pickCoupon == null) {
                for (ShoppingCartModel.couponList couponList : shoppingCartModel.couponList) {
                    if (couponList.isSave && money1 >= Integer.parseInt(couponList.couponlimit)) {
                        shoppingCartModel.pickCoupon = couponList;
                        break;
                    }
                }
                if (shoppingCartModel.pickCoupon != null) {
                    float coupm = 0;
                    // With couponmodel "1" the discount is the fixed discountprice. Any other
                    // value treats coupondiscount as the share of money1 still paid. Example:
                    // money1 200 and coupondiscount 0.9 give 200 - 180 = 20.
                    if (shoppingCartModel.pickCoupon.couponmodel.equals("1")) {
                        coupm = Float.parseFloat(shoppingCartModel.pickCoupon.discountprice);
                    } else {
                        coupm = money1 - Float.parseFloat(shoppingCartModel.pickCoupon.coupondiscount) * money1;
                    }
                    money2 -= coupm;
                    totleprice2 += coupm;
                    // The row shows this two-decimal text as the discount amount.
                    shoppingCartModel.pickCoupon.content = df.format(coupm);
                }
            } else if (!shoppingCartModel.isDontNeedCoupon && shoppingCartModel.couponList != null) {
                float coupm = 0;
                if (shoppingCartModel.pickCoupon.couponmodel.equals("1")) {
                    coupm = Float.parseFloat(shoppingCartModel.pickCoupon.discountprice);
                } else {
                    coupm = money1 - Float.parseFloat(shoppingCartModel.pickCoupon.coupondiscount) * money1;
                }
                money2 -= coupm;
                totleprice2 += coupm;
                shoppingCartModel.pickCoupon.content = df.format(coupm);
            }
            // The gift charge is added after the discount, so a rate coupon never reduces it.
            money2 += couponPrice;
            // Rounding goes through the two-decimal string and back, e.g. 19.999 is stored as
            // 20.0.
            shoppingCartModel.price1 = Float.parseFloat(df.format(money1));
            shoppingCartModel.price2 = Float.parseFloat(df.format(money2));
            shoppingCartModel.picknum = num1;
            totleprice += money2;
        }
        boolean isAll = (isHasVlidStore && isAllExtPick);
        Map<String, Object> map = new HashMap<>();
        map.put("isall", isAll);
        map.put("totleprice", Float.parseFloat(df.format(totleprice)));
        map.put("totleprice2", Float.parseFloat(df.format(totleprice2)));
        // The owner receives the map as message 116 with the keys isall, totleprice and
        // totleprice2.
        handler.sendMessage(handler.obtainMessage(116, map));
        notifyDataSetChanged();
    }

    /*指定商品的购买信息。即获取选中的商品*/
    public JSONArray getPick() {
        // Gift lines and coupons are left out, unlike in getSettlement. On JSONException it
        // returns null rather than a partial array.
        JSONArray array = new JSONArray();
        try {
            for (ShoppingCartModel shoppingCartModel : data) {
                for (ShoppingCartModel.goodsList goodsList : shoppingCartModel.goodsList) {
                    if (goodsList.ispick && !goodsList.isUnValid) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("pid", goodsList.goodsId);
                        jsonObject.put("levelid", goodsList.levelid);
                        array.put(jsonObject);
                    }
                }
            }
            return array;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The coupons array holds storeid and couponid for each store that has a coupon in use. The
     * goodsList array holds every picked valid item as goodsType "0", each followed by its gift,
     * if any, as goodsType "1" priced "0.01" with levelid and leveltype "0". It returns null on
     * any exception, so callers must check.
     */
    public String getSettlement() {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray couponsArraay = new JSONArray();
            JSONArray goodsArraay = new JSONArray();
            for (ShoppingCartModel shoppingCartModel : data) {
                //获取商品的优惠券信息
                if (shoppingCartModel.pickCoupon != null && !shoppingCartModel.isDontNeedCoupon) {
                    JSONObject jsonObject1 = new JSONObject();
                    jsonObject1.put("storeid", shoppingCartModel.storeid);
                    jsonObject1.put("couponid", shoppingCartModel.pickCoupon.couponid);
                    couponsArraay.put(jsonObject1);
                }
                //获取商品信息
                for (ShoppingCartModel.goodsList goodsList : shoppingCartModel.goodsList) {
                    if (goodsList.ispick && !goodsList.isUnValid) {
                        JSONObject jsonObject2 = new JSONObject();
                        jsonObject2.put("pid", goodsList.goodsId);
                        jsonObject2.put("count", goodsList.count);
                        jsonObject2.put("price", goodsList.price);
                        jsonObject2.put("storeid", shoppingCartModel.storeid);
                        jsonObject2.put("levelid", goodsList.levelid);
                        jsonObject2.put("leveltype", goodsList.leveltype);
                        jsonObject2.put("goodsType", "0");
                        goodsArraay.put(jsonObject2);

                        //添加赠品信息
                        if (goodsList.pickGiftInfo != null) {
                            JSONObject jsonObject3 = new JSONObject();
                            jsonObject3.put("pid", goodsList.pickGiftInfo.goodsId);
                            jsonObject3.put("count", goodsList.pickGiftInfo.giftCount);
                            jsonObject3.put("price", "0.01");
                            jsonObject3.put("storeid", shoppingCartModel.storeid);
                            jsonObject3.put("levelid", "0");
                            jsonObject3.put("leveltype", "0");
                            jsonObject3.put("goodsType", "1");
                            goodsArraay.put(jsonObject3);
                        }
                    }
                }
            }
            // Coupons alone never produce a body: without goods lines the result is null.
            if (goodsArraay.length() == 0) {
                return null;
            }
            jsonObject.put("coupons", couponsArraay);
            jsonObject.put("goodsList", goodsArraay);
            return jsonObject.toString();
        } catch (Exception e) {
            Log.e("----------------", "获取结算信息错误  " + e.getMessage() + "  " + e.getLocalizedMessage());
            return null;
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data == null ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so ids change whenever rows are removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The new holder tags the inflated view in its constructor, so the tag read below works
        // for new and recycled rows alike.
        if (convertView == null) {
            convertView = View.inflate(mcontext, R.layout.item_shoppingcart, null);
            viewHolder = new ViewHolder(convertView);
        }
        viewHolder = (ViewHolder) convertView.getTag();
        final ShoppingCartModel shoppingCartModel = (ShoppingCartModel) getItem(position);
        // A fresh goods adapter is built on every bind. It gets both mhandler and the owner's
        // handler plus this row's position, which mhandler's message 115 passes back as id.
        CartGoodsAdapter goodsAdapter = new CartGoodsAdapter(mcontext, shoppingCartModel.goodsList, shoppingCartModel.storeid, mhandler, handler, position);
        viewHolder.lvProduct.setAdapter(goodsAdapter);
        // Only the last row, which is the invalid group when there is one, gets the extra margin.
        // Other rows are reset to 0 because rows are recycled.
        if (position == data.size() - 1) {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) viewHolder.ll_item.getLayoutParams();
            linearParams.bottomMargin = bottomMargin;
            viewHolder.ll_item.setLayoutParams(linearParams);
        } else {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) viewHolder.ll_item.getLayoutParams();
            linearParams.bottomMargin = 0;
            viewHolder.ll_item.setLayoutParams(linearParams);
        }
        if (shoppingCartModel.isUnValid) {
            viewHolder.ivAllpick.setImageResource(R.drawable.circle_no);
            viewHolder.llCoupons.setVisibility(View.GONE);
            viewHolder.rl_zje.setVisibility(View.GONE);
            viewHolder.rl_yh.setVisibility(View.GONE);
            viewHolder.ll_remove.setVisibility(View.VISIBLE);
            viewHolder.tvStore.setText("失效商品");
            viewHolder.iv_store.setVisibility(View.GONE);
            viewHolder.iv_tostore.setVisibility(View.GONE);
            // 复用的行不能带着其他店铺的点击
            viewHolder.ivAllpick.setOnClickListener(null);
            viewHolder.llTostore.setOnClickListener(null);
            // Sends message 117 with a JSON array string of pid and levelid for every item in the
            // group. An item whose put fails is left out and the rest are still sent.
            viewHolder.ll_remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JSONArray delJsonA = new JSONArray();
                    for (ShoppingCartModel.goodsList goodsList : shoppingCartModel.goodsList) {
                        JSONObject jo = new JSONObject();
                        try {
                            jo.put("pid", goodsList.goodsId);
                            jo.put("levelid", goodsList.levelid);
                            delJsonA.put(jo);
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                    }
                    handler.sendMessage(handler.obtainMessage(117, delJsonA.toString()));
                }
            });
        } else {
            // Valid rows undo every visibility change the invalid branch may have made on a
            // recycled view.
            viewHolder.llCoupons.setVisibility(View.VISIBLE);
            viewHolder.ll_remove.setVisibility(View.GONE);
            viewHolder.rl_zje.setVisibility(View.VISIBLE);
            viewHolder.rl_yh.setVisibility(View.VISIBLE);
            viewHolder.iv_store.setVisibility(View.VISIBLE);
            viewHolder.iv_tostore.setVisibility(View.VISIBLE);
            viewHolder.tvStore.setText(shoppingCartModel.company);
            viewHolder.tvPrice1.setText("￥" + shoppingCartModel.price1);
            viewHolder.tvPrice2.setText("合计金额(元)：" + shoppingCartModel.price2);
            viewHolder.tvNumber.setText("数量" + shoppingCartModel.picknum);
            viewHolder.ivAllpick.setImageResource(shoppingCartModel.ispick ? R.drawable.circle_ok : R.drawable.circle_no);
            // The label shows that coupons are off, the number of coupons when none is set, or the
            // discount amount. Stores without coupons get a grey label.
            if (shoppingCartModel.couponList != null && shoppingCartModel.couponList.size() != 0) {
                if (shoppingCartModel.isDontNeedCoupon) {
                    viewHolder.tvCoupons.setText("不使用优惠券");
                } else if (shoppingCartModel.pickCoupon == null) {
                    viewHolder.tvCoupons.setText(shoppingCartModel.couponList.size() + "张可用");
                } else {
                    viewHolder.tvCoupons.setText("已优惠" + shoppingCartModel.pickCoupon.content + "元");
                }
                viewHolder.tvCoupons.setTextColor(0xff3c8a8e);
            } else {
                viewHolder.tvCoupons.setText("无可用");
                viewHolder.tvCoupons.setTextColor(0xffa1a1a1);
            }

            // The goods are flipped using the old store flag before pickItem sets the store to the
            // same new value. Reading ispick after pickItem would set the goods to the opposite of
            // the store.
            viewHolder.ivAllpick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shoppingCartModel.isUnValid) return;
                    for (ShoppingCartModel.goodsList goodsList : shoppingCartModel.goodsList) {
                        goodsList.ispick = !shoppingCartModel.ispick;
                    }
                    pickItem(position, !shoppingCartModel.ispick);
                }
            });
            viewHolder.llTostore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mcontext, StoreActivity.class);
                    intent.putExtra("storeid", shoppingCartModel.storeid);
                    mcontext.startActivity(intent);
                }
            });
            // Sends message 119 with the coupon list, price1 (the leveltype "0" subtotal that
            // limits are checked against) and storeid. Nothing is sent when the store has no
            // coupons.
            viewHolder.llCoupons.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shoppingCartModel.couponList != null && shoppingCartModel.couponList.size() > 0) {
                        //优惠券列表、商品总价、storeid
                        Map<String,Object>map=new HashMap<>();
                        map.put("couponList",shoppingCartModel.couponList);
                        map.put("price",shoppingCartModel.price1);
                        map.put("storeid",shoppingCartModel.storeid);
                        handler.sendMessage(handler.obtainMessage(119, map));
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Binds its fields through ButterKnife and stores itself as the row view's tag, which getView
     * reads back on every bind.
     */
    static class ViewHolder {
        @BindView(R.id.iv_allpick)
        ImageView ivAllpick;
        @BindView(R.id.tv_store)
        TextView tvStore;
        @BindView(R.id.ll_tostore)
        LinearLayout llTostore;
        @BindView(R.id.tv_coupons)
        TextView tvCoupons;
        @BindView(R.id.ll_coupons)
        LinearLayout llCoupons;
        @BindView(R.id.lv_product)
        MyListView lvProduct;
        @BindView(R.id.tv_price1)
        TextView tvPrice1;
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.tv_price2)
        TextView tvPrice2;
        @BindView(R.id.ll_item)
        LinearLayout ll_item;
        @BindView(R.id.ll_remove)
        LinearLayout ll_remove;
        @BindView(R.id.rl_yh)
        RelativeLayout rl_yh;
        @BindView(R.id.rl_zje)
        RelativeLayout rl_zje;
        @BindView(R.id.iv_store)
        ImageView iv_store;
        @BindView(R.id.iv_tostore)
        ImageView iv_tostore;

        ViewHolder(View layout) {
            ButterKnife.bind(this, layout);
            layout.setTag(this);
        }
    }

    /**
     * Turns message 115, whose map holds isAllPick and id, into pickItem(id, isAllPick), which
     * recomputes and redraws. Other messages and a null obj are ignored. A missing key fails when
     * the value is unboxed.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 115) {
                if (msg.obj != null) {
                    Map<String, Object> map = (Map<String, Object>) msg.obj;
                    boolean ispick = (boolean) map.get("isAllPick");
                    int pos = (int) map.get("id");
                    pickItem(pos, ispick);
                }
            }
        }
    };
}
