/*
 * Extends CommomResponse with a list of StaticData city entries for Gson.
 */
package com.solvarex.tdx.entity.staticdata;

import com.google.gson.annotations.Expose;
import com.solvarex.tdx.entity.hotelsearch.CommomResponse;

import java.io.Serializable;
import java.util.List;

public class StaticDataResponse extends CommomResponse implements Serializable{
	/**
	 * The field is public as well as wrapped by accessors, so callers can assign it directly
	 * without setStaticDatas.
	 */
	@Expose
	public List<StaticData> staticDatas;

	public List<StaticData> getStaticDatas() {
		return staticDatas;
	}

	public void setStaticDatas(List<StaticData> staticDatas) {
		this.staticDatas = staticDatas;
	}
	
	
}
