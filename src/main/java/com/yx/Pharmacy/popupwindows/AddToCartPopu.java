/*
 * A popup that lets the user pick how many units of a product to add to the cart and at which
 * price tier. The constructor fills the product fields, chooses the starting tier (type 1 is the
 * activity price, type 2 the regular or VIP price) from leveltype, is_price and the two limit
 * flags, and seeds the quantity at the step size. The confirm button and closing the soft keyboard
 * check the typed quantity against the step (addmum), the tier's maximum and the minimum, and put
 * back ildnumber when the text is empty or the step check fails. The +/- buttons move by one step
 * and clamp to the range. Confirming passes the quantity and a tier flag to the addToCart callback
 * set by setCart. Showing dims the activity window, and dismissing restores it and removes the
 * keyboard listener.
 */
package com.yx.Pharmacy.popupwindows;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.util.DateUtils;
import com.yx.Pharmacy.util.ImageUtils;

public class AddToCartPopu extends PopupWindow implements View.OnClickListener{
    private Activity mActivity = null;
    private ImageView iv_image,iv_close;
    private TextView tv_price,tv_unit,tv_productname,tv_company,tv_batchnumber,tv_date,tv_tj,tv_pt,tv_reduce,tv_add,tv_determine;
    private LinearLayout ll_type;
    /**
     * Chooses which maximum applies (activityMax for 1, max for 2) and the flag passed on confirm
     * ("1" or "0").
     */
    private int type = 1;//1特价、2普通
    private TextView tv_limit,tv_limit1,tv_limit2;
    private String pics,gg,title,scqy,pzwh,validtime,unit,leveltype,is_price,activityPrice,user_isvip,price,vipprice;
    /**
     * addmum is the purchase step and starting quantity when above 1; activityMax and max are the
     * upper bounds of tiers 1 and 2; minimum is the lower bound for both.
     */
    private int addmum,activityMax,max,minimum;
    /**
     * Limit flags from the caller; limit locks the popup to tier 1, and activityLimit alone locks
     * it to tier 2.
     */
    private boolean limit,activityLimit;
    /**
     * Last accepted quantity text, written back when the typed value is empty or breaks the step
     * rule.
     */
    private String ildnumber;

