package com.solvarex.tdx.entity;

import java.io.Serializable;

/**
 * 删除旅客的请求
 *
 */
public class TravellerDeleteRequest implements Serializable {
    /**
     * 旅客KEY
     */
	private String travellerKey;
	
    /**
     * 根据旅客key，构建对象
     * @param travellerKey 旅客key
     */
    public TravellerDeleteRequest(String travellerKey) {
		// There is no explicit serialVersionUID, so the JVM derives one from the class shape, and
		// changing the members changes it.
		this.travellerKey = travellerKey;
	}
    /**
     * 获取旅客key
     * @return 旅客key
     */
	public String getTravellerKey() {
		return travellerKey;
	}
	/**
	 * 设置旅客key
	 * @param travellerKey
	 */
	public void setTravellerKey(String travellerKey) {
		this.travellerKey = travellerKey;
	}
    
    

}
