/*
 * Wraps a list of payment options, which is empty when none is given.
 */
package com.weltavel.runnering.activity.model

data class MaterialPayOptionData(
    val list: List<MaterialPayOption> = emptyList()
)
