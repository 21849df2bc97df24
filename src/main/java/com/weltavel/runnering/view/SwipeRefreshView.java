/*
 * Adds paging to SwipeRefreshLayout. After the first layout it finds the first ListView child and
 * becomes its scroll listener. Every scroll callback checks whether the adapter's last row is on
 * screen. If no refresh or earlier load is running, it sets the loading flag, which adds the
 * footer, and then calls the listener. The flag blocks further triggers until the caller clears
 * it.
 */
package com.weltavel.runnering.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh around a ListView that also loads more: scrolling to the last row of a list
 * holding at least itemCount rows asks the OnLoadMoreListener for the next page and shows a
 * "loading" footer until setLoading(false).
 */
public class SwipeRefreshView extends SwipeRefreshLayout implements AbsListView.OnScrollListener {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private ListView listView;
    private final TextView footer;
    private OnLoadMoreListener loadMoreListener;
    /**
     * onScroll fires many times while the last row stays visible, and this flag lets only the
     * first of those calls trigger a load.
     */
    private boolean loading;
    /**
     * 0 until set, which lets any non-empty list trigger a load.
     */
    private int itemCount;

    public SwipeRefreshView(Context context) {
        this(context, null);
    }

    public SwipeRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new TextView(context);
        footer.setText("加载中...");
        footer.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        footer.setPadding(0, padding, 0, padding);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The search repeats on each layout only until a ListView is found. setOnScrollListener
        // replaces any scroll listener the list already had.
        if (listView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof ListView) {
                    listView = (ListView) child;
                    listView.setOnScrollListener(this);
                    break;
                }
            }
        }
    }

    /** The page size: a list shorter than this has no further page to load. */
    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        // Before the ListView is found only the flag changes, and no footer is shown.
        if (listView == null) return;
        if (loading) {
            // The count check keeps the footer from being added twice, but it also skips adding it
            // while the list has any other footer. Passing false makes the footer unselectable.
            if (listView.getFooterViewsCount() == 0) listView.addFooterView(footer, null, false);
        } else {
            listView.removeFooterView(footer);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (loadMoreListener == null || loading || isRefreshing() || view.getAdapter() == null) return;
        int rows = view.getAdapter().getCount();
        // E.g. with itemCount 20, a first page of 20 rows triggers once row 19 is visible. A page
        // of 12 never triggers, because a short list means no more data.
        if (rows > 0 && rows >= itemCount && view.getLastVisiblePosition() == rows - 1) {
            setLoading(true);
            loadMoreListener.onLoadMore();
        }
    }
}
