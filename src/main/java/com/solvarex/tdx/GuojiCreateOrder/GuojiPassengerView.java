/*
 * Caches the input widgets of one passenger form so callers can read and fill them without
 * repeated lookups: name, birth date, ID number, phone, certificate type, validity date and
 * nationality.
 */
package com.solvarex.tdx.GuojiCreateOrder;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solvarex.tdx.army.R;
import com.solvarex.tdx.widget.DateSelectTextView;

/**
 * 机票预定乘客基本信息填写描述实体类
 *
 */
public class GuojiPassengerView {
	
	public EditText etName; 
	public DateSelectTextView tvDate;
	public EditText etIDNum;
	public EditText etPhone;
	public TextView tvCertificate;
	public DateSelectTextView tvDataValid;
	public TextView tvNation;
	
	/**
	 * The view passed in must contain all seven ids. findViewById returns null for a missing id,
	 * and a cast fails if an id belongs to a different widget type.
	 */
	public GuojiPassengerView(View view) {
		etName = (EditText) view.findViewById(R.id.et_name);
		tvDate = (DateSelectTextView) view.findViewById(R.id.tv_date);//出生日期
		etIDNum = (EditText) view.findViewById(R.id.et_idnum);
		etPhone = (EditText) view.findViewById(R.id.et_phone);
		tvCertificate = (TextView) view.findViewById(R.id.tv_certificate);
		tvDataValid = (DateSelectTextView) view.findViewById(R.id.tv_data_valid);
		tvNation = (TextView) view.findViewById(R.id.et_nation);
	}
	
	
}
