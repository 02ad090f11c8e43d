/*
 * Shows one order's operation log as a vertical timeline, with one inflated row per LogInfo entry.
 * The QueryResponse comes from the launching Intent under the key "mQueryResponse".
 */
package com.solvarex.tdx.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.baoxiandetail.LogInfo;
import com.solvarex.tdx.entity.baoxiandetail.QueryResponse;

import java.util.List;

public class ActivityBaoxianLog extends BaseActivity {
	private ImageView mImgBack;
	private TextView mTvOrderId;
	private Activity mActivity = this;
	private QueryResponse mQueryResponse;
	private List<LogInfo> logInfos;
	private LinearLayout mLogContainer;
	
	/**
	 * Rows are appended in list order, so entry 0 appears at the top with its own colour and no
	 * connector above it, and the last entry has the view under it hidden; a single entry gets
	 * both treatments.
	 */
	private void createLogDetail() {
		for (int i = 0; i < logInfos.size(); i++) {
			LogInfo log = logInfos.get(i);
			View view = View.inflate(mActivity, R.layout.container_baoxian_log, null);
			ImageView imgBaseLine = (ImageView) view.findViewById(R.id.time_deco);
			View viewBase = view.findViewById(R.id.view);
			View viewLine = view.findViewById(R.id.time_line);
			TextView tvLog = (TextView) view.findViewById(R.id.tv_log);
			TextView tvUpdateDate = (TextView) view.findViewById(R.id.tv_updateDate);
			TextView tvOperatorName = (TextView) view.findViewById(R.id.tv_operatorName);
			tvLog.setText(log.getLog());
			// The last three characters of the operate time are dropped, so a 19-character value
			// shows its first 16; the value must therefore be at least three characters long.
			tvUpdateDate.setText(log.getOperateTime().substring(0, log.getOperateTime().length() - 3));
			tvOperatorName.setText(log.getOperatorName());
			if (logInfos.size() - 1 == i) {
				viewBase.setVisibility(View.INVISIBLE);
			}
			if (0 == i) {
				imgBaseLine.setVisibility(View.INVISIBLE);
				viewLine.setVisibility(View.GONE);
				tvLog.setTextColor(getResources().getColor(R.color.log_bg_top));
			} else {
				imgBaseLine.setVisibility(View.VISIBLE);
				viewLine.setVisibility(View.VISIBLE);
				tvLog.setTextColor(getResources().getColor(R.color.log_bg));
			}
			mLogContainer.addView(view);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baoxian_log);
		// The container must be found before createLogDetail runs, because every row is added to
		// it.
		mLogContainer = (LinearLayout) findViewById(R.id.log_container);
		// The caller must supply this extra, since its log list and order id are read without a
		// null check.
		mQueryResponse = (QueryResponse) getIntent().getSerializableExtra("mQueryResponse");
		logInfos = mQueryResponse.getLogInfoList();
		createLogDetail();
		mTvOrderId = (TextView) findViewById(R.id.tv_orderid);
		mTvOrderId.setText("订单号" + mQueryResponse.getOrderId());
		mImgBack = (ImageView) findViewById(R.id.back);
		mImgBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
