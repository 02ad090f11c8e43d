/*
 * Shows one international order, identified by the "orderId" intent extra. The order is fetched
 * with a JSON POST, and the parsed response then fills a three-page ViewPager, one fragment per
 * page. Which action buttons appear depends on the response's available-operation value. The tab
 * labels and the page-change listener keep the highlighted tab in step with the visible page.
 * Cancelling goes through a confirmation dialog and a NetUtil request, and onEventMainThread
 * handles the CancelOrderResponse by reloading the order. Back navigation sets a result, then
 * either finishes or opens the location-select screen if the order was just created.
 */
package com.solvarex.tdx.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.solvarex.tdx.finals.Urls;
import com.nineoldandroids.view.ViewHelper;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.TdxApp;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.createorder.CreateOrderCommonResponse;
import com.solvarex.tdx.entity.guojiorderdetail.AppOrderDetailQueryRequest;
import com.solvarex.tdx.entity.guojiorderdetail.AppOrderDetailQueryResponse;
import com.solvarex.tdx.entity.guonei.CancelOrderRequest;
import com.solvarex.tdx.entity.guonei.CancelOrderResponse;
import com.solvarex.tdx.entity.guonei.OrderCancelStatusEnum;
import com.solvarex.tdx.net.RequestCallBackWithLoading;
import com.solvarex.tdx.util.CommonUtils;
import com.solvarex.tdx.util.LogUtils;
import com.solvarex.tdx.util.NetUtil;
import com.solvarex.tdx.util.ToastUtils;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityGuojiOrderDetail extends BaseActivity {
    /**
     * Page indexes used by getFragmentInstance; they match the left, centre and right tab labels
     * and the positions passed to setCurrentItem.
     */
    private static final int FRAGMENT_ORDER = 0;
    private static final int FRAGMENT_PRICE = 1;
    private static final int FRAGMENT_GUANLIAN = 2;
    
    /**
     * Page count returned by OrderAdapter.getCount and used as the stride in getItemId.
     */
    private static final int NUM_ITEMS = 3;
    
    /**
     * Read from the "afterCreate" extra (default false); when true, goBack opens the
     * location-select screen instead of finishing.
     */
    private boolean afterCreate = false;
    /**
     * Read from the "afterPay" extra; when true, the pay and pay-cancel buttons stay hidden even
     * if paying is allowed.
     */
    private boolean afterPay = false;

    TextView mDetailOrder;
    TextView mDetailPrice;
    TextView mDetailGuanlian;
    
    private TextView mOrderId;
    private ImageView mBack;
    private Button cancel;

    private RelativeLayout mOperateRl;
    private LinearLayout mOperateTicketLayout;
    private LinearLayout mOperatePayLayout;
    private Button mPayTicker;

    private Button mPayCancel;
    private Button mChangeTicket;
    private Button mReturnTicket;
    private Button mCancelTicket;

    OrderAdapter mAdapter;
    ViewPager mPager;
    
    FragmentActivity mActivity = this;
    
    /**
     * Stays null until a load succeeds; the fragments, checkTicketOperate and goBack all read it.
     */
    AppOrderDetailQueryResponse mOrderResponse;

    /**
     * Counts successful loads so getItemId can give the pages new ids after each reload.
     */
    private long mLoadCount = 0;

    String orderId;

    /**
     * Sends the hardware back key through goBack so the result data is set, just as the on-screen
     * back icon does.
     */
    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);

        mAdapter = new OrderAdapter(mActivity.getSupportFragmentManager());
        mPager = (ViewPager)findViewById(R.id.pager);
        mBack = (ImageView) findViewById(R.id.back);
        mBack.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        // The flags default to false when absent; orderId may be null, and it is then sent as-is
        // in the detail and cancel requests.
        afterCreate = getIntent().getBooleanExtra("afterCreate", false);
        afterPay = getIntent().getBooleanExtra("afterPay", false);
        orderId = getIntent().getStringExtra("orderId");
        mOrderId = (TextView)findViewById(R.id.order_id);
        // Shows the order number from the intent straight away, before the detail request returns.
        mOrderId.setText("订单号"+orderId);
        mDetailOrder = (TextView)findViewById(R.id.detail_order);
        mDetailPrice = (TextView)findViewById(R.id.detail_price);
        mDetailGuanlian = (TextView)findViewById(R.id.detail_guanlian);
        cancel = (Button) findViewById(R.id.cancelBtn);

        // Each tab click resets all three tabs, highlights this one, jumps to its page without
        // animation and restores full opacity. Until the first load sets the adapter, the pager
        // has no pages to show.
        mDetailOrder.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                resetTabBar();
                mDetailOrder.setBackgroundResource(R.drawable.corners_left_radius_select_bg);
                mDetailOrder.setTextColor(getResources().getColor(R.color.bg_color));
                mPager.setCurrentItem(0, false);
                ViewHelper.setAlpha(mPager, 1.0f);
            }
        });
        
        mDetailPrice.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                resetTabBar();
                mDetailPrice.setBackgroundResource(R.drawable.corners_center_select_bg);
                mDetailPrice.setTextColor(getResources().getColor(R.color.bg_color));
                mPager.setCurrentItem(1, false);
                ViewHelper.setAlpha(mPager, 1.0f);
            }
        });

        mDetailGuanlian.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                resetTabBar();
                mDetailGuanlian.setBackgroundResource(R.drawable.corners_right_radius_select_bg);
                mDetailGuanlian.setTextColor(getResources().getColor(R.color.bg_color));
                mPager.setCurrentItem(2, false);
                ViewHelper.setAlpha(mPager, 1.0f);
            }
        });
        // Runs last because the success callback uses mPager, mAdapter and the tab views bound
        // above.
        loadGuojiOrderDetail();
    }
    
    /**
     * Load detail
     */
    private void loadGuojiOrderDetail() {
        // Builds the body by hand from two Gson-serialised objects, under the keys
        // "requestMetaInfo" and "AppOrderDetailQueryRequest".
        String RequestMetaInfo = gson.toJson(TdxApp.getInstance().getRequestMetaInfo());
        
        AppOrderDetailQueryRequest mAppOrderDetailQueryRequest = new AppOrderDetailQueryRequest(orderId,TdxApp.getInstance().getLoginUsername());
        String mAppOrderDetailQueryRequestString = gson.toJson(mAppOrderDetailQueryRequest);
        
        String requestString = "{\"requestMetaInfo\":" + RequestMetaInfo 
                + ",\"AppOrderDetailQueryRequest\":" + mAppOrderDetailQueryRequestString + "}";
        LogUtils.e("国际订单详情请求：", requestString);
        
        RequestParams params = new RequestParams();
        // If UTF-8 encoding fails, the error is only printed and the request is still sent,
        // without a body.
        try {
            StringEntity s = new StringEntity(requestString,"utf-8");
            params.setBodyEntity(s);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The HttpUtils constructor argument is a 60000 ms (60 s) connection timeout.
        HttpUtils httpUtils = new HttpUtils(60000);
        
        httpUtils.send(HttpRequest.HttpMethod.POST, Urls.INTERNATIONAL, params, new RequestCallBackWithLoading<String>(mActivity) {
            
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                super.onSuccess(responseInfo);
                LogUtils.e("国际订单详情返回：", responseInfo.result);
                
                JSONObject tmp;
                try {
                    tmp = new JSONObject(responseInfo.result);
                    // If the key "AppOrderDetailQueryResponse" is missing, get throws
                    // JSONException. The catch below only prints it, so the pager stays empty and
                    // mOrderResponse keeps its previous value.
                    String responseString = tmp.get("AppOrderDetailQueryResponse").toString();
                    mOrderResponse = gson.fromJson(responseString, AppOrderDetailQueryResponse.class);
                    if (mOrderResponse != null) {
                        // The adapter is attached only once a response exists, because every
                        // fragment is built from mOrderResponse. Counting the load first gives the
                        // new pages fresh ids.
                        mLoadCount++;
                        mPager.setAdapter(mAdapter);
                        // Each reload installs a new listener and returns to the first page.
                        mPager.setOnPageChangeListener(new OrderOnPageChangeListener());
                        mPager.setCurrentItem(0);
                        checkTicketOperate();
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    
    /**
     *检查可进行的操作
    */
    final void checkTicketOperate() {
        // Reads getAvailOperate three times. The endorse, refund and pay checks use contains,
        // while the cancel check needs the whole value to equal "canCancelOrder". This method must
        // run only after mOrderResponse is set.
        mOperateRl = (RelativeLayout) findViewById(R.id.operate_rl);
        mOperateTicketLayout = (LinearLayout) findViewById(R.id.operate_ticket_layout);
        mOperatePayLayout = (LinearLayout) findViewById(R.id.pay_ticket_layout);
        // Endorse or refund rights show the ticket row, with change, return and invalidate
        // buttons. Each button passes the full response under "orderResponse".
        if (mOrderResponse.getAvailOperate().contains("canEndorse") || mOrderResponse.getAvailOperate().contains("canRefund")) {
            mOperateRl.setVisibility(View.VISIBLE);
            mOperateTicketLayout.setVisibility(View.VISIBLE);
            mChangeTicket = (Button)findViewById(R.id.change_ticket);
            mChangeTicket.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("orderResponse", mOrderResponse);
                    Intent i = new Intent(mActivity, ActivityGuojiChangeTicket.class);
                    i.putExtras(mBundle);
                    // Opens the change screen and expects a result under request code 104.
                    startActivityForResult(i, 104);
                }
            });
            mReturnTicket = (Button)findViewById(R.id.return_ticket);
            mReturnTicket.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("orderResponse", mOrderResponse);
                    CommonUtils.openActivity(mActivity, ActivityGuojiReturnTicket.class, mBundle);
                    
                }
            });
            mCancelTicket = (Button)findViewById(R.id.cancel_ticket);
            mCancelTicket.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("orderResponse", mOrderResponse);
                    CommonUtils.openActivity(mActivity, ActivityGuojiInvalidTicket.class, mBundle);
                }
            });
        }
        
        // Called again after each reload, so the listener is reassigned, but the button is only
        // shown here; hiding it is left to onEventMainThread.
        if (mOrderResponse.getAvailOperate().equals("canCancelOrder")) {
            showView(cancel);
            cancel.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    showCancelDialog();
                }
            });
        }
        
        // mOperateRl is shown here as well, so the pay row can appear even when the ticket row
        // above is hidden.
        if (mOrderResponse.getAvailOperate().contains("canPayOrder") && !afterPay) {
                mOperateRl.setVisibility(View.VISIBLE);
                mOperatePayLayout.setVisibility(View.VISIBLE);
                mPayTicker = (Button)findViewById(R.id.pay_ticket_btn);
                mPayTicker.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Builds the object the pay screen expects. orderId comes from the intent,
                        // the external id from the basic info's orderId, and the settle price from
                        // its customerPayAmount.
                        CreateOrderCommonResponse mOrderCommonResponse = new CreateOrderCommonResponse();
                        mOrderCommonResponse.setOrderId(orderId);
                        mOrderCommonResponse.setExternalOrderId(mOrderResponse.getOrderBasicInfo().getOrderId());
                        mOrderCommonResponse.setOrderSettlePrice(mOrderResponse.getOrderBasicInfo().getCustomerPayAmount());
                        
                        Intent intent = new Intent(mActivity,
                                ActivityGuojiOrderPay.class);
                        
                        Bundle mBundle = new Bundle();
                        mBundle.putSerializable("createOrderCommonResponse", mOrderCommonResponse);
                        intent.putExtras(mBundle);
                        // The pay screen is expected to return a result under request code 108.
                        startActivityForResult(intent, 108);
                    }
                });
                mPayCancel = (Button)findViewById(R.id.pay_cancel_btn);
                mPayCancel.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCancelDialog();
                    }
                });
        }
    }
    
    /**
     * Keeps the tab highlight in step with swipes and holds the pager at full opacity while
     * scrolling.
     */
    public class OrderOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
            ViewHelper.setAlpha(mPager, 1.0f);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            ViewHelper.setAlpha(mPager, 1.0f);
        }

        @Override
        public void onPageSelected(int arg0) {
            switch (arg0) {
            case 0:
                resetTabBar();
                mDetailOrder.setBackgroundResource(R.drawable.corners_left_radius_select_bg);
                mDetailOrder.setTextColor(getResources().getColor(R.color.bg_color));
                break;
            case 1:
                resetTabBar();
                mDetailPrice.setBackgroundResource(R.drawable.corners_center_select_bg);
                mDetailPrice.setTextColor(getResources().getColor(R.color.bg_color));
                break;
            case 2:
                resetTabBar();
                mDetailGuanlian.setBackgroundResource(R.drawable.corners_right_radius_select_bg);
                mDetailGuanlian.setTextColor(getResources().getColor(R.color.bg_color));
                break;
            default:
                break;
            }
        }
    }
    
    /**
     * Puts every tab back to its unselected background and white text; callers then highlight the
     * chosen one.
     */
    final void resetTabBar() {
        mDetailOrder.setBackgroundResource(R.drawable.corners_left_radius_bg);
        mDetailPrice.setBackgroundResource(R.drawable.corners_center_bg);
        mDetailGuanlian.setBackgroundResource(R.drawable.corners_right_radius_bg);
        
        mDetailOrder.setTextColor(getResources().getColor(R.color.white));
        mDetailPrice.setTextColor(getResources().getColor(R.color.white));
        mDetailGuanlian.setTextColor(getResources().getColor(R.color.white));
    }
    
    /**
     * Builds each page from the current response through getFragmentInstance.
     */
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

        /**
         * FragmentPagerAdapter looks up existing fragments by this id, so shifting it by the load
         * count forces fresh fragments after a reload. For example, the first load gives ids 3, 4
         * and 5, and the second gives 6, 7 and 8.
         */
        @Override
        public long getItemId(int position) {
            return mLoadCount * NUM_ITEMS + position;
        }
    }
    
    /**
     * Returns null for any position outside 0 to 2. With getCount fixed at NUM_ITEMS, the adapter
     * never asks for those positions.
     */
    private Fragment getFragmentInstance(int position) {
        
        Fragment fragment = null;
        switch (position) {
        case FRAGMENT_ORDER:
            fragment = showOrderDetail();
            break;
        case FRAGMENT_PRICE:
            fragment = showPriceDetail();
            break;
        case FRAGMENT_GUANLIAN:
            fragment = showGuanlianDetail();
            break;
        default:
            break;
        }
        return fragment;
    }
    
    /**
     * Each page fragment gets the same response object under the key "orderResponse".
     */
    private Fragment showOrderDetail() {
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("orderResponse", mOrderResponse);
        return FragmentGuojiOrderDetail.newInstance(mBundle);
    }
    
    private Fragment showPriceDetail() {
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("orderResponse", mOrderResponse);
        return FragmentGuojiPriceDetail.newInstance(mBundle);
    }
    
    private Fragment showGuanlianDetail() {
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("orderResponse", mOrderResponse);
        return FragmentGuojiGuanlianDetail.newInstance(mBundle);
    }
    

    /**
     * Sets a result only if the detail has loaded. setResult is called twice, and the second call
     * replaces the first. Both intents carry the same bundle, so the caller receives "orderId" and
     * "isAttention" either way.
     */
    final void goBack() {
        if (mOrderResponse != null) {
            Intent i = new Intent(mActivity, ActivityGuojiOrderList.class);
            Bundle mBundle = new Bundle();
            mBundle.putString("orderId", orderId);
            mBundle.putBoolean("isAttention", mOrderResponse.isAttentionStatus());
            i.putExtras(mBundle);
            setResult(RESULT_OK, i);
            
            Intent secondIntent = new Intent(mActivity, FragmentHome.class);
            secondIntent.putExtras(mBundle);
            setResult(RESULT_OK, secondIntent);
        }
        // For an order just created, this screen is left open and the location-select screen is
        // opened with "GuojiDetailCallback" set to true.
        if (!afterCreate) {
            finish();
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("GuojiDetailCallback", true);
            CommonUtils.openActivity(mActivity, ActivityLocationSelect.class, bundle);
        }
    }
        
    /**
     * Sends the cancel request through NetUtil with the response key "CancelOrderResponse" and
     * that class; the reply is acted on in onEventMainThread.
     */
    final void cancelPay() {
        String RequestMetaInfo = gson.toJson(TdxApp.getInstance().getRequestMetaInfo());
        
        // The constructor gets orderId, two empty strings and false.
        CancelOrderRequest mCancelRequest = new CancelOrderRequest(orderId, "", "", false);
        String String = gson.toJson(mCancelRequest);
        
        String requestString = "{\"requestMetaInfo\":" + RequestMetaInfo + ",\"CancelOrderRequest\":" + String + "}";
        LogUtils.e("取消按钮===：",requestString);
        
        NetUtil.infoFromInternet(requestString, HttpRequest.HttpMethod.POST,
                Urls.INTERNATIONAL, mActivity, "CancelOrderResponse", CancelOrderResponse.class);
    }
    
    /**
     * The confirm button sends the cancel request, and the other button just closes the dialog, so
     * nothing is sent.
     */
    final void showCancelDialog() {
        new AlertDialog.Builder(mActivity).setTitle("确认取消当前订单").setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        cancelPay();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        }).create().show();
    }
    
    /**
     * A null response is ignored. Any status other than SUCCESS shows the failure toast and
     * changes nothing on screen.
     */
    public void onEventMainThread(CancelOrderResponse mCancelResponse) {
        super.onEventMainThread(mCancelResponse);
        if (mCancelResponse != null) {
            if (mCancelResponse.getOrderCancelStatus() == OrderCancelStatusEnum.SUCCESS) {
                ToastUtils.show(mActivity, getString(R.string.cacel_sucess));
                // Hides the cancel button and both operation rows, then reloads. The reload is
                // asynchronous, so hiding them after the call still happens first. When the new
                // response arrives, checkTicketOperate shows the rows again if they are still
                // allowed.
                goneView(cancel);
                loadGuojiOrderDetail();
                goneView(mOperatePayLayout);
                goneView(mOperateTicketLayout);
            } else {
                ToastUtils.show(mActivity, getString(R.string.cacel_failed));
            }
        }
    }
}
