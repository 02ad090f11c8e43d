/*
 * Lists the related orders of an insurance query response passed in the fragment arguments as a
 * timeline of inflated rows. onCreateView reads the response and, when the related order list is
 * not null, createOrderInfoList adds one row per order with its id, amount split at the decimal
 * point, creation time and state. The first row is drawn in the accent color without the timeline
 * marker and line; later rows are grey and show both.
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
import com.solvarex.tdx.entity.baoxiandetail.QueryResponse;
import com.solvarex.tdx.entity.baoxiandetail.ReleatedOrder;
import com.solvarex.tdx.util.StringUtils;

import java.util.List;

public class FragmentBaoxianGuanLian extends BaseContainerFragment{
    QueryResponse mQueryResponse;
    TextView mTvOrderRelatedid;
    TextView mTvPayAmount;
    TextView mTvPayAmountxs;
    TextView mTv_createTime;
    TextView mTv_stateDesc;
    LinearLayout mContainerBaoxian;

    List<ReleatedOrder> releatedOrderList;
    LinearLayout layout;

    //关联订单列表
    private void createOrderInfoList() {

        // One row per related order; an empty list adds no rows.
        for (int i = 0; i < releatedOrderList.size(); i++) {
            ReleatedOrder orderInfo = releatedOrderList.get(i);

            View mOrderinfoView = View.inflate(mActivity, R.layout.container_baoxian_guanlian,null);


            // 初始化关联订单信息
            ImageView TimeDeco = (ImageView)mOrderinfoView.findViewById(R.id.time_deco);
            View  TimeLine = mOrderinfoView.findViewById(R.id.time_line);
            // These fields are reassigned on each pass, so after the loop they refer to the last
            // row's views.
            mTvOrderRelatedid = (TextView) mOrderinfoView.findViewById(R.id.tv_related_orderid);
            mTvPayAmount = (TextView) mOrderinfoView.findViewById(R.id.tv_payAmount);
            mTvPayAmountxs = (TextView) mOrderinfoView.findViewById(R.id.tv_payAmountxs);
            mTv_createTime = (TextView) mOrderinfoView.findViewById(R.id.tv_createTime);
            mTv_stateDesc = (TextView) mOrderinfoView.findViewById(R.id.tv_stateDesc);

            // 关联单号
            mTvOrderRelatedid.setText(orderInfo.getOrderId());
            // 关联订单金额
            String payAmount = orderInfo.getTotalPrice();
            // Splits the amount at the first dot. Example "56.50": "￥56" and ".50"; "56" without a
            // dot gives "￥56" and an empty decimal part.
            int dot = payAmount.indexOf(".");
            if (dot < 0) {
                dot = payAmount.length();
            }
            mTvPayAmount.setText("￥"+payAmount.substring(0, dot));
            mTvPayAmountxs.setText(payAmount.substring(dot, payAmount.length()));
            // 关联订单创建时间
            mTv_createTime.setText((orderInfo.getOperateTime().substring(0, orderInfo.getOperateTime().length()-3)));
            // 关联订单状态
            if (StringUtils.isEquals("complete",orderInfo.getOperateTime())) {
                mTv_stateDesc.setText("已完成");
            }

            // The first row starts the timeline: marker hidden but still taking space, line
            // removed, amount and state in bg_color. All later rows use text_bg with marker and
            // line shown.
            if (i == 0) {
                TimeDeco.setVisibility(View.INVISIBLE);
                TimeLine.setVisibility(View.GONE);
                //设置金额、订单状态的颜色主题
                mTvPayAmount.setTextColor(getResources().getColor(R.color.bg_color));
                mTvPayAmountxs.setTextColor(getResources().getColor(R.color.bg_color));
                mTv_stateDesc.setTextColor(getResources().getColor(R.color.bg_color));
            } else {
                TimeDeco.setVisibility(View.VISIBLE);
                TimeLine.setVisibility(View.VISIBLE);
                //设置金额、订单状态为灰色
                mTvPayAmount.setTextColor(getResources().getColor(R.color.text_bg));
                mTvPayAmountxs.setTextColor(getResources().getColor(R.color.text_bg));
                mTv_stateDesc.setTextColor(getResources().getColor(R.color.text_bg));
            }
            mContainerBaoxian.addView(mOrderinfoView);
        }
    }

    public static FragmentBaoxianGuanLian newInstance(Bundle bundle) {
        FragmentBaoxianGuanLian baoxianGuanLian = new FragmentBaoxianGuanLian();
        baoxianGuanLian.setArguments(bundle);
        return baoxianGuanLian;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_baoxian_guanlian, container, false);

        mContainerBaoxian = (LinearLayout) v.findViewById(R.id.baoxian_guanlian_container);

        // The bundle must hold a QueryResponse under "mQueryResponse"; a missing argument fails on
        // the next use.
        mQueryResponse = (QueryResponse)getArguments().getSerializable("mQueryResponse");

        layout = (LinearLayout) v.findViewById(R.id.lay_order);
        releatedOrderList = mQueryResponse.getReleatedOrderList();
        // A null list leaves the container empty.
        if (releatedOrderList != null) {
            createOrderInfoList();
        }
        return v;
    }
}
