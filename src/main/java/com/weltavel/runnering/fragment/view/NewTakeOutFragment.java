/*
 * Shows the takeaway orders as a four-page ViewPager bound to an XTabLayout, with one child
 * fragment per delivery stage: new, awaiting pickup, awaiting delivery and finished. setListener
 * relies on the views found in getView; it creates the pages and the adapter, registers this class
 * for tab selections and wires the count callbacks. Counts flow down the stages: each page's count
 * rewrites its tab title and refreshes the next page. The new-task page's two counts go to the
 * outer listener set through setListener. firstInitData and setCurrentPage let the host drive the
 * list and the page from outside.
 */
package com.weltavel.runnering.fragment.view;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.androidkun.xtablayout.XTabLayout;
import com.weltavel.runnering.R;
import com.weltavel.runnering.fragment.MvpBaseFragment;
import com.weltavel.runnering.fragment.adapter.FragmentViewPageAdapter;
import com.weltavel.runnering.utils.interfaces.ChangePositionListener;
import com.weltavel.runnering.utils.interfaces.OrderNumberListener;
import com.weltavel.runnering.utils.interfaces.OrderNumberMessageListener;

/**
 * 外卖订单相关的Fragment
 */
public class NewTakeOutFragment extends MvpBaseFragment implements XTabLayout.OnTabSelectedListener {

    private ViewPager view_page;
    private XTabLayout x_tl;

    /**
     * Titles in page order. Entries 1 to 3 gain a count suffix from the callbacks, and entry 0 is
     * never rewritten.
     */
    private String[] tabTitle;

    private DeliveryOrderFragment      mDeliveryOrderFragment; //配送
    private TabOneFragment             mTabOneFragment;//待取货
    private TabTwoFragment             mTabTwoFragment;//待送货
    private TabThreeFragment           mTabThreeFragment; //已完成
    private FragmentViewPageAdapter    mPageAdapter;
    /**
     * Optional outer receiver for the new-task page's two counts. While it is null those counts
     * are not passed on.
     */
    private OrderNumberMessageListener mListener;
    /**
     * Index of the tab most recently selected, written only by onTabSelected.
     */
    private int                        currentPosition;
    @Override
    protected void getView(View view) {
        x_tl = view.findViewById(R.id.x_tl);
        view_page = view.findViewById(R.id.view_page);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_new_take_out;
    }

    @Override
    protected void setListener() {
        tabTitle = new String[]{"新任务", "待取货", "待送货", "已完成"};
        x_tl.setTabMode(XTabLayout.MODE_FIXED);

        mDeliveryOrderFragment = new DeliveryOrderFragment();
        mTabOneFragment = new TabOneFragment();
        mTabTwoFragment = new TabTwoFragment();
        mTabThreeFragment = new TabThreeFragment();

        // The order matches tabTitle and the stage notes on the fields. Index 2, the
        // awaiting-delivery page, is the target of the position jump.
        Fragment[] fragments = new Fragment[]{mDeliveryOrderFragment, mTabOneFragment, mTabTwoFragment, mTabThreeFragment};

        mPageAdapter = new FragmentViewPageAdapter(getChildFragmentManager(), fragments);
        mPageAdapter.setTitles(tabTitle, tabTitle);

        view_page.setAdapter(mPageAdapter);
        x_tl.setupWithViewPager(view_page);
        //防止视图被销毁
        view_page.setOffscreenPageLimit(3);
        // The limit of 3 set above keeps all three other pages attached whichever page is shown.
        // From here on, tab selections also update currentPosition.
        x_tl.addOnTabSelectedListener(this);
        refreshTabOrderNumber();

    }

    /**
     * Asks the new-task page to reload its list. Before setListener has created that page, the
     * call does nothing.
     */
    public void firstInitData() {
        if (mDeliveryOrderFragment != null)
            mDeliveryOrderFragment.refreshList();
    }

    /**
     * Each stage's count updates its own title, refreshes the next stage and notifies the adapter.
     * So one report from the new-task page can cascade through all later pages.
     */
    private void refreshTabOrderNumber() {//刷新订单数量
        mDeliveryOrderFragment.setListener(new OrderNumberMessageListener() {

            @Override
            public void orderNumber(String order_num, String order_num_shop) {
                // The counts are forwarded untouched when a listener is set. The tab-one refresh
                // runs either way.
                if (mListener != null)
                    mListener.orderNumber(order_num, order_num_shop);
                mTabOneFragment.refreshData();
                mPageAdapter.notifyDataSetChanged();
            }
        });

        mTabOneFragment.setListener(new OrderNumberListener() {
            @Override
            public void orderNumber(String number) {
                // An empty or null count becomes "0", for example null gives 待取货(0). Other text is
                // used exactly as received.
                number = TextUtils.isEmpty(number) ? "0" : number;
                tabTitle[1] = "待取货(" + number + ")";
                mTabTwoFragment.refreshData();
                mPageAdapter.notifyDataSetChanged();
            }
        });

        mTabTwoFragment.setListener(new OrderNumberListener() {
            @Override
            public void orderNumber(String number) {
                number = TextUtils.isEmpty(number) ? "0" : number;
                tabTitle[2] = "待送货(" + number + ")";
                mTabThreeFragment.refreshData();
                mPageAdapter.notifyDataSetChanged();
            }
        });

        mTabThreeFragment.setListener(new OrderNumberListener() {
            @Override
            public void orderNumber(String number) {
                number = TextUtils.isEmpty(number) ? "0" : number;
                // Final stage, so it triggers no further refresh.
                tabTitle[3] = "已完成" + "(" + number + ")";
                mPageAdapter.notifyDataSetChanged();
            }
        });

        // Lets the awaiting-pickup page switch the pager to index 2, the awaiting-delivery page.
        mTabOneFragment.setChangePositionListener(new ChangePositionListener() {
            @Override
            public void changePositionListener() {
                view_page.setCurrentItem(2);
            }
        });
    }

    @Override
    protected void setData(boolean first) {

    }

    /**
     * Relies on getView having set view_page. i is a page index from 0 to 3 in tabTitle order.
     */
    public void setCurrentPage(int i) {
        view_page.setCurrentItem(i);
    }

    @Override
    public void onTabSelected(XTabLayout.Tab tab) {
        currentPosition = tab.getPosition();
    }

    @Override
    public void onTabUnselected(XTabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(XTabLayout.Tab tab) {
    }

    public void setListener(OrderNumberMessageListener listener) {
        this.mListener = listener;
    }
}
