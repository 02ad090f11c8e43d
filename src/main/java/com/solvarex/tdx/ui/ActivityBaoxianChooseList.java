/*
 * Lists insurance products fetched from a server and lets the user pick one to order. onCreate
 * wires the back button, the pull-to-refresh list and the login banner, then calls loadProd.
 * loadProd posts a JSON body built from the request meta info and a product query, and its
 * callback refills mInsureProdList in place before notifying MyAdapter. MyAdapter renders each
 * product through the ViewHolder. The list, the banner and each row's fee all change with one
 * check: whether TdxApp.apiUserName equals the current API username, which also sends item taps to
 * ActivityLogin instead of ActivityBaoxianOrder.
 */
package com.solvarex.tdx.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.solvarex.tdx.finals.Urls;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.TdxApp;
import com.solvarex.tdx.adapter.BaseListAdapter;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.baoxian.InsureProd;
import com.solvarex.tdx.entity.baoxian.ProdQueryRequest;
import com.solvarex.tdx.entity.baoxian.ProdQueryResponse;
import com.solvarex.tdx.net.RequestCallBackWithLoading;
import com.solvarex.tdx.util.CommonUtils;
import com.solvarex.tdx.util.LogUtils;
import com.solvarex.tdx.util.StringUtils;
import com.solvarex.tdx.util.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityBaoxianChooseList extends BaseActivity {
	
	private ImageView mImgBack;
	private RelativeLayout mLayoutLogin;
	private TextView mTvLogin;
	/**
	 * Holds this activity for use inside the anonymous listeners and the request callback, where
	 * this would refer to the inner object.
	 */
	Activity mActivity = this;
	PullToRefreshListView mPullRefreshListView;
	MyAdapter myAdapter;
	/**
	 * Backing data for the list; it is passed to the adapter at creation and loadProd refills it
	 * in place, so the adapter only needs notifyDataSetChanged rather than a new list.
	 */
	List<InsureProd> mInsureProdList = new ArrayList<InsureProd>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baoxianchoose_list);
		
		mImgBack = (ImageView) findViewById(R.id.back);
		mImgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// Pulling down reruns the same request as the first load, so a refresh is simply a
		// repeated loadProd.
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>(){
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				loadProd();
			}
		});

		mLayoutLogin = (RelativeLayout) findViewById(R.id.layout_login);

		// The login banner shows only when the current API username equals TdxApp.apiUserName;
		// onResume repeats this check.
		if (StringUtils
				.isEquals(TdxApp.apiUserName, TdxApp.getInstance().getApiUsername())) {
			mLayoutLogin.setVisibility(View.VISIBLE);
		} else {
			mLayoutLogin.setVisibility(View.GONE);
		}

		mTvLogin = (TextView) findViewById(R.id.tv_login);
		mTvLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent loginIntent = new Intent(mActivity,
						ActivityLogin.class);
				startActivity(loginIntent);
				mActivity.overridePendingTransition(R.anim.login_slidein,
						R.anim.login_slideout);
			}
		});
		ListView actualListView = mPullRefreshListView.getRefreshableView();
		registerForContextMenu(actualListView);
		// The adapter must be set before loadProd runs, because the request callback calls
		// myAdapter.notifyDataSetChanged.
		myAdapter = new MyAdapter(mActivity, mInsureProdList);
		actualListView.setAdapter(myAdapter);
		actualListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
			                        int position, long id) {
				// Under the same username match, tapping a row opens login instead of the order
				// screen.
				if (StringUtils.isEquals(TdxApp.apiUserName, TdxApp
						.getInstance().getApiUsername())) {
					Intent loginIntent = new Intent(mActivity,
							ActivityLogin.class);
					startActivity(loginIntent);
					mActivity.overridePendingTransition(
							R.anim.login_slidein, R.anim.login_slideout);
				} else {
					final Bundle bundle = new Bundle();
					// The click position is one ahead of the data index here, so position 3 reads
					// mInsureProdList.get(2); the chosen product travels to ActivityBaoxianOrder
					// under the key "insureProdList".
					bundle.putSerializable("insureProdList", mInsureProdList.get(position - 1));
					CommonUtils.openActivity(mActivity, ActivityBaoxianOrder.class,bundle);
				}
			}
		});
		
		loadProd();
	}

	final void loadProd() {
		String requestMetaInfo = gson.toJson(TdxApp.getInstance().getRequestMetaInfo());
		ProdQueryRequest prodQueryRequest = new ProdQueryRequest("DOMESTIC");
		String prodQueryRequestStr = gson.toJson(prodQueryRequest);
		// The body is assembled by string concatenation around two Gson outputs, giving
		// {"requestMetaInfo":{...},"ProdQueryRequest":{...}} with the product query set to
		// "DOMESTIC".
		String entity = "{\"requestMetaInfo\":" + requestMetaInfo
				+ ",\"ProdQueryRequest\":" + prodQueryRequestStr + "}";
		LogUtils.e("保险产品：",entity);
		RequestParams params = new RequestParams();
		try {
			// The JSON is encoded as UTF-8 so the string entity carries the exact bytes; if the
			// encoding were rejected, the request would go out with no body set.
			params.setBodyEntity(new StringEntity(entity, "utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// 60 * 1000 gives a timeout of 60000 milliseconds for this request.
		HttpUtils httpUtils = new HttpUtils(60 * 1000);
		httpUtils.send(
				HttpRequest.HttpMethod.POST,
				Urls.INSURE,
				params, new RequestCallBackWithLoading<String>(mActivity) {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						super.onSuccess(responseInfo);
						try {
							JSONObject json = new JSONObject(responseInfo.result);
							// Only the ProdQueryResponse member of the reply is re-serialized and
							// handed to Gson; a reply without that key throws JSONException and
							// falls into the catch below.
							String flightOrderStr = json.get("ProdQueryResponse").toString();
							LogUtils.e("tdx", flightOrderStr);
							ProdQueryResponse gsonInsureProdlist = gson.fromJson(flightOrderStr, ProdQueryResponse.class);
							List<InsureProd> listprod = gsonInsureProdlist.getProds();
							// An empty or null product list leaves the current rows untouched and
							// only shows the no-record toast, so a refresh never blanks a list
							// that was already shown.
							if(listprod != null && listprod.size() > 0){
								mInsureProdList.clear();
								mInsureProdList.addAll(listprod);
								myAdapter.notifyDataSetChanged();
							}else {
								ToastUtils.show(mActivity,getString(R.string.no_record));
							}
							// Ends the pull-to-refresh spinner on both the parsed path and the
							// JSONException path.
							mPullRefreshListView.onRefreshComplete();

						} catch (JSONException e) {
							e.printStackTrace();
							mPullRefreshListView.onRefreshComplete();
						}

					}
				});
	}
	@Override
	protected void onResume() {
		super.onResume();

		// Coming back from ActivityLogin can change the username, so the banner is re-evaluated
		// and every row is redrawn to update its fee.
		if (StringUtils
				.isEquals(TdxApp.apiUserName, TdxApp.getInstance().getApiUsername())) {
			mLayoutLogin.setVisibility(View.VISIBLE);
		} else {
			mLayoutLogin.setVisibility(View.GONE);
		}

		myAdapter.notifyDataSetChanged();
	}


	public class MyAdapter extends BaseListAdapter<InsureProd> {

		public MyAdapter(Context context, List<InsureProd> list) {
			super(context, list);
		}

		/**
		 * Standard view recycling: a new row inflates the layout once and caches its views in a
		 * ViewHolder tag, and a recycled row reuses that tag.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			InsureProd prod = mList.get(position);
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.item_baoxianchoose_list, null);
				holder.tvName = (TextView) convertView
						.findViewById(R.id.tv_name);
				holder.tvPrice = (TextView) convertView
						.findViewById(R.id.tv_price);
				holder.tvFuhao = (TextView) convertView
						.findViewById(R.id.tv_fuhao);
				holder.tvFee = (TextView) convertView.findViewById(R.id.tv_fee);

				holder.tvShiyong = (TextView) convertView
						.findViewById(R.id.tv_shiyong);
				holder.tvCompany = (TextView) convertView
						.findViewById(R.id.tv_company);
				holder.tvQixian = (TextView) convertView
						.findViewById(R.id.tv_qixian);

				holder.tvType = (TextView) convertView
						.findViewById(R.id.tv_type);
				holder.tvAmount = (TextView) convertView
						.findViewById(R.id.tv_amount);

				holder.img = (ImageView) convertView.findViewById(R.id.img);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.tvName.setText(prod.getProdName());
			holder.tvPrice.setText("￥"+prod.getNormalPrice());
			// Under the username match the fee shows "- -" and tvFuhao is hidden; otherwise
			// tvFuhao is shown and the product's price fills the fee.
			if (StringUtils.isEquals(TdxApp.apiUserName, TdxApp
					.getInstance().getApiUsername())) {
				holder.tvFee.setText("- -");
				holder.tvFuhao.setVisibility(View.GONE);
			} else {
				holder.tvFuhao.setVisibility(View.VISIBLE);
				holder.tvFee.setText(prod.getPrice());

			}

			holder.tvCompany.setText(prod.getCompanyName());
			// The company name is checked by substring in a fixed order, and the first match picks
			// the logo, so a name containing two of these strings gets the earlier one; an
			// unmatched name falls back to hotel_default.
			if (prod.getCompanyName().contains("泰康")) {
				holder.img.setImageResource(R.drawable.taikangrenshou);
			} else if (prod.getCompanyName().contains("平安")) {
				holder.img.setImageResource(R.drawable.zhongguopingan);
			} else if (prod.getCompanyName().contains("太平洋")) {
				holder.img.setImageResource(R.drawable.taipingyan);
			}else{
				holder.img.setImageResource(R.drawable.hotel_default);
			}
			holder.tvShiyong.setText(prod.getApplicationScope());
			holder.tvQixian.setText(prod.getTerm() + "天");

			// Only ACCIDENT and DELAY set tvType; any other insure type leaves the text the row
			// already had.
			if(StringUtils.isEquals(prod.getInsureType(), "ACCIDENT")){
				holder.tvType.setText("航空意外险");
			}else if(StringUtils.isEquals(prod.getInsureType(), "DELAY")){
				holder.tvType.setText("航空延误险");
			}
			holder.tvAmount.setText("￥"+prod.getInsuranceAmount());
			return convertView;
		}
	}
	/**
	 * Caches the row's child views so getView avoids repeated findViewById calls on recycled rows.
	 */
	private class ViewHolder {
		public ImageView img;
		public TextView tvName;
		public TextView tvPrice;
		public TextView tvFuhao;
		public TextView tvFee;

		public TextView tvShiyong;
		public TextView tvCompany;
		public TextView tvQixian;

		public TextView tvType;
		public TextView tvAmount;

	}


}
