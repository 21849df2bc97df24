/*
 * Describes one labelled counter row and supplies three preset row lists, with every entry
 * starting at number "0" and empty hintText. title and show are fixed per row, while number and
 * hintText are var, so a caller can fill in counts on the returned objects in place.
 */
package com.weltavel.runnering.activity.model

data class WagesHintModel(val title:String,val show:Boolean,var number:String,var hintText:String = ""){
    companion object{
        /**
         * Each call builds new objects, so edits made to one returned list never reach a later
         * one.
         */
        fun getExtraOrderList():List<WagesHintModel>{
            return listOf(
                    WagesHintModel("默认(单)",false,"0"),
                    WagesHintModel("时间段一(单)",false, "0"),
                    WagesHintModel("时间段二(单)",false, "0"),
                    WagesHintModel("时间段三(单)",false, "0"),
                    WagesHintModel("时间段四(单)",false, "0")
            )
        }

        fun getOrderNumberList():List<WagesHintModel>{
            return listOf(
                    WagesHintModel("总订单数",true, "0"),
                    WagesHintModel("已完成(单)",true, "0"),
                    WagesHintModel("配送中(单)",true, "0"),
                    WagesHintModel("超时(单)",false, "0"),
                    WagesHintModel("已退款(单)",false, "0")
            )
        }

        fun getOrderDistanceList():List<WagesHintModel>{
            return listOf(
                    WagesHintModel("超基础距离(单)",false, "0"),
                    WagesHintModel("超基础距离(公里)",false, "0")
            )
        }
    }
}
