/*
 * Shows the material shopping cart. It loads, updates and deletes cart items through
 * MaterialRepository, whose replies come back to onHttpResult and are sent by type code to one of
 * three handlers. Every change to the list goes through applyRows, which keeps the adapter, the
 * empty-state bars and the price summary in step. Outside manage mode, checkbox changes are also
 * written to MaterialCartStore as selection keys, so that selection outlasts reloads. In manage
 * mode, selection is local and starts empty. Loads are tagged with loadVersion so that stale
 * replies can be dropped, and ids with requests in flight block reloads and checkout until their
 * replies arrive.
 */
package com.weltavel.runnering.activity.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager

import app.order.MaterialRepository

import com.weltavel.runnering.R
import com.weltavel.runnering.activity.adapter.MaterialCartAdapter
import com.weltavel.runnering.activity.adapter.MaterialCartRow
import com.weltavel.runnering.activity.model.HttpModel
import com.weltavel.runnering.activity.model.MaterialCartCountData
import com.weltavel.runnering.activity.model.MaterialCartData
import com.weltavel.runnering.activity.model.MaterialCartItem
import com.weltavel.runnering.activity.model.MaterialResponse
import com.weltavel.runnering.databinding.ActivityMaterialCartBinding
import app.screenshot.AmountFormatter
import app.screenshot.MaterialCartSelectionKey
import app.screenshot.MaterialCartStore
import app.screenshot.ToastUtils
import com.weltavel.runnering.utils.dialog.MaterialActionDialogFragment
import com.weltavel.runnering.utils.dialog.MaterialMessageDialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.scwang.smart.refresh.header.ClassicsHeader

import callback.DialogCallback

import java.math.BigDecimal

import org.json.JSONObject

import statusbar.StatusBarUtils

class MaterialCartActivity : KtMvpBaseActivity(), app.order.MaterialRepository.Listener {

    internal lateinit var binding: ActivityMaterialCartBinding
    internal lateinit var adapter: MaterialCartAdapter
    private lateinit var materialRepository: MaterialRepository

    /**
     * Never changed in place; each change builds a new list and hands it to applyRows.
     */
    private var rows: List<MaterialCartRow> = emptyList()
    private var manageMode = false
    /**
     * Each load request carries this number, and the cart reply echoes it as "loadVersion".
     * beginLoading also increments it, so a load sent before an update or delete no longer matches
     * and its reply is discarded.
     */
    private var loadVersion = 0
    /**
     * Set when leaving for checkout; onResume then reloads the cart once and clears it.
     */
    private var pendingReload = false

    /**
     * Cart ids whose quantity update is still awaiting a reply; a second update for the same id is
     * refused until then.
     */
    private val updatingIds = mutableSetOf<Long>()
    /**
     * Cart ids being deleted; a delete that overlaps any of them is refused as a whole.
     */
    private val deletingIds = mutableSetOf<Long>()
    private val hasPendingUpdates: Boolean
        get() = updatingIds.isNotEmpty() || deletingIds.isNotEmpty()

    override fun getContentView(): View {
        binding = ActivityMaterialCartBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setColor(this, resources.getColor(com.tencent.navix.publish.R.color.white))
        // The adapter reports checkbox taps, quantity changes and delete taps back through these
        // three methods.
        adapter = MaterialCartAdapter(::toggleRow, ::updateQuantity, ::confirmDeleteRow)
        binding.cartList.layoutManager = LinearLayoutManager(this)
        binding.cartList.adapter = adapter
        binding.refreshLayout.setRefreshHeader(ClassicsHeader(this))
        binding.refreshLayout.setEnableFooterFollowWhenNoMoreData(true)
        binding.refreshLayout.setEnableScrollContentWhenLoaded(false)
        binding.refreshLayout.setEnableRefresh(true)
    }

    override fun initPresenter(isFirst: Boolean) {
        // The repository must exist before the first loadCart, which uses it right away.
        materialRepository = MaterialRepository(this)
        loadCart()
    }

    override fun initListeners() {
        binding.backImage.setOnClickListener { finish() }
        binding.refreshLayout.setOnRefreshListener { loadCart() }
        // Views are wired by role rather than by name: checkoutText toggles manage mode, totalText
        // starts the batch delete, and titleText checks out.
        binding.checkoutText.setOnClickListener { onManageClick() }
        binding.cartImage.setOnClickListener { toggleSelectAll() }
        binding.selectAllText.setOnClickListener { toggleSelectAll() }
        binding.totalText.setOnClickListener { confirmBatchDelete() }
        binding.titleText.setOnClickListener { checkout() }
    }

