/*
 * Input for a ticket refund application, with order identifiers, callback URL, application mode,
 * flight-segment scope, reason, remark, attachments and a list of AppRefundInfo. Each
 * AppRefundInfo in turn holds a split PNR and its AppRtRefundDetail ticket entries, so the request
 * nests three levels deep. Every field is @Expose, so a Gson instance limited to exposed fields
 * still writes them all. The refundInfo list is reached through two getter and setter pairs,
 * refundInfo and refundDetail, which share the one field.
 */
package com.solvarex.tdx.entity.returnticket;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * 申请退票输入参数
 * 
 */
public class AppRefundTicketRequest implements Serializable {

	/**
	 * A fixed serialVersionUID keeps earlier serialized requests readable; changing it breaks
	 * their deserialization.
	 */
	private static final long serialVersionUID = -8353523314729303008L;
	
	@Expose
	private String afterRefundUrl; // 退票成功后回调的url

	@Expose
	private String applyType; // 退票申请方式 0 外部传入 1 map内部处理 2 Custom内部处理

	@Expose
	private String externalOrderId; // 订单号。外部唯一标识

	/**
	 * Kept as a string code, so callers pass the digit text, for example "2", and compare it with
	 * equals rather than numerically.
	 */
	@Expose
	private String flightRange; // 退票航段 1-所有航段，2-指定航段

	@Expose
	private String orderId; // 集团OrderID

	@Expose
	private List<String> refundCertifyAttachment; // 赠送附件

	@Expose
	private List<AppRefundInfo> refundInfo;

	@Expose
	private String refundReason; // 退票原因

	@Expose
	private String remark; // 备注

	// <AfterRefundUrl>退票成功后回调的url</AfterRefundUrl>
	// <ApplyType>退票申请方式 0 外部传入 1 map内部处理 2 Custom内部处理</ApplyType>
	// <ExternalOrderId>订单号。外部唯一标识</ExternalOrderId>
	// <FlightRange>退票航段 1-所有航段，2-指定航段</FlightRange>
	// <OrderId>集团OrderID</OrderId>
	// <RefundCertifyAttachment>赠送附件</RefundCertifyAttachment>
	// <RefundInfo><!-- 申请退票相关信息 -->
	// <AppRefundInfo>...</AppRefundInfo>
	// </RefundInfo>
	// <RefundReason>退票原因</RefundReason>
	// <Remark>备注</Remark>

	public String getAfterRefundUrl() {
		return afterRefundUrl;
	}

	public String getApplyType() {
		return applyType;
	}

	public String getExternalOrderId() {
		return externalOrderId;
	}

	public String getFlightRange() {
		return flightRange;
	}

	public String getOrderId() {
		return orderId;
	}

	public List<String> getRefundCertifyAttachment() {
		return refundCertifyAttachment;
	}

	/**
	 * Alias of getRefundInfo that returns the same refundInfo list, so both names read one field.
	 */
	public List<AppRefundInfo> getRefundDetail() {
		return refundInfo;
	}

	public List<AppRefundInfo> getRefundInfo() {
		return refundInfo;
	}

	public String getRefundReason() {
		return refundReason;
	}

	public String getRemark() {
		return remark;
	}

	public void setAfterRefundUrl(String afterRefundUrl) {
		this.afterRefundUrl = afterRefundUrl;
	}

	public void setApplyType(String applyType) {
		this.applyType = applyType;
	}

	public void setExternalOrderId(String externalOrderId) {
		this.externalOrderId = externalOrderId;
	}

	public void setFlightRange(String flightRange) {
		this.flightRange = flightRange;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setRefundCertifyAttachment(List<String> refundCertifyAttachment) {
		this.refundCertifyAttachment = refundCertifyAttachment;
	}

	/**
	 * Alias of setRefundInfo that writes the same refundInfo field, so whichever of the two
	 * setters runs last decides the value.
	 */
	public void setRefundDetail(List<AppRefundInfo> refundDetail) {
		this.refundInfo = refundDetail;
	}

	public void setRefundInfo(List<AppRefundInfo> refundInfo) {
		this.refundInfo = refundInfo;
	}

	public void setRefundReason(String refundReason) {
		this.refundReason = refundReason;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
