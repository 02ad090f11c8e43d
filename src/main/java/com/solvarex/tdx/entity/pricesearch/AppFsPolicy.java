/*
 * Holds one fare policy from a price search: ticket form, refund and provider working-time text,
 * settlement and rebate amounts, ticketing office numbers, whether the booking code must change,
 * and agency fee figures held as whole long values. Every field is read and written only through
 * plain getters and setters, with no checks and no derived values, so callers keep related figures
 * consistent themselves. Fields marked with Gson's @Expose make up the JSON view, and the fee
 * fields after the divider have no @Expose, so a Gson built to skip unexposed fields leaves them
 * out.
 */
package com.solvarex.tdx.entity.pricesearch;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class AppFsPolicy  implements Serializable{
	/**
	 * Java serialization checks this fixed version; because it stays 1, data written before or
	 * after a field change still reads back, and any new field takes its default value.
	 */
	private static final long serialVersionUID = 1L;
	// 电子票、纸质票
	@Expose
	private String ticketType;
	// 退票时间
	@Expose
	private String refundTime;
	// 政策号，id
	@Expose
	private String policyId;
	// 备注
	@Expose
	private String remark;
	// 结算价（多人频道的价格）
	@Expose
	private double settlement;
	// 退现
	@Expose
	private double returnCash;
	// 退分
	@Expose
	private double returnPoint;
	// PAT or Eterm
	@Expose
	private String policyType;
	// 乘客类型
	@Expose
	private String passengerType;
	// 三方协议号
	@Expose
	private String tripartiteNo;
	// 出票Office号（#符号进行分隔）
	@Expose
	private String officeNos = "";
	// 供应商工作时间
	@Expose
	private String providerWorkTime;
	// 是否需要换编码
	@Expose
	private boolean needChangePNR;
	// 结算价格
	@Expose
	private double boundSettlePrice;
	// --------------------------------------------
	
	@Expose
	private long extraFee;
	// 服务费
	private long customerGoAgencyFee;
	/**
	 * Go, return and total are stored separately, and nothing here adds go and return into total,
	 * so each of the three setters must be called on its own.
	 */
	private long customerRtAgencyFee;
	private long customerTotalAgencyFee;
	// 佣金
	private long carrierGoAgencyFee;
	/**
	 * These commission figures are held the same way as the three service fees above: three
	 * independent longs with no summing.
	 */
	private long carrierRtAgencyFee;
	private long carrierTotalAgencyFee;
	/**
	 * The accessors are named isAdjustCarrier and setAdjustCarrier, so bean tools see a property
	 * "adjustCarrier" while the field itself is "isAdjustCarrier".
	 */
	private boolean isAdjustCarrier;
	// --------------------------------------------
	
	public double getBoundSettlePrice() {
		return boundSettlePrice;
	}
	/**
	 * This setter and setSettlement write separate doubles, and neither one updates the other.
	 */
	public void setBoundSettlePrice(double boundSettlePrice) {
		this.boundSettlePrice = boundSettlePrice;
	}
	
	public String getTicketType() {
		return ticketType;
	}
	public String getRefundTime() {
		return refundTime;
	}
	public boolean isNeedChangePNR() {
		return needChangePNR;
	}
	public double getSettlement() {
		return settlement;
	}
	public double getReturnCash() {
		return returnCash;
	}
	public double getReturnPoint() {
		return returnPoint;
	}
	public String getPolicyId() {
		return policyId;
	}
	public String getRemark() {
		return remark;
	}
	public String getPolicyType() {
		return policyType;
	}
	public String getPassengerType() {
		return passengerType;
	}
	public String getProviderWorkTime() {
		return providerWorkTime;
	}
	public String getTripartiteNo() {
		return tripartiteNo;
	}
	
	/**
	 * Returns "" rather than null unless setOfficeNos(null) was called, because the field starts
	 * empty; several offices come joined by '#', so "X#Y".split("#") gives two entries, while ""
	 * gives one empty entry.
	 */
	public String getOfficeNos() {
		return officeNos;
	}
	public long getExtraFee() {
		return extraFee;
	}
	
	public void setExtraFee(long extraFee) {
		this.extraFee = extraFee;
	}
	public boolean isAdjustCarrier() {
		return isAdjustCarrier;
	}
	public long getCustomerGoAgencyFee() {
		return customerGoAgencyFee;
	}
	public long getCustomerRtAgencyFee() {
		return customerRtAgencyFee;
	}
	public long getCustomerTotalAgencyFee() {
		return customerTotalAgencyFee;
	}
	public long getCarrierGoAgencyFee() {
		return carrierGoAgencyFee;
	}
	public long getCarrierRtAgencyFee() {
		return carrierRtAgencyFee;
	}
	public long getCarrierTotalAgencyFee() {
		return carrierTotalAgencyFee;
	}
	public void setTicketType(String ticketType) {
		this.ticketType = ticketType;
	}
	public void setRefundTime(String refundTime) {
		this.refundTime = refundTime;
	}
	public void setNeedChangePNR(boolean needChangePNR) {
		this.needChangePNR = needChangePNR;
	}
	public void setSettlement(double settlement) {
		this.settlement = settlement;
	}
	public void setReturnCash(double returnCash) {
		this.returnCash = returnCash;
	}
	public void setReturnPoint(double returnPoint) {
		this.returnPoint = returnPoint;
	}
	public void setPolicyId(String policyId) {
		this.policyId = policyId;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setPolicyType(String policyType) {
		this.policyType = policyType;
	}
	public void setPassengerType(String passengerType) {
		this.passengerType = passengerType;
	}
	public void setTripartiteNo(String tripartiteNo) {
		this.tripartiteNo = tripartiteNo;
	}
	public void setOfficeNos(String officeNos) {
		this.officeNos = officeNos;
	}
	public void setProviderWorkTime(String providerWorkTime) {
		this.providerWorkTime = providerWorkTime;
	}
	public void setAdjustCarrier(boolean isAdjustCarrier) {
		this.isAdjustCarrier = isAdjustCarrier;
	}
	public void setCustomerGoAgencyFee(long customerGoAgencyFee) {
		this.customerGoAgencyFee = customerGoAgencyFee;
	}
	public void setCustomerRtAgencyFee(long customerRtAgencyFee) {
		this.customerRtAgencyFee = customerRtAgencyFee;
	}
	public void setCustomerTotalAgencyFee(long customerTotalAgencyFee) {
		this.customerTotalAgencyFee = customerTotalAgencyFee;
	}
	public void setCarrierGoAgencyFee(long carrierGoAgencyFee) {
		this.carrierGoAgencyFee = carrierGoAgencyFee;
	}
	public void setCarrierRtAgencyFee(long carrierRtAgencyFee) {
		this.carrierRtAgencyFee = carrierRtAgencyFee;
	}
	public void setCarrierTotalAgencyFee(long carrierTotalAgencyFee) {
		this.carrierTotalAgencyFee = carrierTotalAgencyFee;
	}
	
	
}
