package com.solvarex.tdx.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.SortModel;

import java.util.List;

/**
 * 航司客服电话列表，按首字母分组
 */
public class SortAdapter extends BaseListAdapter<SortModel> implements SectionIndexer {

    /**
     * Items must already be sorted by first letter, because a header shows only where a letter
     * first appears.
     */
    public SortAdapter(Context context, List<SortModel> list) {
        super(context, list);
    }

    static final class ViewHolder {
        TextView tvLetter;
        TextView tvName;
        TextView tvCall;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        SortModel model = mList.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_hangsi, null);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_planName);
            holder.tvLetter = (TextView) convertView.findViewById(R.id.tv_catalog);
            holder.tvCall = (TextView) convertView.findViewById(R.id.tv_call);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 该分类首字母第一次出现的位置显示字母
        if (position == getPositionForSection(getSectionForPosition(position))) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(model.getSortLetters());
        } else {
            holder.tvLetter.setVisibility(View.GONE);
        }
        holder.tvName.setText(model.getItem().getName());
        // 电话号码，点击由 ActivityUserService.phoneCall 拨打
        holder.tvCall.setText(model.getItem().getPhone());
        return convertView;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int section) {
        // Linear scan over the whole list on every call, so binding a row costs O(n). Returns -1
        // when no item starts with the section.
        for (int i = 0; i < getCount(); i++) {
            // The first letter is upper-cased before it is compared.
            char first = mList.get(i).getSortLetters().toUpperCase().charAt(0);
            if (first == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section is the character code of the first sort letter, so "B" gives 66. An empty
        // sortLetters throws StringIndexOutOfBoundsException.
        return mList.get(position).getSortLetters().charAt(0);
    }

}
