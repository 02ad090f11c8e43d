package com.solvarex.tdx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solvarex.tdx.GuojiCreateOrder.CreateOrderCommonResponse;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.ui.ActivityAccount;
import com.solvarex.tdx.ui.ActivityBaoxianList;
import com.solvarex.tdx.ui.ActivityGlobal;
import com.solvarex.tdx.ui.ActivityGuojiCheck;
import com.solvarex.tdx.ui.ActivityGuojiOrderList;
import com.solvarex.tdx.ui.ActivityGuoneiOrderList;
import com.solvarex.tdx.ui.ActivityLocationSelect;
import com.solvarex.tdx.ui.ActivityLogin;
import com.solvarex.tdx.ui.ActivityMessageList;
import com.solvarex.tdx.ui.ActivityRegister2;
import com.solvarex.tdx.ui.home.HomeDetailActivity;
import com.solvarex.tdx.ui.hotel.ActivityHotelDetail;
import com.solvarex.tdx.ui.hotel.ActivityHotelOrderList;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** ActivityGlobal's tabs: the home page, the order centre and the mine tab; the flags that screens send home. */
public class HomeTest extends JobTest {

    @Test
    public void homeShowsValidAdsHotHotelsPendingCountsAndTheUnreadNotice() {
        loginAs("zhangsan");
        ActivityController<ActivityGlobal> controller = Robolectric.buildActivity(ActivityGlobal.class).setup();
        ActivityGlobal home = controller.get();
        ViewPager ads = home.findViewById(R.id.vp_home_ad);
        // Ads, hot hotels, counts and the unread notice each load on their own, so all four are
        // awaited before any is read.
        waitFor("the ads, the hot hotels and the counts", () -> ads.getAdapter().getCount() > 0
            && hotels(home).size() > 0 && home.findViewById(R.id.tv_baoxian_count).isShown() && home.findViewById(R.id.tv_home_unread).isShown());
        assertEquals("[国内机票早鸟价, 军人酒店特惠]", adTitles(home, ads).toString());
        assertEquals("[［北京］北京军苑宾馆 ￥458, ［北京］北京长安大饭店 ￥1280, ［北京］北京金融街洲际酒店 ￥1580]", hotels(home).toString());
        assertEquals("国内机票待处理订单：1", text(home, R.id.tv_guonei_count));
        assertEquals("国际机票待处理订单：1", text(home, R.id.tv_guoji_count));
        assertEquals("保险待处理订单：1", text(home, R.id.tv_baoxian_count));

        ((ViewGroup) home.findViewById(R.id.ll_hot_hotel_tabs)).getChildAt(1).performClick();
        assertEquals("[［上海］上海外滩军悦酒店 ￥688, ［上海］上海浦东香格里拉大酒店 ￥1680]", hotels(home).toString());
        hotelRows(home).getChildAt(0).performClick();
        assertEquals("SHA01", next(home, ActivityHotelDetail.class).getIntent().getStringExtra("hotelId"));

        click(home, R.id.tv_home_unread);
        ActivityMessageList messages = next(home, ActivityMessageList.class);
        waitFor("the messages", () -> rows(messages, R.id.pull_refresh_list).size() == 2);
        ListView list = ((PullToRefreshListView) messages.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // Positions in the inner list count its header views first, so this is the second message
        // row. The wait below expects it to mark the first stored message read.
        list.performItemClick(null, list.getHeaderViewsCount() + 1, 0);
        waitFor("the message read", () -> server.data().getAsJsonArray("messages").get(0).getAsJsonObject().get("isRead").getAsBoolean());
        // The notice is only expected to go once the home screen passes through pause and resume
        // again; reading the message alone does not clear it.
        controller.pause().resume();
        waitFor("the unread notice to go", () -> !home.findViewById(R.id.tv_home_unread).isShown());
    }

    @Test
    public void orderTilesOpenTheOrderListsAndTheMineTabShowsTheUser() {
        loginAs("zhangsan");
        ActivityGlobal global = Robolectric.buildActivity(ActivityGlobal.class).setup().get();
        click(global, R.id.ly_more);
        int[] tiles = {R.id.action_guonei, R.id.action_guoji, R.id.action_hotel, R.id.action_baoxian};
        Class<?>[] lists = {ActivityGuoneiOrderList.class, ActivityGuojiOrderList.class, ActivityHotelOrderList.class, ActivityBaoxianList.class};
        for (int i = 0; i < tiles.length; i++) {
            click(global, tiles[i]);
            // getNextStartedActivity takes the intent off the queue, so each tile is checked
            // against its own start only.
            assertEquals(lists[i].getName(), shadowOf(global).getNextStartedActivity().getComponent().getClassName());
        }

        click(global, R.id.ly_mine);
        assertEquals("zhangsan", text(global, R.id.tvUserName));
        click(global, R.id.layout_wallet);
        // The wallet tap starts the account screen only after a delay, so next() would find
        // nothing without this idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        next(global, ActivityAccount.class);
    }

    @Test
    public void aGuestSeesNoCountsAndHiddenPricesAndTheTilesGoToLogin() {
        ActivityGlobal global = Robolectric.buildActivity(ActivityGlobal.class).setup().get();
        waitFor("the hot hotels", () -> hotels(global).size() > 0);
        // A guest sees "- -" where the price goes; the name and price are joined with a space.
        assertEquals("［北京］北京军苑宾馆 - -", hotels(global).get(0));
        for (int id : new int[] {R.id.tv_guonei_count, R.id.tv_guoji_count, R.id.tv_baoxian_count, R.id.tv_home_unread}) {
            assertEquals(View.GONE, global.findViewById(id).getVisibility());
        }

        click(global, R.id.ly_more);
        for (int id : new int[] {R.id.action_guonei, R.id.action_guoji, R.id.action_hotel, R.id.action_baoxian}) {
            click(global, id);
            assertEquals(ActivityLogin.class.getName(), shadowOf(global).getNextStartedActivity().getComponent().getClassName());
        }
        click(global, R.id.ly_mine);
        assertEquals(View.VISIBLE, global.findViewById(R.id.tv_unlogin).getVisibility());
        click(global, R.id.tv_unlogin);
        // Same delay as the wallet tap; the login screen starts only after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        next(global, ActivityLogin.class);

        // Logging in while the screen stays open; returning to the home tab must reload prices and
        // counts.
        loginAs("zhangsan");
        click(global, R.id.ly_home);
        waitFor("the prices and counts after login", () -> global.findViewById(R.id.tv_guonei_count).isShown());
        assertEquals("［北京］北京军苑宾馆 ￥458", hotels(global).get(0));
    }

    @Test
    public void screensSentHomeWithAFlagOpenWhatItNamesOnTheMainScreen() throws Exception {
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), ActivityLocationSelect.class);
        // A singleTask main screen gets later starts through onNewIntent, which home.newIntent
        // below plays out by hand.
        assertEquals("a second start reaches the main screen's onNewIntent", ActivityInfo.LAUNCH_SINGLE_TASK,
            RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(launch.getComponent(), 0).launchMode);
        loginAs("zhangsan");
        ActivityController<ActivityLocationSelect> home = Robolectric.buildActivity(ActivityLocationSelect.class).setup();

