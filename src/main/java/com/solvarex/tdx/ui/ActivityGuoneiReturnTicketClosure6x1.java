/*
 * Tapping this dialog button removes the owner's image view from the activity's image strip and
 * lowers its count. At zero it hides the strip and shows the placeholder text again.
 */
package com.solvarex.tdx.ui;

import android.content.DialogInterface;
import android.view.View;

class ActivityGuoneiReturnTicketClosure6x1 implements DialogInterface.OnClickListener {
    final ActivityGuoneiReturnTicketClosure6 owner;

    ActivityGuoneiReturnTicketClosure6x1(ActivityGuoneiReturnTicketClosure6 owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        owner.activity.mImgLayout.removeView(owner.imgView);
        owner.activity.mImgCurrentCount =  -1 + owner.activity.mImgCurrentCount;
        if(owner.activity.mImgCurrentCount == 0) {
            // INVISIBLE keeps the strip's space, unlike the GONE used for the text when an image
            // is added.
            owner.activity.mImgLayout.setVisibility(View.INVISIBLE);
            owner.activity.mTextShow.setVisibility(View.VISIBLE);
        }

    }
}
