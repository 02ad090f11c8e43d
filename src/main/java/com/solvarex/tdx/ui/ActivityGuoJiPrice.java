/*
 * Shows the price quotes for one selected international flight and lets the user pick one to
 * continue to order creation. onCreate reads the route, segment data and caller name from the
 * Intent, draws the outbound (and, for round trips, return) itinerary cards, then posts a price
 * request. The background callback parses the response and posts it on EventBus, and
 * onEventMainThread fills responseList and builds one quote row per entry. Tapping a row toggles
 * selectPriceIndex, which performOrder reads to pass the chosen quote, route and segment data to
 * the next screen. The noMessage view doubles as the empty/error state and a retry button.
 */
package com.solvarex.tdx.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.solvarex.tdx.finals.Urls;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.international.InterFlightGetPriceRequest;
import com.solvarex.tdx.entity.international.InterFlightGetPriceResponse;
import com.solvarex.tdx.entity.international.InterFlightSegmentResult;
import com.solvarex.tdx.entity.international.InterPriceInfo;
import com.solvarex.tdx.net.RequestCallBackWithLoading;
import com.solvarex.tdx.util.AppUtil;
import com.solvarex.tdx.util.CommonUtils;
import com.solvarex.tdx.util.LogUtils;
import com.solvarex.tdx.util.StransitPopViewUtil;
import com.solvarex.tdx.util.ToastUtils;
import com.solvarex.tdx.widget.HeaderView;
import com.solvarex.tdx.widget.calenderlist.InterStransitView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityGuoJiPrice extends BaseActivity {

    private HeaderView headerView; //抬头
    private LinearLayout detailContent; //详细信息面板的父View
    /**
     * Container that receives one inflated row per quote; its child order matches responseList
     * order, which the row click handler relies on.
     */
    LinearLayout baojiaContent;
    private TextView order;
    StransitPopViewUtil popViewUtil;

    private String locationFromIntent; //航线城市信息，用于显示
    private String activity; //区分是单程还是往返
    private boolean isTravel;
    TextView noMessage;

    InterFlightSegmentResult segmentResult;
    /**
     * Index into responseList of the row whose selection marker is visible, or -1 when none is
     * selected; performNormal refuses to continue while it is -1.
     */
    int selectPriceIndex = -1;//选中的某个代理商
    /**
     * Replaced wholesale by each price response; rows and selectPriceIndex both index into it.
     */
    private List<InterPriceInfo> responseList = new ArrayList<>();

    /**
     * 获取数据
     */
    final void getDataFromNet() {
        // Raw JSON text from getMetaInfo, spliced verbatim into the body below, so it must already
        // be a valid JSON value.
        String request_metainfo = getMetaInfo();
        //报价接口的请求结构体init
        InterFlightGetPriceRequest priceRequest = new InterFlightGetPriceRequest(segmentResult.getFreightRuleQueryID());
        // Builds the envelope {"requestMetaInfo":<meta>,"AppFlightGetPriceRequest":<request as
        // JSON>} by string concatenation; the response side reads the matching
        // "AppFlightGetPriceResponse" key.
        String params = "{\"requestMetaInfo\":" + request_metainfo + ",\"AppFlightGetPriceRequest\":" + gson.toJson(priceRequest) + "}";
        LogUtils.i("报价请求==>>>", params);
        RequestParams rp = new RequestParams();
        // If UTF-8 encoding is rejected the exception is only printed, rp keeps no body, and the
        // POST is still sent.
        try {
            StringEntity entity = new StringEntity(params, "UTF-8");
            rp.setBodyEntity(entity);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // 90000 is passed to xUtils as the request timeout, in milliseconds, giving 90 seconds.
        HttpUtils hu = new HttpUtils(90000);
        hu.send(HttpRequest.HttpMethod.POST, Urls.INTERNATIONAL, rp, new RequestCallBackWithLoading<String>(ActivityGuoJiPrice.this, "正在加载，请稍后...") {
            // Stays null unless background parsing succeeds; onSuccess uses that to decide whether
            // to show the no-data view.
            InterFlightGetPriceResponse priceResponse = null;

            @Override
            public void onDoInBackground(ResponseInfo<String> responseInfo) {
                super.onDoInBackground(responseInfo);
                try {
                    // A missing "AppFlightGetPriceResponse" key makes org.json throw
                    // JSONException, which is caught below and leaves priceResponse null.
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    String result = jsonObject.get("AppFlightGetPriceResponse").toString();
                    priceResponse = gson.fromJson(result, InterFlightGetPriceResponse.class);
                    if (priceResponse != null) {
                        // Hands the parsed response to the main thread through EventBus, where
                        // onEventMainThread builds the quote rows.
                        EventBus.getDefault().post(priceResponse);
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                super.onFailure(error, msg);
                // A network or server failure leaves the list empty and shows noMessage, which the
                // user can tap to retry.
                showView(noMessage);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                super.onSuccess(responseInfo);
                // Covers a successful HTTP reply whose body could not be parsed into a response; a
                // parsed but empty response is handled in onEventMainThread instead.
                if (priceResponse == null) {
                    showView(noMessage);
                }
            }
        });
    }

    /**
     * 从Intent中拿数据
     */
    private void infoFromIntent() {
        locationFromIntent = getIntentInfo("location");
        // Every itinerary branch and the price request read this object, so it must be present in
        // the Intent.
        segmentResult = (InterFlightSegmentResult) getIntentSerializable("segmentResult");
        //从哪个Activity跳转过来的，用于判断去程报价还是返程报价
        activity = getIntentInfo("activity");
        popViewUtil = StransitPopViewUtil.getsInstance(this);
    }

    /**
     * 创建报价列表
     */
    private void initBaojiaLayout(final int count) {
        baojiaContent = (LinearLayout) findViewById(R.id.baojia_container);
        for (int i = 0; i < count; i++) {
            final int index = i;
            InterPriceInfo priceInfo = responseList.get(index);
            View baojia = View.inflate(this, R.layout.guoji_baojia, null);
            TextView price = (TextView) baojia.findViewById(R.id.price);
            TextView proxy = (TextView) baojia.findViewById(R.id.proxy);
            TextView reward = (TextView) baojia.findViewById(R.id.reward);
            TextView server = (TextView) baojia.findViewById(R.id.server);
            TextView tax = (TextView) baojia.findViewById(R.id.tax);
            TextView countPrice = (TextView) baojia.findViewById(R.id.countPrice);
            TextView ticketTime = (TextView) baojia.findViewById(R.id.ticketTime);
            TextView ticketType = (TextView) baojia.findViewById(R.id.ticketType);
            TextView refundTicket = (TextView) baojia.findViewById(R.id.refund_ticket);
            TextView remarkout = (TextView) baojia.findViewById(R.id.remarkout);
            ImageView tehui = (ImageView) baojia.findViewById(R.id.tehui);
            LinearLayout bodyLayout = (LinearLayout) baojia.findViewById(R.id.baojia_body);
            final LinearLayout selectLayout = (LinearLayout) baojia.findViewById(R.id.selecte);

            /**
             * 私有价格显示结算价，返点固定加0
             */
            if (segmentResult.isPrivatePrice()) {
                // The (int) casts truncate rather than round, e.g. a settlement of 1234.9 is shown
                // as 1234.
                price.setText("" + (int) priceInfo.getSettlement());
                reward.setText(priceInfo.getCustomerRewardRatio() + "%" + "+" + 0);
                tehui.setVisibility(View.VISIBLE);
            } else {
                //非私有价格显示票面价
                price.setText("" + (int) priceInfo.getTicketPrice());
                // Shows ratio plus fixed commission, e.g. ratio 2.5 and fixed amount 30.7 give
                // "2.5%+30".
                reward.setText(priceInfo.getCustomerRewardRatio() + "%" + "+" + (int) priceInfo.getPurchaserPreFixCommAmount());
                tehui.setVisibility(View.GONE);
            }

            proxy.setText(priceInfo.getPurchaserPreBaseCommRatio() + "%");
            server.setText("" + (priceInfo.getIssueTicketFee() + priceInfo.getExtraFee()));
            tax.setText("(" + "税费" + (int) priceInfo.getTax() + ")");
            remarkout.setText("政策备注：" + priceInfo.getRemarkOut());
            // The total shown is always the settlement amount, rounded by CommonUtils, in both the
            // private and public price cases.
            countPrice.setText("" + CommonUtils.round(priceInfo.getSettlement()));
            ticketTime.setText("" + priceInfo.getTicketTime());
            ticketType.setText("出票类型 " + priceInfo.getTicketType());
            refundTicket.setText("" + priceInfo.getRefundTime());
            /**
             * 点击后切换选中标记并记录索引
             */
            bodyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //对于其他View孩子，需要隐藏逻辑
                    for (int j = 0; j < baojiaContent.getChildCount(); j++) {
                        LinearLayout resultSelect = (LinearLayout) baojiaContent.getChildAt(j).findViewById(R.id.selecte);
                        // Example: tapping row 2 while its marker is hidden shows it and sets
                        // selectPriceIndex to 2; tapping row 2 again hides it and resets the index
                        // to -1.
                        if (index == j) {
                            //可能选中也可能取消
                            if (resultSelect.getVisibility() == View.VISIBLE) {
                                //当前应隐藏
                                resultSelect.setVisibility(View.GONE);
                                selectPriceIndex = -1;
                            } else {
                                //当前应显示
                                resultSelect.setVisibility(View.VISIBLE);
                                selectPriceIndex = index;
                            }
                        } else {
                            resultSelect.setVisibility(View.GONE);
                        }
                    }
                }
            });
            baojiaContent.addView(baojia);
        }
    }

    private void initHeader() {
        headerView = (HeaderView) findViewById(R.id.header);
        headerView.setTitle(getString(R.string.fligh_select_price));
    }

    /**
     * 初始化去程航程信息
     */
    private void initRoundFirst() {
        // detailContent is assigned only here, so initRoundSecond must run after this method.
        detailContent = (LinearLayout) getId(R.id.guonei_container);
        //添加界面分去程返程，进出港，航程数量等
        View segmentsInfo = View.inflate(this, R.layout.container_order_lightsegmentinfo, null);
        TextView flightWay = (TextView) segmentsInfo.findViewById(R.id.flight_way);
        TextView direction = (TextView) segmentsInfo.findViewById(R.id.direction);
        TextView flightByTimesHint = (TextView) segmentsInfo.findViewById(R.id.flight_center_bottom);
        LinearLayout orderCenter = (LinearLayout) segmentsInfo.findViewById(R.id.order_center);
        //不显示方向箭头
        direction.setVisibility(View.GONE);
        flightWay.setText(locationFromIntent);
        flightByTimesHint.setVisibility(View.VISIBLE);

        // 中转经停都有可能对应2段或者3段，需要依据correspondingRange判断第二段属于去程还是返程
        if (segmentResult.getFlightSegments().size() == 1) {
            //直飞不显示问号
            flightByTimesHint.setVisibility(View.GONE);
            popViewUtil.initFlightDetail(segmentResult, segmentsInfo, 0, 0);
        } else if (segmentResult.getFlightSegments().size() == 2) {
            //单程两段为中转，往返两段为各自直飞
            if (activity.equals("ActivityFlights")) {
                flightByTimesHint.setText(getString(R.string.flight_type_transit));
                showStransImageListener(orderCenter,0,1);
                popViewUtil.initFlightDetail(segmentResult, segmentsInfo, 0, 1);
            } else if (activity.equals("ActivitySecond")) {
                flightByTimesHint.setVisibility(View.GONE);
                popViewUtil.initFlightDetail(segmentResult, segmentsInfo, 0, 0);
            }
        } else if (segmentResult.getFlightSegments().size() == 3) {
            if (segmentResult.getFlightSegments().get(1).getCorrespondRange() == 1) {
                flightByTimesHint.setText(getString(R.string.flight_type_transit));
                showStransImageListener(orderCenter,0,1);
                popViewUtil.initFlightDetail(segmentResult, segmentsInfo, 0, 1);
            } else if (segmentResult.getFlightSegments().get(1).getCorrespondRange() == 2) {
                flightByTimesHint.setVisibility(View.GONE);
                popViewUtil.initFlightDetail(segmentResult, segmentsInfo, 0, 0);
            }
        } else if (segmentResult.getFlightSegments().size() == 4) {
            flightByTimesHint.setText(getString(R.string.flight_type_transit));
            showStransImageListener(orderCenter,0,1);
            popViewUtil.initFlightDetail(segmentResult, segmentsInfo, 0, 1);
        }

        detailContent.addView(segmentsInfo);
    }

    /**
     * 初始化返程航程信息
     */
    private void initRoundSecond() {

        //添加界面分去程返程，进出港，航程数量等
        View segmentsInfo = View.inflate(this, R.layout.container_order_lightsegmentinfo, null);
        TextView flightWay = (TextView) segmentsInfo.findViewById(R.id.flight_way);
        TextView direction = (TextView) segmentsInfo.findViewById(R.id.direction);
        TextView flightByTimesHint = (TextView) segmentsInfo.findViewById(R.id.flight_center_bottom);
        LinearLayout orderCenter = (LinearLayout) segmentsInfo.findViewById(R.id.order_center);
        direction.setVisibility(View.GONE);

        direction.setBackgroundResource(R.drawable.huicheng);
        // Shows the route text through CommonUtils.separeteCity instead of the raw location used
        // on the outbound card.
        flightWay.setText(CommonUtils.separeteCity(locationFromIntent));
        flightByTimesHint.setVisibility(View.VISIBLE);

        // Mirrors initRoundFirst: two segments give return pair 1,1; three give 2,2 or a transit
        // pair 1,2 depending on segment 1's correspondRange; four give transit pair 2,3. A single
        // segment adds an empty card.
        if (segmentResult.getFlightSegments().size() == 2) {
            flightByTimesHint.setVisibility(View.GONE);
            popViewUtil.initFlightDetail(segmentResult, segmentsInfo, 1, 1);
        } else if (segmentResult.getFlightSegments().size() == 3) {
            if (segmentResult.getFlightSegments().get(1).getCorrespondRange() == 1) {
                flightByTimesHint.setVisibility(View.GONE);
                popViewUtil.initFlightDetail(segmentResult, segmentsInfo, 2, 2);
            } else if (segmentResult.getFlightSegments().get(1).getCorrespondRange() == 2) {
                flightByTimesHint.setText(getString(R.string.flight_type_transit));
                showStransImageListener(orderCenter,1,2);
                popViewUtil.initFlightDetail(segmentResult, segmentsInfo, 1, 2);
            }
        } else if (segmentResult.getFlightSegments().size() == 4) {

            flightByTimesHint.setText(getString(R.string.flight_type_transit));
            showStransImageListener(orderCenter,2,3);
            popViewUtil.initFlightDetail(segmentResult, segmentsInfo, 2, 3);
        }
        detailContent.addView(segmentsInfo);
    }

    private void initView() {
        order = (TextView) getId(R.id.yuding);
        noMessage = (TextView) getId(R.id.noMessge);
        noMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats the whole price request, so a failed or empty load can be retried from
                // the same screen.
                getDataFromNet();
            }
        });


        // When true, the order button gets the disabled background and performOrder shows a notice
        // instead of proceeding.
        isTravel = AppUtil.propertyIsTravel();
        // 如果是差旅身份，则颜色变灰色
        if (!isTravel) {
            order.setBackgroundResource(R.drawable.block_blue);
        } else {
            order.setBackgroundResource(R.drawable.unfouceble_bg);
        }

        order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performOrder();
            }
        });
    }

    private void performNormal() {
        if (selectPriceIndex == -1) {
            ToastUtils.show(this, getString(R.string.fligh_selected_price));
        } else {
            Bundle bundle = new Bundle();
            // Passes the chosen quote together with the route, caller name and segment data that
            // the order screen needs to rebuild the itinerary.
            bundle.putSerializable("priceInfo", responseList.get(selectPriceIndex));
            bundle.putString("activity", activity);
            bundle.putString("locationFromIntent", locationFromIntent);
            bundle.putSerializable("segmentResult", segmentResult);
            CommonUtils.openActivity(ActivityGuoJiPrice.this, ActivityGuojiCreateOrder.class, bundle);
        }
    }

    final void performOrder() {
        if (!isTravel) {
            performNormal();
        } else {
            ToastUtils.show(this, getString(R.string.identity_travel));
        }
    }

    /**
     * 点击控件后弹出中转详情
     */
    private void showStransImageListener(LinearLayout up,final int direct,final int strans) {
        up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh InterStransitView is created on each tap instead of being reused.
                InterStransitView singleStransitView = new InterStransitView(ActivityGuoJiPrice.this);
                popViewUtil.showStransitPopView(singleStransitView,segmentResult,v,direct,strans);
            }
        });
    }

    public void initBackView() {

        // The return card is added only for round trips and always after the outbound card, so
        // they appear in that order.
        initRoundFirst();

        if (activity.equals("ActivitySecond")) {
            initRoundSecond();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_guo_ji_price);
        initHeader();
        infoFromIntent();
        initView();
        initBackView();
        // The request is sent only after the header, itinerary and noMessage view exist, because
        // the callbacks may show noMessage.
        getDataFromNet();

    }

    public void onEventMainThread(InterFlightGetPriceResponse response) {
        // Called with the response posted from the background callback; a null or empty price list
        // shows noMessage and a toast instead of rows.
        responseList = response.getPriceInfo();
        if (responseList != null && responseList.size() > 0) {
            goneView(noMessage);
            initBaojiaLayout(responseList.size());
        } else {
            showView(noMessage);
            ToastUtils.show(this, "暂无数据，请重新尝试");
        }
    }
}
