/*
 * List adapter that draws each insurance order as a row. A row shows the product name, the term in
 * days, the insured amount with grouping commas, the insured persons, the person count, the total
 * fee and a status button coloured by status. Rows are recycled through a ViewHolder stored as the
 * view's tag.
 */
package com.solvarex.tdx.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.baoxian.OrderItem;

import java.util.List;

public class BaoxianAdapter extends BaseListAdapter<OrderItem> {

	private static class ViewHolder {
		public TextView prodName;
		public TextView term;
		public TextView insuranceAmount;
		public TextView insuredPerson;
		public TextView insuredPersonNum;
		public TextView amount1;
		public Button statusBtn;
	}

	public BaoxianAdapter(Context context, List<OrderItem> list) {
		super(context, list);
	}

	/**
	 * Groups digits in threes from the right by reversing the string, cutting it into
	 * three-character chunks joined by commas, and reversing it back. For example, "1234567"
	 * reverses to "7654321", becomes "765,432,1", and returns "1,234,567". An empty string returns
	 * "".
	 */
	private String getMoney(String money) {
		String tempPrice = new StringBuilder(money).reverse().toString();
		String newPriceStr = "";
		for (int i = 0; i < tempPrice.length(); i++) {
			// The last chunk may be shorter than three characters; it is appended without a comma
			// and the loop ends.
			if (i * 3 + 3 > tempPrice.length()) {
				newPriceStr += tempPrice.substring(i * 3, tempPrice.length());
				break;
			}
			newPriceStr += tempPrice.substring(i * 3, i * 3 + 3) + ",";
		}
		// Removes the comma added when the length is a multiple of three. For example, "123456"
		// gives "654,321," before this step.
		if (newPriceStr.endsWith(",")) {
			newPriceStr = newPriceStr.substring(0, newPriceStr.length() - 1);
		}
		String retail = new StringBuilder(newPriceStr).reverse().toString();
		return retail;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		OrderItem item = mList.get(position);
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflating with a null parent means the layout params declared on the row root are
			// not applied.
			convertView = mInflater.inflate(R.layout.item_baoxian, null);
			holder.prodName = (TextView) convertView
					.findViewById(R.id.prod_name);
			holder.term = (TextView) convertView.findViewById(R.id.term);
			holder.insuranceAmount = (TextView) convertView
					.findViewById(R.id.insurance_amount);
			holder.insuredPerson = (TextView) convertView
					.findViewById(R.id.insured_person);
			holder.insuredPersonNum = (TextView) convertView
					.findViewById(R.id.insured_personnum);
			holder.amount1 = (TextView) convertView.findViewById(R.id.amount_1);
			holder.statusBtn = (Button) convertView.findViewById(R.id.status_btn);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.prodName.setText(item.getProdName());
		holder.term.setText(item.getTerm() + "天");
		holder.insuranceAmount.setText(getMoney(item.getInsuranceAmount()));
		// Commas between insured names become spaces. When the value is null, the text is not set,
		// so a recycled row keeps its earlier text.
		if (item.getInsuredPerson() != null)
			holder.insuredPerson.setText(item.getInsuredPerson()
				.replaceAll(",", " "));
		holder.insuredPersonNum.setText(item.getInsuredPersonNum());
		String totalOrderFee = item.getTotalOrderFee();
		holder.amount1.setText("￥" + totalOrderFee);
		/*
		 * 1.红色(#fd583a): 审核退回|出票退回|未支付
		 * 2.灰色(#aeaeae):已取消|出票成功|改签成功|改签失败|退票成功|退票失败|废票成功|废票失败|审核失败|投保成功|投保失败|退保成功|退保失败|已取消投保
		 * 3.黄色（#ffaf43）:除以上状态外
		 */
		String status = item.getStatus();
		// String.contains checks for a substring of the pipe-separated list, so any fragment of a
		// listed status also matches. A null status throws NullPointerException.
		if ("审核退回|出票退回|未支付".contains(status)) {
			holder.statusBtn.setTextColor(Color.parseColor("#fd583a"));
		} else if ("已取消|出票成功|改签成功|改签失败|退票成功|退票失败|废票成功|废票失败|审核失败|投保成功|投保失败|退保成功|退保失败|已取消投保".contains(status)) {
			holder.statusBtn.setTextColor(Color.parseColor("#aeaeae"));
		} else {
			holder.statusBtn.setTextColor(Color.parseColor("#ffaf43"));
		}
		holder.statusBtn.setText(status);
		return convertView;
	}

}
