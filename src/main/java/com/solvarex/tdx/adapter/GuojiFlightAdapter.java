package com.solvarex.tdx.adapter;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.solvarex.tdx.entity.international.ChildItem;
import com.solvarex.tdx.entity.international.GroupItem;
import com.solvarex.tdx.util.CommonUtils;
import com.solvarex.tdx.util.StringUtils;
import com.solvarex.tdx.util.TimeUtils;
import com.solvarex.tdx.widget.PriceTextView;

import java.util.List;

/**
 * 国际航班查询结果：一组为一个航班(组合)，子项为其各个舱位报价
 */
public class GuojiFlightAdapter extends BaseExpandableListAdapter {
    /**
     * The two lists run in parallel: mChildren.get(i) holds the cabin quotes of mGroups.get(i), so
     * both must have the same size and order.
     */
    private Context mContext;
    private List<GroupItem> mGroups;
    private List<List<ChildItem>> mChildren;

    /**
     * Both lists are kept by reference and later changed in place by addList.
     */
    public GuojiFlightAdapter(Context mContext, List<GroupItem> groups, List<List<ChildItem>> children) {
        this.mContext = mContext;
        this.mGroups = groups;
        this.mChildren = children;
    }

    /**
     * 展示航空公司logo用，有个环绕半径
     */
    private DisplayImageOptions flightLogoOptions() {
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
     * 替换数据(排序、筛选后)并刷新
     */
    public void addList(List<GroupItem> groups, List<List<ChildItem>> children) {
        // Clears before copying, so the arguments must not be the adapter's own lists, or the
        // result is empty.
        mGroups.clear();
        mGroups.addAll(groups);
        mChildren.clear();
        mChildren.addAll(children);
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mChildren.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        // Rows are recycled through the holder tag, so every view below is set on each bind, never
        // only on the first.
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
        ChildItem child = mChildren.get(groupPosition).get(childPosition);
        // Always hidden in this adapter. It is reset on each bind so a recycled row cannot show
        // it.
        holder.isArmyImage.setVisibility(View.GONE);
        String cabin = child.getCabin();
        // 含返程航段的报价标出返回城市
        if (child.getReturnType() == 2 && !StringUtils.isEmpty(child.getReturnCity())) {
            cabin = cabin + "(返回" + child.getReturnCity() + ")";
        }
        holder.cabincodeCN.setText(cabin);
        // Seat counts 0 to 8 show "仅剩N张", for example 3 gives "仅剩3张". Nine or more hides the
        // label.
        if (child.getRemainSeatCount() < 9) {
            holder.cabinCount.setVisibility(View.VISIBLE);
            holder.cabinCount.setText("仅剩" + child.getRemainSeatCount() + "张");
        } else {
            holder.cabinCount.setVisibility(View.GONE);
        }
        holder.priceInnerView.showPrice(child.getPrice());
        // If both rebates are zero, both labels are hidden. A point rebate alone shows "5%". Any
        // cash rebate shows "5%+10", including "0%+10" when the point rebate is zero.
        if (child.getRetrunPoint() == 0 && child.getRetrunCrash() == 0) {
            holder.priceReward.setVisibility(View.GONE);
            holder.priceReturn.setVisibility(View.GONE);
        } else {
            holder.priceReward.setVisibility(View.VISIBLE);
            holder.priceReturn.setVisibility(View.VISIBLE);
            if (child.getRetrunPoint() != 0 && child.getRetrunCrash() == 0) {
                holder.priceReturn.setText(child.getRetrunPoint() + "%");
            } else {
                holder.priceReturn.setText(child.getRetrunPoint() + "%+" + child.getRetrunCrash());
            }
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mChildren.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return mGroups.size();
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
        // The arrow and background follow the expanded state, since a recycled row may have been
        // expanded before.
        if (isExpanded) {
            holder.icon.setImageResource(R.drawable.search_up);
            holder.mLayout.setBackgroundResource(R.drawable.list_bg_selected);
        } else {
            holder.icon.setImageResource(R.drawable.search_show);
            holder.mLayout.setBackgroundResource(R.drawable.list_bg);
        }
        GroupItem item = mGroups.get(groupPosition);
        holder.img.setVisibility(View.GONE);
        // Expects times laid out like "yyyy-MM-dd HH:mm". Index 11 to 16 is HH:mm, and a string
        // under 16 characters throws StringIndexOutOfBoundsException.
        holder.fromTime.setText(item.getFromTime().substring(11, 16));
        holder.toTime.setText(item.getEndTime().substring(11, 16));
        String twoDay = TimeUtils.getTwoDay(item.getFromTime().substring(0, 10), item.getEndTime().substring(0, 10));
        // Integer.parseInt throws NumberFormatException unless the day difference is numeric. A
        // value of 1 shows "+1", and 0 or less hides the label.
        if (Integer.parseInt(twoDay) > 0) {
            holder.crossDay.setVisibility(View.VISIBLE);
            holder.crossDay.setText("+" + twoDay);
        } else {
            holder.crossDay.setVisibility(View.GONE);
        }
        if (item.getRemainSeatCount() < 9) {
            holder.seatCount.setVisibility(View.VISIBLE);
            holder.seatCount.setText("仅剩" + item.getRemainSeatCount() + "张");
        } else {
            holder.seatCount.setVisibility(View.GONE);
        }
        String fromTower = item.getFromTower();
        // A null or empty terminal becomes "" so the word "null" is not appended to the airport
        // name.
        fromTower = StringUtils.isEmpty(fromTower) ? "" : fromTower;
        holder.fromAirport.setText(item.getFromAir() + fromTower);
        String toTower = item.getToTower();
        toTower = StringUtils.isEmpty(toTower) ? "" : toTower;
        holder.toAirport.setText(item.getEndAir() + toTower);
        // The transfer text and stop city are only set on connecting flights. Direct rows hide
        // that layout instead.
        if (item.isDirect()) {
            holder.directLayout.setVisibility(View.VISIBLE);
            holder.undirectLayout.setVisibility(View.GONE);
        } else {
            holder.directLayout.setVisibility(View.GONE);
            holder.undirectLayout.setVisibility(View.VISIBLE);
            holder.status.setText("中转");
            holder.stopName.setText(item.getStopCity());
        }
        holder.flightName.setText(item.getFlightNoCN());
        holder.priceTextView.showPrice(item.getPrice());
        // 总时长(分钟数)显示为“X小时Y分”
        holder.cabinCode.setText(CommonUtils.separeteString(item.getFlightDurationTotal()));
        // The icon path is relative to Urls.IMAGE_SERVICE. New logo options are built for every
        // row bound.
        ImageLoader.getInstance().displayImage(Urls.IMAGE_SERVICE + item.getIconUrl()
                , holder.icon_flight, flightLogoOptions());
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, so they are not stable across addList.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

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

    class ChildHolder {
        private PriceTextView priceInnerView;
        private TextView cabincodeCN;
        private TextView cabinCount;
        private TextView priceReturn;
        private TextView priceReward;
        private ImageView isArmyImage;
    }
}
