/*
 * Shows the signed-in user's shopping cart for the chosen store and lets them change quantities,
 * delete items, pick or claim store coupons and go to checkout. Every server call goes through
 * netPresenter, and its reply comes back to the single handler under a success or failure code.
 * The cart adapter and the coupon popup get the same handler and post their own codes (116–120,
 * 130) to it. Selection state, totals, the chosen coupon and store, and the isNumber flag live in
 * fields that the handler updates. The store listener added in init is removed in onDestroy.
 */
package com.yx.Pharmacy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.yx.Pharmacy.R;
import com.yx.Pharmacy.activity.ConfirmOrderActivity;
import com.yx.Pharmacy.activity.LoginActivity;
import com.yx.Pharmacy.activity.MainActivity;
import com.yx.Pharmacy.adapter.CartPromptAdapter;
import com.yx.Pharmacy.adapter.ShoppingCartAdapter;
import com.yx.Pharmacy.base.BaseFragment;
import com.yx.Pharmacy.base.BasisBean;
import com.yx.Pharmacy.base.StoreManage;
import com.yx.Pharmacy.model.CartSettlementModel;
import com.yx.Pharmacy.model.GetCouponsModel;
import com.yx.Pharmacy.model.MyShopModel;
import com.yx.Pharmacy.model.ShoppingCartModel;
import com.yx.Pharmacy.net.NetPresenter;
import com.yx.Pharmacy.popupwindows.CartCouponsPopu;
import com.yx.Pharmacy.util.NetUtil;
import com.yx.Pharmacy.util.ScreenUtils;
import com.yx.Pharmacy.util.SelectStoreUtil;
import com.yx.Pharmacy.view.ComDialog;
import com.yx.Pharmacy.view.LoadingLayout;
import com.yx.Pharmacy.view.MyDialog;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * Pull-to-refresh is wired to this fragment through onRefresh, which reloads the cart the same way
 * onResume does.
 */
