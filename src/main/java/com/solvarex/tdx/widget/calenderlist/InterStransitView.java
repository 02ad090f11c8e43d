/*
 * A full-screen-width popup that shows text describing a starting leg, a transit stop and an
 * ending leg. Every constructor runs through initView, which sets up the window, inflates the
 * layout and binds the TextView fields in initContentView. Because of that, callers can use the
 * setters as soon as construction finishes. show() centres the popup over a parent's window, and
 * tapping its content dismisses it.
 */
package com.solvarex.tdx.widget.calenderlist;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solvarex.tdx.army.R;
import com.solvarex.tdx.util.CommonUtils;

public class InterStransitView extends PopupWindow{
	
	/**
	 * Holds the constructor's context. clearShade casts it to Activity, so this context must be an
	 * Activity whenever clearShade runs.
	 */
	private Context mContent;
	/**
	 * Each field is filled by initContentView, and each setter writes straight into its matching
	 * view.
	 */
	private TextView fromFlight,fromCabin, fromTime,fromDuration,
	fromAir,endAir,endTime,endDuration, stransAir, stransDuration, 
	stransToast,stransFlight,stansDetail,stransStratAir, stransStartTime, stransEndTime;
	public InterStransitView(Context context) {
		this(context, null);
	}
	
	public InterStransitView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Both shorter constructors end here, so initView runs once for every instance.
	 */
	public InterStransitView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}
	
	/**
	 * Sets the host window's alpha back to 1, which removes any dimming of the Activity behind the
	 * popup.
	 */
	private void clearShade() {
		WindowManager.LayoutParams lp = ((Activity) mContent).getWindow().getAttributes();
		lp.alpha = 1.0f;
		((Activity) mContent).getWindow().setAttributes(lp);
	}
	
	private void initView(Context context) {
		this.mContent = context;
		// Takes its width from the screen metrics, so the popup always spans the full screen
		// width.
		setWidth(CommonUtils.getScreenParams(context).widthPixels);
		setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		// Uses a fully transparent background, so only the inflated layout can be seen.
		setBackgroundDrawable(new ColorDrawable(0x00000000));
		// Together with the next line, this lets the popup take focus and react to touches outside
		// its bounds.
		setFocusable(true);
		setOutsideTouchable(true);
		setAnimationStyle(R.style.PopStransit);
		
		View view = View.inflate(context, R.layout.inter_stransit_view, null);
		setContentView(view);
		// tapping anywhere on the content closes the popup
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismisses only while the popup is visible, so a stray click at any other time
				// does nothing.
				if (isShowing()) {
					dismiss();
				}
			}
		});
		
	     initContentView(view);
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
	}
	
	/**
	 * Public, so calling it with a different view re-targets every setter to that view's children.
	 */
	public void initContentView(View v){
		fromFlight = (TextView)v.findViewById(R.id.flightNo);
		fromCabin = (TextView)v.findViewById(R.id.cabin);
		fromTime = (TextView)v.findViewById(R.id.fromTime);
		fromDuration = (TextView)v.findViewById(R.id.fromDuration);
		fromAir = (TextView)v.findViewById(R.id.fromAir);
		
		// Binds to the transitTime id, while endTime is bound to strnsEndTime below.
		stransEndTime = (TextView)v.findViewById(R.id.transitTime);
		stransAir = (TextView)v.findViewById(R.id.transitAir);
		stransToast = (TextView)v.findViewById(R.id.stransToast);
		stransDuration = (TextView)v.findViewById(R.id.stransDuration);
		
		stransFlight = (TextView)v.findViewById(R.id.stransFlight);
		stansDetail = (TextView)v.findViewById(R.id.stransDetail);
		stransStartTime = (TextView)v.findViewById(R.id.strnsStartTime);
		stransStratAir = (TextView)v.findViewById(R.id.stransStartAir);
		endTime = (TextView)v.findViewById(R.id.strnsEndTime);
		endAir = (TextView)v.findViewById(R.id.stransEndAir);
		endDuration = (TextView)v.findViewById(R.id.endDuration);
	}
	
	public void setEndAir(String toAir){
		endAir.setText(toAir);
	}
	
	public void setEndDuration(String endDur){
		endDuration.setText(endDur);
	}
	
	public void setEndTime(String toTime){
		endTime.setText(toTime);
	}
	
	public void setFromAir(String fromA){
		fromAir.setText(fromA);
	}
	
	public void setFromCabin(String cabin){
		fromCabin.setText(cabin);
	}
	
	public void setFromDuration(String d){
		fromDuration.setText(d);
	}
	
	public void setFromFlight(String fnum){
		fromFlight.setText(fnum);
	}
	
	public void setFromTime(String fromtime){
		fromTime.setText(fromtime);
	}
	
	public void setStansDetail(String stransDetail){
		stansDetail.setText(stransDetail);
	}
	
	public void setStransAir(String stransAir){
		this.stransAir.setText(stransAir);
	}
	
	public void setStransDuration(String stransDuration){
		this.stransDuration.setText(stransDuration);
	}
	
	public void setStransEndTime(String endTime){
		stransEndTime.setText(endTime);
	}
	public void setStransFlight(String transFlight){
		stransFlight.setText(transFlight);
	}
	
	public void setStransStartTime(String startTime){
		stransStartTime.setText(startTime);
	}
	
	public void setStransStratAir(String startAir){
		stransStratAir.setText(startAir);
	}
	
	public void setStransToast(String toast){
		stransToast.setText(toast);
	}
	
	/**
	 * The parent view is used only to reach its window; the zero offsets leave the popup exactly
	 * centred.
	 */
	public void show(View parent) {
		showAtLocation(parent, Gravity.CENTER, 0, 0);
	}
	
}
