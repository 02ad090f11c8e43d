/*
 * Handles the server reply to a ticket-change request. The raw JSON result is read under
 * "AppEndorseFlightOrderResponse" and mapped with the activity's gson, and the change counts as
 * successful only if the result list is non-empty and no entry has status "FAILED". On success it
 * opens ActivityLocationSelect with a flag and closes the change screen; otherwise it shows a
 * failure toast. A reply lacking that key is read instead as an error carrying "responseMetaInfo".
 */
package com.solvarex.tdx.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.lidroid.xutils.http.ResponseInfo;
import com.solvarex.tdx.entity.ResponseMetaInfo;
import com.solvarex.tdx.entity.changeticket.AppEndorseFlightOrderResponse;
import com.solvarex.tdx.entity.changeticket.AppEndorseResult;
import com.solvarex.tdx.net.RequestCallBackWithLoading;
import com.solvarex.tdx.util.CommonUtils;
import com.solvarex.tdx.util.StringUtils;
import com.solvarex.tdx.util.ToastUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class ActivityGuoneiChangeTicketClosure6 extends RequestCallBackWithLoading<String>
{
    final ActivityGuoneiChangeTicket activity;

    ActivityGuoneiChangeTicketClosure6( final ActivityGuoneiChangeTicket activity , Context context )
    {
        super(context);
        this.activity=activity;
    }
    @Override
    public void onSuccess( ResponseInfo<String> responseInfo )
    {
        // The base class's onSuccess runs before any parsing of the result here.
        super.onSuccess( responseInfo );
        // 服务器返回改签成功信息
        try
        {
            // JSONObject.get throws JSONException when the key is absent, so an error reply skips
            // this path and lands in the catch below.
            String str = new JSONObject( responseInfo.result ).get( "AppEndorseFlightOrderResponse" )
                .toString();
            Log.e( "=========", str );
            AppEndorseFlightOrderResponse appEndorseFlightOrderResponse = activity.gson.fromJson( str , 
                AppEndorseFlightOrderResponse.class );

            List<AppEndorseResult> appEndorseResults = appEndorseFlightOrderResponse
                .getEndorseResult();

            // Starts true and can only turn false; any status other than "FAILED" counts as
            // success. Example: statuses "SUCCESS" and "FAILED" give false and the failure toast.
            boolean changeStatus = true;
            if( null != appEndorseResults && appEndorseResults.size() > 0 )
            {
                for( AppEndorseResult appEndorseResult : appEndorseResults )
                {
                    if( StringUtils.isEquals( "FAILED", appEndorseResult.getEndorseStatus() ) )
                    {
                    	//如果有任何一个人改签失败，就不算改签成功
                        changeStatus = false;
                    }
                }

                if( changeStatus )
                {
                    ToastUtils.show( activity.mActivity, "订单号" + appEndorseFlightOrderResponse.getOrigOrderId()
                            + "改签成功" );
                    // The GuoneiDetailCallback flag travels with the ActivityLocationSelect
                    // launch, and finish() then removes the change screen.
                    Bundle data = new Bundle();
                    data.putBoolean( "GuoneiDetailCallback", true );
                    CommonUtils.openActivity( activity.mActivity, ActivityLocationSelect.class, data );
                    activity.finish();
                }
                else
                {
                    ToastUtils.show(activity.mActivity, "改签失败，请联系客服");
                }
            }
            else
            {
            	ToastUtils.show(activity.mActivity, "改签失败，请联系客服");
            }

        }
        catch( JSONException e )
        {
            // 改签失败，服务器返回失败原因
            try
            {
                // The raw result is parsed again; if "responseMetaInfo" is also missing, the inner
                // catch only prints a stack trace and no toast is shown.
                String errorStr = new JSONObject( responseInfo.result ).get( "responseMetaInfo" ).toString();
                Log.e( "----------", errorStr );
                ResponseMetaInfo responseMetaInfo = activity.gson.fromJson( errorStr, ResponseMetaInfo.class );
                ToastUtils.show( activity.mActivity, responseMetaInfo.getReason() );
            }
            catch( JSONException e1 )
            {
                e1.printStackTrace();
            }
            e.printStackTrace();
        }
    }
}
