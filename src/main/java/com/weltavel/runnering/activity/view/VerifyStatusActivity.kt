/*
 * Shows a runner's verification result. On a start with network, and on each pull-to-refresh, it
 * asks RunApiClient for the status, and the answer comes back through the SignView callbacks
 * registered in initViews. onBalance saves ids and the token in the "runner" MMKV store, keeps the
 * exam code in examStatus and passes the data object to showStatus, which sets the image, the
 * message and the buttons. The secondText button acts on examStatus, so it only does something
 * after a load succeeds. logout empties the stored session keys and opens the login screen.
 */
package com.weltavel.runnering.activity.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.App
import com.weltavel.runnering.databinding.ActivityVerifyStatusBinding
import com.tencent.mmkv.MMKV
import statusbar.StatusBarUtils
import account.LogoutHelper
import click.ViewClickHelper
import app.order.RunApiClient
import org.json.JSONObject
import app.screenshot.ToastUtils

class VerifyStatusActivity : KtMvpBaseActivity(), RunApiClient.SignView {

    private lateinit var binding: ActivityVerifyStatusBinding
    /**
     * Results reach this activity only after initViews calls setSignView; before that, the
     * presenter has no view to call back.
     */
    private val presenter = RunApiClient()
    /**
     * Holds the last exam code from the server and is 0 until a load succeeds. While it is 0, a
     * tap on secondText does nothing, because the click handler only handles 3 and 4.
     */
    private var examStatus = 0
    /**
     * Stays null until initViews opens the store. logout dereferences it with !!, so initViews
     * must have run before any logout.
     */
    private var mmkv: MMKV? = null

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, VerifyStatusActivity::class.java)
        }
    }

    override fun showLoading() {

    }

    override fun dismissLoading() {}

    override fun getContentView(): View {
        binding = ActivityVerifyStatusBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setColor(this, resources.getColor(com.tencent.navix.publish.R.color.white))

        // Multi-process mode shares these keys, such as apply_id and token, across the app's
        // processes.
        mmkv = MMKV.mmkvWithID("runner", MMKV.MULTI_PROCESS_MODE)

        binding.fourthText.text = "完善信息"
        binding.firstImage.setOnClickListener { finish() }
        ViewClickHelper.setOnClick(
            binding.tvLoginOut
        ) { logout() }

        presenter.setSignView(this)
    }

    override fun initPresenter(netState: Boolean) {
        // With no network, no request is made; the screen keeps its layout defaults until the user
        // pulls to refresh.
        if (netState) {
            loadStatus()
        } else {
            ToastUtils.showToast(this, "网络连接失败，请检查网络设置")
        }
    }

    override fun initListeners() {
        binding.refreshLayout.setOnRefreshListener {
            loadStatus()
        }
        binding.secondText.setOnClickListener {
            // Code 4 (failed) restarts the info form, and code 3 (passed) goes to the main screen.
            // For example, after a reply with "exam":3, a tap opens NavigatorActivity.
            when (examStatus) {
                4 -> {
                    // A missing key or a null store gives an empty string, and that empty string
                    // is passed on to VerifyRunnerInfoActivity as is.
                    val applyId = mmkv?.decodeString("apply_id", "") ?: ""
                    startActivity(
                        VerifyRunnerInfoActivity.createIntent(
                            this@VerifyStatusActivity,
                            applyId
                        )
                    )
                    finish()
                }

                3 -> {
                    val intent = Intent(this@VerifyStatusActivity, NavigatorActivity::class.java)
                    // NEW_TASK together with CLEAR_TASK removes every activity in the current
                    // task, so pressing back from NavigatorActivity cannot return to this screen.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                    finish()
                }
            }
        }
    }

    /**
     * Writes an empty string over each session key instead of removing it, so code that reads
     * these keys gets "" rather than a missing value. It then clears LogoutHelper and the randKey
     * held by App.
     */
    private fun logout() {
        mmkv!!.encode("id", "")
        mmkv!!.encode("nickname", "")
        mmkv!!.encode("userToken", "")
        mmkv!!.encode("token", "")
        mmkv!!.encode("headimgurl", "")
        mmkv!!.encode("username", "")
        mmkv!!.encode("mobile", "")
        mmkv!!.encode("openid", "")
        mmkv!!.encode("run_type", "")
        mmkv!!.encode("townOpen", "")
        mmkv!!.encode("townContent", "")
        mmkv!!.encode("randKey", "")
        mmkv?.encode("run_user_info_status", "")
        mmkv?.encode("apply_id", "")

        LogoutHelper.clear()
        App.getInstance().setRandKey("")
        val intent = Intent(this, NavLoginActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * Maps exam code 2 to waiting, 3 to passed and 4 to failed; any other code is shown as
     * waiting. Only the passed case writes to the store.
     */
    private fun showStatus(examType: Int, jsonObject: JSONObject) {
        when (examType) {
            2 -> {
                binding.fourthImage.setImageResource(R.mipmap.ic_wait_authenticate)
                val content = getString(R.string.format_wait_verify)
                binding.sixthText.text = Html.fromHtml(
                    java.lang.String.format(
                        content
                    )
                )
                binding.secondText.visibility = View.GONE
                binding.tvLoginOut.visibility = View.VISIBLE
            }

            3 -> {
                // Marks the runner as passed in the store; logout later resets this key to an
                // empty string.
                mmkv?.encode("run_user_info_status", "1")
                mmkv?.encode("username", jsonObject.optString("username"))
                binding.thirdImage.visibility = View.VISIBLE
                binding.constraintLayout.visibility = View.GONE
                binding.fourthImage.setImageResource(R.mipmap.ic_authenticated_pass)
                binding.sixthText.text = "恭喜，审核通过啦～"
                binding.sixthText.setTextColor(resources.getColor(R.color.rank_team_color_one))
                binding.secondText.visibility = View.VISIBLE
                binding.secondText.text = "开始接单吧"
                binding.tvLoginOut.visibility = View.GONE
            }

            4 -> {
                binding.fourthImage.setImageResource(R.mipmap.ic_authenticated_fail)
                binding.sixthText.text = "认证失败，请重新认证"
                binding.sixthText.setTextColor(resources.getColor(R.color.red_E04C1A))
                binding.secondText.visibility = View.VISIBLE
                binding.secondText.text = "重新认证"
                binding.tvLoginOut.visibility = View.VISIBLE
            }

            else -> {
                // Handles every code except 2, 3 and 4, including the 0 that comes from a missing
                // "exam" field, and looks the same as the waiting state for 2.
                binding.fourthImage.setImageResource(R.mipmap.ic_wait_authenticate)
                binding.tvLoginOut.visibility = View.VISIBLE
                binding.secondText.visibility = View.GONE
                val content = getString(R.string.format_wait_verify)
                binding.sixthText.text = Html.fromHtml(
                    java.lang.String.format(
                        content
                    )
                )
            }
        }
    }

    private fun loadStatus() {
        // The response arrives in onBalance on success, or in onError when the request fails.
        presenter.fetchBalance()
    }

    override fun onBalance(result: String) {
        // Stopped first so that the refresh spinner ends even when the body fails to parse or
        // reports an error.
        binding.refreshLayout.finishRefresh()
        try {
            val jsonObject = JSONObject(result)
            val code = jsonObject.optInt("code")
            // Only code 1 counts as success. Otherwise the server's "info" text is shown, with a
            // fallback message when it is absent.
            if (code == 1) {
                val jsonObject1 = jsonObject.optJSONObject("data")
                // When "data" is missing, nothing is stored or shown, and examStatus keeps its
                // previous value.
                if (jsonObject1 != null) {
                    // run_id goes into both "id" and "runnerUserId" only when it is non-empty, so
                    // an empty value never overwrites a stored id. t_token, by contrast, is always
                    // written, as "" when it is absent.
                    if (!TextUtils.isEmpty(jsonObject1.optString("run_id"))) {
                        mmkv?.encode("id", jsonObject1.optString("run_id"))
                        mmkv?.encode("runnerUserId", jsonObject1.optString("run_id"))
                    }
                    mmkv?.encode("token", jsonObject1.optString("t_token"))
                    // optInt also converts numeric strings. For example, "exam":"4" gives 4, and a
                    // missing field gives 0.
                    examStatus = jsonObject1.optInt("exam", 0)
                    showStatus(examStatus, jsonObject1)
                }
            } else {
                ToastUtils.showToast(
                    this,
                    jsonObject.optString("info", "获取审核状态失败")
                )
            }
        } catch (e: Exception) {
            // Catches malformed JSON, such as a body that is not an object; the user sees a
            // parse-failure toast.
            e.printStackTrace()
            ToastUtils.showToast(
                this,
                "数据解析失败"
            )
        }
    }

    override fun onError(throwable: Throwable) {
        binding.refreshLayout.finishRefresh()
        throwable.printStackTrace()
        ToastUtils.showToast(this, "网络请求失败：" + throwable.message)
    }

}
