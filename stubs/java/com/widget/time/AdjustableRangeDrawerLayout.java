// Stand-in for the maker's com.widget.time.AdjustableRangeDrawerLayout, which no registry serves:
// a support DrawerLayout whose left drawer can be dragged open from a wider strip of the screen.
package com.widget.time;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;

import java.lang.reflect.Field;

public class AdjustableRangeDrawerLayout extends DrawerLayout {

    public AdjustableRangeDrawerLayout(Context context) {
        super(context);
    }

    public AdjustableRangeDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdjustableRangeDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Lets the left drawer be dragged from the given fraction of the screen width
     * (never narrower than the default edge). Keeps the default edge if the support
     * library's fields are not there.
     */
    public void setDrawerLeftEdgeSize(float displayWidthPercentage) {
        try {
            Field draggerField = DrawerLayout.class.getDeclaredField("mLeftDragger");
            draggerField.setAccessible(true);
            Object dragger = draggerField.get(this);
            Field edgeField = dragger.getClass().getDeclaredField("mEdgeSize");
            edgeField.setAccessible(true);
            int width = getResources().getDisplayMetrics().widthPixels;
            int edge = (int) (width * displayWidthPercentage);
            edgeField.setInt(dragger, Math.max(edgeField.getInt(dragger), edge));
        } catch (Exception e) {
            // fields differ in this support library: keep the default edge
        }
    }
}
