package com.solvarex.tdx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.guonei.OrderItem;
import com.solvarex.tdx.entity.guanzhu.AttentionOrderItem;
import com.solvarex.tdx.entity.stopover.StopOver;
import com.solvarex.tdx.ui.ActivityAttentionOrderList;
import com.solvarex.tdx.ui.ActivityGuoneiLog;
import com.solvarex.tdx.ui.ActivityGuoneiOrderDetail;
import com.solvarex.tdx.ui.ActivityGuoneiOrderList;
import com.solvarex.tdx.ui.ActivityGuoneiOrderSearch;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** zhangsan's domestic orders: list and search, detail, log, stop-over and share, cancel, followed orders. */
public class DomesticOrdersTest extends JobTest {

    /**
     * This throws instead of returning null, so a missing order fails the test at once.
     */
    static JsonObject order(String orderId) {
        for (JsonElement element : server.data().getAsJsonArray("domesticOrders")) {
            if (orderId.equals(element.getAsJsonObject().get("orderID").getAsString())) {
                return element.getAsJsonObject();
            }
        }
        throw new AssertionError("no order " + orderId);
    }

    /** The order numbers a list of orders shows, top down. */
    static String shown(AdapterView<?> list) {
        StringBuilder ids = new StringBuilder();
        // The adapter is walked, not the child views, so rows that are not laid out still count.
        // Items of any other type are skipped.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof OrderItem || item instanceof AttentionOrderItem) {
                ids.append(item instanceof OrderItem ? ((OrderItem) item).getOrderID() : ((AttentionOrderItem) item).getOrderID()).append(' ');
            }
        }
        // The shared prefix is cut off so the asserts compare short numbers: 1000000000000102
        // becomes 02.
        return ids.toString().trim().replace("10000000000001", "");
    }

    /** The list inside a pull-to-refresh view. */
    static ListView list(View view) {
        // The search is depth-first: the first ListView under the view is returned, and null if
        // there is none.
        if (view instanceof ListView) {
            return (ListView) view;
        }
        // The instanceof test in the loop condition keeps plain views from being cast; for them
        // the loop ends at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = list(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /** Opens the detail of an order the way the order list does. */
    static ActivityGuoneiOrderDetail detail(String orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityGuoneiOrderDetail.class).putExtra("orderId", orderId);
        ActivityGuoneiOrderDetail detail = Robolectric.buildActivity(ActivityGuoneiOrderDetail.class, intent).setup().get();
        // A pager adapter is taken as the sign that the order has loaded.
        waitFor("the order detail", () -> ((ViewPager) detail.findViewById(R.id.pager)).getAdapter() != null);
        return detail;
    }

    @Test
    public void theOrderListShowsTheUsersOrdersByStatusAndTheSearchFindsThemByNumberOrPassenger() {
        loginAs("zhangsan");
        ActivityGuoneiOrderList list = Robolectric.buildActivity(ActivityGuoneiOrderList.class).setup().get();
        ListView orders = list(list.findViewById(R.id.pull_refresh_list));
        // More than one row means the orders have arrived.
        waitFor("the orders", () -> orders.getAdapter().getCount() > 1);
        // Order 05 is absent because it belongs to another user.
        assertEquals("newest first, wangwu's order left out", "02 01 06 03 04", shown(orders));

        click(list, R.id.layoutAll);
        // The status choices open as a popup window, found as the latest one shown.
        PopupWindow statuses = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        statuses.getContentView().findViewById(R.id.btn_pay).performClick();
        // Only 02 is unpaid.
        waitFor("the unpaid orders", () -> "02".equals(shown(orders)));
        assertEquals("待支付", text(list, R.id.tvAll));
        click(list, R.id.layoutAll);
        statuses.getContentView().findViewById(R.id.btnIssue).performClick();
        // The ticketed orders keep their newest-first order.
        waitFor("the ticketed orders", () -> "01 06 03".equals(shown(orders)));

        click(list, R.id.order_search);
        ActivityGuoneiOrderSearch search = next(list, ActivityGuoneiOrderSearch.class);
        ListView found = list(search.findViewById(R.id.pull_refresh_list));
        ((EditText) search.findViewById(R.id.search_input)).setText("0000103");
        click(search, R.id.begin_search);
        waitFor("the order found by number", () -> "03".equals(shown(found)));
        assertEquals("1", text(search, R.id.search_count));

        click(search, R.id.search_option_ly);
        ListView options = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.home_popupwindow_display);
        // The fourth option switches the search from order number to passenger.
        options.performItemClick(null, 3, 3);
        ((EditText) search.findViewById(R.id.search_input)).setText("李四");
        click(search, R.id.begin_search);
        // 李四 travels on orders 01 and 03.
        waitFor("the orders of 李四", () -> "01 03".equals(shown(found)));
        assertEquals("2", text(search, R.id.search_count));
    }

    @Test
    public void theDetailShowsTicketsPricesRelatedOrdersTheLogTheStopOverAndIsShared() {
        loginAs("zhangsan");
        ActivityGuoneiOrderDetail detail = detail("1000000000000106");
        ViewGroup passengers = (ViewGroup) detail.findViewById(R.id.passenger_container);
        assertEquals("张三", ((TextView) passengers.getChildAt(0).findViewById(R.id.passenger_name)).getText().toString());
        assertTrue(((TextView) passengers.getChildAt(0).findViewById(R.id.ticket_no)).getText().toString().startsWith("784-"));
        assertEquals("出票成功", text(detail, R.id.log_content));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.operate_ticket_layout).getVisibility());

        click(detail, R.id.flight_center_bottom);
        // The latest dialog is taken only once it holds the stop-over list, so an earlier dialog
        // without it is not mistaken for it.
        waitFor("the stop-overs", () -> ShadowAlertDialog.getLatestAlertDialog() != null
            && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.lv_stopover) != null);
        ListView stops = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.lv_stopover);
        assertEquals("武汉", ((StopOver) stops.getAdapter().getItem(0)).getStopCity());

        click(detail, R.id.tv_share);
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        share.getContentView().findViewById(R.id.layout_weixin).performClick();
        waitFor("the WeChat share", () -> WXAPIFactory.getLastShare() != null);
        String text = ((WXTextObject) WXAPIFactory.getLastShare().message.mediaObject).text;
        // The shared text must name the order, the flight and the passenger.
        assertTrue(text, text.contains("1000000000000106") && text.contains("CZ3109") && text.contains("张三"));

        click(detail, R.id.layout_log);
        ActivityGuoneiLog log = next(detail, ActivityGuoneiLog.class);
        ViewGroup entries = (ViewGroup) log.findViewById(R.id.log_container);
        // The log loads asynchronously; three entries are expected for this order.
        waitFor("the order log", () -> entries.getChildCount() == 3);
        assertEquals("newest first", "出票成功", ((TextView) entries.getChildAt(0).findViewById(R.id.tv_log)).getText().toString());
        // Index 2 is the oldest entry because the log lists the newest first.
        assertEquals("创建订单，等待支付", ((TextView) entries.getChildAt(2).findViewById(R.id.tv_log)).getText().toString());

        click(detail, R.id.detail_price);
        assertEquals("成人1", text(detail, R.id.tv_adu_num));
        click(detail, R.id.detail_guanlian);
        assertEquals("1000000000000106", text(detail, R.id.tv_orderid));
        assertEquals("出票成功", text(detail, R.id.tv_state));
    }

    @Test
    public void anUnpaidOrderIsCancelledFromItsDetail() {
        loginAs("zhangsan");
        ActivityGuoneiOrderDetail detail = detail("1000000000000102");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.pay_ticket_layout).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.cancelBtn).getVisibility());
        click(detail, R.id.pay_cancel_btn);
        // Cancelling asks for confirmation in a dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the cancellation", () -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject order = order("1000000000000102");
        assertEquals("已取消", order.get("status").getAsString());
        // Log index 1 holds the cancel entry, right after the creation entry.
        assertEquals("取消订单", order.getAsJsonArray("logs").get(1).getAsJsonObject().get("log").getAsString());
        // The pay buttons are hidden at once, before the detail reloads.
        assertEquals(View.GONE, detail.findViewById(R.id.pay_ticket_layout).getVisibility());
        waitFor("the reloaded detail", () -> "取消订单".equals(text(detail, R.id.log_content)));
        click(detail, R.id.detail_guanlian);
        assertEquals("已取消", text(detail, R.id.tv_state));
    }

    @Test
    public void followedOrdersAreListedAndUnfollowed() {
        loginAs("zhangsan");
        ActivityAttentionOrderList followed = Robolectric.buildActivity(ActivityAttentionOrderList.class).setup().get();
        ListView orders = list(followed.findViewById(R.id.pull_refresh_list));
        // A second of main-looper time lets posted work run before the list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor("the followed orders", () -> !shown(orders).isEmpty());
        assertEquals("01 04", shown(orders));

        // Child 1 holds order 01, the one the asserts below show as unfollowed, so child 0 is not
        // an order row.
        orders.getChildAt(1).findViewById(R.id.holder).performClick();
        waitFor("the order to be unfollowed", () -> "04".equals(shown(orders)));
        assertFalse(order("1000000000000101").get("isAttention").getAsBoolean());
        assertTrue(order("1000000000000105").get("isAttention").getAsBoolean());
    }
}
