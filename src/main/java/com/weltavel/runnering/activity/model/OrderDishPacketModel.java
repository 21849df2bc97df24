/*
 * Pairs one int pocket value with a list of OrderDetailModel line items; the list is kept by
 * reference and pocket starts at 0.
 */
package com.weltavel.runnering.activity.model;

import java.util.List;

public class OrderDishPacketModel {

    /**
     * This pocket is separate from each item's own pocket, and nothing keeps the two in line.
     */
    private int pocket;
    // 商品详情信息
    private List<OrderDetailModel.DataBean.OrderlistBean> goodsInfoList;

    public List<OrderDetailModel.DataBean.OrderlistBean> getGoodsInfoList() {
        return goodsInfoList;
    }

    public int getPocket() {
        return pocket;
    }

    public void setGoodsInfoList(List<OrderDetailModel.DataBean.OrderlistBean> goodsInfoList) {
        this.goodsInfoList = goodsInfoList;
    }

    public void setPocket(int pocket) {
        this.pocket = pocket;
    }
}
