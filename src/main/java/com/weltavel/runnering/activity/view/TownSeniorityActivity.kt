/*
 * Shows three SeniorityFragment pages, built with arguments 0, 1 and 2, in a pager whose page is
 * picked by tapping text labels. getContentView creates the binding that initListeners and onClick
 * read, so it must run before them. initListeners builds the fragments and adapter and wires the
 * labels and back image. onClick keeps selectedTab equal to the pager's current item and recolors
 * the labels, showing one triangle marker for the chosen tab.
 */
package com.weltavel.runnering.activity.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.weltavel.runnering.databinding.ActivityTownSeniorityBinding
import com.weltavel.runnering.fragment.adapter.AppraiseViewPagerAdapter
import com.weltavel.runnering.fragment.view.SeniorityFragment
import com.tencent.navix.publish.R
import statusbar.StatusBarUtils

class TownSeniorityActivity : KtMvpBaseActivity(),View.OnClickListener {

    companion object Launcher {
        /**
         * The intent carries no extras, so each launch opens on page 0.
         */
        fun createIntent(context: Context) = Intent(context, TownSeniorityActivity::class.java)
    }

    private lateinit var binding: ActivityTownSeniorityBinding

    /**
     * Index of the shown page; it starts at 0 to match the pager's first page, so tapping
     * thirdText right after launch changes nothing.
     */
    private var selectedTab = 0
    private lateinit var firstFragment: SeniorityFragment
    private lateinit var secondFragment: SeniorityFragment
    private lateinit var thirdFragment: SeniorityFragment


    override fun getContentView(): View {
        // The binding is lateinit, so any use of it before this inflation throws.
        binding = ActivityTownSeniorityBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setColor(this,resources.getColor(R.color.white))
        StatusBarUtils.setLightMode(this)
    }

    override fun initListeners() {
        binding.imageView.setOnClickListener(this::onBackClick)
        firstFragment = SeniorityFragment.newInstance(0)
        secondFragment = SeniorityFragment.newInstance(1)
        thirdFragment = SeniorityFragment.newInstance(2)
        // Array order fixes page order, and onClick sets currentItem to the same index it stores
        // in selectedTab.
        val fragment = arrayOf<Fragment>(firstFragment,secondFragment,thirdFragment)
        val adapter = AppraiseViewPagerAdapter(this.supportFragmentManager,fragment)
        binding.slideViewPager.setIsScanScroll(false)
        binding.slideViewPager.adapter = adapter
        // With three pages, a limit of 3 keeps every created page attached, so switching tabs does
        // not rebuild the fragments.
        binding.slideViewPager.offscreenPageLimit= 3

        binding.thirdText.setOnClickListener(this)
        binding.firstText.setOnClickListener(this)
        binding.secondText.setOnClickListener(this)
        binding.fourthText.setOnClickListener(this)

    }

    override fun initPresenter(flag: Boolean) {

    }

    private fun onBackClick(view:View){
        // The view argument is unused; it is there only to fit the click listener signature.
        finish()
    }

    // 2131099825 is the selected tab text color, 2131099828 the unselected one
    override fun onClick(v: View?) {
        // Labels map to pages out of name order: thirdText picks page 0, firstText page 1 and
        // secondText page 2. A null view or any other id matches no branch and has no effect.
        when(v?.id){
            binding.thirdText.id ->{
                if (selectedTab != 0){
                    selectedTab = 0
                    binding.thirdText.setTextColor(resources.getColor(2131099825))
                    binding.firstText.setTextColor(resources.getColor(2131099828))
                    binding.secondText.setTextColor(resources.getColor(2131099828))
                    binding.rightTriangle.visibility = View.GONE
                    binding.leftTriangle.visibility = View.VISIBLE
                    binding.middleTriangle.visibility = View.GONE
                    // Moving the pager in the same branch keeps the page shown in step with
                    // selectedTab and the highlighted label.
                    binding.slideViewPager.currentItem = selectedTab
                }
            }
            binding.firstText.id ->{
                if (selectedTab != 1){
                    selectedTab =1
                    binding.firstText.setTextColor(resources.getColor(2131099825))
                    binding.thirdText.setTextColor(resources.getColor(2131099828))
                    binding.secondText.setTextColor(resources.getColor(2131099828))
                    binding.rightTriangle.visibility = View.GONE
                    binding.leftTriangle.visibility = View.GONE
                    binding.middleTriangle.visibility = View.VISIBLE
                    binding.slideViewPager.currentItem = selectedTab
                }
            }
            binding.secondText.id ->{
                if (selectedTab != 2){
                    selectedTab = 2
                    binding.secondText.setTextColor(resources.getColor(2131099825))
                    binding.thirdText.setTextColor(resources.getColor(2131099828))
                    binding.firstText.setTextColor(resources.getColor(2131099828))
                    // The left triangle marks page 0, the middle one page 1 and the right one page
                    // 2.
                    binding.rightTriangle.visibility = View.VISIBLE
                    binding.leftTriangle.visibility = View.GONE
                    binding.middleTriangle.visibility = View.GONE
                    binding.slideViewPager.currentItem = selectedTab
                }
            }
        }
    }
}
