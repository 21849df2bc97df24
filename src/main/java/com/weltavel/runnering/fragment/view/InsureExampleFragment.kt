/*
 * Shows a title and an HTML description fetched from RunApiClient's remote config. Each
 * onActivityStatus call creates a fresh client, registers the fragment as its profile view and
 * requests the config. onRemoteConfig then puts data.title into textView1 and renders data.desc
 * into textView2 through RichText.
 */
package com.weltavel.runnering.fragment.view

import android.view.View
import com.weltavel.runnering.databinding.FragmentInsureExampleBinding
import com.weltavel.runnering.fragment.KtMvpBaseFragment
import com.tencent.navix.publish.R
import com.zzhoujay.richtext.RichText
import app.order.RunApiClient
import org.json.JSONObject

class InsureExampleFragment : KtMvpBaseFragment(), RunApiClient.ProfileView {
    private lateinit var binding: FragmentInsureExampleBinding
    override fun getLayoutId() = R.layout.fragment_insure_example

    private var detailPresenter: RunApiClient? = null

    override fun onRemoteConfig(resultString: String) {
        try {
            val jsonObject = JSONObject(resultString)
            val dataObject = jsonObject.optJSONObject("data")
            binding.textView1.text = dataObject.optString("title")
            // The RichText cache directory is set before fromHtml. Any exception, including a
            // missing data object, leaves both views as they were.
            RichText.initCacheDir(context)
            RichText.fromHtml(dataObject.optString("desc")).bind(this)
                .into(binding.textView2)
        } catch (e: Exception) {

        }
    }

    override fun initView(mContentView: View): View {
        binding = FragmentInsureExampleBinding.bind(mContentView)
        return binding.root
    }

    override fun initData() {

    }

    override fun onActivityStatus(isActivity: Boolean) {
        detailPresenter = RunApiClient()
        detailPresenter?.setProfileView(this)
        detailPresenter?.fetchRemoteConfig()
    }

    override fun showLoading() {

    }

    override fun dismissLoading() {
    }

    override fun onError(e: Throwable) {

    }

    companion object
}
