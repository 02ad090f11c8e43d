/*
 * Shows one insurance order, picked by the order extra, as two ViewPager pages: a detail page and
 * a linked page, both built from the same QueryResponse. Each onResume posts a query to
 * Urls.INSURE. QueryCallBack stores the reply in mQueryResponse, attaches the adapter and shows or
 * hides the pay and surrender controls. The two tab labels and the pager stay in step because tab
 * clicks and page changes both clear the tabs with resetTabBar and then highlight one. Separate
 * listener classes handle the pay, surrender and back buttons and call back into this activity's
 * fields.
 */
package com.solvarex.tdx.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.solvarex.tdx.finals.Urls;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.TdxApp;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.baoxiandetail.QueryRequest;
import com.solvarex.tdx.entity.baoxiandetail.QueryResponse;
import com.solvarex.tdx.util.CommonUtils;
import com.solvarex.tdx.util.LogUtils;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;

public class ActivityBaoxianDetail extends BaseActivity implements OnClickListener {

	BaoxianAdapter mAdapter;
	ViewPager mPager;
	QueryResponse mQueryResponse;
	/**
	 * Kept as a field so the listener and callback classes can use this activity as a Context and
	 * start activities from it.
	 */
	FragmentActivity mActivity = this;
	private String order;
	/**
	 * Set from the afterCreate intent extra. goBack uses it to decide whether leaving reopens
	 * ActivityLocationSelect or just finishes.
	 */
	private boolean afterCreate = false;
	private boolean afterPay = false;
	// 详情
	private TextView mDetail;
	// 关联
	private TextView mGuan;
	private ImageView mImgBack;
	// 退保
	LinearLayout mTuibaoLayout;
	private Button mBtnTuibao;
	// 支付
	Button mButtonZhifu;
	// 订单号
	private TextView mOrder_num;
	private static final int FRAGMENT_ORDER = 0;
	private static final int FRAGMENT_GUANLIAN = 1;
	private static final int NUM_ITEMS = 2;

	/**
	 * Pages are created on demand by getFragmentInstance and read mQueryResponse when created, so
	 * the adapter is attached only after the reply has been stored.
	 */
	public class BaoxianAdapter extends FragmentPagerAdapter {

		public BaoxianAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(final int position) {
			return getFragmentInstance(position);
		}

		@Override
		public int getCount() {
			return NUM_ITEMS;
		}

	}

	/**
	 * Maps a page index to a new fragment carrying mQueryResponse: 0 gives the detail page and 1
	 * the linked page. Any other index gives null, but getCount returns 2, so no other index is
	 * asked for.
	 */
	private Fragment getFragmentInstance(int position) {
		switch (position) {
		case FRAGMENT_ORDER:
			return showBaoxianDetail();
		case FRAGMENT_GUANLIAN:
			return showBaoxianGuanlian();
		default:
			return null;
		}
	}

