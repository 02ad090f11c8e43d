package com.solvarex.tdx.ui.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nineoldandroids.view.ViewHelper;
import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.TdxApp;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.hotelsearch.CommomRequest;
import com.solvarex.tdx.entity.hotelsearch.OrderDetailResponse;
import com.solvarex.tdx.finals.Urls;
import com.solvarex.tdx.net.RequestCallBackWithLoading;
import com.solvarex.tdx.util.LogUtils;
import com.solvarex.tdx.util.ToastUtils;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;

/**
 * 酒店订单详情：订单详情、关联订单两页
 */
public class ActivityHotelOrderDetail extends BaseActivity {
    private static final int FRAGMENT_DETAIL = 0;
    private static final int FRAGMENT_RELATED = 1;

    private static final int NUM_ITEMS = 2;

    TextView mDetailOrder;
    TextView mDetailRelated;

    private TextView mOrderId;
    private ImageView mBack;

    OrderAdapter mAdapter;
    ViewPager mPager;

    FragmentActivity mActivity = this;

    OrderDetailResponse mOrderDetailResponse;

    String orderId;

    @Override
    public void onBackPressed() {
        // Hardware back also goes through goBack, so the result is set the same way as with the
        // back icon.
        goBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_order_detail);

        // Created here but attached to the pager only after the detail loads.
        mAdapter = new OrderAdapter(mActivity.getSupportFragmentManager());
        mPager = (ViewPager) findViewById(R.id.pager);
        mBack = (ImageView) findViewById(R.id.back);
        mBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        orderId = getIntent().getStringExtra("orderId");
        mOrderId = (TextView) findViewById(R.id.order_id);
        mOrderId.setText("订单号" + orderId);
        mDetailOrder = (TextView) findViewById(R.id.detail_order);
        mDetailRelated = (TextView) findViewById(R.id.detail_related);

        mDetailOrder.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                resetTabBar();
                mDetailOrder.setBackgroundResource(R.drawable.corners_left_radius_select_bg);
                mDetailOrder.setTextColor(getResources().getColor(R.color.bg_color));
                // false switches pages without the sliding animation.
                mPager.setCurrentItem(FRAGMENT_DETAIL, false);
                ViewHelper.setAlpha(mPager, 1.0f);
            }
        });

        mDetailRelated.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                resetTabBar();
                mDetailRelated.setBackgroundResource(R.drawable.corners_right_radius_select_bg);
                mDetailRelated.setTextColor(getResources().getColor(R.color.bg_color));
                mPager.setCurrentItem(FRAGMENT_RELATED, false);
                ViewHelper.setAlpha(mPager, 1.0f);
            }
        });
        loadHotelOrderDetail();
    }

    /**
     * 加载订单详情
     */
    private void loadHotelOrderDetail() {
        String method = "orderDetail";
        String timestamp = Long.toString(System.currentTimeMillis() / 1000);
        CommomRequest request = new CommomRequest(Urls.hotelPlatformKey, Urls.hotelCustomerKey, method, timestamp,
                TdxApp.getInstance().getHotelSignature(method, timestamp));
        // 公共参数 + 订单号
        JsonObject json = gson.toJsonTree(request).getAsJsonObject();
        json.addProperty("orderId", orderId);
        String requestString = gson.toJson(json);
        LogUtils.e("酒店订单详情请求：", requestString);

        RequestParams params = new RequestParams();
        try {
            StringEntity s = new StringEntity(requestString, "utf-8");
            params.setBodyEntity(s);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpUtils httpUtils = new HttpUtils(60000);

        httpUtils.send(HttpRequest.HttpMethod.POST, Urls.HOTEL, params, new RequestCallBackWithLoading<String>(mActivity) {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                super.onSuccess(responseInfo);
                LogUtils.e("酒店订单详情返回：", responseInfo.result);
                OrderDetailResponse response = gson.fromJson(responseInfo.result, OrderDetailResponse.class);
                // An empty body parses to null; the pager then stays without an adapter.
                if (response == null) {
                    return;
                }
                // A non-null errorId means failure even when a body was returned.
                if (response.getErrorId() != null) {
                    // 接口返回错误
                    ToastUtils.show(mActivity, response.getErrorText());
                    return;
                }
                if (response.getOrderDetail() != null) {
                    mOrderDetailResponse = response;
                    // The adapter is attached only now, so fragments are built with the loaded
                    // response and never before it arrives.
                    mPager.setAdapter(mAdapter);
                    mPager.setOnPageChangeListener(new OrderOnPageChangeListener());
                    mPager.setCurrentItem(FRAGMENT_DETAIL);
                    resetTabBar();
                    mDetailOrder.setBackgroundResource(R.drawable.corners_left_radius_select_bg);
                    mDetailOrder.setTextColor(getResources().getColor(R.color.bg_color));
                }
            }
        });
    }

    public class OrderOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
            // Alpha is forced back to 1 on every scroll event and state change.
            ViewHelper.setAlpha(mPager, 1.0f);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            ViewHelper.setAlpha(mPager, 1.0f);
        }

        @Override
        public void onPageSelected(int arg0) {
            switch (arg0) {
            case FRAGMENT_DETAIL:
                resetTabBar();
                mDetailOrder.setBackgroundResource(R.drawable.corners_left_radius_select_bg);
                mDetailOrder.setTextColor(getResources().getColor(R.color.bg_color));
                break;
            case FRAGMENT_RELATED:
                resetTabBar();
                mDetailRelated.setBackgroundResource(R.drawable.corners_right_radius_select_bg);
                mDetailRelated.setTextColor(getResources().getColor(R.color.bg_color));
                break;
            default:
                break;
            }
        }
    }

    final void resetTabBar() {
        mDetailOrder.setBackgroundResource(R.drawable.corners_left_radius_bg);
        mDetailRelated.setBackgroundResource(R.drawable.corners_right_radius_bg);

        mDetailOrder.setTextColor(getResources().getColor(R.color.white));
        mDetailRelated.setTextColor(getResources().getColor(R.color.white));
    }

    public class OrderAdapter extends FragmentPagerAdapter {

        public OrderAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return NUM_ITEMS;
        }

        @Override
        public Fragment getItem(int position) {
            return getFragmentInstance(position);
        }
    }

    /**
     * Each fragment gets the response as it is at creation time. Positions other than 0 and 1
     * return null; getCount keeps the pager to those two.
     */
    private Fragment getFragmentInstance(int position) {
        Fragment fragment = null;
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("mOrderDetailResponse", mOrderDetailResponse);
        switch (position) {
        case FRAGMENT_DETAIL:
            // 订单详情（含预订日志入口）
            fragment = FragmentHotelDetail.newInstance(mBundle);
            break;
        case FRAGMENT_RELATED:
            fragment = FragmentHotelRelated.newInstance(mBundle);
            break;
        default:
            break;
        }
        return fragment;
    }

    final void goBack() {
        // RESULT_OK and the order id are sent only after a successful load. Otherwise the screen
        // finishes without setting a result.
        if (mOrderDetailResponse != null) {
            // 回传订单号，消息列表据此标为已读
            Intent i = new Intent();
            Bundle mBundle = new Bundle();
            mBundle.putString("orderId", orderId);
            i.putExtras(mBundle);
            setResult(RESULT_OK, i);
        }
        finish();
    }
}
