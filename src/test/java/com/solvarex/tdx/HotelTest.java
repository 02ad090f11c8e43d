/*
 * Walks the hotel flow from the search form through the list to the detail and booking screens,
 * and checks what each step refuses. Small helpers tap calendar days, build list rows, drag the
 * price bar and trigger pull-up paging directly on views. confirmed advances the main looper so
 * the list's delayed reload runs before a wait. Bookings and refusals are checked against the test
 * server's JSON data. That covers its hotelOrders, the allotment of a booking class and a hotel
 * account's sign key, which one test changes so that requests fail.
 */
package com.solvarex.tdx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.hotelsearch.SearchCondition;
import com.solvarex.tdx.ui.hotel.ActivityFacility;
import com.solvarex.tdx.ui.hotel.ActivityFillinOrder;
import com.solvarex.tdx.ui.hotel.ActivityHotCityHotel;
import com.solvarex.tdx.ui.hotel.ActivityHotelChoosePassenger;
import com.solvarex.tdx.ui.hotel.ActivityHotelDate;
import com.solvarex.tdx.ui.hotel.ActivityHotelDetail;
import com.solvarex.tdx.ui.hotel.ActivityHotelIntro;
import com.solvarex.tdx.ui.hotel.ActivityHotelList;
import com.solvarex.tdx.ui.hotel.ActivityHotelOrder;
import com.solvarex.tdx.ui.hotel.ActivityMap;
import com.solvarex.tdx.widget.RangeSeekbar;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Hotels: search, list with sort, filters and paging, detail, booking; the checks on the way. */
public class HotelTest extends JobTest {

    /**
     * The check-in day used by every search here is tomorrow, taken when the class loads. The
     * 18:00 check uses a fresh form's own dates instead.
     */
    private static final LocalDate IN = LocalDate.now().plusDays(1);

    @Test
    public void searchSortFilterAndPageHotels() {
        ActivityHotelOrder form = Robolectric.buildActivity(ActivityHotelOrder.class).setup().get();
        click(form, R.id.tv_location);
        ActivityHotCityHotel cities = next(form, ActivityHotCityHotel.class);
        ((ListView) cities.findViewById(R.id.lv_city)).performItemClick(null, 0, 0);
        // The first hot city is 北京, as the list title shows later.
        returnResult(cities, form);
        click(form, R.id.select_date);
        ActivityHotelDate calendar = next(form, ActivityHotelDate.class);
        // Two taps on one calendar mark check-in and check-out. Two nights between them give 共2晚.
        pickDay(calendar, IN);
        pickDay(calendar, IN.plusDays(2));
        returnResult(calendar, form);
        assertEquals("共2晚", text(form, R.id.tv_day));
        click(form, R.id.tv_room);
        ((AdapterView<?>) form.findViewById(R.id.gridView)).performItemClick(null, 1, 1);
        // Grid position 1 picks two rooms.
        assertEquals("2间", text(form, R.id.tv_room));

        click(form, R.id.tv_search);
        ActivityHotelList list = next(form, ActivityHotelList.class);
        // Twelve hotels match. The first page shows 10, and the pull-up loads the remaining 2.
        waitFor("the first page", () -> text(list, R.id.tv_total).equals("（12家）"));
        assertEquals("北京", text(list, R.id.tv_title));
        assertEquals(10, hotels(list).size());
        pullUp(list);
        waitFor("the second page", () -> hotels(list).size() == 12);

        click(list, R.id.query_sort);
        ((ListView) list.findViewById(R.id.lv_sort)).performItemClick(null, 1, 1);
        // Sort option 1 puts 7天酒店(北京丰台店) first.
        confirmed(list, "price sort", () -> hotels(list).get(0).equals("7天酒店(北京丰台店)"));

        // ¥300–¥450 and 准三星: only 全季 (格林豪泰 is 准三星 but cheaper)
        click(list, R.id.query_price);
        // Idles 100 ms after opening the price panel, before its bar is dragged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RangeSeekbar prices = list.findViewById(R.id.seekbar);
        // The low cursor moves from mark 0 to mark 2 and the high cursor from mark 6 to mark 3.
        // Star grid position 2 is then selected.
        drag(prices, 0, 2);
        drag(prices, 6, 3);
        ((AdapterView<?>) list.findViewById(R.id.gv_star)).performItemClick(null, 2, 2);
        click(list, R.id.tv_sure);
        confirmed(list, "price and star filter", () -> text(list, R.id.tv_total).equals("（1家）"));
        assertEquals(Arrays.asList("全季酒店(北京三里屯店)"), hotels(list));
        // The price filter is cleared before the district filter, so the next result comes from
        // that filter alone.
        click(list, R.id.query_price);
        click(list, R.id.layout_clear);
        click(list, R.id.tv_sure);

        // 海淀区 with a car park: only 军苑宾馆
        click(list, R.id.query_shaixuan);
        ListView detail = list.findViewById(R.id.lv_detail);
        // The district list must hold six entries before position 1 is picked. Position 2 is then
        // picked on the facility tab.
        waitFor("the districts", () -> detail.getAdapter().getCount() == 6);
        detail.performItemClick(null, 1, 1);
        click(list, R.id.layout_service);
        detail.performItemClick(null, 2, 2);
        click(list, R.id.tv_sure);
        confirmed(list, "district and facility filter", () -> text(list, R.id.tv_total).equals("（1家）"));
        assertEquals(Arrays.asList("北京军苑宾馆"), hotels(list));

        ((ListView) list.findViewById(android.R.id.list)).performItemClick(null, 1, 1);
        // Opening the one hotel left passes BJS01 and the search condition. Its check-out day and
        // room count come from the form.
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(ActivityHotelDetail.class.getName(), open.getComponent().getClassName());
        assertEquals("BJS01", open.getStringExtra("hotelId"));
        SearchCondition condition = (SearchCondition) open.getSerializableExtra("mSearchCondition");
        assertEquals(IN.plusDays(2).toString(), condition.getEndTime());
        assertEquals(2, condition.getRoom());
    }