    private fun onManageClick() {
        onManageAction()
    }

    private fun onManageAction() {
        if (manageMode) setManageMode(false) else setManageMode(true)
    }

    /**
     * Guards run in order: leave manage mode, refuse while requests are in flight, require a
     * selection, then enforce minimum quantities. Only after all of them does the checkout screen
     * open.
     */
    private fun checkout() {
        if (manageMode) {
            setManageMode(false)
            return
        }
        if (hasPendingUpdates) {
            ToastUtils.showToast(this, "购物车正在更新，请稍后再试")
            return
        }
        val selectedRows = getSelectedRows()
        if (selectedRows.isEmpty()) {
            ToastUtils.showToast(this, "请选择商品")
            return
        }
        val violations = findMinOrderViolations(selectedRows)
        if (violations.isNotEmpty()) {
            showMinOrderDialog(buildMinOrderMessage(violations))
            return
        }

        // Set before leaving, so the cart is reloaded when this screen resumes.
        pendingReload = true
        val cartIds = selectedRows.map { it.item.id }
        startActivity(MaterialCheckoutActivity.createIntent(this, cartIds))
    }

    /**
     * Rows marked invalid == 1 never count as selected, even if their flag is set.
     */
    private fun getSelectedRows(): List<MaterialCartRow> =
        rows.filter { it.selected && it.item.invalid != 1 }

    /**
     * Drops invalid items and keys whose isValid is false. The linked set keeps input order and
     * removes duplicates.
     */
    private fun toSelectionKeys(items: Collection<MaterialCartItem>): Set<MaterialCartSelectionKey> =
        items.filter { it.invalid != 1 }
            .map(::selectionKey)
            .filter { it.isValid }
            .toCollection(linkedSetOf())

    private fun selectionKey(item: MaterialCartItem): MaterialCartSelectionKey =
        MaterialCartSelectionKey.from(item)

    /**
     * Emptying the list while in manage mode leaves manage mode. That nested call passes an empty
     * list through here again, but manageMode is already false, so it stops there. bottomLayout
     * shows only when the list is empty; the other bars show only when it is not.
     */
    private fun applyRows(newRows: List<MaterialCartRow>) {
        rows = newRows
        adapter.submitRows(newRows)
        if (newRows.isEmpty() && manageMode) setManageMode(false)
        binding.bottomLayout.visibility = if (newRows.isEmpty()) View.VISIBLE else View.GONE
        binding.checkoutText.visibility = if (newRows.isEmpty()) View.GONE else View.VISIBLE
        binding.toolbarLayout.visibility = if (newRows.isEmpty()) View.GONE else View.VISIBLE
        binding.divider.visibility = if (newRows.isEmpty()) View.GONE else View.VISIBLE
        refreshSummary()
    }

    /**
     * Entering manage mode clears every checkbox without touching MaterialCartStore. Leaving
     * restores checkboxes from the stored keys. Because taps made in manage mode are never written
     * to the store, the normal selection survives a manage session.
     */
    private fun setManageMode(enabled: Boolean) {
        manageMode = enabled
        val selectedKeys = if (enabled) emptySet() else MaterialCartStore.getSelection()
        applyRows(
            rows.map { row ->
                row.copy(
                    selected = !enabled &&
                        row.item.invalid != 1 &&
                        selectedKeys.contains(selectionKey(row.item))
                )
            }
        )
        adapter.manageMode = manageMode
        binding.deleteText.text = "购物车"
        binding.checkoutText.text = if (manageMode) "退出管理" else "管理"
        binding.checkoutText.setCompoundDrawablesWithIntrinsicBounds(
            if (manageMode) 0 else R.mipmap.unfold_icon, 0, 0, 0
        )
        binding.countText.visibility = if (manageMode) View.GONE else View.VISIBLE
        binding.totalText.visibility = if (manageMode) View.VISIBLE else View.GONE
        binding.summaryText.visibility = if (manageMode) View.INVISIBLE else View.VISIBLE
        binding.titleText.visibility = if (manageMode) View.GONE else View.VISIBLE
        binding.titleText.text = "去结算"
        // The checkout button is 80 dp wide with a 22 dp end margin in manage mode, and 100 dp
        // with 12 dp otherwise. For example, at density 2.75, 100 dp becomes 275 px.
        val params = binding.titleText.layoutParams as RelativeLayout.LayoutParams
        params.width = if (manageMode) dpToPx(80) else dpToPx(100)
        params.setMarginEnd(if (manageMode) dpToPx(22) else dpToPx(12))
        binding.titleText.layoutParams = params
    }

