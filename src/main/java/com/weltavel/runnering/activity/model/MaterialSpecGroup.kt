/*
 * Names one spec dimension and lists its selectable value labels.
 */
package com.weltavel.runnering.activity.model

data class MaterialSpecGroup(
    val name: String = "",
    val values: List<String> = emptyList()
)
