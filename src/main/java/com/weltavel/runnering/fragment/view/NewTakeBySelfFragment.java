/*
 * Shows the self-pickup orders as a four-page ViewPager tied to an XTabLayout, with one child
 * fragment per order stage. getView finds the tab bar and the pager, and setListener uses them to
 * build the tabs, the pages and the adapter, then wires the count callbacks. Each page that
 * reports an order count rewrites its own tab title and asks the next stage's page to refresh, so
 * a refresh of the new-task page runs on through pages one, two and three. The two counts from the
 * new-task page are also passed to the listener given through
 * setListener(OrderNumberMessageListener).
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
 * 自取订单调用方面的Fragment
 */
public class NewTakeBySelfFragment extends MvpBaseFragment {
    private ViewPager view_page;
    private XTabLayout x_tl;

    /**
     * Tab titles in page order. The callbacks in refreshTabOrderNumber rewrite entries 1 to 3 with
     * order counts, while entry 0 keeps its plain text.
     */
    private String[] tabTitle;

    private DeliveryHelpRunFragment    mDeliveryHelpRunFragment;
    private HelpRunTabOneFragment      mTabOneFragment;
    private HelpRunTabTwoFragment      mTabTwoFragment;
    private HelpRunTabThreeFragment    mTabThreeFragment;
    private FragmentViewPageAdapter    mPageAdapter;
    /**
     * Outer receiver for the two counts reported by the new-task page. It may stay null, and then
     * the counts are simply not forwarded.
     */
    private OrderNumberMessageListener mListener;

    @Override
    protected void getView(View view) {
        x_tl = view.findViewById(R.id.x_tl);
        view_page = view.findViewById(R.id.view_page);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_new_take_by_self;
    }

    @Override
    protected void setListener() {
        tabTitle = new String[]{"新任务", "待取/送货", "待送货", "已完成"};
        x_tl.setTabMode(XTabLayout.MODE_FIXED);
        for (int i = 0; i < tabTitle.length; i++) {
            x_tl.addTab(x_tl.newTab().setText(tabTitle[i]));
        }

        mDeliveryHelpRunFragment = new DeliveryHelpRunFragment();
        mTabOneFragment = new HelpRunTabOneFragment();
        mTabTwoFragment = new HelpRunTabTwoFragment();
        mTabThreeFragment = new HelpRunTabThreeFragment();

        // This order must match tabTitle, because the page at each index rewrites the title at the
        // same index, and index 2 is the target of the page jump.
        Fragment[] fragments = new Fragment[]{mDeliveryHelpRunFragment, mTabOneFragment, mTabTwoFragment,
                                              mTabThreeFragment};
        mPageAdapter = new FragmentViewPageAdapter(getChildFragmentManager(), fragments);

        mPageAdapter.setTitles(tabTitle, tabTitle);

        view_page.setAdapter(mPageAdapter);
        x_tl.setupWithViewPager(view_page);
        //防止视图被销毁
        view_page.setOffscreenPageLimit(2);

        // Must run after the four pages are created, because every callback it installs calls into
        // them.
        refreshTabOrderNumber();
    }

    /**
     * Chains the stages: a count from one page updates that page's title, refreshes the next page,
     * then notifies the adapter.
     */
    private void refreshTabOrderNumber() {//刷新订单数量
        mDeliveryHelpRunFragment.setListener(new OrderNumberMessageListener() {

            @Override
            public void orderNumber(String order_num, String order_num_shop) {
                // Both counts go out unchanged. The tab-one refresh and the adapter notification
                // still happen when no outer listener is set.
                if (mListener != null)
                    mListener.orderNumber(order_num, order_num_shop);
                mTabOneFragment.refreshData();
                mPageAdapter.notifyDataSetChanged();
            }
        });

        mTabOneFragment.setListener(new OrderNumberListener() {
            @Override
            public void orderNumber(String number) {
                // An empty or null count shows as zero, for example "" gives 待取/送货(0). Any other
                // text, including non-digits, is shown as it is.
                number = TextUtils.isEmpty(number) ? "0" : number;
                tabTitle[1] = "待取/送货(" + number + ")";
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
                // This is the last stage of the chain, so it refreshes no further page.
                tabTitle[3] = "已完成" + "(" + number + ")";
                mPageAdapter.notifyDataSetChanged();
            }
        });

        // Lets the first-stage page move the pager to index 2, the 待送货 page.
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

    public void firstInitData() {

    }

    /**
     * view_page stays null until getView runs, so a call made earlier is dropped, not remembered.
     */
    public void setCurrentPage(int i) {
        if (view_page != null)
            view_page.setCurrentItem(i);
    }

    public void setListener(OrderNumberMessageListener listener) {
        this.mListener = listener;
    }
}
