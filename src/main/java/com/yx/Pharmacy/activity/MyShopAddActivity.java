/*
 * Collects a store's name, contact person, mobile, area, type, licence number and eleven
 * qualification images, and submits them to user/saveStore. With a non-empty "itemid" extra the
 * screen is in edit mode: it loads user/storeDetail first and fills the form from the result. The
 * area and type lists are fetched on the first tap and then reused from areaList and typeList.
 * Tapping a grid cell records its position in pickIndex and opens an image picker; the chosen file
 * is uploaded, and the reply (code 1025 or 1026) writes the returned path into pics at that index.
 * Every result arrives through handler, keyed by the codes given to each request.
 */
package com.yx.Pharmacy.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.yx.Pharmacy.R;
import com.yx.Pharmacy.base.BaseActivity;
import com.yx.Pharmacy.base.BasisBean;
import com.yx.Pharmacy.model.AddressModel;
import com.yx.Pharmacy.model.StoreDetailModel;
import com.yx.Pharmacy.model.StoreTypeModel;
import com.yx.Pharmacy.model.UploadModel;
import com.yx.Pharmacy.net.NetPresenter;
import com.yx.Pharmacy.util.ImageUtils;
import com.yx.Pharmacy.view.MyGridView;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新增/修改门店：有 itemid 时为修改，先取门店详情填表
 */
