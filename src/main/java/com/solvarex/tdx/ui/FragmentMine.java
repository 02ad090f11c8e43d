/*
 * Builds the drawer's personal panel, which shows either a signed-in view or a sign-in entry.
 * onCreateView binds every view, wires the click listeners and calls loadUserInfo, which switches
 * between a signed-in layout (user name, contact, masked mobile, account type, menu rows) and a
 * signed-out layout with a login entry. onResume runs loadUserInfo again, so the panel follows
 * whatever login state TdxApp holds when the screen returns. Menu rows go through onClick to their
 * activities and then close the drawer after 500 ms when the host is ActivityLocationSelect.
 * Logout is confirmed in a dialog; loadAndroid then clears the app state, refreshes the panel and
 * posts a logout request, and a SUCCESS reply stops push and turns off auto-login.
 */
package com.solvarex.tdx.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.solvarex.tdx.finals.Urls;
import com.nineoldandroids.animation.ObjectAnimator;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solvarex.tdx.TdxApp;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.AppUserInfoResponse;
import com.solvarex.tdx.entity.UserLoginResponse;
import com.solvarex.tdx.entity.android.JPushAndroidLogOutRequest;
import com.solvarex.tdx.entity.android.JPushAndroidLogOutResponse;
import com.solvarex.tdx.net.RequestCallBackWithLoading;
import com.solvarex.tdx.ui.login.pwd.ActivityFixPwd;
import com.solvarex.tdx.util.CommonUtils;
import com.solvarex.tdx.util.LogUtils;
import com.solvarex.tdx.util.PreferencesUtils;
import com.solvarex.tdx.util.StringUtils;

import cn.jpush.android.api.JPushInterface;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so the six menu rows bound in onCreateView can share the single
 * switch in onClick.
 */
public class FragmentMine extends BaseContainerFragment implements View.OnClickListener {

    /**
     * 我的信息
     */
    private LinearLayout info;

    /**
     * 我的中部ICON
     */
    int[] mImage = new int[]{R.drawable.sfdsdsd, R.drawable.xiaodddxi, R.drawable.qianbao, R.drawable.xiaoxi2, R.drawable.yijianfankui};

    /**
     * 退出登录按钮
     */
    private RelativeLayout mLogout;

    /**
     * 未登录时的登录入口
     */
    private TextView mTvUnlogin;

    /**
     * 用户名称 显示
     */
    private TextView mTvUserName;

    /**
     * 联系人名称
     */
    private TextView mTvLogin;

    /**
     * 身份信息
     */
    private AppUserInfoResponse appUserInfoResponse;

    /**
     * 登录后显示的信息布局
     */
    private LinearLayout mLayoutInfo;

    // 公告
    private RelativeLayout mLayoutGonggao;
    // 消息
    private RelativeLayout mLayoutXiaoxi;
    // 钱包
    private RelativeLayout mLayoutWallet;
    // 服务
    private RelativeLayout mLayoutFuwu;

    // 账号类型
    private TextView mTvCustomerType;

    // 账号类型图标
    private ImageView mImgCustomerType;

    // 联系人手机号
    private TextView mTvCompanyRen;

    // 修改密码
    private RelativeLayout mPwdLayout;

    // 查看详细信息
    private TextView lookInfo;

    // 订单详情
    private RelativeLayout mOrderDetail;

    /**
     * 用户信息stub
     */
    private View mUserInfoStub;


