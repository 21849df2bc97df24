/*
 * Shows a store's operation title and HTML description for the id passed as the "id" intent extra.
 * initListeners reads that id and creates the loading dialog. initPresenter then binds this
 * activity as the DetailView of a RunnerApiClient and asks it to fetch the detail, so storeId must
 * already be set by then. The response comes back through detailData.
 */
package com.weltavel.runnering.activity.view

import android.os.Bundle
import android.view.View
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.model.StoreOperationDetailModel
import com.weltavel.runnering.databinding.ActivityStoreOperationDetailBinding
import com.zzhoujay.richtext.RichText
import loading.LoadingDialog
import app.network.GsonUtils
import app.order.RunnerApiClient
import org.json.JSONObject
import statusbar.StatusBarUtils

class StoreOperationDetailActivity : KtMvpBaseActivity(), View.OnClickListener, RunnerApiClient.DetailView {
    private lateinit var binding: ActivityStoreOperationDetailBinding
    private var loadingDialog: LoadingDialog? = null
    private var storeId: String? = null
    private var detailPresenter: RunnerApiClient? = null

    override fun onError(throwable: Throwable) {}

    /**
     * The body is parsed twice: first as a JSONObject only to check that code equals 1, then
     * through Gson into the model. Any other code, a null data or a parse exception leaves the
     * views as they are.
     */
    override fun detailData(result: String) {
        try {
            val responseObj = JSONObject(result)
            val code = responseObj.optInt("code")
            if (code == 1) {
                val storeOperationDetailModel = GsonUtils
                    .fromJson(
                        result,
                        StoreOperationDetailModel::class.java
                    )
                val data = storeOperationDetailModel?.data
                if (data != null) {
                    binding.textView1.text = data.title

                    RichText.fromHtml(data.desc)
                        .bind(this)
                        .into(binding.textView2)
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun showLoading() {
        // Showing is skipped while the activity is finishing or the dialog is already up, so
        // repeated calls do nothing.
        if (!this.isFinishing && loadingDialog != null && !loadingDialog!!.isShowing()) {
            loadingDialog!!.show()
        }
    }

    override fun dismissLoading() {
        if (!this.isFinishing && loadingDialog != null && loadingDialog!!.isShowing()) {
            loadingDialog!!.dismiss()
        }
    }

    override fun onClick(v: View?) {
        if (v!!.id == binding.imageView1.id) {
            this.finish()
        }
    }

    override fun getContentView(): View {
        binding = ActivityStoreOperationDetailBinding.inflate(
            layoutInflater
        )
        return binding.root
    }

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setColor(
            this,
            resources.getColor(R.color.app_main_color)
        )
        // The RichText cache directory is set up here, ahead of the HTML rendering done in
        // detailData.
        RichText.initCacheDir(this)
    }

    override fun initPresenter(isNetworkAvailable: Boolean) {
        detailPresenter = RunnerApiClient()
        detailPresenter!!.bindDetailView(this)
        detailPresenter?.fetchDetail(storeId!!)
    }

    override fun initListeners() {
        loadingDialog = LoadingDialog(this)
        storeId = intent.getStringExtra("id")
        binding.imageView1.setOnClickListener(this)
        binding.textView3.setText("运营详情")
    }
}
