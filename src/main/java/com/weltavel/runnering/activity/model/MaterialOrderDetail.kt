package com.weltavel.runnering.activity.model

/** 物料订单详情 */
data class MaterialOrderDetail(
    val id: Long = 0,
    val order_id: Long = 0,
    val order_sn: String = "",
    val combine_order_sn: String = "",
    val goods_amount: String = "0.00",
    val total_amount: String = "0.00",
    val order_status: Int = 0,
    val status: String = "",
    val status_text: String = "",
    val pay_status: Int = 0,
    val pay_id: Int = 0,
    val pay_type: String = "",
    val pay_end_time: Long = 0,
    val pay_time: String = "",
    val refund_text: String = "",
    val create_time: String = "",
    val can_pay: Int = 0,
    val receiver_name: String = "",
    val receiver_mobile: String = "",
    val receiver_address: String = "",
    val remark: String = "",
    val sub_orders: List<MaterialSubOrder> = emptyList()
)
