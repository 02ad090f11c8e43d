package com.solvarex.tdx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.ui.ActivityGuoneiChangeTicket;
import com.solvarex.tdx.ui.ActivityGuoneiInvalidTicket;
import com.solvarex.tdx.ui.ActivityGuoneiOrderDetail;
import com.solvarex.tdx.ui.ActivityGuoneiOrderPay;
import com.solvarex.tdx.ui.ActivityGuoneiReturnTicket;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Changing, refunding and voiding domestic tickets from the order detail, and what these screens refuse. */
public class DomesticAfterSalesTest extends JobTest {

    /**
     * Order 101 of the seeded data is already ticketed; its passenger rows are 张三 at row 0 and 李四
     * at row 1, as the asserts below show.
     */
    private static final String TICKETED = "1000000000000101";
    /** Ticks a row (passenger or flight) of a container. */
    private static void tick(Activity activity, int container, int row, int box) {
        ((ViewGroup) activity.findViewById(container)).getChildAt(row).findViewById(box).performClick();
    }

    /** The order the application made for an order. */
    private static JsonObject related(String orderId) {
        // The first order whose parentId equals the given number is returned; orders without a
        // parentId are skipped.
        for (JsonElement element : server.data().getAsJsonArray("domesticOrders")) {
            if (element.getAsJsonObject().has("parentId") && orderId.equals(element.getAsJsonObject().get("parentId").getAsString())) {
                return element.getAsJsonObject();
            }
        }
        // Failing here instead of returning null means an application the screen never sent shows
        // up as a clear test failure.
        throw new AssertionError("no order related to " + orderId);
    }

    private static String lastLog(JsonObject order) {
        // The last entry of the logs array is taken as the newest; an empty array throws.
        return order.getAsJsonArray("logs").get(order.getAsJsonArray("logs").size() - 1).getAsJsonObject().get("log").getAsString();
    }

    @Test
    public void aTicketIsChangedToABetterCabin() throws Exception {
        loginAs("zhangsan");
        ActivityGuoneiOrderDetail detail = DomesticOrdersTest.detail(TICKETED);
        click(detail, R.id.change_ticket);
        ActivityGuoneiChangeTicket change = next(detail, ActivityGuoneiChangeTicket.class);
        click(change, R.id.change_update1);
        ((TextView) change.findViewById(R.id.et_class_code)).setText("C");
        // Row 0 is 张三, whom the change order is expected to carry.
        tick(change, R.id.passenger_container, 0, R.id.select_passenger);
        ((TextView) change.findViewById(R.id.comment)).setText("升公务舱");
        singleTap(change, R.id.change_action);
        waitFor("the change", () -> ("订单号" + TICKETED + "改签成功").equals(ShadowToast.getTextOfLatestToast()));

        JsonObject endorse = related(TICKETED);
        assertEquals("改签单", endorse.get("orderType").getAsString());
        assertEquals("改签中", endorse.get("status").getAsString());
        // The cabin typed into et_class_code must end up on the first segment of the change order.
        assertEquals("C", endorse.getAsJsonArray("segments").get(0).getAsJsonObject().get("cabinCode").getAsString());
        assertEquals("张三", endorse.getAsJsonArray("passengers").get(0).getAsJsonObject().get("name").getAsString());
        // Worked: the business fare 3800 less the economy fare 1700 already paid gives 2100.00.
        assertEquals("business 3800 less economy 1700", "2100.00", endorse.get("amount").getAsString());
        JsonObject order = DomesticOrdersTest.order(TICKETED);
        // The parent order logs the application under the new order's own number, so both must
        // agree.
        assertEquals("申请改签，改签单" + endorse.get("orderID").getAsString(), lastLog(order));
        assertEquals("改签中", order.getAsJsonArray("passengers").get(0).getAsJsonObject().get("ticketState").getAsString());
    }

    @Test
    public void aTicketIsRefundedWithAReason() throws Exception {
        loginAs("zhangsan");
        ActivityGuoneiOrderDetail detail = DomesticOrdersTest.detail(TICKETED);
        click(detail, R.id.return_ticket);
        ActivityGuoneiReturnTicket refund = next(detail, ActivityGuoneiReturnTicket.class);
        // CZ3101 arrives at this airport ten days from today at 11:10.
        assertEquals("CZ3101 lands at 11:10", "首都国际机场 " + LocalDate.now().plusDays(10) + " 11:10", ((TextView) ((ViewGroup)
            refund.findViewById(R.id.flightsegmentpart_container)).getChildAt(0).findViewById(R.id.airtoname_date)).getText().toString());
        // Row 1 is 李四, and only that passenger goes onto the refund application.
        tick(refund, R.id.passenger_container, 1, R.id.select_passenger);
        tick(refund, R.id.flightsegmentpart_container, 0, R.id.select_flight);
        ((Spinner) refund.findViewById(R.id.spinner_tuipiao)).setSelection(1);
        // Spinner selection callbacks are posted to the main looper; idling runs them before the
        // submit reads the reason.
        shadowOf(Looper.getMainLooper()).idle();
        singleTap(refund, R.id.return_action);
        waitFor("the refund", () -> ("订单号" + TICKETED + "退票成功").equals(ShadowToast.getTextOfLatestToast()));

        JsonObject application = related(TICKETED);
        assertEquals("退费单", application.get("orderType").getAsString());
        assertEquals("退票中", application.get("status").getAsString());
        assertEquals("REFUND_BECAUSE_OF_AIR_PLAIN_PROBLEM", application.get("refundReason").getAsString());
        assertEquals("李四", application.getAsJsonArray("passengers").get(0).getAsJsonObject().get("name").getAsString());
        // Worked: 1716 paid less a 10% fee on the 1700 fare, which is 170, leaves 1546.00.
        assertEquals("1716 paid less the 10% fee on the 1700 fare", "1546.00", application.get("amount").getAsString());
        assertEquals("申请退票，退费单" + application.get("orderID").getAsString(), lastLog(DomesticOrdersTest.order(TICKETED)));
    }

