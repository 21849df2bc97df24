/*
 * Immutable carousel entry holding image and link addresses and an integer atype.
 */
package com.weltavel.runnering.activity.adapter

data class PhoneCardSwiperItem(
    val imageUrl: String,
    val linkUrl: String,
    val atype: Int = 0
)
