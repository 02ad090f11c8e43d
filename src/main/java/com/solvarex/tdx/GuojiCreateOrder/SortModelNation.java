/*
 * Pairs a Region with the letter used to group and order it, which PinyinNationComparator reads;
 * both fields start null.
 */
package com.solvarex.tdx.GuojiCreateOrder;

import com.solvarex.tdx.entity.city.Region;

public class SortModelNation {	
	private String sortLetters; // 显示数据拼音的首字母
	private Region nation;
	public Region getNation() {
		return nation;
	}
	public void setNation(Region nation) {
		this.nation = nation;
	}
	public String getSortLetters() {
		return sortLetters;
	}
	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
	
}
