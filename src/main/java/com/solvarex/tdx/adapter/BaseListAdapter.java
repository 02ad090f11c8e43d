package com.solvarex.tdx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器基类，子类只需实现getView
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context mContext;
    /**
     * The caller's list is kept by reference, so addList changes the caller's list as well.
     */
    public List<T> mList;
    protected LayoutInflater mInflater;

    public BaseListAdapter(Context context, List<T> list) {
        this.mContext = context;
        this.mList = list;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * 替换数据并刷新
     */
    public void addList(List<T> list) {
        // Clears before copying, so passing mList itself leaves the adapter empty.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions and change whenever the data changes.
        return position;
    }

}
