/*
 * Shows the price breakdown of an order, starting with the totals from its basic info. Below them
 * are per-passenger-type sections (ADU, CHD, INF) listing fare, airport construction fee plus fuel
 * surcharge, commission ratio, fixed commission and extra fee. The order response arrives
 * serialized in the fragment arguments under orderResponse. onCreateView binds the views first,
 * then reads the response, then calls renderData once to fill them. Sections for a type that has
 * no entry or zero passengers are hidden.
 */
package com.solvarex.tdx.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.guoneiorderdetail.AppOrderDetailQueryResponse;
import com.solvarex.tdx.entity.guojiorderdetail.OrderBasicInfo;
import com.solvarex.tdx.entity.guojiorderdetail.PriceInfos;
import com.solvarex.tdx.util.StringUtils;
import com.solvarex.tdx.widget.PriceTextView;

import java.util.List;

public class FragmentGuoneiPriceDetail extends BaseContainerFragment {
	private PriceTextView mTv_adultPrice;
	private PriceTextView mTv_airFare;
	private PriceTextView mTv_airfuel;
	private PriceTextView mTv_amount;
	private PriceTextView mTv_point;
	private PriceTextView mTv_fix;
	private PriceTextView mTv_return;
	private PriceTextView mTv_purchaser;
	private PriceTextView mTv_chdPrice;
	/**
	 * Fields ending in c mirror the adult fields for the child section. Those from mTv_infPrice to
	 * mTv_returni do the same for the infant section.
	 */
	private PriceTextView mTv_airFarec;
	private PriceTextView mTv_airfuelc;
	private PriceTextView mTv_pointc;
	private PriceTextView mTv_fixc;
	private PriceTextView mTv_returnc;
	private PriceTextView mTv_infPrice;
	private PriceTextView mTv_airFarei;
	private PriceTextView mTv_airfueli;
	private PriceTextView mTv_pointi;
	private PriceTextView mTv_fixi;
	private PriceTextView mTv_returni;
	private PriceTextView mTv_fareTotal;
	private PriceTextView mTv_extra;
	private PriceTextView mTv_tax;
	private TextView mTv_aduNum;
	private TextView mTv_chdNum;
	private TextView mTv_infNum;
	/**
	 * If this is null, renderData leaves every view as the layout defines it.
	 */
	private AppOrderDetailQueryResponse mOrderResponse;

