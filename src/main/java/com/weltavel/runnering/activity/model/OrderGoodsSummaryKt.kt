/*
 * Turns an order list into a count of distinct goods types and a total unit count. Package orders
 * are expanded into their member goods, and each member's quantity is multiplied by the package
 * count. A single set of seen goods ids is shared across all orders.
 */
@file:JvmName("OrderGoodsSummaryKt")

package com.weltavel.runnering.activity.model

import com.weltavel.runnering.activity.model.OrderDetailModel.DataBean.OrderlistBean

fun calculateOrderGoodsSummary(orderList: List<OrderlistBean>): OrderGoodsSummary {
    val types = LinkedHashSet<Int>()
    var typeCount = 0
    var itemCount = 0

    orderList.forEach { order ->
        if (order.isPackageGoods()) {
            // A null or unparsable goods_num counts as zero packages; for example, 2 packages of a
            // good with goods_number 3 add 6 units.
            val packageCount = order.goods_num?.toIntOrNull() ?: 0
            order.package_goods.orEmpty().forEach { packageGoods ->
                if (shouldCountType(types, packageGoods.goods_id)) typeCount++
                itemCount += (packageGoods.goods_number ?: 0) * packageCount
            }
        } else {
            if (shouldCountType(types, order.goods_id)) typeCount++
            itemCount += order.goods_num?.toIntOrNull() ?: 0
        }
    }

    return OrderGoodsSummary(typeCount = typeCount, itemCount = itemCount)
}

fun OrderlistBean.isPackageGoods(): Boolean {
    return (package_id ?: 0) > 0 && !package_goods.isNullOrEmpty()
}

private fun shouldCountType(types: MutableSet<Int>, goodsId: Int?): Boolean {
    // A null or non-positive id always counts as a new type, while a positive id counts only the
    // first time it is seen.
    return goodsId == null || goodsId <= 0 || types.add(goodsId)
}
