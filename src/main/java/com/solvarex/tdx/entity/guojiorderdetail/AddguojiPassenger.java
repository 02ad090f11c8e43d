/*
 * Static helpers for a passenger entry form. They check what the user typed into TextViews, take a
 * birth date out of an ID number, map display names to short codes, and classify a passenger by
 * age on the flight date. They also open list dialogs that write the picked item back into a
 * TextView. The only shared state is the static date format that passengerType uses, and
 * passengerType calls addYare twice to get the 2nd and 12th birthdays.
 */
package com.solvarex.tdx.entity.guojiorderdetail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.solvarex.tdx.army.R;
import com.solvarex.tdx.util.LogUtils;
import com.solvarex.tdx.util.StringUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * AddPassenger处理类
 */
public class AddguojiPassenger {
	/**
	 * SimpleDateFormat is lenient by default, so a date such as 2020-02-30 rolls over instead of
	 * failing.
	 */
	private static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * 增加相应的岁数
	 * 
	 * @param bornDate
	 * @param years
	 * @return
	 * @throws ParseException
	 */
	public static Date addYare(String bornDate, int years) throws ParseException {
		// Adds the years by editing the text: the first four characters are taken as the year and
		// the rest is kept, so "2010-05-20" plus 2 becomes "2012-05-20". Input shorter than four
		// characters, or with a non-numeric year, throws an exception that is not a
		// ParseException.
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		LogUtils.e("SSS","bornDate:"+bornDate+" year:"+years);
		// 取出下个日期的年
		int nextYear = Integer.parseInt(bornDate.substring(0,4)) + years;
		
		// Leniency moves a Feb 29 birth date into March in a non-leap year: "2012-02-29" plus 2
		// parses as 2014-03-01.
		return dateFormat.parse(nextYear+bornDate.substring(4,bornDate.length()));
	}

	/**
	 * 获取舱位类型
	 * 
	 * @param cabinName
	 * @return
	 */
	public static String getCabinType(String cabinName) {
		// Only these four exact names get a code; any other name yields the empty string.
		return StringUtils.isEquals(cabinName, "经济舱") ? "Y" :
			   StringUtils.isEquals(cabinName, "头等舱") ? "F" :
			   StringUtils.isEquals(cabinName, "商务舱") ? "C" :
			   StringUtils.isEquals(cabinName, "超值经济舱") ? "YP" : "";
	}

	/**
	 * 身份证号码中获取日期
	 * 
	 * @param passId
	 * @return
	 */
	public static String getDateFromID(TextView passId) {
		// Reads characters 6 to 13 of the text; for example, "XXXXXX19900315XXXX" gives
		// "1990-03-15". Text shorter than 14 characters throws StringIndexOutOfBoundsException.
		return passId.getText().toString().substring(6, 10)

		+ "-" + passId.getText().toString().substring(10, 12) + "-" + passId.getText().toString().substring(12, 14);
	}
	
	/**
	 * 身份证旧式号码中获取出生日期
	 * @param passId
	 * @return
	 */
	public static String getDateFromOldID(TextView passId) {
		// The older layout has a two-digit year that is taken as 19xx; for example,
		// "XXXXXX850704XXX" gives "1985-07-04". The text needs at least 12 characters.
		String year = "19"+passId.getText().toString().substring(6, 8);
		return year + "-" + passId.getText().toString().substring(8, 10) + "-" + passId.getText().toString().substring(10, 12);
	}

	/**
	 * 获取证件类型
	 * 
	 * @param passport
	 * @return
	 */
	public static String getIDType(String passport) {
		// Only the exact passport label maps to PP; every other value, even an empty one, is
		// treated as ID.
		return StringUtils.isEquals(passport, "护照") ? "PP" : "ID";
	}

