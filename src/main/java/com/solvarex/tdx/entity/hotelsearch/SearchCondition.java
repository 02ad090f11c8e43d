/*
 * Bundles the inputs of a hotel search: city code, start and end time, nights, rooms and a key.
 * None of its fields carries @Expose, so a Gson instance built to skip unannotated fields writes
 * none of them. The only constructor takes all six values.
 */
package com.solvarex.tdx.entity.hotelsearch;

import java.io.Serializable;

public class SearchCondition implements Serializable {
	private String cityCode;
	private String startTime;
	private String endTime;
	/**
	 * Stored as given and not derived from startTime and endTime, so keeping the two in step is
	 * left to the caller.
	 */
	private int night;
	private int room;
	private String key;
	public SearchCondition(String cityCode, String startTime, String endTime,
			int night, int room, String key) {
		this.cityCode = cityCode;
		this.startTime = startTime;
		this.endTime = endTime;
		this.night = night;
		this.room = room;
		this.key = key;
	}
	public String getCityCode() {
		return cityCode;
	}
	public String getEndTime() {
		return endTime;
	}
	public String getKey() {
		return key;
	}
	public int getNight() {
		return night;
	}
	public int getRoom() {
		return room;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public void setNight(int night) {
		this.night = night;
	}
	public void setRoom(int room) {
		this.room = room;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
}
