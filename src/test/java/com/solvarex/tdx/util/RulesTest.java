package com.solvarex.tdx.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solvarex.tdx.TdxApp;
import com.solvarex.tdx.entity.RequestMetaInfo;
import com.solvarex.tdx.entity.UserLoginResponse;

import java.text.SimpleDateFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the jobs rest on: dates, validators, money, and the signing of every request. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void datesCompareShiftAndCount() throws Exception {
        // compareDate answers exactly 1, -1 or 0, not just a sign, so comparing with 1 is
        // meaningful.
        assertEquals(1, CommonUtils.compareDate("2026-12-11", "2026-12-10"));
        assertEquals(-1, CommonUtils.compareDate("2026-12-10", "2026-12-11"));
        assertEquals(0, CommonUtils.compareDate("2026-12-10", "2026-12-10"));
        assertEquals(-1, CommonUtils.compareDateTime("2026-12-10 09:30", "2026-12-10 10:05"));
        assertEquals(1, CommonUtils.compareDateTime2("21:00", "08:15"));
        // Shifts cross year ends and use real month lengths: 2026-12-31 plus 2 is 2027-01-02, and
        // 2026-03-01 minus 1 is 2026-02-28.
        assertEquals("2027-01-02", TimeUtils.getDefineDate("2026-12-31", 2));
        assertEquals("2026-02-28", TimeUtils.getDefineDate("2026-03-01", -1));
        assertEquals(3, TimeUtils.getDate("2026-12-30", "2027-01-02"));
        assertEquals("1", TimeUtils.getTwoDay("2026-12-10", "2026-12-11"));
        // Mode 1 takes T-separated times and gives minutes (22:50 to 00:55 the next day is 125);
        // mode 0 takes space-separated ones and gives 2小时5分.
        assertEquals("125", TimeUtils.getTwoDateMin("2026-12-10T22:50:00", "2026-12-11T00:55:00", 1));
        assertEquals("2小时5分", TimeUtils.getTwoDateMin("2026-12-10 22:50", "2026-12-11 00:55", 0));
        assertEquals("周四", TimeUtils.getWeekOfDate(new SimpleDateFormat("yyyy-MM-dd").parse("2026-12-10")));
        assertTrue(TimeUtils.getTime("18", "18"));
        assertFalse(TimeUtils.getTime("17", "18"));
    }

    @Test
    public void validatorsAcceptAndRefuse() {
        assertTrue(CommonUtils.verifyPhone("13800138000"));
        assertFalse(CommonUtils.verifyPhone("12800138000"));
        // Ten digits fail on length; 12800138000 fails on its second digit.
        assertFalse(CommonUtils.verifyPhone("1380013800"));
        assertTrue(CommonUtils.verifyPayPwd("abc123"));
        assertFalse(CommonUtils.verifyPayPwd("ab1"));
        assertFalse(CommonUtils.verifyPayPwd("abc 123"));
        assertTrue(CommonUtils.verifyAccount("zhangsan"));
        assertFalse(CommonUtils.verifyAccount("8zhang"));
        assertTrue(CommonUtils.verifyEmail("zhangsan@example.com"));
        assertFalse(CommonUtils.verifyEmail("zhangsan@"));
        assertTrue(CommonUtils.verifyName("张三"));
        assertFalse(CommonUtils.verifyName("张 三"));
        assertEquals("138****8000", CommonUtils.hideMiddleMobileNum("13800138000"));
    }

    @Test
    public void moneyRoundsHalfUpToCents() {
        // Half up to two decimals: 2.345 gives 2.35, and 0.1 + 0.2 (0.30000000000000004) gives
        // 0.30.
        assertEquals("2.35", CommonUtils.round(2.345));
        assertEquals("0.30", CommonUtils.round(0.1 + 0.2));
        // decimalFormat returns a double, here exactly 1234.5 (delta 0).
        assertEquals(1234.5, CommonUtils.decimalFormat(1234.499999), 0);
        assertEquals("1280.00", CommonUtils.getDecimal("1280"));
        // add2 keeps no trailing zeros, and 0.1 + 0.2 is exactly 0.3, unlike the double sum.
        assertEquals("0.3", CommonUtils.add2("0.1", "0.2"));
    }

    @Test
    public void requestsAreSignedWithTheGuestThenTheUsersCode() {
        TdxApp app = TdxApp.getInstance();
        RequestMetaInfo guest = app.getRequestMetaInfo();
        assertEquals(TdxApp.apiUserName, guest.getUserName());
        // The signature is the MD5 of fixed markers around signCode, timeStamp and userName in
        // that order; changing the order or a marker changes every signature.
        assertEquals(CommonUtils.getMD5("tzOpenapisignCode" + TdxApp.apiSignCode + "timeStamp" + guest.getTimeStamp()
            + "userName" + TdxApp.apiUserName + "tzOpenapi"), guest.getSignCode());
        assertFalse(CommonUtils.isLogin());

        UserLoginResponse user = new UserLoginResponse();
        user.setApiUserName("api_zhangsan");
        user.setApiSignCode("e10adc3949ba59abbe56e057f20f883e");
        // Saving a login switches signing to the user's api name and code and makes isLogin true.
        app.saveUserLoginResponse(user);
        RequestMetaInfo signed = app.getRequestMetaInfo();
        assertEquals("api_zhangsan", signed.getUserName());
        assertEquals(CommonUtils.getMD5("tzOpenapisignCodee10adc3949ba59abbe56e057f20f883etimeStamp"
            + signed.getTimeStamp() + "userNameapi_zhangsantzOpenapi"), signed.getSignCode());
        assertTrue(CommonUtils.isLogin());
        // This known digest of "abc" pins getMD5 to 32 lowercase hex characters.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", CommonUtils.getMD5("abc"));
    }
}