	/**
	 * Keeps the pager fully opaque during any scroll. When a page settles, it highlights the
	 * matching tab, so swiping and tapping leave the tab bar in the same state.
	 */
	public class OrderOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
			com.nineoldandroids.view.ViewHelper.setAlpha(mPager, 1.0F);
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			com.nineoldandroids.view.ViewHelper.setAlpha(mPager, 1.0F);
		}

		@Override
		public void onPageSelected(int position) {
			// resetTabBar runs first so only the selected tab keeps the highlighted background and
			// colour.
			switch (position) {
			case FRAGMENT_ORDER:
				resetTabBar();
				mDetail.setBackgroundResource(R.drawable.corners_left_radius_select_bg);
				mDetail.setTextColor(getResources().getColor(R.color.bg_color));
				break;
			case FRAGMENT_GUANLIAN:
				resetTabBar();
				mGuan.setBackgroundResource(R.drawable.corners_right_radius_select_bg);
				mGuan.setTextColor(getResources().getColor(R.color.bg_color));
				break;
			}
		}

	}

	// 退回
	final void goBack() {
		// When the page was opened right after the order was created, leaving goes to
		// ActivityLocationSelect with the BaoxianDetailCallback flag instead of back down the
		// stack.
		if (afterCreate) {
			Bundle bundle = new Bundle();
			bundle.putBoolean("BaoxianDetailCallback", true);
			CommonUtils.openActivity(mActivity, ActivityLocationSelect.class, bundle);
		} else {
			finish();
		}
	}

	// 请求保险订单详情数据
	private void loadBaoxianDetail() {
		// Builds the body by hand as {"requestMetaInfo":<meta>,"QueryRequest":<query>}, with gson
		// serialising each part. The query carries only the order number.
		String metaJson = gson.toJson(TdxApp.getInstance()
				.getRequestMetaInfo());
		QueryRequest query = new QueryRequest(order, null, null);
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		sb.append("\"requestMetaInfo\":");
		sb.append(metaJson);
		sb.append(",");
		sb.append("\"QueryRequest\":");
		sb.append(gson.toJson(query));
		sb.append("}");
		LogUtils.e("保险订单详情请求：", sb.toString());
		RequestParams params = new RequestParams();
		StringEntity entity;
		try {
			// If the encoding cannot be used, the exception is printed and the request is still
			// sent, with no body.
			entity = new StringEntity(sb.toString(), "utf-8");
			params.setBodyEntity(entity);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Connection timeout of 60 * 1000 = 60000 ms. QueryCallBack on this activity handles the
		// reply.
		HttpUtils http = new HttpUtils(60 * 1000);
		http.send(HttpRequest.HttpMethod.POST, Urls.INSURE, params,
				new QueryCallBack(this, mActivity));
	}

	// 改变顶部导航栏的状态
	private void resetTabBar() {
		// Returns both tabs to white text and plain backgrounds; callers then highlight one.
		mDetail.setTextColor(getResources().getColor(R.color.white));
		mDetail.setBackgroundResource(R.drawable.corners_left_radius_bg);
		mGuan.setBackgroundResource(R.drawable.corners_right_radius_bg);
		mGuan.setTextColor(getResources().getColor(R.color.white));
	}

	// 保险详情
	final Fragment showBaoxianDetail() {
		Bundle args = new Bundle();
		args.putSerializable("mQueryResponse", mQueryResponse);
		return FragmentBaoxianDetail.newInstance(args);
	}

	// 保险关联
	private Fragment showBaoxianGuanlian() {
		Bundle args = new Bundle();
		args.putSerializable("mQueryResponse", mQueryResponse);
		return FragmentBaoxianGuanLian.newInstance(args);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only successful results are handled. Request code 109 is the one PayClickListener uses
		// to open the payment screen.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 109:
				// 已支付，隐藏支付按钮
				mButtonZhifu.setVisibility(View.INVISIBLE);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onBackPressed() {
		goBack();
	}

	@Override
	public void onClick(View v) {
		// 恢复所有按钮的状态
		resetTabBar();
		// resetTabBar above cleared both tabs, so each case only highlights its own tab. Each case
		// switches the page at once, with no smooth scroll.
		switch (v.getId()) {
		case R.id.btn_detail:
			mDetail.setTextColor(getResources().getColor(R.color.bg_color));
			mDetail.setBackgroundResource(R.drawable.corners_left_radius_select_bg);
			// 设置Viewpager的当前页码
			mPager.setCurrentItem(FRAGMENT_ORDER, false);
			com.nineoldandroids.view.ViewHelper.setAlpha(mPager, 1.0F);
			break;
		case R.id.btn_guanlian:
			mGuan.setTextColor(getResources().getColor(R.color.bg_color));
			mGuan.setBackgroundResource(R.drawable.corners_right_radius_select_bg);
			// 设置Viewpager的当前页码
			mPager.setCurrentItem(FRAGMENT_GUANLIAN, false);
			com.nineoldandroids.view.ViewHelper.setAlpha(mPager, 1.0F);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baoxian_detail);
		// The adapter is built here but attached to the pager only in QueryCallBack, once
		// mQueryResponse exists.
		mAdapter = new BaoxianAdapter(mActivity.getSupportFragmentManager());
		mPager = (ViewPager) findViewById(R.id.pager);
		order = getIntent().getStringExtra("order");
		afterCreate = getIntent().getBooleanExtra("afterCreate", false);
		afterPay = getIntent().getBooleanExtra("afterPay", false);
		mImgBack = (ImageView) findViewById(R.id.bt_back);
		mDetail = (TextView) findViewById(R.id.btn_detail);
		mGuan = (TextView) findViewById(R.id.btn_guanlian);
		mBtnTuibao = (Button) findViewById(R.id.btn_tuibao);
		mButtonZhifu = (Button) findViewById(R.id.btn_zhifu);
		mTuibaoLayout = (LinearLayout) findViewById(R.id.detail_bottom_nav);
		// 给Tab按钮设置监听
		mDetail.setOnClickListener(this);
		mGuan.setOnClickListener(this);
		mImgBack.setOnClickListener(new BackClickListener(this));
		mBtnTuibao.setOnClickListener(new TuibaoClickListener(this));
		mButtonZhifu.setOnClickListener(new PayClickListener(this));
		mOrder_num = (TextView) findViewById(R.id.order_num);
		mOrder_num.setText("订单号" + order);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the return from payment or surrender, so the data and
		// button states are fetched again each time. QueryCallBack then sets the pay button from
		// the new reply, even after onActivityResult hid it.
		loadBaoxianDetail();
	}

}