        CreateOrderCommonResponse booked = new CreateOrderCommonResponse();
        booked.setOrderId("I20001");
        ActivityGuojiCheck check = Robolectric.buildActivity(ActivityGuojiCheck.class,
            new Intent().putExtra("createOrderCommonResponse", booked)).setup().get();
        click(check, R.id.btn_manager_guojiCheck);
        // The intent the check screen started is delivered to the already running main screen, as
        // the singleTask launch would.
        home.newIntent(shadowOf(check).getNextStartedActivity());
        next(home.get(), ActivityGuojiOrderList.class);

        ActivityRegister2 register = Robolectric.buildActivity(ActivityRegister2.class).setup().get();
        register.toMineMenu();
        home.newIntent(shadowOf(register).getNextStartedActivity());
        View screen = home.get().getWindow().getDecorView();
        // The bitmap takes the window's size so each draw() covers the whole decor view.
        Bitmap frame = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // 50 idles of 20 ms give the drawer a second of animation. It only advances when a frame
        // is drawn, so idling without draw() leaves isDrawerOpen false.
        for (int i = 0; i < 50; i++) {
            // the drawer slides in as frames are drawn
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            screen.draw(new Canvas(frame));
        }
        assertTrue(((DrawerLayout) home.get().findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.LEFT));
    }

    private static ViewGroup hotelRows(Activity home) {
        return (ViewGroup) home.findViewById(R.id.id_stickynavlayout_innerscrollview);
    }

    /** The hot hotels shown: name and price. */
    private static List<String> hotels(Activity home) {
        List<String> hotels = new ArrayList<String>();
        ViewGroup rows = hotelRows(home);
        // Before the hot hotel list is inflated the list is empty, so waitFor keeps polling.
        for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // trim drops the joining space when the price text is empty.
            hotels.add((text(row, R.id.tv_hotelname) + " " + text(row, R.id.tv_hotel_price)).trim());
        }
        return hotels;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The titles of the ad pages in their order, as a tap on each opens them. */
    private static List<String> adTitles(Activity home, ViewPager ads) {
        List<String> titles = new ArrayList<String>();
        PagerAdapter adapter = ads.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            ((View) adapter.instantiateItem(ads, i)).performClick();
            Intent detail = shadowOf(home).getNextStartedActivity();
            assertEquals(HomeDetailActivity.class.getName(), detail.getComponent().getClassName());
            titles.add(detail.getStringExtra("title"));
        }
        return titles;
    }
}
