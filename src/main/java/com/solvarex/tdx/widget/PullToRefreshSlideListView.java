package com.solvarex.tdx.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import com.handmark.pulltorefresh.library.LoadingLayoutProxy;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.R;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;

/**
 * 可下拉刷新的 ListViewCompat（列表项可左滑），做法同 PullToRefreshListView：
 * 刷新时在列表的头部/尾部显示加载视图
 */
public class PullToRefreshSlideListView extends PullToRefreshAdapterViewBase<ListViewCompat> {

    /**
     * Loading views placed inside the list as header and footer rows. They replace the library's
     * own layouts during refresh.
     */
    private LoadingLayout mHeaderLoadingView;
    private LoadingLayout mFooterLoadingView;

    /**
     * From ptrListViewExtrasEnabled, default true. When false, the two loading views stay null.
     */
    private boolean mListViewExtrasEnabled;

    public PullToRefreshSlideListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected ListViewCompat createRefreshableView(Context context, AttributeSet attrs) {
        ListViewCompat lv = new ListViewCompat(context, attrs);
        // Gives the list the framework list id so code that looks up android.R.id.list finds it.
        lv.setId(android.R.id.list);
        return lv;
    }

    @Override
    protected void handleStyledAttributes(TypedArray a) {
        super.handleStyledAttributes(a);

        mListViewExtrasEnabled = a.getBoolean(R.styleable.PullToRefresh_ptrListViewExtrasEnabled, true);

        if (mListViewExtrasEnabled) {
            final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);

            // Wrapped in a frame so the loading view can be GONE while the non-selectable header
            // row stays in the list.
            FrameLayout frame = new FrameLayout(getContext());
            mHeaderLoadingView = createLoadingLayout(getContext(), Mode.PULL_FROM_START, a);
            mHeaderLoadingView.setVisibility(View.GONE);
            frame.addView(mHeaderLoadingView, lp);
            // Called while attributes are handled, before any adapter is set; older Android
            // versions need header views added first.
            getRefreshableView().addHeaderView(frame, null, false);

            FrameLayout footerFrame = new FrameLayout(getContext());
            mFooterLoadingView = createLoadingLayout(getContext(), Mode.PULL_FROM_END, a);
            mFooterLoadingView.setVisibility(View.GONE);
            footerFrame.addView(mFooterLoadingView, lp);
            getRefreshableView().addFooterView(footerFrame, null, false);

            // Scrolling while refreshing is turned on unless the layout sets it explicitly.
            if (!a.hasValue(R.styleable.PullToRefresh_ptrScrollingWhileRefreshingEnabled)) {
                setScrollingWhileRefreshingEnabled(true);
            }
        }
    }

    @Override
    protected void onRefreshing(final boolean doScroll) {
        ListViewCompat listView = getRefreshableView();
        ListAdapter adapter = listView.getAdapter();
        // Without extras, with views hidden during refresh, or with an empty list, the base
        // refresh runs unchanged.
        if (!mListViewExtrasEnabled || !getShowViewWhileRefreshing() || null == adapter || adapter.isEmpty()) {
            super.onRefreshing(doScroll);
            return;
        }

        // false so the base class does not scroll its own layout; scrolling is done below.
        super.onRefreshing(false);

        final LoadingLayout origLoadingView, listViewLoadingView, oppositeListViewLoadingView;
        final int selection, scrollToY;

        // Manual-only refresh uses the footer, like pulling from the end.
        switch (getCurrentMode()) {
        case MANUAL_REFRESH_ONLY:
        case PULL_FROM_END:
            origLoadingView = getFooterLayout();
            listViewLoadingView = mFooterLoadingView;
            oppositeListViewLoadingView = mHeaderLoadingView;
            // The last position, which is the footer row.
            selection = listView.getCount() - 1;
            // Keeps the content where the pulled layout left it: minus the footer size for the
            // end, plus the header size for the start.
            scrollToY = getScrollY() - getFooterSize();
            break;
        case PULL_FROM_START:
        default:
            origLoadingView = getHeaderLayout();
            listViewLoadingView = mHeaderLoadingView;
            oppositeListViewLoadingView = mFooterLoadingView;
            selection = 0;
            scrollToY = getScrollY() + getHeaderSize();
            break;
        }

        // 隐藏原来的加载视图，改为显示列表内的
        origLoadingView.reset();
        // Only one spinner shows: the in-list view for this direction.
        origLoadingView.hideAllViews();
        oppositeListViewLoadingView.setVisibility(View.GONE);
        listViewLoadingView.setVisibility(View.VISIBLE);
        listViewLoadingView.refreshing();

        // Locks the base layouts' visibility, jumps to the pulled offset with the loading row
        // selected, then animates back to 0 so that row stays in view.
        if (doScroll) {
            disableLoadingLayoutVisibilityChanges();
            setHeaderScroll(scrollToY);
            listView.setSelection(selection);
            smoothScrollTo(0);
        }
    }

    @Override
    protected void onReset() {
        // With extras off the in-list views are null, so the base reset must run alone.
        if (!mListViewExtrasEnabled) {
            super.onReset();
            return;
        }

        ListViewCompat listView = getRefreshableView();
        final LoadingLayout originalLoadingLayout, listViewLoadingLayout;
        final int scrollToHeight, selection;
        final boolean scrollLvToEdge;

        switch (getCurrentMode()) {
        case MANUAL_REFRESH_ONLY:
        case PULL_FROM_END:
            originalLoadingLayout = getFooterLayout();
            listViewLoadingLayout = mFooterLoadingView;
            selection = listView.getCount() - 1;
            scrollToHeight = getFooterSize();
            // True when the last visible row is within one row of the footer.
            scrollLvToEdge = Math.abs(listView.getLastVisiblePosition() - selection) <= 1;
            break;
        case PULL_FROM_START:
        default:
            originalLoadingLayout = getHeaderLayout();
            listViewLoadingLayout = mHeaderLoadingView;
            scrollToHeight = -getHeaderSize();
            selection = 0;
            scrollLvToEdge = Math.abs(listView.getFirstVisiblePosition() - selection) <= 1;
            break;
        }

        // 列表内的加载视图正在显示时，换回原来的加载视图
        if (listViewLoadingLayout.getVisibility() == View.VISIBLE) {
            // Only after a refresh that used the in-list view.
            originalLoadingLayout.showInvisibleViews();
            listViewLoadingLayout.setVisibility(View.GONE);

            // Skipped during manual refresh. The position is restored only if the user is still
            // near the edge, so the list does not jump.
            if (scrollLvToEdge && getState() != State.MANUAL_REFRESHING) {
                listView.setSelection(selection);
                setHeaderScroll(scrollToHeight);
            }
        }

        // Runs last so the base reset starts from the scroll set above.
        super.onReset();
    }

    @Override
    protected LoadingLayoutProxy createLoadingLayoutProxy(final boolean includeStart, final boolean includeEnd) {
        LoadingLayoutProxy proxy = super.createLoadingLayoutProxy(includeStart, includeEnd);

        // Adds the in-list views to the proxy so label and drawable changes reach them too, but
        // only for directions the current mode shows.
        if (mListViewExtrasEnabled) {
            final Mode mode = getMode();

            if (includeStart && mode.showHeaderLoadingLayout()) {
                proxy.addLayout(mHeaderLoadingView);
            }
            if (includeEnd && mode.showFooterLoadingLayout()) {
                proxy.addLayout(mFooterLoadingView);
            }
        }

        return proxy;
    }
}
