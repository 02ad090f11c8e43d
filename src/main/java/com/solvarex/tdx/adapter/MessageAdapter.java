package com.solvarex.tdx.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.NotifyItem;

import java.util.List;

/**
 * 消息列表适配器
 */
public class MessageAdapter extends BaseListAdapter<NotifyItem> {

    public MessageAdapter(Context context, List<NotifyItem> list) {
        super(context, list);
    }

    static final class ViewHolder {
        TextView state;
        TextView content;
        TextView type;
        TextView time;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The item is read before inflation, so a position outside the list throws before any view
        // is made.
        NotifyItem item = mList.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_notice_user, null);
            holder.state = (TextView) convertView.findViewById(R.id.tv_main_title);
            holder.content = (TextView) convertView.findViewById(R.id.tv_title);
            holder.type = (TextView) convertView.findViewById(R.id.tv_type);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 已读/未读
        if (item.isRead()) {
            holder.state.setText("已读");
            holder.state.setTextColor(mContext.getResources().getColor(R.color.font_nor));
        } else {
            holder.state.setText("未读");
            holder.state.setTextColor(mContext.getResources().getColor(R.color.red));
        }
        // 内容中的订单号已标红(html)
        holder.content.setText(Html.fromHtml(item.getContent()));
        // The type and time strings are shown exactly as received.
        holder.type.setText(item.getType());
        holder.time.setText(item.getTime());
        return convertView;
    }

}
