/*
 * Shows the price breakdown of an order from a serialized order-detail response passed in the
 * fragment arguments under "orderResponse". onCreateView inflates the layout, binds every view
 * through initView, reads the response, and then calls renderData, which writes order-level totals
 * first and then fills the adult (ADU), child (CHD) and infant (INF) sections from the response's
 * price list. renderData writes straight into the fields that initView sets, so initView must run
 * first. When the product type is not "NORMAL", the purchaser rebate is folded into the fare total
 * and shown as zero. A passenger section is hidden when its type is missing from the list or its
 * count is 0.
 */
package com.solvarex.tdx.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.guojiorderdetail.AppOrderDetailQueryResponse;
import com.solvarex.tdx.entity.guojiorderdetail.OrderBasicInfo;
import com.solvarex.tdx.entity.guojiorderdetail.PriceInfos;
import com.solvarex.tdx.util.StringUtils;
import com.solvarex.tdx.widget.PriceTextView;

import java.util.List;

public class FragmentGuojiPriceDetail extends BaseContainerFragment {

	private PriceTextView mTv_amount;// 订单总额
	private PriceTextView mTv_fareTotal;// 机票款总计
	private PriceTextView mTv_purchaser;// 采购商返佣
	private PriceTextView mTv_extra;// 附加费用总计
	private PriceTextView mTv_tax;// 税费合计

	private PriceTextView mTv_adultPrice;// 成人总金额
	private PriceTextView mTv_airFare;// 成人机票款
	private PriceTextView mTv_airfuel;// 税费
	private PriceTextView mTv_point;// 返点
	private PriceTextView mTv_fix;// 定额返点
	private PriceTextView mTv_base;// 基础返点
	private PriceTextView mTv_issue;// 出票费
	private TextView mTv_aduNum;

	private PriceTextView mTv_chdPrice;// 儿童总金额
	private PriceTextView mTv_airFarec;// 儿童机票款
	private PriceTextView mTv_airfuelc;// 税费
	private PriceTextView mTv_pointc;// 返点
	private PriceTextView mTv_fixc;// 定额返点
	private PriceTextView mTv_basec;// 基础返点
	private PriceTextView mTv_issuec;// 出票费
	private TextView mTv_chdNum;

	private PriceTextView mTv_infPrice;// 婴儿总金额
	private PriceTextView mTv_airFarei;// 婴儿机票款
	private PriceTextView mTv_airfueli;// 税费
	private PriceTextView mTv_pointi;// 返点
	private PriceTextView mTv_fixi;// 定额返点
	private PriceTextView mTv_basei;// 基础返点
	private PriceTextView mTv_issuei;// 出票费
	private TextView mTv_infNum;

	private LinearLayout layAdu;
	private LinearLayout layChd;
	private LinearLayout layInf;

	/**
	 * Set once in onCreateView from the arguments; while it is null, renderData leaves every view
	 * at its layout default.
	 */
	private AppOrderDetailQueryResponse mOrderResponse;


	/**
	 * Binds each field to its view by id; the casts require the layout to declare these ids with
	 * matching widget types, or a ClassCastException is thrown.
	 */
	private void initView(View contentView) {
		mTv_amount = (PriceTextView) contentView.findViewById(R.id.tv_amount);
		mTv_fareTotal = (PriceTextView) contentView
				.findViewById(R.id.tv_fareTotal);
		mTv_extra = (PriceTextView) contentView.findViewById(R.id.tv_extra);
		mTv_tax = (PriceTextView) contentView.findViewById(R.id.tv_tax);
		mTv_purchaser = (PriceTextView) contentView
				.findViewById(R.id.tv_purchaser);

		mTv_adultPrice = (PriceTextView) contentView
				.findViewById(R.id.tv_adult_price);
		mTv_airFare = (PriceTextView) contentView.findViewById(R.id.tv_airFare);
		mTv_airfuel = (PriceTextView) contentView.findViewById(R.id.tv_airfuel);
		mTv_point = (PriceTextView) contentView.findViewById(R.id.tv_point);
		mTv_fix = (PriceTextView) contentView.findViewById(R.id.tv_fix);
		mTv_base = (PriceTextView) contentView.findViewById(R.id.tv_base);
		mTv_issue = (PriceTextView) contentView.findViewById(R.id.tv_issue);

		mTv_chdPrice = (PriceTextView) contentView
				.findViewById(R.id.tv_chd_price);
		mTv_airFarec = (PriceTextView) contentView
				.findViewById(R.id.tv_airFarec);
		mTv_airfuelc = (PriceTextView) contentView
				.findViewById(R.id.tv_airfuelc);
		mTv_pointc = (PriceTextView) contentView.findViewById(R.id.tv_pointc);
		mTv_fixc = (PriceTextView) contentView.findViewById(R.id.tv_fixc);
		mTv_basec = (PriceTextView) contentView.findViewById(R.id.tv_basec);
		mTv_issuec = (PriceTextView) contentView.findViewById(R.id.tv_issuec);

		mTv_infPrice = (PriceTextView) contentView
				.findViewById(R.id.tv_inf_price);
		mTv_airFarei = (PriceTextView) contentView
				.findViewById(R.id.tv_airFarei);
		mTv_airfueli = (PriceTextView) contentView
				.findViewById(R.id.tv_airfueli);
		mTv_pointi = (PriceTextView) contentView.findViewById(R.id.tv_pointi);
		mTv_fixi = (PriceTextView) contentView.findViewById(R.id.tv_fixi);
		mTv_basei = (PriceTextView) contentView.findViewById(R.id.tv_basei);
		mTv_issuei = (PriceTextView) contentView.findViewById(R.id.tv_issuei);

		mTv_aduNum = (TextView) contentView.findViewById(R.id.tv_adu_num);
		mTv_chdNum = (TextView) contentView.findViewById(R.id.tv_chd_num);
		mTv_infNum = (TextView) contentView.findViewById(R.id.tv_inf_num);

		layAdu = (LinearLayout) contentView.findViewById(R.id.layout_adult);
		layChd = (LinearLayout) contentView.findViewById(R.id.layout_chd);
		layInf = (LinearLayout) contentView.findViewById(R.id.layout_inf);

	}

