/*
 * Eight passenger categories, used as InterFlightSegmentResult's passengerNature.
 */
package com.solvarex.tdx.entity.international;

public enum PassengerNatureEunm {
	//不限,老年,青年,留学,移民,合同工,贫困民,渔民
	UNLIMITED, OLDAGE, YOUTH, STUDENTABROAD, MIGRATE, CONTACTWORKER, GREENHORN, SAILOR;
}
