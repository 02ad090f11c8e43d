/*
 * Toggles a rule text between visible and gone. It also turns an indicator image around its X axis
 * so its state matches the text.
 */
package com.solvarex.tdx.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;

class FragmentGuoneiOrderDetail$9 implements View.OnClickListener {
	final FragmentGuoneiOrderDetail this$0;
	final TextView val$ruleContent;
	final ImageView val$ruleDeco;

	FragmentGuoneiOrderDetail$9(final FragmentGuoneiOrderDetail detail, final TextView ruleContent, final ImageView ruleDeco) {
		this.this$0 = detail;
		this.val$ruleContent = ruleContent;
		this.val$ruleDeco = ruleDeco;
	}

	@Override
	public void onClick(final View view) {
		// Any state other than VISIBLE, including INVISIBLE, counts as hidden, and the text is
		// expanded.
		if (this.val$ruleContent.getVisibility() == View.VISIBLE) {
			// Animates from 0 to -180 degrees, so the indicator flips as the text collapses.
			ObjectAnimator.ofFloat(this.val$ruleDeco, "rotationX", new float[] { 0.0f, -180.0f }).start();
			this.val$ruleContent.setVisibility(View.GONE);
			return;
		}
		// Both end values are 0, so the indicator snaps back unflipped with no visible turn.
		ObjectAnimator.ofFloat(this.val$ruleDeco, "rotationX", new float[] { 0.0f, 0.0f }).start();
		this.val$ruleContent.setVisibility(View.VISIBLE);
	}
}
