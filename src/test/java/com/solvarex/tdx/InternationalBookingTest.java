package com.solvarex.tdx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.ui.ActivityBaoxianChoosePassenger;
import com.solvarex.tdx.ui.ActivityChooseNation;
import com.solvarex.tdx.ui.ActivityGuoJiPrice;
import com.solvarex.tdx.ui.ActivityGuojiCheck;
import com.solvarex.tdx.ui.ActivityGuojiCreateOrder;
import com.solvarex.tdx.ui.ActivityGuojiFlights;
import com.solvarex.tdx.util.TimeUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Booking an international flight: quote, passengers with nationality, an order waiting for audit. */
public class InternationalBookingTest extends JobTest {

    @Before
    public void signIn() {
        loginAs("zhangsan");
        // the app's screens take adults as "ADU" (ActivityAddPassenger); data.json writes "ADT"
        server.data().getAsJsonArray("travellers").get(0).getAsJsonObject().addProperty("type", "ADU");
    }

    /** An international order as the backend holds it. */
    static JsonObject order(String orderId) {
        // Returns null when no order has the id; the refused booking relies on that to show
        // nothing was created.
        for (JsonElement element : server.data().getAsJsonArray("internationalOrders")) {
            if (orderId.equals(element.getAsJsonObject().get("orderID").getAsString())) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The position of the row of a list that shows the text (in the view of the given id). */
    static int row(ListView list, int id, String text) {
        // getView with a null convertView inflates a fresh row each time. Rows without a view of
        // that id are skipped, and no match fails the test rather than returning -1.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View view = list.getAdapter().getView(i, null, list);
            if (view.findViewById(id) != null && ((TextView) view.findViewById(id)).getText().toString().equals(text)) {
                return i;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Searches Shanghai–Paris in two days, picks the direct MU553 and the first agent's quote. */
    private ActivityGuojiCreateOrder quoteAndBook() {
        // Departure two days after today keeps the date in the future whenever the test runs.
        Intent search = new Intent(RuntimeEnvironment.getApplication(), ActivityGuojiFlights.class)
            .putExtra("locationFrom", "上海").putExtra("locationTo", "巴黎")
            .putExtra("locationFromCode", "SHA").putExtra("locationToCode", "PAR")
            .putExtra("startTime", TimeUtils.getDefineDate(TimeUtils.getCurrentDay(), 2))
            .putExtra("cabinRank", "Y").putExtra("isDirect", false);
        ActivityGuojiFlights flights = Robolectric.buildActivity(ActivityGuojiFlights.class, search).setup().get();
        ExpandableListView list = flights.findViewById(R.id.lv);
        waitFor("the flights", () -> InternationalSearchTest.groups(list) > 0);
        // This guards the index used below: group 1 must be MU553 for the clicks that follow to
        // pick that flight.
        assertEquals("东航MU553", InternationalSearchTest.group(list, 1, R.id.flight_name));
        list.expandGroup(1);
        // Flat positions with only group 1 expanded: 0 is group 0, 1 is group 1, and 2 and 3 are
        // its first two children.
        list.performItemClick(null, 3, 0);

        ActivityGuoJiPrice price = next(flights, ActivityGuoJiPrice.class);
        LinearLayout quotes = price.findViewById(R.id.baojia_container);
        // The container may not exist before the quote screen has laid out, so null is checked on
        // every poll.
        waitFor("the quotes", () -> quotes != null && quotes.getChildCount() > 0);
        assertEquals(2, quotes.getChildCount());
        assertEquals("4200", ((TextView) quotes.getChildAt(0).findViewById(R.id.price)).getText().toString());
        // The order screen carries this total (5374.00), not the 4200 fare, into tv_total.
        assertEquals("5374.00", ((TextView) quotes.getChildAt(0).findViewById(R.id.countPrice)).getText().toString());
        quotes.getChildAt(0).findViewById(R.id.baojia_body).performClick();
        click(price, R.id.yuding);
        ActivityGuojiCreateOrder create = next(price, ActivityGuojiCreateOrder.class);
        assertEquals("5374.00", text(create, R.id.tv_total));
        return create;
    }

    /**
     * Only the first passenger form is read or filled; the tests book a single passenger.
     */
    private static TextView field(ActivityGuojiCreateOrder create, int id) {
        return ((LinearLayout) create.findViewById(R.id.passenger_container)).getChildAt(0).findViewById(id);
    }

    private static void pickNation(ActivityGuojiCreateOrder create, String nation) {
        field(create, R.id.et_nation).performClick();
        ActivityChooseNation nations = next(create, ActivityChooseNation.class);
        ListView list = nations.findViewById(R.id.lv_nation);
        waitFor("the nations", () -> list.getAdapter().getCount() > 0);
        // The nation's row is looked up by its text, so the order of the nation list can change
        // without breaking this.
        list.performItemClick(null, row(list, R.id.tv_nation, nation), 0);
        returnResult(nations, create);
    }

    @Test
    public void bookWithATravellerAndNationality() throws InterruptedException {
        ActivityGuojiCreateOrder create = quoteAndBook();
        click(create, R.id.tv_add);
        ActivityBaoxianChoosePassenger travellers = next(create, ActivityBaoxianChoosePassenger.class);
        ListView list = travellers.findViewById(R.id.lv_traveller);
        waitFor("the travellers", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        int zhang = row(list, R.id.tv_name, "张三");
        list.performItemClick(list.getAdapter().getView(zhang, null, list), zhang, zhang);
        click(travellers, R.id.tv_ok);
        returnResult(travellers, create);
        assertEquals("ZHANG/SAN", field(create, R.id.et_name).getText().toString());
        assertEquals("护照", field(create, R.id.tv_certificate).getText().toString());
        assertEquals("E12345678", field(create, R.id.et_idnum).getText().toString());
        assertEquals("2030-05-01", field(create, R.id.tv_data_valid).getText().toString());

        pickNation(create, "中国(CN)");
        assertEquals("中国(CN)", field(create, R.id.et_nation).getText().toString());
        // The submit button ignores a second tap within 2 s, so every submit goes through
        // singleTap.
        singleTap(create, R.id.tv_submit);
        // The next screen starts only after the backend's answer. peek leaves the intent in place
        // for next() to take.
        waitFor("the order", () -> shadowOf(create).peekNextStartedActivity() != null);
        assertEquals("订单创建成功，请等待审核", ShadowToast.getTextOfLatestToast());
        ActivityGuojiCheck check = next(create, ActivityGuojiCheck.class);
        // The refusal test checks that this same id stays absent when the backend rejects the
        // order.
        assertEquals("I20007", text(check, R.id.tv_order_num));
        click(check, R.id.btn_manager_guojiCheck);
        assertTrue(shadowOf(check).getNextStartedActivity().getBooleanExtra("GuojiDetailCallback", false));

        JsonObject order = order("I20007");
        assertEquals("待审核", order.get("status").getAsString());
        assertEquals("zhangsan", order.get("owner").getAsString());
        assertEquals("MU553", order.getAsJsonArray("segments").get(0).getAsJsonObject().get("flightNo").getAsString());
        JsonObject passenger = order.getAsJsonArray("passengers").get(0).getAsJsonObject();
        assertEquals("CN", passenger.get("nationality").getAsString());
        assertEquals("PP", passenger.get("credentialType").getAsString());
        assertEquals("E12345678", passenger.get("credentialCode").getAsString());
    }

    @Test
    public void passengerFormsAreCheckedOnTheScreenAndByTheBackend() throws InterruptedException {
        ActivityGuojiCreateOrder create = quoteAndBook();
        String today = TimeUtils.getCurrentDay();
        // Setting the text runs the screen's check at once: yesterday is refused with a toast and
        // the field is cleared.
        field(create, R.id.tv_data_valid).setText(TimeUtils.getDefineDate(today, -1));
        assertEquals("sorry，您的证件已失效,请重新输入证件有效期", ShadowToast.getTextOfLatestToast());
        assertEquals("", field(create, R.id.tv_data_valid).getText().toString());
        // 5 × 365 = 1825 days back makes the passenger about five years old. Only adults are
        // accepted, so the date is refused and cleared.
        field(create, R.id.tv_date).setText(TimeUtils.getDefineDate(today, -5 * 365));
        assertEquals("sorry，目前国际机票只支持成人，请重新选择乘客", ShadowToast.getTextOfLatestToast());
        assertEquals("", field(create, R.id.tv_date).getText().toString());

        field(create, R.id.et_name).setText("ZHANG/SAN");
        field(create, R.id.tv_certificate).setText("护照");
        field(create, R.id.et_idnum).setText("E12345678");
        field(create, R.id.tv_date).setText("1985-06-15");
        field(create, R.id.et_phone).setText("13800138000");
        // valid on the day of departure, but not when the trip ends
        field(create, R.id.tv_data_valid).setText(TimeUtils.getDefineDate(today, 2));
        singleTap(create, R.id.tv_submit);
        // Every other field is filled but nationality is not, so the screen refuses before calling
        // the backend.
        assertEquals("请填全信息！", ShadowToast.getTextOfLatestToast());

        pickNation(create, "中国(CN)");
        singleTap(create, R.id.tv_submit);
        // The expiry date passes the screen's check (it is after today), so this refusal comes
        // from the backend.
        waitFor("the refusal", () -> ShadowToast.getTextOfLatestToast().contains("有效期"));
        assertEquals("ZHANG/SAN 的证件有效期须晚于行程结束日期", ShadowToast.getTextOfLatestToast());
        // A refused order must leave no order behind and start no screen.
        assertNull(order("I20007"));
        assertNull(shadowOf(create).peekNextStartedActivity());
    }
}