    private fun showMinOrderDialog(message: String) {
        // The tag check stops repeated taps from stacking several copies of the dialog.
        if (supportFragmentManager.findFragmentByTag("materialMinOrderMessage") != null) {
            return
        }
        MaterialMessageDialogFragment(message)
            .setConfirmText("确定")
            .setCanceledOnTouchOutside(false)
            .show(supportFragmentManager, "materialMinOrderMessage")
    }

    /**
     * Selects all valid rows if any of them is unchecked, and clears them otherwise. For example,
     * with 2 of 3 valid rows checked, all 3 become checked; with all 3 checked, all are cleared.
     * Invalid rows keep their state.
     */
    private fun toggleSelectAll() {
        val selectableRows = rows.filter { it.item.invalid != 1 }
        val shouldSelect = selectableRows.any { !it.selected }
        applyRows(
            rows.map { row ->
                if (row.item.invalid != 1) row.copy(selected = shouldSelect) else row
            }
        )
        if (!manageMode) {
            val keys = toSelectionKeys(selectableRows.map(MaterialCartRow::item))
            if (shouldSelect) {
                MaterialCartStore.addKeys(keys)
            } else {
                MaterialCartStore.removeKeys(keys)
            }
        }
    }

    /**
     * An unknown id is ignored. The store is updated only outside manage mode.
     */
    private fun toggleRow(id: Long) {
        val row = rows.firstOrNull { it.item.id == id } ?: return
        val shouldSelect = !row.selected
        applyRows(rows.map { if (it.item.id == id) it.copy(selected = shouldSelect) else it })
        if (!manageMode) {
            syncSelection(selectionKey(row.item), shouldSelect)
        }
    }

    private fun syncSelection(key: MaterialCartSelectionKey, selected: Boolean) {
        // Invalid keys are never written to the store.
        if (!key.isValid) return
        if (selected) {
            MaterialCartStore.addKey(key)
        } else {
            MaterialCartStore.removeKey(key)
        }
    }

    /**
     * The select-all icon shows as checked only when at least one valid row exists and all valid
     * rows are selected.
     */
    private fun refreshSummary() {
        val normalRows = rows.filter { it.item.invalid != 1 }
        val isAllSelected = normalRows.isNotEmpty() && normalRows.all { it.selected }
        binding.cartImage.setImageResource(
            if (isAllSelected) R.drawable.cart_select_icon else R.drawable.cart_normal_icon
        )
        // Sums each selected valid row's amount from AmountFormatter.formatAmount(total_price,
        // price, number). An amount that BigDecimal cannot parse counts as zero instead of failing
        // the sum. toPlainString prints without exponent notation.
        val total = normalRows.filter { it.selected }.fold(BigDecimal.ZERO) { sum, row ->
            sum.add(
                runCatching {
                    BigDecimal(
                        AmountFormatter.formatAmount(
                            row.item.total_price,
                            row.item.price,
                            row.item.number
                        )
                    )
                }.getOrDefault(BigDecimal.ZERO)
            )
        }
        binding.summaryText.text = "合计：${total.toPlainString()}元"
        binding.totalText.text = if (getSelectedRows().isEmpty()) "批量删除" else "批量删除"
        binding.totalText.isEnabled = true
    }

    private fun confirmDeleteRow(id: Long) {
        // Only the single row id is sent, whatever else is selected.
        showActionDialog("确认删除该商品吗？", confirmText = "删除") {
            deleteCartItems(setOf(id))
        }
    }

    private fun confirmBatchDelete() {
        // The ids are captured when the dialog opens, so rows checked while it is showing are not
        // deleted.
        val selectedRows = getSelectedRows()
        if (selectedRows.isEmpty()) {
            ToastUtils.showToast(this, "请选择删除的商品")
            return
        }
        showActionDialog("确认删除选中的商品吗？", confirmText = "删除") {
            deleteCartItems(selectedRows.map { it.item.id }.toSet())
        }
    }

    private fun deleteCartItems(ids: Set<Long>) {
        if (ids.isEmpty()) return
        // If any id is already being deleted, the whole request is dropped rather than sending
        // only the new ids.
        if (ids.any { it in deletingIds }) {
            return
        }
        deletingIds += ids
        // Bumps loadVersion so that a cart load already in flight cannot bring back the rows being
        // deleted.
        beginLoading()
        materialRepository.deleteCartItems(ids)
    }

