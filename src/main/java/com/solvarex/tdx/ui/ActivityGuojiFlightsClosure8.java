/*
 * Handles the response of an international flight search for ActivityGuojiFlights and turns it
 * into the groups and children of an expandable list. onDoInBackground parses the JSON member
 * named by parser into activity.resultses. onSuccess reads that stored list and appends one
 * GroupItem to activity.items and one ChildItem list to activity.lists per result. flag chooses
 * between attaching the adapter and refreshing it. An empty or null result, or a failed request,
 * shows the noMessages view.
 */
package com.solvarex.tdx.ui;

import android.content.Context;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.solvarex.tdx.entity.international.ChildItem;
import com.solvarex.tdx.entity.international.GroupItem;
import com.solvarex.tdx.entity.international.InterFlightSearchResponse;
import com.solvarex.tdx.entity.international.InterFlightSegment;
import com.solvarex.tdx.entity.international.InterFlightSegmentResult;
import com.solvarex.tdx.net.RequestCallBackWithLoading;
import com.solvarex.tdx.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class ActivityGuojiFlightsClosure8 extends RequestCallBackWithLoading<String>
{
    final ActivityGuojiFlights activity;
    /**
     * Key in the top-level response object whose value holds the search response.
     */
    final String parser;
    /**
     * 0 means the adapter is attached through linkAdapter; any other value refreshes the existing
     * adapter and rewrites the count text.
     */
    final int flag;

    ActivityGuojiFlightsClosure8(ActivityGuojiFlights activity, Context paramContext, String message, String parser, int flag)
    {
        super(paramContext, message);
        this.activity = activity;
        this.parser = parser;
        this.flag = flag;
    }

    @Override
    public void onDoInBackground(ResponseInfo<String> responseInfo)
    {
        super.onDoInBackground(responseInfo);
        try
        {
            JSONObject jsonObj = new JSONObject(responseInfo.result);
            // On a JSONException the trace is printed and resultses is left unchanged.
            String listGson = jsonObj.get(this.parser).toString();
            // The activity's shared Gson maps the selected member's text onto
            // InterFlightSearchResponse.
            InterFlightSearchResponse response = activity.gson.fromJson(listGson, InterFlightSearchResponse.class);
            activity.resultses = response.getFlightSegmentResultses();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(HttpException e, String s)
    {
        super.onFailure(e, s);
        // Shows the empty-state view when the request fails.
        activity.showView(activity.noMessages);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo)
    {
        super.onSuccess(responseInfo);
        // Null and empty results are handled alike by showing noMessages.
        if (activity.resultses != null && activity.resultses.size() > 0)
        {
            int groupCount = activity.resultses.size();

            for (int i = 0; i < groupCount; i++)
            {
                // group item is built from the first segment result
                activity.segmentResults = activity.resultses.get(i).getSegmentResults();
                int childCount = activity.segmentResults.size();
                GroupItem itemgroup = new GroupItem();
                // Only one or two segments in the first result lead to an initDatas call: one
                // gives (0, 0, true), two gives (0, 1, false); any other count skips initDatas.
                if (activity.segmentResults.get(0).getFlightSegments().size() == 1)
                {
                    activity.initDatas(itemgroup, 0, 0, true);
                } else if (activity.segmentResults.get(0).getFlightSegments().size() == 2)
                {
                    activity.initDatas(itemgroup, 0, 1, false);
                }
                // Logo, flight numbers, departure time, airport and seat count all come from the
                // first scheduled leg of the first segment of the first result.
                itemgroup.setIconUrl(activity.segmentResults.get(0).getFlightSegments().get(0).getScheduledList().get(0).getAirlineCompanyLogo());
                itemgroup.setDirect(activity.segmentResults.get(0).isDirectFlight());
                itemgroup.setFlightNo(activity.segmentResults.get(0).getFlightSegments().get(0).getScheduledList().get(0).getFlightNo());
                itemgroup.setFlightNoCN2(activity.segmentResults.get(0).getFlightSegments().get(0).getScheduledList().get(0).getFlightNoCN());

                // 只取其中一个表示价格
                itemgroup.setPrice(CommonUtils.round(activity.segmentResults.get(0).getReturnPoints()
                        .get(0).getSettlement()));
                itemgroup.setFromTime(activity.segmentResults.get(0).getFlightSegments().get(0)
                        .getScheduledList().get(0).getFromDate());
                itemgroup.setFromAir(activity.segmentResults.get(0).getFlightSegments().get(0).getScheduledList()
                        .get(0).getFromAirportCN());
                itemgroup.setRemainSeatCount(activity.segmentResults.get(0).getFlightSegments().get(0)
                        .getScheduledList().get(0).getRemainSeatCount());
                // items and lists both grow by one entry per outer pass, so group i in items
                // always pairs with child list i in lists.
                activity.items.add(itemgroup);
                // one child item per segment result
                List<ChildItem> childGroupList = new ArrayList();
                // segmentResults was replaced above with this group's results, so each child maps
                // to one fare option of the group.
                for (int j = 0; j < childCount; j++)
                {
                    InterFlightSegmentResult segmentResult = activity.segmentResults.get(j);
                    List<InterFlightSegment> segmentList = segmentResult
                            .getFlightSegments();

                    ChildItem childItem = new ChildItem();
                    // With two segments the cabin codes are joined, e.g. "Y" and "C" give "Y/C";
                    // any other count leaves the cabin unset.
                    if (segmentList.size() == 1)
                    {
                        childItem.setCabin(segmentList.get(0).getCabinCode());
                    } else if (segmentList != null && segmentList.size() == 2)
                    {
                        childItem.setCabin(segmentList.get(0).getCabinCode() + "/"
                                + segmentList.get(1).getCabinCode());
                    }
                    childItem.setPrivatePrice(segmentResult.isPrivatePrice());
                    childItem.setPrice(CommonUtils.round(segmentResult.getReturnPoints()
                            .get(0).getSettlement()));
                    childItem.setFreightRuleQueryID(segmentResult.getFreightRuleQueryID());
                    childItem.setRemainSeatCount(segmentResult.getFlightSegments().get(0).
                            getScheduledList().get(0).getRemainSeatCount());
                    // Cash and point rebates, like the price, are read only from the first return
                    // point.
                    childItem.setRetrunCrash(segmentResult.getReturnPoints()
                            .get(0).getReturnCash());
                    childItem.setRetrunPoint(segmentResult.getReturnPoints()
                            .get(0).getReturnPoint());
                    childGroupList.add(childItem);
                }
                activity.lists.add(childGroupList);
            }
            if (flag == 0)
            {
                activity.linkAdapter();
            } else
            {
                activity.adapter.notifyDataSetChanged();
                // The text reads "共N条", where N is the adapter's group count after the refresh.
                activity.result_item.setText("共" + activity.adapter.getGroupCount() + "条");
            }
            // Hides the empty-state view once data has been added.
            activity.goneView(activity.noMessages);
        } else
        {
            activity.showView(activity.noMessages);
        }
    }
}
