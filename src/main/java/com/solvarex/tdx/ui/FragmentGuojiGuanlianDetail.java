/*
 * Shows an order's related-order summary from an order detail response passed in the fragment
 * arguments. The header shows the topmost parent order's id, amount split at the decimal point,
 * creation time and a state, and createOrderInfoList adds one timeline row per child order below
 * it. The first row is drawn in the accent color without the timeline marker and line, and the
 * others are grey with both shown. The header state reads "已完成" for the two order types checked,
 * otherwise it shows the order status.
 */
package com.solvarex.tdx.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.guojiorderdetail.AppOrderDetailQueryResponse;
import com.solvarex.tdx.entity.guojiorderdetail.RelatedOrderInfo;
import com.solvarex.tdx.entity.guojiorderdetail.RelatedOrderSummary;
import com.solvarex.tdx.util.StringUtils;

import java.util.List;

public class FragmentGuojiGuanlianDetail extends BaseContainerFragment {
    AppOrderDetailQueryResponse mOrderResponse;
    TextView mTv_orderId;
    TextView mTv_pay;
    TextView mTv_payxs;
    TextView mTv_date;
    TextView mTv_state;
    List<RelatedOrderInfo> allChildren;

    private LinearLayout orderContainer;


    //订单信息列表
    private void createOrderInfoList() {

        // One row per child order, each giving the id, type, creation time, state and amount; an
        // empty list adds no rows.
        for (int i = 0; i < allChildren.size(); i++) {
            RelatedOrderInfo orderInfo = allChildren.get(i);

            View mOrderinfoView = View.inflate(mActivity, R.layout.container_guoji_order_guanlian,null);


            // 初始化订单信息
            ImageView TimeDeco = (ImageView)mOrderinfoView.findViewById(R.id.time_deco);
            View TimeLine = mOrderinfoView.findViewById(R.id.time_line);
            TextView tvOrderType = (TextView) mOrderinfoView.findViewById(R.id.tv_typeDesc);
            TextView tvOrderId = (TextView) mOrderinfoView.findViewById(R.id.tv_typeDesc_order);
            TextView tvOrderState = (TextView) mOrderinfoView.findViewById(R.id.tv_stateDesc);
            TextView tvCreateTime = (TextView) mOrderinfoView.findViewById(R.id.tv_createTime);
            TextView tvNumber = (TextView) mOrderinfoView.findViewById(R.id.tv_payAmount);
            TextView tvNumberxs = (TextView) mOrderinfoView.findViewById(R.id.tv_payAmountxs);

            // 订单号
            tvOrderId.setText(orderInfo.getOrderId());
            // 订单类型
            tvOrderType.setText(orderInfo.getOrderTypeDesc());
            // 创建时间
            tvCreateTime.setText(orderInfo.getCreateDate().substring(0, orderInfo.getCreateDate().length()-3));
            //订单状态
            tvOrderState.setText(orderInfo.getOrderStateDesc());
            // 订单金额
            String payAmount = orderInfo.getCustomerPayAmountTotal();
            // Cuts at the first dot, or at the end when there is none. Example "1200.5" gives
            // "￥1200" and ".5"; "1200" gives "￥1200" and "".
            int dot = payAmount.indexOf(".") < 0 ? payAmount.length() : payAmount.indexOf(".");
            tvNumber.setText("￥"+payAmount.substring(0, dot));
            tvNumberxs.setText(payAmount.substring(dot, payAmount.length()));

            // The first row starts the timeline: marker hidden but keeping its space, line
            // removed, amount and state in bg_color; later rows use text_bg with marker and line
            // shown.
            if (i == 0) {
                TimeDeco.setVisibility(View.INVISIBLE);
                TimeLine.setVisibility(View.GONE);
                //设置金额、订单状态的颜色主题
                tvNumber.setTextColor(getResources().getColor(R.color.bg_color));
                tvNumberxs.setTextColor(getResources().getColor(R.color.bg_color));
                tvOrderState.setTextColor(getResources().getColor(R.color.bg_color));
            } else {
                TimeDeco.setVisibility(View.VISIBLE);
                TimeLine.setVisibility(View.VISIBLE);
                //设置金额、订单状态为灰色
                tvNumber.setTextColor(getResources().getColor(R.color.text_bg));
                tvNumberxs.setTextColor(getResources().getColor(R.color.text_bg));
                tvOrderState.setTextColor(getResources().getColor(R.color.text_bg));
            }
            orderContainer.addView(mOrderinfoView);
        }
    }

    public static FragmentGuojiGuanlianDetail newInstance(Bundle bundle) {
        FragmentGuojiGuanlianDetail mGuojiDetail = new FragmentGuojiGuanlianDetail();
        mGuojiDetail.setArguments(bundle);
        return mGuojiDetail;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_guoji_guanliandetail, container, false);
        mTv_orderId = (TextView) v.findViewById(R.id.tv_orderid);
        mTv_pay = (TextView) v.findViewById(R.id.tv_pay);
        mTv_payxs = (TextView) v.findViewById(R.id.tv_payxs);
        mTv_date = (TextView) v.findViewById(R.id.tv_createDate);
        mTv_state = (TextView) v.findViewById(R.id.tv_state);
        orderContainer = (LinearLayout) v.findViewById(R.id.baoxian_zidingdan_container);

        // The bundle must hold the response under "orderResponse", a different key from the
        // insurance fragments.
        mOrderResponse = (AppOrderDetailQueryResponse)getArguments().getSerializable("orderResponse");

        // The basic info, the related summary, the topmost parent and the children list are all
        // used without null checks, so each must be present.
        RelatedOrderSummary relatedOrderSummary = mOrderResponse.getOrderBasicInfo().getRelatedOrderSummary();

        RelatedOrderInfo TopMostParent = relatedOrderSummary.getTopMostParent();

        allChildren = relatedOrderSummary.getAllChildren();

        // 创建订单列表
        createOrderInfoList();

        mTv_orderId.setText(TopMostParent.getOrderId());
        String pay = TopMostParent.getCustomerPayAmountTotal();
        int payDot = pay.indexOf(".") < 0 ? pay.length() : pay.indexOf(".");
        // Unlike the rows, the header amount carries no "￥" prefix; the split works the same way.
        mTv_pay.setText(pay.substring(0, payDot));
        mTv_payxs.setText(pay.substring(payDot, pay.length()));
        String creaetedate = TopMostParent.getCreateDate();
        // Drops the last three characters of the creation time, so the string needs at least three
        // characters.
        mTv_date.setText(creaetedate.substring(0, creaetedate.length()-3));
        // The check uses the basic info's order type, not the topmost parent's fields.
        if(StringUtils.isEquals("改签单",mOrderResponse.getOrderBasicInfo().getOrderType()) || StringUtils.isEquals("退费单",mOrderResponse.getOrderBasicInfo().getOrderType())) {
            mTv_state.setText("已完成");
        } else {
            mTv_state.setText(mOrderResponse.getOrderBasicInfo().getOrderStatus());
        }
        return v;
    }
}
