/*
 * Request bean naming a flight order, the login user and an attention flag, all set through the
 * constructor. Unlike most of the sibling beans, it does not implement Serializable.
 */
package com.solvarex.tdx.entity.attention;

import com.google.gson.annotations.Expose;

public class FlightOrderAttentionRequest {

	@Expose
	private String flightOrderID; // 订单ID
	@Expose
	private String loginUserName; // 登陆用户名
	@Expose
	private boolean isAttention; // 是否关注

	public FlightOrderAttentionRequest(String flightOrderID,
			String loginUserName, boolean isAttention) {
		this.flightOrderID = flightOrderID;
		this.loginUserName = loginUserName;
		this.isAttention = isAttention;
	}

	public String getFlightOrderID() {
		return flightOrderID;
	}

	public String getLoginUserName() {
		return loginUserName;
	}

	/**
	 * The field is isAttention but the bean property is attention, so JavaBeans tools see
	 * attention while Gson's default naming writes the key isAttention.
	 */
	public boolean isAttention() {
		return isAttention;
	}

	public void setAttention(boolean isAttention) {
		this.isAttention = isAttention;
	}

	public void setFlightOrderID(String flightOrderID) {
		this.flightOrderID = flightOrderID;
	}

	public void setLoginUserName(String loginUserName) {
		this.loginUserName = loginUserName;
	}
}