    /**
     * 关闭侧滑界面
     *
     * @param isDelayed 是否延迟500毫秒关闭
     */
    final void closeDrawerLayout(boolean isDelayed) {
        // The delayed branch posts to a Handler bound to the calling thread's looper, so
        // closeDrawers runs 500 ms later. The host check is repeated inside the Runnable: if the
        // fragment is detached by then, getActivity() returns null and instanceof is false, so
        // nothing happens.
        if (isDelayed) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() instanceof ActivityLocationSelect) ((ActivityLocationSelect) getActivity()).mDrawerLayout.closeDrawers();
                }
            }, 500);
        } else {
            // The immediate branch does nothing when the host activity is not
            // ActivityLocationSelect.
            if (getActivity() instanceof ActivityLocationSelect) ((ActivityLocationSelect) getActivity()).mDrawerLayout.closeDrawers();
        }
    }


    /**
     * 安卓退出登录
     */
    final void loadAndroid() {
        // The username is read before clearPersist runs, and the logout request below is built
        // from this saved value.
        String loginUserName = TdxApp.getInstance().getLoginUsername();
        TdxApp.getInstance().clearPersist();
        // The panel refreshes at once, before the server replies, so it shows whatever state
        // clearPersist left behind.
        loadUserInfo();

        String requestMetaInfo = gson.toJson(TdxApp.getInstance().getRequestMetaInfo());
        JPushAndroidLogOutRequest jPushAndroidLogOutRequest = new JPushAndroidLogOutRequest(loginUserName);

        // The body is one JSON object with two keys, requestMetaInfo and
        // JPushAndroidLogOutRequest. Both are serialized with gson and joined as raw JSON text.
        String jsonRequest = "{\"requestMetaInfo\":" + requestMetaInfo + ",\"JPushAndroidLogOutRequest\":" + gson.toJson(jPushAndroidLogOutRequest) + "}";
        LogUtils.e("request: ", jsonRequest);

        RequestParams params = new RequestParams();
        try {
            // If UTF-8 encoding fails, the stack trace is printed and the request is still sent.
            params.setBodyEntity(new StringEntity(jsonRequest, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        //提交退出登录请求到远程服务器
        HttpUtils httpUtils = new HttpUtils(60000);
        // POST to Urls.BASIC with a 60000 ms timeout. RequestCallBackWithLoading is tied to
        // mActivity, and the reply is handled in onSuccess below.
        httpUtils.send(HttpRequest.HttpMethod.POST, Urls.BASIC, params, new RequestCallBackWithLoading<String>(mActivity) {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The base callback's onSuccess runs first, before the reply is parsed here.
                super.onSuccess(responseInfo);
                try {
                    LogUtils.e("loginOut==>>>", responseInfo.result.toString());
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    // JSONObject.get throws JSONException when the JPushAndroidLogOutResponse key
                    // is missing. The catch below only prints it, so push and auto-login stay as
                    // they were.
                    String responseStr = jsonObject.get("JPushAndroidLogOutResponse").toString();

                    JPushAndroidLogOutResponse jPushAndroidLogOutResponse = gson.fromJson(responseStr, JPushAndroidLogOutResponse.class);
                    // Only the exact result "SUCCESS" stops push and sets isAutoLogin to false.
                    // Any other result leaves both unchanged, although local login state was
                    // already cleared earlier.
                    if (StringUtils.isEquals("SUCCESS", jPushAndroidLogOutResponse.getResult())) {
                        //停止推送
                        JPushInterface.stopPush(mActivity);
                        PreferencesUtils.putBoolean(mActivity, "isAutoLogin", false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reads the login response from TdxApp and caches its AppUserInfoResponse, which
     * toRegisterOrInfo also uses. It then asks an ActivityLocationSelect host to refresh its own
     * login info and picks the layout to show.
     */
    private void loadUserInfo() {
        UserLoginResponse userLoginResponse = TdxApp.getInstance().getUserLoginResponse();
        appUserInfoResponse = TdxApp.getInstance().getUserLoginResponse().getAppUserInfoResponse();
        if (getActivity() instanceof ActivityLocationSelect) ((ActivityLocationSelect) getActivity()).setLoginInfo();
        // Counts as signed in only when user info is present and the instance's API username
        // differs from the static TdxApp.apiUserName. toRegisterOrInfo tests the same condition,
        // so the panel and the info tap always agree.
        if (appUserInfoResponse != null && !StringUtils.isEquals(TdxApp.apiUserName, TdxApp.getInstance().getApiUsername())) {
            // 登录显示
            mLayoutGonggao.setVisibility(View.GONE);
            mLayoutXiaoxi.setVisibility(View.VISIBLE);
            mLayoutWallet.setVisibility(View.VISIBLE);
            mPwdLayout.setVisibility(View.VISIBLE);
            lookInfo.setVisibility(View.VISIBLE);
            mOrderDetail.setVisibility(View.VISIBLE);

            mLogout.setVisibility(View.VISIBLE);
            mTvUnlogin.setVisibility(View.GONE);
            mLayoutInfo.setVisibility(View.VISIBLE);
            mTvUserName.setText(userLoginResponse.getUserName());
            mTvLogin.setText(userLoginResponse.getContactUserName());
            mTvCustomerType.setVisibility(View.VISIBLE);
            // The account type comes from the "isPersion" preference, which defaults to false, so
            // "集团" is shown when the key was never written.
            if (PreferencesUtils.getBoolean(getActivity(), "isPersion", false)) {
                mTvCustomerType.setText("个人");
            } else {
                mTvCustomerType.setText("集团");
            }
            mImgCustomerType.setImageResource(R.drawable.geernicon);
            // The contact mobile number passes through CommonUtils.hideMiddleMobileNum before it
            // is displayed.
            mTvCompanyRen.setText(CommonUtils.hideMiddleMobileNum(userLoginResponse.getContactMobile()));
            appUserInfoResponse.getCustomerProperty();

            // 账号类型图标翻转动画
            ObjectAnimator.ofFloat(mImgCustomerType, "rotationY", new float[]{0.0F, 180F, 0}).setDuration(800).start();
        } else {
            // 未登录显示
            mTvCustomerType.setVisibility(View.GONE);
            mLayoutGonggao.setVisibility(View.GONE);
            mOrderDetail.setVisibility(View.GONE);
            mLayoutXiaoxi.setVisibility(View.GONE);
            mLayoutWallet.setVisibility(View.GONE);
            mLogout.setVisibility(View.GONE);
            mTvUnlogin.setVisibility(View.VISIBLE);
            mLayoutInfo.setVisibility(View.GONE);
            mPwdLayout.setVisibility(View.GONE);
            lookInfo.setVisibility(View.GONE);

            // Signed-out state: every menu row, the info block and logout are hidden, only the
            // login entry is shown, and the icon switches to the sign-in image.
            mImgCustomerType.setImageResource(R.drawable.qingdenglu);

        }
    }

    /**
     * Returns a fresh instance without setting any arguments.
     */
    public static FragmentMine newInstance(Bundle args) {
        return new FragmentMine();
    }


    /**
     * 点击进入登录或进入我的信息
     */
    final void toRegisterOrInfo() {
        Intent intent = null;
        // Null user info or a matching API username leads to ActivityLogin; otherwise the user
        // goes to ActivityPresonalInfo. The else branch checks the exact negation of the first
        // condition, so intent is always set before startActivity.
        if (appUserInfoResponse == null || StringUtils.isEquals(TdxApp.apiUserName, TdxApp.getInstance().getApiUsername())) {
            intent = new Intent(mActivity, ActivityLogin.class);
        } else {
            if (appUserInfoResponse != null
                    && !StringUtils.isEquals(TdxApp.apiUserName, TdxApp.getInstance().getApiUsername())) {
                intent = new Intent(mActivity, ActivityPresonalInfo.class);
            }
        }
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Each known row ID opens its activity through CommonUtils.openActivity. Any other ID
        // falls through to default and opens nothing.
        switch (v.getId()) {
            case R.id.layout_pwd:
                CommonUtils.openActivity(mActivity, ActivityFixPwd.class);
                break;

            case R.id.layout_order_detail:
                CommonUtils.openActivity(mActivity, ActivityGuoneiOrderList.class);
                break;
            case R.id.layout_wallet:
                CommonUtils.openActivity(mActivity, ActivityAccount.class);

                break;
            case R.id.layout_gonggao:// 公告
                CommonUtils.openActivity(mActivity, ActivityNoticeList.class);
                break;
            case R.id.layout_xiaoxi:
                CommonUtils.openActivity(mActivity, ActivityMessageList.class);
                break;
            case R.id.layout_fuwu:

                CommonUtils.openActivity(mActivity, ActivityUserService.class);

                break;

            default:
                break;
        }
        // Runs after the switch for every click routed here, the default case included, so the
        // drawer always closes 500 ms later.
        closeDrawerLayout(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_mine, container, false);

        // The user info stub is forced visible on every view creation.
        mUserInfoStub = view.findViewById(R.id.userinfo_stub);
        mUserInfoStub.setVisibility(View.VISIBLE);

        mTvCustomerType = (TextView) view.findViewById(R.id.tvCustomerType);
        mImgCustomerType = (ImageView) view.findViewById(R.id.imgCustomerType);

        info = (LinearLayout) view.findViewById(R.id.info);
        // Tapping the info block schedules the drawer close and then routes to login or to
        // personal info.
        info.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                closeDrawerLayout(true);
                toRegisterOrInfo();
            }
        });

        lookInfo = (TextView) view.findViewById(R.id.lookInfo);

        mLogout = (RelativeLayout) view.findViewById(R.id.logout);
        mLogout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the positive button closes the drawer and runs loadAndroid. The negative
                // button just dismisses the dialog.
                new AlertDialog.Builder(mActivity)// 新建对话框
                        .setTitle("退出当前账号")// 对话框标题
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {// 确定按钮的响应事件
                                closeDrawerLayout(true);
                                loadAndroid();
                            }

                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {// 取消按钮的响应事件
                                dialog.dismiss();
                            }
                        })

                        .create()// 创建对话框
                        .show();// 显示对话框
            }
        });

        mLayoutInfo = ((LinearLayout) view.findViewById(R.id.layout_info));
        mTvUnlogin = (TextView) view.findViewById(R.id.tv_unlogin);
        mTvUnlogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, ActivityLogin.class);
                startActivity(intent);
                // The login slide animations are applied right after startActivity, before the
                // drawer close is scheduled.
                mActivity.overridePendingTransition(R.anim.login_slidein, R.anim.login_slideout);
                closeDrawerLayout(true);
            }
        });
        mTvUserName = (TextView) view.findViewById(R.id.tvUserName);
        mTvLogin = (TextView) view.findViewById(R.id.tvLogin);

        mTvCompanyRen = (TextView) view.findViewById(R.id.tvCompanyRen);

        mLayoutGonggao = (RelativeLayout) view.findViewById(R.id.layout_gonggao);
        mLayoutXiaoxi = (RelativeLayout) view.findViewById(R.id.layout_xiaoxi);
        mLayoutWallet = (RelativeLayout) view.findViewById(R.id.layout_wallet);
        mLayoutFuwu = (RelativeLayout) view.findViewById(R.id.layout_fuwu);

        mPwdLayout = (RelativeLayout) view.findViewById(R.id.layout_pwd);
        mOrderDetail = (RelativeLayout) view.findViewById(R.id.layout_order_detail);

        // All six rows share this fragment's onClick switch.
        mLayoutGonggao.setOnClickListener(FragmentMine.this);
        mLayoutXiaoxi.setOnClickListener(FragmentMine.this);

        mLayoutWallet.setOnClickListener(FragmentMine.this);

        mLayoutFuwu.setOnClickListener(FragmentMine.this);

        mPwdLayout.setOnClickListener(FragmentMine.this);

        mOrderDetail.setOnClickListener(FragmentMine.this);
        // loadUserInfo touches most of the fields bound above, so it must run only after every
        // findViewById call.
        loadUserInfo();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs loadUserInfo again so any login or logout done on another screen shows when this
        // one returns.
        loadUserInfo();
    }
}
