package com.solvarex.tdx.entity.message;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class AppHasUnreadMessageResponse implements Serializable{

	@Expose
	private boolean hasUnreadMessage;

	public AppHasUnreadMessageResponse(boolean hasUnreadMessage) {
		super();
		this.hasUnreadMessage = hasUnreadMessage;
	}

	public boolean isHasUnreadMessage() {
		return hasUnreadMessage;
	}

	public void setHasUnreadMessage(boolean hasUnreadMessage) {
		this.hasUnreadMessage = hasUnreadMessage;
	}
	
	
}
