/*
 * Toggles the bottom phone popup of the hotel list screen each time the phone icon is tapped,
 * using the activity's isPopupPhoneViewShow flag to choose between opening and closing. Opening
 * inflates the popup into the bottom container, makes its number text open the dialer and makes
 * its cancel text close the container. Closing shuts the container and clears the flag.
 */
package com.solvarex.tdx.ui.hotel;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvarex.tdx.army.R;

/**
 * 点击电话图标，弹出popup
 */
class ActivityHotelListClosure5 implements View.OnClickListener {
    final ActivityHotelList activity;

    ActivityHotelListClosure5(ActivityHotelList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isPopupPhoneViewShow) {
            LinearLayout linear_companyService = (LinearLayout) activity.setCurrentLayoutBottom(R.layout.popupwindow_phone);
            activity.mTvPhone = (TextView) linear_companyService.findViewById(R.id.tv_phone);
            activity.mTvPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The number is read from the text view when it is tapped, so whatever the
                    // popup shows is what gets dialed. ACTION_DIAL only fills in the dialer, and
                    // the user still has to place the call.
                    String phoneNumber = activity.mTvPhone.getText().toString();
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse("tel:" + phoneNumber));
                    activity.startActivity(intent);
                }
            });
            TextView mTvCancel = (TextView) linear_companyService.findViewById(R.id.tv_cancel);
            mTvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.mPopupManager.closePopupWindow(activity.mPopupContainerBottom);
                }
            });
            activity.isPopupPhoneViewShow = true;
        } else {
            activity.mPopupManager.closePopupWindow(activity.mPopupContainerBottom);
            activity.isPopupPhoneViewShow = false;
        }
    }
}
