/*
 * Wraps one status string for a feedback reply; as the only @Expose field, it is the only value
 * Gson maps in or out.
 */
package com.solvarex.tdx.entity.feedback;

import com.google.gson.annotations.Expose;

public class AppFeedbackAdviceResponse {

	@Expose
	private String feedbackAdviceStatus; // 返回状态

	public String getFeedbackAdviceStatus() {
		return feedbackAdviceStatus;
	}

	public void setFeedbackAdviceStatus(String feedbackAdviceStatus) {
		this.feedbackAdviceStatus = feedbackAdviceStatus;
	}

}
