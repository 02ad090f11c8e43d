package com.solvarex.tdx.util;

import android.content.DialogInterface;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.adapter.BaseListAdapter;
import com.solvarex.tdx.entity.ResponseMetaInfo;
import com.solvarex.tdx.entity.TravellerDeleteRequest;
import com.solvarex.tdx.entity.travellerquery.Traveller;
import com.solvarex.tdx.finals.Urls;
import com.solvarex.tdx.net.RequestCallBackWithLoading;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * 对话框工具类
 */
public class DialogUtils {

    /**
     * 确认后删除常旅客：请求服务器删除，成功后从列表中移除并刷新
     *
     * @param position   乘客在adapter列表中的位置
     * @param item       要删除的乘客
     * @param adapter    显示乘客的adapter
     * @param travellers 乘客列表
     */
    public static void showDeleteDialog(final BaseActivity activity, final int position, final Traveller item,
                                        final BaseListAdapter<?> adapter, final List<Traveller> travellers) {
        // Deletion starts only from this confirm listener, so closing the dialog any other way
        // leaves the traveller in place.
        activity.showAlertDialog("提示", "是否确认删除该乘客？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteTraveller(activity, position, item, adapter, travellers);
            }
        }, null, null);
    }

    /**
     * Posts the delete request for item's traveller key. The local lists change only after the
     * server answers with result code "0".
     */
    private static void deleteTraveller(final BaseActivity activity, final int position, final Traveller item,
                                        final BaseListAdapter<?> adapter, final List<Traveller> travellers) {
        TravellerDeleteRequest request = new TravellerDeleteRequest(item.getTravellerKey());
        // The body is joined as text, so getMetaInfo() must already return a JSON value; the two
        // key names are fixed.
        String body = "{\"requestMetaInfo\":" + activity.getMetaInfo() + ",\"TravellerDeleteRequest\":"
                + activity.gson.toJson(request) + "}";
        LogUtils.e("删除乘客请求：", body);
        RequestParams params = new RequestParams();
        try {
            params.setBodyEntity(new StringEntity(body, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Connection timeout of 60000 ms, that is 60 seconds.
        HttpUtils http = new HttpUtils(60000);
        http.send(HttpRequest.HttpMethod.POST, Urls.BASIC, params, new RequestCallBackWithLoading<String>(activity) {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The base loading callback's handling runs before the reply is parsed.
                super.onSuccess(responseInfo);
                try {
                    LogUtils.e("删除乘客回复：", responseInfo.result);
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    String responseMetaStr = jsonObject.get("responseMetaInfo").toString();
                    ResponseMetaInfo responseMetaInfo = activity.gson.fromJson(responseMetaStr, ResponseMetaInfo.class);
                    // Any code other than "0", including a missing one, shows the server's reason
                    // and leaves both lists untouched.
                    if (!StringUtils.isEquals(responseMetaInfo.getResultCode(), "0")) {
                        ToastUtils.show(activity, responseMetaInfo.getReason());
                    } else {
                        // The adapter list is cut by index and travellers by object, so position
                        // must still match adapter.mList when the reply arrives.
                        adapter.mList.remove(position);
                        travellers.remove(item);
                        adapter.notifyDataSetChanged();
                        ToastUtils.show(activity, "删除成功");
                    }
                } catch (JSONException e) {
                    // A malformed reply, or one without "responseMetaInfo", ends here; it is only
                    // logged and nothing is removed.
                    e.printStackTrace();
                }
            }
        });
    }
}
