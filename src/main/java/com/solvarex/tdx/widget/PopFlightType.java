package com.solvarex.tdx.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solvarex.tdx.army.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 航班类型选择弹窗：列出类型，当前类型高亮，点选后回调其下标并关闭
 */
public class PopFlightType extends PopupWindow {

    private Context mContext;
    private LinearLayout mContainer;
    /**
     * Names shown, one row each, in this order. The list is kept by reference.
     */
    private List<String> mDates = new ArrayList<String>();
    /**
     * Index of the highlighted row. The default 0 highlights the first row.
     */
    private int mFlightType;
    private OnSelectedListener mListener;

    public interface OnSelectedListener {
        void onResult(int type);
    }

    public PopFlightType(Context context) {
        super(context);
        mContext = context;
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        mContainer.setBackgroundColor(context.getResources().getColor(R.color.white));
        setContentView(mContainer);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is needed for outside touches and the back key to dismiss the
        // popup on older Android versions.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setFocusable(true);
        // 点击外部关闭
        setOutsideTouchable(true);
    }

    /** 当前选中的类型（下标） */
    public void setFlightType(int type) {
        // Each setter rebuilds every row.
        mFlightType = type;
        refresh();
    }

    /** 可选的类型名称 */
    public void setDates(List<String> items) {
        mDates = items;
        refresh();
    }

    public void setOnSelectedListener(OnSelectedListener l) {
        mListener = l;
    }

    public void show(View anchor) {
        // Placed at the bottom of the anchor's window; the anchor only supplies that window.
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    private void refresh() {
        mContainer.removeAllViews();
        // 15dp converted to pixels.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, mContext.getResources().getDisplayMetrics());
        for (int i = 0; i < mDates.size(); i++) {
            final int type = i;
            TextView item = new TextView(mContext);
            item.setText(mDates.get(i));
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, padding, padding, padding);
            // A type outside 0..size-1 highlights no row.
            item.setTextColor(mContext.getResources().getColor(i == mFlightType ? R.color.blue_select : R.color.text_col));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissed before the listener runs, so the callback finds the popup already
                    // closed.
                    dismiss();
                    if (mListener != null) {
                        mListener.onResult(type);
                    }
                }
            });
            mContainer.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
