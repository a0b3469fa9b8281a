/*
 * Draws one row per shopping-cart item from a list the caller owns. Row actions become Messages to
 * two handlers, and the adapter does not change the cart itself. getView fills a new or recycled
 * row. An invalid item gets a disabled row; a valid one gets its check mark, gift and note panels,
 * and quantity controls. Delete (117), quantity change (118) and keypad opening (130) go to
 * activityhandler. A pick toggle flips ispick in the shared list and posts 115 with an all-picked
 * flag to handler. Quantity steps are checked against the item's max and minimum before they are
 * sent, and count is never written here.
 */
package com.yx.Pharmacy.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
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

import com.daimajia.swipe.SwipeLayout;
import com.yx.Pharmacy.R;
import com.yx.Pharmacy.activity.ProductDatailsActivity;
import com.yx.Pharmacy.model.ShoppingCartModel;
import com.yx.Pharmacy.popupwindows.KeypadPopu;
import com.yx.Pharmacy.util.ImageUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车商品view
 */
public class CartGoodsAdapter extends BaseAdapter {
    private Context mcontext;
    /**
     * Cart items shared with the caller, not copied. pickItem flips ispick and initGift clears
     * pickGiftInfo on these same objects. A null list counts as empty in getCount.
     */
    private List<ShoppingCartModel.goodsList> data;
    /**
     * Passed on unchanged as "id" in the 115 and 130 message maps; the adapter does not use it
     * otherwise.
     */
    private int id;
    /**
     * Receives only the pick message (what 115).
     */
    private  Handler handler;
    /**
     * Receives delete (117), quantity (118) and keypad-position (130) messages.
     */
    private Handler activityhandler;
    /**
     * Passed as the "storeid" extra each time a product detail screen is opened.
     */
    private String storeid;

