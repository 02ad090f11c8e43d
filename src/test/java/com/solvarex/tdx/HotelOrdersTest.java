package com.solvarex.tdx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.solvarex.tdx.army.R;
import com.solvarex.tdx.ui.hotel.ActivityHotelDetail;
import com.solvarex.tdx.ui.hotel.ActivityHotelLog;
import com.solvarex.tdx.ui.hotel.ActivityHotelOrderDetail;
import com.solvarex.tdx.ui.hotel.ActivityHotelOrderList;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Hotel orders: the list, an order's detail, its related orders and its log. */
public class HotelOrdersTest extends JobTest {

    @Test
    public void listAnOrderWithItsDetailRelatedOrdersAndLog() {
        ActivityHotelOrderList list = Robolectric.buildActivity(ActivityHotelOrderList.class).setup().get();
        ListView orders = list.findViewById(android.R.id.list);
        waitFor("the orders", () -> orders.getAdapter().getCount() == 4);
        // Position 1 is the row this test treats as newest; the click below uses the same
        // position.
        View newest = orders.getAdapter().getView(1, null, orders);
        assertEquals("上海外滩军悦酒店", text(newest, R.id.tv_hotel_name));
        assertEquals("张三 李四", text(newest, R.id.tv_guest));
        assertEquals("已退订", text(newest, R.id.tv_status));
        assertEquals("已确认", text(orders.getAdapter().getView(2, null, orders), R.id.tv_status));

        orders.performItemClick(newest, 1, 1);
        ActivityHotelOrderDetail detail = next(list, ActivityHotelOrderDetail.class);
        ViewPager pager = detail.findViewById(R.id.pager);
        // The pager makes its fragments only as the main looper runs, so each poll moves the clock
        // 20 ms.
        waitFor("the order detail", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return pager.getAdapter() != null && page(detail, 0) != null;
        });
        View info = page(detail, 0);
        assertEquals("上海外滩军悦酒店", text(info, R.id.tv_hotel_name));
        assertEquals("2晚", text(info, R.id.tv_night));
        assertEquals(2, ((ViewGroup) info.findViewById(R.id.container_person)).getChildCount());
        assertTrue(text(info, R.id.tv_credentialterm).contains("外宾携带有效护照"));
        assertEquals("退订成功，已退款", text(info, R.id.tv_content));

        click(detail, R.id.detail_related);
        // The related page's view exists only after the looper has run the tab switch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        ListView related = page(detail, 1).findViewById(R.id.lv_related);
        assertEquals(2, related.getAdapter().getCount());
        assertEquals("酒店-退订单", text(related.getAdapter().getView(1, null, related), R.id.tv_type));

        info.findViewById(R.id.layout_log).performClick();
        ActivityHotelLog log = next(detail, ActivityHotelLog.class);
        assertEquals(4, ((ListView) log.findViewById(R.id.lv_log)).getAdapter().getCount());
        info.findViewById(R.id.layout_detail).performClick();
        ActivityHotelDetail hotel = next(detail, ActivityHotelDetail.class);
        waitFor("the hotel of the order", () -> "上海外滩军悦酒店".equals(text(hotel, R.id.tv_hotel_name)));
    }

    /** The view of the order detail's page, once the pager has made it. */
    private static View page(ActivityHotelOrderDetail detail, int position) {
        for (Fragment fragment : detail.getSupportFragmentManager().getFragments()) {
            // Pages are found by fragment class name, since the manager's list can hold nulls and
            // fragments without views. Position 0 is the detail, any other the related orders.
            if (fragment != null && fragment.getView() != null
                && fragment.getClass().getSimpleName().equals(position == 0 ? "FragmentHotelDetail" : "FragmentHotelRelated")) {
                return fragment.getView();
            }
        }
        // Null until the page's view exists, which the wait above polls on.
        return null;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
