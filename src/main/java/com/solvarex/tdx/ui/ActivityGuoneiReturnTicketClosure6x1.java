package com.solvarex.tdx.ui;

import android.content.DialogInterface;

class ActivityGuoneiReturnTicketClosure6x1 implements DialogInterface.OnClickListener {
    final ActivityGuoneiReturnTicketClosure6 owner;

    ActivityGuoneiReturnTicketClosure6x1(ActivityGuoneiReturnTicketClosure6 owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        owner.this$0.mImgLayout.removeView(owner.val$imgView);
        owner.this$0.mImgCurrentCount =  -1 + owner.this$0.mImgCurrentCount;
        if(owner.this$0.mImgCurrentCount == 0) {
            owner.this$0.mImgLayout.setVisibility(4);
            owner.this$0.mTextShow.setVisibility(0);
        }

    }
}
