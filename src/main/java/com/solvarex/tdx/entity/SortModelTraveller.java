/*
 * Pairs a traveller record with its sort-letter string, mirroring SortModel for travellers.
 * Neither accessor checks or changes its value.
 */
package com.solvarex.tdx.entity;

import com.solvarex.tdx.entity.travellerquery.Traveller;

/**
 * 排序model
 * 
 */
public class SortModelTraveller {
    /**
     * item
     */
    private Traveller item;
    /**
     * sortLetters
     */
    private String sortLetters;

    public Traveller getItem() {
        return item;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setItem(Traveller item) {
        this.item = item;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

}
