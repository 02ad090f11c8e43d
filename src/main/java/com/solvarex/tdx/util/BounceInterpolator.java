/*
 * Maps animation progress to a piecewise curve of scaled quadratics.
 */
package com.solvarex.tdx.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

public class BounceInterpolator implements Interpolator
{

    public BounceInterpolator()
    {
    }

    public BounceInterpolator(Context context, AttributeSet attrs)
    {
    }

    private static float bounce(float t)
    {
        return t * t * 3.0F;
    }

    public float getInterpolation(float t)
    {
        // Each branch shifts t and scales bounce, e.g. t=0.2 gives 2.5×0.12=0.3, and t=1.0 gives
        // 2.2222×0.27+0.2≈0.8.
        return t < 0.4F ? 2.5F * BounceInterpolator.bounce(t) : t <= 1.0F ? 2.2222F * BounceInterpolator.bounce(t - 0.7F) + 0.2F : t < 1.6F ? 1.1111F * BounceInterpolator.bounce(t - 1.3F) + 0.3F : BounceInterpolator.bounce(t - 1.6F) + 0.35F;
    }
}