    /**
     * The callback runs only on confirm; cancelling does nothing.
     */
    private fun showActionDialog(
        message: String,
        title: String = "提示",
        confirmText: String = "确定",
        callback: () -> Unit
    ) {
        MaterialActionDialogFragment(message)
            .setTitle(title)
            .setPrimaryButtonText(confirmText)
            .setCanceledOnTouchOutside(false)
            .setCallback(object : DialogCallback {
                override fun onCancel(t: Any?) {}

                override fun onConfirm(t: Any?) {
                    callback()
                }
            })
            .show(supportFragmentManager, "materialConfirm")
    }

    // Rows of the same material share one minimum; rows without a material id are checked on their own.
    private fun findMinOrderViolations(selectedRows: List<MaterialCartRow>): List<MinimumOrderViolation> =
        selectedRows
            .withIndex()
            .groupBy(
                keySelector = { indexedRow ->
                    val row = indexedRow.value
                    if (row.item.material_id > 0) {
                        // Rows with a material id share the key (material_id, 0) and form one
                        // group per material.
                        Pair(row.item.material_id, 0L)
                    } else {
                        // Each row without a material id gets its own key (0, position + 1). A
                        // material key never has 0 as its first part, so the two kinds of key
                        // cannot collide.
                        Pair(0L, indexedRow.index + 1L)
                    }
                },
                valueTransform = { it.value }
            )
            .values
            .mapNotNull { groupedRows ->
                val totalQuantity = groupedRows.sumOf { it.item.number.toLong() }
                // The group needs the largest minimum among its rows. For example, rows of one
                // material with numbers 2 and 3 and minimums 5 and 6 total 5, which is below 6, so
                // the group violates with a required quantity of 6.
                val requiredQuantity = groupedRows.maxOf { it.item.effectiveMinOrderQuantity }
                if (totalQuantity < requiredQuantity) {
                    // The name comes from the group's first row in selection order.
                    MinimumOrderViolation(
                        name = groupedRows.first().item.displayName,
                        requiredQuantity = requiredQuantity
                    )
                } else {
                    null
                }
            }

    private fun buildMinOrderMessage(violations: List<MinimumOrderViolation>): String {
        // A single violation names the item and its required quantity. Several violations list the
        // distinct names joined by "、" without quantities.
        val names = violations.map { it.name }.distinct()
        return if (violations.size == 1) {
            "【${names.first()}】起购数量为${violations.first().requiredQuantity}份，未达到起购数量"
        } else {
            "【${names.joinToString("、")}】起购数量未达标"
        }
    }

    private fun updateQuantity(id: Long, quantity: Int) {
        // add returns false while an update for this id is pending, so the change is dropped;
        // handleUpdateResponse removes the id again.
        if (!updatingIds.add(id)) {
            return
        }
        beginLoading()
        materialRepository.updateQuantity(id, quantity)
    }

    private fun loadCart() {
        // A load started now would be discarded by the next beginLoading, so it is skipped and the
        // pull-to-refresh spinner is stopped.
        if (hasPendingUpdates) {
            binding.refreshLayout.finishRefresh()
            return
        }
        loadVersion += 1
        materialRepository.loadCart(loadVersion)
    }

    private fun handleCartResponse(response: String) {
        try {
            // The reply wraps the server body under "response" together with the echoed
            // "loadVersion". optInt yields 0 when the version is absent.
            val root = JSONObject(response)
            val typeToken = object : TypeToken<MaterialResponse<MaterialCartData>>() {}.type
            val parsed = Gson().fromJson<MaterialResponse<MaterialCartData>>(
                root.getJSONObject("response").toString(),
                typeToken
            )
            // Responses of an older load are ignored.
            val requestVersion = root.optInt("loadVersion")
            if (!parsed.isSuccess) {
                // A failure toast is shown even for a stale load, but the spinner stops only for
                // the current one.
                if (requestVersion == loadVersion) binding.refreshLayout.finishRefresh()
                ToastUtils.showToast(this, parsed.message)
                return
            }
            if (requestVersion != loadVersion) return
            val newItems = parsed.data?.list.orEmpty()
            // The keys returned from the store decide which rows start checked. In manage mode
            // every row starts unchecked.
            val availableKeys = MaterialCartStore.retainAvailable(toSelectionKeys(newItems))
            applyRows(
                newItems.map { item ->
                    MaterialCartRow(
                        item = item,
                        selected = !manageMode && selectionKey(item) in availableKeys
                    )
                }
            )
            // Names of items flagged price_changed are trimmed, cleared of blanks and
            // de-duplicated, so one toast covers them all.
            val changedNames = newItems
                .filter { it.price_changed == 1 }
                .map { it.name.trim() }
                .filter { it.isNotEmpty() }
                .distinct()
            binding.refreshLayout.finishRefresh()
            if (changedNames.isNotEmpty()) {
                ToastUtils.showToast(this, "【${changedNames.joinToString("、")}】已过期，已为您自动同步")
            }
        } catch (_: Exception) {
            // Malformed JSON or a missing "response" object also stops the spinner.
            binding.refreshLayout.finishRefresh()
            showNetworkError()
        }
    }

