/*
 * Spec values that can be looked up by group name or by position.
 */
package com.weltavel.runnering.activity.model

data class MaterialSpecValues(
    val orderedValues: List<String> = emptyList(),
    val namedValues: Map<String, String> = emptyMap()
) {
    fun valueFor(groupName: String, index: Int): String? {
        // A name match wins over the index, and an index out of range gives null.
        return namedValues[groupName] ?: orderedValues.getOrNull(index)
    }
}
