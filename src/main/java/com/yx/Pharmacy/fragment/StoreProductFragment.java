/*
 * Shows one store's product grid: init reads the store id from the host activity's intent, opens a
 * loading dialog and posts "product/lists" for page pageNum, and the handler below fills or
 * extends the grid from the reply. Tapping a product arrives as message 114, which checks login
 * and store selection before opening the add-to-cart popup. Confirming the popup posts "cart/add";
 * a "201" reply opens a dialog whose OK resends the same request with confirm "1", using the
 * count, activity flag and item id remembered in fields. The host activity sets pageNum and
 * refreshtype and is told through its listener when each page request ends.
 */
package com.yx.Pharmacy.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.yx.Pharmacy.R;
import com.yx.Pharmacy.activity.LoginActivity;
import com.yx.Pharmacy.activity.StoreActivity;
import com.yx.Pharmacy.adapter.GoodsAdapater;
import com.yx.Pharmacy.base.BaseFragment;
import com.yx.Pharmacy.base.BasisBean;
import com.yx.Pharmacy.base.StoreManage;
import com.yx.Pharmacy.model.ProductModel;
import com.yx.Pharmacy.net.NetPresenter;
import com.yx.Pharmacy.popupwindows.AddToCartPopu;
import com.yx.Pharmacy.util.NetUtil;
import com.yx.Pharmacy.util.SelectStoreUtil;
import com.yx.Pharmacy.view.ComDialog;
import com.yx.Pharmacy.view.MyGridView;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreProductFragment extends BaseFragment {


    /**
     * Filled by StoreProductFragment_ViewBinding from R.id.gv_list.
     */
    @BindView(R.id.gv_list)
    MyGridView gvList;
    private NetPresenter netPresenter;
    private GoodsAdapater goodsAdapater;
    private AddToCartPopu addToCartPopu;
    private StoreActivity activity;
    /**
     * Taken from the extention of every product reply and handed to each add-to-cart popup.
     */
    private String user_isvip;
    /**
     * acount, aisActivity and itemid are saved from the popup's callback so the replace dialog can
     * resend the same cart request.
     */
    private String acount;
    private String aisActivity;
    private String itemid;
    private String storeid;

    @Override
    public void init() {
        // Null when the intent carries no "storeid" extra; the value is sent with every request.
        storeid = getActivity().getIntent().getStringExtra("storeid");
        netPresenter = new NetPresenter(StoreProductFragment.class.getName(), handler);
        // The host must be a StoreActivity, or this cast throws ClassCastException.
        activity = (StoreActivity) getActivity();
        // Stays open until the handler receives 1029 or 1030.
        loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        requestGoods();
    }

    /**
     * Both are set by the activity before requestGoods runs; here only a failed page takes pageNum
     * back. refreshtype 0 builds a new adapter, 1 replaces the data and 2 appends it.
     */
    public int pageNum = 1;
    public int refreshtype = 0;

    public void requestGoods() {
        Map<String, String> params = new HashMap<>();
        params.put("merchantHome", "2");
        params.put("storeid", storeid);
        params.put("pageNum", "" + pageNum);
        // The anonymous TypeToken subclass keeps the full generic type, so the reply parses as
        // BasisBean<List<ProductModel>>.
        Type type = new TypeToken<BasisBean<List<ProductModel>>>() {
        }.getType();
        // The handler treats what 1029 as the parsed reply and 1030 as the failure.
        netPresenter.postRequest("product/lists", params, type, 1029, 1030);
    }

    /**
     * Ends the activity's pull-to-refresh (type 1) or load-more (type 2); type 0, the first load,
     * notifies nothing.
     */
    private void refreshType() {
        if (refreshtype == 1) {
            activity.myListenr.refreshSucceed();
        } else if (refreshtype == 2) {
            activity.myListenr.loadMoreSucceed();
        }
    }


    /**
     * Gets the product replies, the cart replies and message 114, since the same handler is also
     * given to GoodsAdapater.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1029:
                    loadingDialog.cancle();
                    if (msg.obj != null) {
                        BasisBean<List<ProductModel>> data = (BasisBean<List<ProductModel>>) msg.obj;
                        // Updated even when the list is empty, so a later popup uses the latest
                        // value.
                        user_isvip = data.getExtention();
                        // A null or empty list leaves the grid unchanged; for example, a load-more
                        // page with 0 items keeps the items already shown.
                        if (data.getData()!=null&&data.getData().size()!=0){
                            // A refresh or load-more that runs before any adapter exists also
                            // builds a new one.
                            if (refreshtype == 0 || goodsAdapater == null) {
                                goodsAdapater = new GoodsAdapater(getActivity(), data.getData(), handler,true);
                                gvList.setAdapter(goodsAdapater);
                            } else {
                                if (refreshtype == 1) {
                                    goodsAdapater.refreshData(data.getData());
                                } else if (refreshtype == 2) {
                                    goodsAdapater.addData(data.getData());
                                }
                            }
                        }
                    }
                    // Runs even when obj is null or the list is empty, so the activity's refresh
                    // or load-more indicator always stops.
                    refreshType();
                    break;
                case 1030:
                    loadingDialog.cancle();
                    toastShort("系统繁忙");
                    // A failed page is asked for again next time.
                    if (refreshtype == 2) {
                        pageNum--;
                    }
                    refreshType();
                    break;
                case 114:
                    // Order matters: with no token the user goes to LoginActivity; with no
                    // selected store the store picker opens; only then does the popup open for the
                    // product in obj.
                    if (msg.obj != null) {
                        if (TextUtils.isEmpty(NetUtil.getToken())){
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        }else if (TextUtils.isEmpty(StoreManage.newInstance().getStore().itemid)){
                            new SelectStoreUtil(getActivity(),null);
                        }else {
                            showAddtoCart((ProductModel) msg.obj);
                        }
                    }
                    break;
                case 1037:
                    loadingDialog.cancle();
                    if (msg.obj != null) {
                        BasisBean data = (BasisBean) msg.obj;
                        // Code "201" asks the user before the cart item is replaced; any other
                        // code shows the server's message and closes the popup.
                        if (data.getCode().equals("201")){
                            showReplaceDialog("购物车中已添加当前供应商秒杀活动商品,继续添加将覆盖该商品");
                        }else {
                            toastShort(data.getAlertmsg());
                            addToCartPopu.dismiss();
                        }
                    }
                    break;
                case 1038:
                    loadingDialog.cancle();
                    toastShort("系统繁忙");
                    break;
                default:
                    break;
            }
        }
    };

    private void showAddtoCart(ProductModel data) {
        // Product fields and user_isvip are passed in as they are; the popup reports the chosen
        // count and activity flag back through setCart.
        addToCartPopu = new AddToCartPopu(getActivity(), data.getThumb() == null ? null : data.getThumb(),
                data.getGg(), data.getTitle(), data.getScqy(), data.getPh1(), data.getValidtime(), data.getUnit(),
                data.getLeveltype(), data.getIs_price(), data.getActivityPrice(), user_isvip, data.getPrice(), data.getVipprice(),
                data.getAddmum(), data.getActivityMax(), data.getMax(), data.isLimit(), data.isActivityLimit(), data.getMinimum());
        addToCartPopu.setCart((count, isActivity) -> {
            acount = count;
            aisActivity = isActivity;
            itemid = data.getItemid();
            // The first attempt sends no confirm; only the replace dialog sends "1".
            addCart(count,isActivity, null);
        });
        addToCartPopu.showAtLocation(gvList, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Builds jsonValue from itemid, which must already be set by the popup callback, then sends it
     * with storeid; confirm is added only when it is non-empty.
     */
    private void addCart(String count, String isActivity,String confirm) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pid",itemid);
            jsonObject.put("count",count);
            jsonObject.put("isActivity",isActivity);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<>();
        params.put("jsonValue", jsonObject.toString());
        params.put("storeid",storeid);
        if (!TextUtils.isEmpty(confirm)){
            params.put("confirm",confirm);
        }
        Type type = new TypeToken<BasisBean<String>>() {
        }.getType();
        // Closed by the handler on 1037 or 1038.
        loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        netPresenter.postRequest("cart/add", params, type, 1037, 1038);

    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_storeproduct;
    }

    /**
     * OK resends the last cart request with confirm "1", using the values the popup callback
     * saved; cancel only closes the dialog.
     */
    private void showReplaceDialog(String msg) {

        ComDialog comDialog = new ComDialog(getActivity());
        comDialog.setTitleView(false).setContent(msg).setOk("确定").builder().show();
        comDialog.setDialogClickListener(new ComDialog.DialogClickListener() {
            @Override
            public void cancle() {
                comDialog.cancle();
            }

            @Override
            public void ok() {
                addCart(acount,aisActivity,"1");
                comDialog.cancle();
            }
        });
    }
}
