/*
 * Immutable row for one supplier's material order: order and supplier ids, status text, shipping
 * and logistics details, a confirm-receipt flag, a full-refund flag and its product rows.
 */
package com.weltavel.runnering.activity.adapter

data class MaterialSupplierRow(
    /** 物料单ID，默认为 0 */
    val orderId: Long = 0L,
    val supplierId: Long,
    val supplierName: String,
    /** 单据状态文案 */
    val statusText: String = "",
    val shippingType: Int,
    val shippingText: String,
    val logisticsCompany: String = "",
    val logisticsNo: String = "",
    /** 是否可确认收货 */
    val canConfirm: Boolean = false,
    val wholeOrderFullRefund: Boolean = false,
    val products: List<MaterialOrderProductRow>,
)
