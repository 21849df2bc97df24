/*
 * Matches one chosen spec value per group to a purchasable SKU, and lists the values that stay
 * selectable given the other picks; both use the same available-SKU filter.
 */
package app.screenshot

import com.weltavel.runnering.activity.model.MaterialSku
import com.weltavel.runnering.activity.model.MaterialSpecGroup

internal object MaterialSkuSelector {
    fun findMatchingSku(
        groups: List<MaterialSpecGroup>,
        skus: List<MaterialSku>,
        selected: List<String?>
    ): MaterialSku? {
        // Every group needs a non-blank choice, matched by position. Extra selected entries are
        // ignored, and the first matching SKU wins.
        if (groups.isEmpty() || selected.size < groups.size) return null
        if (selected.any { it == null || it.isBlank() }) return null

        return filterAvailableSkus(skus).firstOrNull { sku ->
            groups.indices.all { index ->
                sku.spec_values.valueFor(groups[index].name, index) == selected[index]
            }
        }
    }

    /**
     * Price must parse as a decimal above zero: "0.00" gives signum 0 and "abc" gives null, so
     * both drop the SKU.
     */
    fun filterAvailableSkus(skus: List<MaterialSku>): List<MaterialSku> {
        return skus.filter { sku ->
            sku.id > 0 &&
                sku.status == 1 &&
                sku.price.toBigDecimalOrNull()?.signum()?.let { it > 0 } == true
        }
    }

    fun availableSpecValues(
        groups: List<MaterialSpecGroup>,
        skus: List<MaterialSku>,
        selected: List<String?>
    ): List<List<String>> {
        val availableSkus = filterAvailableSkus(skus)
        // A group's own selection is skipped so it can be switched. With picks [red, null],
        // colours are unconstrained and sizes are limited to those of available red SKUs.
        return groups.mapIndexed { groupIndex, group ->
            group.values.filter { value ->
                availableSkus.any { sku ->
                    sku.spec_values.valueFor(group.name, groupIndex) == value &&
                        groups.indices.all { otherIndex ->
                            if (otherIndex == groupIndex) return@all true
                            val selectedValue = selected.getOrNull(otherIndex) ?: return@all true
                            if (selectedValue.isBlank()) return@all true
                            sku.spec_values.valueFor(groups[otherIndex].name, otherIndex) == selectedValue
                        }
                }
            }
        }
    }
}
