package com.solvarex.tdx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.ui.ActivityBaoxianChooseList;
import com.solvarex.tdx.ui.ActivityBaoxianChoosePassenger;
import com.solvarex.tdx.ui.ActivityBaoxianDetail;
import com.solvarex.tdx.ui.ActivityBaoxianList;
import com.solvarex.tdx.ui.ActivityBaoxianLog;
import com.solvarex.tdx.ui.ActivityBaoxianOrder;
import com.solvarex.tdx.ui.ActivityBaoxianOrderSearch;
import com.solvarex.tdx.ui.ActivityBaoxianPay;
import com.solvarex.tdx.ui.ActivityBaoxianProductDetail;
import com.solvarex.tdx.ui.ActivityLocationSelect;
import com.solvarex.tdx.ui.ActivityTuibao;

import java.time.Duration;
import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Insurance: buy a policy, pay it from the wallet, list/search/detail/log, abort (退保). */
public class InsuranceTest extends JobTest {

    @Before
    public void signIn() {
        loginAs("zhangsan");
    }

    @Test
    public void browseProductsAndBuyAPolicy() {
        ActivityBaoxianChooseList products = Robolectric.buildActivity(ActivityBaoxianChooseList.class).setup().get();
        ListView list = listOf(products, R.id.pull_refresh_list);
        // items() leaves out header and footer rows, so 2 means two products.
        waitFor("the domestic products", () -> items(list) == 2);
        // cell() positions include the list header, so the first product is at 1, not 0.
        assertEquals("平安航空意外险", cell(list, 1, R.id.tv_name));
        assertEquals("20.00", cell(list, 1, R.id.tv_fee));
        assertEquals("航空延误险", cell(list, 2, R.id.tv_type));
        list.performItemClick(null, 1, 1);
        ActivityBaoxianOrder order = next(products, ActivityBaoxianOrder.class);
        // Coverage defaults to today through today plus 7 days.
        assertEquals(LocalDate.now().toString(), text(order, R.id.tv_start));
        assertEquals(LocalDate.now().plusDays(7).toString(), text(order, R.id.tv_end));

        click(order, R.id.tv_detail);
        WebView clause = next(order, ActivityBaoxianProductDetail.class).findViewById(R.id.webView);
        // The clause page URL is the server URL plus "/insure/clause/" and the product code.
        assertEquals(server.url() + "/insure/clause/P001", shadowOf(clause).getLastLoadedUrl());

        // One more person row is added before the chooser fills the rows with the two picked
        // travellers.
        click(order, R.id.tv_addpassenger);
        click(order, R.id.tv_add);
        ActivityBaoxianChoosePassenger chooser = next(order, ActivityBaoxianChoosePassenger.class);
        ListView travellers = chooser.findViewById(R.id.lv_traveller);
        waitFor("the travellers", () -> travellers.getAdapter() != null && travellers.getAdapter().getCount() == 2);
        for (int i = 0; i < 2; i++) {
            travellers.performItemClick(travellers.getAdapter().getView(i, null, travellers), i, i);
        }
        click(chooser, R.id.tv_ok);
        // Robolectric does not hand a finished activity's result back by itself; this passes the
        // chooser's result to the order form.
        shadowOf(order).receiveResult(chooser.getIntent(), shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        View zhang = person(order, 1);
        assertEquals("李四", ((EditText) person(order, 0).findViewById(R.id.et_name)).getText().toString());
        assertEquals("1985-06-15", ((TextView) zhang.findViewById(R.id.tv_date)).getText().toString());
        zhang.findViewById(R.id.tv_number).performClick();
        ((AdapterView<?>) order.findViewById(R.id.gridView)).performItemClick(null, 1, 1);
        assertEquals("60.0", text(order, R.id.tv_price));

        click(order, R.id.tv_submit);
        // Underwriting is asynchronous; the pay screen starts only after the server answers.
        waitFor("the underwriting", () -> shadowOf(order).peekNextStartedActivity() != null);
        ActivityBaoxianPay pay = next(order, ActivityBaoxianPay.class);
        assertEquals("BX1004", text(pay, R.id.order_id));
        assertEquals("60.00", text(pay, R.id.total_pay));
        JsonObject policy = policy("BX1004");
        assertEquals("create", policy.get("status").getAsString());
        assertEquals("60.00", policy.get("totalPrice").getAsString());
        // Index 1 is the second row, 张三, whose 2 copies are sent as the string "2".
        JsonObject insured = policy.getAsJsonArray("underwritePersons").get(1).getAsJsonObject().getAsJsonObject("insuredInfo");
        assertEquals("张三", insured.get("name").getAsString());
        assertEquals("2", insured.get("count").getAsString());
        // The take-off time is the coverage start date at midnight.
        assertEquals(LocalDate.now() + " 00:00:00", policy.getAsJsonObject("flightInfo").get("firstTripTakeOffTime").getAsString());
    }

    @Test
    public void payAPolicyFromTheWallet() {
        ActivityBaoxianDetail detail = detail("BX1002");
        // BX1002 is unpaid, so its pay button is shown.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_zhifu).getVisibility());
        click(detail, R.id.btn_zhifu);
        ActivityBaoxianPay pay = next(detail, ActivityBaoxianPay.class);
        // The balance is 5000.00 and the price is 20.00, so a successful payment leaves 4980.00.
        waitFor("the balance", () -> text(pay, R.id.tv_amount).equals("(可用余额5000.00)"));
        assertEquals("20.00", text(pay, R.id.total_pay));

        ((EditText) pay.findViewById(R.id.et_pay)).setText("111111");
        click(pay, R.id.pay_submit);
        waitFor("the refusal", () -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) pay.findViewById(R.id.et_pay)).setText("123456");
        click(pay, R.id.pay_submit);
        waitFor("the payment", () -> shadowOf(pay).peekNextStartedActivity() != null);
        // After payment the app goes to the location screen with "toMoreMenu" set.
        assertTrue(next(pay, ActivityLocationSelect.class).getIntent().getBooleanExtra("toMoreMenu", false));
        assertEquals("insure_success", policy("BX1002").get("status").getAsString());
        assertEquals("4980.00", zhangsan().get("availableAmount").getAsString());
        assertEquals("20.00", server.data().getAsJsonArray("bills").get(0).getAsJsonObject().get("outgo").getAsString());
    }

