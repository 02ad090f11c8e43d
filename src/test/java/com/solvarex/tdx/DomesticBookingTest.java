package com.solvarex.tdx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.ui.ActivityAddPassenger;
import com.solvarex.tdx.ui.ActivityBaojia;
import com.solvarex.tdx.ui.ActivityChoosePassenger;
import com.solvarex.tdx.ui.ActivityCreateOrder;
import com.solvarex.tdx.ui.ActivityGuoneiOrderPay;
import com.solvarex.tdx.ui.ActivityLocationSelect;
import com.solvarex.tdx.ui.ActivityLocationSingle;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Travellers, booking and paying a domestic flight, and the rules these screens check. */
public class DomesticBookingTest extends JobTest {

    /** zhangsan searches the default route, opens the cheapest cabin of the first flight and books its first quote. */
    private static ActivityCreateOrder orderScreen() {
        loginAs("zhangsan");
        ActivityLocationSelect main = Robolectric.buildActivity(ActivityLocationSelect.class).setup().get();
        click(main, R.id.search_action);
        ActivityLocationSingle single = next(main, ActivityLocationSingle.class);
        ExpandableListView flights = (ExpandableListView) single.findViewById(R.id.search_list);
        waitFor("the flights", () -> flights.getExpandableListAdapter() != null);
        // Only group 0 is expanded, so flat position 0 is the group and 1 is its first cabin.
        flights.expandGroup(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Position 2 is the second cabin row of the first flight.
        flights.performItemClick(null, 2, 0);
        ActivityBaojia quotes = next(single, ActivityBaojia.class);
        ViewGroup offers = (ViewGroup) quotes.findViewById(R.id.baojia_container);
        // Quotes arrive asynchronously, and the first offer exists only once the container has
        // children.
        waitFor("the quotes", () -> offers.getChildCount() > 0);
        offers.getChildAt(0).findViewById(R.id.layout_all1).performClick();
        click(quotes, R.id.yuding);
        return next(quotes, ActivityCreateOrder.class);
    }

    /** Opens the traveller list of the order screen. */
    private static ActivityChoosePassenger travellers(ActivityCreateOrder order, int button) {
        click(order, button);
        ActivityChoosePassenger choose = next(order, ActivityChoosePassenger.class);
        // Travellers load asynchronously, and the list stays empty until then.
        waitFor("the travellers", () -> ((ListView) choose.findViewById(R.id.lv_traveller)).getCount() > 0);
        return choose;
    }

    private static void tap(ActivityChoosePassenger choose, String name) {
        ListView list = (ListView) choose.findViewById(R.id.lv_traveller);
        for (int i = 0; i < list.getCount(); i++) {
            // Rows are read with getChildAt, so only laid-out rows are seen. Every row with the
            // name is tapped, not just the first.
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString())) {
                list.performItemClick(list.getChildAt(i), i, i);
            }
        }
    }

    /** Books zhangsan's own seat and returns the pay screen. */
    private static ActivityGuoneiOrderPay book() throws InterruptedException {
        ActivityCreateOrder order = orderScreen();
        ActivityChoosePassenger choose = travellers(order, R.id.tv_addpassenger);
        tap(choose, "张三");
        click(choose, R.id.tv_ok);
        // The chosen travellers reach the order screen only as an activity result.
        returnResult(choose, order);
        singleTap(order, R.id.tv_submit);
        // peekNextStartedActivity leaves the intent queued, so next() can still take the pay
        // screen.
        waitFor("the order", () -> shadowOf(order).peekNextStartedActivity() != null);
        return next(order, ActivityGuoneiOrderPay.class);
    }

    private static JsonObject order(String orderId) {
        for (JsonElement element : server.data().getAsJsonArray("domesticOrders")) {
            if (orderId.equals(element.getAsJsonObject().get("orderID").getAsString())) {
                return element.getAsJsonObject();
            }
        }
        throw new AssertionError("no order " + orderId);
    }

    private static String balance() {
        // This is the second account of the server data. It starts at 5000.00, and the wallet
        // payment takes its money from it.
        return server.data().getAsJsonArray("accounts").get(1).getAsJsonObject().get("availableAmount").getAsString();
    }

    @Test
    public void travellersAreChosenAddedAndDeleted() {
        ActivityCreateOrder order = orderScreen();
        String rules = text(order, R.id.rule_content);
        // indexOf equals lastIndexOf when the heading appears at most once (both are -1 when it is
        // absent), so the rules text must not repeat it.
        assertEquals(rules, rules.indexOf("【退改签补充规定】"), rules.lastIndexOf("【退改签补充规定】"));
        ActivityChoosePassenger choose = travellers(order, R.id.tv_addpassenger);
        ListView list = (ListView) choose.findViewById(R.id.lv_traveller);
        // Two travellers are seeded for zhangsan.
        assertEquals(2, list.getCount());

        tap(choose, "张三");
        click(choose, R.id.tv_add);
        ActivityAddPassenger add = next(choose, ActivityAddPassenger.class);
        ((TextView) add.findViewById(R.id.et_name)).setText("王五");
        ((TextView) add.findViewById(R.id.et_idnum)).setText("440101198801010033");
        ((TextView) add.findViewById(R.id.et_date)).setText("1988-01-01");
        ((TextView) add.findViewById(R.id.et_phone)).setText("13700137000");
        click(add, R.id.tv_ok);
        // The add screen finishes only after the traveller is saved. Its result then has to be
        // handed back by hand.
        waitFor("the traveller to be added", () -> add.isFinishing());
        returnResult(add, choose);
        waitFor("the longer list", () -> list.getCount() == 3);
        // The new traveller is appended third and stored as an adult, ADU.
        JsonObject added = server.data().getAsJsonArray("travellers").get(2).getAsJsonObject();
        assertEquals("王五", added.get("name").getAsString());
        assertEquals("ADU", added.get("type").getAsString());

        // A long click on row 1 asks to delete that traveller. The dialog is built on the main
        // looper, hence the idle before its button is pressed.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        choose.mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the traveller to be deleted", () -> server.data().getAsJsonArray("travellers").size() == 2);
        // The list shows two travellers again: three after the add, less the one deleted.
        assertEquals(2, list.getCount());

        click(choose, R.id.tv_ok);
        returnResult(choose, order);
        ViewGroup passengers = (ViewGroup) order.findViewById(R.id.passenger_container);
        // 张三 stays ticked through the add and the delete, so the order screen gets exactly one
        // passenger.
        assertEquals(1, passengers.getChildCount());
        assertEquals("张三", ((TextView) passengers.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("×1", text(order, R.id.tv_adu_num));
    }

    @Test
    public void aBookedOrderIsStoredWithItsPassengerAndPriceAndPaidFromTheWallet() throws Exception {
        ActivityGuoneiOrderPay pay = book();
        String orderId = text(pay, R.id.order_id);
        JsonObject order = order(orderId);
        assertEquals("未支付", order.get("status").getAsString());
        assertEquals("张三", order.getAsJsonArray("passengers").get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("CZ3101", order.getAsJsonArray("segments").get(0).getAsJsonObject().get("flightNo").getAsString());
        // Worked: 1190 less 3% (35.70) is 1154.30; less 10 is 1144.30; plus 50 and 5 is 1199.30.
        assertEquals("1190 less 3% and 10, plus 50 airport fee and 5 service fee", "1199.30", order.get("amount").getAsString());
        assertEquals("1199.30", text(pay, R.id.total_pay));
        waitFor("the balance", () -> text(pay, R.id.order_money).contains("5000"));

        click(pay, R.id.select_tdx_pay);
        ((TextView) pay.findViewById(R.id.et_pay)).setText("123456");
        click(pay, R.id.pay_submit);
        waitFor("the payment", () -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        // 5000.00 less 1199.30 leaves 3800.70.
        assertEquals("3800.70", balance());
        assertEquals("出票成功", order.get("status").getAsString());
        assertTrue(order.getAsJsonArray("passengers").get(0).getAsJsonObject().has("ticketNo"));
        // The payment is recorded as the first bill.
        assertEquals(orderId, server.data().getAsJsonArray("bills").get(0).getAsJsonObject().get("orderId").getAsString());
    }

    @Test
    public void anAlipayPaymentThatIsNotCompletedLeavesTheOrderUnpaid() throws Exception {
        ActivityGuoneiOrderPay pay = book();
        // Without select_tdx_pay the submit goes to Alipay, whose payment is not completed here.
        click(pay, R.id.pay_submit);
        waitFor("Alipay's answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("未支付", order(text(pay, R.id.order_id)).get("status").getAsString());
        // The wallet is untouched.
        assertEquals("5000.00", balance());
    }

    @Test
    public void theScreensRefuseMissingPassengersAndFieldsAWrongPayPasswordAndATooLowBalance() throws Exception {
        ActivityCreateOrder order = orderScreen();
        ActivityChoosePassenger choose = travellers(order, R.id.tv_addpassenger);
        click(choose, R.id.tv_ok);
        assertEquals("请选择乘客", ShadowToast.getTextOfLatestToast());
        click(choose, R.id.tv_add);
        ActivityAddPassenger add = next(choose, ActivityAddPassenger.class);
        ((TextView) add.findViewById(R.id.et_name)).setText("王五");
        // Only the name is filled in, so the form is refused.
        click(add, R.id.tv_ok);
        assertEquals("请填全信息", ShadowToast.getTextOfLatestToast());

        ActivityGuoneiOrderPay pay = book();
        waitFor("the balance", () -> text(pay, R.id.order_money).contains("5000"));
        click(pay, R.id.select_tdx_pay);
        // An empty pay password is refused at once, with no wait.
        click(pay, R.id.pay_submit);
        assertEquals("支付密码不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) pay.findViewById(R.id.et_pay)).setText("654321");
        click(pay, R.id.pay_submit);
        waitFor("the refusal", () -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The balance is lowered on the server only. A fresh pay screen built from the same intent
        // is what loads the new amount.
        server.data().getAsJsonArray("accounts").get(1).getAsJsonObject().addProperty("availableAmount", "100.00");
        ActivityGuoneiOrderPay poor = Robolectric.buildActivity(ActivityGuoneiOrderPay.class, pay.getIntent()).setup().get();
        waitFor("the balance", () -> text(poor, R.id.order_money).contains("100"));
        click(poor, R.id.select_tdx_pay);
        ((TextView) poor.findViewById(R.id.et_pay)).setText("123456");
        click(poor, R.id.pay_submit);
        assertEquals("账户余额不足，无法支付", ShadowToast.getTextOfLatestToast());
        // The order must not end up ticketed after the refused payments.
        assertFalse("出票成功".equals(order(text(pay, R.id.order_id)).get("status").getAsString()));
    }
}
