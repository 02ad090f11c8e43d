// Stand-in for the maker's copy of the QuickReturn library's QuickReturnListViewOnScrollListener
// (obfuscated as com.widget.time.quick.a_2, built by its Builder, obfuscated as a_3; the extra-view
// setter, whose real name is not known, keeps its obfuscated name a), which no registry serves: as
// the list scrolls down the header slides up and the footer (with an extra view) slides down, as far
// as their min translations; scrolling up brings them back.
package com.widget.time.quick;

import android.view.View;
import android.widget.AbsListView;

public class QuickReturnListViewOnScrollListener implements AbsListView.OnScrollListener {

    private final QuickReturnViewType type;
    private final View header;
    private final int minHeaderTranslation;
    private final View footer;
    private final int minFooterTranslation;
    private final View extra;

    private int prevFirst = -1;
    private int prevTop;
    private int prevHeight;
    private int headerY;
    private int footerY;

    private QuickReturnListViewOnScrollListener(Builder builder) {
        type = builder.type;
        header = builder.header;
        minHeaderTranslation = builder.minHeaderTranslation;
        footer = builder.footer;
        minFooterTranslation = builder.minFooterTranslation;
        extra = builder.extra;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        View first = view.getChildCount() > 0 ? view.getChildAt(0) : null;
        if (first == null) {
            return;
        }
        int top = first.getTop();
        int height = first.getHeight();
        if (prevFirst >= 0) {
            // how far the content moved up (> 0 scrolling down the list); rows passed
            // are counted at the height of the row at the edge
            int rows = firstVisibleItem - prevFirst;
            int dy = prevTop - top + rows * (rows > 0 ? prevHeight : height);
            move(dy);
        }
        prevFirst = firstVisibleItem;
        prevTop = top;
        prevHeight = height;
    }

    private void move(int dy) {
        if (dy == 0) {
            return;
        }
        if (header != null && type == QuickReturnViewType.BOTH) {
            headerY = clamp(headerY - dy, minHeaderTranslation);
            header.setTranslationY(headerY);
        }
        if (footer != null) {
            footerY = clamp(footerY + dy, minFooterTranslation);
            footer.setTranslationY(footerY);
            if (extra != null) {
                extra.setTranslationY(footerY);
            }
        }
    }

    /** Keeps {@code value} between 0 and {@code limit}, whichever sign the limit has. */
    private static int clamp(int value, int limit) {
        return Math.max(Math.min(0, limit), Math.min(Math.max(0, limit), value));
    }

    /** Builder. */
    public static class Builder {

        private final QuickReturnViewType type;
        private View header;
        private int minHeaderTranslation;
        private View footer;
        private int minFooterTranslation;
        private View extra;

        public Builder(QuickReturnViewType type) {
            this.type = type;
        }

        /** Header view. */
        public Builder header(View header) {
            this.header = header;
            return this;
        }

        /** How far the header slides (negative: up). */
        public Builder minHeaderTranslation(int minHeaderTranslation) {
            this.minHeaderTranslation = minHeaderTranslation;
            return this;
        }

        /** Footer view. */
        public Builder footer(View footer) {
            this.footer = footer;
            return this;
        }

        /** How far the footer slides (positive: down). */
        public Builder minFooterTranslation(int minFooterTranslation) {
            this.minFooterTranslation = minFooterTranslation;
            return this;
        }

        /** A view that slides with the footer. */
        public Builder a(View extra) {
            this.extra = extra;
            return this;
        }

        public QuickReturnListViewOnScrollListener build() {
            return new QuickReturnListViewOnScrollListener(this);
        }
    }
}