    public CartGoodsAdapter(Context mcontext, List<ShoppingCartModel.goodsList> data, String storeid, Handler handler, Handler activityhandler, int id) {
        this.mcontext = mcontext;
        this.data = data;
        this.storeid = storeid;
        this.handler = handler;
        this.activityhandler = activityhandler;
        this.id = id;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // With null data this returns null; otherwise a position outside the list throws from
        // List.get.
        return data == null ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids change when items are added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row is inflated, and the ViewHolder constructor stores the holder as the view's
        // tag. A recycled row gets its holder back from that tag. Every view state below must
        // therefore be set on each path, or the previous item's state shows through.
        if (convertView == null) {
            convertView = View.inflate(mcontext, R.layout.item_cartgoods, null);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ShoppingCartModel.goodsList goodsList = data.get(position);
        ImageUtils.cornersImageShow(mcontext, goodsList.pic, holder.ivImg, 20);
        //商品类型标签（类型1、2、3显示对应图标）
        if (goodsList.leveltype.equals("1") || goodsList.leveltype.equals("2") || goodsList.leveltype.equals("3")){
            holder.iv_type.setVisibility(View.VISIBLE);
            if (goodsList.leveltype.equals("1")){
                holder.iv_type.setImageResource(R.drawable.icon_shopcar_label_xs);
            }else  if (goodsList.leveltype.equals("2")){
                holder.iv_type.setImageResource(R.drawable.icon_shopcar_label_tj);
            }else  if (goodsList.leveltype.equals("3")){
                holder.iv_type.setImageResource(R.drawable.icon_shopcar_label_mz);
            }
            // The spaces are set first and the title is appended, which replaces any old title and
            // starts the text after the label image.
            holder.tvName.setText("              ");
            holder.tvName.append(goodsList.title); //添加文本在图片后面
        }else {
            holder.iv_type.setVisibility(View.GONE);
            holder.tvName.setText(goodsList.title);
        }
        holder.tvCompany.setText(goodsList.scqy);
        holder.tvSpec.setText("规格：" + goodsList.gg);
        holder.tvPrice1.setText("￥" + goodsList.price);
        holder.tv_num.setText(goodsList.count + "");
        holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        // Valid and invalid rows both get this listener. Delete sends a one-element array such as
        // [{"pid":…,"levelid":…}] as message 117, and the row stays until the list is refreshed.
        holder.tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONArray jsonArray = new JSONArray();
                JSONObject finaljson = new JSONObject();
                try {
                    finaljson.put("pid", goodsList.goodsId);
                    finaljson.put("levelid", goodsList.levelid);
                    jsonArray.put(finaljson);
                    activityhandler.sendMessage(activityhandler.obtainMessage(117, jsonArray.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        // An invalid row hides its gift, note and time areas. The quantity area is made INVISIBLE,
        // not GONE, so it still takes up its space.
        if (goodsList.isUnValid) {
            holder.iv_failure.setVisibility(View.VISIBLE);
            holder.llNumber.setVisibility(View.INVISIBLE);
            holder.tvTime.setVisibility(View.GONE);
            holder.llGift.setVisibility(View.GONE);
            holder.llInstructions1.setVisibility(View.GONE);
            holder.llInstructions2.setVisibility(View.GONE);
            // 复用的行不能带着其他商品的勾选和点击
            holder.ivAllpick.setImageResource(R.drawable.circle_no);
            holder.ivAllpick.setOnClickListener(null);
            holder.rl_item.setOnClickListener(null);
        } else {
            // These two are set back explicitly because a recycled row may last have shown an
            // invalid item.
            holder.llNumber.setVisibility(View.VISIBLE);
            holder.iv_failure.setVisibility(View.GONE);
            if (goodsList.ispick) {
                holder.ivAllpick.setImageResource(R.drawable.circle_ok);
            } else {
                holder.ivAllpick.setImageResource(R.drawable.circle_no);
            }
            // The listener keeps this bind's position; a later bind of the same row replaces it.
            holder.ivAllpick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickItem(position);
                }
            });
            // This runs before the gift check below. For an unpicked item it sets pickGiftInfo to
            // null, so the gift views are filled only for picked items.
            initGift(goodsList, holder);
            if (goodsList.pickGiftInfo != null) {
                holder.tv_giftnumber.setText(goodsList.pickGiftInfo.giftCount + "");
                holder.tv_giftname.setText(goodsList.pickGiftInfo.giftName);
                // The gift price is always shown as the fixed text "0.01", whatever the gift.
                holder.tv_giftprice2.setText("0.01");
                ImageUtils.imageShow(mcontext, goodsList.pickGiftInfo.giftPic, holder.iv_giftimg);
                holder.llGift.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mcontext, ProductDatailsActivity.class);
                        intent.putExtra("itemid", goodsList.pickGiftInfo.goodsId);
                        intent.putExtra("storeid", storeid);
                        mcontext.startActivity(intent);
                    }
                });
            }
            holder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the swipe panel is open, a tap only closes it; the detail screen opens
                    // only from the closed state.
                    if (holder.swipeLayout.getOpenStatus() == SwipeLayout.Status.Close) {
                        Intent intent = new Intent(mcontext, ProductDatailsActivity.class);
                        intent.putExtra("itemid", goodsList.goodsId);
                        intent.putExtra("storeid", storeid);
                        mcontext.startActivity(intent);
                    } else {
                        holder.swipeLayout.close();
                    }
                }
            });
            holder.iv_reduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setNumber(2, goodsList);
                }
            });
            holder.iv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setNumber(1, goodsList);
                }
            });
            holder.tv_num.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("id", id);
                    // Row height times position gives this row's offset, assuming equal row
                    // heights. For example, position 2 with a 200px row gives 400. Message 130 is
                    // sent before the keypad appears.
                    map.put("height", holder.rl_item.getHeight() * position);
                    activityhandler.sendMessage(activityhandler.obtainMessage(130, map));
                    showKeypad(goodsList, holder.tv_num);
                }
            });
        }
        return convertView;
    }

    /**
     * ButterKnife.bind fills the annotated fields. The constructor also stores the holder as the
     * view tag, and getView reads it back from recycled rows.
     */
    static class ViewHolder {
        @BindView(R.id.iv_allpick)
        ImageView ivAllpick;
        @BindView(R.id.iv_img)
        ImageView ivImg;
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
        @BindView(R.id.iv_type)
        ImageView iv_type;
        @BindView(R.id.ll_number)
        LinearLayout llNumber;
        @BindView(R.id.ll_gift)
        RelativeLayout llGift;
        @BindView(R.id.tv_con)
        TextView tvCon;
        @BindView(R.id.ll_instructions1)
        LinearLayout llInstructions1;
        @BindView(R.id.tv_con2)
        TextView tvCon2;
        @BindView(R.id.ll_instructions2)
        LinearLayout llInstructions2;
        @BindView(R.id.et_number)
        EditText etNumber;
        @BindView(R.id.iv_giftimg)
        ImageView iv_giftimg;
        @BindView(R.id.tv_giftname)
        TextView tv_giftname;
        @BindView(R.id.tv_giftprice2)
        TextView tv_giftprice2;
        @BindView(R.id.tv_giftnumber)
        TextView tv_giftnumber;
        @BindView(R.id.rl_item)
        RelativeLayout rl_item;
        @BindView(R.id.iv_failure)
        TextView iv_failure;
        @BindView(R.id.swipeLayout)
        SwipeLayout swipeLayout;
        @BindView(R.id.tv_del)
        TextView tv_del;
        @BindView(R.id.iv_reduce)
        ImageView iv_reduce;
        @BindView(R.id.iv_add)
        ImageView iv_add;
        @BindView(R.id.tv_num)
        TextView tv_num;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }

    /**
     * 修改数量点击监听
     *
     * @param type 1 增加，2 减少
     */
    private void setNumber(int type, ShoppingCartModel.goodsList goodsList) {
        // The count moves by addmum and is checked against max before minimum. With count 10,
        // addmum 5, max 20 and minimum 5, adding gives 15, which is sent. Adding at 20 gives 25: a
        // toast shows and nothing is sent. Reducing at 5 gives 0, which is below the minimum. Any
        // type other than 1 or 2 leaves number equal to count, which passes both checks and sends
        // the unchanged count.
        int number = goodsList.count;
        if (type == 1) {
            number = number + goodsList.addmum;

        } else if (type == 2) {
            number = number - goodsList.addmum;
        }
        if (number > goodsList.max) {
            Toast.makeText(mcontext, "不能超过最大数量", Toast.LENGTH_SHORT).show();
            return;
        }
        if (number < goodsList.minimum) {
            Toast.makeText(mcontext, "不能小于最小数量", Toast.LENGTH_SHORT).show();
            return;
        }
        setNumber2(goodsList, number);
    }

    /**
     * 修改数量
     *
     * @param goodsList
     * @param number
     */
    private void setNumber2(ShoppingCartModel.goodsList goodsList, int number) {
        // Sends {"pid","levelid","count"} as JSON text with what 118. Here count is put as an int,
        // while showKeypad puts the keypad's String, so the count is quoted in one path and not in
        // the other.
        try {
            JSONObject finaljson = new JSONObject();
            finaljson.put("pid", goodsList.goodsId);
            finaljson.put("levelid", goodsList.levelid);
            finaljson.put("count", number);
            activityhandler.sendMessage(activityhandler.obtainMessage(118, finaljson.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择商品
     */
    private void pickItem(int position) {
        // Invalid items cannot be toggled. Their rows also have no pick listener.
        if (data.get(position).isUnValid)
            return;
        data.get(position).ispick =!data.get(position).ispick;
        //判断所有商品是否被选中（失效商品不能选，不算在内）
        boolean isAllPick = true;
        // Only valid items take part in the check. An empty list or one with only invalid items
        // gives true. For example, with items A (picked), B (invalid) and C, picking C gives true.
        for (ShoppingCartModel.goodsList goodInfo : data) {
            if (!goodInfo.ispick && !goodInfo.isUnValid) {
                isAllPick = false;
                break;
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("isAllPick", isAllPick);
        map.put("id", id);
        // notifyDataSetChanged is not called, so the check icon changes only when the receiver of
        // 115 redraws the list.
        handler.sendMessage(handler.obtainMessage(115, map));
    }

    /**
     * 赠品、说明列表
     *
     * @param goodsList
     */
    private void initGift(ShoppingCartModel.goodsList goodsList, ViewHolder holder) {
        //是否有第一条说明
        boolean con1 = false;
        //是否有第二条说明
        boolean con2 = false;
        // A type "2" note fills the first instruction line and a type "1" note fills the second.
        // If several notes share a type, the last one's content stays.
        if (goodsList.note != null && goodsList.note.size() > 0) {
            for (ShoppingCartModel.goodsList.note note : goodsList.note
            ) {
                if (note.type.equals("2")) {
                    con1 = true;
                    holder.tvCon.setText(note.content);
                } else if (note.type.equals("1")) {
                    holder.tvCon2.setText(note.content);
                    con2 = true;
                }
            }
            // The second instruction line depends only on the notes, whether the item is picked or
            // not. The first is decided below.
            if (con2) {
                holder.llInstructions2.setVisibility(View.VISIBLE);
            } else {
                holder.llInstructions2.setVisibility(View.GONE);
            }
        } else {
            con2 = false;
            con1 = false;
            holder.llInstructions1.setVisibility(View.GONE);
            holder.llInstructions2.setVisibility(View.GONE);
        }
        //如果未选中商品
        if (!goodsList.ispick) {
            holder.llGift.setVisibility(View.GONE);
            holder.llInstructions1.setVisibility(View.GONE);
            goodsList.pickGiftInfo = null;
            return;
        }
        // Only the first giftInfo entry's giftLimit is checked. With giftLimit 10, a count of 9
        // hides the gift and a count of 10 shows it.
        if (goodsList.giftInfo != null && goodsList.giftInfo.size() != 0 && goodsList.count >= goodsList.giftInfo.get(0).giftLimit) {
            holder.llGift.setVisibility(View.VISIBLE);
            //显示第一条说明
            if (con1) {
                holder.llInstructions1.setVisibility(View.VISIBLE);
            } else {
                holder.llInstructions1.setVisibility(View.GONE);
            }
        } else {
            holder.llGift.setVisibility(View.GONE);
            holder.llInstructions1.setVisibility(View.GONE);
        }
    }
    /**
     * 显示数字键盘
     */
    private void showKeypad(final ShoppingCartModel.goodsList goodsList,TextView et_number) {
        // The popup gets the current count, step, max and minimum. Its callback passes back the
        // chosen count as a String, which is sent unchanged as message 118.
        KeypadPopu keypadPopu = new KeypadPopu(mcontext,et_number, goodsList.count, goodsList.addmum,goodsList.max,goodsList.minimum);
        keypadPopu.setNumKeybad(new KeypadPopu.keybad() {
            @Override
            public void onNumKeybad(String count) {
                try {
                    JSONObject finaljson = new JSONObject();
                    finaljson.put("pid", goodsList.goodsId);
                    finaljson.put("levelid", goodsList.levelid);
                    finaljson.put("count", count);
                    activityhandler.sendMessage(activityhandler.obtainMessage(118, finaljson.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // et_number serves only as the anchor for the window. The popup sits at the bottom with no
        // offset.
        keypadPopu.showAtLocation(et_number, Gravity.BOTTOM, 0, 0);
    }
}
