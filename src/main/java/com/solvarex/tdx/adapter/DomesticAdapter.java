/*
 * Feeds an expandable list of flight search results. Each group row is one AppFsFlightScheduled
 * from the shared list, and its children are that flight's cabins from getCabinInfo. Rows are
 * recycled through holder objects kept as view tags, and each toggled view gets its visibility set
 * in both branches. Group rows take their seat count and price from the first cabin and its first
 * policy. Child rows show each cabin's first-policy price and rebate, and addList swaps the data
 * and triggers a rebind.
 */
package com.solvarex.tdx.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.solvarex.tdx.finals.Urls;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.pricesearch.AppCabinInfo;
import com.solvarex.tdx.entity.pricesearch.AppFsFlightScheduled;
import com.solvarex.tdx.entity.pricesearch.AppFsPolicy;
import com.solvarex.tdx.util.CommonUtils;
import com.solvarex.tdx.util.StringUtils;
import com.solvarex.tdx.util.TimeUtils;
import com.solvarex.tdx.widget.PriceTextView;

import java.util.List;

public class DomesticAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    /**
     * Held by reference, not copied, so addList and the caller work on the same list; group
     * positions index it directly.
     */
    private List<AppFsFlightScheduled> mList;

    public DomesticAdapter(Context mContext, List<AppFsFlightScheduled> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    /**
     * 展示航空公司logo用，有个环绕半径
     */
    private DisplayImageOptions flightLogoOptions() {
        // Builds a fresh options object on each call. Images are cached in memory and on disk and
        // decoded as RGB_565, which uses half the bytes per pixel of ARGB_8888. The recycled
        // ImageView is reset first so an old logo does not linger while the new one loads.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_zhanweitu)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(true)
                .displayer(new RoundedBitmapDisplayer(300))
                .build();
    }

    /**
     * Empties and refills the existing list in place rather than swapping the reference, then
     * notifies the view so every row rebinds.
     */
    public void addList(List<AppFsFlightScheduled> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The group index picks the flight and the child index picks a cabin in that flight's
        // cabin list.
        return mList.get(groupPosition).getCabinInfo().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Reuses the holder cached in the tag when a recycled row comes back, so findViewById runs
        // only when a row is first inflated.
        ChildHolder holder;
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = View.inflate(mContext, R.layout.container_cabininfo_domestic, null);
            holder.priceInnerView = (PriceTextView) convertView.findViewById(R.id.price_inner_view);
            holder.cabincodeCN = (TextView) convertView.findViewById(R.id.cabincode_cn);
            holder.cabinCount = (TextView) convertView.findViewById(R.id.cabin_count);
            holder.priceReturn = (TextView) convertView.findViewById(R.id.price_return);
            holder.priceReward = (TextView) convertView.findViewById(R.id.price_reward);
            holder.isArmyImage = (ImageView) convertView.findViewById(R.id.is_army_image);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        List<AppCabinInfo> cabins = mList.get(groupPosition).getCabinInfo();
        // Only the cabin's first policy is shown; a cabin with an empty policy list throws here.
        AppFsPolicy appFsPolicy = cabins.get(childPosition).getPolicy().get(0);
        // The badge appears only when the policy carries a non-empty tripartite number.
        if (TextUtils.isEmpty(appFsPolicy.getTripartiteNo())) {
            holder.isArmyImage.setVisibility(View.GONE);
        } else {
            holder.isArmyImage.setVisibility(View.VISIBLE);
        }
        holder.cabincodeCN.setText(cabins.get(childPosition).getCabinCodeCN());
        // Counts below 9 show a remaining-seats label, e.g. 3 gives 仅剩3张; 9 or more hides it.
        if (cabins.get(childPosition).getRestSeatNumber() < 9) {
            holder.cabinCount.setVisibility(View.VISIBLE);
            holder.cabinCount.setText("仅剩" + cabins.get(childPosition).getRestSeatNumber() + "张");
        } else {
            holder.cabinCount.setVisibility(View.GONE);
        }
        holder.priceInnerView.showPrice(CommonUtils.round(appFsPolicy.getSettlement()));
        // Rebate views are hidden only when both point and cash are zero.
        if (appFsPolicy.getReturnPoint() == 0 && appFsPolicy.getReturnCash() == 0) {
            holder.priceReward.setVisibility(View.GONE);
            holder.priceReturn.setVisibility(View.GONE);
        } else {
            holder.priceReward.setVisibility(View.VISIBLE);
            holder.priceReturn.setVisibility(View.VISIBLE);
            // A point-only rebate shows the point with a percent sign. Otherwise point, %+ and
            // cash are joined, so a cash-only rebate still shows a zero point first.
            if (appFsPolicy.getReturnPoint() != 0 && appFsPolicy.getReturnCash() == 0) {
                holder.priceReturn.setText(appFsPolicy.getReturnPoint() + "%");
            } else {
                holder.priceReturn.setText(appFsPolicy.getReturnPoint() + "%+" + appFsPolicy.getReturnCash());
            }
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count comes straight from the flight's cabin list, so a null list throws.
        return mList.get(groupPosition).getCabinInfo().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return mList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = View.inflate(mContext, R.layout.item_fly_search_result, null);
            holder.fromTime = (TextView) convertView.findViewById(R.id.from_time);
            holder.toTime = (TextView) convertView.findViewById(R.id.to_time);
            holder.fromAirport = (TextView) convertView.findViewById(R.id.from_airport);
            holder.toAirport = (TextView) convertView.findViewById(R.id.to_airport);
            holder.status = (TextView) convertView.findViewById(R.id.status);
            holder.cabinCode = (TextView) convertView.findViewById(R.id.cabin_code);
            holder.flightName = (TextView) convertView.findViewById(R.id.flight_name);
            holder.priceTextView = (PriceTextView) convertView.findViewById(R.id.price_view);
            holder.seatCount = (TextView) convertView.findViewById(R.id.seatCount);
            holder.directLayout = (LinearLayout) convertView.findViewById(R.id.directLayout);
            holder.undirectLayout = (LinearLayout) convertView.findViewById(R.id.undirectLayout);
            holder.crossDay = (TextView) convertView.findViewById(R.id.crossDay);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.mLayout = (RelativeLayout) convertView.findViewById(R.id.layout);
            holder.stopName = (TextView) convertView.findViewById(R.id.stopName);
            holder.icon_flight = (ImageView) convertView.findViewById(R.id.icon_flight);
            holder.img = (ImageView) convertView.findViewById(R.id.is_army_image);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        // Rows are recycled, so the arrow icon and background must be set for both states on every
        // bind.
        if (isExpanded) {
            holder.icon.setImageResource(R.drawable.search_up);
            holder.mLayout.setBackgroundResource(R.drawable.list_bg_selected);
        } else {
            holder.icon.setImageResource(R.drawable.search_show);
            holder.mLayout.setBackgroundResource(R.drawable.list_bg);
        }
        AppFsFlightScheduled appFsFlightScheduled = mList.get(groupPosition);
        // The badge hides only for the exact string 0; null or any other value shows it.
        if (TextUtils.equals(appFsFlightScheduled.getIsArmyRule(), "0")) {
            holder.img.setVisibility(View.GONE);
        } else {
            holder.img.setVisibility(View.VISIBLE);
        }
        // Characters 11 to 15 hold the clock time after a ten-character date and one separator;
        // strings shorter than 16 characters throw.
        holder.fromTime.setText(appFsFlightScheduled.getFromDate().substring(11, 16));
        holder.toTime.setText(appFsFlightScheduled.getToDate().substring(11, 16));
        // The day difference between the two date parts comes back as a string and is parsed, so a
        // non-numeric result throws. A positive value such as 1 shows +1.
        String twoDay = TimeUtils.getTwoDay(appFsFlightScheduled.getFromDate().substring(0, 10), appFsFlightScheduled.getToDate().substring(0, 10));
        if (Integer.parseInt(twoDay) > 0) {
            holder.crossDay.setVisibility(View.VISIBLE);
            holder.crossDay.setText("+" + twoDay);
        } else {
            holder.crossDay.setVisibility(View.GONE);
        }
        // The seat warning uses the first cabin only, with the same below-9 threshold as child
        // rows; an empty cabin list throws.
        int restSeatNumber = appFsFlightScheduled.getCabinInfo().get(0).getRestSeatNumber();
        if (restSeatNumber < 9) {
            holder.seatCount.setVisibility(View.VISIBLE);
            holder.seatCount.setText("仅剩" + restSeatNumber + "张");
        } else {
            holder.seatCount.setVisibility(View.GONE);
        }
        String fromTower = appFsFlightScheduled.getFromTower();
        String ToTower;
        // Terminal suffixes that StringUtils.isEmpty flags become an empty string before they are
        // appended to the airport names.
        fromTower = StringUtils.isEmpty(fromTower) ? "" : fromTower;
        holder.fromAirport.setText(appFsFlightScheduled.getFromAirportCN() + fromTower);
        ToTower = appFsFlightScheduled.getToTower();
        ToTower = StringUtils.isEmpty(ToTower) ? "" : ToTower;
        holder.toAirport.setText(appFsFlightScheduled.getToAirportCN() + ToTower);
        // Zero stops shows the direct layout; any other count shows the stopover layout and sets
        // its label.
        if (appFsFlightScheduled.getStopCount() == 0) {
            holder.directLayout.setVisibility(View.VISIBLE);
            holder.undirectLayout.setVisibility(View.GONE);
        } else {
            holder.directLayout.setVisibility(View.GONE);
            holder.undirectLayout.setVisibility(View.VISIBLE);
            holder.status.setText("经停");
        }
        holder.flightName.setText(appFsFlightScheduled.getFlightNoCN());

        // The group price comes from the first cabin's first policy, so it always matches child
        // row 0 rather than any computed minimum.
        AppFsPolicy appFsPolicy = appFsFlightScheduled.getCabinInfo().get(0).getPolicy().get(0);
        holder.priceTextView.showPrice(CommonUtils.round(appFsPolicy.getSettlement()));
        // The cabinCode view receives the flight duration, not a cabin code.
        holder.cabinCode.setText(getFlightDuration(appFsFlightScheduled.getFromDate(), appFsFlightScheduled.getToDate()));
        // The logo URL is the IMAGE_SERVICE prefix plus the flight's logo path, and ImageLoader
        // loads it into the recycled view.
        ImageLoader.getInstance().displayImage(Urls.IMAGE_SERVICE + appFsFlightScheduled.getAirCompanyLogo()
                , holder.icon_flight, flightLogoOptions());
        return convertView;
    }

    private String getFlightDuration(String start, String end) {
        // Both timestamps are normalised by formatString before being passed to
        // TimeUtils.getTwoDateMin with a third argument of 0.
        return TimeUtils.getTwoDateMin(formatString(start), formatString(end), 0);
    }

    private String formatString(String time) {
        // Keeps the ten-character date and five-character time, puts a space in place of whatever
        // sits at index 10, and drops anything after index 15. Inputs under 16 characters throw.
        return time.substring(0, 10) + " " + time.substring(11, 16);
    }


    @Override
    public boolean hasStableIds() {
        // False because ids are positions, which shift when addList replaces the data.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Caches a group row's subviews in its convertView tag; the fields are set once at inflation
     * and read on every rebind.
     */
    class GroupHolder {
        private TextView fromTime;
        private TextView toTime;
        private TextView fromAirport;
        private TextView toAirport;
        private TextView status;
        private TextView cabinCode;
        private TextView flightName;
        private PriceTextView priceTextView;
        private LinearLayout directLayout;
        private LinearLayout undirectLayout;
        private TextView crossDay;
        private ImageView icon;
        private TextView seatCount;
        private RelativeLayout mLayout;
        private TextView stopName;
        private ImageView icon_flight;
        private ImageView img;
    }

    /**
     * Caches a cabin row's subviews in the same way.
     */
    class ChildHolder {
        private PriceTextView priceInnerView;
        private TextView cabincodeCN;
        private TextView cabinCount;
        private TextView priceReturn;
        private TextView priceReward;
        private ImageView isArmyImage;
    }
}
