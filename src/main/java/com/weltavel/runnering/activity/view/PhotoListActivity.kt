/*
 * Displays a pager of images. The launching intent carries a JSON array of URL strings under
 * "imageUrls" and a start index under "position". `initListeners` parses the JSON with Gson,
 * passes the list to `SamplePagerAdapter`, moves the pager to the start index, and finishes the
 * activity when any page is clicked.
 */
package com.weltavel.runnering.activity.view

import android.os.Bundle
import android.view.View

import com.weltavel.runnering.R
import com.weltavel.runnering.activity.adapter.SamplePagerAdapter
import com.weltavel.runnering.databinding.ActivityPhotoListBinding
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import statusbar.StatusBarUtils

import callback.AdapterCallback

class PhotoListActivity : KtMvpBaseActivity() {
    private var imageUrls: ArrayList<String>? = null
    lateinit var binding: ActivityPhotoListBinding
    val extraImageUrls = "imageUrls"
    val extraPosition = "position"

    override fun getContentView(): View {
        binding = ActivityPhotoListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListeners() {
        imageUrls = arrayListOf()
        setContentView(binding.pager)
        // Gson returns null for a missing extra, so the result is cast to a nullable list and
        // passed to the adapter as is.
        val list = Gson().fromJson<Any>(
            intent.getStringExtra(extraImageUrls),
            object : TypeToken<List<String>>() {}.type
        ) as ArrayList<String>?
        val extra: Int = intent.getIntExtra(extraPosition, 0)
        val adapter = SamplePagerAdapter(this, list)
        binding.pager.setAdapter(adapter)
        binding.pager.setCurrentItem(extra)
        // A tap on any page, whatever its position, closes the viewer.
        adapter.setAdapterCallBack(object : AdapterCallback {
            override fun onItemClick(position: Int, view: View) {
                finish()
            }
        })
    }

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setColor(this, resources.getColor(R.color.black))
    }

    override fun initPresenter(isPresenter: Boolean) {

    }
}
