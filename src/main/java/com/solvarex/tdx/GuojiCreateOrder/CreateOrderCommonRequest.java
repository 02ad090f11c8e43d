/*
 * Collects everything needed to create one international flight order: prices, policy and fare
 * identifiers, contact, delivery, route ranges, flight segments and passengers. It is a
 * serializable bean with plain getters and setters. CreateRequest.createOrderObj builds it,
 * filling fares, identifiers, contact, ranges and segments, while passengers, child prices,
 * insurance, delivery and cabin rank are not set there. No setter checks, copies or converts its
 * value, so required fields and matching totals depend on the caller.
 */
package com.solvarex.tdx.GuojiCreateOrder;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the fields; changing any field breaks
 * reading copies serialized before the change.
 */
public class CreateOrderCommonRequest implements Serializable{
	
	//成人(婴儿)税费,不包含燃油和机建费(包括不在取价信息中返回的税费)
	private int adultAllTax;
	//面价
	private int adultFacePrice;
	//售后地址(审核),返回错误码｛10043｝让用户处理时需要跳转的URL地址
	private String afterAuditUrl;
	//售后地址(支付),返回错误码{10033}让用户处理时需要跳转的URL地址
	private String afterPayUrl;
	 //售后地址(出票),返回错误码{100141}让用户处理时需要跳转的URL地址
	private String afterTicketUrl;
	
	//出票所用的承运航空公司二字码，必传
	private String airlineCompany;
	//舱位码：抽象仓等级：[ 头等、公务、经济、超级经济]，必传
	private String cabinRank;
	//儿童的价格信息ID,来源于B2B返回.多个逗号拼接, 传json序列化前transfer
	private String chdPolicyID;
	//儿童（需要与“adultAllTax”参数一致，按照航段分别传递)
	private int childAllTax;
	//儿童（参考去程价格）
	private int childFacePrice;
	//联系人信息，必传
	private Contactor contactor;
	//邮寄信息（配送方式为“ETERM”,该字段可以不传）
	private DeliveryInfo deliveryInfo;
	//订单外部号ID，必传
	private String externalOrderNo;
	//行程具体描述，必传
	private List<FsFlightRange> flightRange;
	//行程类型，单程：“OW”;往返：“RT”;多程市“OJ”；环程：“CT”；使用“Roundtrip”/“Oneway”需转译成“RT”/“OW”，必传
	private String flightRangeType;
	//航段列表描述，必传
	private List<FlightSegment> flightSegment;
	//查询运价限制结果唯一标识，必传
	private String freightLimitQueryID;
	//运价编号
	private String freightNo;
	//保险费(不传或0，表示不购买保险，否则与所有乘机人保险费用一致)
	private int insuranceTotalPrice;
	//辅助对象：包括 境内身份证、境外出行的旅行证件(去程)两种
	//为保存被告知后的客户意愿的凭据，须为图片（及被告知后的客户意愿文字截图）；必传
	private List<String> orderEvidence;
	//创单人（订单创建人）
	private String orderPerson;
	//订单备注说明
	private String orderRemark;
	//只适用于pc退改（往返时请传两段的结算总价之和）
	private double orderSettlePrice;
	//乘客列表，必传  
	private List<CocPassenger> passengers;
	//成人的价格信息ID,来源于取价信息
	//封装参数：传json序列化前transfer
	private String policyID;
	//是否特殊
	private Boolean specialPrice;
	//是否占座
	private Boolean takenSeat;
	//总订单金额，所有旅客机票总价
	private int totalOrderPrice;
	
	public int getAdultAllTax() {
		return adultAllTax;
	}

	public int getAdultFacePrice() {
		return adultFacePrice;
	}

	public String getAfterAuditUrl() {
		return afterAuditUrl;
	}

	public String getAfterPayUrl() {
		return afterPayUrl;
	}

	public String getAfterTicketUrl() {
		return afterTicketUrl;
	}

	public String getAirlineCompany() {
		return airlineCompany;
	}

	public String getCabinRank() {
		return cabinRank;
	}

	public String getChdPolicyID() {
		return chdPolicyID;
	}

	public int getChildAllTax() {
		return childAllTax;
	}

	public int getChildFacePrice() {
		return childFacePrice;
	}

	public Contactor getContactor() {
		return contactor;
	}

	public DeliveryInfo getDeliveryInfo() {
		return deliveryInfo;
	}
	public String getExternalOrderNo() {
		return externalOrderNo;
	}

	public List<FsFlightRange> getFlightRange() {
		return flightRange;
	}

	public String getFlightRangeType() {
		return flightRangeType;
	}

	public List<FlightSegment> getFlightSegment() {
		return flightSegment;
	}

	public String getFreightLimitQueryID() {
		return freightLimitQueryID;
	}

	public String getFreightNo() {
		return freightNo;
	}

	public int getInsuranceTotalPrice() {
		return insuranceTotalPrice;
	}

	public List<String> getOrderEvidence() {
		return orderEvidence;
	}

