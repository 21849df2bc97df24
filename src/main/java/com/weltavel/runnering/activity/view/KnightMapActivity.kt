/*
 * Shows two status fragments in a pager and switches between them with two tab-like text views
 * instead of swiping. Tapping a tab sets the pager page and swaps the highlight style between the
 * tabs, and the back image closes the screen. The binding must be inflated in getContentView
 * before initListeners reads it, and initListeners is where both fragments and the adapter are
 * created.
 */
package com.weltavel.runnering.activity.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.weltavel.runnering.R
import com.weltavel.runnering.databinding.ActivityKnightMapBinding
import com.weltavel.runnering.fragment.adapter.FragmentViewPageAdapter
import com.weltavel.runnering.fragment.view.KnightMapStatusFragment
import com.weltavel.runnering.fragment.view.RunnerStatusFragment
import statusbar.StatusBarUtils
import click.ViewClickHelper

class KnightMapActivity: KtMvpBaseActivity() {

    /**
     * Assigned only in getContentView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityKnightMapBinding

    lateinit var adapter: FragmentViewPageAdapter
    lateinit var runnerFragment: RunnerStatusFragment
    lateinit var knightMapFragment: KnightMapStatusFragment

    override fun getContentView(): View {
        binding = ActivityKnightMapBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initPresenter(isNet: Boolean) {
    }

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setColor(this, resources.getColor(com.tencent.navix.publish.R.color.white))
    }

    override fun initListeners() {
        val titles = arrayOf("今日接单情况", "当前实时位置")
        runnerFragment = RunnerStatusFragment.create()
        knightMapFragment = KnightMapStatusFragment.create()
        // The array order sets the page indexes used by the tab clicks below: runnerFragment is
        // page 0 and knightMapFragment is page 1.
        val fragments = arrayOf<Fragment>(runnerFragment, knightMapFragment)
        adapter = FragmentViewPageAdapter(supportFragmentManager, fragments)
        adapter.setTitles(titles.copyOf(), titles)
        binding.pager.setIsScanScroll(false)
        binding.pager.setAdapter(adapter)
        // There are only two pages, so a limit of 2 keeps both alive, and switching tabs does not
        // rebuild either fragment.
        binding.pager.offscreenPageLimit = 2

        binding.image.setOnClickListener {
            finish()
        }

        // Selects page 0 and highlights this tab. Passing 0 to setBackgroundResource removes the
        // other tab's background.
        ViewClickHelper.setOnClick(binding.tvTodayOrderStatus) {
            binding.pager.currentItem = 0
            binding.tvTodayOrderStatus.setTextColor(resources.getColor(com.tencent.navix.publish.R.color.white))
            binding.tvTodayOrderStatus.setBackgroundResource(R.drawable.frameradius2_5app_blue)
            binding.tvCurrentLocation.setBackgroundResource(0)
            binding.tvCurrentLocation.setTextColor(resources.getColor(R.color.uikit_color_text_gray))
        }

        // This mirrors the handler above for page 1, with the two tabs' styles swapped the other
        // way.
        ViewClickHelper.setOnClick(binding.tvCurrentLocation) {
            binding.pager.currentItem = 1
            binding.tvCurrentLocation.setTextColor(resources.getColor(com.tencent.navix.publish.R.color.white))
            binding.tvCurrentLocation.setBackgroundResource(R.drawable.frameradius2_5app_blue)
            binding.tvTodayOrderStatus.setBackgroundResource(0)
            binding.tvTodayOrderStatus.setTextColor(resources.getColor(R.color.uikit_color_text_gray))
        }
    }
}
