/*
 * Builds an order-creation request from a chosen international flight result and one price entry.
 * It copies order-level fields, rounds prices to whole numbers, and builds one range for a one-way
 * trip or two for a round trip. It maps each segment's first scheduled leg into a segment entry
 * and attaches contact details from the logged-in user. initFsFlightRange fills a range's
 * departure date and airport from the segment index it is given, and both methods read only the
 * first entry of each scheduled list.
 */
package com.solvarex.tdx.GuojiCreateOrder;

import com.solvarex.tdx.TdxApp;
import com.solvarex.tdx.entity.international.InterFlightScheduled;
import com.solvarex.tdx.entity.international.InterFlightSegment;
import com.solvarex.tdx.entity.international.InterFlightSegmentResult;
import com.solvarex.tdx.entity.international.InterPriceInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CreateRequest {

	public static CreateOrderCommonRequest createOrderObj(
			InterFlightSegmentResult itemData,
			InterPriceInfo priceInfo, int adultCount,
			String airCreatetype) {
		List<InterFlightSegment> flightSegments = itemData.getFlightSegments();
		CreateOrderCommonRequest createorder = new CreateOrderCommonRequest();
		// The external number is the last seven digits of the current time in milliseconds,
		// zero-padded. For example, 1700000123456 % 10000000 gives 123456, which becomes
		// "0123456", so the value repeats every ten million milliseconds.
		createorder.setExternalOrderNo(String.format("%07d", System.currentTimeMillis() % 10000000L));
		createorder.setOrderPerson(TdxApp.getInstance().getLoginUsername());
		createorder.setPolicyID(priceInfo.getPolicyId());
		createorder.setFreightNo(itemData.getFreighNo());
		createorder.setSpecialPrice(itemData.isSpecialPrice());
		createorder.setTakenSeat(itemData.getTakenSeat());
		createorder.setFreightLimitQueryID(itemData.getFreightRuleQueryID());
		createorder.setAirlineCompany(itemData.getAirlineCompany());
		createorder.setAfterAuditUrl("www.baidu.com");
		createorder.setAfterPayUrl("www.baidu.com");
		createorder.setAfterTicketUrl("www.baidu.com");
		// DecimalFormat("0") rounds to an integer with its default half-even mode before parseInt,
		// and the total is multiplied by adultCount before rounding. For example, 1234.5 alone
		// gives 1234, while 1234.5 × 2 gives 2469.
		createorder.setTotalOrderPrice(Integer.parseInt(new DecimalFormat("0").format(priceInfo.getTicketPrice()*adultCount)));
		// Unlike the other prices, the settlement total is passed on without rounding.
		createorder.setOrderSettlePrice(priceInfo.getSettlement()*adultCount);
		createorder.setAdultFacePrice(Integer.parseInt(new DecimalFormat("0").format(priceInfo.getTicketPrice())));
		createorder.setAdultAllTax(Integer.parseInt(new DecimalFormat("0").format(priceInfo.getTax())));
		
		List<FsFlightRange> flightRangeList = new ArrayList<FsFlightRange>();
		// Any creation type other than the two matched here leaves the range list empty and the
		// range type unset. A null type throws at equals.
		if(airCreatetype.equals("ActivityFlights")){
			createorder.setFlightRangeType("OW");
			FsFlightRange rang=new FsFlightRange();
			initFsFlightRange(flightSegments,rang,0);
			flightRangeList.add(rang);
			// With two or more segments, the one-way destination is taken from segment 1, so any
			// segments after it are not consulted.
			if (flightSegments.size() == 1) {
				rang.setToAirport(flightSegments.get(0).getScheduledList()
						.get(0).getToAirport());
			} else {
				rang.setToAirport(flightSegments.get(1).getScheduledList()
						.get(0).getToAirport());
			}
		}else if(airCreatetype.equals("ActivitySecond")){
			createorder.setFlightRangeType("RT");
			FsFlightRange go=new FsFlightRange();
			initFsFlightRange(flightSegments,go,0);
			// Later segments overwrite earlier ones, so the outbound destination is the arrival of
			// the last segment marked with range 1.
			for(InterFlightSegment segment:flightSegments){
				if(segment.getCorrespondRange()==1){
					go.setToAirport(segment.getScheduledList().get(0).getToAirport());
				}
			}
			flightRangeList.add(go);
			FsFlightRange rang=new FsFlightRange();
			// The return start depends on the segment count. With 2 segments it uses segment 1;
			// with 4 it uses segment 2. With 3 it uses segment 2 when the middle segment is
			// outbound (range 1) and segment 1 when it is return (range 2). Any other count leaves
			// the return range without start or destination.
			if(flightSegments.size()==2){
				initFsFlightRange(flightSegments,rang,1);
				rang.setToAirport(flightSegments.get(1).getScheduledList()
						.get(0).getToAirport());
			}else if(flightSegments.size()==3){
				rang.setToAirport(flightSegments.get(2).getScheduledList()
						.get(0).getToAirport());
				if(flightSegments.get(1).getCorrespondRange()==1){
					initFsFlightRange(flightSegments,rang,2);
				}else if(flightSegments.get(1).getCorrespondRange()==2){
					initFsFlightRange(flightSegments,rang,1);
				}
			}
			if(flightSegments.size()==4){
				initFsFlightRange(flightSegments,rang,2);
				rang.setToAirport(flightSegments.get(3).getScheduledList()
						.get(0).getToAirport());
			}
			flightRangeList.add(rang);
		}
		List<FlightSegment> flightSegmentlist = new ArrayList<FlightSegment>();
		// Each entry copies only the first scheduled leg of its segment, and its stopover list
		// starts empty.
		for (int i=0;i<flightSegments.size();i++){
			FlightSegment segment = new FlightSegment();
			segment.setFromAirport(flightSegments.get(i).getScheduledList().get(0).getFromAirport());
			segment.setToAirport(flightSegments.get(i).getScheduledList().get(0).getToAirport());
			segment.setFlightNo(flightSegments.get(i).getScheduledList().get(0).getFlightNo());
			segment.setCabinCode(flightSegments.get(i).getCabinCode());
			segment.setShareCode(flightSegments.get(i).getScheduledList().get(0).isShareFlightNo());
			segment.setDepartTime(flightSegments.get(i).getScheduledList().get(0).getFromDate());
			segment.setArriveTime(flightSegments.get(i).getScheduledList().get(0).getToDate());
			segment.setPlaneModel(flightSegments.get(i).getScheduledList().get(0).getPlaneModel());
			segment.setFromTower(flightSegments.get(i).getScheduledList().get(0).getFromTower());
			segment.setToAirTower(flightSegments.get(i).getScheduledList().get(0).getToTower());
			segment.setStopoverInfo(new ArrayList<StopOver>());
			flightSegmentlist.add(segment);
		}
		// The contact name and phone come from the stored login response, so a user must be logged
		// in first.
		Contactor contactor = new Contactor();
		contactor.setName(TdxApp.getInstance().getUserLoginResponse().getContactUserName());
		contactor.setPhone(TdxApp.getInstance().getUserLoginResponse().getContactMobile());		
		createorder.setContactor(contactor);
		createorder.setFlightRange(flightRangeList);
		createorder.setFlightSegment(flightSegmentlist);
		return createorder;
	}
	
	/**
	 * The index must be valid for flightSegments and that segment's scheduled list must be
	 * non-empty, otherwise get throws.
	 */
	public static void initFsFlightRange(List<InterFlightSegment> flightSegments, FsFlightRange rang,int i){
		rang.setFromDate(flightSegments.get(i).getScheduledList().get(0).getFromDate());
		rang.setFromAirport(flightSegments.get(i).getScheduledList().get(0).getFromAirport());
	}
}