	/**
	 * 是否正确输入名字
	 * 
	 * @param chinaName
	 * @param englishName
	 * @return true 可是用 false 不可是用
	 */
	public static boolean isName(String chinaName, String englishName) {
		// 只填中文名时
		if ((!StringUtils.isEmpty(chinaName)) && (StringUtils.isEmpty(englishName))) {
			// The Chinese name must be made only of ideographs from U+4E00 to U+9FA5, or it must
			// follow the Latin pattern: letters, a slash, a letter, then more characters.
			if ((chinaName.matches("[\\u4E00-\\u9FA5]+"))
					|| (chinaName.matches("([a-zA-Z])+/([a-zA-Z])([a-zA-Z]|\\s|.)*")))
				return true;

		}

		// 只填英文名时
		if ((StringUtils.isEmpty(chinaName))
				&& (!StringUtils.isEmpty(englishName))
				&& (englishName.matches("([a-zA-Z])+/([a-zA-Z])([a-zA-Z]|\\s|.)*"))) 
			
			return true;
		
		// 中英名都含时
		if ((!StringUtils.isEmpty(chinaName))
				&& (!StringUtils.isEmpty(englishName))
				&& ((chinaName.matches("[\\u4E00-\\u9FA5]+"))
						|| (chinaName.matches("([a-zA-Z])+/([a-zA-Z])([a-zA-Z]|\\s|.)*")) 
						|| (englishName.matches("([a-zA-Z])+/([a-zA-Z])([a-zA-Z]|\\s|.)*")))

		)
			return true;

		// Reached when both names are empty or no filled name matches. When both names are filled,
		// one pattern among the three is enough.
		return false;
	}

	/**
	 * 判断传入控件是否全部为空
	 * 
	 * @param textViews
	 *            判断控件
	 * @return true为真全为空 ，false为假内容是不为空的
	 */
	public static boolean isNull(TextView... textViews) {
		// Starts true, so a call with no views returns true; the loop stops at the first view that
		// is not empty.
		boolean isTureNull = true;
		for (int i = 0; i < textViews.length; i++) {
			if (!isNullSingle(textViews[i])) {
				isTureNull = false;
				break;
			} else {
				isTureNull = true;
			}
		}
		return isTureNull;
	}

	/**
	 * 判断传入的单个控件是否为空
	 * 
	 * @param textView
	 * @return true 为空，false 为不空
	 */
	public static boolean isNullSingle(TextView textView) {
		return StringUtils.isEmpty(textView.getText().toString());
	}

	/**
	 * 判断传入控件中是否有一个为空的
	 * 
	 * @param textViews
	 * @return true 有一个为空，false一个都不空
	 */
	public static boolean isOneNull(TextView... textViews) {
		// A call with no views returns false. For the views (filled, empty, filled), the method
		// returns true after two checks.
		boolean nullone = false;
		for (int i = 0; i < textViews.length; i++) {
			if (isNullSingle(textViews[i])) {
				nullone = true;
				break;
			}
		}
		return nullone;
	}

	/**
	 * 是否含有空格键
	 * 
	 * @param textView
	 * @return true有空格键 false 没有空格键
	 */
	public static boolean isSpace(TextView... textView) {
		// Finds only the ASCII space, not tabs or full-width spaces.
		boolean isTextSpace = false;
		for (int i = 0; i < textView.length; i++) {
			if (textView[i].getText().toString().contains(" ")) {
				isTextSpace = true;
				break;
			}
		}
		return isTextSpace;
	}

	/**
	 * 手机号验证
	 * 
	 * @param str
	 * @return 验证通过返回true
	 */
	public static boolean matcherPhone(String str) {
		// Accepts exactly 11 digits: a listed three-digit prefix followed by eight more digits.
		// After 15, any digit except 4 is allowed.
		Pattern pattern = Pattern
				.compile("^((12[5,8])|(13[0-9])|(14[5,7])|(15[^4,\\D])|(18[0-9])|(17[0,1,3,6,7,8]))\\d{8}$"); // 验证手机号
		Matcher m = pattern.matcher(str);
		return m.matches();
	}