    @Test
    public void aTicketIssuedTodayIsVoided() throws Exception {
        loginAs("zhangsan");
        // Order 102 starts unpaid. Paying it here tickets it today, and that is what allows the
        // void.
        String unpaid = "1000000000000102";
        ActivityGuoneiOrderDetail detail = DomesticOrdersTest.detail(unpaid);
        click(detail, R.id.pay_ticket_btn);
        ActivityGuoneiOrderPay pay = next(detail, ActivityGuoneiOrderPay.class);
        click(pay, R.id.select_tdx_pay);
        ((TextView) pay.findViewById(R.id.et_pay)).setText("123456");
        // Submit waits until the wallet balance of 5000 is shown.
        waitFor("the balance", () -> text(pay, R.id.order_money).contains("5000"));
        click(pay, R.id.pay_submit);
        waitFor("the payment", () -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));

        // The detail is opened again so that it shows the ticketed state.
        ActivityGuoneiOrderDetail ticketed = DomesticOrdersTest.detail(unpaid);
        click(ticketed, R.id.cancel_ticket);
        ActivityGuoneiInvalidTicket voiding = next(ticketed, ActivityGuoneiInvalidTicket.class);
        tick(voiding, R.id.passenger_container, 0, R.id.select_passenger);
        tick(voiding, R.id.flightsegmentpart_container, 0, R.id.select_flight);
        singleTap(voiding, R.id.return_action);
        waitFor("the void", () -> ("订单号" + unpaid + "废票成功").equals(ShadowToast.getTextOfLatestToast()));

        JsonObject application = related(unpaid);
        assertEquals("废票单", application.get("orderType").getAsString());
        assertEquals("REFUND_AT_SALE_DATE", application.get("refundReason").getAsString());
        // A same-day void returns the full 1265.20 paid, with no fee taken.
        assertEquals("the whole price comes back", "1265.20", application.get("amount").getAsString());
    }

    @Test
    public void theScreensRefuseNoTicketNoFlightNoReasonAndAVoidAfterTheDayOfIssue() throws Exception {
        loginAs("zhangsan");
        ActivityGuoneiOrderDetail detail = DomesticOrdersTest.detail(TICKETED);
        click(detail, R.id.change_ticket);
        ActivityGuoneiChangeTicket change = next(detail, ActivityGuoneiChangeTicket.class);
        click(change, R.id.change_update1);
        // The refusal toast is there at once, with no wait, so it comes before anything is sent.
        singleTap(change, R.id.change_action);
        assertEquals("请选择乘客", ShadowToast.getTextOfLatestToast());

        click(detail, R.id.return_ticket);
        ActivityGuoneiReturnTicket refund = next(detail, ActivityGuoneiReturnTicket.class);
        singleTap(refund, R.id.return_action);
        assertEquals("请选择乘客", ShadowToast.getTextOfLatestToast());
        tick(refund, R.id.passenger_container, 0, R.id.select_passenger);
        singleTap(refund, R.id.return_action);
        assertEquals("请选择航班", ShadowToast.getTextOfLatestToast());
        tick(refund, R.id.flightsegmentpart_container, 0, R.id.select_flight);
        ((Spinner) refund.findViewById(R.id.spinner_tuipiao)).setSelection(5);
        shadowOf(Looper.getMainLooper()).idle();
        singleTap(refund, R.id.return_action);
        waitFor("the refusal", () -> "请填写退票原因".equals(ShadowToast.getTextOfLatestToast()));

        // Order 101 was not ticketed today, so its void is refused.
        click(detail, R.id.cancel_ticket);
        ActivityGuoneiInvalidTicket voiding = next(detail, ActivityGuoneiInvalidTicket.class);
        tick(voiding, R.id.passenger_container, 0, R.id.select_passenger);
        tick(voiding, R.id.flightsegmentpart_container, 0, R.id.select_flight);
        singleTap(voiding, R.id.return_action);
        waitFor("the refusal", () -> "只能在出票当日废票".equals(ShadowToast.getTextOfLatestToast()));
        // Six is the seeded order count, so none of the refused attempts created an application.
        assertEquals(6, server.data().getAsJsonArray("domesticOrders").size());
    }
}
