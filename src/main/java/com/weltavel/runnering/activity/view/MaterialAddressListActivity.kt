/*
 * Shows the material address list loaded through MaterialRepository and, when opened with a
 * selected address id, works as a picker that hands the chosen address back as JSON. initViews
 * builds the adapter, initPresenter creates the repository and starts the first load, and the
 * reply comes back through onHttpResult as type 9, which parses it and switches between the list,
 * empty and footer states. The add and edit screens report back through onActivityResult, which
 * either passes a new, edited or deleted selected address up to the caller or reloads the list.
 * Picker mode depends only on whether the intent carries the id extra.
 */
package com.weltavel.runnering.activity.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.order.MaterialRepository
import app.screenshot.CheckoutAddressCache
import com.weltavel.runnering.activity.adapter.MaterialAddressAdapter
import com.weltavel.runnering.activity.model.HttpModel
import com.weltavel.runnering.activity.model.MaterialAddress
import com.weltavel.runnering.activity.model.MaterialAddressData
import com.weltavel.runnering.activity.model.MaterialResponse
import com.weltavel.runnering.databinding.ActivityMaterialAddressListBinding
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import statusbar.StatusBarUtils

class MaterialAddressListActivity : KtMvpBaseActivity(), MaterialRepository.Listener {

    companion object {
        // 只展示列表，不做选择。
        fun createIntent(context: Context): Intent {
            return Intent(context, MaterialAddressListActivity::class.java)
        }

        // 携带当前地址 id，点击地址后直接回传并关闭本页。
        fun createSelectIntent(context: Context, selectedAddressId: Long): Intent {
            return Intent(context, MaterialAddressListActivity::class.java)
                .putExtra("material_selected_address_id", selectedAddressId)
        }
    }

    private lateinit var binding: ActivityMaterialAddressListBinding
    private lateinit var materialRepository: MaterialRepository
    private lateinit var adapter: MaterialAddressAdapter
    /**
     * Lazy, so the intent is read only on first access, after the activity already has it.
     */
    private val selectedAddressIdLazy = lazy { intent.getLongExtra("material_selected_address_id", 0L) }
    /**
     * Picker mode is keyed on the extra being present, not on its value, so createSelectIntent
     * with id 0 still enables selection.
     */
    private val hasSelectedAddressLazy = lazy { intent.hasExtra("material_selected_address_id") }
    private val selectedAddressId: Long
        get() = selectedAddressIdLazy.value
    private val hasSelectedAddress: Boolean
        get() = hasSelectedAddressLazy.value

    override fun getContentView(): View {
        binding = ActivityMaterialAddressListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setColor(this, resources.getColor(com.tencent.navix.publish.R.color.white))
        // 列表 item 不直接回调地址，交给 Activity 判断是“选择并返回”，还是“跳编辑”。
        adapter = MaterialAddressAdapter(::selectAddress, ::editAddress)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
    }

    override fun initPresenter(isRecreated: Boolean) {
        // The repository reports back to this activity as its Listener; loadAddresses uses it, so
        // no reload may run before this assignment.
        materialRepository = MaterialRepository(this)
        loadAddresses()
    }

    override fun initListeners() {
        binding.imageView.setOnClickListener { finish() }
        binding.titleText.setOnClickListener {
            // 添加、编辑都进入 MaterialAddressEditActivity，添加时不带 address。
            startActivityForResult(
                MaterialAddressEditActivity.createIntent(this),
                1001
            )
        }
        // The retry action is only visible after showError, so this reloads from the error state.
        binding.actionText.setOnClickListener { loadAddresses() }
    }

    override fun onHttpResult(model: HttpModel?) {
        // Null results are ignored, and so is any type other than 9.
        model ?: return
        // 9：地址列表请求的返回
        if (model.type == 9) {
            handleAddressResponse(model.result)
        }
    }

    override fun onDestroy() {
        // Touching an unassigned lateinit property throws, so the release only happens if
        // initPresenter got as far as creating the repository.
        if (::materialRepository.isInitialized) {
            materialRepository.release()
        }
        super.onDestroy()
    }

    // 请求码 1001：新增地址；1002：编辑地址。
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled add or edit screen leaves the list as it is, with no reload.
        if (resultCode != Activity.RESULT_OK) return

