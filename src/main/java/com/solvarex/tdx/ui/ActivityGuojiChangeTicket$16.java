/*
 * Toggles one passenger's selection icon and keeps the activity's mSelectPassenger string in step,
 * where each selected passenger's document number is stored followed by "=". The image's tag
 * ("select" or "notSelect") holds the current state, so the tag must be set before the first
 * click.
 */
package com.solvarex.tdx.ui;

import android.view.View;
import android.widget.ImageView;

import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.guojiorderdetail.TicketInfo;
import com.solvarex.tdx.util.StringUtils;

class ActivityGuojiChangeTicket$16 implements View.OnClickListener {
    final ActivityGuojiChangeTicket this$0;
    final ImageView val$selectPassenger;
    final TicketInfo val$ticketInfo;

    ActivityGuojiChangeTicket$16(ActivityGuojiChangeTicket activity, ImageView selectPassenger, TicketInfo ticketInfo) {
        this.this$0 = activity;
        this.val$selectPassenger = selectPassenger;
        this.val$ticketInfo = ticketInfo;
    }

    public void onClick(View view) {
        // Any tag other than "notSelect" falls to the else branch, so an unexpected tag value is
        // handled as a deselect.
        if (StringUtils.isEquals("notSelect", this.val$selectPassenger.getTag().toString())) {
            this.val$selectPassenger.setImageResource(R.drawable.xuanzhongyuanjiaojuxing);
            this.val$selectPassenger.setTag("select");
            // The contains check keeps a number from being appended twice; for example "A1="
            // becomes "A1=B2=" when B2 is selected.
            if (!this.this$0.mSelectPassenger.contains(this.val$ticketInfo.getDocumentNo())) {
                ActivityGuojiChangeTicket activity = this.this$0;
                activity.mSelectPassenger = activity.mSelectPassenger + this.val$ticketInfo.getDocumentNo() + "=";
            }
        } else {
            this.val$selectPassenger.setImageResource(R.drawable.weixuanjuanjiaojuxing);
            this.val$selectPassenger.setTag("notSelect");
            if (this.this$0.mSelectPassenger.contains(this.val$ticketInfo.getDocumentNo())) {
                ActivityGuojiChangeTicket activity = this.this$0;
                // Removing the number together with its trailing "=" keeps the other entries
                // intact, so "A1=B2=" becomes "A1=" when B2 is deselected.
                activity.mSelectPassenger = activity.mSelectPassenger.replaceAll(this.val$ticketInfo.getDocumentNo() + "=", "");
            }
        }
    }
}
