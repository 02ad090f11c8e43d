package com.solvarex.tdx.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ExpandableListView;

import com.solvarex.tdx.TdxApp;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.ui.ActivityLogin;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 通用工具类
 */
public class CommonUtils {

    /**
     * 打开Activity
     */
    public static void openActivity(Activity from, Class<?> cls) {
        openActivity(from, cls, null);
    }

    /**
     * 打开Activity，并带上参数
     */
    public static void openActivity(Activity from, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(from, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        from.startActivity(intent);
    }

    public static void finish(Activity activity) {
        activity.finish();
    }

    /**
     * 跳转到登录界面
     */
    public static void intentToLogin(Activity activity) {
        activity.startActivity(new Intent(activity, ActivityLogin.class));
        activity.overridePendingTransition(R.anim.login_slidein, R.anim.login_slideout);
    }

    /**
     * 是否已登录：使用默认API账号时为未登录
     */
    public static boolean isLogin() {
        // Counts as logged in when the current API username differs from the default
        // TdxApp.apiUserName.
        return !StringUtils.isEquals(TdxApp.apiUserName, TdxApp.getInstance().getApiUsername());
    }

    /**
     * 关闭软键盘
     */
    public static void closeSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * dip转px
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel. For example, 3dp at density 1.5 gives 4.5 + 0.5
        // = 5px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 屏幕参数(宽高等)
     */
    public static DisplayMetrics getScreenParams(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    /**
     * 滚动列表，使position之后的一行(被展开的group)置于顶端
     *
     * @param position 列表中的位置
     * @param view     列表中的一行，用其高度作为偏移
     */
    public static void scroll(ExpandableListView listView, int position, View view) {
        // A negative top offset of that row's height moves it above the top edge. A null view
        // means offset 0.
        int offset = view == null ? 0 : view.getHeight();
        listView.setSelectionFromTop(position, -offset);
    }

    /**
     * 字符串的MD5值(32位小写)
     */
    public static String getMD5(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff maps the signed byte to 0–255. Single-digit values get a leading zero,
                // so the result is always 32 characters.
                String hex = Integer.toHexString(b & 0xff);
                if (hex.length() == 1) {
                    sb.append('0');
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // Returns null if hashing fails.
            return null;
        }
    }

    /**
     * 用assets下的公钥(rsa_public_tdx_key.pem)加密密码，再进行Base64编码
     */
    public static String encryptPayPwd(Context context, String pwd) {
        try {
            InputStream inPublic = context.getResources().getAssets().open("rsa_public_tdx_key.pem");
            PublicKey publicKey = RSAUtils.loadPublicKey(inPublic);
            // 加密数据
            byte[] encryptByte = RSAUtils.encryptData(pwd.getBytes(), publicKey);
            return Base64Utils.encode(encryptByte);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 金额四舍五入保留两位小数
     */
    public static String round(double value) {
        // BigDecimal.valueOf works from the double's shortest decimal form, so 2.675 becomes 2.68,
        // whereas new BigDecimal(2.675) would give 2.67. toPlainString avoids exponent notation.
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 金额四舍五入保留两位小数
     */
    public static double decimalFormat(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 金额字符串四舍五入保留两位小数
     */
    public static String getDecimal(String amount) {
        // amount must be a plain decimal string. Non-numeric text throws NumberFormatException and
        // null throws NullPointerException.
        return new BigDecimal(amount).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 两个数字字符串相加
     */
    public static String add2(String v1, String v2) {
        // No scaling is applied. The result keeps the larger scale, e.g. "1.50" plus "2" gives
        // "3.50".
        return new BigDecimal(v1).add(new BigDecimal(v2)).toString();
    }

    /**
     * 比较两个日期(yyyy-MM-dd)
     *
     * @return date1晚于date2返回1，早于返回-1，相同(或无法解析)返回0
     */
    public static int compareDate(String date1, String date2) {
        return compare(date1, date2, "yyyy-MM-dd");
    }

    /**
     * 比较两个时间(yyyy-MM-dd HH:mm)，返回值同compareDate
     */
    public static int compareDateTime(String time1, String time2) {
        return compare(time1, time2, "yyyy-MM-dd HH:mm");
    }

    /**
     * 比较两个时刻(HH:mm)，返回值同compareDate
     */
    public static int compareDateTime2(String time1, String time2) {
        return compare(time1, time2, "HH:mm");
    }

    private static int compare(String str1, String str2, String pattern) {
        // A new formatter is made on every call because SimpleDateFormat is not safe to share
        // across threads.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        try {
            Date dt1 = format.parse(str1);
            Date dt2 = format.parse(str2);
            // A parse failure also falls through to 0, so invalid input cannot be told apart from
            // equal times.
            if (dt1.getTime() > dt2.getTime()) {
                return 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                return -1;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 两个时长(分钟数)相加
     *
     * @return 总分钟数
     */
    public static String getTime(String duration1, String duration2) {
        // Both inputs must be integer strings; anything else throws NumberFormatException.
        return Integer.toString(Integer.parseInt(duration1) + Integer.parseInt(duration2));
    }

    /**
     * 把时长(分钟数)分成小时和分钟显示，如“125”显示为“2小时5分”
     */
    public static String separeteString(String duration) {
        int minutes = Integer.parseInt(duration);
        // For example, 125 gives "2小时5分", 60 gives "1小时", 45 gives "45分" and 0 gives "0分".
        int hour = minutes / 60;
        int minute = minutes % 60;
        if (hour == 0) {
            return minute + "分";
        } else if (minute == 0) {
            return hour + "小时";
        }
        return hour + "小时" + minute + "分";
    }

    /**
     * 航线城市“出发-到达”调换为“到达-出发”(返程)
     */
    public static String separeteCity(String city) {
        // Splits at the first hyphen, so "A-B" becomes "B-A". The input must contain a hyphen,
        // because with index -1 substring(0, -1) throws.
        int index = city.indexOf("-");
        return city.substring(index + 1) + "-" + city.substring(0, index);
    }

    /**
     * 取出字符串中的英文字母，如“中国(CN)”取出“CN”
     */
    public static String getEnglish(String str) {
        return str.replaceAll("[^a-zA-Z]", "");
    }

    /**
     * 中文姓名转为大写拼音，姓与名之间用“/”分隔，如“张三丰”转为“ZHANG/SANFENG”；不含汉字时原样返回
     */
    public static String getPingYin(String name) {
        // Names with no character in the 4E00–9FA5 range are returned unchanged, not uppercased.
        if (!name.matches(".*[\\u4e00-\\u9fa5].*")) {
            return name;
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        StringBuilder sb = new StringBuilder();
        // Trimming happens only here; the check above ran on the untrimmed name.
        char[] chars = name.trim().toCharArray();
        try {
            for (int i = 0; i < chars.length; i++) {
                String[] pinyin = null;
                if (Character.toString(chars[i]).matches("[\\u4e00-\\u9fa5]")) {
                    pinyin = PinyinHelper.toHanyuPinyinStringArray(chars[i], format);
                }
                if (pinyin != null && pinyin.length > 0) {
                    // For characters with several readings, the first one returned is used.
                    // Non-Han characters are uppercased as they are.
                    sb.append(pinyin[0]);
                } else {
                    sb.append(Character.toUpperCase(chars[i]));
                }
                // The slash always follows the first character, so a two-character surname is
                // split after its first character.
                if (i == 0) {
                    sb.append("/");
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * 隐藏手机号中间四位，如138****1234
     */
    public static String hideMiddleMobileNum(String mobile) {
        if (StringUtils.isEmpty(mobile)) {
            return mobile;
        }
        // Every run of 11 consecutive digits is masked. A string without such a run is returned
        // unchanged.
        return mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    /**
     * 账户名：字母开头，4-16位字母或数字
     */
    public static boolean verifyAccount(String account) {
        // One letter followed by 3 to 15 letters or digits gives a total length of 4 to 16.
        return account.matches("^[a-zA-Z][a-zA-Z0-9]{3,15}$");
    }

    /**
     * 邮箱格式
     */
    public static boolean verifyEmail(String email) {
        return email.matches("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$");
    }

    /**
     * 中、英文或数字，1-20个字符
     */
    public static boolean verifyName(String name) {
        return name.matches("^[\\u4e00-\\u9fa5a-zA-Z0-9]{1,20}$");
    }

    /**
     * 密码(登录密码、支付密码)：4-20位字母或数字
     */
    public static boolean verifyPayPwd(String pwd) {
        return pwd.matches("^[a-zA-Z0-9]{4,20}$");
    }

    /**
     * 手机号：1开头的11位数字
     */
    public static boolean verifyPhone(String phone) {
        // The second digit must be 3 to 9, so numbers starting 10, 11 or 12 fail.
        return phone.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 当前版本名
     */
    public static String GetVersion(Context context) {
        try {
            // Returns an empty string when the package lookup fails.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
