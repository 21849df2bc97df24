/*
 * Pairs a material id with a sku id as a value key, and data-class equality on both fields lets
 * sets deduplicate it.
 */
package app.screenshot

import com.weltavel.runnering.activity.model.MaterialCartItem

/**
 * 商城购物车轻量选择键。
 */
data class MaterialCartSelectionKey(val materialId: Long, val skuId: Long) {

    /**
     * skuId 0 passes while materialId 0 fails.
     */
    val isValid: Boolean
        get() = materialId > 0L && skuId >= 0L

    companion object KeyFactory {

        fun from(item: MaterialCartItem): MaterialCartSelectionKey {
            return MaterialCartSelectionKey(item.material_id, item.sku_id)
        }
    }

}