	/**
	 * A count of exactly 0 hides the section with GONE, so it takes no space; any other count,
	 * including a negative one, makes it visible.
	 */
	private void isShow(int passengerNum, LinearLayout layout) {
		if (passengerNum == 0) {
			layout.setVisibility(View.GONE);
		} else {
			layout.setVisibility(View.VISIBLE);

		}
	}

	/**
	 * The bundle must carry the "orderResponse" serializable, because onCreateView reads it from
	 * getArguments() with no fallback.
	 */
	public static FragmentGuojiPriceDetail newInstance(Bundle b) {
		FragmentGuojiPriceDetail fragment = new FragmentGuojiPriceDetail();
		fragment.setArguments(b);
		return fragment;

	}

	/**
	 * Numbers are turned into text with + "" before they reach showPrice, so showPrice receives
	 * the value's default string form.
	 */
	private void renderData() {
		if (mOrderResponse != null) {
			OrderBasicInfo infos = mOrderResponse.getOrderBasicInfo();

			String amount = infos.getCustomerPayAmount() + "";
			mTv_amount.showPrice(amount);

			// NORMAL products show the fare total and the rebate as given. Other products add the
			// absolute rebate to the fare total and show 0.0 as the rebate; for example, a fare
			// total of 1000 and a rebate of -50 display as 1050 and 0.0.
			if (mOrderResponse.getProductType().equals("NORMAL")) {
				String fareTotal = infos.getAirFareTotal() + "";
				mTv_fareTotal.showPrice(fareTotal);

				String purchaser = infos.getPurchaserPreAmountTotal() + "";
				mTv_purchaser.showPrice(purchaser);
			} else {
				String fareTotal = infos.getAirFareTotal()
						+ Math.abs(infos.getPurchaserPreAmountTotal()) + "";
				mTv_fareTotal.showPrice(fareTotal);

				String purchaser = infos.getPurchaserPreAmountTotal() + "";
				mTv_purchaser.showPrice("0.0");
			}

			String extra = infos.getExtraFeeTotal() + "";
			mTv_extra.showPrice(extra);

			String tax = infos.getTaxTotal() + "";
			mTv_tax.showPrice(tax);

			// With no price list, all three counts show 0 and all three sections are hidden.
			List<PriceInfos> children = mOrderResponse.getPriceInfos();
			if (children == null) {
				mTv_aduNum.setText("成人" + "0");
				mTv_chdNum.setText("儿童" + "0");
				mTv_infNum.setText("婴儿" + "0");
				layAdu.setVisibility(View.GONE);
				layChd.setVisibility(View.GONE);
				layInf.setVisibility(View.GONE);
			} else {
				// index of the matching price entry, -1 when the passenger type is absent
				int isADU, isCHD, isINF;
				isADU = isCHD = isINF = -1;
				// Each entry is matched on its passenger type, and any other type is ignored. If a
				// type appears twice, the later entry overwrites the same views and index.
				for (int i = 0; i < children.size(); i++) {
					PriceInfos children3 = children.get(i);
					if (StringUtils.isEquals("ADU",
							children3.getPassengerType())) {
						// Visibility comes from the entry's own passenger count, so a listed type
						// with count 0 is still hidden.
						isShow(children3.getPassengerNum(), layAdu);
						mTv_aduNum.setText("成人" + children3.getPassengerNum());
						isADU = i;
						String adultPrice = children3.getCustomerPayAmount()
								+ "";
						// Only the adult section checks the product type: for non-NORMAL products
						// its fixed commission shows 0.0, while the child and infant sections
						// always show their own fixed commission.
						if (mOrderResponse.getProductType()
								.equals("NORMAL")) {
							String airFare = children3.getAirFare() + "";
							mTv_airFare.showPrice(airFare);
							String fix = children3
									.getPurchaserPreFixCommAmount() + "";
							mTv_fix.showPrice(fix);
						} else {

							String airFare = children3.getAirFare() + "";
							mTv_airFare.showPrice(airFare);
							mTv_fix.showPrice("0.0");
						}

						mTv_adultPrice.showPrice(adultPrice);

						// The tax line is the airport construction fee plus the fuel surcharge,
						// e.g. 50 and 120 show as 170.
						String airfuel = (children3.getAirConstructionFee() + children3
								.getFuelSurcharge()) + "";
						mTv_airfuel.showPrice(airfuel);

						// Ratios go through showPrice the same way as money amounts.
						String point = (children3.getPurchaserPreCommRatio())
								+ "";
						mTv_point.showPrice(point);

						String base = (children3
								.getPurchaserPreBaseCommRatio()) + "";
						mTv_base.showPrice(base);

						String issue = (children3.getIssueTicketFee()) + "";
						mTv_issue.showPrice(issue);
					} else if (StringUtils.isEquals("CHD",
							children3.getPassengerType())) {
						isShow(children3.getPassengerNum(), layChd);
						mTv_chdNum.setText("儿童" + children3.getPassengerNum());
						isCHD = i;
						String chdPrice = children3.getCustomerPayAmount() + "";
						mTv_chdPrice.showPrice(chdPrice);
						String airFarec = children3.getAirFare() + "";
						mTv_airFarec.showPrice(airFarec);

						String airfuelc = (children3.getAirConstructionFee() + children3
								.getFuelSurcharge()) + "";
						mTv_airfuelc.showPrice(airfuelc);

						String pointc = (children3.getPurchaserPreCommRatio())
								+ "";
						mTv_pointc.showPrice(pointc);

						String fixc = (children3.getPurchaserPreFixCommAmount())
								+ "";
						mTv_fixc.showPrice(fixc);

						String basec = (children3
								.getPurchaserPreBaseCommRatio()) + "";
						mTv_basec.showPrice(basec);

						String issuec = (children3.getIssueTicketFee()) + "";
						mTv_issuec.showPrice(issuec);

					} else if (StringUtils.isEquals("INF",
							children3.getPassengerType())) {
						isShow(children3.getPassengerNum(), layInf);
						mTv_infNum.setText("婴儿" + children3.getPassengerNum());
						isINF = i;
						String infPrice = children3.getCustomerPayAmount() + "";
						mTv_infPrice.showPrice(infPrice);

						String airFarei = children3.getAirFare() + "";
						mTv_airFarei.showPrice(airFarei);

						String airfueli = (children3.getAirConstructionFee() + children3
								.getFuelSurcharge()) + "";
						mTv_airfueli.showPrice(airfueli);

						String pointi = (children3.getPurchaserPreCommRatio())
								+ "";
						mTv_pointi.showPrice(pointi);

						String fixi = (children3.getPurchaserPreFixCommAmount())
								+ "";
						mTv_fixi.showPrice(fixi);

						String basei = (children3
								.getPurchaserPreBaseCommRatio()) + "";
						mTv_basei.showPrice(basei);

						String issuei = (children3.getIssueTicketFee()) + "";
						mTv_issuei.showPrice(issuei);

					}

				}
				// After the loop, any type never matched gets a zero count and a hidden section;
				// matched types keep what the loop set.
				if (isADU == -1) {
					mTv_aduNum.setText("成人" + "0");
					layAdu.setVisibility(View.GONE);
				}
				if (isCHD == -1) {
					mTv_chdNum.setText("儿童" + "0");
					layChd.setVisibility(View.GONE);
				}
				if (isINF == -1) {
					mTv_infNum.setText("婴儿" + "0");
					layInf.setVisibility(View.GONE);
				}
			}

		}

	}

	/**
	 * Stores the hosting activity in the inherited mActivity field.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_guoji_pricedetail,
				container, false);
		initView(contentView);
		mOrderResponse = (AppOrderDetailQueryResponse) getArguments()
				.getSerializable("orderResponse");
		// Runs only after initView has bound the views and mOrderResponse has been read.
		renderData();
		return contentView;
	}

}
