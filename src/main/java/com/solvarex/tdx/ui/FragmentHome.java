package com.solvarex.tdx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solvarex.tdx.TdxApp;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.GetWaitProcessNumRequest;
import com.solvarex.tdx.entity.GetWaitProcessNumResponse;
import com.solvarex.tdx.entity.home.AdShowRequest;
import com.solvarex.tdx.entity.home.AdShowResponse;
import com.solvarex.tdx.entity.home.Advertisement;
import com.solvarex.tdx.entity.home.CommomRequest;
import com.solvarex.tdx.entity.hothotel.HotHotelGroup;
import com.solvarex.tdx.entity.hothotel.HotHotelResponse;
import com.solvarex.tdx.entity.message.AppHasUnreadMessageRequest;
import com.solvarex.tdx.entity.message.AppHasUnreadMessageResponse;
import com.solvarex.tdx.finals.Urls;
import com.solvarex.tdx.net.RequestCallBackWithLoading;
import com.solvarex.tdx.ui.home.HomeDetailActivity;
import com.solvarex.tdx.ui.home.TabFragment;
import com.solvarex.tdx.util.CommonUtils;
import com.solvarex.tdx.util.LogUtils;
import com.solvarex.tdx.util.StringUtils;
import com.solvarex.tdx.util.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页：广告、待处理订单数、未读消息提示、热门酒店
 */
public class FragmentHome extends BaseContainerFragment {

    /**
     * 首页广告位
     */
    public static final String AD_LOCATION = "APP_HOME";

    /**
     * 酒店平台请求用(AdShowRequest 的 adLocations 未标注 @Expose)
     */
    private Gson hotelGson = new Gson();

    // 广告
    private ViewPager mAdPager;
    private List<Advertisement> mAds = new ArrayList<Advertisement>();
    private AdPagerAdapter mAdAdapter;

    // 未读消息提示
    private TextView mTvUnread;

    // 待处理订单数
    private TextView mTvGuoneiCount;
    private TextView mTvGuojiCount;
    private TextView mTvBaoxianCount;

    // 热门酒店城市标签
    private LinearLayout mHotTabs;
    private List<HotHotelGroup> mHotGroups = new ArrayList<HotHotelGroup>();
    private TabFragment mTabFragment;

    public static FragmentHome newInstance(Bundle args) {
        FragmentHome fragment = new FragmentHome();
        fragment.setArguments(args);
        return fragment;
    }