    private fun handleUpdateResponse(response: String) {
        // Declared outside try so that finally can release the id even when later parsing throws.
        // If no positive cartId was read, nothing is released.
        var cartId = 0L
        try {
            val root = JSONObject(response)
            cartId = root.optLong("cartId")
            val quantity = root.optInt("quantity")
            val typeToken = object : TypeToken<MaterialResponse<Any>>() {}.type
            val parsed = Gson().fromJson<MaterialResponse<Any>>(
                root.getJSONObject("response").toString(),
                typeToken
            )
            if (!parsed.isSuccess) {
                ToastUtils.showToast(this, parsed.message)
                return
            }
            val index = rows.indexOfFirst { it.item.id == cartId }
            if (index != -1) {
                val newList = rows.toMutableList()
                val oldRow = rows[index]
                // total_price is blanked because it applied to the old quantity; applyRows then
                // recomputes the summary.
                newList[index] = oldRow.copy(item = oldRow.item.copy(number = quantity, total_price = ""))
                applyRows(newList)
            }
        } catch (_: Exception) {
            showNetworkError()
        } finally {
            if (cartId > 0) {
                updatingIds.remove(cartId)
            }
        }
    }

    private fun handleDeleteResponse(response: String) {
        var deletedIds: Set<Long> = emptySet()
        try {
            val root = JSONObject(response)
            // The deleted ids come back in "cartIds"; if that array is missing, the set stays
            // empty and no ids are released in finally.
            val parsedDeletedIds = root.optJSONArray("cartIds")?.let { array ->
                buildSet {
                    for (i in 0 until array.length()) {
                        add(array.optLong(i))
                    }
                }
            }.orEmpty()
            deletedIds = parsedDeletedIds
            val typeToken = object : TypeToken<MaterialResponse<MaterialCartCountData>>() {}.type
            val parsed = Gson().fromJson<MaterialResponse<MaterialCartCountData>>(
                root.getJSONObject("response").toString(),
                typeToken
            )
            if (parsed.isSuccess) {
                // A cart_count of 0 clears every row; otherwise only the rows with the echoed ids
                // are removed.
                val remainingRows = if (parsed.data?.cart_count == 0) {
                    emptyList()
                } else {
                    rows.filterNot { it.item.id in deletedIds }
                }
                // Stored selection keys are cut down to the rows that remain.
                MaterialCartStore.retainAvailable(toSelectionKeys(remainingRows.map(MaterialCartRow::item)))
                applyRows(remainingRows)
                ToastUtils.showToast(this, "删除成功")
            } else {
                ToastUtils.showToast(this, parsed.message)
            }
        } catch (_: Exception) {
            showNetworkError()
        } finally {
            deletingIds.removeAll(deletedIds)
        }
    }

    override fun onHttpResult(model: HttpModel?) {
        if (model == null) return
        // Type codes 4, 5 and 6 map to load, quantity update and delete. Any other code, like a
        // null model, is ignored.
        when (model.type) {
            4 -> handleCartResponse(model.result)
            5 -> handleUpdateResponse(model.result)
            6 -> handleDeleteResponse(model.result)
        }
    }

    fun showNetworkError() {
        ToastUtils.showToast(this, "网络异常，请稍后重试")
    }

    /**
     * Invalidates any in-flight cart load before a change is sent, and stops the spinner.
     */
    private fun beginLoading() {
        loadVersion += 1
        binding.refreshLayout.finishRefresh()
    }

    override fun onResume() {
        super.onResume()
        // The initialization check keeps a reload from running before the repository exists.
        if (pendingReload && ::materialRepository.isInitialized) {
            pendingReload = false
            loadCart()
        }
    }

    override fun onDestroy() {
        if (::materialRepository.isInitialized) {
            // The repository is released before the base class tears down.
            materialRepository.release()
        }
        super.onDestroy()
    }

    private data class MinimumOrderViolation(
        val name: String,
        val requiredQuantity: Int
    )

    /**
     * The product is truncated toward zero, so fractional pixels are dropped.
     */
    internal fun dpToPx(dp: Int): Int {
        return (dp * resources.displayMetrics.density).toInt()
    }

    companion object {

        /**
         * The intent carries no extras; the screen loads everything itself.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, MaterialCartActivity::class.java)
        }
    }
}
