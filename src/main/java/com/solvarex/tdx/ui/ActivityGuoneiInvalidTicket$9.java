package com.solvarex.tdx.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.a.a.k;

class ActivityGuoneiInvalidTicket$9 implements View.OnClickListener
{
	final ActivityGuoneiInvalidTicket this$0;
	final TextView val$ruleContent;
	final ImageView val$ruleDeco;

	ActivityGuoneiInvalidTicket$9(ActivityGuoneiInvalidTicket activityguoneiinvalidticket, TextView textview, ImageView imageview)
	{
		this$0 = activityguoneiinvalidticket;
		val$ruleContent = textview;
		val$ruleDeco = imageview;
	}

	public void onClick(View view)
	{
		if(val$ruleContent.getVisibility() == 0)
		{
			k.a(val$ruleDeco, "rotationX", new float[] {
				0.0F, -180F
			}).a();
			val$ruleContent.setVisibility(8);
		} else
		{
			k.a(val$ruleDeco, "rotationX", new float[] {
				0.0F, 0.0F
			}).a();
			val$ruleContent.setVisibility(0);
		}
	}
}
