/*
 * Click handler that asks the user, in a prompt dialog, to confirm deleting the currently selected
 * attachment, handing the activity's showAlertDialog two callback objects built from this
 * listener.
 */
package com.solvarex.tdx.ui;

import android.view.View;
import android.widget.ImageView;

class ActivityGuoneiInvalidTicket$6 implements View.OnClickListener
{
	final ActivityGuoneiInvalidTicket this$0;
	final ImageView val$imgView;

	ActivityGuoneiInvalidTicket$6(ActivityGuoneiInvalidTicket activityguoneiinvalidticket, ImageView imageview)
	{
		this$0 = activityguoneiinvalidticket;
		val$imgView = imageview;
	}

	public void onClick(View view)
	{
		this$0.showAlertDialog("提示", "是否确认删除当前选中的附件？", new ActivityGuoneiInvalidTicket$6$1(this), new ActivityGuoneiInvalidTicket$6$2(this), null);
	}
}
