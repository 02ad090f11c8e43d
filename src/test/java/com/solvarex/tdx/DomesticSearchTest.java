/*
 * Exercises the domestic flight search that starts on ActivityLocationSelect: picking cities from
 * the hot-city list and days from the month calendar, swapping the route, and searching one-way or
 * round trip. Helpers act as a user would: a click opens a picker, a row or day cell is tapped,
 * and returnResult hands the choice back to the main screen. Idling the main looper lets
 * asynchronous loads and delayed UI work finish in between. The tests then check the searched city
 * codes and dates, the flight numbers under sorting and filters, the same-airline rule for return
 * flights, the quote prices and the stop-over dialog.
 */
package com.solvarex.tdx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ListView;

import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.international.GroupItem;
import com.solvarex.tdx.entity.pricesearch.AppFsFlightScheduled;
import com.solvarex.tdx.entity.stopover.StopOver;
import com.solvarex.tdx.ui.ActivityBaojia;
import com.solvarex.tdx.ui.ActivityCalendarList;
import com.solvarex.tdx.ui.ActivityHotCity;
import com.solvarex.tdx.ui.ActivityLocationRoundFirst;
import com.solvarex.tdx.ui.ActivityLocationRoundSecond;
import com.solvarex.tdx.ui.ActivityLocationSelect;
import com.solvarex.tdx.ui.ActivityLocationSingle;
import com.solvarex.tdx.ui.ActivityLogin;
import com.solvarex.tdx.widget.calenderlist.SelectorFlightPop;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Domestic flight search from the main screen: cities, dates, one-way, round trip, quotes. */
public class DomesticSearchTest extends JobTest {

    /**
     * Builds a fresh main screen. Left untouched, its route searches from 广州 to 北京 (destination
     * code BJS), as the one-way and city tests show.
     */
    private static ActivityLocationSelect main() {
        return Robolectric.buildActivity(ActivityLocationSelect.class).setup().get();
    }

