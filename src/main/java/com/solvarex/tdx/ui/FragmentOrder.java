/*
 * Order hub screen: onCreateView binds five order category rows and a scan icon. Every listener
 * first checks whether TdxApp's instance API username equals the static TdxApp.apiUserName. If it
 * does, the listener opens ActivityLogin with the login slide animations; otherwise it opens that
 * category's screen, and the scan icon starts CaptureActivity through intentCaptureActivity.
 */
package com.solvarex.tdx.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.solvarex.tdx.finals.Urls;
import com.solvarex.tdx.TdxApp;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.ui.hotel.ActivityHotelOrderList;
import com.solvarex.tdx.ui.youlun.ActivityYoulun;
import com.solvarex.tdx.util.CommonUtils;
import com.solvarex.tdx.util.StringUtils;
import com.zbar.lib.CaptureActivity;

public class FragmentOrder extends BaseContainerFragment {

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from any Context, including one that is not an
     * Activity. Any intentCode other than -1 adds the extra "BUNDLE_KEY_INTENT_CAPTURE_CODE" with
     * value 103; for example, the scan icon passes 103 and the extra is 103. With -1, no extra is
     * added.
     */
    public static void intentCaptureActivity(Context context, int intentCode) {
        Intent intent = new Intent(context, CaptureActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (-1 != intentCode) {
            intent.putExtra("BUNDLE_KEY_INTENT_CAPTURE_CODE", 103);
        }
        context.startActivity(intent);
    }

    /**
     * Returns a fresh instance without setting any arguments.
     */
    public static FragmentOrder newInstance(Bundle args) {
        return new FragmentOrder();
    }

    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay.
     */
    public FragmentOrder() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_home_order, container, false);

        RelativeLayout actionGuonei = (RelativeLayout) view.findViewById(R.id.action_guonei);
        RelativeLayout actionGuoji = (RelativeLayout) view.findViewById(R.id.action_guoji);
        RelativeLayout actionHotel = (RelativeLayout) view.findViewById(R.id.action_hotel);
        RelativeLayout actionBaoxian = (RelativeLayout) view.findViewById(R.id.action_baoxian);
        RelativeLayout actionYoulun = (RelativeLayout) view.findViewById(R.id.action_youlun);
        ImageView scan = (ImageView) view.findViewById(R.id.home_scan);
        scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A matching API username is treated as signed out and goes to login. Each row
                // listener below repeats this same check.
                if (StringUtils.isEquals(TdxApp.apiUserName, TdxApp.getInstance().getApiUsername())) {
                    Intent intent = new Intent(mActivity, ActivityLogin.class);
                    startActivity(intent);
                    mActivity.overridePendingTransition(R.anim.login_slidein, R.anim.login_slideout);
                } else {
                    intentCaptureActivity(mActivity, 103);
                }
            }
        });

        actionGuonei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtils.isEquals(TdxApp.apiUserName, TdxApp.getInstance().getApiUsername())) {
                    Intent intent = new Intent(mActivity, ActivityLogin.class);
                    startActivity(intent);
                    mActivity.overridePendingTransition(R.anim.login_slidein, R.anim.login_slideout);
                } else {
                    // Domestic orders open through CommonUtils.openActivity with getActivity() as
                    // the context, where the other rows pass mActivity.
                    CommonUtils.openActivity(getActivity(), ActivityGuoneiOrderList.class);
                }
            }
        });
        actionGuoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtils.isEquals(TdxApp.apiUserName, TdxApp.getInstance().getApiUsername())) {
                    Intent intent = new Intent(mActivity, ActivityLogin.class);
                    startActivity(intent);
                    mActivity.overridePendingTransition(R.anim.login_slidein, R.anim.login_slideout);
                } else {
                    CommonUtils.openActivity(getActivity(), ActivityGuojiOrderList.class);
                }
            }
        });
        actionHotel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isEquals(TdxApp.apiUserName, TdxApp.getInstance().getApiUsername())) {
                    Intent intent = new Intent(mActivity, ActivityLogin.class);
                    startActivity(intent);
                    mActivity.overridePendingTransition(R.anim.login_slidein, R.anim.login_slideout);
                } else {
                    CommonUtils.openActivity(mActivity, ActivityHotelOrderList.class);
                }
            }
        });
        actionYoulun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isEquals(TdxApp.apiUserName, TdxApp.getInstance().getApiUsername())) {
                    Intent intent = new Intent(mActivity, ActivityLogin.class);
                    startActivity(intent);
                    mActivity.overridePendingTransition(R.anim.login_slidein, R.anim.login_slideout);
                } else {
                    // The cruise row passes Urls.CRUISE_LIST_ALL as the "orderUrl" extra and uses
                    // the plain slidein/slideout animations rather than the login ones.
                    Intent intent = new Intent(mActivity, ActivityYoulun.class);
                    intent.putExtra("orderUrl", Urls.CRUISE_LIST_ALL);
                    startActivity(intent);
                    mActivity.overridePendingTransition(R.anim.slidein, R.anim.slideout);
                }
            }
        });
        actionBaoxian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isEquals(TdxApp.apiUserName, TdxApp.getInstance().getApiUsername())) {
                    Intent intent = new Intent(mActivity, ActivityLogin.class);
                    startActivity(intent);
                    mActivity.overridePendingTransition(R.anim.login_slidein, R.anim.login_slideout);
                } else {
                    CommonUtils.openActivity(mActivity, ActivityBaoxianList.class);
                }
            }
        });
        return view;
    }
}
