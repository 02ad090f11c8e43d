/*
 * Collects the full detail of one order as Gson fills it: operation rights, basic info, flight
 * segments, passengers, remark, after-sale rules, the latest log entry, price lines, the attention
 * flag and tickets. Each nested part is its own type, several of them from the guojiorderdetail
 * package, and any part absent from the JSON is null.
 */
package com.solvarex.tdx.entity.guoneiorderdetail;
import com.solvarex.tdx.entity.guojiorderdetail.OrderBasicInfo;
import com.google.gson.annotations.Expose;
import com.solvarex.tdx.entity.guojiorderdetail.PassgengerSummary; import com.solvarex.tdx.entity.guojiorderdetail.PriceInfos;
import java.io.Serializable;
import java.util.List;
import com.solvarex.tdx.entity.guojiorderdetail.TicketSummary;
public class AppOrderDetailQueryResponse implements Serializable{


	private static final long serialVersionUID = -5126561947892434802L;

	// 订单操作权限
	@Expose private String availOperate;
	// 订单基本信息
	@Expose private OrderBasicInfo orderBasicInfo;
	// 航段
	@Expose private FlightSegmentSummary flightSegmentSummary;
	// 乘机人
	@Expose private PassgengerSummary passgengerSummary;
	// 订单备注
	@Expose private String remark;
	// 售后政策
	@Expose private RefundAndEndorseRuleInfo refundAndEndorseRule;
	// 订单日志
	@Expose private LogInfo logInfo;
	/**
	 * Null rather than an empty list when the JSON omits priceInfos.
	 */
	@Expose private  List<PriceInfos> priceInfos;

	/**
	 * Primitive, so a value missing from the JSON reads as false.
	 */
	@Expose private boolean attentionStatus;
	/**
	 * Gson maps this field by its name, ticketSummary, so the getTicketSummery and
	 * setTicketSummery spellings do not change the JSON key.
	 */
	@Expose private TicketSummary ticketSummary;
	
	
	public boolean isAttentionStatus() {
		return attentionStatus;
	}
	
	public void setAttentionStatus(boolean attentionStatus) {
		this.attentionStatus = attentionStatus;
	}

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

	
	public List<PriceInfos> getPriceInfos() {
		return priceInfos;
	}

	
	public RefundAndEndorseRuleInfo getRefundAndEndorseRule() {
		return refundAndEndorseRule;
	}

	
	public String getRemark() {
		return remark;
	}

	/**
	 * Returns the ticketSummary field; the accessor is spelled differently from the field, so
	 * search for both spellings when renaming.
	 */
	public TicketSummary getTicketSummery() {
		return ticketSummary;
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

	
	public void setRefundAndEndorseRule(RefundAndEndorseRuleInfo refundAndEndorseRule) {
		this.refundAndEndorseRule = refundAndEndorseRule;
	}

	
	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setTicketSummery(TicketSummary ticketSummary) {
		this.ticketSummary = ticketSummary;
	}
	
	 
}