	private LinearLayout layAdu, layChd, layInf;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_guonei_pricedetail,
				container, false);
		// initView must run before renderData, because renderData writes into the views bound
		// here.
		initView(rootView);
		// getArguments() must be non-null here. A fragment created without newInstance or
		// setArguments would throw at this call.
		mOrderResponse = (AppOrderDetailQueryResponse) getArguments()
				.getSerializable("orderResponse");
		renderData();
		return rootView;
	}

	private void initView(View rootView) {
		mTv_amount = (PriceTextView) rootView.findViewById(R.id.tv_amount);
		mTv_fareTotal = (PriceTextView) rootView.findViewById(R.id.tv_fareTotal);
		mTv_extra = (PriceTextView) rootView.findViewById(R.id.tv_extra);
		mTv_tax = (PriceTextView) rootView.findViewById(R.id.tv_tax);
		mTv_purchaser = (PriceTextView) rootView.findViewById(R.id.tv_purchaser);
		mTv_adultPrice = (PriceTextView) rootView.findViewById(R.id.tv_adult_price);
		mTv_airFare = (PriceTextView) rootView.findViewById(R.id.tv_airFare);
		mTv_airfuel = (PriceTextView) rootView.findViewById(R.id.tv_airfuel);
		mTv_point = (PriceTextView) rootView.findViewById(R.id.tv_point);
		mTv_fix = (PriceTextView) rootView.findViewById(R.id.tv_fix);
		mTv_return = (PriceTextView) rootView.findViewById(R.id.tv_return);
		mTv_chdPrice = (PriceTextView) rootView.findViewById(R.id.tv_chd_price);
		mTv_airFarec = (PriceTextView) rootView.findViewById(R.id.tv_airFarec);
		mTv_airfuelc = (PriceTextView) rootView.findViewById(R.id.tv_airfuelc);
		mTv_pointc = (PriceTextView) rootView.findViewById(R.id.tv_pointc);
		mTv_fixc = (PriceTextView) rootView.findViewById(R.id.tv_fixc);
		mTv_returnc = (PriceTextView) rootView.findViewById(R.id.tv_returnc);
		mTv_infPrice = (PriceTextView) rootView.findViewById(R.id.tv_inf_price);
		mTv_airFarei = (PriceTextView) rootView.findViewById(R.id.tv_airFarei);
		mTv_airfueli = (PriceTextView) rootView.findViewById(R.id.tv_airfueli);
		mTv_pointi = (PriceTextView) rootView.findViewById(R.id.tv_pointi);
		mTv_fixi = (PriceTextView) rootView.findViewById(R.id.tv_fixi);
		mTv_returni = (PriceTextView) rootView.findViewById(R.id.tv_returni);
		mTv_aduNum = (TextView) rootView.findViewById(R.id.tv_adu_num);
		mTv_chdNum = (TextView) rootView.findViewById(R.id.tv_chd_num);
		mTv_infNum = (TextView) rootView.findViewById(R.id.tv_inf_num);

		layAdu = (LinearLayout) rootView.findViewById(R.id.layout_adult);
		layChd = (LinearLayout) rootView.findViewById(R.id.layout_chd);
		layInf = (LinearLayout) rootView.findViewById(R.id.layout_inf);

	}

	/**
	 * 如果没有成人、儿童、婴儿，那么就不显示
	 */
	private void isShow(int passengerNum, LinearLayout layout) {
		// Only zero hides the section; any other count, including a negative one, shows it.
		if (passengerNum == 0)
			layout.setVisibility(View.GONE);
		else
			layout.setVisibility(View.VISIBLE);
	}

	private void renderData() {
		if (mOrderResponse != null) {
			OrderBasicInfo orderBasicInfo = mOrderResponse.getOrderBasicInfo();
			// Each number is turned into text by appending an empty string. showPrice therefore
			// receives the default string form of the getter's number type.
			String amount = orderBasicInfo.getCustomerPayAmount() + "";
			mTv_amount.showPrice(amount);
			String airFareTotal = orderBasicInfo.getAirFareTotal() + "";
			mTv_fareTotal.showPrice(airFareTotal);
			String extraFeeTotal = orderBasicInfo.getExtraFeeTotal() + "";
			mTv_extra.showPrice(extraFeeTotal);
			String tax = orderBasicInfo.getTaxTotal() + "";
			mTv_tax.showPrice(tax);
			String purchaser = orderBasicInfo.getPurchaserPreAmountTotal() + "";
			mTv_purchaser.showPrice(purchaser);

			List<PriceInfos> priceInfos = mOrderResponse.getPriceInfos();
			// With no price list, all three sections are hidden and their counts read zero. The
			// early return skips the per-type loop.
			if (priceInfos == null) {
				mTv_aduNum.setText("成人" + 0);
				mTv_chdNum.setText("儿童" + 0);
				mTv_infNum.setText("婴儿" + 0);

				layAdu.setVisibility(View.GONE);
				layChd.setVisibility(View.GONE);
				layInf.setVisibility(View.GONE);
				return;
			}

			// Each index stays -1 until an entry of its type is seen. After the loop, -1 marks a
			// section that never received data.
			int adu = -1;
			int chd = -1;
			int inf = -1;
			// Each entry is checked against ADU, CHD and INF independently. If two entries share a
			// type, the later one overwrites the views written by the earlier one.
			for (int i = 0; i < priceInfos.size(); i++) {
				PriceInfos priceInfo = priceInfos.get(i);
				if (StringUtils.isEquals("ADU", priceInfo.getPassengerType())) {
					isShow(priceInfo.getPassengerNum(), layAdu);
					adu = i;
					mTv_aduNum.setText("成人" + priceInfo.getPassengerNum());
					String adultPrice = priceInfo.getCustomerPayAmount() + "";
					mTv_adultPrice.showPrice(adultPrice);
					String airFare = priceInfo.getAirFare() + "";

					mTv_airFare.showPrice(airFare);
					// Java evaluates left to right, so with numeric getters the two fees are added
					// before the empty string is appended. For example, 50 and 110 give "160", not
					// "50110".
					String airFuel = priceInfo.getAirConstructionFee() + priceInfo
							.getFuelSurcharge() + "";
					mTv_airfuel.showPrice(airFuel);
					String point = priceInfo.getPurchaserPreCommRatio() + "";
					// The ratio is shown as its raw value followed by %, so a ratio of 3 shows as
					// "3%".
					mTv_point.showPrice(point + "%");

					// The fixed commission row appears only when its amount is nonzero, and it
					// gets a leading plus sign. For example, 5.0 shows as "+5.0".
					if (priceInfo.getPurchaserPreFixCommAmount() != 0.0) {
						mTv_fix.setVisibility(View.VISIBLE);
						mTv_fix.showPrice("+" + priceInfo.getPurchaserPreFixCommAmount());
					} else {
						mTv_fix.setVisibility(View.GONE);
					}

					String returnPrice = priceInfo.getExtraFee() + "";
					mTv_return.showPrice(returnPrice);
				}
				// Repeats the adult steps for child entries, writing to the c-suffixed views.
				if (StringUtils.isEquals("CHD", priceInfo.getPassengerType())) {
					isShow(priceInfo.getPassengerNum(), layChd);
					chd = i;
					mTv_chdNum.setText("儿童" + priceInfo.getPassengerNum());

					String adultPrice = priceInfo.getCustomerPayAmount() + "";
					mTv_chdPrice.showPrice(adultPrice);
					String airFare = priceInfo.getAirFare() + "";

					mTv_airFarec.showPrice(airFare);
					String airFuel = priceInfo.getAirConstructionFee() + priceInfo
							.getFuelSurcharge() + "";
					mTv_airfuelc.showPrice(airFuel);
					String point = priceInfo.getPurchaserPreCommRatio() + "";
					mTv_pointc.showPrice(point + "%");

					if (priceInfo.getPurchaserPreFixCommAmount() != 0.0) {
						mTv_fixc.setVisibility(View.VISIBLE);
						mTv_fixc.showPrice("+" + priceInfo.getPurchaserPreFixCommAmount());
					} else {
						mTv_fixc.setVisibility(View.GONE);
					}

					String returnPrice = priceInfo.getExtraFee() + "";
					mTv_returnc.showPrice(returnPrice);
				}
				// Repeats the adult steps for infant entries, writing to the i-suffixed views.
				if (StringUtils.isEquals("INF", priceInfo.getPassengerType())) {
					isShow(priceInfo.getPassengerNum(), layInf);
					inf = i;
					mTv_infNum.setText("婴儿" + priceInfo.getPassengerNum());

					String adultPrice = priceInfo.getCustomerPayAmount() + "";
					mTv_infPrice.showPrice(adultPrice);
					String airFare = priceInfo.getAirFare() + "";

					mTv_airFarei.showPrice(airFare);
					String airFuel = priceInfo.getAirConstructionFee() + priceInfo
							.getFuelSurcharge() + "";
					mTv_airfueli.showPrice(airFuel);
					String point = priceInfo.getPurchaserPreCommRatio() + "";
					mTv_pointi.showPrice(point + "%");

					if (priceInfo.getPurchaserPreFixCommAmount() != 0.0) {
						mTv_fixi.setVisibility(View.VISIBLE);
						mTv_fixi.showPrice("+" + priceInfo.getPurchaserPreFixCommAmount());
					} else {
						mTv_fixi.setVisibility(View.GONE);
					}

					String returnPrice = priceInfo.getExtraFee() + "";
					mTv_returni.showPrice(returnPrice);
				}
			}
			// A type with no entry gets a zero count and a hidden section. A type present with
			// zero passengers was already hidden by isShow, but keeps the prices written in the
			// loop.
			if (adu == -1) {
				mTv_aduNum.setText("成人" + 0);
				layAdu.setVisibility(View.GONE);
			}
			if (chd == -1) {
				mTv_chdNum.setText("儿童" + 0);
				layChd.setVisibility(View.GONE);
			}
			if (inf == -1) {
				mTv_infNum.setText("婴儿" + 0);
				layInf.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Passes the caller's bundle through as arguments. It must hold orderResponse under that key
	 * for any price to show.
	 */
	public static FragmentGuoneiPriceDetail newInstance(Bundle bundle2) {
		FragmentGuoneiPriceDetail fragment = new FragmentGuoneiPriceDetail();
		fragment.setArguments(bundle2);
		return fragment;
	}
}
