/*
 * Builds a three-tab wallet screen in which an XTabLayout is bound to a ViewPager. The pager's
 * pages are the withdraw-manage, withdraw-config and income-detail fragments, all created in
 * initListeners. The order of the fragment array sets the tab order, so index 0 is the
 * withdraw-manage page that selectWithdrawTab switches to. The tab listener draws the selected
 * tab's title larger than the others.
 */
package com.weltavel.runnering.activity.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.androidkun.xtablayout.XTabLayout
import com.weltavel.runnering.databinding.ActivityRunnerWalletBinding
import com.weltavel.runnering.fragment.adapter.FragmentViewPageAdapter
import com.weltavel.runnering.fragment.view.IncomeDetailFragment
import com.weltavel.runnering.fragment.view.WithdrawConfigFragment
import com.weltavel.runnering.fragment.view.WithdrawManageFragment
import com.tencent.navix.publish.R
import statusbar.StatusBarUtils

class RunnerWalletActivity: KtMvpBaseActivity() {

    companion object Launcher {
        fun createIntent(context: Context): Intent = Intent(context, RunnerWalletActivity::class.java)
    }

    private lateinit var binding: ActivityRunnerWalletBinding
    private var adapter: FragmentViewPageAdapter? = null

    /**
     * Kept as fields, and not only in the adapter's array, so selectWithdrawTab can reach the
     * first page directly. They stay null until initListeners runs.
     */
    private var withdrawManageFragment: WithdrawManageFragment? = null
    private var withdrawConfigFragment: WithdrawConfigFragment? = null
    private var incomeDetailFragment: IncomeDetailFragment? = null

    fun onBackClick(view: View?) {
        finish()
    }

    override fun getContentView(): View {
        binding = ActivityRunnerWalletBinding.inflate(
            layoutInflater
        )
        StatusBarUtils.setColor(this, resources.getColor(R.color.white))
        return binding.root
    }

    override fun initViews(savedInstanceState: Bundle?) {

    }

    override fun initPresenter(isRestored: Boolean) {

    }

    override fun initListeners() {
        val fragments = arrayOfNulls<Fragment>(3)

        val tabs = arrayOf("提现管理","提现配置","收益明细")
        val tabsText = arrayOf("提现管理","提现配置","收益明细")

        binding.tabLayout.setTabMode(XTabLayout.MODE_FIXED)
        withdrawManageFragment = WithdrawManageFragment()
        withdrawConfigFragment = WithdrawConfigFragment()
        incomeDetailFragment = IncomeDetailFragment()

        fragments[0] = withdrawManageFragment
        fragments[1] = withdrawConfigFragment
        fragments[2] = incomeDetailFragment

        adapter = FragmentViewPageAdapter(supportFragmentManager, fragments)
        adapter?.setTitles(tabsText, tabs)

        binding.viewPager.setIsScanScroll(false)
        binding.viewPager.setAdapter(adapter)

        binding.tabLayout.setupWithViewPager(binding.viewPager)

        // With only three pages, a limit of 3 keeps every page alive, so switching tabs does not
        // rebuild a fragment.
        binding.viewPager.setOffscreenPageLimit(3)

        binding.imageView.setOnClickListener { v: View? -> onBackClick(v) }

        binding.tabLayout.setOnTabSelectedListener(object : XTabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: XTabLayout.Tab?) {
                var tView = tab?.customView
                val textView = tView?.findViewById<TextView>(R.id.mTitleTv)
                // The selected title is 18 sp, against 16 sp in onTabUnselected. A tab without a
                // custom view holding mTitleTv is left unresized.
                textView?.textSize = 18f
                binding.viewPager.setCurrentItem(tab!!.position)
            }

            override fun onTabUnselected(tab: XTabLayout.Tab?) {
                var tView = tab?.customView
                val textView = tView?.findViewById<TextView>(R.id.mTitleTv)
                textView?.textSize = 16f
            }

            override fun onTabReselected(tab: XTabLayout.Tab?) {

            }
        })
    }

    /**
     * Meant to run after initListeners has built the pager and fragments. Before that, the
     * fragment field is null and refreshData is skipped, while binding must already have been
     * inflated by getContentView.
     */
    fun selectWithdrawTab() {
        // 切换到提现管理标签（索引0）并刷新数据
        binding.viewPager.setCurrentItem(0)
        withdrawManageFragment?.refreshData()
    }

}
