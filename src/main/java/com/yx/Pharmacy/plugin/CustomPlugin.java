/*
 * Routes calls from the web page's Cordova bridge to the hosting HHActivity. execute looks up the
 * current activity, matches the action name, reads string fields from the first argument object
 * and calls the matching activity method. Unknown actions return false, which Cordova treats as an
 * unsupported action. Known actions return true even when the host is not an HHActivity and
 * nothing runs. Requests and navigation are allowed for every URL, but bridge access is limited to
 * pages on the scheme and authority of the h5_url intent extra that opened the page.
 */
package com.yx.Pharmacy.plugin;

import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yx.Pharmacy.activity.HHActivity;
import com.yx.Pharmacy.model.HomeAdvanceModel;

import java.lang.reflect.Type;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomPlugin extends CordovaPlugin {

    /**
     * Reassigned at the start of every execute call; null when the host activity is not an
     * HHActivity.
     */
    private HHActivity activity;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // The host is read again on each call rather than kept from an earlier one, so each action
        // reaches the activity that is current now; a non-HHActivity host turns every case below
        // into a no-op.
        if (cordova.getActivity() !=null && cordova.getActivity() instanceof HHActivity)
            activity = (HHActivity) cordova.getActivity();
        else
            activity = null;

        // Logs every incoming action and its raw arguments before dispatch.
        Log.i("--------------","2  action= "+action+"  args= "+args.toString());
        switch (action){
            case "visitGoodsDetail":
                if (activity!=null){
                    // With an empty args array, get(0) throws JSONException, which leaves execute;
                    // a first argument that is not an object fails the cast.
                    JSONObject obj = (JSONObject) args.get(0);  //根据参数类型进行转换
                    // optString returns an empty string, not null, for a missing key, so the
                    // activity methods always receive non-null strings.
                    String goodsID = obj.optString("goodsId");  //根据key取值
                    String storeID = obj.optString("storeId");
                    activity.visitGoodsDetail(goodsID,storeID);
                }
                break;
            case "setNavigationBar":
                if (activity!=null){
                    JSONObject obj = (JSONObject) args.get(0);  //根据参数类型进行转换
                    /**背景颜色**/
                    String backgroundColor = obj.optString("backgroundColor");
                    /**主标题*/
                    String title = obj.optString("title");
                    /**标题颜色*/
                    String titleColor = obj.optString("titleColor");
                    /**item标题*/
                    String itemTitle = obj.optString("itemTitle");
                    /**item 的标题颜色*/
                    String itemColor = obj.optString("itemColor");
                    // All five styling values are passed through as raw strings; any of them may
                    // be empty when the page leaves it out.
                    activity.setNavigationBar(backgroundColor,title,titleColor,itemTitle,itemColor);
                }
                break;
            case "back":
                if (activity!=null){
                   activity.back();
                }
                break;
            case "backRoot":
                if (activity!=null){
                    activity.backRoot();
                }
                break;

            case "visitNextPage":
                if (activity!=null){
                    JSONObject obj = (JSONObject) args.get(0);  //根据参数类型进行转换
                    String webUrl = obj.optString("webUrl");
                    activity.visitNextPage(webUrl);
                }
                break;
            case "login":
                if (activity!=null){
                    activity.login();
                }
                break;
            case "selectedStore":
                if (activity!=null){
                    activity.selectedStore();
                }
                break;
            case "alertMessage":
                if (activity!=null){
                    JSONObject obj = (JSONObject) args.get(0);  //根据参数类型进行转换
                    String message = obj.optString("message");
                    activity.alertMessage(message);
                }
                break;
            case "visitStoreHome":
                if (activity!=null){
                    JSONObject obj = (JSONObject) args.get(0);  //根据参数类型进行转换
                    String storeId = obj.optString("storeId");
                    activity.visitStoreHome(storeId);
                }
                break;
            case "visitCoupon":
                if (activity!=null){
                    activity.visitCoupon();
                }
                break;
            case "flashActive":
                if (activity!=null){
                    JSONObject obj = (JSONObject) args.get(0);  //根据参数类型进行转换
                    String title = obj.optString("title");
                    String levelId = obj.optString("levelId");
                    activity.flashActive(title,levelId);
                }
                break;
            case "otherActive":
                if (activity!=null){
                    JSONObject obj = (JSONObject) args.get(0);  //根据参数类型进行转换
                    String title = obj.optString("title");
                    String levelId = obj.optString("levelId");
                    String goodsType = obj.optString("goodsType");
                    activity.otherActive(title,levelId,goodsType);
                }
                break;
            case "visitSearch":
                if (activity!=null){
                    JSONObject obj = (JSONObject) args.get(0);  //根据参数类型进行转换
                    String keyWord = obj.optString("keyWord");
                    activity.visitSearch(keyWord);
                }
                break;
            case "advertiseClick":
                if (activity!=null){
                    JSONObject obj = (JSONObject) args.get(0);  //根据参数类型进行转换
                    // Unlike the Gson parse below, a missing or non-object "event" throws
                    // JSONException out of execute.
                    JSONObject event = obj.getJSONObject("event");
                    // The TypeToken carries the nested advance type so Gson can build that class
                    // from the event JSON.
                    Type type = new TypeToken<HomeAdvanceModel.advance>() {
                    }.getType();
                    Gson gson = new Gson();
                    try {
                        // Parse failures are only logged, so the action still returns true and
                        // advertiseClick is not called.
                        HomeAdvanceModel.advance advance = gson.fromJson(event.toString(), type);
                        activity.advertiseClick(advance);
                    }catch (Exception e){
                        Log.e("---------------", "解析错误 " + e.getMessage() + "   "+e.getLocalizedMessage());
                    }
                }
                break;
            default:
                return false;
        }




        // Reached by every matched action, including those skipped because no HHActivity was
        // present.
        return true;
    }

    @Override
    public Boolean shouldAllowRequest(String url) {
        // Every URL may be loaded as a resource request.
        return true;
    }

    @Override
    public Boolean shouldAllowNavigation(String url) {
        // Every URL may be navigated to inside the web view.
        return true;
    }

    @Override
    public Boolean shouldAllowBridgeAccess(String url) {
        //只有打开的 H5 页面所在站点的页面可以调用原生方法，跳到别的站点后不可以
        Uri page = Uri.parse(String.valueOf(cordova.getActivity().getIntent().getStringExtra("h5_url")));
        return url.startsWith(page.getScheme() + "://" + page.getAuthority() + "/");
    }
}
