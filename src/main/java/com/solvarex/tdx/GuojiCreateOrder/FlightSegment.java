/*
 * Describes one flight leg of an order request: airports, terminals, times, flight number, cabin,
 * plane model, code-share flag and stopovers. It is a serializable bean with plain getters and
 * setters. createOrderObj builds one per source segment from that segment's first scheduled entry
 * and always gives it an empty stopover list.
 */
package com.solvarex.tdx.GuojiCreateOrder;

import java.io.Serializable;
import java.util.List;

public class FlightSegment implements Serializable{

	// 到达时间(eg.2009-01-01 10:10:10)，为降落时间
	private String arriveTime;
	// 舱位 
	private String cabinCode;
	// 起飞时间(eg.2009-01-01 10:10:10)
	private String departTime;
	// 航程编号
	private String flightNo;
	// 出发机场三字码（如北京首都机场传PEK）
	private String fromAirport;
	// 起飞航站楼（如北京首都国际机场 T2 传T2）;未知时为"" ; 封装参数：传json序列化前transfer
	private String fromTower;
	// 机型
	private String planeModel;
	// 共享
	private Boolean shareCode;
	// 经停信息
	private List<StopOver> stopoverInfo;
	// 到达航站楼（如北京首都国际机场 T2 传T2）;未知时为""; 封装参数：传json序列化前transfer
	private String toAirTower;
	// 抵达机场三字码（如北京首都机场传PEK）
	private String toAirport;
	
	public String getArriveTime() {
		return arriveTime;
	}
	public String getCabinCode() {
		return cabinCode;
	}
	public String getDepartTime() {
		return departTime;
	}
	public String getFlightNo() {
		return flightNo;
	}
	public String getFromAirport() {
		return fromAirport;
	}
	public String getFromTower() {
		return fromTower;
	}
	public String getPlaneModel() {
		return planeModel;
	}
	/**
	 * A Boolean wrapper, so it may be null as well as true or false; unboxing a null throws
	 * NullPointerException.
	 */
	public Boolean getShareCode() {
		return shareCode;
	}
	public List<StopOver> getStopoverInfo() {
		return stopoverInfo;
	}
	public String getToAirTower() {
		return toAirTower;
	}
	public String getToAirport() {
		return toAirport;
	}
	public void setArriveTime(String arriveTime) {
		this.arriveTime = arriveTime;
	}
	public void setCabinCode(String cabinCode) {
		this.cabinCode = cabinCode;
	}
	/**
	 * Times are plain strings, and no format check makes departTime come before arriveTime.
	 */
	public void setDepartTime(String departTime) {
		this.departTime = departTime;
	}
	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}
	public void setFromAirport(String fromAirport) {
		this.fromAirport = fromAirport;
	}
	public void setFromTower(String fromTower) {
		this.fromTower = fromTower;
	}
	public void setPlaneModel(String planeModel) {
		this.planeModel = planeModel;
	}
	public void setShareCode(Boolean shareCode) {
		this.shareCode = shareCode;
	}
	/**
	 * Keeps the given list reference, so entries added to it later appear in this segment.
	 */
	public void setStopoverInfo(List<StopOver> stopoverInfo) {
		this.stopoverInfo = stopoverInfo;
	}
	public void setToAirTower(String toAirTower) {
		this.toAirTower = toAirTower;
	}
	public void setToAirport(String toAirport) {
		this.toAirport = toAirport;
	}
}