    public FragmentHome() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_home, container, false);

        mAdPager = (ViewPager) view.findViewById(R.id.vp_home_ad);
        mAdAdapter = new AdPagerAdapter();
        mAdPager.setAdapter(mAdAdapter);

        mTvUnread = (TextView) view.findViewById(R.id.tv_home_unread);
        mTvUnread.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isLogin()) {
                    CommonUtils.intentToLogin(mActivity);
                } else {
                    CommonUtils.openActivity(mActivity, ActivityMessageList.class);
                }
            }
        });

        mTvGuoneiCount = (TextView) view.findViewById(R.id.tv_guonei_count);
        mTvGuojiCount = (TextView) view.findViewById(R.id.tv_guoji_count);
        mTvBaoxianCount = (TextView) view.findViewById(R.id.tv_baoxian_count);

        mHotTabs = (LinearLayout) view.findViewById(R.id.ll_hot_hotel_tabs);

        loadAds();
        loadHotHotels();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // While the fragment is hidden, the refresh is skipped on resume.
        if (!isHidden()) {
            updateUserInfo();
        }
    }

    /**
     * 登录状态变化后刷新：酒店价格、待处理订单数、未读消息
     */
    public void updateUserInfo() {
        // Prices are reset only once TabFragment has a view.
        if (mTabFragment != null && mTabFragment.getView() != null) {
            mTabFragment.resetHotelPrice();
        }
        if (CommonUtils.isLogin()) {
            loadWaitProcessNum();
            loadUnreadMessage();
        } else {
            // When logged out, the counts and the unread badge are hidden without any request.
            mTvGuoneiCount.setVisibility(View.GONE);
            mTvGuojiCount.setVisibility(View.GONE);
            mTvBaoxianCount.setVisibility(View.GONE);
            mTvUnread.setVisibility(View.GONE);
        }
    }

    /**
     * 酒店平台请求：POST 请求对象的JSON，返回根对象
     */
    private void sendHotelRequest(CommomRequest request, RequestCallBack<String> callBack) {
        // Hotel platform requests are the bare request object, with no requestMetaInfo wrapper,
        // posted to Urls.HOTEL.
        String jsondata = hotelGson.toJson(request);
        LogUtils.e("首页酒店平台请求：", jsondata);
        RequestParams params = new RequestParams();
        try {
            params.setBodyEntity(new StringEntity(jsondata, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpUtils httpUtils = new HttpUtils(60000);
        httpUtils.send(HttpRequest.HttpMethod.POST, Urls.HOTEL, params, callBack);
    }

    /**
     * 报文请求：{"requestMetaInfo":…,"XRequest":{…}}
     */
    private void sendBasicRequest(String name, Object request, RequestCallBack<String> callBack) {
        String requestMetaInfo = gson.toJson(TdxApp.getInstance().getRequestMetaInfo());
        // name becomes the JSON key. With "GetWaitProcessNumRequest" the body is
        // {"requestMetaInfo":…,"GetWaitProcessNumRequest":{…}}, and the reply carries the matching
        // …Response key.
        String jsonRequest = "{\"requestMetaInfo\":" + requestMetaInfo + ",\"" + name + "\":" + gson.toJson(request) + "}";
        LogUtils.e("request: ", jsonRequest);
        RequestParams params = new RequestParams();
        try {
            params.setBodyEntity(new StringEntity(jsonRequest, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpUtils httpUtils = new HttpUtils(60000);
        httpUtils.send(HttpRequest.HttpMethod.POST, Urls.BASIC, params, callBack);
    }

    /**
     * 取报文中的响应对象，resultCode 不为 0 时提示原因并返回 null
     */
    private String getResponseString(String result, String name) throws JSONException {
        // A reply lacking responseMetaInfo or name throws JSONException. A resultCode other than
        // "0" shows reason and returns null, which callers treat as a stop.
        JSONObject jsonObject = new JSONObject(result);
        JSONObject meta = jsonObject.getJSONObject("responseMetaInfo");
        if (!StringUtils.isEquals(meta.optString("resultCode"), "0")) {
            ToastUtils.show(mActivity, meta.optString("reason"));
            return null;
        }
        return jsonObject.get(name).toString();
    }

    /**
     * 首页广告
     */
    final void loadAds() {
        String method = "adShow";
        // This is seconds, not milliseconds: 12345678 ms gives "12345". The same method and
        // timestamp go into both the signature and the request, so they must stay in step.
        String timestamp = Long.toString(System.currentTimeMillis() / 1000);
        List<String> adLocations = new ArrayList<String>();
        adLocations.add(AD_LOCATION);
        AdShowRequest request = new AdShowRequest(Urls.hotelPlatformKey, Urls.hotelCustomerKey, method,
                timestamp, TdxApp.getInstance().getHotelSignature(method, timestamp), adLocations);
        sendHotelRequest(request, new RequestCallBackWithLoading<String>(mActivity) {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                super.onSuccess(responseInfo);
                LogUtils.e("首页广告返回：", responseInfo.result);
                AdShowResponse response = hotelGson.fromJson(responseInfo.result, AdShowResponse.class);
                if (response == null) {
                    return;
                }
                // A non-null errorId means the platform refused the request, and the current ads
                // stay as they are.
                if (response.getErrorId() != null) {
                    ToastUtils.show(mActivity, response.getErrorText());
                    return;
                }
                // Only APP_HOME ads that are valid and not suspended remain, in ascending index
                // order. With no groups the pager ends up empty.
                mAds.clear();
                if (response.getAdGroups() != null && response.getAdGroups().get(AD_LOCATION) != null) {
                    for (Advertisement ad : response.getAdGroups().get(AD_LOCATION)) {
                        // 只显示有效且未暂停的广告
                        if (ad.isValid() && !ad.isSuspend()) {
                            mAds.add(ad);
                        }
                    }
                    Collections.sort(mAds, new Comparator<Advertisement>() {
                        @Override
                        public int compare(Advertisement lhs, Advertisement rhs) {
                            return lhs.getIndex() - rhs.getIndex();
                        }
                    });
                }
                mAdAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 热门酒店
     */
    final void loadHotHotels() {
        String method = "hotHotel";
        String timestamp = Long.toString(System.currentTimeMillis() / 1000);
        CommomRequest request = new CommomRequest(Urls.hotelPlatformKey, Urls.hotelCustomerKey, method,
                timestamp, TdxApp.getInstance().getHotelSignature(method, timestamp));
        sendHotelRequest(request, new RequestCallBackWithLoading<String>(mActivity) {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                super.onSuccess(responseInfo);
                LogUtils.e("热门酒店返回：", responseInfo.result);
                HotHotelResponse response = hotelGson.fromJson(responseInfo.result, HotHotelResponse.class);
                // The isAdded check keeps the view work below from running once the fragment has
                // left its activity.
                if (response == null || !isAdded()) {
                    return;
                }
                if (response.getErrorId() != null) {
                    ToastUtils.show(mActivity, response.getErrorText());
                    return;
                }
                // Groups and tabs are rebuilt from scratch, so repeated loads don't duplicate
                // tabs.
                mHotGroups.clear();
                mHotTabs.removeAllViews();
                if (response.getHotHotelGroup() != null) {
                    mHotGroups.addAll(response.getHotHotelGroup());
                }
                // This converts 10 dp to pixels for the current screen density.
                int padding = CommonUtils.dip2px(mActivity, 10);
                for (int i = 0; i < mHotGroups.size(); i++) {
                    // Each tab keeps its own position for its click handler.
                    final int index = i;
                    TextView tab = new TextView(mActivity);
                    tab.setText(mHotGroups.get(i).getCityName());
                    tab.setPadding(padding, padding, padding, padding);
                    tab.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showHotHotels(index);
                        }
                    });
                    mHotTabs.addView(tab);
                }
                // The first city is shown by default. With no groups nothing is shown.
                if (mHotGroups.size() > 0) {
                    showHotHotels(0);
                }
            }
        });
    }

    /**
     * 显示某城市的热门酒店
     */
    final void showHotHotels(int index) {
        // Only the tab at index is marked selected. index must fall within mHotGroups.
        for (int i = 0; i < mHotTabs.getChildCount(); i++) {
            mHotTabs.getChildAt(i).setSelected(i == index);
        }
        HotHotelGroup group = mHotGroups.get(index);
        // A new TabFragment is made on each tap, with the group passed as JSON. mTabFragment keeps
        // the latest one so updateUserInfo can reset its prices.
        mTabFragment = TabFragment.newInstance(group.getCityName(), gson.toJson(group));
        replaceFragment(mTabFragment, false);
    }

    /**
     * 待处理订单数
     */
    final void loadWaitProcessNum() {
        // This is a plain callback, so there is no loading indicator and failures are only logged.
        sendBasicRequest("GetWaitProcessNumRequest", new GetWaitProcessNumRequest(""), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.e("待处理订单数：", responseInfo.result);
                try {
                    String responseStr = getResponseString(responseInfo.result, "GetWaitProcessNumResponse");
                    if (responseStr == null) {
                        return;
                    }
                    GetWaitProcessNumResponse response = gson.fromJson(responseStr, GetWaitProcessNumResponse.class);
                    setCount(mTvGuoneiCount, "国内机票", response.getDomesticOrderCount());
                    setCount(mTvGuojiCount, "国际机票", response.getInternationalOrderCount());
                    setCount(mTvBaoxianCount, "保险", response.getInsureOrderCount());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                LogUtils.e("待处理订单数：", msg);
            }
        });
    }

    private void setCount(TextView tv, String name, int count) {
        // Zero or negative counts hide the line. A count of 3 shows "保险待处理订单：3".
        if (count > 0) {
            tv.setText(name + "待处理订单：" + count);
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
        }
    }

    /**
     * 是否有未读消息
     */
    final void loadUnreadMessage() {
        AppHasUnreadMessageRequest request = new AppHasUnreadMessageRequest(TdxApp.getInstance().getLoginUsername());
        // This is a plain callback as well, so the badge is left untouched when the request fails.
        sendBasicRequest("AppHasUnreadMessageRequest", request, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.e("未读消息：", responseInfo.result);
                try {
                    String responseStr = getResponseString(responseInfo.result, "AppHasUnreadMessageResponse");
                    if (responseStr == null) {
                        return;
                    }
                    AppHasUnreadMessageResponse response = gson.fromJson(responseStr, AppHasUnreadMessageResponse.class);
                    // Badge visibility follows the flag on every successful reply.
                    mTvUnread.setVisibility(response.isHasUnreadMessage() ? View.VISIBLE : View.GONE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                LogUtils.e("未读消息：", msg);
            }
        });
    }

    /**
     * 广告图片，点击打开广告详情页
     */
    class AdPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mAds.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager rebuild every page on notifyDataSetChanged, so a new
            // ad list replaces the old pages.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final Advertisement ad = mAds.get(position);
            ImageView imageView = new ImageView(mActivity);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // An ad with no image gives a blank page that ignores taps.
            if (ad.getImage() != null) {
                ImageLoader.getInstance().displayImage(ad.getImage().getUrl(), imageView);
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ad.getImage() == null || StringUtils.isEmpty(ad.getImage().getPath())) {
                        return;
                    }
                    Intent intent = new Intent(mActivity, HomeDetailActivity.class);
                    intent.putExtra("title", ad.getTitle());
                    intent.putExtra("path", ad.getImage().getPath());
                    startActivity(intent);
                }
            });
            // The ImageView itself is the page key, which matches isViewFromObject.
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
