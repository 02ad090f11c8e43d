/*
 * Orders SortModelNation entries by their sort letter for an alphabetically indexed list. "@"
 * sorts first, "#" sorts last, and every other pair is compared as plain strings.
 */
package com.solvarex.tdx.GuojiCreateOrder;

import java.util.Comparator;

public class PinyinNationComparator implements Comparator<SortModelNation> {

	/**
	 * A null sort letter on either side throws NullPointerException, because equals is called on
	 * each value.
	 */
	@Override
	public int compare(SortModelNation enter1, SortModelNation enter2) {
		// 这里主要是用来对ListView里面的数据根据ABCDEFG...来排序
		if (enter1.getSortLetters().equals(enter2.getSortLetters())) {
			return 0;
		} else if (enter1.getSortLetters().equals("@")
				|| enter2.getSortLetters().equals("#")) {
			return -1;
		} else if (enter1.getSortLetters().equals("#")
				|| enter2.getSortLetters().equals("@")) {
			return 1;
		} else {
			return enter1.getSortLetters().compareTo(enter2.getSortLetters());
		}
	}

}