	/**
	 * 输入乘客出生日期和班期之间的时间差判断乘客的类型
	 * 
	 * @param birthDateStr
	 *            出生日期
	 * @param flightDateStr
	 *            航班日期
	 * @return
	 */
	public static int passengerType(String birthDateStr, String flightDateStr) {
		// Both dates are parsed to local midnight, so the comparisons below work by calendar day.
		try {
			Date flightDate = dateFormat.parse(flightDateStr);
			Date wawaDate = addYare(birthDateStr, 2);
			// 2岁以下为婴儿
			if (flightDate.getTime() - wawaDate.getTime() < 0) {
				// Infant: for someone born 2015-06-10, a flight on 2017-06-09 gives 0.
				return 0;
			}
			Date childDate = addYare(birthDateStr, 12);
			// 2岁以上、12岁以下为儿童
			if (childDate.getTime() > flightDate.getTime() && wawaDate.getTime() <= flightDate.getTime()) {
				// A flight exactly on the 2nd birthday, 2017-06-10, already counts as a child.
				return 1;
			}
			// 12岁以上为成人
			if (flightDate.getTime() >= childDate.getTime()) {
				// The two earlier tests have failed, so the flight is on or after the 12th
				// birthday and this branch is always taken. The -1 below comes only from a
				// ParseException.
				return 2;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// 日期格式错误
		return -1;
	}

	/**
	 * 从弹出框中选取舱位类型放入输入框
	 * 
	 * @param text
	 * @param activity
	 */
	public static void showCabinRank(final TextView text, final Activity activity) {
		// The selected string itself, not an index or a code, is written into the TextView.
		final String[] cabinRank = activity.getResources().getStringArray(R.array.cabinRank);
		new AlertDialog.Builder(activity).setTitle("选择舱位类型：")
				.setItems(cabinRank, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// A dialog built with setItems closes itself after a tap, so no dismiss
						// call is needed here.
						text.setText(cabinRank[which]);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create().show();

	}

	/**
	 * 从弹出框中选取证件类型放入输入框
	 * 
	 * @param text
	 * @param activity
	 */
	public static void showCertificate(final TextView text, final Activity activity) {
		// Follows the same pattern as showCabinRank, using the guojiCertificate array.
		final String[] certificates = activity.getResources().getStringArray(R.array.guojiCertificate);
		new AlertDialog.Builder(activity).setTitle("请选择证件类型：")
				.setItems(certificates, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						text.setText(certificates[which]);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create().show();

	}
	/**
	 * 从弹出框中选取证件类型（国内）放入输入框
	 * 
	 * @param text
	 * @param activity
	 */
	public static void showCertification(final TextView text, final Activity activity) {
		// Differs from showCertificate only in the array it reads, which is ID.
		final String[] certificates = activity.getResources().getStringArray(R.array.ID);
		new AlertDialog.Builder(activity).setTitle("请选择证件类型：")
				.setItems(certificates, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						text.setText(certificates[which]);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create().show();

	}
	/**
	 * 从弹出框中选取国际舱位类型放入输入框
	 * 
	 * @param text
	 * @param activity
	 */
	public static void showInterCabinRank(final TextView text, final Activity activity) {
		final String[] cabinRank = activity.getResources().getStringArray(R.array.cabinRankInter);
		new AlertDialog.Builder(activity).setTitle("选择舱位类型：")
				.setItems(cabinRank, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						text.setText(cabinRank[which]);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create().show();
	}

	/**
	 * 从弹出框中选取类型放入输入框
	 * 
	 * @param text
	 * @param activity
	 */
	public static void showType(final TextView text, Activity activity) {
		// activity need not be final, because the listeners use only text and types.
		final String[] types = activity.getResources().getStringArray(R.array.type);
		new AlertDialog.Builder(activity).setTitle("请选择乘客类型：")
				.setItems(types, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						text.setText(types[which]);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create().show();

	}
}
