/*
 * Shows the runner's orders in three tabs (to pick up, to deliver, done), using a ViewPager tied
 * to a TabLayout. Each tab fragment reports its order count through an OrderNumberListener; the
 * callback writes a title with the count into mNumberTitles and asks the adapter to redraw. The
 * callbacks of the first two tabs also refresh the next tab, so a count from tab one makes tab two
 * reload, and a count from tab two makes tab three reload.
 */
package com.weltavel.runnering.fragment.view;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltavel.runnering.R;
import com.weltavel.runnering.fragment.adapter.FragmentViewPageAdapter;
import com.weltavel.runnering.utils.interfaces.OrderNumberListener;

public class FragmentTwo extends Fragment {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TabOneFragment tabOneFragment;
    private TabTwoFragment tabTwoFragment;
    private TabThreeFragment tabThreeFragment;
    private FragmentViewPageAdapter mAdapter;
    private View view;
    private String[] mNumberTitles;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_two, container, false);
        tabLayout = (TabLayout) view.findViewById(R.id.tablayout);
        viewPager = (ViewPager) view.findViewById(R.id.tab_viewpager);
        initView();
        return view;
    }


    private void initView() {
        //带订单数量的标题
        mNumberTitles=new String[3];
        String[] tabTiles = new String[3];
        Fragment[] fragments=new Fragment[3];
        //标题
        tabTiles[0] = "待取货";
        tabTiles[1] = "待送货";
        tabTiles[2] = "已完成";

        //TabLayout的标签固定排列
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // TabLayout的子Fragment
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof TabOneFragment) tabOneFragment = (TabOneFragment) child;
            if (child instanceof TabTwoFragment) tabTwoFragment = (TabTwoFragment) child;
            if (child instanceof TabThreeFragment) tabThreeFragment = (TabThreeFragment) child;
        }
        // Only tabs not found above are created fresh.
        if (tabOneFragment == null) tabOneFragment = new TabOneFragment();
        if (tabTwoFragment == null) tabTwoFragment = new TabTwoFragment();
        if (tabThreeFragment == null) tabThreeFragment = new TabThreeFragment();

        // Attaches the count callbacks and the refresh chain between tabs before the pages go to
        // the adapter.
        orderNum(tabOneFragment,tabTwoFragment,tabThreeFragment);

        fragments[0]=tabOneFragment;
        fragments[1]=tabTwoFragment;
        fragments[2]=tabThreeFragment;

        mAdapter=new FragmentViewPageAdapter(getChildFragmentManager(),fragments);
        // mNumberTitles holds null entries until each tab reports a count; tabTiles holds the
        // plain names.
        mAdapter.setTitles(mNumberTitles,tabTiles);

        viewPager.setAdapter(mAdapter);

        //TabLayout与ViewPager关联
        tabLayout.setupWithViewPager(viewPager);

        // A limit of 2 keeps the two other pages alive around whichever one is current, so all
        // three tabs stay created and can refresh each other.
        viewPager.setOffscreenPageLimit(2);
    }

    /**
     * 根据订单的数量，来给title显示数字
     * @param tabOneFragment
     * @param tabTwoFragment
     * @param tabThreeFragment
     */
    private void orderNum(TabOneFragment tabOneFragment, final TabTwoFragment tabTwoFragment, final TabThreeFragment tabThreeFragment) {
        tabOneFragment.setListener(new OrderNumberListener() {
            @Override
            public void orderNumber(String orderNum) {
                // Example: "5" gives "待取货(5)"; an empty or null count gives the bare title.
                if (TextUtils.isEmpty(orderNum)){
                    mNumberTitles[0]="待取货";
                }else {
                    mNumberTitles[0]="待取货("+orderNum+")";
                }
                // A pick-up count arriving prompts the deliver tab to reload, continuing the
                // chain.
                tabTwoFragment.refreshData();
                mAdapter.notifyDataSetChanged();
            }
        });

        tabTwoFragment.setListener(new OrderNumberListener() {
            @Override
            public void orderNumber(String orderNum) {
                if (TextUtils.isEmpty(orderNum)){
                    mNumberTitles[1]="待送货";
                }else {
                    mNumberTitles[1]="待送货("+orderNum+")";
                }
                // A deliver count arriving prompts the done tab to reload.
                tabThreeFragment.refreshData();
                mAdapter.notifyDataSetChanged();
            }
        });

        tabThreeFragment.setListener(new OrderNumberListener() {
            @Override
            public void orderNumber(String orderNum) {
                if (TextUtils.isEmpty(orderNum)){
                    mNumberTitles[2]="已完成";
                }else {
                    mNumberTitles[2]="已完成("+orderNum+")";
                }
                // The last tab ends the chain and only redraws the titles.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time this page becomes visible, tab one reloads, and its listener carries the
        // refresh on to the other tabs.
        if(!hidden){
            if(tabOneFragment!=null)tabOneFragment.refreshData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