        // 0 stands for "nothing deleted", so only positive ids count as a deletion.
        val deletedAddressId = data?.getLongExtra("material_deleted_address_id", 0L) ?: 0L
        // Example: if the selected id is 42 and the edit screen deleted 42, the cache is cleared
        // and the deletion is passed up before closing; if it deleted 17, the list just reloads.
        if (requestCode == 1002 && deletedAddressId > 0) {
            CheckoutAddressCache.clearAddressIfMatch(deletedAddressId)
            // 删除的是已经选中的地址时，把删除事实回传给上一页。
            if (hasSelectedAddress && deletedAddressId == selectedAddressId) {
                setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra("material_deleted_address_id", deletedAddressId)
                )
                finish()
                return
            }
            loadAddresses()
            return
        }

        // 选择模式下新增后直接返回新增的地址。
        if (requestCode == 1001 && hasSelectedAddress) {
            val addressJson = data?.getStringExtra("material_address_json")
            if (!addressJson.isNullOrBlank()) {
                selectAddress(Gson().fromJson(addressJson, MaterialAddress::class.java))
                return
            }
        }

        if (requestCode == 1002) {
            val addressJson = data?.getStringExtra("material_address_json")
            if (!addressJson.isNullOrBlank()) {
                val editedAddress = Gson().fromJson(addressJson, MaterialAddress::class.java)
                // The cache is updated even in display-only mode; if the edited id differs from
                // the selected one, control falls through to the reload.
                CheckoutAddressCache.updateAddress(editedAddress)
                // 如果编辑后的地址是上一页已经选中的地址，直接把最新地址回传给上一页。
                if (hasSelectedAddress && editedAddress.id == selectedAddressId) {
                    selectAddress(editedAddress)
                    return
                }
            }
        }

        // Reached only when no earlier branch returned, so the list always reflects the latest add
        // or edit.
        if (requestCode == 1001 ||
            requestCode == 1002
        ) {
            loadAddresses()
        }
    }

    private fun loadAddresses() {
        // The loading state is shown first; the reply arrives later through onHttpResult.
        showLoading()
        materialRepository.fetchAddressList()
    }

    private fun handleAddressResponse(result: String) {
        // Any parse failure, such as malformed JSON or a null result, ends in the generic network
        // error message.
        try {
            val response: MaterialResponse<MaterialAddressData> = Gson().fromJson(
                result,
                object : TypeToken<MaterialResponse<MaterialAddressData>>() {}.type
            )
            if (!response.isSuccess) {
                showError(response.message)
                return
            }
            // Missing data or a missing list counts as empty, which hides the RecyclerView and
            // shows contentLayout instead.
            val list = response.data?.list ?: emptyList()
            adapter.replace(list)
            binding.footerLayout.visibility = View.GONE
            binding.recyclerView.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
            binding.contentLayout.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        } catch (e: Exception) {
            showError("网络异常，请稍后重试")
        }
    }

    /**
     * Loading and error share footerLayout and emptyText; they differ only in showing the progress
     * bar or the retry action.
     */
    private fun showLoading() {
        binding.recyclerView.visibility = View.GONE
        binding.contentLayout.visibility = View.GONE
        binding.footerLayout.visibility = View.VISIBLE
        binding.progressBar.visibility = View.VISIBLE
        binding.emptyText.text = "地址加载中"
        binding.actionText.visibility = View.GONE
    }

    private fun showError(message: String) {
        binding.recyclerView.visibility = View.GONE
        binding.contentLayout.visibility = View.GONE
        binding.footerLayout.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
        binding.emptyText.text = message
        binding.actionText.visibility = View.VISIBLE
    }

    private fun editAddress(address: MaterialAddress) {
        startActivityForResult(
            MaterialAddressEditActivity.createIntent(this, address),
            1002
        )
    }

    private fun selectAddress(address: MaterialAddress) {
        // The address is returned under the same "material_address_json" key that the edit screen
        // uses to return results here.
        if (!hasSelectedAddress) return
        // 地址对象用 JSON 回传。
        val result = Intent().putExtra("material_address_json", Gson().toJson(address))
        setResult(Activity.RESULT_OK, result)
        finish()
    }
}
