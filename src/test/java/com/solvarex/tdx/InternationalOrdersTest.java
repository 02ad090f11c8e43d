/*
 * Drives the international order screens end to end under Robolectric against the test backend,
 * signed in before every test. The static helpers read rows of a pull-to-refresh list and open an
 * order detail once its flight segments are shown. Each test then goes through list, filter and
 * search, following and unfollowing, detail, log and cancel, WeChat sharing, or payment. Each one
 * checks both the views and the backend's stored orders, accounts and bills.
 */
package com.solvarex.tdx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.ui.ActivityAttentionOrderList;
import com.solvarex.tdx.ui.ActivityGuojiLog;
import com.solvarex.tdx.ui.ActivityGuojiOrderDetail;
import com.solvarex.tdx.ui.ActivityGuojiOrderList;
import com.solvarex.tdx.ui.ActivityGuojiOrderPay;
import com.solvarex.tdx.ui.ActivityGuojiOrderSearch;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.modelmsg.WXTextObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** International orders: list, search and following, detail, log and cancel, payment. */
public class InternationalOrdersTest extends JobTest {

    @Before
    public void signIn() {
        loginAs("zhangsan");
    }

    /** The rows (without the pull-to-refresh header) of a pull-to-refresh list. */
    static ListAdapter rows(Activity activity) {
        // Pull-to-refresh adds a header to the inner ListView, and ListView then wraps its adapter
        // in a HeaderViewListAdapter. Unwrapping it keeps row 0 on the first order instead of the
        // header.
        ListView list = ((PullToRefreshBase<ListView>) activity.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        return list.getAdapter() instanceof HeaderViewListAdapter
            ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
    }

    static String row(Activity activity, int row, int id) {
        ListView list = ((PullToRefreshBase<ListView>) activity.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // Binds a fresh row view through the adapter with no convertView, so the text is what the
        // adapter sets for that position whether or not the row is laid out on screen.
        return ((TextView) rows(activity).getView(row, null, list).findViewById(id)).getText().toString();
    }

    /** The detail of an order, as the order list opens it, once the backend has answered. */
    static ActivityGuojiOrderDetail detail(String orderId) {
        // The orderId extra is what the detail screen is opened with, as the order list opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityGuojiOrderDetail.class).putExtra("orderId", orderId);
        ActivityGuojiOrderDetail detail = Robolectric.buildActivity(ActivityGuojiOrderDetail.class, intent).setup().get();
        // The segments arrive asynchronously after setup, so the detail is only handed back once
        // the container exists and has at least one child.
        waitFor("the order detail", () -> detail.findViewById(R.id.flightsegmentpart_container) != null
            && ((LinearLayout) detail.findViewById(R.id.flightsegmentpart_container)).getChildCount() > 0);
        return detail;
    }

    @Test
    public void listFilterSearchAndUnfollow() {
        ActivityGuojiOrderList list = Robolectric.buildActivity(ActivityGuojiOrderList.class).setup().get();
        // The list fills only after the backend answers, so the count is read after waiting.
        waitFor("the orders", () -> rows(list).getCount() > 0);
        assertEquals(6, rows(list).getCount());
        assertEquals("待审核", row(list, 0, R.id.status_btn));
        assertEquals("上海 - 巴黎", row(list, 0, R.id.trip));
        assertEquals("MU553", row(list, 0, R.id.plane_flightno));

        click(list, R.id.layoutAll);
        // The filter popup opened from layoutAll is the application's latest popup window; its
        // follow button narrows the list to followed orders.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btnAttention).performClick();
        waitFor("the followed orders", () -> rows(list).getCount() == 1);
        // The filter tab is relabelled to match the chosen filter.
        assertEquals("关注", text(list, R.id.tvAll));
        assertEquals("ZHANG/SAN LI/SI", row(list, 0, R.id.chenke_name));
        assertEquals("出票成功", row(list, 0, R.id.status_btn));

        click(list, R.id.order_search);
        ActivityGuojiOrderSearch search = next(list, ActivityGuojiOrderSearch.class);
        ((EditText) search.findViewById(R.id.search_input)).setText("i20002");
        click(search, R.id.begin_search);
        waitFor("the order found", () -> rows(search).getCount() > 0);
        // search_count shows the number of hits as text, here one order for the id typed in lower
        // case.
        assertEquals("1", text(search, R.id.search_count));
        assertEquals("上海 - 东京", row(search, 0, R.id.trip));
        click(search, R.id.search_option_ly);
        ListView options = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.home_popupwindow_display);
        // Item 3 of the option popup switches the search to the passenger field for the next
        // query.
        options.performItemClick(null, 3, 3);
        ((EditText) search.findViewById(R.id.search_input)).setText("li/si");
        click(search, R.id.begin_search);
        waitFor("the passenger's orders", () -> rows(search).getCount() > 0);
        assertEquals("1", text(search, R.id.search_count));
        assertEquals("ZHANG/SAN LI/SI", row(search, 0, R.id.chenke_name));

        // the followed orders' international tab unfollows
        ActivityAttentionOrderList followed = Robolectric.buildActivity(ActivityAttentionOrderList.class).setup().get();
        click(followed, R.id.tv_guoji);
        waitFor("the followed international orders", () -> rows(followed).getCount() > 0);
        ListView listView = ((PullToRefreshBase<ListView>) followed.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // Clicking the row's holder toggles the follow state. I20003 starts followed, so this
        // click unfollows it.
        rows(followed).getView(0, null, listView).findViewById(R.id.holder).performClick();
        // The result is checked on the stored order, not on the view.
        waitFor("the unfollow", () -> !InternationalBookingTest.order("I20003").get("isAttention").getAsBoolean());
    }

    @Test
    public void aRefreshThatTheBackendRefusesStillEnds() {
        ActivityGuojiOrderList list = Robolectric.buildActivity(ActivityGuojiOrderList.class).setup().get();
        waitFor("the orders", () -> rows(list).getCount() > 0);
        // the password was changed on another phone: this one's sign code is refused
        server.data().getAsJsonArray("accounts").get(1).getAsJsonObject().addProperty("apiSignCode", "changed");
        PullToRefreshBase<ListView> pull = list.findViewById(R.id.pull_refresh_list);
        pull.setRefreshing(); // as the finger's release does, then the listener
        // No touch gesture is simulated, so the refresh listener is invoked directly after
        // entering the refreshing state.
        refreshListener(pull).onPullDownToRefresh(pull);
        // The refreshing state must end even though the request failed.
        waitFor("the refresh to end", () -> !pull.isRefreshing());
        // The earlier six rows stay in place.
        assertEquals(6, rows(list).getCount());
    }

    @Test
    public void anOrderIsFollowedFromTheSearchAndUnfollowedAgain() {
        ActivityGuojiOrderSearch search = Robolectric.buildActivity(ActivityGuojiOrderSearch.class).setup().get();
        ((EditText) search.findViewById(R.id.search_input)).setText("i20002");
        click(search, R.id.begin_search);
        waitFor("the order found", () -> rows(search).getCount() > 0);
        ListView list = ((PullToRefreshBase<ListView>) search.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        View row = rows(search).getView(0, null, list);
        // The row view is kept so the same holder can be clicked again later to unfollow.
        row.findViewById(R.id.holder).performClick();
        waitFor("the follow", () -> InternationalBookingTest.order("I20002").get("isAttention").getAsBoolean());
        // The follow is confirmed on the stored order first, then on the label of that same row
        // view.
        waitFor("the holder relabelled", () -> "取消关注".equals(((TextView) row.findViewById(R.id.delete)).getText().toString()));

        ActivityAttentionOrderList followed = Robolectric.buildActivity(ActivityAttentionOrderList.class).setup().get();
        click(followed, R.id.tv_guoji);
        // I20003 is already followed, so following I20002 makes two.
        waitFor("the followed international orders", () -> rows(followed).getCount() == 2);
        // The order of the two rows is not fixed, so either position may hold the flight.
        assertTrue("MU523".equals(row(followed, 0, R.id.plane_flightno)) || "MU523".equals(row(followed, 1, R.id.plane_flightno)));

        row.findViewById(R.id.holder).performClick();
        waitFor("the unfollow", () -> !InternationalBookingTest.order("I20002").get("isAttention").getAsBoolean());
    }

    @Test
    public void detailLogAndCancel() {
        ActivityGuojiOrderDetail detail = detail("I20001");
        LinearLayout flights = detail.findViewById(R.id.flightsegmentpart_container);
        assertEquals("东航 MU553", ((TextView) flights.getChildAt(0).findViewById(R.id.flight_from_name)).getText().toString());
        assertEquals("上海-巴黎", ((TextView) flights.getChildAt(0).findViewById(R.id.flight_way)).getText().toString());
        assertEquals("创建订单，等待审核", text(detail, R.id.log_content));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.cancelBtn).getVisibility());

        // The log is a separate screen; its entries load asynchronously into log_container.
        click(detail, R.id.layout_log);
        ActivityGuojiLog log = next(detail, ActivityGuojiLog.class);
        LinearLayout logs = log.findViewById(R.id.log_container);
        waitFor("the log", () -> logs.getChildCount() > 0);
        assertEquals("创建订单，等待审核", ((TextView) logs.getChildAt(0).findViewById(R.id.tv_log)).getText().toString());

        click(detail, R.id.cancelBtn);
        // Cancelling asks for confirmation in an alert dialog first; only the positive button
        // sends the cancel.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the cancel", () -> "已取消".equals(InternationalBookingTest.order("I20001").get("status").getAsString()));
        // After the cancel the detail reloads, and the cancel button is hidden for the 已取消 status.
        waitFor("the reloaded detail", () -> detail.findViewById(R.id.cancelBtn).getVisibility() == View.GONE);
        assertEquals(detail.getString(R.string.cacel_sucess), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOrderIsSharedWithWeChat() {
        ActivityGuojiOrderDetail detail = detail("I20003");
        click(detail, R.id.tv_share);
        // The share popup is the latest popup window; its WeChat entry starts the share.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.layout_weixin).performClick();
        waitFor("the WeChat share", () -> WXAPIFactory.getLastShare() != null);
        String text = ((WXTextObject) WXAPIFactory.getLastShare().message.mediaObject).text;
        // The shared text must carry the order id, flight number, route and passenger, and the
        // message is printed if it does not.
        assertTrue(text, text.contains("I20003") && text.contains("MU553") && text.contains("上海-巴黎") && text.contains("LI/SI"));
    }

    @Test
    public void payFromTheWalletAfterAlipayLeftItUnpaid() {
        ActivityGuojiOrderDetail detail = detail("I20002");
        click(detail, R.id.pay_ticket_btn);
        ActivityGuojiOrderPay pay = next(detail, ActivityGuojiOrderPay.class);
        // The fee and the wallet balance are filled in asynchronously, after the totals.
        waitFor("the fee and the balance", () -> text(pay, R.id.tv_fee).length() > 0 && text(pay, R.id.order_money).length() > 0);
        assertEquals("2116.00", text(pay, R.id.total_pay));
        assertEquals("(支付宝手续费 12.7)", text(pay, R.id.tv_fee));
        // The Alipay total adds the fee to the order total: 2116.00 + 12.7 = 2128.7.
        assertEquals("2128.7", text(pay, R.id.total_alipay));
        assertEquals("(可用余额5000.00)", text(pay, R.id.order_money));

        click(pay, R.id.select_alipy);
        click(pay, R.id.pay_submit);
        // The Alipay attempt answers with the 支付失败 toast.
        waitFor("Alipay's answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // The order keeps its 审核通过 status, so it is still payable.
        assertEquals("审核通过", InternationalBookingTest.order("I20002").get("status").getAsString());

        click(pay, R.id.select_tdx_pay);
        ((EditText) pay.findViewById(R.id.et_pay)).setText("123456");
        click(pay, R.id.pay_submit);
        // A started activity is the sign that the payment finished.
        waitFor("the payment", () -> shadowOf(pay).peekNextStartedActivity() != null);
        assertTrue(shadowOf(pay).getNextStartedActivity().getBooleanExtra("toMoreMenu", false));
        assertEquals("出票中", InternationalBookingTest.order("I20002").get("status").getAsString());
        // The wallet is charged the order total without the Alipay fee: 5000.00 - 2116.00 =
        // 2884.00.
        assertEquals("2884.00", server.data().getAsJsonArray("accounts").get(1).getAsJsonObject().get("availableAmount").getAsString());
        // The payment is recorded as the first bill, with the same 2116.00 as its outgo.
        assertEquals("2116.00", server.data().getAsJsonArray("bills").get(0).getAsJsonObject().get("outgo").getAsString());
    }
}
