package com.solvarex.tdx.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.hotcity.DomesticCitieyInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门城市表头的网格适配器
 */
public class HotCityHeadGradeAdapter extends BaseListAdapter<DomesticCitieyInfo> {

    /**
     * The list passed in is kept by reference, as in BaseListAdapter.
     */
    public HotCityHeadGradeAdapter(Context context, List<DomesticCitieyInfo> list) {
        super(context, list);
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public List<DomesticCitieyInfo> getList() {
        return mList;
    }

    public void updatas(List<DomesticCitieyInfo> newList) {
        // Copies first, so passing getList() back in survives the clear that follows.
        List<DomesticCitieyInfo> cities = new ArrayList<DomesticCitieyInfo>(newList);
        mList.clear();
        mList.addAll(cities);
        notifyDataSetChanged();
    }

    static final class ViewHolder {
        TextView tvCity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_room_gridview, null);
            holder.tvCity = (TextView) convertView.findViewById(R.id.tv_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every item must have a non-null getCity(), or binding throws NullPointerException.
        holder.tvCity.setText(mList.get(position).getCity().getCityName());
        return convertView;
    }

}