    @Test
    public void listSearchAndOpenPoliciesWithTheirLog() {
        ActivityBaoxianList policies = Robolectric.buildActivity(ActivityBaoxianList.class).setup().get();
        // This runs main-looper tasks posted up to 500 ms ahead, before the list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ListView list = listOf(policies, R.id.pull_refresh_list);
        waitFor("the policies", () -> items(list) == 3);
        assertEquals("未支付", cell(list, 1, R.id.status_btn));
        assertEquals("张三 李四", cell(list, 2, R.id.insured_person));
        policies.findViewById(R.id.layoutAll).performClick();
        // The status filter opens as a popup; only the aborted (退保成功) policy remains.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
            .findViewById(R.id.btn_return_success).performClick();
        waitFor("the aborted policies", () -> items(list) == 1 && cell(list, 1, R.id.status_btn).equals("退保成功"));

        click(policies, R.id.order_search);
        ActivityBaoxianOrderSearch search = next(policies, ActivityBaoxianOrderSearch.class);
        click(search, R.id.search_option_ly);
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
            .findViewById(R.id.home_popupwindow_display)).performItemClick(null, 1, 1);
        ((EditText) search.findViewById(R.id.search_input)).setText("李四");
        click(search, R.id.begin_search);
        waitFor("the search", () -> text(search, R.id.search_count).equals("1"));
        ListView found = listOf(search, R.id.pull_refresh_list);
        assertEquals("平安航空意外险", cell(found, 1, R.id.prod_name));
        found.performItemClick(null, 1, 1);

