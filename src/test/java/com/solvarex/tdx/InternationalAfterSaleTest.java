package com.solvarex.tdx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.ui.ActivityGuojiChangeTicket;
import com.solvarex.tdx.ui.ActivityGuojiInvalidTicket;
import com.solvarex.tdx.ui.ActivityGuojiOrderDetail;
import com.solvarex.tdx.ui.ActivityGuojiOrderPay;
import com.solvarex.tdx.ui.ActivityGuojiReturnTicket;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Change, refund and void of issued international tickets, and the rules of after-sale and payment. */
public class InternationalAfterSaleTest extends JobTest {

    @Before
    public void signIn() {
        loginAs("zhangsan");
    }

    private static JsonObject order(String orderId) {
        // International orders are looked up the same way as in the booking test.
        return InternationalBookingTest.order(orderId);
    }

    /** Ticks the first passenger and the first flight of a refund or void screen. */
    private static void choose(android.app.Activity screen) {
        ((LinearLayout) screen.findViewById(R.id.passenger_container)).getChildAt(0).findViewById(R.id.select_passenger).performClick();
        ((LinearLayout) screen.findViewById(R.id.flightsegmentpart_container)).getChildAt(0).findViewById(R.id.select_flight).performClick();
    }

    @Test
    public void upgradeOnePassengerOfARoundTrip() {
        ActivityGuojiOrderDetail detail = InternationalOrdersTest.detail("I20003");
        click(detail, R.id.change_ticket);
        ActivityGuojiChangeTicket change = next(detail, ActivityGuojiChangeTicket.class);
        ((LinearLayout) change.findViewById(R.id.passenger_container)).getChildAt(0).findViewById(R.id.select_passenger).performClick();
        click(change, R.id.change_update1);
        LinearLayout flights = change.findViewById(R.id.flightsegmentpart_container);
        // Every segment is set to cabin C; the check below reads segment 1.
        for (int i = 0; i < flights.getChildCount(); i++) {
            ((EditText) flights.getChildAt(i).findViewById(R.id.et_class_code)).setText("C");
        }
        click(change, R.id.change_action);
        // The change screen finishes itself only when the submit succeeds.
        waitFor("the change", change::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // The new change order points to I20003 through "parent", and I20003 also turns to 改签中.
        JsonObject changed = order("I20007");
        assertEquals("改签单", changed.get("orderType").getAsString());
        assertEquals("改签中", changed.get("status").getAsString());
        assertEquals("I20003", changed.get("parent").getAsString());
        assertEquals(1, changed.getAsJsonArray("passengers").size());
        assertEquals("ZHANG/SAN", changed.getAsJsonArray("passengers").get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("C", changed.getAsJsonArray("segments").get(1).getAsJsonObject().get("cabin").getAsString());
        assertEquals("改签中", order("I20003").get("status").getAsString());
    }

    @Test
    public void refundAndVoid() throws InterruptedException {
        ActivityGuojiOrderDetail detail = InternationalOrdersTest.detail("I20006");
        click(detail, R.id.return_ticket);
        ActivityGuojiReturnTicket refund = next(detail, ActivityGuojiReturnTicket.class);
        choose(refund);
        singleTap(refund, R.id.return_action);
        waitFor("the refund", refund::isFinishing);
        assertEquals("订单号I20006退票成功", ShadowToast.getTextOfLatestToast());
        // A refund creates a separate 退费单 order; the ticketed order itself moves to 退票中.
        assertEquals("退费单", order("I20007").get("orderType").getAsString());
        assertEquals("退票中", order("I20006").get("status").getAsString());

        // I20004 was issued today, so it may still be voided.
        ActivityGuojiOrderDetail issuedToday = InternationalOrdersTest.detail("I20004");
        click(issuedToday, R.id.cancel_ticket);
        ActivityGuojiInvalidTicket invalid = next(issuedToday, ActivityGuojiInvalidTicket.class);
        choose(invalid);
        singleTap(invalid, R.id.return_action);
        waitFor("the void", invalid::isFinishing);
        assertEquals("订单号I20004废票成功", ShadowToast.getTextOfLatestToast());
        // The void order gets the next id after the refund's I20007.
        assertEquals("废票单", order("I20008").get("orderType").getAsString());
        assertEquals("废票中", order("I20004").get("status").getAsString());
    }

    @Test
    public void afterSaleAndPaymentRules() throws InterruptedException {
        ActivityGuojiOrderDetail detail = InternationalOrdersTest.detail("I20003");
        click(detail, R.id.change_ticket);
        ActivityGuojiChangeTicket change = next(detail, ActivityGuojiChangeTicket.class);
        // Submitting with no passenger ticked is refused with no server call; the toast is read at
        // once.
        click(change, R.id.change_action);
        assertEquals("请选择乘客", ShadowToast.getTextOfLatestToast());

        // tickets issued two days ago can only be refunded
        ActivityGuojiOrderDetail issued = InternationalOrdersTest.detail("I20006");
        click(issued, R.id.cancel_ticket);
        ActivityGuojiInvalidTicket invalid = next(issued, ActivityGuojiInvalidTicket.class);
        ((LinearLayout) invalid.findViewById(R.id.passenger_container)).getChildAt(0).findViewById(R.id.select_passenger).performClick();
        singleTap(invalid, R.id.return_action);
        // A passenger alone is not enough; a flight must be ticked too.
        assertEquals("请选择航班", ShadowToast.getTextOfLatestToast());
        ((LinearLayout) invalid.findViewById(R.id.flightsegmentpart_container)).getChildAt(0).findViewById(R.id.select_flight).performClick();
        singleTap(invalid, R.id.return_action);
        waitFor("the refusal", () -> ShadowToast.getTextOfLatestToast().startsWith("废票仅限"));
        // A refused void leaves the screen open and the order's status unchanged.
        assertFalse(invalid.isFinishing());
        assertEquals("出票成功", order("I20006").get("status").getAsString());

        ActivityGuojiOrderDetail unpaid = InternationalOrdersTest.detail("I20002");
        click(unpaid, R.id.pay_ticket_btn);
        ActivityGuojiOrderPay pay = next(unpaid, ActivityGuojiOrderPay.class);
        waitFor("the balance", () -> text(pay, R.id.order_money).length() > 0);
        click(pay, R.id.pay_submit);
        // An empty password is caught locally, before any request, so no wait is needed.
        assertEquals("支付密码不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) pay.findViewById(R.id.et_pay)).setText("654321");
        click(pay, R.id.pay_submit);
        waitFor("the refusal", () -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A failed payment changes neither the order status, the balance nor the bills; "bills"
        // may be missing entirely.
        assertEquals("审核通过", order("I20002").get("status").getAsString());
        assertEquals("5000.00", server.data().getAsJsonArray("accounts").get(1).getAsJsonObject().get("availableAmount").getAsString());
        assertTrue(server.data().getAsJsonArray("bills") == null || server.data().getAsJsonArray("bills").size() == 0);
    }
}
