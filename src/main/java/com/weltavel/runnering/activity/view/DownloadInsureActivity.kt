/*
 * Passes the URL from the "downloadInsure" extra to whatever app handles ACTION_VIEW as soon as
 * the listeners are set up, so that app opens over this screen, whose back button only finishes
 * it.
 */
package com.weltavel.runnering.activity.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.weltavel.runnering.databinding.ActivityDownloadInsureBinding

class DownloadInsureActivity : KtMvpBaseActivity() {

    override fun initViews(savedInstanceState: Bundle?) {

    }

    override fun getContentView(): View {
        binding = ActivityDownloadInsureBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListeners() {
        val uri = Uri.parse(intent.getStringExtra("downloadInsure"))
        val intent = Intent(Intent.ACTION_VIEW, uri)
        startActivity(intent)
	    
	    binding.imgBack.setOnClickListener {
            finish()
	    }
    }

    override fun initPresenter(firstInit: Boolean) {
    }

	
	
	private lateinit var binding :ActivityDownloadInsureBinding
	
	
    companion object DownloadInsureLauncher {

    }

}
