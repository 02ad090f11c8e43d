/*
 * Orders SortModel items by their sort letters, placing "@" before all others and "#" after all
 * others.
 */
package com.solvarex.tdx.util;

import com.solvarex.tdx.entity.SortModel;

import java.util.Comparator;

public class PinyinComparator implements Comparator<SortModel> {
    /**
     * 根据字母排序
     */
    public int compare(SortModel o1, SortModel o2) {
        // Equal letters, including two "@" or two "#", return 0 before the special cases are
        // checked.
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        } else if (o1.getSortLetters().equals("@") || o2.getSortLetters().equals("#")) {
            return -1;
        } else if (o1.getSortLetters().equals("#") || o2.getSortLetters().equals("@")) {
            return 1;
        } else {
            // Plain string order, so "A" comes before "B".
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }
}
