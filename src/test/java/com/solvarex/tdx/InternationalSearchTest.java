/*
 * Drives the international flight search screens under Robolectric. One test picks a city and runs
 * a one-way search; the other runs a round trip through outbound, return, price and booking. The
 * static helpers read group rows and counts of the expandable result lists, where groups are
 * flights and children are their fares. A filter helper picks a flight type from the round-trip
 * filter popup. The results load asynchronously, so each list is read only after waiting for its
 * groups to appear.
 */
package com.solvarex.tdx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.solvarex.tdx.GuojiCreateOrder.CreateRequest;
import com.solvarex.tdx.GuojiCreateOrder.FsFlightRange;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.international.InterFlightSegmentResult;
import com.solvarex.tdx.entity.international.InterPriceInfo;
import com.solvarex.tdx.ui.ActivityGuijiRoundFirst;
import com.solvarex.tdx.ui.ActivityGuijiRoundSecond;
import com.solvarex.tdx.ui.ActivityGuoJiPrice;
import com.solvarex.tdx.ui.ActivityGuojiFlights;
import com.solvarex.tdx.ui.ActivityGuojiHotCity;
import com.solvarex.tdx.ui.ActivityGuojiLocationSelect;
import com.solvarex.tdx.util.TimeUtils;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** International flight search: one way and round trip. */
public class InternationalSearchTest extends JobTest {

    /** The text a view of a result group shows. */
    static String group(ExpandableListView list, int group, int id) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // The group view is built fresh, collapsed and without a convertView, so it shows what the
        // adapter binds for that group.
        View view = adapter.getGroupView(group, false, null, list);
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static int groups(ExpandableListView list) {
        // Until the results arrive the list has no adapter, so 0 is returned instead of failing;
        // this makes it usable in a wait condition.
        return list.getExpandableListAdapter() == null ? 0 : list.getExpandableListAdapter().getGroupCount();
    }

    @Test
    public void oneWaySearchToACityPickedFromTheList() {
        ActivityGuojiLocationSelect select = Robolectric.buildActivity(ActivityGuojiLocationSelect.class).setup().get();
        assertEquals("巴黎", text(select, R.id.location_to));
        click(select, R.id.location_search_end);
        ActivityGuojiHotCity cities = next(select, ActivityGuojiHotCity.class);
        // The city lists load asynchronously; the search list is used only once they exist.
        waitFor("the city lists", () -> ((ListView) cities.findViewById(R.id.lv_city)).getAdapter() != null);
        ((EditText) cities.findViewById(R.id.search_input)).setText("东京");
        ListView found = cities.findViewById(R.id.seachList);
        // Typing filters into seachList, and its first match is picked.
        found.performItemClick(null, 0, 0);
        // The hot city screen returns its pick as an activity result, which select receives as the
        // destination.
        returnResult(cities, select);
        assertEquals("上海", text(select, R.id.location_from));
        assertEquals("东京", text(select, R.id.location_to));

        click(select, R.id.search_action);
        ActivityGuojiFlights flights = next(select, ActivityGuojiFlights.class);
        ExpandableListView list = flights.findViewById(R.id.lv);
        waitFor("the flights", () -> groups(list) > 0);
        // both Tokyo airports, cheapest first
        assertEquals("共2条", text(flights, R.id.location_total));
        assertEquals("东航MU523", group(list, 0, R.id.flight_name));
        assertEquals("成田国际机场T2", group(list, 0, R.id.to_airport));
        assertEquals("3小时", group(list, 0, R.id.cabin_code));
        assertEquals("全日空NH920", group(list, 1, R.id.flight_name));
        assertEquals("羽田机场T3", group(list, 1, R.id.to_airport));
        assertEquals("上海-东京", text(flights, R.id.location_between));
    }