public class MyShopAddActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_statusnote)
    TextView tvStatusnote;
    @BindView(R.id.et_storename)
    EditText etStorename;
    @BindView(R.id.et_truename)
    EditText etTruename;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.et_storelicense)
    EditText etStorelicense;
    @BindView(R.id.gv_pic)
    MyGridView gvPic;
    @BindView(R.id.tv_save)
    TextView tvSave;

    //资质图片对应的提交字段
    private static final String[] PIC_KEYS = {"thumb", "thumb1", "thumb2", "thumb3", "thumb4", "thumb5",
            "thumb6", "thumb7", "thumb8", "thumb9", "invoiceimg1"};
    /**
     * Must stay index-aligned with PIC_KEYS and with the values array in showDetail. Index 10 is
     * invoiceimg1 in all three, and the grid's size comes from PIC_KEYS.length.
     */
    private static final String[] PIC_NAMES = {"资质图片1", "资质图片2", "资质图片3", "资质图片4", "资质图片5", "资质图片6",
            "资质图片7", "资质图片8", "资质图片9", "资质图片10", "开票资料"};
    /**
     * Request code that onActivityResult checks to recognise the picker's result.
     */
    private static final int PICK_IMAGE = 1;

    private NetPresenter netPresenter;
    /**
     * Null or empty means add mode; otherwise the screen is in edit mode. It is sent as "itemid"
     * on save, as an empty string when null.
     */
    private String itemid;
    /**
     * Start empty and change only through showDetail or the pick dialogs, so saving without
     * choosing an area sends an empty areaid (and the same holds for storecatid).
     */
    private String areaid = "";
    private String storecatid = "";
    /**
     * One slot per PIC_KEYS entry, filled with "" in init(). Every later write goes through str(),
     * so the adapter and the save map get no null values.
     */
    private String[] pics = new String[PIC_KEYS.length];
    /**
     * Set on each grid tap and read when the upload reply arrives, so the returned path lands in
     * the cell tapped last.
     */
    private int pickIndex;
    private PicAdapter picAdapter;
    /**
     * Null until the first successful fetch; the tap handler uses null to decide between
     * requesting the list and showing it.
     */
    private List<AddressModel> areaList;
    private List<StoreTypeModel> typeList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myshopadd;
    }

    @Override
    protected void init() {
        netPresenter = new NetPresenter(MyShopAddActivity.class.getName(), handler);
        itemid = getIntent().getStringExtra("itemid");
        // Runs before the adapter is attached, so the first getView already sees "" rather than
        // null.
        Arrays.fill(pics, "");
        picAdapter = new PicAdapter(this);
        gvPic.setAdapter(picAdapter);
        gvPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //选择图片
                pickIndex = position;
                // The picker's result comes back to onActivityResult under PICK_IMAGE.
                startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), PICK_IMAGE);
            }
        });
        if (TextUtils.isEmpty(itemid)) {
            tvTitle.setText("新增门店");
        } else {
            tvTitle.setText("修改门店");
            // Only edit mode loads details; add mode starts with the empty form.
            storeDetail();
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1211:
                    loadingDialog.cancle();
                    if (msg.obj != null) {
                        BasisBean<StoreDetailModel> basisBean = (BasisBean<StoreDetailModel>) msg.obj;
                        // Only the presence of data is checked here, not the code.
                        if (basisBean.getData() != null) {
                            showDetail(basisBean.getData());
                        } else {
                            toastShort(basisBean.getAlertmsg());
                        }
                    }
                    break;
                case 1213:
                    loadingDialog.cancle();
                    if (msg.obj != null) {
                        BasisBean<List<AddressModel>> basisBean = (BasisBean<List<AddressModel>>) msg.obj;
                        if (basisBean.getData() != null) {
                            areaList = basisBean.getData();
                            // The list is kept, so later taps open the dialog straight away
                            // without another request.
                            showProvince();
                        }
                    }
                    break;
                case 1215:
                    loadingDialog.cancle();
                    if (msg.obj != null) {
                        BasisBean<List<StoreTypeModel>> basisBean = (BasisBean<List<StoreTypeModel>>) msg.obj;
                        if (basisBean.getData() != null) {
                            typeList = basisBean.getData();
                            showType();
                        }
                    }
                    break;
                case 1217:
                    loadingDialog.cancle();
                    if (msg.obj != null) {
                        BasisBean<String> basisBean = (BasisBean<String>) msg.obj;
                        toastShort(basisBean.getAlertmsg());
                        // The alert is toasted for any reply, but the screen closes only on code
                        // "200".
                        if (basisBean.getCode().equals("200")) {
                            finish();
                        }
                    }
                    break;
                case 1025:
                    //图片上传
                    loadingDialog.cancle();
                    if (msg.obj != null) {
                        BasisBean<UploadModel> basisBean = (BasisBean<UploadModel>) msg.obj;
                        if (basisBean.getData() != null) {
                            // The cell is chosen by pickIndex at reply time. For example, tapping
                            // cell 3 and then receiving a path stores it in pics[3], which is
                            // later sent as thumb3.
                            pics[pickIndex] = str(basisBean.getData().filepath);
                            picAdapter.notifyDataSetChanged();
                        } else {
                            toastShort(basisBean.getAlertmsg());
                        }
                    }
                    break;
                case 1026:
                    loadingDialog.cancle();
                    toastShort("图片上传失败");
                    break;
                // These four codes are the error codes of the four postRequest calls and share one
                // message; upload failure (1026) has its own text above.
                case 1212:
                case 1214:
                case 1216:
                case 1218:
                    loadingDialog.cancle();
                    toastShort("系统繁忙");
                    break;
            }
        }
    };

    @OnClick({R.id.rl_back, R.id.tv_area, R.id.tv_type, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_area:
                // The first tap fetches the list and the 1213 case opens the dialog; later taps
                // reuse the cached list.
                if (areaList == null) {
                    request("user/areaList", new TypeToken<BasisBean<List<AddressModel>>>() {
                    }.getType(), 1213, 1214);
                } else {
                    showProvince();
                }
                break;
            case R.id.tv_type:
                if (typeList == null) {
                    request("user/storeType", new TypeToken<BasisBean<List<StoreTypeModel>>>() {
                    }.getType(), 1215, 1216);
                } else {
                    showType();
                }
                break;
            case R.id.tv_save:
                saveStore();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns a non-OK result code, and data or its Uri can be null, so all
        // four checks are needed before a path is resolved.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String path = getPath(data.getData());
            // getPath returns null when it cannot resolve the Uri; the upload is skipped and no
            // dialog is shown.
            if (TextUtils.isEmpty(path)) {
                toastShort("图片获取失败");
                return;
            }
            loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
            // The result arrives as code 1025 or 1026 and is stored in the slot that pickIndex
            // names.
            netPresenter.uploadFile(path);
        }
    }

    /**
     * file: 直接取路径，content: 查 MediaStore 的 DATA 列
     */
    private String getPath(Uri uri) {
        // file: Uris already carry a filesystem path.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // Other Uris are resolved through the content resolver. If the query returns no cursor or
        // no row, path stays null.
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            // The cursor is closed whether or not a row was found.
            cursor.close();
        }
        return path;
    }

    /**
     * 填入门店详情
     */
    private void showDetail(StoreDetailModel data) {
        etStorename.setText(data.storename);
        etTruename.setText(data.truename);
        etMobile.setText(data.mobile);
        // Ids go through str(), so a missing id becomes "" rather than null in the save map.
        areaid = str(data.areaid);
        tvArea.setText(data.areaAddress);
        etAddress.setText(data.address);
        storecatid = str(data.storecatid);
        tvType.setText(data.storecatName);
        etStorelicense.setText(data.storelicense);
        // Listed in the same order as PIC_KEYS, so values[i] fills the slot that is submitted
        // under PIC_KEYS[i].
        String[] values = {data.thumb, data.thumb1, data.thumb2, data.thumb3, data.thumb4, data.thumb5,
                data.thumb6, data.thumb7, data.thumb8, data.thumb9, data.invoiceimg1};
        for (int i = 0; i < values.length; i++) {
            pics[i] = str(values[i]);
        }
        picAdapter.notifyDataSetChanged();
        //审核备注
        if (TextUtils.isEmpty(data.statusnote)) {
            tvStatusnote.setVisibility(View.GONE);
        } else {
            tvStatusnote.setVisibility(View.VISIBLE);
            tvStatusnote.setText("审核备注：" + data.statusnote);
        }
    }

    /**
     * 省
     */
    private void showProvince() {
        // Names are copied in list order, so the dialog's which index maps straight back to
        // areaList.
        String[] names = new String[areaList.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = areaList.get(i).areaname;
        }
        new AlertDialog.Builder(this).setTitle("选择省份").setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AddressModel province = areaList.get(which);
                // A province with no cities is itself the chosen area; otherwise the choice
                // continues to the city list.
                if (province.child == null || province.child.isEmpty()) {
                    setArea(province.areaid, province.areaname);
                } else {
                    showCity(province);
                }
            }
        }).show();
    }

    /**
     * 市
     */
    private void showCity(final AddressModel province) {
        String[] names = new String[province.child.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = province.child.get(i).areaname;
        }
        new AlertDialog.Builder(this).setTitle("选择城市").setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AddressModel.ChildBean city = province.child.get(which);
                if (city.child == null || city.child.isEmpty()) {
                    // The label joins the chosen levels with spaces; for example, province A and
                    // city B give "A B", and areaid takes the city's id.
                    setArea(city.areaid, province.areaname + " " + city.areaname);
                } else {
                    showCounty(province, city);
                }
            }
        }).show();
    }

    /**
     * 区县
     */
    private void showCounty(final AddressModel province, final AddressModel.ChildBean city) {
        String[] names = new String[city.child.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = city.child.get(i).areaname;
        }
        new AlertDialog.Builder(this).setTitle("选择区县").setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AddressModel.CountyBean county = city.child.get(which);
                // A county ends the choice, so its id becomes areaid and the label includes all
                // three names.
                setArea(county.areaid, province.areaname + " " + city.areaname + " " + county.areaname);
            }
        }).show();
    }

    private void setArea(String id, String name) {
        areaid = str(id);
        tvArea.setText(name);
    }

    /**
     * 门店类型
     */
    private void showType() {
        String[] names = new String[typeList.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = typeList.get(i).catname;
        }
        new AlertDialog.Builder(this).setTitle("选择门店类型").setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // String.valueOf turns catid into the string that is later sent as storecatid.
                storecatid = String.valueOf(typeList.get(which).catid);
                tvType.setText(typeList.get(which).catname);
            }
        }).show();
    }

    private void storeDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("itemid", itemid);
        Type type = new TypeToken<BasisBean<StoreDetailModel>>() {
        }.getType();
        loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        netPresenter.postRequest("user/storeDetail", params, type, 1211, 1212);
    }

    /**
     * Shared by the two list requests, which need no parameters; the caller supplies the reply
     * type and both codes.
     */
    private void request(String url, Type type, int successCode, int errorCode) {
        loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        netPresenter.postRequest(url, new HashMap<String, String>(), type, successCode, errorCode);
    }

    /**
     * 保存门店
     */
    private void saveStore() {
        Map<String, String> params = new HashMap<>();
        // In add mode itemid is null, so str() sends "" in its place.
        params.put("itemid", str(itemid));
        params.put("storename", etStorename.getText().toString().trim());
        params.put("truename", etTruename.getText().toString().trim());
        params.put("mobile", etMobile.getText().toString().trim());
        params.put("areaid", areaid);
        params.put("address", etAddress.getText().toString().trim());
        params.put("storecatid", storecatid);
        params.put("storelicense", etStorelicense.getText().toString().trim());
        // Every image key is sent, empty or not, so each of the eleven fields appears in the
        // request.
        for (int i = 0; i < PIC_KEYS.length; i++) {
            params.put(PIC_KEYS[i], pics[i]);
        }
        Type type = new TypeToken<BasisBean<String>>() {
        }.getType();
        loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        netPresenter.postRequest("user/saveStore", params, type, 1217, 1218);
    }

    /**
     * Turns null into "", so form fields and the map values built from server data are never null.
     */
    private String str(String s) {
        return s == null ? "" : s;
    }

    /**
     * 资质图片
     */
    private class PicAdapter extends BaseAdapter {
        private Context mcontext;

        PicAdapter(Context mcontext) {
            this.mcontext = mcontext;
        }

        @Override
        public int getCount() {
            // The grid always has one cell per PIC_KEYS entry, whether or not an image has been
            // chosen.
            return PIC_KEYS.length;
        }

        @Override
        public Object getItem(int position) {
            return pics[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new cell creates a ViewHolder, which stores itself as the view's tag, so the
            // getTag() below works for new and recycled views alike.
            if (convertView == null) {
                convertView = View.inflate(mcontext, R.layout.item_myshopadd_pic, null);
                holder = new ViewHolder(convertView);
            }
            holder = (ViewHolder) convertView.getTag();
            holder.tvName.setText(PIC_NAMES[position]);
            if (TextUtils.isEmpty(pics[position])) {
                // Clearing the image matters for recycled cells, which would otherwise keep
                // another cell's picture.
                holder.ivPic.setImageDrawable(null);
            } else {
                ImageUtils.imageShow(mcontext, pics[position], holder.ivPic);
            }
            return convertView;
        }
    }

    static class ViewHolder {
        ImageView ivPic;
        TextView tvName;

        ViewHolder(View view) {
            ivPic = (ImageView) view.findViewById(R.id.iv_pic);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            // Setting the tag here is what lets getView read the holder back from a recycled view.
            view.setTag(this);
        }
    }
}