public class ShoppingCartFragment extends BaseFragment  implements SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.iv_goback)
    ImageView ivGoback;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.lv_product)
    ListView lvProduct;
    @BindView(R.id.iv_allpick)
    ImageView ivAllpick;
    @BindView(R.id.ll_allpick)
    LinearLayout llAllpick;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.rl_type1)
    RelativeLayout rlType1;
    @BindView(R.id.ll_type2)
    LinearLayout llType2;
    @BindView(R.id.tv_totalprice)
    TextView tvTotalprice;
    @BindView(R.id.tv_preferential)
    TextView tvPreferential;
    @BindView(R.id.tv_settlement)
    TextView tvSettlement;
    @BindView(R.id.rl_btn)
    RelativeLayout rlBtn;
    @BindView(R.id.swipe_ly)
    SwipeRefreshLayout swipe_ly;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;

    private String storeid;
    private ShoppingCartAdapter shoppingCartAdapter;
    private  NetPresenter netPresenter;
    private  ComDialog mDialog;
    /**
     * A field rather than a captured parameter, because the delete dialog and its listener are
     * built once and then reused. The listener must read the latest selection each time it fires.
     */
    private String deleteJson;//确认后要删除的商品

    /**
     * Kept in step with the adapter in two directions: the all-pick row flips it, and message 116
     * from the adapter overwrites it whenever the selection changes.
     */
    private boolean isAllPick=false;
    /**
     * Cart total shown under the "合计" label. totleprice2 is the discount total shown under "优惠总额".
     * Both are taken as floats from the adapter's 116 message.
     */
    private float totleprice;
    private float totleprice2;
    private CartCouponsPopu cartCouponsPopu;
    /**
     * Id of the coupon last chosen in the popup. Message 1055 passes it to the popup adapter
     * together with the id the server returned.
     */
    private String couponid;
    /**
     * Allows only one quantity update at a time. setNumber clears it, and both the 1053 and 1054
     * replies set it again. A second change that arrives while a request is in flight is dropped,
     * not queued.
     */
    private  boolean isNumber=true;
    private  MyDialog myDialog;

    /**
     * Created on the thread that builds the fragment, so the network replies and the adapter
     * messages all update views on that thread.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Cart list reply. The adapter is created on the first non-empty list and then
                // refreshed in place, which keeps its handler link and scroll state.
                case 1049:
                    if (msg.obj != null) {
                        List<ShoppingCartModel> listModel=(List<ShoppingCartModel>)((BasisBean)msg.obj).getData();
                        // A null or empty list switches the layout to status 1, which the reload
                        // listener treats as the empty cart. It also hides the edit button and the
                        // bottom bar.
                        if(listModel!=null&&listModel.size()!=0){
                            if (shoppingCartAdapter == null) {
                                shoppingCartAdapter = new ShoppingCartAdapter(getActivity(), listModel,handler);
                                lvProduct.setAdapter(shoppingCartAdapter);
                            } else {
                                shoppingCartAdapter.refreshData(listModel);
                            }
                            loadinglayout.setStatus(0);
                            tvEdit.setVisibility(View.VISIBLE);
                            rlBtn.setVisibility(View.VISIBLE);
                        }else {
                            loadinglayout.setStatus(1);
                            tvEdit.setVisibility(View.GONE);
                            rlBtn.setVisibility(View.GONE);
                        }

                    }
                    // Runs even when msg.obj is null, so the loading dialog and the swipe spinner
                    // never stay up after a reply.
                    loadingDialog.cancle();
                    swipe_ly.setRefreshing(false);


                    break;
                // Cart load failed. The button text reflects a missing token or store. When both
                // are present, the text set earlier ("重新加载" from init) stays, so the button
                // becomes a plain retry.
                case 1050:
                    if (TextUtils.isEmpty(NetUtil.getToken())){
                        loadinglayout.setErrorReloadButtonText("去登录");
                    }else if(TextUtils.isEmpty(StoreManage.newInstance().getStore().itemid)){
                        loadinglayout.setErrorReloadButtonText("选择门店");
                    }
                    tvEdit.setVisibility(View.GONE);
                    rlBtn.setVisibility(View.GONE);
                    loadinglayout.setStatus(2);
                    swipe_ly.setRefreshing(false);
                    loadingDialog.cancle();
                    break;
                // Delete succeeded: shows the server message and reloads the list. The reload's
                // 1049 or 1050 reply then closes the loading dialog.
                case 1051:
                    if (msg.obj != null) {
                        BasisBean basisBean=(BasisBean)msg.obj;
                        toastShort(basisBean.getAlertmsg());
                        requestCart();
                    }

                    break;
                case 1052:
                    loadingDialog.cancle();
                    toastShort("系统繁忙");
                    break;
                // Quantity update reply. The cart is reloaded only when the alert text contains
                // "成功"; otherwise the dialog closes and the list keeps its old numbers.
                case 1053:
                    isNumber=true;
                    if (msg.obj != null) {
                        BasisBean basisBean=(BasisBean)msg.obj;
                        if (basisBean.getAlertmsg().contains("成功")){
                            requestCart();
                        } else {
                            loadingDialog.cancle();
                        }
                    } else {
                        loadingDialog.cancle();
                    }

                    break;
                case 1054:
                    isNumber=true;
                    loadingDialog.cancle();
                    toastShort("系统繁忙");
                    break;
                // Posted by the adapter with the JSON for a changed quantity. setNumber may drop
                // it while an earlier update is still pending.
                case 118:
                    if (msg.obj != null) {
                        setNumber((String) msg.obj);
                    }


                    break;
                // Coupon claim reply. On success the popup adapter is told both the chosen coupon
                // id and the one the server returned, so it can mark that coupon as claimed.
                case 1055:
                    if (msg.obj != null) {
                        BasisBean basisBean=(BasisBean)msg.obj;
                        toastShort(basisBean.getAlertmsg());
                        if (basisBean.getAlertmsg().contains("成功")){
                            GetCouponsModel getCouponsModel=(GetCouponsModel)basisBean.getData();
                            cartCouponsPopu.cartCouponsAdapter.setType(couponid,getCouponsModel.couponid);
                        }

                    }
                    loadingDialog.cancle();
                    break;
                case 117:
                    if (msg.obj != null) {
                        deleteProduct((String) msg.obj);
                    }

                    break;
                case 1056:
                    loadingDialog.cancle();
                    toastShort("系统繁忙");
                    break;
                // Adapter message carrying the recomputed selection state and the two totals.
                // Recalculation lives in the adapter; this case only copies the values into the
                // labels and the all-pick icon.
                case 116:
                    if (msg.obj != null) {
                        Map<String, Object> all = (Map<String, Object>) msg.obj;
                        isAllPick = (boolean) all.get("isall");
                        totleprice = (float) all.get("totleprice");
                        totleprice2 = (float) all.get("totleprice2");
                        tvPreferential.setText("优惠总额:¥"+totleprice2);
                        tvTotalprice.setText("合计: ¥"+totleprice);
                        ivAllpick.setImageResource(isAllPick ? R.drawable.circle_ok : R.drawable.circle_no);
                    }
                    break;
                // Scrolls the list so that row "id" starts "height" pixels above the top edge. For
                // example, id 3 with height 40 places row 3 at −40 px, keeping a specific part of
                // that row in view.
                case 130:
                    if (msg.obj != null) {
                        Map<String, Object> postion = (Map<String, Object>) msg.obj;
                        lvProduct.setSelectionFromTop((int)postion.get("id"),-(int)postion.get("height"));
                    }
                    break;
                case 1058:
                    loadingDialog.cancle();
                    toastShort("系统繁忙");
                    break;
                // Checkout reply. Code "204" with data means some items cannot be settled, so a
                // prompt lists them. Any other reply sends its data to the order confirmation
                // screen as a Serializable extra.
                case 1057:
                    loadingDialog.cancle();
                    if (msg.obj != null) {
                        BasisBean basisBean=(BasisBean)msg.obj;
                        if (basisBean.getCode().equals("204")&&basisBean.getData()!=null){
                            CartSettlementModel cartSettlementModel=(CartSettlementModel)basisBean.getData();
                            showDialog(cartSettlementModel.cart2);
                        }else {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", (Serializable)basisBean.getData());
                            Intent intent = new Intent(getActivity(), ConfirmOrderActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }

                    break;
                // The adapter asks to open the coupon popup for one store, passing that store's
                // coupons, its original price and its store id.
                case 119:
                    if (msg.obj != null) {
                        Map<String, Object> coupon = (Map<String, Object>) msg.obj;
                        List<ShoppingCartModel.couponList> couponLists = (List<ShoppingCartModel.couponList>) coupon.get("couponList");
                        float originalprice = (float) coupon.get("price");
                        String storeid = (String) coupon.get("storeid");
                        showCoupons(couponLists, originalprice, storeid);
                    }
                    break;
                case 120:
                    if (msg.obj != null) {
                        Map<String, Object> coupon = (Map<String, Object>) msg.obj;
                        ShoppingCartModel.couponList couponList = (ShoppingCartModel.couponList) coupon.get("coupon");
                        // With no coupon, the pick is cancelled for the store whose popup sent
                        // this message.
                        if (couponList == null) {  //取消领券
                            shoppingCartAdapter.pickCoupon((String) coupon.get("storeid"), couponList);
                            break;
                        } else {
                            couponid = couponList.couponid;
                            storeid = (String) coupon.get("storeid");
                            if (couponList.isSave) {
                                shoppingCartAdapter.pickCoupon(storeid, couponList);
                                cartCouponsPopu.dismiss();
                            } else {
                                getCoupons(couponid, storeid);
                            }
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void init() {

        // The class name is given as the presenter's tag. The handler given here receives every
        // reply code used below.
        netPresenter=new NetPresenter(ShoppingCartFragment.class.getName(), handler);

        swipe_ly.setOnRefreshListener(this);
        loadinglayout.setErrorText("加载失败~");
        loadinglayout.setEmptyText("什么都没有~");
        loadinglayout.setEmptyReloadButtonText("去首页看看");
        loadinglayout.setEmptyImage(R.drawable.icon_shopcar_empty);
        loadinglayout.setErrorImage(R.drawable.icon_shopcar_empty);
        loadinglayout.setErrorReloadButtonText("重新加载");
        // Shown before the first load and closed by whichever reply handler runs next.
        loadingDialog.setShowMessage(false).builder().setCancelable(false).show();

        MyShopModel storeModel = StoreManage.newInstance().getStore();
        // Without a token or a store, the error state is shown with a button that leads to login
        // or store selection instead of a retry.
        if (TextUtils.isEmpty(NetUtil.getToken())){
            loadinglayout.setErrorReloadButtonText("去登录");
            loadinglayout.setStatus(2);
            tvEdit.setVisibility(View.GONE);
            rlBtn.setVisibility(View.GONE);
        }else if(TextUtils.isEmpty(storeModel.itemid)){
            loadinglayout.setErrorReloadButtonText("选择门店");
            loadinglayout.setStatus(2);
            tvEdit.setVisibility(View.GONE);
            rlBtn.setVisibility(View.GONE);
        }
        // Reloads the cart whenever StoreManage reports a store refresh, until onDestroy.
        StoreManage.newInstance().setStoreManageListener(storeManageListener);

        loadinglayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Status 1 is the empty cart, so its button switches MainActivity to the first tab
                // with the matching icons and colours. Any other status reloads, but only after
                // checkState confirms login and store.
                if (loadinglayout.getStatus()==1){
                    ((MainActivity)getActivity()).showFragment(0, R.drawable.syicon, R.color.color_essential, R.drawable.flxt, R.color.color_deepen_text,
                            R.drawable.gwch, R.color.color_deepen_text, R.drawable.grzxh, R.color.color_deepen_text);

                }else {
                    if (checkState()) {
                        requestCart();
                    }
                }
            }
        });

    }

    /**
     * Delete and settlement read the current selection from the adapter. Edit only swaps the two
     * bottom bars: totals and settlement in one, collection and delete in the other.
     */
    @OnClick({R.id.tv_edit, R.id.ll_allpick,
            R.id.tv_settlement, R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:
                if (tvEdit.getText().toString().equals("编辑")){
                    tvEdit.setText("完成");
                    rlType1.setVisibility(View.GONE);
                    llType2.setVisibility(View.VISIBLE);
                }else {
                    tvEdit.setText("编辑");
                    llType2.setVisibility(View.GONE);
                    rlType1.setVisibility(View.VISIBLE);
                }
                break;


            case R.id.ll_allpick:

                // Flips the local flag first so the icon updates at once. The adapter then applies
                // the selection to every row and reports totals back through 116.
                isAllPick = !isAllPick;
                ivAllpick.setImageResource(isAllPick ? R.drawable.circle_ok : R.drawable.circle_no);
                shoppingCartAdapter.allPick(isAllPick);
                break;
            case R.id.tv_delete:
                // A null or empty array means nothing is selected, so no confirmation dialog is
                // opened.
                JSONArray jsonArray = shoppingCartAdapter.getPick();
                if (jsonArray == null || jsonArray.length() == 0) {
                    toastShort("请选择商品");
                    return;
                }
                deleteGoods(jsonArray.toString());
                break;
            case R.id.tv_settlement:
                settlement(shoppingCartAdapter.getSettlement());

                break;
        }
    }


    /**
     * Prompt listing the items the server would not settle, shown after a 204 checkout reply.
     */
    private void showDialog(List<CartSettlementModel.cart2> list){
        //加载布局
        View view = View.inflate(getActivity(), R.layout.dialog_prompt, null);
        ListView listview=(ListView) view.findViewById(R.id.lv_list);
        TextView tv_determine=(TextView)view.findViewById(R.id.tv_determine);
        Log.i("----------------","提示长度  "+list.size());
        // More than three entries caps the list at half the screen height; for a 1920 px screen
        // that is 960 px. Three or fewer wrap their content.
        if (list.size()>3){
            RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) listview.getLayoutParams();
            ll.height=(int) (ScreenUtils.getScreenHeight(getActivity())*0.5);
            listview.setLayoutParams(ll);
        }else {
            RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) listview.getLayoutParams();
            ll.height= LinearLayout.LayoutParams.WRAP_CONTENT;
            listview.setLayoutParams(ll);
        }
        CartPromptAdapter cartPromptAdapter=new CartPromptAdapter(getActivity(),list);
        listview.setAdapter(cartPromptAdapter);

        tv_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
            }
        });

        // A new dialog is built on each call. The OK listener above reads the field, so it always
        // closes the dialog that is currently showing.
        myDialog = new MyDialog(getActivity(), view, false);
        myDialog.show();

    }

    /**
     * 获取购物车列表
     */
    private void requestCart() {
        // No body parameters. The server picks the cart from the session, and the TypeToken tells
        // the parser to build a BasisBean holding a list of ShoppingCartModel.
        Map<String, String> map = new HashMap<>();
        Type type = new TypeToken<BasisBean<List<ShoppingCartModel>>>() {
        }.getType();
        netPresenter.postRequest("cart/list", map, type,   1049, 1050);
    }

    /**
     * 删除购物车商品，提交 json字符串
     */

    private void deleteProduct(String jsonArray) {
        Log.i("---------------","删除   "+jsonArray);
        Map<String, String> map = new HashMap<>();
        map.put("jsonValue", jsonArray);

        Type type = new TypeToken<BasisBean<String>>() {
        }.getType();
        // Modal, so the user cannot start another action until the 1051 or 1052 reply closes it.
        loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        netPresenter.postRequest("cart/del", map, type,  1051, 1052);
    }

    /**
     * 修改购物车商品数量，提交 json字符串
     */

    private void setNumber(String jsonArray) {
        // Returns without showing the dialog while a previous update is pending, so its reply
        // still owns the dialog.
        if (!isNumber){
            return;
        }
        Log.i("---------------","修改   "+jsonArray);
        Map<String, String> map = new HashMap<>();
        map.put("jsonValue", jsonArray);

        Type type = new TypeToken<BasisBean<String>>() {
        }.getType();
        loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        // Cleared only after the dialog is shown and just before the request is posted; the reply
        // handlers clear the dialog and set the flag again.
        isNumber=false;
        netPresenter.postRequest("cart/update", map, type,  1053, 1054);
    }


    /**
     * 领券
     */

    private void getCoupons(String couponsid, String storeid) {
        Map<String, String> map = new HashMap<>();
        map.put("couponid", couponsid);
        map.put("storeid", storeid);
        Log.i("--------------","领券 id "+couponsid);
        Type type = new TypeToken<BasisBean<GetCouponsModel>>() {
        }.getType();
        loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        netPresenter.postRequest("coupon/save", map, type,   1055, 1056);
    }

    /**
     * 购物车结算
     */

    private void settlement(String jsonArray) {
        // The adapter returns null when nothing is selected for checkout, and no request is sent.
        if (jsonArray == null) {
            toastShort("请选择结算商品");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("jsonValue", jsonArray);
        // Uses the store id last set by coupon handling in message 120, not the store currently
        // held by StoreManage.
        map.put("storeid", storeid);
        Log.i("--------------","结算数据 "+jsonArray);
        loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        netPresenter.postCartSettlement("order/confirm", map,1057, 1058);
    }






    private void showCoupons(List<ShoppingCartModel.couponList> couponList, float originalprice, String storeid) {
        // A fresh popup is made each time and kept in the field, because messages 1055 and 120
        // must reach the one currently open.
        cartCouponsPopu = new CartCouponsPopu(getActivity(), couponList, originalprice,handler,storeid);
        cartCouponsPopu.showAtLocation(tvDelete, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 跳转登录检测请求门店
     */
    private boolean checkState() {
        // Opens login and stops when there is no token. Otherwise it opens store selection and
        // stops when the saved store has no itemid.
        if (TextUtils.isEmpty(NetUtil.getToken())) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
            return false;
        }

        MyShopModel myShopModel = StoreManage.newInstance().getStore();

        if (TextUtils.isEmpty(myShopModel.itemid)) {
            new SelectStoreUtil(getActivity(), null, true);
            return false;
        }

        return true;
    }

    /**
     * 删除商品，并弹框确定
     */
    private void deleteGoods(final String jsonArray) {
        deleteJson = jsonArray;
        // Built and shown only on first use. Later calls just show the same dialog, and the OK
        // listener deletes whatever deleteJson holds at that moment.
        if (mDialog == null) {
            mDialog = new ComDialog(getActivity());
            mDialog.setContent("确定删除吗？").setTitleView(false).setCancle("取消").setOk("删除").builder().show();
            mDialog.setDialogClickListener(new ComDialog.DialogClickListener() {
                @Override
                public void cancle() {
                    mDialog.cancle();
                }

                @Override
                public void ok() {
                    deleteProduct(deleteJson);
                    mDialog.cancle();
                }
            });
        } else {
            mDialog.show();
        }

    }

    /**
     * Any store change reported by StoreManage reloads the cart for the new store.
     */
    private StoreManage.StoreManageListener storeManageListener = new StoreManage.StoreManageListener() {
        @Override
        public void onRefresh(MyShopModel storeModel) {
            requestCart();
        }
    };


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs the same login and store checks as init each time the tab becomes visible, and
        // loads the cart only when both pass.
        if (!hidden) {
            MyShopModel myShopModel = StoreManage.newInstance().getStore();
            if (TextUtils.isEmpty(NetUtil.getToken())){
                loadinglayout.setErrorReloadButtonText("去登录");
                loadinglayout.setStatus(2);
                tvEdit.setVisibility(View.GONE);
                rlBtn.setVisibility(View.GONE);
            }else if(TextUtils.isEmpty(myShopModel.itemid)){
                loadinglayout.setErrorReloadButtonText("选择门店");
                loadinglayout.setStatus(2);
                tvEdit.setVisibility(View.GONE);
                rlBtn.setVisibility(View.GONE);
            }else {
                requestCart();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        requestCart();
        // Each load starts with nothing selected, so the flag and icon are reset to match the
        // adapter's fresh data.
        isAllPick=false;
        ivAllpick.setImageResource(R.drawable.circle_no);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener added in init so store changes stop reaching this fragment after it
        // is destroyed.
        StoreManage.newInstance().clearStoreManageListener(storeManageListener);
    }


    @Override
    public void onRefresh() {
        // Forces the spinner on. The 1049 and 1050 handlers turn it off when the reply arrives.
        swipe_ly.setRefreshing(true);
        requestCart();
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_shoppingcart;
    }
}
