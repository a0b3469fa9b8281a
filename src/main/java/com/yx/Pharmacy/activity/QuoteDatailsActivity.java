/*
 * Displays one quote's details from two intent extras. init builds a NetPresenter tied to the
 * handler, shows a non-cancelable loading dialog and posts the extras to product/baojiaDetail. The
 * reply arrives as a Message on the handler, under one of the two codes passed to postRequest. The
 * result code fills the goods views and the quote list; the failure code shows a toast. Both codes
 * close the dialog.
 */
package com.yx.Pharmacy.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.yx.Pharmacy.R;
import com.yx.Pharmacy.adapter.BaojiaAdapter;
import com.yx.Pharmacy.base.BaseActivity;
import com.yx.Pharmacy.base.BasisBean;
import com.yx.Pharmacy.model.BaojiaDetailModel;
import com.yx.Pharmacy.net.NetPresenter;
import com.yx.Pharmacy.util.ImageUtils;
import com.yx.Pharmacy.view.RoundImageView;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class QuoteDatailsActivity extends BaseActivity  {
	@BindView(R.id.iv_goback)
	ImageView ivGoback;
	@BindView(R.id.rl_top)
	RelativeLayout rlTop;
	@BindView(R.id.rv_img)
	RoundImageView rvImg;
	@BindView(R.id.tv_name)
	TextView tvName;
	@BindView(R.id.tv_company)
	TextView tvCompany;
	@BindView(R.id.tv_number)
	TextView tvNumber;
	@BindView(R.id.lv_list)
	ListView lvList;
	private NetPresenter netPresenter;
	/**
	 * The Handler is created when the activity is constructed and is bound to that thread's
	 * looper, so the view updates below run on that thread; the NetPresenter reports back only
	 * through this instance.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				// The result code carries the parsed BasisBean in msg.obj, typed by the TypeToken
				// built in baojiaDetail; an empty obj or missing data leaves the views unchanged.
				case 1137:
					if (msg.obj != null) {

						BasisBean<BaojiaDetailModel> basisBean = (BasisBean<BaojiaDetailModel>) msg.obj;
						BaojiaDetailModel data = basisBean.getData();
						if (data != null) {
							ImageUtils.imageShow(QuoteDatailsActivity.this, data.goodsInfo.thumb,rvImg);
							tvName.setText(data.goodsInfo.title);
							tvCompany.setText(data.goodsInfo.scqy);
							tvNumber.setText("数量:" + data.goodsInfo.count);
							// A new adapter is built for each reply from that reply's baojiaInfo,
							// replacing any previous list.
							baojiaAdapter = new BaojiaAdapter(QuoteDatailsActivity.this,data.baojiaInfo);
							lvList.setAdapter(baojiaAdapter);
						}
					}
					// The dialog is closed whether or not data arrived, because it was shown as
					// non-cancelable and the user could not dismiss it otherwise.
					loadingDialog.cancle();
					break;
				case 1138:
					toastShort("系统繁忙");
					loadingDialog.cancle();
					break;
			}
		}
	};
	private BaojiaAdapter baojiaAdapter;
	/**
	 * getStringExtra gives null when the extra is absent, and HashMap accepts that null as a
	 * request value.
	 */
	private String bid ;
	private String itemid ;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_quotedatails;
	}
	@Override
	protected void init() {
		// The presenter must exist before baojiaDetail runs, and the extras must be read first so
		// the request carries them.
		netPresenter = new NetPresenter(QuoteDatailsActivity.class.getName(), handler);
		loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
		bid = getIntent().getStringExtra("bid");
		 itemid = getIntent().getStringExtra("itemid");
		 baojiaDetail();
	}
	/**
	 * Bound to iv_goback by the no-argument onClick in the view binding; it only closes the
	 * screen.
	 */
	@OnClick({R.id.iv_goback})
	public void onClick() {
           finish();
	}
	private void baojiaDetail() {
		Map<String, String> map = new HashMap<>();
	 map.put("bid",bid);
	 map.put("itemid",itemid);
		Log.i("--------------", "bid="+bid+" itemid="+itemid);
		// The anonymous TypeToken subclass keeps the full generic type
		// BasisBean<BaojiaDetailModel> at runtime, which Gson needs to build the nested model
		// instead of a raw map.
		Type type = new TypeToken<BasisBean<BaojiaDetailModel>>() {
		}.getType();
		netPresenter.postRequest("product/baojiaDetail", map, type, 1137, 1138);
	}
}
