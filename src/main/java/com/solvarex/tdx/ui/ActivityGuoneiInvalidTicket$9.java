/*
 * Click handler that folds or unfolds a rule text. If the TextView is visible (0 is View.VISIBLE),
 * it hides it (8 is View.GONE) and flips the decoration image around the X axis; otherwise it
 * shows the text again.
 */
package com.solvarex.tdx.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;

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
			ObjectAnimator.ofFloat(val$ruleDeco, "rotationX", new float[] {
				0.0F, -180F
			}).start();
			val$ruleContent.setVisibility(8);
		} else
		{
			// Animating from 0 to 0 puts rotationX back to 0 without a visible turn, which undoes
			// the earlier -180 flip.
			ObjectAnimator.ofFloat(val$ruleDeco, "rotationX", new float[] {
				0.0F, 0.0F
			}).start();
			val$ruleContent.setVisibility(0);
		}
	}
}