    @Test
    public void roundTripPairsTheOutboundWithAReturn() {
        loginAs("zhangsan");
        ActivityGuojiLocationSelect select = Robolectric.buildActivity(ActivityGuojiLocationSelect.class).setup().get();
        click(select, R.id.roundtrip);
        click(select, R.id.search_action);
        ActivityGuijiRoundFirst first = next(select, ActivityGuijiRoundFirst.class);
        ExpandableListView outbound = first.findViewById(R.id.search_list);
        waitFor("the outbound flights", () -> groups(outbound) > 0);
        // Shanghai–Paris: two direct flights, transfers in Hong Kong and Dubai; the cheapest first
        assertEquals(4, groups(outbound));
        assertEquals("国泰CX36...等", group(outbound, 0, R.id.flight_name));
        assertEquals("香港", group(outbound, 0, R.id.stopName));
        // 165 minutes to Hong Kong, 140 there, 790 on to Paris
        assertEquals("18小时15分", group(outbound, 0, R.id.cabin_code));
        // Group 0's three children are its fares.
        assertEquals(3, outbound.getExpandableListAdapter().getChildrenCount(0));
        int fares = children(outbound);
        // Choosing type 1 must drop some fares across all groups, and type 0 must restore exactly
        // the earlier total.
        chooseType(first, 1); // 直+直: the fares whose return has a transfer go
        assertTrue(children(outbound) < fares);
        chooseType(first, 0);
        assertEquals("全部 gives them back", fares, children(outbound));

        outbound.expandGroup(0);
        // With group 0 expanded, flat position 0 is its header and 1 its first child, so this
        // picks the first fare of the cheapest outbound.
        outbound.performItemClick(null, 1, 0);
        ActivityGuijiRoundSecond second = next(first, ActivityGuijiRoundSecond.class);
        // The return screen heads with the chosen outbound's departure and arrival.
        assertEquals("08:30上海-02:45巴黎", text(second, R.id.location_way_time));
        ExpandableListView back = second.findViewById(R.id.search_list);
        assertEquals("东航MU554", group(back, 0, R.id.flight_name));
        assertEquals("戴高乐机场T2E", group(back, 0, R.id.from_airport));
        // The return date text must start with TimeUtils.getDefineDate applied to today and 6.
        assertTrue(text(second, R.id.location_return_time).startsWith(TimeUtils.getDefineDate(TimeUtils.getCurrentDay(), 6)));

        back.expandGroup(0);
        back.performItemClick(null, 1, 0);
        ActivityGuoJiPrice price = next(second, ActivityGuoJiPrice.class);
        ((ViewGroup) price.findViewById(R.id.guonei_container)).getChildAt(0).findViewById(R.id.order_center).performClick();
        View transfer = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("the layover in Hong Kong", "2小时20分", ((TextView) transfer.findViewById(R.id.stransDuration)).getText().toString());

        // the order asks for both ranges: Shanghai to Paris, then back
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        ViewGroup quotes = price.findViewById(R.id.baojia_container);
        waitFor("the quotes", () -> quotes.getChildCount() > 0);
        // The first quote is chosen before booking; the booking intent carries it as priceInfo.
        quotes.getChildAt(0).findViewById(R.id.baojia_body).performClick();
        click(price, R.id.yuding);
        Intent book = shadowOf(price).getNextStartedActivity();
        // The booking request is rebuilt from the intent's extras, as the booking screen receives
        // them, to check the ranges it would send.
        List<FsFlightRange> ranges = CreateRequest.createOrderObj((InterFlightSegmentResult) book.getSerializableExtra("segmentResult"),
            (InterPriceInfo) book.getSerializableExtra("priceInfo"), 1, book.getStringExtra("activity")).getFlightRange();
        // Both ranges are joined into one string, so a wrong order or a missing range fails in one
        // message.
        assertEquals("PVG-CDG CDG-PVG", ranges.get(0).getFromAirport() + "-" + ranges.get(0).getToAirport() + " "
            + ranges.get(1).getFromAirport() + "-" + ranges.get(1).getToAirport());
    }

    /**
     * Adds up the children of every group, counting every fare in the list whatever group is
     * expanded.
     */
    private static int children(ExpandableListView list) {
        int count = 0;
        for (int i = 0; i < groups(list); i++) {
            count += list.getExpandableListAdapter().getChildrenCount(i);
        }
        return count;
    }

    /** Picks a flight type of the filter bar (全部, 直+直, …). */
    private static void chooseType(ActivityGuijiRoundFirst first, int type) {
        // The director view opens the type popup, and the type-th child of its content is clicked.
        click(first, R.id.director);
        ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(type).performClick();
        // The filter's effect is posted to the main looper; running it now lets the caller read
        // the filtered counts at once.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