        ActivityBaoxianDetail detail = next(search, ActivityBaoxianDetail.class);
        waitFor("the policy", () -> detail.findViewById(R.id.tv_bxname) != null);
        assertEquals("订单号BX1001", text(detail, R.id.order_num));
        // The cover amount is shown with a thousands separator.
        assertEquals("800,000", text(detail, R.id.tv_jine));
        assertEquals(2, ((LinearLayout) detail.findViewById(R.id.beibaoren_container)).getChildCount());
        assertEquals("支付成功，投保成功", text(detail, R.id.log_content));
        // BX1001 insures two persons at 20 each, so the price is 40.
        assertEquals("40", text(detail, R.id.tv_price));
        click(detail, R.id.layout_log);
        ActivityBaoxianLog log = next(detail, ActivityBaoxianLog.class);
        assertEquals(2, ((LinearLayout) log.findViewById(R.id.log_container)).getChildCount());
        assertEquals("订单号BX1001", text(log, R.id.tv_orderid));
    }

    @Test
    public void abortOneInsuredPersonOfAPolicy() {
        ActivityBaoxianDetail detail = detail("BX1001");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.detail_bottom_nav).getVisibility());
        click(detail, R.id.btn_tuibao);
        ActivityTuibao abort = next(detail, ActivityTuibao.class);
        ListView people = abort.findViewById(R.id.lv_tuibao);
        assertEquals(2, people.getAdapter().getCount());
        // The abort list is a plain ListView, so position 0 is the first person.
        people.performItemClick(null, 0, 0);
        click(abort, R.id.btn_tuibao);
        waitFor("the abort", () -> shadowOf(abort).peekNextStartedActivity() != null);
        assertEquals("退保成功！", ShadowToast.getTextOfLatestToast());
        // Unlike peek, getNextStartedActivity removes the started intent.
        assertEquals(ActivityLocationSelect.class.getName(), shadowOf(abort).getNextStartedActivity().getComponent().getClassName());

        JsonObject policy = policy("BX1001");
        // Aborting one person leaves the policy itself at insure_success; only that person becomes
        // ABORTED.
        assertEquals("insure_success", policy.get("status").getAsString());
        assertEquals("ABORTED", policy.getAsJsonArray("underwritePersons").get(0).getAsJsonObject()
            .getAsJsonObject("insuredInfo").get("status").getAsString());
        // That person's 20 is refunded: 5000.00 + 20 = 5020.00.
        assertEquals("5020.00", zhangsan().get("availableAmount").getAsString());
        // The detail screen is reopened so it shows the related abort order.
        ActivityBaoxianDetail again = detail("BX1001");
        click(again, R.id.btn_guanlian);
        waitFor("the related orders", () -> again.findViewById(R.id.tv_related_orderid) != null);
        assertEquals("TB1001-1", text(again, R.id.tv_related_orderid));
        assertEquals("￥20", text(again, R.id.tv_payAmount));
    }

    private ActivityBaoxianDetail detail(String orderId) {
        ActivityBaoxianDetail detail = Robolectric.buildActivity(ActivityBaoxianDetail.class,
            new Intent(RuntimeEnvironment.getApplication(), ActivityBaoxianDetail.class).putExtra("order", orderId))
            .setup().get();
        waitFor("the policy " + orderId, () -> detail.findViewById(R.id.tv_bxname) != null);
        return detail;
    }

    static ListView listOf(Activity activity, int id) {
        // The pull-to-refresh widget wraps the ListView that holds the adapter and the header
        // views.
        return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
    }

    static int items(ListView list) {
        // Adapter count minus header and footer views gives the data rows only.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    static String cell(ListView list, int position, int id) {
        // A null convertView makes the adapter build a new row view; position counts header rows.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    static View person(ActivityBaoxianOrder order, int index) {
        return ((ViewGroup) order.findViewById(R.id.baoxian_container)).getChildAt(index);
    }

    static JsonObject policy(String orderId) {
        // This is a linear search of the server's orders. A missing id fails the test with an
        // AssertionError naming it.
        for (JsonElement element : server.data().getAsJsonArray("insureOrders")) {
            if (orderId.equals(element.getAsJsonObject().get("orderId").getAsString())) {
                return element.getAsJsonObject();
            }
        }
        throw new AssertionError("no policy " + orderId);
    }

    private static JsonObject zhangsan() {
        // Index 1 of the server's accounts is the one these tests read as zhangsan's.
        return server.data().getAsJsonArray("accounts").get(1).getAsJsonObject();
    }
}
