/*
 * Wraps a list of ChildItem lists, with each inner list holding the child items under one entry of
 * a two-level list.
 */
package com.solvarex.tdx.entity.international;

import java.io.Serializable;
import java.util.List;

/**
 * 二级列表的子项集合
 */
public class SuperChild implements Serializable {

	private List<List<ChildItem>> lists;
	
	/**
	 * The only constructor, so a list, or null, must be given when the object is made.
	 */
	public SuperChild(List<List<ChildItem>> lists) {
		super();
		this.lists = lists;
	}

	public List<List<ChildItem>> getLists() {
		return lists;
	}

	public void setLists(List<List<ChildItem>> lists) {
		this.lists = lists;
	}

}
