/*
 * Handles the response to a hotel list request through a callback that shows a loading indicator.
 * The body is parsed with Gson into HotelListRoot. An errorId marks a server error; otherwise the
 * total count is shown and the page of hotels is merged into the list behind the adapter.
 * needClear chooses between replacing the list (a fresh query) and appending to it (load more).
 * The pull-to-refresh view is completed on server errors, on success and on request failure.
 */
package com.solvarex.tdx.ui.hotel;

import android.content.Context;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.solvarex.tdx.entity.hotelsearch.HotelList;
import com.solvarex.tdx.entity.hotelsearch.HotelListRoot;
import com.solvarex.tdx.net.RequestCallBackWithLoading;
import com.solvarex.tdx.util.ToastUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class ActivityHotelListClosure9 extends RequestCallBackWithLoading<String> {
    final ActivityHotelList activity;

    ActivityHotelListClosure9(ActivityHotelList activity, Context context, String logInView) {
        super(context, logInView);
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> info) {
        super.onSuccess(info);
        JSONObject object = null;
        try {
            // The body goes through JSONObject first so the raw errorText field can be read from
            // it when the server reports an error.
            object = new JSONObject(info.result);
            String json = object.toString();
            HotelListRoot root = activity.gson.fromJson(json, HotelListRoot.class);
            if (root.getErrorId() != null) {
                // 接口返回错误
                if (!activity.needClear)
                    activity.currentPage--; // 加载更多失败，回退页码
                activity.mPullRefreshListView.onRefreshComplete();
                ToastUtils.show(activity.mActivity, object.get("errorText").toString());
            } else {
                activity.mTvTotal.setText("（" + Long.toString(root.getTotalCounts()) + "家）");
                List<HotelList> getList = root.getHotelDetails();
                // The list is cleared only after a successful parse, so a refresh that fails
                // leaves the old hotels on screen.
                if (activity.needClear) {
                    activity.mHotelList.clear();
                }
                // A null or empty page still notifies the adapter, which matters after a clear so
                // the emptied list is redrawn.
                if (getList != null && getList.size() > 0) {
                    activity.mHotelList.addAll(getList);
                }
                activity.mListAdapter.notifyDataSetChanged();
                activity.mPullRefreshListView.onRefreshComplete();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        super.onFailure(error, msg);
        // As with a server error, only a load more (needClear false) rolls the page back, for
        // example from 3 to 2, so a retry asks for the same page again; a fresh query keeps its
        // page.
        if (!activity.needClear)
            activity.currentPage--; // 加载更多失败，回退页码
        activity.mPullRefreshListView.onRefreshComplete();
    }
}
