package com.solvarex.tdx.entity;

import com.solvarex.tdx.widget.SlideView;

/**
 * 滑动item
 *
 */
public class SlideViewBaseItem {
    /**
     * SlideView
     */
    public transient SlideView slideView;
}
