/*
 * Toggles a bottom popup that holds a grid of choices for the number shown in mTvNumber. When the
 * user picks an item, it writes the item back, recounts and reprices the order, and closes the
 * popup. order.isPopupViewShow records whether the popup is open, so each click either opens it or
 * closes it.
 */
package com.solvarex.tdx.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvarex.tdx.army.R;

class ActivityBaoxianOrderClosure12 implements View.OnClickListener {
    final ActivityBaoxianOrder order;
    final TextView mTvNumber;

    ActivityBaoxianOrderClosure12(ActivityBaoxianOrder order, TextView tvNumber) {
        this.order = order;
        this.mTvNumber = tvNumber;
    }

    @Override
    public void onClick(View v) {
        if (!order.isPopupViewShow) {
            // peekDecorView returns null if the window's decor view has not been created yet, and
            // in that case there is no window token to hide the keyboard from.
            View view = order.getWindow().peekDecorView();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) order.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            LinearLayout layout = (LinearLayout) order.setCurrentLayoutBottom(R.layout.popupwindow_room);
            order.mGridView = (GridView) layout.findViewById(R.id.gridView);
            order.gridAdapter = order.new GridAdapter(order.mActivity);
            order.mGridView.setAdapter(order.gridAdapter);
            // Only the first character of the label is parsed, as a one-based index: a label
            // starting with 3 selects grid position 2.
            int keyPosition = Integer.parseInt(mTvNumber.getText().toString().substring(0, 1)) - 1;
            order.gridAdapter.setSeclection(keyPosition);
            order.gridAdapter.notifyDataSetChanged();

            order.mGridView.setOnItemClickListener(new OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    order.gridAdapter.setSeclection(position);
                    mTvNumber.setText((CharSequence) order.mItems.get(position));
                    order.gridAdapter.notifyDataSetChanged();
                    // mCount is recomputed through getCount after the label changes, so the price
                    // uses the new selection: with price 50.0 and a new count of 2, the label
                    // shows "100.0".
                    order.mCount = order.getCount();
                    order.mTvPrice.setText(Double.toString(order.price * order.mCount) );
                    order.mPopupManager.closePopupWindow(order.mPopupContainerBottom);
                    // Clearing the flag here means the next click opens the popup again instead of
                    // trying to close one that is already gone.
                    order.isPopupViewShow = false;
                }
            });
            order.isPopupViewShow = true;
        } else {
            order.mPopupManager.closePopupWindow(order.mPopupContainerBottom);
            order.isPopupViewShow = false;
        }
    }
}
