/*
 * Pairs a desc string with a list of OrderChildDtoListEntity and serves as OrderDetailBean's
 * productTable. Its getters and setters pass references straight through.
 */
package com.ralsario.xueyi.bean;

import java.util.List;

public class ProductTableEntity {
    private String desc;
    private List<OrderChildDtoListEntity> orderChildDtoList;

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setOrderChildDtoList(List<OrderChildDtoListEntity> orderChildDtoList) {
        this.orderChildDtoList = orderChildDtoList;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Returns the stored list or null, never a copy.
     */
    public List<OrderChildDtoListEntity> getOrderChildDtoList() {
        return orderChildDtoList;
    }
}
