/*
 * Pairs an integer payment id with a name, each defaulted when absent.
 */
package com.weltavel.runnering.activity.model

data class MaterialPayOption(
    val pay_id: Int = 0,
    val name: String = ""
)
