/*
 * Shows a help center with one tab and page per category fetched from the server. initPresenter
 * creates RunApiClient, registers this activity as its CourseView and calls fetchSettings. The
 * response arrives in onFrequentInfo, which builds the tabs, the fragments and the pager adapter.
 * The id from createIntent is read in initListeners and must be set before the response is
 * handled, or no tab is preselected. The loading and error callbacks do nothing.
 */
package com.weltavel.runnering.activity.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.weltavel.runnering.activity.model.HelpCenterListModel
import com.weltavel.runnering.databinding.ActivityHelpCenterBinding
import com.weltavel.runnering.fragment.view.HelpCenterItemFragment
import com.tencent.navix.publish.R
import app.network.GsonUtils
import app.order.RunApiClient
import org.json.JSONObject
import statusbar.StatusBarUtils

class HelpCenterActivity : KtMvpBaseActivity(), RunApiClient.CourseView {

    private var presenter: RunApiClient? = null

    private lateinit var binding: ActivityHelpCenterBinding

    /**
     * Filled in onFrequentInfo alongside tabTitles; both are appended in the same loop, so index i
     * in each refers to the same category.
     */
    private val fragments = ArrayList<HelpCenterItemFragment>()
    private var pagerAdapter: HelpCenterViewPageAdapter? = null
    private val tabTitles = ArrayList<String>()
    private var helpCenterTypeId: String? = null

    companion object {
        fun createIntent(context: Context, helpCenterId: String): Intent {
            return Intent(context, HelpCenterActivity::class.java).apply {
                putExtra("helpCenterTypeId", helpCenterId)
            }
        }
    }

    /**
     * Keeps a reference to the list the activity fills rather than a copy. fm!! throws if no
     * FragmentManager is passed.
     */
    class HelpCenterViewPageAdapter(fm: FragmentManager?, private val fragments: List<HelpCenterItemFragment>) :
        FragmentPagerAdapter(fm!!) {

        private var titles: List<String>? = null

        fun setTabTitles(tabTitles: List<String>) {
            this.titles = tabTitles
        }

        override fun getCount(): Int = fragments.size

        override fun getItem(position: Int): Fragment = fragments[position]

        /**
         * Returns null until setTabTitles is called. Positions match the fragments list because
         * both lists are built together.
         */
        override fun getPageTitle(position: Int): CharSequence? = titles?.get(position)
    }

    override fun getContentView(): View {
        binding = ActivityHelpCenterBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setColor(this, resources.getColor(R.color.white))
    }

    override fun initPresenter(firstLoad: Boolean) {
        presenter = RunApiClient().apply {
            setCourseView(this@HelpCenterActivity)
        }
        presenter?.fetchSettings()
    }

    override fun initListeners() {
        helpCenterTypeId = intent.getStringExtra("helpCenterTypeId")

        binding.relativeLayout.setOnClickListener {
            finish()
        }
    }

    override fun onFrequentInfo(content: String) {
        // JSONObject throws on text that is not valid JSON. Any code other than 1 leaves the
        // screen unchanged.
        val jsonObject = JSONObject(content)
        val code = jsonObject.optInt("code")
        if (code != 1) return

        val obj = GsonUtils.fromJson(content, HelpCenterListModel::class.java)
        // A null or empty data list builds nothing, so the pager has no adapter.
        obj?.data?.takeIf { it.isNotEmpty() }?.let { data ->
            var findPosition = 0
            for (item in data.indices) {
                binding.xTl.newTab().setText(data[item].name).let { tab ->
                    val model = data[item]
                    binding.xTl.addTab(tab)
                    tabTitles.add(model.name)
                    fragments.add(HelpCenterItemFragment.create(model.id.toString()))

                    // Example: for category ids 3, 7 and 9 with helpCenterTypeId "7", findPosition
                    // becomes 1.
                    if (!TextUtils.isEmpty(helpCenterTypeId) && helpCenterTypeId == model.id.toString()) {
                        findPosition = item
                    }
                }
            }
            pagerAdapter = HelpCenterViewPageAdapter(supportFragmentManager, fragments)
            pagerAdapter!!.setTabTitles(tabTitles)
            binding.viewPager.adapter = pagerAdapter
            binding.xTl.setupWithViewPager(binding.viewPager)

            // A position of 0, whether from no match or a match on the first category, is the
            // pager's default page, so no select call is needed.
            if (findPosition != 0) {
                binding.xTl.getTabAt(findPosition)?.select()
            }
        }
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun onError(e: Throwable) {
    }
}