    @Test
    public void bookARoomForTwoGuests() {
        loginAs("zhangsan");
        ActivityHotelDetail detail = Robolectric.buildActivity(ActivityHotelDetail.class, detailIntent(2)).setup().get();
        waitFor("the hotel", () -> text(detail, R.id.tv_hotel_name).equals("北京军苑宾馆"));
        assertEquals("四星/高档", text(detail, R.id.tv_star));
        ListView rooms = detail.findViewById(R.id.lv_room);
        assertEquals(4, rooms.getAdapter().getCount());
        // Room row 3 is full and shows 满房 on its booking button.
        assertEquals("满房", ((TextView) room(rooms, 3).findViewById(R.id.tv_book)).getText().toString());

        click(detail, R.id.tv_intro);
        assertTrue(text(next(detail, ActivityHotelIntro.class), R.id.tv_detail).contains("公主坟商圈"));
        click(detail, R.id.tv_facility);
        ListView facilities = next(detail, ActivityFacility.class).findViewById(R.id.lv_facility);
        assertEquals("service, dining and business facilities", 3, facilities.getAdapter().getCount());
        click(detail, R.id.tv_address);
        // Tapping the map shows the hotel's name and address as a toast.
        click(next(detail, ActivityMap.class), R.id.map);
        assertEquals("北京军苑宾馆(北京市海淀区复兴路12号)", ShadowToast.getTextOfLatestToast());

        room(rooms, 1).findViewById(R.id.tv_book).performClick();
        ActivityFillinOrder fill = next(detail, ActivityFillinOrder.class);
        assertEquals("标准间 含双早", text(fill, R.id.tv_room_name));
        // The total covers both rooms for both nights.
        assertEquals("￥1992.00", text(fill, R.id.tv_total_price));
        // The contact phone is filled in from the logged-in user.
        assertEquals("13800138000", text(fill, R.id.et_contact_phone));
        click(fill, R.id.tv_choose);
        ActivityHotelChoosePassenger choose = next(fill, ActivityHotelChoosePassenger.class);
        ListView travellers = choose.findViewById(R.id.lv_traveller);
        // The adapter may still be null before the travellers load, so it is checked first.
        waitFor("the travellers", () -> travellers.getAdapter() != null && travellers.getAdapter().getCount() == 2);
        for (int i = 0; i < 2; i++) {
            travellers.performItemClick(travellers.getAdapter().getView(i, null, travellers), i, i);
        }
        click(choose, R.id.tv_ok);
        returnResult(choose, fill);
        // One guest field per room, filled in the order shown: 李四, then 张三.
        assertEquals(Arrays.asList("李四", "张三"), guests(fill));

        click(fill, R.id.tv_submit);
        waitFor("the payment to end", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // The newest stored order is the last element of hotelOrders.
        JsonObject order = orders().get(orders().size() - 1).getAsJsonObject();
        assertEquals("BJS01", order.get("hotelId").getAsString());
        assertEquals("[\"李四\",\"张三\"]", order.get("guestNames").toString());
        assertEquals(2, order.get("roomNumber").getAsInt());
        assertEquals("1992.00", order.get("totalPrice").getAsString());
        assertEquals("the Alipay stand-in pays nothing", 1, order.get("status").getAsInt());
        // After the failed payment, the submit button offers payment again.
        assertEquals("去支付", text(fill, R.id.tv_submit));
    }

    @Test
    public void refusedBookingsAndSearches() {
        loginAs("zhangsan");
        ActivityHotelDetail detail = Robolectric.buildActivity(ActivityHotelDetail.class, detailIntent(1)).setup().get();
        ListView rooms = detail.findViewById(R.id.lv_room);
        waitFor("the rooms", () -> rooms.getAdapter().getCount() == 4);
        room(rooms, 0).findViewById(R.id.tv_book).performClick();
        ActivityFillinOrder fill = next(detail, ActivityFillinOrder.class);
        // Orders are counted first, so the refused submits can be shown to store nothing.
        int stored = orders().size();
        click(fill, R.id.tv_submit);
        assertEquals("请填写每间房的入住人", ShadowToast.getTextOfLatestToast());
        // A ten-digit phone number fails the format check.
        guest(fill).setText("王五");
        ((EditText) fill.findViewById(R.id.et_contact_phone)).setText("1380013800");
        click(fill, R.id.tv_submit);
        assertEquals("联系人手机号格式不正确", ShadowToast.getTextOfLatestToast());

        // the last rooms of the night are gone before the price check
        ((EditText) fill.findViewById(R.id.et_contact_phone)).setText("13800138000");
        // Setting the first booking class of the first room category to an allotment of 0 makes
        // the price check refuse the booking.
        hotelRoom("BJS01", 0, 0).addProperty("allotment", 0);
        click(fill, R.id.tv_submit);
        waitFor("the price check", () -> "该房型已不可预订，请选择其他房型".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(stored, orders().size());

        // a request signed with another key is refused
        server.data().getAsJsonArray("hotelAccounts").get(0).getAsJsonObject().addProperty("signKey", "other");
        Intent search = new Intent().putExtra("searchCondition", new SearchCondition("SHA", IN.toString(),
            IN.plusDays(1).toString(), 1, 1, "")).putExtra("city", "上海");
        // The list for 上海 is refused once the first hotel account's sign key has been changed.
        Robolectric.buildActivity(ActivityHotelList.class, search).setup();
        waitFor("the refusal", () -> "签名验证失败".equals(ShadowToast.getTextOfLatestToast()));

        // same-day booking closes at 18:00
        ActivityHotelOrder form = Robolectric.buildActivity(ActivityHotelOrder.class).setup().get();
        click(form, R.id.tv_search);
        // The outcome depends on the clock. Before 18:00 the search starts the list; from 18:00
        // on, a toast refuses it. Both branches are asserted against the same flag.
        boolean open = LocalTime.now().getHour() < 18;
        assertEquals(open, shadowOf(form).getNextStartedActivity() != null);
        assertEquals(!open, "今天18:00之后不能预订，请重新选择日期！".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A stay of 12 nights picked on the calendar is searched for as 12 nights. */
    @Test
    public void aTwelveNightStayIsSearchedAsTwelveNights() {
        ActivityHotelOrder form = Robolectric.buildActivity(ActivityHotelOrder.class).setup().get();
        click(form, R.id.select_date);
        ActivityHotelDate calendar = next(form, ActivityHotelDate.class);
        pickDay(calendar, IN);
        pickDay(calendar, IN.plusDays(12));
        returnResult(calendar, form);
        // A check-out twelve days after IN gives twelve nights.
        assertEquals("共12晚", text(form, R.id.tv_day));
        click(form, R.id.tv_search);
        SearchCondition condition = (SearchCondition) shadowOf(form).getNextStartedActivity().getSerializableExtra("searchCondition");
        // The search condition must carry the same twelve as its night count.
        assertEquals(12, condition.getNight());
    }

    /** The calendar refuses a stay over 20 days also when the later day is tapped first. */
    @Test
    public void aStayOverTwentyDaysIsRefusedWhicheverDayIsTappedFirst() {
        ActivityHotelOrder form = Robolectric.buildActivity(ActivityHotelOrder.class).setup().get();
        click(form, R.id.select_date);
        ActivityHotelDate calendar = next(form, ActivityHotelDate.class);
        // The later day IN+26 is tapped first and IN second. The 26-day span exceeds 20, so the
        // calendar must refuse it and stay open.
        pickDay(calendar, IN.plusDays(26));
        pickDay(calendar, IN);
        assertEquals("入住时间不得大于20天！", ShadowToast.getTextOfLatestToast());
        assertFalse(calendar.isFinishing());
    }

    /** The detail of 北京军苑宾馆 as the list opens it: check-in tomorrow, two nights. */
    private static Intent detailIntent(int rooms) {
        // The room count is the only part that differs between the two detail tests.
        return new Intent().putExtra("hotelId", "BJS01").putExtra("mSearchCondition",
            new SearchCondition("BJS", IN.toString(), IN.plusDays(2).toString(), 2, rooms, ""));
    }

    private static JsonArray orders() {
        return server.data().getAsJsonArray("hotelOrders");
    }

    /**
     * Finds a hotel by id and returns one booking class of one room category, so a test can change
     * its stock in place. An unknown id fails the test.
     */
    private static JsonObject hotelRoom(String hotelId, int cat, int booking) {
        for (int i = 0; i < server.data().getAsJsonArray("hotels").size(); i++) {
            JsonObject hotel = server.data().getAsJsonArray("hotels").get(i).getAsJsonObject();
            if (hotelId.equals(hotel.get("hotelId").getAsString())) {
                return hotel.getAsJsonArray("roomCats").get(cat).getAsJsonObject()
                    .getAsJsonArray("bookingClasses").get(booking).getAsJsonObject();
            }
        }
        throw new AssertionError(hotelId);
    }

    private static View room(ListView rooms, int position) {
        // Builds a fresh row from the adapter instead of reading a laid-out child, so any position
        // can be reached.
        return rooms.getAdapter().getView(position, null, rooms);
    }

    private static EditText guest(ActivityFillinOrder fill) {
        // The first guest field, the only one when a single room is booked.
        return (EditText) ((ViewGroup) fill.findViewById(R.id.container_guest)).getChildAt(0);
    }

    private static List<String> guests(ActivityFillinOrder fill) {
        ViewGroup container = fill.findViewById(R.id.container_guest);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < container.getChildCount(); i++) {
            names.add(((EditText) container.getChildAt(i)).getText().toString());
        }
        return names;
    }

    /** The hotel names the list shows. */
    private static List<String> hotels(Activity list) {
        ListView view = list.findViewById(android.R.id.list);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            TextView name = view.getAdapter().getView(i, null, view).findViewById(R.id.tv_hotel_name);
            // Rows without a hotel name view are left out.
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /** A panel's choice reloads the list after a short delay. */
    private static void confirmed(Activity list, String what, java.util.function.BooleanSupplier done) {
        // Idles 400 ms so the list's delayed reload runs, then waits for the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        waitFor(what, done);
    }

    /** Pulls the list up, as the finger does at its end. */
    private static void pullUp(Activity list) {
        PullToRefreshBase<ListView> view = list.findViewById(R.id.pull_refresh_list);
        // Calls the list's pull-up callback directly, as a drag past the end of the list would.
        refreshListener(view).onPullUpToRefresh(view);
    }

    /** Drags a cursor of the price bar from one mark to another. */
    private static void drag(RangeSeekbar bar, int from, int to) {
        // Marks are spaced evenly over the width, so with n marks each step is width/(n−1). With a
        // width of 600 and 7 marks the step is 100, and mark 2 lies at x = 200. Each drag sends a
        // down at the start mark, then a move and an up at the target, all at y = 5.
        float step = bar.getWidth() / (bar.getItemCount() - 1f);
        for (int[] move : new int[][] {{MotionEvent.ACTION_DOWN, from}, {MotionEvent.ACTION_MOVE, to}, {MotionEvent.ACTION_UP, to}}) {
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, move[0], move[1] * step, 5, 0));
        }
    }

    /** Taps a day of the check-in calendar. */
    private static void pickDay(ActivityHotelDate calendar, LocalDate day) {
        ListView months = calendar.findViewById(R.id.pickerView);
        LocalDate today = LocalDate.now();
        // Months are listed from the current month, so the position is the month difference.
        // getView builds that month off screen, and the day cell is found by its tag, the day of
        // month as an Integer.
        int position = (day.getYear() - today.getYear()) * 12 + day.getMonthValue() - today.getMonthValue();
        View month = months.getAdapter().getView(position, null, months);
        month.findViewWithTag(day.getDayOfMonth()).performClick();
    }
}
