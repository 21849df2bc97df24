/*
 * Groups a pack fee string and an int pocket with a list of RunOrderInfoModel line items; the list
 * is kept by reference.
 */
package com.weltavel.runnering.activity.model;

import java.util.List;

public class RunOrderDishPacketModel {
    // 包装费信息
    private String packFee;
    /**
     * A primitive int that defaults to 0, so an unset value reads as 0; packFee is a String and
     * needs parsing for arithmetic.
     */
    private int pocket;
    // 商品详情信息
    private List<RunOrderInfoModel.DataBean.OrderlistBean> goodsInfoList;

    public List<RunOrderInfoModel.DataBean.OrderlistBean> getGoodsInfoList() {
        return goodsInfoList;
    }

    public String getPackFee() {
        return packFee;
    }

    public int getPocket() {
        return pocket;
    }

    public void setGoodsInfoList(List<RunOrderInfoModel.DataBean.OrderlistBean> goodsInfoList) {
        this.goodsInfoList = goodsInfoList;
    }

    public void setPackFee(String packFee) {
        this.packFee = packFee;
    }

    public void setPocket(int pocket) {
        this.pocket = pocket;
    }
}
