/*
 * Shows a two-page screen of AppraiseFragment lists that the user switches between by tapping two
 * header texts. getContentView inflates the view binding and keeps it in the binding field.
 * initViews and initListeners use that binding, so they must run after getContentView.
 * initListeners builds both fragments, places them in the pager and registers this activity as the
 * click and page-change listener. onClick then restyles the tapped header and moves the pager.
 */
package com.weltavel.runnering.activity.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.weltavel.runnering.databinding.ActivityAppraiseListBinding
import com.weltavel.runnering.fragment.adapter.AppraiseViewPagerAdapter
import com.weltavel.runnering.fragment.view.AppraiseFragment
import com.tencent.navix.publish.R
import statusbar.StatusBarUtils

class RunnerAppraiseListActivity : KtMvpBaseActivity(), ViewPager.OnPageChangeListener,
  View.OnClickListener {
  /**
   * Holds the index of the page last reported by onPageSelected: 0 is the first fragment and 1 is
   * the second.
   */
  private var currentPage: Int = 0
  private lateinit var firstFragment: AppraiseFragment
  private lateinit var secondFragment: AppraiseFragment
  private lateinit var pagerAdapter: AppraiseViewPagerAdapter
  /**
   * Reading this before getContentView assigns it throws UninitializedPropertyAccessException.
   */
  private lateinit var binding: ActivityAppraiseListBinding

  override fun getContentView(): View {
    binding = ActivityAppraiseListBinding.inflate(
      layoutInflater
    )
    return binding.root
  }

  override fun initViews(savedInstanceState: Bundle?) {
    StatusBarUtils.setColor(this@RunnerAppraiseListActivity, resources.getColor(R.color.white))
    StatusBarUtils.setLightMode(this@RunnerAppraiseListActivity)
  }

  override fun initPresenter(flag: Boolean) {
  }

  override fun initListeners() {
    binding.backImage.setOnClickListener(this)
    binding.titleText.setOnClickListener(this)
    binding.countText.setOnClickListener(this)
    firstFragment = AppraiseFragment.newInstance(1)
    secondFragment = AppraiseFragment.newInstance(2)
    // Array order sets the page index, so firstFragment is page 0 and secondFragment is page 1.
    // The currentItem values in onClick depend on this order.
    val fragments = arrayOf<Fragment>(firstFragment, secondFragment)
    pagerAdapter = AppraiseViewPagerAdapter(supportFragmentManager, fragments)
    binding.viewPager.adapter = pagerAdapter
    // With this listener set, currentPage follows each page change, including changes made through
    // currentItem in onClick.
    binding.viewPager.setOnPageChangeListener(this)
    binding.viewPager.setIsScanScroll(false)
  }

  override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {

  }

  override fun onPageSelected(p0: Int) {
    currentPage = p0
  }

  override fun onPageScrollStateChanged(p0: Int) {
  }

  override fun onClick(v: View?) {
    when (v?.id) {
      R.id.back_image -> {
        finish()
      }
      R.id.title_text -> {
        // The tapped header gets the oval background and white text. The other header loses its
        // background (resource 0) and turns grey. The pager then moves to the matching page.
        binding.titleText.setBackgroundResource(R.drawable.shape_oval_37cc37)
        binding.countText.setBackgroundResource(0)
        binding.titleText.setTextColor(resources.getColor(R.color.white))
        binding.countText.setTextColor(resources.getColor(R.color.color_666666))
        binding.viewPager.currentItem = 0
      }
      R.id.count_text -> {
        binding.countText.setBackgroundResource(R.drawable.shape_oval_37cc37)
        binding.titleText.setBackgroundResource(0)
        binding.titleText.setTextColor(resources.getColor(R.color.color_666666))
        binding.countText.setTextColor(resources.getColor(R.color.white))
        binding.viewPager.currentItem = 1
      }
      else -> {}
    }
  }

  companion object {
    /**
     * The intent only names this activity and carries no extras, because the pages are fixed in
     * initListeners.
     */
    fun createIntent(context:Context): Intent {
      return Intent(context, RunnerAppraiseListActivity::class.java)
    }
  }
}
