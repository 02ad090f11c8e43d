/*
 * Pairs a data item with its sort-letter string. Both fields are plain and stay null until set.
 */
package com.solvarex.tdx.entity;

/**
 * 排序model
 * 
 */
public class SortModel {

    /**
     * item
     */
    private DataItem item;
    /**
     * sortLetters
     */
    private String sortLetters;

    public DataItem getItem() {
        return item;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setItem(DataItem item) {
        this.item = item;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

}
