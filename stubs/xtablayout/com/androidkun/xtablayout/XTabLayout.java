// Stand-in for XTabLayout (com.androidkun:XTabLayout, not served here): a row of tabs with a selection
// indicator; fixed mode shares the width, scrollable mode scrolls. Linked to a ViewPager, the tabs follow
// its pages (titles from the adapter) and select its page.
package com.androidkun.xtablayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class XTabLayout extends HorizontalScrollView {
    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;

    private static final int TEXT_COLOR = 0xFF666666;
    private static final int SELECTED_COLOR = 0xFF222222;

    private final LinearLayout strip;
    private final ArrayList<Tab> tabs = new ArrayList<>();
    private final ArrayList<OnTabSelectedListener> listeners = new ArrayList<>();
    private OnTabSelectedListener selectedListener;
    private Tab selectedTab;
    private int mode = MODE_FIXED;
    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populateFromPagerAdapter();
        }
    };
    /**
     * Only page selection is followed here. The real XTabLayout also slides its indicator with the
     * swipe offset from onPageScrolled, which this stub ignores, so the indicator jumps from tab
     * to tab.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            Tab tab = getTabAt(position);
            if (tab != null && tab != selectedTab) {
                selectTab(tab);
            }
        }
    };

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        // The attributes are only passed to the scroll view. The real XTabLayout reads its own
        // attributes from them, such as indicator and text colours and tab mode. This stub always
        // uses the fixed grey colours, a 2dp indicator and fixed mode until setTabMode is called.
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        final Paint indicator = new Paint();
        indicator.setColor(SELECTED_COLOR);
        final float indicatorHeight = 2 * getResources().getDisplayMetrics().density;
        strip = new LinearLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                super.dispatchDraw(canvas);
                if (selectedTab != null && selectedTab.view.getWidth() > 0) {
                    View v = selectedTab.view;
                    canvas.drawRect(v.getLeft(), getHeight() - indicatorHeight, v.getRight(), getHeight(), indicator);
                }
            }
        };
        strip.setWillNotDraw(false);
        addView(strip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setTabMode(int mode) {
        this.mode = mode;
        setFillViewport(mode == MODE_FIXED);
        for (Tab tab : tabs) {
            tab.view.setLayoutParams(tabParams());
        }
    }

    private LinearLayout.LayoutParams tabParams() {
        return mode == MODE_FIXED
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public Tab newTab() {
        return new Tab();
    }

    public void addTab(Tab tab) {
        addTab(tab, tabs.isEmpty());
    }

    private void addTab(Tab tab, boolean setSelected) {
        tab.position = tabs.size();
        tabs.add(tab);
        strip.addView(tab.view, tabParams());
        if (setSelected) {
            selectTab(tab);
        }
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public int getSelectedTabPosition() {
        return selectedTab != null ? selectedTab.position : -1;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        selectedListener = listener;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setupWithViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        if (pagerAdapter != null) {
            pagerAdapter.unregisterDataSetObserver(adapterObserver);
        }
        viewPager = pager;
        pagerAdapter = pager == null ? null : pager.getAdapter();
        if (pager == null) {
            return;
        }
        pager.addOnPageChangeListener(pageListener);
        if (pagerAdapter != null) {
            pagerAdapter.registerDataSetObserver(adapterObserver);
            populateFromPagerAdapter();
        }
    }

    // Same page count: the titles are updated in place (custom views stay); otherwise the tabs are rebuilt.
    private void populateFromPagerAdapter() {
        // The real XTabLayout removes and re-adds every tab on each adapter change, as the
        // design-library TabLayout does, so it never keeps existing tabs when the count is
        // unchanged.
        int count = pagerAdapter.getCount();
        if (count == tabs.size()) {
            for (int i = 0; i < count; i++) {
                tabs.get(i).setText(pagerAdapter.getPageTitle(i));
            }
        } else {
            tabs.clear();
            strip.removeAllViews();
            selectedTab = null;
            for (int i = 0; i < count; i++) {
                addTab(newTab().setText(pagerAdapter.getPageTitle(i)), false);
            }
        }
        Tab current = getTabAt(viewPager.getCurrentItem());
        if (current != null && current != selectedTab) {
            selectTab(current);
        }
    }

    void selectTab(Tab tab) {
        Tab old = selectedTab;
        if (old == tab) {
            for (OnTabSelectedListener l : dispatchList()) {
                l.onTabReselected(tab);
            }
            return;
        }
        selectedTab = tab;
        for (Tab t : tabs) {
            t.updateView();
        }
        strip.invalidate();
        if (viewPager != null && viewPager.getCurrentItem() != tab.position) {
            viewPager.setCurrentItem(tab.position);
        }
        if (mode == MODE_SCROLLABLE) {
            post(() -> smoothScrollTo(Math.max(0, tab.view.getLeft() - (getWidth() - tab.view.getWidth()) / 2), 0));
        }
        for (OnTabSelectedListener l : dispatchList()) {
            if (old != null) {
                l.onTabUnselected(old);
            }
            l.onTabSelected(tab);
        }
    }

    private ArrayList<OnTabSelectedListener> dispatchList() {
        ArrayList<OnTabSelectedListener> all = new ArrayList<>();
        if (selectedListener != null) {
            all.add(selectedListener);
        }
        all.addAll(listeners);
        return all;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public final class Tab {
        final LinearLayout view;
        private final TextView textView;
        private View customView;
        private CharSequence text;
        int position = -1;

        Tab() {
            view = new LinearLayout(getContext());
            view.setGravity(Gravity.CENTER);
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            view.setPadding(pad, 0, pad, 0);
            view.setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));
            textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(14);
            textView.setMaxLines(1);
            view.addView(textView);
            view.setOnClickListener(v -> select());
            updateView();
        }

        public Tab setText(CharSequence text) {
            this.text = text;
            textView.setText(text);
            return this;
        }

        public CharSequence getText() {
            return text;
        }

        public Tab setCustomView(View custom) {
            if (customView != null) {
                view.removeView(customView);
            }
            customView = custom;
            if (custom != null) {
                if (custom.getParent() != null) {
                    ((ViewGroup) custom.getParent()).removeView(custom);
                }
                view.addView(custom);
            }
            updateView();
            return this;
        }

        public Tab setCustomView(int layoutResId) {
            return setCustomView(LayoutInflater.from(getContext()).inflate(layoutResId, view, false));
        }

        public View getCustomView() {
            return customView;
        }

        public int getPosition() {
            return position;
        }

        public boolean isSelected() {
            return selectedTab == this;
        }

        public void select() {
            selectTab(this);
        }

        void updateView() {
            textView.setVisibility(customView == null ? View.VISIBLE : View.GONE);
            textView.setTextColor(isSelected() ? SELECTED_COLOR : TEXT_COLOR);
            view.setSelected(isSelected());
        }
    }
}