    /**
     * Message 0 sets the activity window to 70% opacity; sending it through the handler applies
     * the dimming on a later pass of the message loop, after the show call has returned.
     */
    Handler h = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
                lp.alpha = 0.7f;
                mActivity.getWindow().setAttributes(lp);
            }
        }
    };
    private void showEvent() {
        h.sendEmptyMessage(0);
    }

    /**
     * All three show variants dim the activity after showing; onDismiss sets the alpha back to 1.
     */
    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        showEvent();
    }
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        showEvent();
    }
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        showEvent();
    }

    /**
     * leveltype must be non-null, and is_price too when leveltype is not "1", since equals is
     * called on them; a non-empty validtime must parse as a long, and vipprice must be non-null
     * when user_isvip is non-empty and not "0" in the regular-price branches.
     */
    @SuppressLint("SetTextI18n")
    public AddToCartPopu(Activity mActivity, String pics, String gg,
                         String title, String scqy, String pzwh,
                         String validtime, String unit, String leveltype,
                         String is_price, String activityPrice, String user_isvip,
                         String price, String vipprice, int addmum, int activityMax, int max, boolean limit, boolean activityLimit,int minimum) {
        super();
        this.mActivity = mActivity;
        this.pics = pics;
        this.gg = gg;
        this.title = title;
        this.scqy = scqy;
        this.pzwh = pzwh;
        this.validtime = validtime;
        this.unit = unit;
        this.leveltype = leveltype;
        this.is_price = is_price;
        this.activityPrice = activityPrice;
        this.user_isvip = user_isvip;
        this.price = price;
        this.vipprice = vipprice;
        this.addmum = addmum;
        this.activityMax = activityMax;
        this.max = max;
        this.minimum = minimum;
        this.limit = limit;
        this.activityLimit = activityLimit;
        // 设置弹出窗体的宽高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        View view = View.inflate(mActivity, R.layout.popupwindow_addtocart, null);
        iv_image = view.findViewById(R.id.iv_image);
        iv_close = view.findViewById(R.id.iv_close);
        tv_price = view.findViewById(R.id.tv_price);
        tv_unit = view.findViewById(R.id.tv_unit);
        tv_productname = view.findViewById(R.id.tv_productname);
        tv_company = view.findViewById(R.id.tv_company);
        tv_batchnumber = view.findViewById(R.id.tv_batchnumber);
        tv_date = view.findViewById(R.id.tv_date);
        tv_tj = view.findViewById(R.id.tv_tj);
        tv_pt = view.findViewById(R.id.tv_pt);
        tv_reduce = view.findViewById(R.id.tv_reduce);
        tv_add = view.findViewById(R.id.tv_add);
        tv_determine = view.findViewById(R.id.tv_determine);
        ll_type = view.findViewById(R.id.ll_type);
        et_number = (EditText) view.findViewById(R.id.et_number);
        tv_limit = view.findViewById(R.id.tv_limit);
        tv_limit1 = view.findViewById(R.id.tv_limit1);
        tv_limit2 = view.findViewById(R.id.tv_limit2);

        iv_close.setOnClickListener(this);
        tv_tj.setOnClickListener(this);
        tv_pt.setOnClickListener(this);
        tv_reduce.setOnClickListener(this);
        tv_add.setOnClickListener(this);
        tv_determine.setOnClickListener(this);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A null picture skips loading, leaving the layout's default image.
        if (pics!=null)
            ImageUtils.cornersImageShow(mActivity,pics,iv_image,20);

        tv_unit.setText(gg==null?"":gg);
        tv_productname.setText(title==null?"":title);
        tv_company.setText(scqy==null?"":scqy);
        tv_batchnumber.setText(pzwh==null?"":pzwh);
        if (TextUtils.isEmpty(validtime))
            tv_date.setText("");
        else
            tv_date.setText(DateUtils.convertToString(Long.parseLong(validtime), "yyyy-MM-dd"));

        // With a step above 1 the quantity starts at one step and a label names it; for example
        // addmum 5 with unit "盒" shows "5盒起购" and the quantity 5, otherwise the quantity starts at
        // 1.
        if (addmum>1){
            tv_limit.setVisibility(View.VISIBLE);
            tv_limit.setText(addmum+unit+"起购");
            et_number.setText(addmum+"");
            ildnumber =addmum+"";
        }else {
            tv_limit.setVisibility(View.GONE);
            et_number.setText(1+"");
            ildnumber = 1+"";
        }

        Log.i("---------------","limit= "+limit +" activityLimit="+activityLimit+ " user_isvip= "+user_isvip +"  leveltype= "+leveltype+ " is_price= "+is_price+"   activityMax="+activityMax+"  max= "+max);

        // Leveltype "1", or "2" with is_price "0", shows the tier selector; any other value except
        // "0" is activity-only, and "0" is regular-only.
        if (leveltype.equals("1")||(leveltype.equals("2")&&is_price.equals("0"))){//1或者1+2
            ll_type.setVisibility(View.VISIBLE);
            // Neither limit is reached, so the activity tier is selected and both tier buttons
            // stay enabled.
            if (!limit&&!activityLimit){//两个限购都未满足
                tv_limit1.setVisibility(View.GONE);
                tv_limit2.setVisibility(View.GONE);
                tv_tj.setBackgroundResource(R.drawable.tocart_type);
                tv_pt.setBackgroundResource(R.drawable.tocart_type2);
                tv_tj.setTextColor(Color.WHITE);
                tv_pt.setTextColor(Color.parseColor("#606060"));
                //价格展示活动优惠价
                tv_price.setText(activityPrice);
                type = 1;
            }else if (limit){//是否限购满足
                tv_limit2.setVisibility(View.VISIBLE);
                tv_limit1.setVisibility(View.GONE);
                tv_tj.setBackgroundResource(R.drawable.tocart_type);
                tv_pt.setBackgroundResource(R.drawable.tocart_type2);
                tv_pt.setEnabled(false);
                tv_tj.setTextColor(Color.WHITE);
                tv_pt.setTextColor(Color.parseColor("#606060"));
                //价格展示活动优惠价
                tv_price.setText(activityPrice);
                type = 1;
            }else if (activityLimit){//活动限购满足
                tv_limit1.setVisibility(View.VISIBLE);
                tv_limit2.setVisibility(View.GONE);
                tv_pt.setBackgroundResource(R.drawable.tocart_type);
                tv_tj.setBackgroundResource(R.drawable.tocart_type2);
                tv_tj.setEnabled(false);
                tv_pt.setTextColor(Color.WHITE);
                tv_tj.setTextColor(Color.parseColor("#606060"));

                // The VIP price is shown only when user_isvip is non-empty and not "0" and
                // vipprice is not "0"; otherwise the plain price is shown.
                if (!TextUtils.isEmpty(user_isvip) && !user_isvip.equals("0")&&!vipprice.equals("0"))
                    tv_price.setText(vipprice);//vip价
                else
                    tv_price.setText(price);//会员价
                type = 2;
            }
        }else if (!leveltype.equals("0")){
            type = 1;
            ll_type.setVisibility(View.GONE);
            tv_price.setText(activityPrice);
        }else {//0  普通
            type = 2;
            ll_type.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(user_isvip) && !user_isvip.equals("0")&&!vipprice.equals("0"))
                tv_price.setText(vipprice);//vip价
            else
                tv_price.setText(price);//会员价
        }

        // Puts the cursor after the seeded quantity.
        if (!TextUtils.isEmpty(et_number.toString()))
            et_number.setSelection(et_number.length());
        et_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps the cursor at the end after every edit, including the setText calls made
                // by the checks and buttons.
                if (!TextUtils.isEmpty(editable.toString()))
                    et_number.setSelection(editable.length());
            }
        });


        // Must run before the popup is shown; the listener it adds is removed again in onDismiss.
        setListenerToRootView();

        // 设置弹出窗体的View
        this.setContentView(view);
        // 设置弹出窗体可点击
        this.setFocusable(true);

        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        //监听事件
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity, then removes the layout listener so the keyboard checks
                // stop once the popup is closed.
                WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
                lp.alpha = 1f;
                mActivity.getWindow().setAttributes(lp);
                //关闭后不再监听页面布局
                mActivity.getWindow().getDecorView().findViewById(android.R.id.content).getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            }
        });
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.SpecificationWindow);



    }

    /**
     * Resets the quantity and ildnumber to the starting value, so switching tiers drops a quantity
     * chosen under the other tier's limits.
     */
    private void number() {
        if (addmum>1){
            tv_limit.setVisibility(View.VISIBLE);
            tv_limit.setText(addmum+unit+"起购");
            et_number.setText(addmum+"");
            ildnumber =addmum+"";
        }else {
            tv_limit.setVisibility(View.GONE);
            et_number.setText(1+"");
            ildnumber = 1+"";
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_determine:
                // Checks run in order: empty text, step multiple, tier maximum, minimum. Each
                // failure rewrites the field and returns without calling the callback. For
                // example, with addmum 5 and activityMax 20 on tier 1, 12 is restored to ildnumber
                // (12 % 5 = 2) and 25 becomes 20.
                String num = et_number.getText().toString();
                if (TextUtils.isEmpty(num))
                {
                    et_number.setText(ildnumber);
                    return;
                }
                int max1 = type==1?activityMax:max;
                if (addmum>1 && Integer.parseInt(num)%addmum!=0){
                    et_number.setText(ildnumber);
                    Toast.makeText(mActivity,"输入数量必须是递增量的倍数",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (Integer.parseInt(num)>max1){
                    et_number.setText(max1+"");
                    Toast.makeText(mActivity,"不能大于最大限制数量",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (Integer.parseInt(num)<minimum){
                    et_number.setText(minimum+"");
                    Toast.makeText(mActivity,"不能小于最小限制数量",Toast.LENGTH_SHORT).show();
                    return;
                }
                // setCart must be called before confirm; the second argument is "1" for the
                // activity tier and "0" for the regular one.
                cart.onItemClick(et_number.getText().toString(),type==1?"1":"0");
                break;
            // Reselects the activity tier; number() resets the quantity before type changes, and
            // the limits then follow the new type.
            case R.id.tv_tj:
                tv_tj.setBackgroundResource(R.drawable.tocart_type);
                tv_pt.setBackgroundResource(R.drawable.tocart_type2);
                tv_tj.setTextColor(Color.WHITE);
                tv_pt.setTextColor(Color.parseColor("#606060"));
                tv_price.setText(activityPrice);
                number();
                type = 1;
                break;
            // Reselects the regular tier with the same price rule as the constructor and resets
            // the quantity.
            case R.id.tv_pt:
                tv_pt.setBackgroundResource(R.drawable.tocart_type);
                tv_tj.setBackgroundResource(R.drawable.tocart_type2);
                tv_pt.setTextColor(Color.WHITE);
                tv_tj.setTextColor(Color.parseColor("#606060"));

                if (!TextUtils.isEmpty(user_isvip) && !user_isvip.equals("0")&&!vipprice.equals("0"))
                    tv_price.setText(vipprice);//vip价
                else
                    tv_price.setText(price);//会员价
                number();
                type = 2;
                break;
            case R.id.tv_reduce:
                setNumber(1);
                break;
            case R.id.tv_add:
                setNumber(2);
                break;
        }
    }

    private EditText et_number;
    /**
     * Operation 1 subtracts one step and any other value adds one, clamping to the tier maximum or
     * the minimum with a toast. For example, with addmum 5, quantity 10 and max 12 on tier 2,
     * adding gives 15, shown as 12. Empty text becomes 1 without any range check.
     */
    private void setNumber(int operation){
        if (TextUtils.isEmpty(et_number.getText().toString())){
            et_number.setText(1+"");
            return;
        }
        int num = Integer.parseInt(et_number.getText().toString());
        int add = addmum>1?addmum:1;
        int max1 = type==1?activityMax:max;
        if (operation==1)
            num = num-add;
        else
            num = num+add;
        if (num>max1){//大于限制
            et_number.setText(max1+"");
            Toast.makeText(mActivity,"不能大于最大限制数量",Toast.LENGTH_SHORT).show();
        }else if (num<minimum){//小于限制
            et_number.setText(minimum+"");
            Toast.makeText(mActivity,"不能小于最小限制数量",Toast.LENGTH_SHORT).show();
        }else
            et_number.setText(num+"");
    }

    /**
     * Holds the keyboard state from the previous layout pass, so the snapshot and the checks run
     * only when the keyboard opens or closes.
     */
    private boolean isShowKeyboard = false;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private void setListenerToRootView() {
        final View rootView = mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
        // The listener is kept in layoutListener so onDismiss can remove this same instance.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // When the keyboard opens, the current quantity is saved as the value to restore.
                if (isKeyboardShown(rootView)) {
                    if (!isShowKeyboard)
                        ildnumber = et_number.getText().toString();//键盘弹出记录数值
                    isShowKeyboard = true;
                } else {//键盘关闭验证数值
                    // When the keyboard closes, the confirm checks run on the typed value. Their
                    // returns skip clearing isShowKeyboard, so a later layout pass with the
                    // keyboard still closed checks the corrected value again before clearing the
                    // flag.
                    if (isShowKeyboard){
                        {
                            String number = et_number.getText().toString();
                            if (TextUtils.isEmpty(number)) {
                                et_number.setText(ildnumber);
                                return;
                            }
                            int max1 = type == 1 ? activityMax : max;
                            if (addmum > 1 && Integer.parseInt(number) % addmum != 0) {
                                et_number.setText(ildnumber);
                                Toast.makeText(mActivity, "输入数量必须是递增量的倍数", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (Integer.parseInt(number) > max1) {
                                et_number.setText(max1 + "");
                                Toast.makeText(mActivity, "不能大于最大限制数量", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (Integer.parseInt(number) < minimum) {
                                et_number.setText(minimum + "");
                                Toast.makeText(mActivity, "不能小于最小限制数量", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                    }
                    isShowKeyboard = false;
                }
            }
        });
    }
    /**
     * The keyboard counts as shown when the visible frame ends more than 100 dp above the root
     * view's bottom; at density 3 the threshold is 300 px.
     */
    private boolean isKeyboardShown(View rootView) {
        Rect r = new Rect();
        //r will be populated with the coordinates of your view that area still visible.
        rootView.getWindowVisibleDisplayFrame(r);

        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        int heightDiff = rootView.getBottom() - r.bottom;
        /* Threshold size: dp to pixels, multiply with display density */
        return heightDiff > 100 * dm.density;
    }


    /**
     * Sets the callback that confirm calls.
     */
    public void setCart(addToCart cart) {
        this.cart = cart;
    }

    /**
     * Receives the confirmed quantity text and the tier flag, "1" for activity price and "0" for
     * regular, through the parameter named money.
     */
    public interface addToCart{
        void onItemClick(String number, String money);
    }

    private addToCart cart = null;
}
