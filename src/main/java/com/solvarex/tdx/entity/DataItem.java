package com.solvarex.tdx.entity;

/**
 * 航司客服电话条目
 */
public class DataItem {

    /**
     * 航司名称
     */
    private String name;
    /**
     * 客服电话
     */
    private String phone;

    /**
     * Values are set only here, with no setters, so an item never changes after construction.
     */
    public DataItem(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

}
