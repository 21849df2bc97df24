package com.weltavel.runnering.activity.model

import i8.ListUtils

/**
 * Options sit under the key list, which defaults to empty when absent.
 */
data class MaterialPayOptionData(
    val list: List<MaterialPayOption> = ListUtils.emptyList()
)
