/*
 * Shows the current user's profile: nickname, avatar, ID card images and masked number, validity
 * dates, health proof and town. The activity creates a RunApiClient, registers itself as its
 * RunningInfoView and asks it to refresh. onRunningInfo then parses the returned JSON string,
 * fills the bound views and writes the avatar URL, nickname and username to the "runner" MMKV
 * store. The request is repeated on every resume, and the edit button serializes the last parsed
 * model and passes it to EditUserMessageActivity.
 */
package com.weltavel.runnering.activity.view

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.weltavel.runnering.activity.model.UserInfoModel
import com.weltavel.runnering.databinding.ActivityUserMessageBinding
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.tencent.navix.publish.R
import app.network.GsonUtils
import app.order.RunApiClient
import app.screenshot.ImageLoader
import app.screenshot.ToastUtils
import statusbar.StatusBarUtils
import org.json.JSONObject
import loading.LoadingDialog

class UserMessageActivity  : KtMvpBaseActivity(),RunApiClient.RunningInfoView{

    private lateinit var binding: ActivityUserMessageBinding
    private var loadingDialog: LoadingDialog? = null
    private var presenter: RunApiClient? = null
    /**
     * Null until initListeners opens it, so the encode calls in onRunningInfo are skipped by their
     * safe calls if a response arrives earlier.
     */
    private var cache:MMKV?=null
    /**
     * Set only from a response whose code is 1; until then the edit button does nothing.
     */
    private var userInfo:UserInfoModel?=null


    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setColor(
            this,
            resources.getColor(R.color.black)
        );
    }

    override fun getContentView(): View {
        StatusBarUtils.setColor(
            this,
            resources.getColor(R.color.main_app_color)
        );
        binding = ActivityUserMessageBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initPresenter(isInit: Boolean) {
        presenter = RunApiClient()
        presenter?.setRunningInfoView(this)
        presenter?.refreshMessages()
    }

    override fun initListeners() {
        cache= MMKV.mmkvWithID("runner", 2)
        loadingDialog = LoadingDialog(this)
        binding.edit.setOnClickListener {
            if(userInfo!=null) {
                var json: String = Gson().toJson(userInfo)
                startActivity(EditUserMessageActivity.createIntent(this, json))
            }
        }
        binding.back.setOnClickListener {
            finish()
        }

    }

    override fun onRunningInfo(result: String) {
        // Any exception, from JSON parsing through the view updates, is caught and dropped, so
        // fields after the failing step keep their previous text.
        try {
            val json = JSONObject(result)
            // A code of 1 marks success; any other code shows the server's info text as a toast
            // and leaves the views and userInfo unchanged.
            if(json.optInt("code")==1){
                userInfo=GsonUtils.fromJson(result,UserInfoModel::class.java)
                val headimgurl = userInfo?.data?.headimgurl
                ImageLoader.loadImage(
                    this@UserMessageActivity,
                    headimgurl,binding.avatar
                )
                cache?.encode("headimgurl",headimgurl)
                userInfo?.data?.nickname?.let {
                    binding.nickname.text=it
                    cache?.encode("nickname",it)
                }
                userInfo?.data?.card_up_img?.let {
                    Glide.with(this).load(it).into(binding.cardFront);
                }
                userInfo?.data?.card_down_img?.let {
                    Glide.with(this).load(it).into(binding.cardBack);
                }
                userInfo?.data?.username?.let {
                    binding.username.text=it
                    cache?.encode("username",it)
                }
                userInfo?.data?.card_number?.let {
                    // Show only the first 6 and last 4 digits of the ID card number
                    var prefix: String = it.substring(0, 6)
                    var suffix: String = it.substring(it.length - 4, it.length)
                    // For example 123456789012345678 becomes 123456********5678; the middle is
                    // always eight asterisks, whatever the hidden length.
                    var maskedStr = "$prefix********$suffix"
                    binding.cardNumber.text = maskedStr
                }
                userInfo?.data?.card_valid_time_begin?.let {
                    binding.validBegin.text=it
                }
                userInfo?.data?.card_valid_time?.let {
                   binding.validEnd.text=it
                }
                // Runs after the card_valid_time block, so an is_long of "1" replaces the end date
                // with the long-term label.
                userInfo?.data?.is_long?.let {
                   if(it=="1"){
                       binding.validEnd.text="长期"

                   }
                }
                userInfo?.data?.health_prove_img?.let {
                    Glide.with(this).load(it).into(binding.healthProof);
                    // The placeholder is hidden only when a health proof image URL is present.
                    binding.healthPlaceholder.visibility = View.GONE
                }
                userInfo?.data?.town_name?.let {
                    binding.town.text=it
                }

            }else{
                ToastUtils.showToast(this,json.optString("info"))
            }
        }catch (e:Exception){

        }
    }

    override fun onError(throwable: Throwable) {

    }

    override fun showLoading() {
        // The dialog is created in initListeners, so calls made before then do nothing, and the
        // isFinishing check keeps it from showing on an activity that is closing.
        if (!isFinishing && null != loadingDialog && !loadingDialog!!.isShowing) {
            this.loadingDialog!!.show()
        }
    }

    override fun dismissLoading() {
        if (!isFinishing && null != loadingDialog) {
            if (loadingDialog!!.isShowing) {
                this.loadingDialog!!.dismiss()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Requests the profile again on each resume, so returning to this screen reloads it.
        lifecycleScope.launchWhenResumed {
            presenter?.refreshMessages()
        }
    }

}