    /**
     * Returns the cache file's text, or an empty string while the file does not yet exist, so a
     * wait can poll the file before it is written. Any read failure fails the test as an
     * AssertionError.
     */
    private static String cache(File file) {
        try {
            return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void citiesComeFromTheAssetThenFromTheBackendsNewerList() {
        ActivityLocationSelect main = main();
        click(main, R.id.location_search_start);
        ActivityHotCity cities = next(main, ActivityHotCity.class);
        // The picker keeps the city list in domesticCity.txt in its cache directory. The wait
        // below needs both that file to mention 三亚 and the list to grow past 21 rows.
        File cache = new File(cities.getCacheDir(), "domesticCity.txt");
        // An effectively final copy for the lambda, because cities is reassigned below; Java
        // lambdas cannot capture it otherwise.
        ActivityHotCity opened = cities;
        waitFor("the backend's newer city list", () -> cache(cache).contains("三亚") && rows(opened, R.id.lv_city).size() > 21);
        ((EditText) cities.findViewById(R.id.search_input)).setText("三亚");
        // Filtering for 三亚 must give exactly one row straight away, from the list already held in
        // memory.
        assertEquals("the backend's list shows at once", 1, rows(cities, R.id.lv_city).size());

        // Runs a second of delayed main-thread work before the main screen is clicked again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(main, R.id.location_search_start);
        cities = next(main, ActivityHotCity.class);
        ActivityHotCity picker = cities;
        // The reopened picker must show more than 20 rows read from the cache before a city is
        // picked.
        waitFor("the cached list", () -> ((ListView) picker.findViewById(R.id.lv_city)).getCount() > 20);
        pickCity(cities, main, "三亚");
        assertEquals("三亚", text(main, R.id.location_from));

        click(main, R.id.search_action);
        Intent search = shadowOf(main).getNextStartedActivity();
        // 三亚 is searched as SYX, and the destination keeps its default code BJS.
        assertEquals("SYX", search.getStringExtra("locationFromCode"));
        assertEquals("BJS", search.getStringExtra("locationToCode"));
    }

    /** Types the city into the city list and takes the first match back to the main screen. */
    private static void pickCity(ActivityHotCity cities, ActivityLocationSelect main, String city) {
        ((EditText) cities.findViewById(R.id.search_input)).setText(city);
        ListView list = (ListView) cities.findViewById(R.id.lv_city);
        // Clicks the first laid-out child, the top match of the filter, then returns the picker's
        // result to the main screen.
        list.performItemClick(list.getChildAt(0), 0, 0);
        returnResult(cities, main);
    }

    /** Opens the calendar from a date field of the main screen and taps the day. */
    private static void pickDay(ActivityLocationSelect main, int field, LocalDate day) {
        // Runs a second of delayed main-thread work before opening the calendar, as the other
        // helpers do before clicking the main screen again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(main, field);
        ActivityCalendarList calendar = next(main, ActivityCalendarList.class);
        ListView months = (ListView) calendar.findViewById(R.id.pickerView);
        LocalDate today = LocalDate.now();
        // The calendar lists one month per row, with the current month at position 0, so the
        // position is the month difference. From month 11 to month 2 of the next year it is 12 + 2
        // − 11 = 3.
        months.setSelection((day.getYear() - today.getYear()) * 12 + day.getMonthValue() - today.getMonthValue());
        shadowOf(Looper.getMainLooper()).idle();
        String title = day.getYear() + "年" + day.getMonthValue() + "月";
        // Several months may be laid out. The inner loop only runs for a month whose first child
        // reads as the year, 年, the month and 月. Day rows start at child 2.
        for (int m = 0; m < months.getChildCount(); m++) {
            ViewGroup month = (ViewGroup) months.getChildAt(m);
            for (int r = 2; r < month.getChildCount() && ((TextView) month.getChildAt(0)).getText().toString().equals(title); r++) {
                ViewGroup row = (ViewGroup) month.getChildAt(r);
                for (int c = 0; c < row.getChildCount(); c++) {
                    TextView cell = (TextView) row.getChildAt(c);
                    // Only cells carrying a tag and showing the day's number are taken. The first
                    // match is clicked and the calendar's result is returned at once.
                    if (cell.getTag() != null && cell.getText().toString().equals(String.valueOf(day.getDayOfMonth()))) {
                        cell.performClick();
                        returnResult(calendar, main);
                        return;
                    }
                }
            }
        }
        // Reached when no laid-out month shows the day.
        throw new AssertionError("no day " + day + " on the calendar");
    }

    /** The route that the main screen shows, once the swap has moved the cities: the city drawn on the left first. */
    private static String shownRoute(ActivityLocationSelect main) {
        // Idles a second so the swap's movement ends. The two names are then ordered by each
        // field's x position in the window, not by their ids, because after a swap location_from
        // may be drawn on the right.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int[] from = new int[2];
        int[] to = new int[2];
        main.findViewById(R.id.location_from).getLocationInWindow(from);
        main.findViewById(R.id.location_to).getLocationInWindow(to);
        String fromCity = text(main, R.id.location_from);
        String toCity = text(main, R.id.location_to);
        return from[0] < to[0] ? fromCity + "-" + toCity : toCity + "-" + fromCity;
    }

    @Test
    public void datesArePickedOnTheCalendarTheCitiesSwappedAndAReturnBeforeTheDepartureRefused() {
        ActivityLocationSelect main = main();
        LocalDate today = LocalDate.now();
        // Round trip enables the return date. The departure is picked 10 days out and the return
        // 12 days out.
        click(main, R.id.roundtrip);
        pickDay(main, R.id.start_time, today.plusDays(10));
        pickDay(main, R.id.end_time, today.plusDays(12));
        // The field shows month and day as two digits each: month 3, day 5 gives 03月05日.
        assertEquals(String.format("%02d月%02d日", today.plusDays(10).getMonthValue(), today.plusDays(10).getDayOfMonth()),
            text(main, R.id.start_time));
        click(main, R.id.location_reverse);
        // The default 广州 to 北京 route, once swapped, shows 北京 on the left.
        assertEquals("北京-广州", shownRoute(main));

        // a city picked after the swap: the screen, the results' route and the searched codes agree
        click(main, R.id.location_search_start);
        // The new city replaces the one drawn on the left. The searched route, the results' title
        // and the codes CTU and CAN must all follow that.
        pickCity(next(main, ActivityHotCity.class), main, "成都");
        assertEquals("成都-广州", shownRoute(main));

        click(main, R.id.search_action);
        ActivityLocationRoundFirst round = next(main, ActivityLocationRoundFirst.class);
        assertEquals("成都-广州", text(round, R.id.location_first));
        // Dates travel as ISO strings, the form LocalDate.toString gives.
        assertEquals(today.plusDays(10).toString(), round.getIntent().getStringExtra("startTime"));
        assertEquals(today.plusDays(12).toString(), round.getIntent().getStringExtra("endTime"));
        assertEquals("CTU", round.getIntent().getStringExtra("locationFromCode"));
        assertEquals("CAN", round.getIntent().getStringExtra("locationToCode"));

        // A return 8 days out falls before the 10-day departure. Searching must show the refusal
        // toast and start no activity.
        pickDay(main, R.id.end_time, today.plusDays(8));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(main, R.id.search_action);
        assertEquals("返程时间不可以早于去程时间", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Collects the expandable list's groups, one flight each. While the adapter is still null the
     * list is empty, so waits can poll before results arrive.
     */
    private static List<AppFsFlightScheduled> flights(ActivityLocationSingle single) {
        ExpandableListAdapter adapter = ((ExpandableListView) single.findViewById(R.id.search_list)).getExpandableListAdapter();
        List<AppFsFlightScheduled> flights = new ArrayList<AppFsFlightScheduled>();
        for (int i = 0; adapter != null && i < adapter.getGroupCount(); i++) {
            flights.add((AppFsFlightScheduled) adapter.getGroup(i));
        }
        return flights;
    }

    /**
     * Joins flight numbers with single spaces in list order, e.g. "CZ3101 CA1352 CZ3109", so one
     * string comparison checks both contents and order.
     */
    private static String numbers(List<AppFsFlightScheduled> flights) {
        StringBuilder numbers = new StringBuilder();
        for (AppFsFlightScheduled flight : flights) {
            numbers.append(flight.getFlightNo()).append(' ');
        }
        return numbers.toString().trim();
    }

    @Test
    public void oneWaySearchShowsTheDaysFlightsOfTheRouteAndCabinClassFiltersSortsAndTurnsTheDay() {
        ActivityLocationSelect main = main();
        click(main, R.id.search_action);
        ActivityLocationSingle single = next(main, ActivityLocationSingle.class);
        waitFor("the flights", () -> !flights(single).isEmpty());
        // The default one-way search is for the day three days ahead.
        String day = LocalDate.now().plusDays(3).toString();
        assertEquals("广州-北京", text(single, R.id.location_between));
        assertEquals("共3条", text(single, R.id.location_total));
        assertEquals("CZ3101 CA1352 CZ3109", numbers(flights(single)));
        AppFsFlightScheduled first = flights(single).get(0);
        assertTrue(first.getFromDate().startsWith(day));
        assertEquals("economy class only: the first and business cabins are left out", 2, first.getCabinInfo().size());
        assertEquals(1, flights(single).get(2).getStopCount());

        // The price sort moves CZ3109 ahead of CA1352.
        click(single, R.id.price);
        assertEquals("cheapest first", "CZ3101 CZ3109 CA1352", numbers(flights(single)));
        click(single, R.id.more);
        // The filter panel is a PopupWindow, fetched as the latest one shown by the application.
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // layout_hotel opens the airline list, whose items hold airline names in getFlightNo. The
        // wanted airline is selected by position.
        filter.getContentView().findViewById(R.id.layout_hotel).performClick();
        ListView airlines = (ListView) filter.getContentView().findViewById(R.id.lv_detail);
        for (int i = 0; i < airlines.getCount(); i++) {
            if ("中国国际航空".equals(((GroupItem) airlines.getAdapter().getItem(i)).getFlightNo())) {
                airlines.performItemClick(null, i, i);
            }
        }
        filter.getContentView().findViewById(R.id.tv_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only CA1352 of that airline remains, and the total follows it.
        assertEquals("CA1352", numbers(flights(single)));
        assertEquals("共1条", text(single, R.id.location_total));
        click(single, R.id.more);
        SelectorFlightPop times = (SelectorFlightPop) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The latest popup is now a SelectorFlightPop. layout_clear drops the airline choice, and
        // initSeekbar limits departures to 08:00–10:00, which leaves only CZ3101.
        times.getContentView().findViewById(R.id.layout_clear).performClick();
        times.initSeekbar("08:00", "10:00");
        times.getContentView().findViewById(R.id.tv_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("CZ3101 leaves at 08:00", "CZ3101", numbers(flights(single)));

        // After turning the day the filters no longer apply: all three flights of day four are
        // listed.
        click(single, R.id.next_time_text);
        waitFor("the next day's flights", () -> flights(single).size() == 3);
        assertTrue(flights(single).get(0).getFromDate().startsWith(LocalDate.now().plusDays(4).toString()));
        click(single, R.id.prev_time_text);
        waitFor("the flights of the day before", () -> flights(single).size() == 3
            && flights(single).get(0).getFromDate().startsWith(day));
    }

    /** Taps a flight of a plain list (round trip screens) and then its first cabin. */
    private static void chooseCabin(ListView list, int position) {
        // Rows are read with getChildAt, so the position must be laid out on screen. Clicking the
        // flight shows its cabins, and the first view in flight_cabininfo_container is then
        // clicked.
        list.performItemClick(list.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) list.getChildAt(position).findViewById(R.id.flight_cabininfo_container)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void roundTripOffersTheSameAirlinesReturnsAfterTheArrivalAndQuotesBothFlights() {
        loginAs("zhangsan");
        ActivityLocationSelect main = main();
        click(main, R.id.roundtrip);
        click(main, R.id.search_action);
        ActivityLocationRoundFirst first = next(main, ActivityLocationRoundFirst.class);
        ListView outbound = (ListView) first.findViewById(R.id.search_list);
        waitFor("the outbound flights", () -> outbound.getCount() == 3);
        assertEquals("广州-北京", text(first, R.id.location_first));
        chooseCabin(outbound, 0);

        ActivityLocationRoundSecond second = next(first, ActivityLocationRoundSecond.class);
        ListView returns = (ListView) second.findViewById(R.id.search_list);
        // The return list holds only flights of the outbound flight's airline.
        assertEquals("only CZ3102 of the two return flights is of the same airline", 1, returns.getCount());
        AppFsFlightScheduled back = (AppFsFlightScheduled) returns.getAdapter().getItem(0);
        assertEquals("CZ3102", back.getFlightNo());
        // The return defaults to seven days ahead.
        assertTrue(back.getFromDate().startsWith(LocalDate.now().plusDays(7).toString()));
        chooseCabin(returns, 0);

        ActivityBaojia quotes = next(second, ActivityBaojia.class);
        ViewGroup offers = (ViewGroup) quotes.findViewById(R.id.baojia_container);
        waitFor("the quotes", () -> offers.getChildCount() > 0);
        // guonei_container holds one row per flight. The first offer's adult face price is the sum
        // of both flights.
        assertEquals(2, ((ViewGroup) quotes.findViewById(R.id.guonei_container)).getChildCount());
        assertEquals("the face prices of both flights: 1190 + 1700", "2890",
            ((TextView) offers.getChildAt(0).findViewById(R.id.tv_piaomianjia_adu)).getText().toString());
    }

    /** On a round trip's quotes the outbound flight's stop-over link shows that flight's stop-overs. */
    @Test
    @Config(qualifiers = "h2000dp") // a screen tall enough to lay out the third flight
    public void roundTripQuotesShowTheOutboundFlightsStopOvers() {
        loginAs("zhangsan");
        ActivityLocationSelect main = main();
        click(main, R.id.roundtrip);
        click(main, R.id.search_action);
        ActivityLocationRoundFirst first = next(main, ActivityLocationRoundFirst.class);
        ListView outbound = (ListView) first.findViewById(R.id.search_list);
        waitFor("the outbound flights", () -> outbound.getCount() == 3);
        // Picks the third outbound flight, which has the one stop; its row needs the taller screen
        // to be laid out for chooseCabin.
        assertEquals("CZ3109, stopping at 武汉", 1, ((AppFsFlightScheduled) outbound.getAdapter().getItem(2)).getStopCount());
        chooseCabin(outbound, 2);
        ActivityLocationRoundSecond second = next(first, ActivityLocationRoundSecond.class);
        chooseCabin((ListView) second.findViewById(R.id.search_list), 0);
        ActivityBaojia quotes = next(second, ActivityBaojia.class);
        waitFor("the quotes", () -> ((ViewGroup) quotes.findViewById(R.id.baojia_container)).getChildCount() > 0);
        ((ViewGroup) quotes.findViewById(R.id.guonei_container)).getChildAt(0).findViewById(R.id.flight_center_bottom).performClick();
        // The first guonei row is the outbound flight, and its flight_center_bottom opens the
        // stop-over dialog. The wait polls until that dialog holds its list view.
        waitFor("the stop-overs", () -> ShadowAlertDialog.getLatestAlertDialog() != null
            && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.lv_stopover) != null);
        ListView stops = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.lv_stopover);
        assertEquals("CZ3109's stop, not the return flight's none", 1, stops.getCount());
        assertEquals("武汉", ((StopOver) stops.getAdapter().getItem(0)).getStopCity());
    }

    /** On today's flights the day before is refused: the day and its flights stay. */
    @Test
    public void theDayBeforeTodayIsRefused() {
        ActivityLocationSelect main = main();
        // Departure today: the previous-day button must refuse and leave the total unchanged,
        // while the next-day button loads tomorrow.
        pickDay(main, R.id.start_time, LocalDate.now());
        click(main, R.id.search_action);
        ActivityLocationSingle single = next(main, ActivityLocationSingle.class);
        // The total starts with 共 once the day's load is done.
        waitFor("today's flights", () -> text(single, R.id.location_total).startsWith("共"));
        String total = text(single, R.id.location_total);
        click(single, R.id.prev_time_text);
        assertEquals("去程日期不可以小于当天日期", ShadowToast.getTextOfLatestToast());
        assertEquals(total, text(single, R.id.location_total));
        click(single, R.id.next_time_text);
        String tomorrow = LocalDate.now().plusDays(1).toString();
        waitFor("tomorrow's flights", () -> !flights(single).isEmpty() && flights(single).get(0).getFromDate().startsWith(tomorrow));
    }

    @Test
    public void aGuestLogsInBeforeTheQuotesWhichListTheCabinsPoliciesAndStopOvers() {
        ActivityLocationSelect main = main();
        click(main, R.id.search_action);
        ActivityLocationSingle single = next(main, ActivityLocationSingle.class);
        waitFor("the flights", () -> flights(single).size() == 3);
        ExpandableListView list = (ExpandableListView) single.findViewById(R.id.search_list);
        // With only group 2, CZ3109, expanded, flat positions 0–2 are the three flights and
        // positions 3 onward are its cabins. Position 4 is therefore CZ3109's second cabin.
        list.expandGroup(2);
        shadowOf(Looper.getMainLooper()).idle();
        // As a guest, choosing a cabin opens login instead of the quotes.
        list.performItemClick(null, 4, 0);
        assertEquals(ActivityLogin.class.getName(), shadowOf(single).getNextStartedActivity().getComponent().getClassName());

        loginAs("zhangsan");
        // After loginAs, the same click opens the quotes for that cabin.
        list.performItemClick(null, 4, 0);
        ActivityBaojia quotes = next(single, ActivityBaojia.class);
        ViewGroup offers = (ViewGroup) quotes.findViewById(R.id.baojia_container);
        waitFor("the quotes", () -> offers.getChildCount() > 0);
        // Two offers for the cabin; the first one is then read for its adult face price, return
        // rate and ticket price.
        assertEquals("the CZ policy and the standard one", 2, offers.getChildCount());
        assertEquals("1500", ((TextView) offers.getChildAt(0).findViewById(R.id.tv_piaomianjia_adu)).getText().toString());
        assertEquals("3%", ((TextView) offers.getChildAt(0).findViewById(R.id.tv_fandian_adu)).getText().toString());
        assertEquals("1445.00", ((TextView) offers.getChildAt(0).findViewById(R.id.tv_piaokuan_adu)).getText().toString());

        // The quotes screen's own stop-over link lists CZ3109's single stop at 武汉.
        click(quotes, R.id.flight_center_bottom);
        waitFor("the stop-overs", () -> ShadowAlertDialog.getLatestAlertDialog() != null
            && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.lv_stopover) != null);
        ListView stops = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.lv_stopover);
        StopOver stop = (StopOver) stops.getAdapter().getItem(0);
        assertEquals("武汉", stop.getStopCity());
        // Times come as ISO date-times, so only the time part is compared.
        assertTrue(stop.getFromTime().endsWith("T20:40:00"));
    }
}