	public String getOrderPerson() {
		return orderPerson;
	}

	public String getOrderRemark() {
		return orderRemark;
	}

	public double getOrderSettlePrice() {
		return orderSettlePrice;
	}

	public List<CocPassenger> getPassengers() {
		return passengers;
	}

	public String getPolicyID() {
		return policyID;
	}

	/**
	 * specialPrice and takenSeat are Boolean wrappers, so they can be null as well as true or
	 * false; unboxing a null into a boolean throws NullPointerException.
	 */
	public Boolean getSpecialPrice() {
		return specialPrice;
	}

	public Boolean getTakenSeat() {
		return takenSeat;
	}

	public int getTotalOrderPrice() {
		return totalOrderPrice;
	}

	/**
	 * Tax and face price are whole ints; createOrderObj rounds the double price-info values
	 * half-even with DecimalFormat before storing them, so a tax of 512.5 becomes 512.
	 */
	public void setAdultAllTax(int adultAllTax) {
		this.adultAllTax = adultAllTax;
	}

	public void setAdultFacePrice(int adultFacePrice) {
		this.adultFacePrice = adultFacePrice;
	}

	public void setAfterAuditUrl(String afterAuditUrl) {
		this.afterAuditUrl = afterAuditUrl;
	}

	public void setAfterPayUrl(String afterPayUrl) {
		this.afterPayUrl = afterPayUrl;
	}

	public void setAfterTicketUrl(String afterTicketUrl) {
		this.afterTicketUrl = afterTicketUrl;
	}

	public void setAirlineCompany(String airlineCompany) {
		this.airlineCompany = airlineCompany;
	}

	public void setCabinRank(String cabinRank) {
		this.cabinRank = cabinRank;
	}

	/**
	 * Kept as one comma-joined string; nothing here splits or checks the IDs.
	 */
	public void setChdPolicyID(String chdPolicyID) {
		this.chdPolicyID = chdPolicyID;
	}

	public void setChildAllTax(int childAllTax) {
		this.childAllTax = childAllTax;
	}

	public void setChildFacePrice(int childFacePrice) {
		this.childFacePrice = childFacePrice;
	}

	public void setContactor(Contactor contactor) {
		this.contactor = contactor;
	}

	public void setDeliveryInfo(DeliveryInfo deliveryInfo) {
		this.deliveryInfo = deliveryInfo;
	}

	/**
	 * Any string is accepted; createOrderObj fills it with the last seven digits of the current
	 * millisecond clock.
	 */
	public void setExternalOrderNo(String externalOrderNo) {
		this.externalOrderNo = externalOrderNo;
	}

	/**
	 * Stores the caller's list itself, so later edits to it change this request. createOrderObj
	 * passes a single range for both activity create types and an empty list for any other type.
	 */
	public void setFlightRange(List<FsFlightRange> flightRange) {
		this.flightRange = flightRange;
	}

	public void setFlightRangeType(String flightRangeType) {
		this.flightRangeType = flightRangeType;
	}

	/**
	 * Holds one entry per source flight segment, in source order, and createOrderObj gives each an
	 * empty stopover list.
	 */
	public void setFlightSegment(List<FlightSegment> flightSegment) {
		this.flightSegment = flightSegment;
	}

	public void setFreightLimitQueryID(String freightLimitQueryID) {
		this.freightLimitQueryID = freightLimitQueryID;
	}

	public void setFreightNo(String freightNo) {
		this.freightNo = freightNo;
	}

	public void setInsuranceTotalPrice(int insuranceTotalPrice) {
		this.insuranceTotalPrice = insuranceTotalPrice;
	}

	public void setOrderEvidence(List<String> orderEvidence) {
		this.orderEvidence = orderEvidence;
	}

	public void setOrderPerson(String orderPerson) {
		this.orderPerson = orderPerson;
	}

	public void setOrderRemark(String orderRemark) {
		this.orderRemark = orderRemark;
	}

	/**
	 * A double, unlike the int totalOrderPrice: createOrderObj stores the settlement times the
	 * adult count without rounding, so 1234.56 for 2 adults gives 2469.12.
	 */
	public void setOrderSettlePrice(double orderSettlePrice) {
		this.orderSettlePrice = orderSettlePrice;
	}

	public void setPassengers(List<CocPassenger> passengers) {
		this.passengers = passengers;
	}

	public void setPolicyID(String policyID) {
		this.policyID = policyID;
	}

	public void setSpecialPrice(Boolean specialPrice) {
		this.specialPrice = specialPrice;
	}

	public void setTakenSeat(Boolean takenSeat) {
		this.takenSeat = takenSeat;
	}

	/**
	 * A whole int: createOrderObj rounds the ticket price times the adult count, so 1500.4 × 2 =
	 * 3000.8 becomes 3001.
	 */
	public void setTotalOrderPrice(int totalOrderPrice) {
		this.totalOrderPrice = totalOrderPrice;
	}	
}
