package com.solvarex.tdx.entity.international;

/**
 * InterFlightSearchRequest holds one of these as its flightRangeType.
 */
public enum FlightRangeTypeEnum {
	OW,// 单程
	RT, // 一般往返，返程和去程一一对应
	OJ
	// open-jaw,往返,返程和去程的城市不一样
}
