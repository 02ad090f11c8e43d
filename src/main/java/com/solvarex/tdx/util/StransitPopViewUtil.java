/*
 * Fills flight-detail views for an international itinerary: a refund and change rule panel the
 * user can fold, a summary row for one segment or a pair of segments, and a two-leg connection
 * pop-up. Each method reads only the first scheduled entry of the segments picked by index, so
 * those lists must be non-empty and the indices in range, or get throws. One shared instance keeps
 * the application context and the image options the summary row uses to load the airline logo.
 */
package com.solvarex.tdx.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.solvarex.tdx.finals.Urls;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.international.InterFlightScheduled;
import com.solvarex.tdx.entity.international.InterFlightSegment;
import com.solvarex.tdx.entity.international.InterFlightSegmentResult;
import com.solvarex.tdx.entity.international.TicktRule;
import com.solvarex.tdx.widget.calenderlist.InterStransitView;

import java.util.List;

public class StransitPopViewUtil {
	/**
	 * Created lazily by getsInstance and kept for the life of the process.
	 */
	private static StransitPopViewUtil sInstance = null;
	public DisplayImageOptions options;
	private Context context;

	/**
	 * Keeps the application context, so the long-lived singleton does not hold on to whatever
	 * shorter-lived context the caller passes.
	 */
	private StransitPopViewUtil(Context context) {
		this.context = context.getApplicationContext();
		// Logo loads show a placeholder while loading, are cached in memory and on disk, decode as
		// RGB_565, and are drawn by a rounded displayer of radius 300.
		options = new DisplayImageOptions.Builder().
				showImageOnLoading(R.drawable.icon_zhanweitu).
				cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY).
				bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(true).displayer(new RoundedBitmapDisplayer(300)).build();
	}

	/**
	 * Only the first call's context is used; later calls return the same instance and ignore their
	 * argument.
	 */
	public static StransitPopViewUtil getsInstance(Context context){
		if (sInstance == null) {
		sInstance = new StransitPopViewUtil (context);
		}
		return sInstance;
	}
	/*对参数判空处理*/
	private String isNull(String temp) {
	
		// Turns null into an empty string so the concatenations below do not print the word null;
		// an airport with no tower stays just the airport name.
		if (temp == null) {
			temp = "";
		}
		return temp;
	}
	/*初始化退改签规则*/
	public View initChangeRule(View layout,TicktRule ticktRule) {

		// Shows all four rule views and fills the refund and change texts, using 无 when a rule is
		// null. It then attaches a fold toggle and returns the same layout it was given.
		RelativeLayout ruleControl = (RelativeLayout) layout
				.findViewById(R.id.rule_control);
		//控制退改签按钮对应图标旋转
		final ImageView ruleDeco = (ImageView) layout
				.findViewById(R.id.rule_deco);
		final TextView ruleContentRefund = (TextView) layout
				.findViewById(R.id.rule_content1);
		final TextView ruleContentEndorse = (TextView) layout
				.findViewById(R.id.rule_content2);

		ruleControl.setVisibility(View.VISIBLE);
		ruleDeco.setVisibility(View.VISIBLE);
		ruleContentRefund.setVisibility(View.VISIBLE);
		ruleContentEndorse.setVisibility(View.VISIBLE);
		if (ticktRule.getRefund() != null) {
			ruleContentRefund.setText("【退票规则】" + ticktRule.getRefund());
		}else {
			ruleContentRefund.setText("【退票规则】" + "无");
		}
		if (ticktRule.getEndorse() != null) {
			ruleContentEndorse.setText("【改签规则】" + ticktRule.getEndorse());
		}else {
			ruleContentEndorse.setText("【改签规则】" + "无");
		}

		ruleControl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The refund text's visibility is the toggle state. When it is shown, both texts
				// hide and the icon flips to -180 degrees around the X axis; otherwise both texts
				// show again.
				if (ruleContentRefund.getVisibility() == View.VISIBLE) {
					ObjectAnimator.ofFloat(ruleDeco, "rotationX", 0.0f, -180.0f).start();
					ruleContentRefund.setVisibility(View.GONE);
					ruleContentEndorse.setVisibility(View.GONE);
				} else {
					// Animating from 0 to 0 snaps the icon straight back to its unflipped angle.
					ObjectAnimator.ofFloat(ruleDeco, "rotationX", 0.0f, 0.0f).start();
					ruleContentRefund.setVisibility(View.VISIBLE);
					ruleContentEndorse.setVisibility(View.VISIBLE);
				}
			}
		});

		return layout;
	}

	/*初始化航班信息*/
	public void initFlightDetail(InterFlightSegmentResult flightSegmentResult,
			View layout,int fromSegmentIndex,int toSegmentIndex) {
		// Fills the summary row. Departure details come from fromSegmentIndex and arrival details
		// from toSegmentIndex.
		TextView fromFlight = (TextView) layout.findViewById(R.id.flight_from_name);
		TextView toFlight = (TextView) layout.findViewById(R.id.flight_to_name);
		TextView startTime = (TextView) layout.findViewById(R.id.flight_from_time);
		TextView endTime = (TextView) layout.findViewById(R.id.flight_to_time);
		TextView startAirport = (TextView) layout.findViewById(R.id.flight_from_location);
		TextView endAirport = (TextView) layout.findViewById(R.id.flight_to_location);
		TextView duration = (TextView) layout.findViewById(R.id.flight_time);
		TextView plane = (TextView) layout.findViewById(R.id.flight_center_top);
		ImageView logo = (ImageView) layout.findViewById(R.id.logo);
		List<InterFlightSegment> flightSegments = flightSegmentResult.getFlightSegments();

		// Differing indices mean a connection. The flight name is the first leg's, cut to six
		// characters and followed by 等, and both legs' cabin codes and plane models are joined
		// with a slash.
		if (fromSegmentIndex != toSegmentIndex) {
			fromFlight.setText(subFlight(flightSegments.get(fromSegmentIndex)
					.getScheduledList().get(0).getFlightNoCN()) + "...等");
			toFlight.setText("舱位：" + flightSegments.get(fromSegmentIndex).getCabinCode() + "/"
					+ flightSegments.get(toSegmentIndex).getCabinCode());
			plane.setText(flightSegments.get(fromSegmentIndex).getScheduledList().get(0).getPlaneModel()
					 + "/" + flightSegments.get(toSegmentIndex).getScheduledList().get(0).getPlaneModel());
		}else {
			fromFlight.setText(flightSegments.get(fromSegmentIndex)
					.getScheduledList().get(0).getFlightNoCN());
			toFlight.setText("舱位：" + flightSegments.get(fromSegmentIndex).getCabinCode());
			plane.setText(flightSegments.get(fromSegmentIndex).getScheduledList().get(0).getPlaneModel());
		}

		// The logo URL is Urls.IMAGE_SERVICE followed by the first leg's logo path. The image
		// loader fetches it in the background using the shared options.
		String photoPath = Urls.IMAGE_SERVICE
				+ flightSegments.get(fromSegmentIndex)
				.getScheduledList().get(0)
				.getAirlineCompanyLogo();


		ImageLoader.getInstance().displayImage(photoPath, logo, options);

		// The flight_time view gets the date part, the first 10 characters of the departure, while
		// the time views take characters 11 to 15. Date strings shorter than 16 characters throw.
		duration.setText(flightSegments.get(fromSegmentIndex).getScheduledList()
				.get(0).getFromDate().substring(0, 10));
		startTime.setText(flightSegments.get(fromSegmentIndex).getScheduledList()
				.get(0).getFromDate().substring(11, 16));
		endTime.setText(flightSegments.get(toSegmentIndex).getScheduledList()
				.get(0).getToDate().substring(11, 16));

		// When a tower value is present, it is appended to the airport name after a space.
		if (flightSegments.get(fromSegmentIndex).getScheduledList().get(0).getFromTower() == null) {
			startAirport.setText(flightSegments.get(fromSegmentIndex)
					.getScheduledList().get(0).getFromAirportCN());
		}else {
			startAirport.setText(flightSegments.get(fromSegmentIndex)
					.getScheduledList().get(0).getFromAirportCN()+" " + flightSegments.get(fromSegmentIndex)
					.getScheduledList().get(0).getFromTower());
		}

		// The arrival name always gets a trailing space, even when no tower follows it.
		if (flightSegments.get(toSegmentIndex).getScheduledList().get(0).getToTower() == null) {
			endAirport.setText(flightSegments.get(toSegmentIndex)
					.getScheduledList().get(0).getToAirportCN()+" ");
		}else {
			endAirport.setText(flightSegments.get(toSegmentIndex)
					.getScheduledList().get(0).getToAirportCN()+" " + flightSegments.get(toSegmentIndex)
					.getScheduledList().get(0).getToTower());
		}
	}

	public void showStransitPopView(InterStransitView transitLayout ,
			InterFlightSegmentResult flightSegmentResult,View parent,int fromIndex,int toIndex) {
		// Collects the texts for a two-leg trip: leg one at fromIndex and leg two at toIndex, each
		// taken from its segment's first scheduled entry.
		List<InterFlightSegment> flightSegments = flightSegmentResult.getFlightSegments();
		// 第一段航班信息
		String fromFlight = flightSegments.get(fromIndex).getScheduledList()
				.get(0).getFlightNoCN();
		String fromCabin = flightSegments.get(fromIndex).getScheduledList()
				.get(0).getFlightNo()
				+ "/"
				+ flightSegments.get(fromIndex).getCabinCodeCN();
		String fromTime = flightSegments.get(fromIndex).getScheduledList()
				.get(0).getFromDate();
		String fromDuration = flightSegments.get(fromIndex).getScheduledList()
				.get(0).getFlightDuration();
		String fromAir = flightSegments.get(fromIndex).getScheduledList()
				.get(0).getFromAirportCN()
				+ isNull(flightSegments.get(fromIndex).getScheduledList()
						.get(0).getFromTower());
		String stransEndTime = flightSegments.get(fromIndex).getScheduledList()
				.get(0).getToDate();
		String stransAir = flightSegments.get(fromIndex).getScheduledList()
				.get(0).getToCityCN()
				+ isNull(flightSegments.get(fromIndex).getScheduledList()
						.get(0).getToTower());
		// The connection note names leg one's arrival city followed by 中转.
		String stranToast = flightSegments.get(fromIndex).getScheduledList()
				.get(0).getToCityCN() + " 中转";
		// The layover length is computed by TimeUtils.getTwoDateMin, from leg one's arrival to leg
		// two's departure.
		String stransDuraion = TimeUtils.getTwoDateMin(stransEndTime, flightSegments.get(toIndex)
				.getScheduledList().get(0).getFromDate(), 0);
		// 第二段航班信息
		String transFlight = flightSegments.get(toIndex).getScheduledList()
				.get(0).getFlightNoCN();
		String transDetail = flightSegments.get(toIndex).getScheduledList()
				.get(0).getFlightNo()
				+ " /"
				+ flightSegments.get(toIndex).getCabinCodeCN();
		String transStartTime = flightSegments.get(toIndex).getScheduledList()
				.get(0).getFromDate();
		String transStartAir = flightSegments.get(toIndex).getScheduledList()
				.get(0).getFromAirportCN()
				+ isNull(flightSegments.get(toIndex).getScheduledList().get(0)
						.getFromTower());
		String endTime = flightSegments.get(toIndex).getScheduledList().get(0)
				.getToDate();
		String endAir = flightSegments.get(toIndex).getScheduledList().get(0)
				.getToAirportCN()
				+ isNull(flightSegments.get(toIndex).getScheduledList().get(0)
						.getToTower());
		String endDuration = flightSegments.get(toIndex).getScheduledList()
				.get(0).getFlightDuration();

		// Every value is computed above, so a missing segment or entry throws before the pop-up is
		// shown half-filled. The pop-up is shown first and then filled by the setters.
		transitLayout.show(parent);

		transitLayout.setFromFlight(fromFlight);
		transitLayout.setFromCabin(fromCabin);
		transitLayout.setFromTime(fromTime);
		transitLayout.setFromDuration("历时"
				+ CommonUtils.separeteString(fromDuration));
		transitLayout.setFromAir(fromAir);
		transitLayout.setStransEndTime(stransEndTime);
		transitLayout.setStransAir(stransAir);
		transitLayout.setStransToast(stranToast);
		transitLayout.setStransDuration(stransDuraion);
		transitLayout.setStransFlight(transFlight);
		transitLayout.setStansDetail(transDetail);
		transitLayout.setFromCabin(fromCabin);
		transitLayout.setStransStartTime(transStartTime);
		transitLayout.setStransStratAir(transStartAir);
		transitLayout.setEndTime(endTime);
		transitLayout.setEndAir(endAir);
		transitLayout.setEndDuration("历时"
				+ CommonUtils.separeteString(endDuration));
	}
	/**
	 * Keeps at most the first six characters, so an eight-character name becomes its first six. A
	 * null input throws.
	 */
	public String subFlight(String temp) {
		if (temp.length() > 6) {
			temp = temp.substring(0, 6);
		}
		return temp;
	}

}
