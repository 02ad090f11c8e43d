/*
 * Holds the reply to one order-detail query as a tree of plain objects: order totals, flight
 * segments, passengers, per-fare prices, the last log entry, refund rules and a remark. Gson reads
 * and writes the fields marked @Expose directly, so the accessors play no part in the JSON. Each
 * accessor only returns or stores a reference, with no checks or copies.
 */
package com.solvarex.tdx.entity.guojiorderdetail;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class AppOrderDetailQueryResponse implements Serializable {

	/**
	 * Sets the Java serialization version; changing it makes instances serialized before the
	 * change fail to deserialize.
	 */
	private static final long serialVersionUID = 1203401520886990983L;
	//日志信息摘要
	@Expose
	private LogInfo logInfo;
	//订单的操作信息
	@Expose
	private String availOperate;
	//更详细的一些信息(比如是否改签,退票申请时间等)
	@Expose
	private List<PriceInfos> priceInfos;
	//乘机人信息
	@Expose
	private PassgengerSummary passgengerSummary;
	//航段信息摘要
	@Expose
	private FlightSegmentSummary flightSegmentSummary;
	//机票信息摘要
	@Expose
	private TicketSummary ticketSummary;
	//订单摘要
	@Expose
	private OrderBasicInfo orderBasicInfo;
	//y表明该订单被关注
	@Expose
	private boolean attentionStatus;
	//退改签规则
	@Expose
	private RefundAndEndorseRuleInfo refundAndEndorseRule;
	//备注
	@Expose
	private String remark;
	
	public String getAvailOperate() {
		return availOperate;
	}
	public FlightSegmentSummary getFlightSegmentSummary() {
		return flightSegmentSummary;
	}
	public LogInfo getLogInfo() {
		return logInfo;
	}
	public OrderBasicInfo getOrderBasicInfo() {
		return orderBasicInfo;
	}
	public PassgengerSummary getPassgengerSummary() {
		return passgengerSummary;
	}
	/**
	 * Returns the list this object holds, so a caller that changes it also changes this response;
	 * the field stays null when the parsed reply had no priceInfos key.
	 */
	public List<PriceInfos> getPriceInfos() {
		return priceInfos;
	}
	public String getProductType() {
		return productType;
	}
	public RefundAndEndorseRuleInfo getRefundAndEndorseRule() {
		return refundAndEndorseRule;
	}
	public String getRemark() {
		return remark;
	}
	/**
	 * Returns the ticketSummary field; under Gson's default naming, the JSON key follows that
	 * field name, not this accessor's spelling.
	 */
	public TicketSummary getTicketSummery() {
		return ticketSummary;
	}
	public boolean isAttentionStatus() {
		return attentionStatus;
	}
	public void setAttentionStatus(boolean attentionStatus) {
		this.attentionStatus = attentionStatus;
	}
	public void setAvailOperate(String availOperate) {
		this.availOperate = availOperate;
	}
	public void setFlightSegmentSummary(FlightSegmentSummary flightSegmentSummary) {
		this.flightSegmentSummary = flightSegmentSummary;
	}
	public void setLogInfo(LogInfo logInfo) {
		this.logInfo = logInfo;
	}
	public void setOrderBasicInfo(OrderBasicInfo orderBasicInfo) {
		this.orderBasicInfo = orderBasicInfo;
	}
	public void setPassgengerSummary(PassgengerSummary passgengerSummary) {
		this.passgengerSummary = passgengerSummary;
	}
	public void setPriceInfos(List<PriceInfos> priceInfos) {
		this.priceInfos = priceInfos;
	}
	public void setProductType(String productType) {
		this.productType = productType;
	}
	public void setRefundAndEndorseRule(RefundAndEndorseRuleInfo refundAndEndorseRule) {
		this.refundAndEndorseRule = refundAndEndorseRule;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setTicketSummery(TicketSummary ticketSummary) {
		this.ticketSummary = ticketSummary;
	}
	//AIR
	private String productType;
	
}
