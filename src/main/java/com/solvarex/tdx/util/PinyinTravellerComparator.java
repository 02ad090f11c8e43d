/*
 * Orders SortModelTraveller items by sort letters, with "@" first, "#" last and all other letters
 * in String.compareTo order.
 */
package com.solvarex.tdx.util;

import com.solvarex.tdx.entity.SortModelTraveller;

import java.util.Comparator;

public class PinyinTravellerComparator implements Comparator<SortModelTraveller> {
    /**
     * 根据字母排序
     */
    public int compare(SortModelTraveller o1, SortModelTraveller o2) {
        // Equal letters return 0 first, so two "@" entries are not placed ahead of each other;
        // getSortLetters must not return null for either item.
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        } else if (o1.getSortLetters().equals("@") || o2.getSortLetters().equals("#")) {
            return -1;
        } else if (o1.getSortLetters().equals("#") || o2.getSortLetters().equals("@")) {
            return 1;
        } else {
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }
}
