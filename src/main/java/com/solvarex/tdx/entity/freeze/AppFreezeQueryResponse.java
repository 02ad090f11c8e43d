package com.solvarex.tdx.entity.freeze;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;

/**
 * 冻结记录查询响应
 */
public class AppFreezeQueryResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * All paging values are strings. Page "2" with pageSize "20" covers 40 of a totalCount of
	 * "45", so more records remain.
	 */
	@Expose
	private String page; // 当前页
	@Expose
	private String pageSize; // 每页条数
	@Expose
	private String totalCount; // 总记录数
	@Expose
	private List<AppFreezeItem> freezeList; // 冻结记录列表

	public String getPage() {
		return page;
	}

	public String getPageSize() {
		return pageSize;
	}

	public String getTotalCount() {
		return totalCount;
	}

	public List<AppFreezeItem> getFreezeList() {
		return freezeList;
	}

	/**
	 * Unlike the other responses, it has setters, so it can also be built or adjusted locally.
	 */
	public void setPage(String page) {
		this.page = page;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}

	public void setFreezeList(List<AppFreezeItem> freezeList) {
		this.freezeList = freezeList;
	}
}
